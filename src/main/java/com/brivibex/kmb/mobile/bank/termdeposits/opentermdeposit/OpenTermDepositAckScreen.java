/*
 * Shows the success acknowledgement after a term deposit has been opened. onCreate fills the
 * inherited acknowledgement layout with labels, then adds one detail row for each value passed in
 * the launching intent. It then sets the account overview cache flag on the shared AccountDetails
 * instance and persists it. OpenTermDepositConfirmScreen writes these intent extras from the
 * open-account response, so the extra keys read here must match the ones it puts. The left button
 * ends the screen with result code 24.
 */
package com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit;

import android.os.Bundle;

import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class OpenTermDepositAckScreen extends AcknowledgeScreen {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setMenuKey("BA_TD_OPEN_TERM_DEPOSIT_ACKNOWLEDGEMENT");
		// The flag is set first and persist() is called afterwards, so the state that gets
		// persisted already includes the new flag value.
		AccountDetails.getInstance(activityContext).setBankingAccOvrCache(true);
        AccountDetails.getInstance(activityContext).persist();
	}
	
	private void bindViews() {
		setTitleText(getLabel("BA_TDR_OPNACC_HEADING"));
		setMessage(getLabel("BA_TDR_OPNACC_ACK_SUCCESS_LBL"));
		setLeftButtonText(getLabel("BA_TDR_OPNACC_ACK_TD_BTN"));
		setRightButtonText(getLabel("BA_TDR_OPNACC_HOME_BTN"));
		
		// Each key matches an extra put by OpenTermDepositConfirmScreen. If an extra is absent,
		// getStringExtra returns null and that null is passed straight to addDetailRow.
		String tdNo = getIntent().getStringExtra("COMMONTDNUMBER");
		String currValue = getIntent().getStringExtra("COMMONCURRVALUE");
		String interestRate = getIntent().getStringExtra("COMMONINTRATE");
		String matDate = getIntent().getStringExtra("COMMONMATDATE");

		String depAmnt = getIntent().getStringExtra("COMMONDEPAMNT");
		String repayAmnt = getIntent().getStringExtra("COMMONREPAYAMNT");
		String depTenure = getIntent().getStringExtra("COMMONDEPTENURE");
		String outStandingPri = getIntent().getStringExtra("COMMONOUTSTANDPRI");

		String nomName = getIntent().getStringExtra("COMMONNOMINEE");
		String schemeCode = getIntent().getStringExtra("COMMONSCHEMECODE");
		String priPayAcct = getIntent().getStringExtra("COMMONPRIPAYACCNO");
		String priPayOut = getIntent().getStringExtra("COMMONPRIPAYOUT");
		String intPayOut = getIntent().getStringExtra("COMMONINTPAYOUT");
		String intPayAcct = getIntent().getStringExtra("COMMONINTPAYACCNO");
		
		// Rows appear in call order: identity and value first, then amounts and tenure, then
		// nominee, scheme and payout details. Note that the interest account row comes before the
		// interest payout row.
		addDetailRow(getLabel("BA_TDR_OPNACC_TD_NO_LBL"), tdNo);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_CURRENT_VALUE_LABEL"), currValue);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_PRIMARY_INTEREST_LABEL"),interestRate);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_PRIMARY_MATURITY_DATE_LABEL"), matDate);
		
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_DEPOSIT_AMOUNT_LABEL"), depAmnt);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_REPAYMENT_AMOUNT_LABEL"), repayAmnt);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_DEPOSIT_TENURE_LABEL"), depTenure);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_OUTSTANDING_PRINCIPAL_LABEL"), outStandingPri);

		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_NOMINEE_NAME_LABEL"), nomName);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_SCHEME_CODE_NAMELABEL"),schemeCode);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_PRINCIPAL_ACCNUM_LABEL"), priPayAcct);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_PRINCIPAL_PAYOUT_LABEL"), priPayOut);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_INTEREST_ACCNUM_LABEL"), intPayAcct);
		addDetailRow(getLabel("BA_TDR_TDVIEWDETAILS_INTEREST_PAYOUT_LABEL"), intPayOut);
	}
	
	@Override
	protected void onLeftButtonClick() {
		// Passes 24 as the result for the activity that started this screen (the confirmation
		// screen, with request code 2), then calls finish() explicitly.
		finishWithResult(24);
		finish();
	}
}
