/*
 * Shows one investment scheme's folios and lets the user pick one before going on to the redeem
 * screen. The scheme, the account list and the account position all arrive as intent extras from
 * the previous screen. setupScreen fills a one-entry account drum, starts a RedeemData with the
 * scheme's name and ID, and fills the folio spinner. Picking a folio stores it in that RedeemData
 * and shows its values. The next button then passes the RedeemData and the same account extras,
 * unchanged, to IVRedemptionRedeemScreen.
 */
package com.brivibex.kmb.mobile.iv.redemption;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.iv.redemption.RedeemData;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsredemptionschemelist.FolioList;
import com.brivibex.kmb.model.investmentsredemptionschemelist.RedeemableSchemeList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;

/**
 * Shows the detailed folio values for each scheme
 */
public class IVRedemptionSchemeScreen extends MoreMenuActivity
{
	/** 
	 * The folio spinner  
	 */
	private Spinner folioSpinner;
	/** 
	 * Layout containing folio data 
	 */
	private LinearLayout folioLayout;
	/** 
	 * Label for scheme 
	 */
	private KMBTextView schemeLabel;
	/** 
	 * Label for the current value
	 */
	private KMBTextView currValueLabel;
	/** 
	 * Label for the units available 
	 */
	private KMBTextView unitsAvailableLabel;
	/** 
	 * Label for units held 
	 */
	private KMBTextView unitsHeldLabel;
	/**
	 * Helper class for moving through accounts
	 */
	private HorizontalTabSelector drumHelper;
	/**
	 * Scroll View for accounts
	 */
	private MSFHorizontalScrollView scrollView;
	/**
	 *  The object used for request for this screen
	 */
	private RedeemData redeemData;
	/**
	 * Next button
	 */
	private KMBButton nextButton;
	
