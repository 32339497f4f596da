/*
 * Collects what a forgot-PIN request needs: a credit card chosen from a horizontal selector, the
 * expiry month and year from a drum picker, a three-box CVV and a six-digit PIN typed twice.
 * onCreate builds the views and then loads the card list, and the account summary reply fills the
 * selector and enables submit. A card number stored in the params preference preselects that card
 * if it is in the list. onSubmit checks the fields in a fixed order and, when all of them pass,
 * starts CCATMPinRequestConfirmScreen with display rows and the request values as extras.
 */
package com.brivibex.kmb.mobile.creditcard.atmpinrequest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.creditcard.pin.ForgotPinTask;
import com.brivibex.kmb.drum.DrumAdapter;
import com.brivibex.kmb.drum.DrumListener;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CCATMPinRequestScreen extends MoreMenuActivity implements View.OnClickListener, TabSelectionListener, DrumListener
{
	private MSFHorizontalScrollView scrollView;
	private HorizontalTabSelector cardSelector;
	private KMBButton leftButton,rightButton,submitButton,expiryButton;
	private PreferenceHelper preferences;
	
	/**
	 * These are plain values set by readFields or by a selection: selectedCardNumber and name
	 * follow the selector position, and expiryLabel is the month-name form shown on the confirm
	 * screen.
	 */
	private String selectedCardNumber,cvv1,cvv2,cvv3,name,expiry,expiryLabel,newPin;
	/**
	 * Parallel to the selector items, so index i of cardNumbers, cardNames and the selector refers
	 * to the same card.
	 */
	private ArrayList<String> cardNumbers;
	private ArrayList<String> cardNames;
	private ArrayList<String> labels = new ArrayList<String>();
	
	/**
	 * Two-digit month values offered by the expiry drum, while years is filled in setupScreen.
	 */
	private String[] months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	private String[] years;
	
	protected String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", 
									"Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
		
	/**
	 * Holds the current drum selection, which is passed back to buildView so the picker reopens on
	 * it; both stay empty until a valid choice is made.
	 */
	private String expiryMonth = "", expiryYear = "";
	/**
	 * Captured once in setupScreen and used both for the year range and for rejecting past months.
	 */
	private Calendar calendar;
	
	private KMBEditText newPinField,confirmPinField,cvvField1,cvvField2,cvvField3;
	private LinearLayout expiryDrumLayout;
	private DrumAdapter expiryDrum;
	private Intent confirmIntent;
	private AccountSummaryTask accountSummaryService;
	private ForgotPinTask pinService;
	private boolean hasPreset = false;
	/**
	 * Card number taken from the deep-link params, empty when none was given.
	 */
	private String presetCardNumber = "";
	
	View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onSubmit();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("CC_ATM_PIN_REQUEST");
		// initViews must run before setupScreen, which uses the views it finds, and loadAccounts
		// comes last because its reply fills the selector created in setupScreen.
		initViews();
		setupScreen();
		loadAccounts();
	}
	
	
	private void initViews()
	{
		setContentLayout(R.layout.cc_atmpin_request);

		scrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		leftButton = (KMBButton)findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton)findViewById(R.id.commonRightButton);
		submitButton = (KMBButton)findViewById(R.id.commonCenterButton);
		newPinField = (KMBEditText)findViewById(R.id.newPinTxt);
		confirmPinField = (KMBEditText)findViewById(R.id.confirmPinTxt);
		cvvField1 = (KMBEditText)findViewById(R.id.LG_AUTH_CVV_TEXTBOX1);
		cvvField2 = (KMBEditText)findViewById(R.id.LG_AUTH_CVV_TEXTBOX2);
		cvvField3 = (KMBEditText)findViewById(R.id.LG_AUTH_CVV_TEXTBOX3);
		expiryButton = (KMBButton)findViewById(R.id.expirySelectBtn);
		expiryDrumLayout = (LinearLayout)findViewById(R.id.expiryDrumLayout);

		addMenuLabels();
		// The menu holds a single entry, so position 0 in onMenuItemSelected is Contact Us.
		setupMenu(labels, null);

	}

	private void addMenuLabels()
	{
		labels.add(getLabel("MORE_CONTACT_US"));
	}
	
	private void setupScreen()
	{
		
		setTitleText(getLabel("CCPINREQ_FORGOTPIN_HEADING"));
		accountSummaryService = new AccountSummaryTask(this, helper);
		pinService = new ForgotPinTask(this, helper);
		cardSelector = new HorizontalTabSelector(this, scrollView, this);
		preferences = new PreferenceHelper(activityContext);
		
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getLabel("CCPINREQ_SUBMIT_BTN"));
		submitButton.setBackgroundDrawable(getResources().getDrawable(com.brivibex.kmb.R.drawable.btn_green));
		submitButton.setTextColor(Color.WHITE);
		submitButton.setOnClickListener(submitListener);
		
		expiryButton.setOnClickListener(this);
		// Submit stays disabled until populateCards receives at least one card.
		submitButton.setEnabled(false);
		
		cardSelector.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow,com.brivibex.kmb.R.id.drum_rt_arrow);
		// A stored params entry means a deep link is waiting; onIntentSent reads the preset card
		// from it and then deletes the entry.
		if(preferences.hasKey("params") && preferences.getString("params") != null)
			onIntentSent(getIntent(), false);
		
		ArrayList<String> yrArr = new ArrayList<String>();
		calendar =getCurrentCalendar();
		//39 years starting with the current year
		int curYr = calendar.get(Calendar.YEAR);
		for(int i = curYr; i < curYr + 39; i++)
			yrArr.add(Integer.toString(i));
		
		years = new String[yrArr.size()];
		years = yrArr.toArray(years);
		
		// The drum offers every month of each listed year, and onDrumSelected rejects past months
		// of the current year.
		expiryDrum = new DrumAdapter(this, months, years);
		expiryDrum.setSelectionListener(this);
		
		cvvField1.addTextChangedListener(new FocusWatcher(cvvField1));
		cvvField2.addTextChangedListener(new FocusWatcher(cvvField2));
		cvvField3.addTextChangedListener(new FocusWatcher(cvvField3));
		newPinField.addTextChangedListener(new FocusWatcher(newPinField));
		
		// Focus goes to the expiry button at start, so no text field holds focus when the screen
		// opens.
		expiryButton.setFocusable(true);
	    expiryButton.setFocusableInTouchMode(true);
		expiryButton.requestFocus();
		
	}
	
	@Override
	public void onClick(View button)
	{
		switch (button.getId())
		{
			case R.id.expirySelectBtn:
			{
				// The button stops taking focus, and 200 ms later the soft keyboard is hidden from
				// its window.
				expiryButton.setFocusable(false);
				expiryButton.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(expiryButton.getWindowToken(), 0);
					}
				}, 200);
				expiryDrumLayout.setVisibility(View.VISIBLE);
				// Old drum views are removed before a fresh one, built on the current selection,
				// is added, so repeated taps do not stack pickers.
				expiryDrumLayout.removeAllViews();
				View expV = expiryDrum.buildView(expiryMonth, expiryYear);
				expiryDrumLayout.addView(expV);
				break;
			}
		}
	}
	
	private void onSubmit(){
			// Checks run only when the selector reports a selected index, and each failing check
			// shows one dialog and stops, in the order expiry, CVV, new PIN, PIN length, confirm
			// PIN, match.
			if (cardSelector.getSelectedIndex()>=0){
			readFields();
		
			// The expiry button still shows its default label when no expiry has been accepted
			// from the drum.
			if(expiry.equalsIgnoreCase(getLabel("LG_AUTH_EXPIRY_BUTTON")))
			{
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_INV_EXP_DATE"),getLabel("KMB_OK"));
				toggleKeyboard();
			}
			else if (isBlank(cvv1) && isBlank(cvv2) && isBlank(cvv3)) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_EMPTY_CVV"),getLabel("KMB_OK"));
				cvvField1.setText("");
        		cvvField2.setText("");
        		cvvField3.setText("");
        	}
			
			else if ((isBlank(cvv1)) || (isBlank(cvv2)) || (isBlank(cvv3)))
			{
		    	MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_INV_CVV"),getLabel("KMB_OK"));
		    }
	    	else  if(isBlank(newPinField.getText().toString().trim())){
	    		newPinField.requestFocus();
    			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_ENTER_NEWPIN_MSG"));
	    	}
	    	
	    	else if(isShorterThan(newPinField.getText().toString().trim(),6)){
    			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_INVALID_NEW_PIN_MSG"),getLabel("KMB_OK"));
    			newPinField.setText("");
	    	}
	    	else  if(isBlank(confirmPinField.getText().toString().trim())){
	    		confirmPinField.requestFocus();
    			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_ENTER_CONFIRMNEWPIN_MSG"));
	    	}
	    	else if(!newPinField.getText().toString().trim().equals(confirmPinField.getText().toString().trim())){
	    		// A mismatch clears both PIN fields so that the user enters the pair again.
	    		clearPinFields();
	    		MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_ENTER_SAME_PIN_MSG"));
	    		newPinField.requestFocus();
	    	}
			else{
				// The button text is the drum value MM/YYYY, so month 07 with year 2031 gives
				// MONTH 07 and, through substring(2), YEAR 31.
				String[] parts=expiry.split("/");
				
				ArrayList<String> keyList=new ArrayList<String>();
				ArrayList<String> valueList=new ArrayList<String>();
				
				// The card number must stay first, because the confirm screen reads row 0 of the
				// values as the account number.
				keyList.add(getLabel("CCPINREQ_CONFIRM_CREDITCARD_LBL"));
				valueList.add(selectedCardNumber);
				
				keyList.add(getLabel("CCPINREQ_CONFIRM_NAME_LBL"));
				valueList.add(name);
				
				keyList.add(getLabel("BA_DCREQ_NEWPIN_EXPDATE_LBL"));
				valueList.add(expiryLabel);
				
				confirmIntent=new Intent(this, CCATMPinRequestConfirmScreen.class);
				confirmIntent.putExtra("MONTH", parts[0]);
				confirmIntent.putExtra("YEAR", parts[1].substring(2));
				// The three single-character boxes are joined into one CVV string.
				confirmIntent.putExtra("CVV", cvv1+cvv2+cvv3);
				confirmIntent.putExtra("NEWPINSTRING", newPin);
				confirmIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keyList);
				confirmIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", valueList);
				startActivityForResult(confirmIntent,1);
			}
		}
	}
	
	private void clearPinFields() {
	      newPinField.setText("");
	      confirmPinField.setText("");
	}
	
	@Override
	public void onDrumSelected(String value)
	{
		// value is the drum's MM/YYYY text, and only months earlier than the current one in the
		// current year are refused; with the current month at 5, 03 of this year is rejected while
		// 03 of next year is accepted.
		String[] parts = value.split("/");
		expiryMonth = parts[0];
		expiryYear = parts[1];
		
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH) + 1;
		int selectedMonth = Integer.parseInt(parts[0]);
		int selectedYear = Integer.parseInt(parts[1]);
		
		if((selectedMonth < currentMonth)&&(currentYear==selectedYear))
		{
			// A refused choice clears the stored selection but leaves the button text and
			// expiryLabel from any earlier valid choice.
			expiryMonth = "";
			expiryYear = "";
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_INVALID_EXP_DATE"),getLabel("KMB_OK"));
		}
		else
		{
			// monthNames is zero-based, so month 07 maps to index 6, Jul, which gives a label such
			// as Jul 2031.
			expiryLabel = monthNames[selectedMonth - 1] + " " + expiryYear;
			expiryButton.setText(value);
		}
	}
	
	private void loadAccounts()
	{
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"),false);
		// The reply comes back through onResponseValid, which passes the card list to
		// populateCards.
		accountSummaryService.loadSummaryByCache(getCrn2(), "CACHE_CCACCSUM");
	}
	
	@Override
	public void onIntentSent(Intent params, boolean fromheader) {
		// Called from setupScreen when a params preference exists; the entry is parsed as a JSON
		// object, and its cc member, if present, becomes the card to preselect.
		hasPreset = true;
		super.onIntentSent(params, fromheader);
		String deep_link = preferences.getString("params");
		JSONObject jObject;
		try {
			jObject = new JSONObject(deep_link);
			
			if(jObject.has("cc") && jObject.get("cc") != null)
				presetCardNumber = (String)jObject.get("cc");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removing params means the preset is used once, so a later setupScreen finds no deep
		// link.
		preferences.remove("params");
	}
	
	private void populateCards(List<CcAccountList> cards)
	{
		ArrayList<String> items = new ArrayList<String>();
		cardNumbers = new ArrayList<String>();
		cardNames = new ArrayList<String>();

		for (CcAccountList item : cards) {
			// Each selector item shows the card name above the card number.
			items.add(item.getCardName() + "\n" + item.getCCNo());
			cardNumbers.add(item.getCCNo());
			cardNames.add(item.getName());
		}

		if(cardNumbers.size() > 0)
			submitButton.setEnabled(true);
		
		cardSelector.setItems(items);
		
		// The scroll to the preset card is posted with a 500 ms delay rather than done at once.
		if(presetCardNumber != "" && cardNumbers.contains(presetCardNumber))
			scrollView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					cardSelector.scrollToIndex(cardNumbers.indexOf(presetCardNumber));
				}
			}, 500);
		
		
		// Until the user picks another card, the first card is the selection that onSubmit uses.
		selectedCardNumber = cardNumbers.get(0);
		name = cardNames.get(0);
	}


	@Override
	public void onResponseValid(Object result)
	{
		
		super.onResponseValid(result);
		JSONResponse response=(JSONResponse)result;
		
		// Only the CreditCard account summary reply is handled, and if casting or filling fails,
		// the error is printed and the selector may stay empty with submit disabled.
		if(response.getServiceName().equalsIgnoreCase("CCAccountSummary") &&
				response.getServiceGroup().equalsIgnoreCase("CreditCard"))
		{
			
			try
			{
				CreditCardCCAccountSummaryResponse summaryResponse=(CreditCardCCAccountSummaryResponse)response.getResponse();
				List<CcAccountList> ccAccountList=summaryResponse.getCcAccountList();
				populateCards(ccAccountList);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public void onItemSelected2(int position, String item, KMBTextView textView) {

		// position indexes the parallel lists built in populateCards.
		selectedCardNumber = cardNumbers.get(position);
		name = cardNames.get(position);
	}
	
	@Override
	public void onMenuItemSelected(int pos)
	{
		super.onMenuItemSelected(pos);
		
		if (pos == 0) 
		{
			startScreen(ContactUsScreen.class);
		}
	}
	
	private void readFields(){
    	// Values are trimmed, and this runs on submit and after every edit in a watched field, so
    	// the fields reflect the latest text at both points.
    	cvv1 = cvvField1.getText().toString().trim();
    	cvv2 = cvvField2.getText().toString().trim();
    	cvv3 = cvvField3.getText().toString().trim();
    	expiry = expiryButton.getText().toString().trim();
    	newPin = newPinField.getText().toString().trim();
    }
	
	// Moves the focus to the next or previous field as digits are typed or deleted
	private class FocusWatcher implements TextWatcher
    {
    	/**
    	 * The field this watcher is attached to, used to pick the focus rule.
    	 */
    	private View view;
    	
    	private FocusWatcher(View view)
    	{
    		this.view = view;
    	}
    	
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			// Each CVV box holds one character, so typing one moves forward, and in boxes 2 and 3
			// deleting to empty moves back; box 3 hands over to the new PIN field, and the new PIN
			// field hands over to the confirm field at 6 characters.
			readFields();
			switch (view.getId()) {
			case R.id.LG_AUTH_CVV_TEXTBOX1:
				if (cvv1.length() == 1) {
					cvvField2.requestFocus();
				}
				break;
    		case R.id.LG_AUTH_CVV_TEXTBOX2:
    			if (cvvField2.length() == 1) {
    				cvvField3.requestFocus();
				}
				else if(cvvField2.length() == 0)
				{
					cvvField1.requestFocus();
				}
				break;
			case R.id.LG_AUTH_CVV_TEXTBOX3:
				if (cvvField3.length() == 1) {
					newPinField.requestFocus();
				}
				else if(cvvField3.length() == 0)
				{
					cvvField2.requestFocus();
				}
				break;
			case R.id.newPinTxt:
				if (newPinField.length() == 6) {
					confirmPinField.requestFocus();
				}
				break;
				}
			}
		}
}
