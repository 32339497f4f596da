/*
 * Redeem form for a single mutual fund account. The user picks a tab (amount, units or redeem
 * all), enters a value, chooses redeem now or a future date, ticks the terms box and taps redeem.
 * onCreate finds the views, builds a fixed one-item account drum and the terms link, sets up the
 * tabs with amount selected, then sends two requests: minimum values through RedemptionService and
 * the holiday list through PurchaseMFPresenter. Every reply returns to onResponseValid, which
 * dispatches on service name. A holiday list disables those dates in the calendar, a successful
 * validation opens the confirm screen, and any other reply is treated as minimum values and
 * refreshes the hint. Tapping redeem first builds confirmation data locally. Only when that data
 * is non-null is a validation request sent, and the confirm screen opens only after validation
 * succeeds.
 */
package com.brivibex.kmb.mobile.iv.redemption;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.iv.redemption.RedeemData;
import com.brivibex.kmb.iv.redemption.RedemptionService;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.model.investmentsgetmfholidaylist.InvestmentsGetMFHolidayListResponse;
import com.brivibex.kmb.model.investmentsvalidateredemptionresponse.InvestmentsValidateRedemptionRequestResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.filter.DecimalPlacesFilter;
import com.brivibex.util.filter.DecimalRegexFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * This is IV MF Redeem screen 		
 */
public class IVRedemptionRedeemScreen extends CalendarActivity {

