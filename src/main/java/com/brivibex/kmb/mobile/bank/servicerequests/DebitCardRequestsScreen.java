/*
 * Runs the debit card service request screen, which has four sections: a new PIN request with
 * expiry and CVV entry, a primary account switch, a loss report with reason segments, and card
 * whitelisting over a date range. onCreate binds the views and wires the drums, the picker and the
 * listeners. It then shows the section that matches the menu key and asks the service for the
 * debit card list. onResponseValid fills the drums from the DCList and GetCardList responses. The
 * parallel name, number and account lists share indices with their drums, and each confirm method
 * reads them by the selected index. Each confirm method passes labelled key and value lists to the
 * confirm screen, and a result code of 60 sends the user on to the "DCREQ" menu.
 */
package com.brivibex.kmb.mobile.bank.servicerequests;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.debitcard.DebitCardService;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.MonthYearPicker;
import com.brivibex.kmb.drum.MonthYearSelectionListener;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.bankingdclist.BankingDCListResponse;
import com.brivibex.kmb.model.bankingdclist.DCList;
import com.brivibex.kmb.model.bankingdclist.DcAccountList;
import com.brivibex.kmb.model.bankinggetcardlist.BankingGetCardListResponse;
import com.brivibex.kmb.model.bankinggetcardlist.CardList;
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
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

/**
 * The centre button submits whichever section layout is visible. The DC drum drives the account
 * drum and the PIN length, and the calendar and month-year picker callbacks feed the whitelist
 * dates and the card expiry.
 */
public class DebitCardRequestsScreen extends CalendarActivity implements View.OnClickListener, TabSelectionListener, MonthYearSelectionListener {
    /**
     * Shows one "name\nnumber" entry per DC in dcList order, so its selected index also indexes
     * dcNames, dcStatuses and dcNumbers.
     */
    private HorizontalTabSelector           dcDrum;
    /**
     * Holds the accounts of the currently selected DC; populateAccounts rebuilds it and
     * accountNumbers together each time.
     */
    private HorizontalTabSelector           accountDrum;
    /**
     * Lists the cards from the GetCardList response, which is fetched only in the
     * "RTSRDEBREQINTUSG" section; its index lines up with cardNumbers and cardNames.
     */
    private HorizontalTabSelector           cardDrum;
    private MSFHorizontalScrollView         dcScroll;
    private MSFHorizontalScrollView         accountScroll;
    private MSFHorizontalScrollView         cardScroll;
    /**
     * Preference store whose "params" entry is a JSON string; onIntentSent reads its "dc" value
     * and then deletes the entry, so it is used once.
     */
    private PreferenceHelper                paramStore;
    /**
     * Decides which section showSectionForRequest makes visible; a null value matches none of its
     * keys.
     */
    String                                  menuKey;

    /**
     * Menu labels in the order onMenuItemSelected expects: index 0 is the lost card entry and
     * index 1 is contact us.
     */
    private ArrayList<String>               menuItems                       = new ArrayList<String>();

    /**
     * dcNames, dcStatuses and dcNumbers are refilled together by populateDcList, so the same index
     * refers to the same DC in all three.
     */
    private ArrayList<String>               dcNames                         = new ArrayList<String>();
    private ArrayList<String>               dcStatuses                      = new ArrayList<String>();
    private ArrayList<String>               dcNumbers                       = new ArrayList<String>();
    /**
     * cardNumbers and cardNames are appended in populateCardList, and confirmWhiteListAdd and
     * confirmWhiteListRemove index them by the card drum selection.
     */
    private ArrayList<String>               cardNumbers                     = new ArrayList<String>();
    private ArrayList<String>               cardNames                       = new ArrayList<String>();
    /**
     * Account numbers of the selected DC, in drum order; confirmPrimaryAccountSwitch reads the
     * chosen one by the account drum index.
     */
    private ArrayList<String>               accountNumbers                  = new ArrayList<String>();
    private ArrayList<String>               reasonItems                     = new ArrayList<String>();
    /**
     * Text of the loss reason button that is currently selected, written only by the reset
     * override in buildReasonButtons; while it is empty, confirmLossReport does nothing.
     */
    private String                          lossStatus                      = "";
    /**
     * Loss reason labels loaded from config; if the config read throws, the list keeps its empty
     * starting value, and only a null list makes buildReasonButtons use its two built-in reasons.
     */
    private ArrayList<String>               debitCardStatusList             = new ArrayList<String>();

    private List<DCList>                    dcList;
    private List<CardList>                  cardList;
    /**
     * The account flagged primary for the selected DC, or null when none is flagged; it is
     * compared against the new choice and sent as COMMONACCNO.
     */
    private String                          primaryAccount                  = null;

    private DebitCardService                dcRequestService;

    private ArrayAdapter<String>            reasonAdapter;

    /**
     * Focus group for the loss reason buttons; its selected index picks which button's text the
     * reset override copies into lossStatus.
     */
    private ButtonFocusManager              reasonSelector;

    private HorizontalScrollView            horizontalScroll;
    /**
     * The confirm intent built most recently; onMenuItemSelected also passes it to
     * navigateToMenu2, and it is still null if no confirm screen has been opened.
     */
    private Intent                          confirmIntent;
    private LinearLayout                    newPinRequestLayout;
    private LinearLayout                    switchAccountLayout;
    private LinearLayout                    reportLossLayout;
    private LinearLayout                    lossReasonLayout;
    private LinearLayout                    whiteListLayout;
    private LinearLayout                    dcDrumLayout;
    private LinearLayout                    cardDrumLayout;
    private LinearLayout                    expiryDrumLayout;
    private LinearLayout                    fromDateLayout;
    private LinearLayout                    toDateLayout;
    private LinearLayout                    selectLayout;
    private LinearLayout                    cvvLayout;
    private LinearLayout                    expiryButtonLayout;
    private CheckBox                        replacementCheckBox;
    private KMBButton                       activateButton;
    private KMBButton                       removeWhiteListButton;
    private KMBButton                       expiryButton;
    private KMBButton                       rightButton;
    private KMBButton                       leftButton;
    private KMBButton                       centerButton;
    private KMBEditText                     newPinEdit;
    private KMBEditText                     confirmPinEdit;
    private KMBEditText                     cvvEdit1;
    private KMBEditText                     cvvEdit2;
    private KMBEditText                     cvvEdit3;
    private KMBTextView                     whiteListText;
    private KMBTextView                     fromDayText;
    private KMBTextView                     fromMonthText;
    private KMBTextView                     fromYearText;
    private KMBTextView                     toDayText;
    private KMBTextView                     toMonthText;
    private KMBTextView                     toYearText;

