package com.brivibex.kmb.iv.redemption;

import com.brivibex.kmb.model.investmentsredemptionschemelist.FolioList;

import java.io.Serializable;

/**
 * One redemption as it passes from the scheme screen through the redeem and confirm screens: the
 * scheme and folio picked, then the amount or units (or redeem all) and the scheduled date that
 * RedemptionService.buildConfirmation fills in.
 */
public class RedeemData implements Serializable {

	private String schemeName;
	private String schemeID;
	private FolioList folioList;
	private String amount;
	private String units;
	private String scheduledDate;
	private boolean redeemAll;

	public String getSchemeName() {
		return schemeName;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public String getSchemeID() {
		return schemeID;
	}

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}

	public FolioList getFolioList() {
		return folioList;
	}

	public void setFolioList(FolioList folioList) {
		this.folioList = folioList;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getScheduledDate() {
		return scheduledDate;
	}

	public void setScheduledDate(String scheduledDate) {
		this.scheduledDate = scheduledDate;
	}

	public boolean isRedeemAll() {
		return redeemAll;
	}

	public void setRedeemAll(boolean redeemAll) {
		this.redeemAll = redeemAll;
	}
}