	/*
	 * (non-Javadoc)
	 * @see com.brivibex.kmb.mobile.MoreMenuActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("INV_REDEMPTION_SCHEME");
		// The views must be looked up before setupScreen, which uses scrollView, nextButton and
		// folioSpinner.
		initViews();
		setupScreen();
	}
	
	/**
	 * Sets the layout and title and looks up the views of the screen
	 */
	private void initViews()
	{
		setBodyLayout(R.layout.iv_redemption_schemedetail);
		resetMenu();
		setTitleText(getLabel("IV_REDREQ_SCREEN_HEADING"));
		nextButton = (KMBButton)findViewById(R.id.IV_REDREQ_NEXT_BTN);
		schemeLabel = ((KMBTextView) findViewById(R.id.IV_REDREQ_SCHEME_LBL));
		currValueLabel = ((KMBTextView) findViewById(R.id.IV_REDREQ_CURR_VALUE_AVAILABLE_LBL));
		unitsAvailableLabel = ((KMBTextView) findViewById(R.id.IV_REDREQ_UNITS_AVAILABLE_LBL));
		unitsHeldLabel = ((KMBTextView) findViewById(R.id.IV_REDREQ_UNITS_HELD_LBL));
		folioSpinner = ((Spinner) findViewById(R.id.IV_REDREQ_DETAILS_FOLIO_LBL));
		folioLayout = ((LinearLayout) findViewById(R.id.folioLayout));
		// The folio details stay hidden until the spinner listener sees a real folio chosen.
		folioLayout.setVisibility(View.GONE);
		scrollView =  (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

	}
	
	/** 
	 * Clears the folio value labels
	 */
	private void clearFolioValues()
	{
		currValueLabel.setText("");
		unitsAvailableLabel.setText("");
		unitsHeldLabel.setText("");
	}
	
	/** 
	 * Setup for the screen
	 */
	private void setupScreen()
	{
		// With a null listener, moving the drum calls nothing back here, so the drum only displays
		// the account and never reloads data.
		drumHelper = new HorizontalTabSelector(this, scrollView, null);
		drumHelper.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		ArrayList<String> accounts = getIntent().getStringArrayListExtra("IV_REDEMPTION_ACCOUNTS");
		
		ArrayList<String> accountNames = new ArrayList<String>();
		// Only the first account number is shown, so the extra list must hold at least one entry
		// or get(0) throws.
		String displayName = getLabel("KMB_INVESTMENT_LBL")+"\n"+accounts.get(0);
		accountNames.add(displayName);
		
		
		drumHelper.setItems(accountNames);
		// The position defaults to 0 when the extra is absent. The drum has one item, so 0 is the
		// only index that matches it.
		drumHelper.scrollToIndex(getIntent().getIntExtra("IV_REDEMPTION_ACCOUNT_POSITION", 0));


		
		final RedeemableSchemeList scheme = (RedeemableSchemeList) getIntent().getSerializableExtra("IV_REDEMPTION_SCHEMELIST");
		// RedeemData holds just the scheme name and ID at this point. The folio is added later by
		// the spinner listener, so it is only complete once a folio has been chosen.
		redeemData = new RedeemData();
		redeemData.setSchemeName(scheme.getSchemeName());
		redeemData.setSchemeID(scheme.getSchemeID());
		
		
		nextButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				//user has selected a folio number
				if(folioSpinner.getSelectedItemPosition() != 0)
				{
					// This runs only when a folio other than the prompt is selected. The accounts
					// and position are re-read from this screen's own intent and passed on as they
					// are.
					Intent intent = new Intent(IVRedemptionSchemeScreen.this, IVRedemptionRedeemScreen.class);
					//The request data used during redeem
					intent.putExtra("IV_REDEMPTION_REDEEM_DATA", redeemData);
					
					//account data
					ArrayList<String> accountNumbers = getIntent().getStringArrayListExtra("IV_REDEMPTION_ACCOUNTS");
					intent.putStringArrayListExtra("IV_REDEMPTION_ACCOUNTS", accountNumbers);
					int selectedPosition = getIntent().getIntExtra("IV_REDEMPTION_ACCOUNT_POSITION", 0);
					intent.putExtra("IV_REDEMPTION_ACCOUNT_POSITION",selectedPosition );
					startActivityForResult(intent, 1);

				}
				
			}
			
		});
		
		
		schemeLabel.setText(scheme.getSchemeName());
		ArrayList<String> folioNumbers = new ArrayList<String>();
		// The prompt sits at index 0, so every folio is one place further on than in
		// getFolioList(). For example, spinner position 3 maps to getFolioList().get(2).
		folioNumbers.add(getLabel("IV_REDREQ_SELECT_FOLIO"));
		for (FolioList folio : scheme.getFolioList())
		{
			folioNumbers.add(folio.getFolioNo());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, folioNumbers);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		folioSpinner.setAdapter(adapter);
		
		folioSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> spinner, View arg1,
					int position, long arg3) {
				// Picking the prompt again clears and hides the values and disables next. Any
				// folio stored earlier stays in redeemData, but the position check in onClick
				// stops it from being sent.
				if (position == 0)
				{
					clearFolioValues();
					folioLayout.setVisibility(View.GONE);
					nextButton.setEnabled(false);
					
				} else
				{
					nextButton.setEnabled(true);
					folioLayout.setVisibility(View.VISIBLE);

					// the first spinner entry is the "select folio" prompt
					FolioList folio = (FolioList) scheme.getFolioList().get(
							position - 1);
					// The chosen folio replaces any earlier one in redeemData, so the redeem
					// screen receives whichever folio was selected last.
					redeemData.setFolioList(folio);
					
					AccountOverviewFetcher.setStyledText(currValueLabel, AmountFormatter.format(folio
							.getRedeemableValue()), 20, 13);
					unitsAvailableLabel.setText(folio
							.getRedeemableUnits());
					unitsHeldLabel.setText(folio.getTotalUnits());
				}
			}

			// When nothing is selected, the values, the layout visibility and the next button all
			// stay as they were.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});
	}
}