    /**
     * today and defaultToDate both start as the current calendar, and hideCalendar resets both
     * range ends to them, so the default whitelist range is a single day.
     */
    private Calendar                        today                           = getCurrentCalendar();
    private Calendar                        defaultToDate                   = getCurrentCalendar();
    /**
     * Records which date field opened the calendar; onCalendarDone branches on it and needs one of
     * the two date click listeners to have set it first.
     */
    private String                          dateSelection                   = null;
    private boolean                         toDateChosen                    = false;
    /**
     * Month-year picker for the card expiry; its months are "01" to "12" and its years come from
     * the list built in skipToSelectableDate.
     */
    private MonthYearPicker                 expiryPicker;
    /**
     * The CVV, expiry and PIN values are snapshots taken by readInputs and are refreshed after
     * every edit in any field that has a watcher.
     */
    private String                          cvv1Value, cvv2Value, cvv3Value, expiryText, newPinValue, expiryDisplay;
    private String[]                        years;
    private Calendar                        nowCalendar;
    /**
     * Two-digit month values handed to the picker, so a selection arrives as text like "07/"
     * followed by a year.
     */
    private String[]                        monthNumbers                    = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
    /**
     * Indexed by the zero-based Calendar.MONTH, so MONTH 0 gives "Jan" and MONTH 11 gives "Dec".
     */
    protected String[]                      monthNames2                     = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    /**
     * expiryMonth and expiryYear hold the last accepted expiry choice and are fed back to
     * getPickerView, so reopening the picker starts there; a rejected choice clears both.
     */
    private String                          expiryMonth                     = "";
    private String                          expiryYear                      = "";
    private boolean                         paramsLoaded                    = false;
    /**
     * DC number taken from the notification params; populateDcList scrolls the DC drum to it when
     * that number is in dcNumbers.
     */
    private String                          dcFromParams                    = "";
    /**
     * fromDate and toDate are the committed whitelist range, while pendingFromDate and
     * pendingToDate hold a calendar pick until onCalendarDone has checked it.
     */
    private Calendar                        fromDate, toDate;
    private Calendar                        pendingFromDate, pendingToDate;
    /**
     * Maps a DC number to its DCList so getPinLength2 can find the PIN length of the selected
     * card; put replaces any entry with the same number.
     */
    private Hashtable                       dcByNumber                      = new Hashtable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews binds the views and creates paramStore,
        // skipToSelectableDate creates the service and reads the menu key, and loadDcList needs
        // that service.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        setMenuKey("SR_DEBIT_CARD_REQUESTS");
        initViews();
        skipToSelectableDate();
        initCalendar();
        loadDcList();
        // Writes today's date into both the from and to text fields as the starting range.
        hideCalendar();
    }

    /**
     * Inflates the request body and binds every view the sections toggle; the calls that attach
     * listeners and drums come later and rely on these references.
     */
    private void initViews() {
        setBodyLayout(R.layout.servicerequest);
        // Must run before setupMenu so that the menu is built with both labels already in
        // menuItems.
        populateGrid();
        setupMenu(menuItems, null);
        paramStore = new PreferenceHelper(this.activityContext);
        dcScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
        accountScroll = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewSec);
        cardScroll = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewThird);
        newPinRequestLayout = (LinearLayout) findViewById(R.id.newPinRequestLayout);
        switchAccountLayout = (LinearLayout) findViewById(R.id.switchPrimaryAccLayout);
        cardDrumLayout = (LinearLayout) findViewById(R.id.drumThirdLayout);
        dcDrumLayout = (LinearLayout) findViewById(R.id.drumFirstLayout);
        reportLossLayout = (LinearLayout) findViewById(R.id.reportLossOfCardLayout);
        rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horScroll);
        replacementCheckBox = (CheckBox) findViewById(R.id.BA_DCREQ_RLC_REPLACEMENT_REQ_CHKBOX);
        activateButton = (KMBButton) findViewById(R.id.BA_DCREQ_ACTIVATE_DC_BTN);
        lossReasonLayout = (LinearLayout) findViewById(R.id.lossCardLayout);
        whiteListLayout = (LinearLayout) findViewById(R.id.whiteListCardLayout);
        horizontalScroll.setHorizontalScrollBarEnabled(false);
        expiryDrumLayout = (LinearLayout) findViewById(R.id.expiryDrumLayout);
        fromDateLayout = (LinearLayout) findViewById(R.id.fromDateLayout);
        fromDateLayout.setOnClickListener(fromDateClickListener);
        toDateLayout = (LinearLayout) findViewById(R.id.toDateLayout);
        toDateLayout.setOnClickListener(toDateClickListener);
        selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
        cvvLayout = (LinearLayout) findViewById(R.id.cvvLayout);
        expiryButtonLayout = (LinearLayout) findViewById(R.id.expBtnLayout);

        fromDayText = (KMBTextView) findViewById(R.id.fromDayTxt);
        fromMonthText = (KMBTextView) findViewById(R.id.fromMonthTxt);
        fromYearText = (KMBTextView) findViewById(R.id.fromYearTxt);

        toDayText = (KMBTextView) findViewById(R.id.toDayTxt);
        toMonthText = (KMBTextView) findViewById(R.id.toMonthTxt);
        toYearText = (KMBTextView) findViewById(R.id.toYearTxt);

        whiteListText = (KMBTextView) findViewById(R.id.whiteListCardTxt);

        removeWhiteListButton = (KMBButton) findViewById(R.id.removeWhiteListingBtn);

        newPinEdit = (KMBEditText) findViewById(R.id.debitNewPinTxt);
        confirmPinEdit = (KMBEditText) findViewById(R.id.confirmPinTxt);
        cvvEdit1 = (KMBEditText) findViewById(R.id.LG_AUTH_CVV_TEXTBOX1);
        cvvEdit2 = (KMBEditText) findViewById(R.id.LG_AUTH_CVV_TEXTBOX2);
        cvvEdit3 = (KMBEditText) findViewById(R.id.LG_AUTH_CVV_TEXTBOX3);
        expiryButton = (KMBButton) findViewById(R.id.expirySelectBtn);

        // The CVV row and the expiry button row start hidden.
        cvvLayout.setVisibility(View.GONE);
        expiryButtonLayout.setVisibility(View.GONE);
    }

    private void populateGrid() {
        menuItems.add(getLabel("CCLOSTORDMGD"));
        menuItems.add(getLabel("MORE_CONTACTUS"));
    }

    /**
     * Creates the request service and styles the shared buttons. It also builds the three drums,
     * reads the menu key and shows the matching section, then prepares the expiry picker and the
     * focus watchers.
     */
    private void skipToSelectableDate() {
        dcRequestService = new DebitCardService(this, this.helper);
        // All three shared buttons start hidden; showSectionForRequest and populateCardList show
        // the centre button where it is needed.
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);
        // The centre button goes to onClick, which picks its action from the section layout that
        // is visible.
        centerButton.setOnClickListener(this);
        removeWhiteListButton.setOnClickListener(this);
        expiryButton.setOnClickListener(this);
        centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
        centerButton.setTextColor(getResources().getColor(com.brivibex.kmb.R.drawable.btn_textcolor));
        centerButton.setPadding(0, 6, 0, 6);
        setTitleText(getLabel("BA_DCREQ_HEADING_LBL"));
        activateButton.setText(getLabel("BA_DCREQ_ACTIVATE_DC_BTN"));
        activateButton.setOnClickListener(this);
        // The replacement box starts checked, so a loss report says "Yes" to replacement unless
        // the user unchecks it.
        replacementCheckBox.setChecked(true);

        // When notification params are stored, the "dc" number is read now, before the DC list
        // arrives, so that populateDcList can preselect that card.
        if (paramStore.hasKey("params") && paramStore.getString("params") != null) {
            onIntentSent(getIntent(), false);
        }
        // When a DC is chosen, the PIN length filter is reapplied for that card and its accounts
        // are reloaded. In the PIN section the PIN and CVV inputs are also cleared. The activate
        // button and the whitelist text are hidden when the card's POS status is true.
        dcDrum = new HorizontalTabSelector(DebitCardRequestsScreen.this, dcScroll, new TabSelectionListener() {

            @Override
            public void onItemSelected2(int index, String value, KMBTextView textView) {
                applyPinLengthFilter();
                if ("RTSRDEBREQREGPIN".equals(menuKey))
                    resetCvvFields();
                populateAccounts(index);
                if (dcList.get(index).getPosStatus()) {
                    activateButton.setVisibility(View.GONE);
                    whiteListText.setVisibility(View.GONE);
                } else {
                    activateButton.setVisibility(View.VISIBLE);
                    whiteListText.setVisibility(View.VISIBLE);
                }
            }
        });
        // The account drum reports to this activity's empty onItemSelected2, so choosing an
        // account only moves the index that confirmPrimaryAccountSwitch reads later.
        accountDrum = new HorizontalTabSelector(this, accountScroll, this);
        try {
            debitCardStatusList = (ArrayList<String>) MSFConfig.getConfigList(activityContext, "app/config/DEBIT_CARD_STATUS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a card is chosen, its stored dates are shown. A whitelisted card locks both date
        // fields, hides submit and offers removal; otherwise the dates return to today and become
        // selectable again.
        cardDrum = new HorizontalTabSelector(DebitCardRequestsScreen.this, cardScroll, new TabSelectionListener() {
            @Override
            public void onItemSelected2(int index, String value, KMBTextView textView) {
                CardList list = cardList.get(index);
                showCardDates(list);
                if (cardList.get(index).getIsWhiteListed()) {
                    removeWhiteListButton.setVisibility(View.VISIBLE);
                    whiteListText.setVisibility(View.VISIBLE);
                    fromDateLayout.setClickable(false);
                    toDateLayout.setClickable(false);
                    centerButton.setVisibility(View.GONE);
                } else {
                    removeWhiteListButton.setVisibility(View.GONE);
                    whiteListText.setVisibility(View.GONE);
                    hideCalendar();
                    fromDateLayout.setClickable(true);
                    toDateLayout.setClickable(true);
                    centerButton.setVisibility(View.VISIBLE);
                }
            }
        });
        dcDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
        accountDrum.setArrowViews(R.id.drum_lt_sec_arrow, R.id.drum_rt_sec_arrow);
        cardDrum.setArrowViews(R.id.drum_lt_third_arrow, R.id.drum_rt_third_arrow);

        reasonItems.add(getLabel("KMB_SELECT"));
        reasonItems.add(getLabel("BA_DCREQ_FORGOTPIN_HEADING_LBL"));
        reasonItems.add(getLabel("BA_DCREQ_SWITCH_PRIMARY_ACCOUNT_SEG_LBL"));
        reasonItems.add(getLabel("BA_DCREQ_REPORT_LOSS_OF_CARD_SEG_LBL"));
        reasonItems.add(getLabel("BA_DCREQ_WLC_HEADING"));

        reasonAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, reasonItems);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Falls back to null when the MENU_KEY extra is absent.
        this.menuKey = this.getIntent().hasExtra("MENU_KEY") ? this.getIntent().getStringExtra("MENU_KEY") : null;
        
        // This boolean extra forces the loss report section whatever MENU_KEY said.
        if (getIntent().getBooleanExtra("FROM_MYKOTAK_NAV", false)) {
        	this.menuKey = "RTSRDEBREQLOSSCD";
        }
        
        // Runs before the DC list has loaded, so the selected-index checks inside it skip the
        // steps that need a DC whenever the drum reports no selection.
        showSectionForRequest();

        // Offers 39 expiry years starting at the current one: for current year Y, the picker shows
        // Y to Y+38, so a year before this one cannot be picked.
        ArrayList<String> yearArray = new ArrayList<String>();
        nowCalendar = getCurrentCalendar();
        int currentYear = nowCalendar.get(Calendar.YEAR);
        for (int i = currentYear; i < currentYear + 39; i++) {
            yearArray.add(Integer.toString(i));
        }
        years = new String[yearArray.size()];
        years = yearArray.toArray(years);
        expiryPicker = new MonthYearPicker(this, monthNumbers, years);
        expiryPicker.setSelectionListener(this);

        // The watchers move focus forward through the three CVV boxes into the new PIN field, and
        // from there to the confirm field.
        cvvEdit1.addTextChangedListener(new FocusAdvanceWatcher(cvvEdit1));
        cvvEdit2.addTextChangedListener(new FocusAdvanceWatcher(cvvEdit2));
        cvvEdit3.addTextChangedListener(new FocusAdvanceWatcher(cvvEdit3));

        newPinEdit.addTextChangedListener(new FocusAdvanceWatcher(newPinEdit));
        // Pressing done on the confirm PIN field calls onDoneAction, which submits the PIN change.
        setDoneAction(confirmPinEdit);
    }

    /**
     * Marks the "from" field as the one being edited and opens the calendar on the current
     * fromDate; onCalendarDone checks the pick.
     */
    View.OnClickListener fromDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dateSelection = "FROM_DATE_SELECTED";
            openCalendar(fromDate);
        }
    };

    /**
     * Resets the whitelist range to today for both ends and shows it as day, short month name and
     * year; for example, Calendar.MONTH 2 is shown as "Mar".
     */
    private void hideCalendar() {
        fromDate = today;
        fromYearText.setText(today.get(Calendar.YEAR) + "");
        fromDayText.setText(today.get(Calendar.DATE) + "");
        fromMonthText.setText(monthNames2[today.get(Calendar.MONTH)]);
        toDate = defaultToDate;
        toYearText.setText(toDate.get(Calendar.YEAR) + "");
        toDayText.setText(toDate.get(Calendar.DATE) + "");
        toMonthText.setText(monthNames2[toDate.get(Calendar.MONTH)]);
    }

    /**
     * Marks the "to" field as the one being edited and opens the calendar on the current toDate.
     */
    View.OnClickListener toDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toDateChosen = true;
            dateSelection = "TO_DATE_SELECTED";
            openCalendar(toDate);

        }
    };

    /**
     * Checks the pick in selectedCalendar against today and against the other end of the range,
     * and commits it only if both checks pass. For example, with today the 10th and toDate the
     * 12th, a "from" pick of the 11th is kept, the 13th gives the from-after-to alert and the 9th
     * gives the before-today alert. A "to" pick must be on or after both today and fromDate.
     */
    @Override
    protected void onCalendarDone() {
        super.onCalendarDone();
        if (dateSelection.equalsIgnoreCase("FROM_DATE_SELECTED")) {
            // The pick is only copied into fromDate once it passes, so a rejected pick leaves the
            // previous range and its text unchanged.
            pendingFromDate = selectedCalendar;
            if (DateFormatter.isBefore(pendingFromDate, today)) {
                MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), "From Date should be greater than or equal to Today's Date", getLabel("KMB_OK"));
            } else if (DateFormatter.isBefore(pendingFromDate, toDate) || DateFormatter.isSameDay(pendingFromDate, toDate)) {
                fromDate = pendingFromDate;
                fromYearText.setText(fromDate.get(Calendar.YEAR) + "");
                fromDayText.setText(fromDate.get(Calendar.DATE) + "");
                fromMonthText.setText(monthNames2[fromDate.get(Calendar.MONTH)]);
            } else {
                MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("CC_STMT_FROMDATE_LESSEQUAL_TODATE"), getLabel("KMB_OK"));
            }
        }

        else if (dateSelection.equalsIgnoreCase("TO_DATE_SELECTED")) {
            pendingToDate = selectedCalendar;
            if (DateFormatter.isBefore(pendingToDate, today)) {
                MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), "To Date should be greater than or equal to Today's Date", getLabel("KMB_OK"));
            }
            else {
              if  (DateFormatter.isAfter(pendingToDate, fromDate) || DateFormatter.isSameDay(pendingToDate, fromDate)) {
                toDateChosen = true;
                toDate = pendingToDate;
                toYearText.setText(toDate.get(Calendar.YEAR) + "");
                toDayText.setText(toDate.get(Calendar.DATE) + "");
                toMonthText.setText(monthNames2[toDate.get(Calendar.MONTH)]);
              } else {
                MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("CC_STMT_TODATE_GREATEQUAL_FROMDATE"), getLabel("KMB_OK"));
                }
            }
        }

    }

    /**
     * Shows the section that matches menuKey and sets the centre button text. Because onClick
     * chooses its action from the layout that is visible, this method also decides what submit
     * does. In the DC sections, the activate button follows the POS status of the selected DC.
     */
    private void showSectionForRequest() {
        // The PIN section moves focus to the expiry button so that choosing the expiry comes
        // first.
        if ("RTSRDEBREQREGPIN".equals(this.menuKey)) {
            selectLayout.setVisibility(View.VISIBLE);
            newPinRequestLayout.setVisibility(View.VISIBLE);
            switchAccountLayout.setVisibility(View.GONE);
            reportLossLayout.setVisibility(View.GONE);
            dcDrumLayout.setVisibility(View.VISIBLE);
            cardDrumLayout.setVisibility(View.GONE);
            whiteListLayout.setVisibility(View.GONE);
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setText(getLabel("KMB_SUBMIT"));
            expiryButton.setFocusable(true);
            expiryButton.setFocusableInTouchMode(true);
            expiryButton.requestFocus();
            if (dcDrum.getSelectedIndex() >= 0) {
                if (dcList.get(dcDrum.getSelectedIndex()).getPosStatus()) {
                    activateButton.setVisibility(View.GONE);
                } else {
                    activateButton.setVisibility(View.VISIBLE);
                }
            }
        } else if ("RTSRDEBREQSWPRACC".equals(this.menuKey)) {
            selectLayout.setVisibility(View.VISIBLE);
            newPinRequestLayout.setVisibility(View.GONE);
            switchAccountLayout.setVisibility(View.VISIBLE);
            reportLossLayout.setVisibility(View.GONE);
            dcDrumLayout.setVisibility(View.VISIBLE);
            whiteListLayout.setVisibility(View.GONE);
            cardDrumLayout.setVisibility(View.GONE);
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setText(getLabel("BA_DCREQ_SPA_CHANGE_DCACC_BTN"));
            if (dcDrum.getSelectedIndex() >= 0) {
                if (dcList.get(dcDrum.getSelectedIndex()).getPosStatus()) {
                    activateButton.setVisibility(View.GONE);
                } else {
                    activateButton.setVisibility(View.VISIBLE);
                }
            }
            // populateAccounts is posted to the layout's message queue, so it runs after the
            // current UI pass rather than inside this call.
            if (dcDrum.getSelectedIndex() >= 0) {
                switchAccountLayout.post(new Runnable() {
                    public void run() {
                        populateAccounts(dcDrum.getSelectedIndex());
                    }
                });
            }

        } else if ("RTSRDEBREQLOSSCD".equals(this.menuKey)) {
            selectLayout.setVisibility(View.VISIBLE);
            newPinRequestLayout.setVisibility(View.GONE);
            switchAccountLayout.setVisibility(View.GONE);
            reportLossLayout.setVisibility(View.VISIBLE);
            dcDrumLayout.setVisibility(View.VISIBLE);
            cardDrumLayout.setVisibility(View.GONE);
            whiteListLayout.setVisibility(View.GONE);
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setText(getLabel("BA_DCREQ_SPA_CHANGE_DCACC_BTN"));

            // Only the loss section builds the reason buttons, from the configured status list.
            buildReasonButtons(debitCardStatusList);

            if (dcDrum.getSelectedIndex() >= 0) {
                if (dcList.get(dcDrum.getSelectedIndex()).getPosStatus()) {
                    activateButton.setVisibility(View.GONE);
                } else {
                    activateButton.setVisibility(View.VISIBLE);
                }
            }
        } else if ("RTSRDEBREQINTUSG".equals(this.menuKey)) {
            selectLayout.setVisibility(View.VISIBLE);
            newPinRequestLayout.setVisibility(View.GONE);
            switchAccountLayout.setVisibility(View.GONE);
            dcDrumLayout.setVisibility(View.GONE);
            activateButton.setVisibility(View.GONE);
            reportLossLayout.setVisibility(View.GONE);
            cardDrumLayout.setVisibility(View.VISIBLE);
            whiteListLayout.setVisibility(View.VISIBLE);
            centerButton.setText(getLabel("BA_DCREQ_WLC_UPDATE_LBL"));
            showProgressDialog(getLabel("BA_DCREQ_WLC_FETCHING_CARD_LOADING_MSG"), false);
            dcRequestService.fetchCardList(getCrn2());
        }
    }

    /**
     * Replaces the loss reason buttons with one equal-width button per reason. A single button
     * uses the centre background; otherwise the first uses the left background, the last the right
     * one, and the rest the centre one. For example, with ["Stolen", "Lost"], "Stolen" gets the
     * left style and "Lost" the right.
     */
    private void buildReasonButtons(ArrayList<String> reasonList) {
        lossReasonLayout.removeAllViews();

        ButtonStyle reasonSelectors[];
        KMBButton button[];

        // A null list falls back to the two reasons "Stolen" and "Lost"; an empty list produces no
        // buttons.
        if (reasonList == null) {
            reasonList = new ArrayList<String>();
            reasonList.add("Stolen");
            reasonList.add("Lost");
        }
        button = new KMBButton[reasonList.size()];
        reasonSelectors = new ButtonStyle[reasonList.size()];
        for (int i = 0; i < reasonList.size(); i++) {
            button[i] = new KMBButton(this);
            button[i].setText(reasonList.get(i));
            // The override does not use i. It reads whichever index reasonSelector holds when
            // reset is called, so lossStatus always follows the current selection rather than the
            // button that was clicked.
            reasonSelectors[i] = new ButtonStyle(button[i]) {
                @Override
                public void reset() {
                    lossStatus = button[reasonSelector.getSelectedIndex()].getText().toString();
                }
            };
            button[i].setTextSize(14);
            reasonSelectors[i].setNormalTextColor(Color.BLACK);
            reasonSelectors[i].setFocusTextColor(Color.WHITE);
            reasonSelectors[i].setPadding(getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_l_text_large_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_t_text_padding),
                    getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_r_text_large_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_b_text_padding));
            if (reasonList.size() == 1) {
                reasonSelectors[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
                reasonSelectors[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
            } else if (i == 0) {
                reasonSelectors[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
                reasonSelectors[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
            } else if (i == (reasonList.size() - 1)) {
                reasonSelectors[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
                reasonSelectors[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
            } else {
                reasonSelectors[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
                reasonSelectors[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
            }
            // FILL_PARENT width with a weight of 1.0 on every button makes them share the row
            // equally.
            button[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            lossReasonLayout.addView(button[i]);
        }
        reasonSelector = new ButtonFocusManager(reasonSelectors);

        // Preselects the first reason so that a selection exists before the user touches the
        // group.
        reasonSelector.selectIndex(0);

    }

    /**
     * Shows a blocking progress dialog and requests the DC list for the customer; the result comes
     * back through onResponseValid under the "DCList" service name.
     */
    private void loadDcList() {
        showProgressDialog(getLabel("BA_DCREQ_DCLIST_LOADING_MSG"), false);
        dcRequestService.fetchDCList(this.getCrn2());
    }

    /**
     * Reads the "dc" field from the stored params JSON into dcFromParams. A parse error or a value
     * that is not a string is only logged, and the "params" entry is removed whatever the outcome,
     * so it is never read twice.
     */
    @Override
    public void onIntentSent(Intent intent, boolean activityAlive) {
        paramsLoaded = true;
        super.onIntentSent(intent, activityAlive);
        String notificationParams = paramStore.getString("params");
        try {
            JSONObject json = new JSONObject(notificationParams);
            if (json.has("dc")) {
                if (json.get("dc") != null) {
                    dcFromParams = (String) json.get("dc");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        paramStore.remove("params");
    }

    /**
     * Rebuilds the DC lists in dcList order, so drum position i, dcNames[i], dcStatuses[i] and
     * dcNumbers[i] all describe the same card. It then preselects the DC taken from the params and
     * sets up the first DC's accounts and PIN length.
     */
    private void populateDcList() {
        ArrayList<String> dcNameAndNumberList = new ArrayList<String>();
        dcNames.clear();
        dcStatuses.clear();
        dcNumbers.clear();
        for (DCList list : dcList) {
            dcNameAndNumberList.add(list.getName() + "\n" + list.getDCNo());
            dcNames.add(list.getName());
            dcStatuses.add(list.getCardStatus());
            dcNumbers.add(list.getDCNo());
            dcByNumber.put(list.getDCNo(), list);
        }
        dcDrum.setItems(dcNameAndNumberList);
        if (dcFromParams != "" && dcNumbers.contains(dcFromParams)) {
            dcDrum.scrollToIndex(dcNumbers.indexOf(dcFromParams));
        }
        // The activate button follows the POS status of the first DC and stays hidden in the
        // "RTSRDEBREQINTUSG" section.
        activateButton.setVisibility(dcList.get(0).getPosStatus() || "RTSRDEBREQINTUSG".equals(this.menuKey) ? View.GONE : View.VISIBLE);
        populateAccounts(0);
        this.applyPinLengthFilter();
    }

    /**
     * Limits both PIN fields to the selected DC's PIN length, so typing stops at that many
     * characters.
     */
    private void applyPinLengthFilter() {
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new InputFilter.LengthFilter(getPinLength2());
        newPinEdit.setFilters(filter);
        confirmPinEdit.setFilters(filter);
    }

    /**
     * Looks up the selected DC by its number and parses its PIN length; for example, "4" gives 4.
     * Any failure, such as no selection, no map entry or a non-numeric value, returns 6.
     */
    private int getPinLength2() {
        try {
            return Integer.parseInt(((DCList) dcByNumber.get(dcNumbers.get(dcDrum.getSelectedIndex()))).getPinLength());
        } catch (Exception e) {
            return 6;
        }
    }

    /**
     * Fills the card drum with "name\nnumber" entries and then applies the same whitelisted or
     * open state to the first card that the card drum listener applies on selection.
     */
    private void populateCardList() {
        ArrayList<String> cardArrayList = new ArrayList<String>();
        cardNumbers.clear();
        for (CardList list : cardList) {
            cardArrayList.add(list.getName() + "\n" + list.getCardNo());
            cardNumbers.add(list.getCardNo());
            cardNames.add(list.getName());
        }
        cardDrum.setItems(cardArrayList);
        if (cardList.get(0).getIsWhiteListed()) {
            removeWhiteListButton.setVisibility(View.VISIBLE);
            whiteListText.setVisibility(View.VISIBLE);
            fromDateLayout.setClickable(false);
            toDateLayout.setClickable(false);
            centerButton.setVisibility(View.GONE);
            CardList list = cardList.get(0);
            showCardDates(list);
        } else {
            removeWhiteListButton.setVisibility(View.GONE);
            whiteListText.setVisibility(View.GONE);
            centerButton.setVisibility(View.VISIBLE);
            fromDateLayout.setClickable(true);
            toDateLayout.setClickable(true);

        }
    }

    /**
     * Collects the accounts of the DC whose number is dcNumbers.get(index) as "productType\naccNo"
     * drum entries and remembers the primary one. It then scrolls the account drum to the primary
     * account; for example, with accounts [A, B, C] and B flagged primary, it scrolls to index 1.
     */
    private void populateAccounts(int index) {
        accountNumbers.clear();
        ArrayList<String> accountList = new ArrayList<String>();
        // Cleared first, so a DC with no flagged account leaves primaryAccount null rather than
        // the previous DC's value.
        primaryAccount = null;
        for (DCList list : dcList) {
            if (dcNumbers.get(index) == list.getDCNo()) {
                List<DcAccountList> debatCardAccount = list.getDcAccountList();
                for (DcAccountList account : debatCardAccount) {
                    accountNumbers.add(account.getAccNo());
                    accountList.add(account.getProductType() + "\n" + account.getAccNo());
                    if (account.getPrimaryFlag()) {
                        primaryAccount = account.getAccNo();
                    }
                }
            }
        }
        accountDrum.setItems(accountList);
        int i = 0;
        for (i = 0; i < accountNumbers.size(); i++) {
            if (accountNumbers.get(i).equals(primaryAccount)) {
                break;
            }
        }
        // no primary account found: select the first one
        if (i >= accountNumbers.size()) {
            i = 0;
        }
        accountDrum.scrollToIndex(i);
    }

    /**
     * Listener for the account drum; it has nothing to do because the chosen account is read only
     * when the switch is submitted.
     */
    @Override
    public void onItemSelected2(int index, String value, KMBTextView textView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The layouts are checked in a fixed order (PIN, switch, loss, whitelist), and the first
        // visible one decides the action.
        case R.id.commonCenterButton:
            if (newPinRequestLayout.getVisibility() == View.VISIBLE)
                submitPinChange();
            else if (switchAccountLayout.getVisibility() == View.VISIBLE)
                confirmPrimaryAccountSwitch();
            else if (reportLossLayout.getVisibility() == View.VISIBLE)
                confirmLossReport();
            else if (whiteListLayout.getVisibility() == View.VISIBLE)
                confirmWhiteListAdd();
            break;
        case R.id.expirySelectBtn:
            // Making the button unfocusable and hiding the keyboard after a 200 ms delay keeps the
            // soft keyboard off screen while the picker is shown.
            expiryButton.setFocusable(false);
            expiryButton.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(expiryButton.getWindowToken(), 0);
                }
            }, 200);
            expiryDrumLayout.setVisibility(View.VISIBLE);
            expiryDrumLayout.removeAllViews();
            // The picker view is rebuilt each time with the last accepted month and year.
            expiryDrumLayout.addView(expiryPicker.getPickerView(expiryMonth, expiryYear));
            break;
        case R.id.BA_DCREQ_ACTIVATE_DC_BTN:
            confirmActivate();
            break;
        case R.id.removeWhiteListingBtn:
            confirmWhiteListRemove();
            break;
        }
    }

    /**
     * After each edit in a CVV box or the new PIN field, refreshes the input snapshot and moves
     * focus. A CVV box with one character moves to the next box, and emptying box 2 or 3 moves
     * back one. The new PIN field moves to the confirm field once it holds exactly 6 characters.
     */
    private class FocusAdvanceWatcher implements TextWatcher {
        private View view;

        private FocusAdvanceWatcher(View v) {
            view = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            readInputs();
            switch (view.getId()) {
            case R.id.LG_AUTH_CVV_TEXTBOX1:
                if (cvv1Value.length() == 1) {
                    cvvEdit2.requestFocus();
                }
                break;
            case R.id.LG_AUTH_CVV_TEXTBOX2:
                if (cvvEdit2.length() == 1) {
                    cvvEdit3.requestFocus();
                } else if (cvvEdit2.length() == 0) {
                    cvvEdit1.requestFocus();
                }
                break;
            case R.id.LG_AUTH_CVV_TEXTBOX3:
                if (cvvEdit3.length() == 1) {
                    newPinEdit.requestFocus();
                } else if (cvvEdit3.length() == 0) {
                    cvvEdit2.requestFocus();
                }
                break;
            case R.id.debitNewPinTxt:
                if (newPinEdit.length() == 6) {
                    confirmPinEdit.requestFocus();
                }
                break;
            }
        }

    }

    /**
     * Trimmed snapshot of the CVV boxes, the expiry button text and the new PIN, which
     * submitPinChange and the focus watcher read.
     */
    private void readInputs() {
        cvv1Value = cvvEdit1.getText().toString().trim();
        cvv2Value = cvvEdit2.getText().toString().trim();
        cvv3Value = cvvEdit3.getText().toString().trim();
        expiryText = expiryButton.getText().toString().trim();
        newPinValue = newPinEdit.getText().toString().trim();
    }

    /**
     * Validates the expiry, CVV and PIN and then opens the confirm screen. The expiry and CVV
     * checks run only when the launching intent's MENU_KEY is not "RTSRDEBREQREGPIN"; the menuKey
     * field is not consulted. Each failing check shows one alert and returns.
     */
    private void submitPinChange() {
        int dcIndex = dcDrum.getSelectedIndex();
        if (dcIndex >= 0) {
            this.readInputs();
            if (!"RTSRDEBREQREGPIN".equalsIgnoreCase(getIntent().getStringExtra("MENU_KEY"))) {
                // The expiry button still showing its default label means no expiry has been
                // chosen.
                if (expiryText.equalsIgnoreCase(getLabel("LG_AUTH_EXPIRY_BUTTON"))) {
                    MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_INV_EXP_DATE"), getLabel("KMB_OK"));
                    toggleKeyboard();
                    return;
                } else if (cvvEdit1.isEnabled() && isBlank(cvv1Value) && isBlank(cvv2Value) && isBlank(cvv3Value)) {
                    MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_EMPTY_CVV"), getLabel("KMB_OK"));
                    cvvEdit1.setText("");
                    cvvEdit2.setText("");
                    cvvEdit3.setText("");
                    return;
                } else if (cvvEdit1.isEnabled() && (isBlank(cvv1Value) || isBlank(cvv2Value) || isBlank(cvv3Value))) {
                    MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_AUTHENTICATE_INV_CVV"), getLabel("KMB_OK"));
                    return;
                }
            }

            if (isBlank(newPinEdit.getText().toString().trim())) {
                newPinEdit.requestFocus();
                MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_ENTER_NEWPIN_MSG"));
            } else if (isShorterThan(newPinEdit.getText().toString().trim(), getPinLength2())) {
                MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_INVALID_NEW_PIN_MSG"), getLabel("KMB_OK"));
                newPinEdit.setText("");
            } else if (isBlank(confirmPinEdit.getText().toString().trim())) {
                confirmPinEdit.requestFocus();
                MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_ENTER_CONFIRMNEWPIN_MSG"));
            } else if (!newPinEdit.getText().toString().trim().equals(confirmPinEdit.getText().toString().trim())) {
                clearPinFields();
                MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_NEWPIN_ENTER_SAME_PIN_MSG"));
                newPinEdit.requestFocus();
            } else {
                // The expiry text has the picker's "MM/YYYY" form: for "07/YYYY", MONTH becomes
                // "07" and YEAR the last two digits of YYYY.
                String[] dates = expiryText.split("/");
                ArrayList<String> rightsideList = new ArrayList<String>();
                ArrayList<String> leftsideList = new ArrayList<String>();

                // The first list holds the labels and the second the values, at matching
                // positions.
                rightsideList.add(getLabel("BA_DCREQ_SPACNF_DCNUM_LBL"));
                leftsideList.add(dcNumbers.get(dcIndex));

                rightsideList.add(getLabel("BA_DCREQ_SPACNF_NAME_LBL"));
                leftsideList.add(dcNames.get(dcIndex));

                rightsideList.add(getLabel("BA_DCREQ_WLC_REQUESTTYPE_LBL"));
                leftsideList.add(getLabel("BA_DCREQ_FORGOTPIN_HEADING_LBL"));

                confirmIntent = new Intent(DebitCardRequestsScreen.this, DebitCardRequestsConfirmScreen.class);
                confirmIntent.putExtra("DEBIT_CARD_PAGE_HEADER", getLabel("BA_DCREQ_FORGOTPIN_HEADING_LBL"));
                confirmIntent.putExtra("MONTH", dates[0]);
                confirmIntent.putExtra("YEAR", dates[1].substring(2));
                // The three one-digit boxes are joined, so "1", "2" and "3" become "123".
                confirmIntent.putExtra("CVV", cvv1Value + cvv2Value + cvv3Value);
                confirmIntent.putExtra("NEWPINSTRING", newPinValue);
                confirmIntent.putStringArrayListExtra("DebitCardNewPinKeyArray", rightsideList);
                confirmIntent.putStringArrayListExtra("DebitCardNewPinValueArray", leftsideList);
                startActivityForResult(confirmIntent, 1);
            }
        }
    }

    private void clearPinFields() {
        newPinEdit.setText("");
        confirmPinEdit.setText("");
    }

    /**
     * Clears every PIN and CVV input and puts the default label back on the expiry button, which
     * submitPinChange treats as "no expiry chosen". It then returns focus to the first CVV box;
     * expiryMonth and expiryYear are kept.
     */
    private void resetCvvFields() {
        cvvEdit1.setText("");
        cvvEdit2.setText("");
        cvvEdit3.setText("");
        newPinEdit.setText("");
        confirmPinEdit.setText("");
        expiryButton.setText(getLabel("LG_AUTH_EXPIRY_BUTTON"));
        cvvEdit1.setFocusable(true);
        cvvEdit1.setFocusableInTouchMode(true);
        cvvEdit1.requestFocus();
    }

    /**
     * Builds the whitelist add confirmation from the selected card and the committed range. The
     * dates go in twice: as "dd MMM yyyy" text for display and as epoch milliseconds strings under
     * the "FROM_DATE_SELECTED" and "TO_DATE_SELECTED" extras.
     */
    private void confirmWhiteListAdd() {
        int cardIndex = cardDrum.getSelectedIndex();
        if (cardIndex >= 0) {
            ArrayList<String> rightsideList = new ArrayList<String>();
            ArrayList<String> leftsideList = new ArrayList<String>();

            rightsideList.add(getLabel("BA_DCREQ_ACTDCCNF_DCNUM_LBL"));
            leftsideList.add(cardNumbers.get(cardIndex));

            rightsideList.add(getLabel("BA_DCREQ_RLCCNF_NAME_LBL"));
            leftsideList.add(cardNames.get(cardIndex));

            rightsideList.add(getLabel("BA_DCREQ_WLC_REQUESTTYPE_LBL"));
            leftsideList.add(getLabel("BA_DCREQ_WLC_REQTYPE_ADD_LBL"));

            rightsideList.add(getLabel("BA_DCREQ_WLC_STARTDATE_LBL"));
            leftsideList.add(DateFormatter.format(fromDate, "dd MMM yyyy"));

            rightsideList.add(getLabel("BA_DCREQ_WLC_ENDDATE_LBL"));
            leftsideList.add(DateFormatter.format(toDate, "dd MMM yyyy"));

            confirmIntent = new Intent(DebitCardRequestsScreen.this, DebitCardRequestsConfirmScreen.class);
            confirmIntent.putExtra("FROM_DATE_SELECTED", "" + fromDate.getTimeInMillis());
            confirmIntent.putExtra("TO_DATE_SELECTED", "" + toDate.getTimeInMillis());
            confirmIntent.putExtra("DEBIT_CARD_PAGE_HEADER", getLabel("BA_DCREQ_WLC_HEADING"));
            confirmIntent.putStringArrayListExtra("DebitCardWhiteListAddKeyArray", rightsideList);
            confirmIntent.putStringArrayListExtra("DebitCardWhiteListAddValueArray", leftsideList);
            startActivityForResult(confirmIntent, 1);
        }
    }

    /**
     * Builds the whitelist removal confirmation from the selected card, with no dates attached.
     */
    private void confirmWhiteListRemove() {
        int cardIndex = cardDrum.getSelectedIndex();
        if (cardIndex >= 0) {
            ArrayList<String> rightsideList = new ArrayList<String>();
            ArrayList<String> leftsideList = new ArrayList<String>();

            rightsideList.add(getLabel("BA_DCREQ_ACTDCCNF_DCNUM_LBL"));
            leftsideList.add(cardNumbers.get(cardIndex));

            rightsideList.add(getLabel("BA_DCREQ_RLCCNF_NAME_LBL"));
            leftsideList.add(cardNames.get(cardIndex));

            rightsideList.add(getLabel("BA_DCREQ_WLC_REQUESTTYPE_LBL"));
            leftsideList.add(getLabel("BA_DCREQ_WLC_REQTYPE_REMOVAL_LBL"));

            confirmIntent = new Intent(DebitCardRequestsScreen.this, DebitCardRequestsConfirmScreen.class);
            confirmIntent.putExtra("DEBIT_CARD_PAGE_HEADER", getLabel("BA_DCREQ_WLC_HEADING"));
            confirmIntent.putStringArrayListExtra("DebitCardWhiteListRmvKeyArray", rightsideList);
            confirmIntent.putStringArrayListExtra("DebitCardWhiteListRmvValueArray", leftsideList);
            startActivityForResult(confirmIntent, 1);
        }
    }

    /**
     * Splits the card's stored range into "dd", "MMM" and "yyyy" strings for the six date texts.
     * Only the texts change; fromDate and toDate keep their values.
     */
    private void showCardDates(CardList list) {
        String fromDay = DateFormatter.format(list.getFromDate(), "dd");
        String fromMonth = DateFormatter.format(list.getFromDate(), "MMM");
        String fromYear = DateFormatter.format(list.getFromDate(), "yyyy");
        String toDay = DateFormatter.format(list.getToDate(), "dd");
        String toMonth = DateFormatter.format(list.getToDate(), "MMM");
        String toYear = DateFormatter.format(list.getToDate(), "yyyy");
        setDateFields(fromDay, fromMonth, fromYear, toDay, toMonth, toYear);
    }

    private void setDateFields(String fromDay,String fromMonth,String fromYear,String toDay, String toMonth,String toYear) {
        fromYearText.setText(" ");
        fromDayText.setText(" ");
        fromMonthText.setText(" ");
        fromYearText.setText(fromYear);
        fromDayText.setText(fromDay);
        fromMonthText.setText(fromMonth);

        toYearText.setText(" ");
        toMonthText.setText(" ");
        toDayText.setText(" ");
        toYearText.setText(toYear);
        toDayText.setText(toDay);
        toMonthText.setText(toMonth);
    }

    /**
     * Opens the switch confirmation only when the chosen account differs from the current primary;
     * choosing the primary itself shows an error. The old primary goes out as COMMONACCNO.
     */
    private void confirmPrimaryAccountSwitch() {
        int dcIndex = dcDrum.getSelectedIndex();
        int accountIndex = accountDrum.getSelectedIndex();
        if (dcIndex >= 0 && accountIndex >= 0) {
            // If the DC has no primary account, primaryAccount is null, this equals check is false
            // and any account can be submitted.
            if (accountNumbers.get(accountIndex).equals(primaryAccount)) {
                MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_DCREQ_PRIMARY_ACC_ERROR_MSG"), getLabel("KMB_OK"));
            } else {
                ArrayList<String> rightsideList = new ArrayList<String>();
                ArrayList<String> leftsideList = new ArrayList<String>();

                rightsideList.add(getLabel("BA_DCREQ_SPACNF_NAME_LBL"));
                leftsideList.add(dcNames.get(dcIndex));

                rightsideList.add(getLabel("BA_DCREQ_SPACNF_DCNUM_LBL"));
                leftsideList.add(dcNumbers.get(dcIndex));

                rightsideList.add(getLabel("BA_DCREQ_SPACNF_EXISTING_PRIMARY_ACC_LBL"));
                leftsideList.add(primaryAccount);

                rightsideList.add(getLabel("BA_DCREQ_SPACNF_NEW_ACC_LBL"));
                leftsideList.add(accountNumbers.get(accountIndex));

                confirmIntent = new Intent(DebitCardRequestsScreen.this, DebitCardRequestsConfirmScreen.class);
                confirmIntent.putExtra("DEBIT_CARD_PAGE_HEADER", getLabel("BA_DCREQ_SWITCH_PRIMARY_ACCOUNT_SEG_LBL"));
                confirmIntent.putExtra("COMMONACCNO", primaryAccount);
                confirmIntent.putStringArrayListExtra("DebitCardPrimaryKeyArray", rightsideList);
                confirmIntent.putStringArrayListExtra("DebitCardPrimaryValueArray", leftsideList);
                startActivityForResult(confirmIntent, 1);
            }
        }
    }

    /**
     * Sends the selected DC's name and number for activation, with its primary account as
     * COMMONACCNO, which may be null.
     */
    private void confirmActivate() {
        int dcIndex = dcDrum.getSelectedIndex();
        if (dcIndex >= 0) {
            ArrayList<String> rightsideList = new ArrayList<String>();
            ArrayList<String> leftsideList = new ArrayList<String>();

            rightsideList.add(getLabel("BA_DCREQ_ACTDCCNF_NAME_LBL"));
            leftsideList.add(dcNames.get(dcIndex));

            rightsideList.add(getLabel("BA_DCREQ_ACTDCCNF_DCNUM_LBL"));
            leftsideList.add(dcNumbers.get(dcIndex));

            confirmIntent = new Intent(this, DebitCardRequestsConfirmScreen.class);
            confirmIntent.putExtra("DEBIT_CARD_PAGE_HEADER", getLabel("BA_DCREQ_HEADING_LBL"));
            confirmIntent.putExtra("COMMONACCNO", primaryAccount);
            confirmIntent.putStringArrayListExtra("DebitCardActivateKeyArray", rightsideList);
            confirmIntent.putStringArrayListExtra("DebitCardActivateValueArray", leftsideList);
            startActivityForResult(confirmIntent, 1);
        }
    }

    /**
     * Needs a recorded loss reason. The replacement box sets the "Yes" or "No" row, and when it is
     * checked it also adds the "commonmsg" extra.
     */
    private void confirmLossReport() {
        if (!lossStatus.equalsIgnoreCase("")) {
            int dcIndex = dcDrum.getSelectedIndex();
            if (dcIndex >= 0) {
                String replacementString = "No";
                if (replacementCheckBox.isChecked())
                    replacementString = "Yes";

                ArrayList<String> rightsideList = new ArrayList<String>();
                ArrayList<String> leftsideList = new ArrayList<String>();

                rightsideList.add(getLabel("BA_DCREQ_RLCCNF_NAME_LBL"));
                leftsideList.add(dcNames.get(dcIndex));

                rightsideList.add(getLabel("BA_DCREQ_RLCCNF_DC_NUMBER_LBL"));
                leftsideList.add(dcNumbers.get(dcIndex));

                rightsideList.add(getLabel("BA_DCREQ_RLCCNF_DC_STATUS_LBL"));
                leftsideList.add(lossStatus);

                rightsideList.add(getLabel("BA_DCREQ_RLCCNF_REPREQ_LBL"));
                leftsideList.add(replacementString);

                confirmIntent = new Intent(this, DebitCardRequestsConfirmScreen.class);
                confirmIntent.putExtra("DEBIT_CARD_PAGE_HEADER", getLabel("BA_DCREQ_REPORT_LOSS_OF_CARD_SEG_LBL"));
                confirmIntent.putExtra("COMMONACCNO", primaryAccount);
                if (replacementCheckBox.isChecked())
                    confirmIntent.putExtra("commonmsg", getLabel("BA_DCREQ_RLCCNF_REPLACE_REQ_MSG"));
                confirmIntent.putStringArrayListExtra("DebitCardLossKeyArray", rightsideList);
                confirmIntent.putStringArrayListExtra("DebitCardLossValueArray", leftsideList);
                startActivityForResult(confirmIntent, 1);
            }
        }
    }

    /**
     * Dispatches on service name and group, ignoring case. A response that fails to cast or
     * populate is only logged, and the screen keeps its previous lists.
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        if (jsonResponse.getServiceName().equalsIgnoreCase("DCList") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                dcList = ((BankingDCListResponse) jsonResponse.getResponse()).getDCList();
                populateDcList();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (jsonResponse.getServiceName().equalsIgnoreCase("GetCardList") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                cardList = ((BankingGetCardListResponse) jsonResponse.getResponse()).getCardList();
                populateCardList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Indices follow the order in populateGrid: 0 goes to the lost card menu with the last confirm
     * intent, and 1 opens the contact screen.
     */
    @Override
    public void onMenuItemSelected(int index) {
        super.onMenuItemSelected(index);
        if (index == 0) {
            navigateToMenu2("CCLOSTORDMGD", confirmIntent);
        }
        if (index == 1) {
            startScreen(ContactUsScreen.class);
        }

    }

    /**
     * Only the confirm PIN field submits on done, which ties the keyboard action to
     * submitPinChange.
     */
    @Override
    protected void onDoneAction(KMBEditText view) {
        if (view == confirmPinEdit) {
            submitPinChange();
        }
    }

    /**
     * Accepts a "MM/YYYY" pick unless it falls in the current year before the current month. For
     * example, with the current month 3, "02" in the current year is rejected and the stored
     * expiry is cleared, while "02" in any later year is accepted and becomes the button text.
     * Earlier years never reach this check because the picker starts at the current year.
     */
    @Override
    public void onMonthYearSelected(String msg) {

        String date[] = msg.split("/");
        expiryMonth = date[0];
        expiryYear = date[1];
        int currentYear = nowCalendar.get(Calendar.YEAR);
        int currentMonth = nowCalendar.get(Calendar.MONTH) + 1;
        int month = Integer.parseInt(date[0]);
        int year = Integer.parseInt(date[1]);

        if (month < currentMonth && currentYear == year) {
            expiryMonth = "";
            expiryYear = "";
            MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("CCBALTFR_ERROR_SELECT_EXPIRY"), getLabel("KMB_OK"));
        } else {
            expiryDisplay = monthNames2[month - 1] + " " + expiryYear;
            expiryButton.setText(msg);
        }
    }

    /**
     * Result code 60 from the confirm screen clears the PIN and CVV inputs, moves to the "DCREQ"
     * menu and closes this screen; any other result goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 60) {
            resetCvvFields();
            Intent intent = new Intent();
            this.navigateToMenu2("DCREQ", intent);
            this.finish();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

}