    private MSFHorizontalScrollView accountScrollView;
    private KMBButton amountSegment;
    private KMBButton unitsSegment;
    private KMBButton redeemSegment;
    private KMBButton redeemButton;
    private ButtonFocusManager segmentGroup;
    private KMBEditText valueText;
    private KMBTextView keyText;
    private KMBTextView redeemAllLabel;
    private LinearLayout minLayout;
    private RadioGroup redeemDateGroup;
    private KMBButton redeemDateButton;
    /**
     * Starts as the server date and is moved one day ahead in initViews. It is the date the
     * calendar opens on, and it is sent with the confirmation only while the date button is
     * enabled.
     */
    private Calendar selectedDate = getServerCalendar();
    /**
     * Together with maxDate2, bounds the accepted calendar picks. Both start at the server date
     * and initViews moves them to +1 and +361 days. So with server day D, picks from D+1 through
     * D+361 are kept and anything else shows a dialog.
     */
    private final Calendar minDate2 = getServerCalendar();
    private final Calendar maxDate2 = getServerCalendar();
    private RedemptionService redemptionController;
    private HorizontalTabSelector accountDrum;
    private KMBTextView minLabel;
    private String selectedAccount = "";
   private CheckBox termsCheckbox;
    /**
     * Result of buildConfirmation: index 0 holds the key list, 1 the value list and 2 the
     * RedeemData, as read in openConfirmScreenActivity. Null means the input was rejected, and
     * then no validation request is sent.
     */
    ArrayList<Object> validationData=null;  
    private KMBTextView termsText;
    /**
     * Holiday dates parsed as longs from the holiday list reply and passed to the calendar as
     * disabled dates.
     */
    private List<Long> holidayDates = new ArrayList<Long>();
    private PurchaseMFPresenter purchaseController;
    private ButtonStyle amountTab;
    private ButtonStyle unitsTab;
    private ButtonStyle redeemTab;
    private RedeemData redeemData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_layout);
        setScreenName("INV_REDEMPTION_REDEEM");

        // Order matters. initViews finds the views that every later step uses. populateGrid
        // creates redemptionController and reads redeemData, which loadMinimumValues and the tab
        // reset code need. setupTabs creates segmentGroup, which the minimum-values reply handler
        // reads.
        initViews();
        populateGrid();
        setupTabs();
        loadMinimumValues();
        loadPurchaseDetails();
    }

    /**
     * initialize relevant UI for redeem screen
     */
    private void initViews() {
        setContentLayout(R.layout.iv_redemption_redeem);
        resetMenu();
        initCalendar();
        setUseMinDate(true);
        setDisableWeekends(true);

        amountSegment = (KMBButton) findViewById(R.id.IV_REDREQ_AMOUNT_SGMT);
        amountSegment.setText(getLabel("IV_REDREQ_AMOUNT_SGMT"));
        unitsSegment = (KMBButton) findViewById(R.id.IV_REDREQ_UNITS_SGMT);
        unitsSegment.setText(getLabel("IV_REDREQ_UNITS_SGMT"));
        redeemSegment = (KMBButton) findViewById(R.id.IV_REDREQ_REDEEM_SGMT);
        redeemSegment.setText(getLabel("IV_REDREQ_REDEEM_SGMT"));

        redeemButton = (KMBButton) findViewById(R.id.IV_REDREQ_REDEEM_BTN);
        // Tomorrow is the earliest date the user can choose, matching minDate2.
        minDate2.add(Calendar.DATE, 1);
        maxDate2.add(Calendar.DATE, 361);
        selectedDate.add(Calendar.DATE, 1);
        setMinDate(selectedDate);
        redeemDateButton = (KMBButton) findViewById(R.id.IV_REDREQ_REDEEM_DATE_LBL);
        // The button's enabled state doubles as the "future date chosen" flag that
        // openConfirmScreen reads. It starts disabled, which means redeem now.
        redeemDateButton.setEnabled(false);
        redeemDateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openCalendar(selectedDate);
            }
        });

        redeemDateGroup = (RadioGroup) findViewById(R.id.IV_REDREQ_REDEEM_DATE_RGROUP);
        redeemDateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
      
					// Any checked id other than redeem-now enables the date picker.
					if (checkedId == R.id.IV_REDREQ_REDEEM_NOW_LBL) {
        					redeemDateButton.setEnabled(false);
        					
        				} else {
        					redeemDateButton.setEnabled(true);
        				}
			}
           
        });

        keyText = (KMBTextView) findViewById(R.id.IV_REDREQ_KEY_TEXT);

        valueText = (KMBEditText) findViewById(R.id.IV_REDREQ_VALUE_TEXT);

        minLabel = (KMBTextView) findViewById(R.id.IV_REDREQ_MIN_LBL);
        redeemAllLabel = (KMBTextView) findViewById(R.id.IV_REDREQ_REDEEMALL_LBL);
        minLayout = (LinearLayout) findViewById(R.id.redemptionMinLayout);
        
        accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
        termsCheckbox = (CheckBox) findViewById(R.id.termsConditionCheckbox);
        termsText = (KMBTextView) findViewById(R.id.termsConditionText);

    }

    @Override
    protected void onCalendarDone() {
        super.onCalendarDone();
        // The calendar's pick, read from the superclass field after super.onCalendarDone has run.
        Calendar selected = this.selectedCalendar;

        // A rejected pick keeps the previous selectedDate and the previous button text.
        if (DateFormatter.isBefore(selected, minDate2)) {
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("IV_REDREQ_DATE_LESS_THAN_CURRENT_DATE_MSG"));
        } else if (DateFormatter.isAfter(selected, maxDate2)) {
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("IV_REDREQ_DATE_LESS_THAN_360_DAYS_FROM_CURRENT_DATE_MSG"));
        } else {
            selectedDate = selected;
            redeemDateButton.setText(DateFormatter.formatCalendar(selectedDate, "dd MMM yyyy"));
        }
    }

    /**
     * Populate field details
     */
    private void populateGrid() {

        setTitleText(getLabel("IV_REDREQ_SCREEN_HEADING"));

        purchaseController = new PurchaseMFPresenter(this, helper);
        
        
        accountDrum = new HorizontalTabSelector(this, accountScrollView, null);
        accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
        // Only the first entry of the accounts extra is shown, so that list must be non-empty. The
        // drum gets a single label line plus the account.
        selectedAccount = getIntent().getStringArrayListExtra("IV_REDEMPTION_ACCOUNTS").get(0);
        ArrayList<String> accounts = new ArrayList<String>();
        accounts.add(getLabel("KMB_INVESTMENT_LBL") + "\n" + selectedAccount);
        accountDrum.setItems(accounts);
        accountDrum.scrollToIndex(getIntent().getIntExtra("IV_REDEMPTION_ACCOUNT_POSITION", 0));
        accountDrum.setItemLayout(null, 0, 0, 0, 0);
        // Scrolling is turned off on both the view and the drum, so the account strip works as a
        // fixed display.
        accountScrollView.setEnabled(false);
        accountScrollView.setVerticalScrollBarEnabled(false);
        accountScrollView.setHorizontalScrollBarEnabled(false);
        accountScrollView.setScrollable(false);
        accountDrum.setScrollable(false);
        
        redemptionController = new RedemptionService(this, helper);
        // Must be present before loadMinimumValues, which reads its scheme id.
        redeemData = (RedeemData) getIntent().getSerializableExtra("IV_REDEMPTION_REDEEM_DATA");

        redeemButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openConfirmScreen();
            }
        });
        setupTermsText();
        // Redeem stays disabled until the terms box is ticked. The listener below enables it on
        // tick and disables it on untick.
        redeemButton.setEnabled(false);
        
        termsCheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    redeemButton.setEnabled(true);
                } else {
                    redeemButton.setEnabled(false);
                }
            }
        });
    }

    private void openConfirmScreen() {
        // A future date is required once chosen. If the picker is enabled but its text still
        // equals the KMB_SELECT label, the user is prompted and nothing is built.
        if(redeemDateButton.isEnabled() && redeemDateButton.getText().toString().equalsIgnoreCase(getLabel("KMB_SELECT"))) {
        	  MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("IV_REDREQ_SELECT_DATE_MSG"));
        } else {
        	 // The segment index is 0 for amount, 1 for units and 2 for redeem all. The date is
        	 // null for redeem now.
        	 validationData = redemptionController.buildConfirmation(redeemData, segmentGroup.getSelectedIndex(), valueText.getText().toString(), redeemDateButton.isEnabled() ? selectedDate : null);

     	if(validationData!=null) {
        showProgress(getLabel("KMB_VALIDATING_LD_MSG"), false);
            // Validation is sent with redeemData and getCrn2(). The confirm screen opens only from
            // the ValidateRedemptionRequest reply.
            redemptionController.validateRedemption(redeemData, getCrn2());
        }
        }
       
    }

    private void setupTermsText() {

        final String originalText = getLabel("IV_PURREQ_SI_CONDITIONS_LBL1") + " " + getLabel("IV_PURREQ_SI_CONDITIONS_LBL2") + " " + getLabel("IV_PURREQ_SI_CONDITIONS_LBL3");
        String clickedText = getLabel("IV_PURREQ_SI_CONDITIONS_LBL2");
        int startPos = originalText.indexOf(clickedText);
        int endPos = startPos + clickedText.length();
        Spannable spanned = Spannable.Factory.getInstance().newSpannable(originalText);
        spanned.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(IVRedemptionRedeemScreen.this, CommonWebViewScreen.class);
                intent.putExtra("TITLE_TXT", getLabel("IV_REDREQ_SCREEN_HEADING"));
                intent.putExtra("WEBURL", MSFConfig.getValue(activityContext, "PURCHASE_MF_TAC_URL"));
                startActivityForResult(intent, 1);
            }

        }, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(spanned);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

    }
    
     /**
      * Called only after a successful validation reply. The casts rely on the index layout
      * produced by buildConfirmation.
      */
     private void openConfirmScreenActivity() {
    if(validationData!=null)
    {
    	Intent confirmIntent = new Intent(this, IVRedemptionConfirmScreen.class);
        confirmIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", (ArrayList<String>) validationData.get(0));
        confirmIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", (ArrayList<String>) validationData.get(1));
        confirmIntent.putExtra("IV_REDEMPTION_REDEEM_DATA", (RedeemData)validationData.get(2));
        startActivityForResult(confirmIntent, 1);
    }   
   }

    private void loadMinimumValues() {
        // The reply to this request falls into the last branch of onResponseValid, which stores
        // the values and refreshes the hint.
        showProgress(getLabel("IV_REDREQ_MINVALUES_LOADING_MSG"), false);
        redemptionController.fetchRedemptionMinValues(redeemData.getSchemeID());
    }

  private void setupTabs() {
        // Each tab's reset reconfigures the shared label and input field. The amount tab clears
        // the text and allows 2 decimal places.
        amountTab = new ButtonStyle(amountSegment) {

            @Override
            public void reset() {
                minLayout.setVisibility(View.VISIBLE);
                redeemAllLabel.setVisibility(View.GONE);
                keyText.setText(getLabel("IV_REDREQ_AMOUNT_LABEL"));

                updateMinimumHint(segmentGroup.getSelectedIndex());
                valueText.setText("");
                valueText.setFilters(new InputFilter[] { new DecimalRegexFilter(2) });
            }
        };
        amountTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
        amountTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
        amountTab.setNormalTextColor(Color.BLACK);
        amountTab.setFocusTextColor(Color.WHITE);
        amountTab.setPadding(10, 5, 10, 5);

        unitsTab = new ButtonStyle(unitsSegment) {

            @Override
            public void reset() {
                minLayout.setVisibility(View.VISIBLE);
                redeemAllLabel.setVisibility(View.GONE);
                keyText.setText(getLabel("IV_REDREQ_UNITS_SGMT"));
                updateMinimumHint(segmentGroup.getSelectedIndex());
                valueText.setText("");
                // The units tab allows 4 decimal places, and clearing the text first keeps an
                // amount value from carrying over.
                valueText.setFilters(new InputFilter[] { new DecimalPlacesFilter(valueText, 4) });

            }
        };
        unitsTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
        unitsTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
        unitsTab.setNormalTextColor(Color.BLACK);
        unitsTab.setFocusTextColor(Color.WHITE);
        unitsTab.setPadding(10, 5, 10, 5);

        redeemTab = new ButtonStyle(redeemSegment) {

            @Override
            public void reset() {
                // Redeem all hides the minimum layout, shows the redeem-all label and hides the
                // keyboard. It leaves valueText as it was.
                minLayout.setVisibility(View.GONE);
                redeemAllLabel.setVisibility(View.VISIBLE);
                updateMinimumHint(segmentGroup.getSelectedIndex());
                hideKeyboard(valueText);
            }
        };
        redeemTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
        redeemTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
        redeemTab.setNormalTextColor(Color.BLACK);
        redeemTab.setFocusTextColor(Color.WHITE);
        redeemTab.setPadding(10, 5, 10, 5);

        // The array order fixes the indices 0, 1 and 2 that updateMinimumHint and
        // buildConfirmation read.
        ButtonStyle[] tabs = new ButtonStyle[] {amountTab, unitsTab, redeemTab};
        segmentGroup = new ButtonFocusManager(tabs);
        segmentGroup.selectIndex(0);
    }

    /**
     * Indices 0 and 1 put the minimum amount or units into the input hint and hide minLabel. Index
     * 2 shows the cutoff time in minLabel and leaves the hint unchanged.
     */
    private void updateMinimumHint(int index) {
        if (index == 0) {
            minLabel.setVisibility(View.INVISIBLE);
            valueText.setHint(getLabel("IV_REDREQ_MIN_AMOUNT_LBL") + " " + AppUtils.formatTo2Decimals(redemptionController.getMinAmount() + ""));
        } else if (index == 1) {
            minLabel.setVisibility(View.INVISIBLE);
            valueText.setHint(getLabel("IV_REDREQ_MIN_UNITS_LBL") + " " + AppUtils.formatTo4Decimals(redemptionController.getMinUnits() + ""));
        } else if (index == 2) {
            minLabel.setVisibility(View.VISIBLE);
            minLabel.setText(getLabel("IV_REDREQ_CUTOFF_TIME_LBL") + " " + redemptionController.getCutoffTime());
        }
    }

    @Override
    public void onResponseValid(Object result) {
        super.onResponseValid(result);
        JSONResponse inputJsonObj = (JSONResponse) result;
        // Dispatch compares service name and group ignoring case. A false validation status, or a
        // failed cast, does nothing and the exception is dropped silently.
        if (inputJsonObj.getServiceName().equalsIgnoreCase("ValidateRedemptionRequest") && inputJsonObj.getServiceGroup().equalsIgnoreCase("Investments")) {
            try {
                InvestmentsValidateRedemptionRequestResponse validateRedemptionRequestResponse = (InvestmentsValidateRedemptionRequestResponse) inputJsonObj.getResponse();
                if(validateRedemptionRequestResponse.getValidateStatus()) {
               openConfirmScreenActivity();
                }
            } catch (Exception e) {
            }
            
        } else if (inputJsonObj.getServiceName().equalsIgnoreCase("GetMFHolidayList") && inputJsonObj.getServiceGroup().equalsIgnoreCase("Investments")) {
            try {
                InvestmentsGetMFHolidayListResponse holidayListResponse = (InvestmentsGetMFHolidayListResponse) inputJsonObj.getResponse();
                // Clearing first means a repeated reply replaces the list instead of duplicating
                // it.
                holidayDates.clear();
                for (String holiday : holidayListResponse.getHolidayList()) {
                    // A non-numeric entry throws here. The catch then skips setDisabledDates, and
                    // the calendar keeps its earlier settings.
                    holidayDates.add(Long.parseLong(holiday));
                }
                setDisabledDates(holidayDates);
                setUseMinDate(true);
                setDisableWeekends(true);
                setUseDisabledDates(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Every other reply, including ones from other service groups, is passed to
            // handleMinValuesResponse, and the hint is then refreshed for the current tab.
            redemptionController.handleMinValuesResponse(inputJsonObj);
            updateMinimumHint(segmentGroup.getSelectedIndex());
        }

    }
    private void loadPurchaseDetails() {
        // The reply lands in the GetMFHolidayList branch of onResponseValid.
        purchaseController.fetchHolidayList();
    }
   
}
