/*
 * Shows the details of one mutual fund holding that arrives as a serializable "RESPONSE_DATA"
 * intent extra, which IVMySchemeScreen supplies when a row is tapped. onCreate inflates the detail
 * layout and looks up the text views, then fills them from the holding once. Money amounts pass
 * through AmountFormatter and styled text, and the two gain/loss fields are also coloured by sign.
 * The only state kept is the set of view references.
 */
package com.brivibex.kmb.mobile.iv.myinv.mysch;

import android.os.Bundle;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsmfaccountholdings.MFHolding;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.util.operation.AmountFormatter;

public class IVMySchemeDetailScreen extends MoreMenuActivity {
	/**
	 * Each of these is assigned in initViews and written only by showHolding.
	 */
	private KMBTextView amountInvestedText;
	private KMBTextView totalValueText;
	private KMBTextView dividendText;
	private KMBTextView realizedGlText;
	private KMBTextView unrealizedGlText;
	private KMBTextView irrText;
	private KMBTextView schemeNameText;
	private KMBTextView unitsText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setScreenName("INV_MY_SCHEME_DETAILS");
		
		// initViews looks up the text views, so it must run before showHolding, which
		// fills them.
		initViews();
		resetMenu();
		showHolding();
	}
	
	private void showHolding() {
		// The extra is cast straight to MFHolding, so the caller must have put an MFHolding under
		// this key.
		MFHolding response = (MFHolding) this.getIntent().getSerializableExtra("RESPONSE_DATA");
		// All four amounts are formatted first and then passed to setStyledText with the same two
		// size arguments, 20 and 13.
		AccountOverviewFetcher.setStyledText(amountInvestedText, AmountFormatter.format(response.getAmountInvested()), 20, 13);
		AccountOverviewFetcher.setStyledText(totalValueText, AmountFormatter.format(response.getTotalValue()), 20, 13);
		AccountOverviewFetcher.setStyledText(dividendText, AmountFormatter.format(response.getDividend()), 20, 13);
		AccountOverviewFetcher.setStyledText(realizedGlText, AmountFormatter.format(response.getRealizedGL()), 20, 13);
		// Losses are shown in red, gains in blue
		if(response.getRealizedGL().contains("-")){
			realizedGlText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_red));
		}else{
			realizedGlText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
		}
		AccountOverviewFetcher.setStyledText(unrealizedGlText, AmountFormatter.format(response.getUnrealizedGL()), 20, 13);
		if(response.getUnrealizedGL().contains("-")){
			unrealizedGlText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_red));
		}else{
			unrealizedGlText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
		}
		// IRR, scheme name and units are set as raw strings, without AmountFormatter or styled
		// text.
		irrText.setText(response.getIIR());
		schemeNameText.setText(response.getSchemeName());
		unitsText.setText(response.getRedeemableUnits());
	}

	private void initViews() {
		// The findViewById lookups below depend on this layout already being inflated.
		inflateLayout(R.layout.iv_mysch_details);
		setTitleText(getLabel("IVMYSCHEMES"));
		
		amountInvestedText = (KMBTextView) findViewById(R.id.IV_MYINV_AMOUNT_INVESTED);
		totalValueText = (KMBTextView) findViewById(R.id.IV_MYINV_CURRENT_VALUE);
		dividendText = (KMBTextView) findViewById(R.id.IV_MYINV_DIVIDEND);
		realizedGlText = (KMBTextView) findViewById(R.id.IV_MYINV_GLREALISED);
		unrealizedGlText = (KMBTextView) findViewById(R.id.IV_MYINV_UNREALISED);
		irrText = (KMBTextView) findViewById(R.id.IV_MYINV_IRR);
		schemeNameText = (KMBTextView) findViewById(R.id.IV_IVMFTRNENQ_SCHEME_NAME_LABEL);
		unitsText = (KMBTextView) findViewById(R.id.IVMYSCHEMES_NO_OF_UNITS_LABEL);
	}
}
