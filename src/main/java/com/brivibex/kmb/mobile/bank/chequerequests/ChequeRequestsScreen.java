/*
 * Lets a user pick one of their accounts and then either check a cheque's status, ask for a new
 * cheque book, or stop one cheque or a range of cheques. onCreate binds the views, wires the
 * buttons and tabs, and then starts an account overview fetch. That reply comes back through
 * onResponseValid, which fills four parallel lists indexed like the account drum and builds
 * leaf-count buttons for the selected account's product type. Status enquiries go straight to
 * ChequeService, and their reply also returns through onResponseValid. Book and stop requests are
 * gathered as parallel key and value lists and handed to ChequeRequestsConfirmScreen, with the
 * visible tab layout deciding what the shared center button submits.
 */
package com.brivibex.kmb.mobile.bank.chequerequests;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.cheque.ChequeService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankingchqstatusinq.BankingChqStatusInqResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is its own click listener for the center and find-status buttons, and it is the
 * TabSelectionListener given to the account drum, so drum selections arrive in onItemSelected2.
 */
public class ChequeRequestsScreen extends MoreMenuActivity implements OnClickListener, TabSelectionListener {

	private KMBButton				statusButton;
	private KMBButton				requestButton;
	private KMBButton				stopButton;
	private KMBButton				leftButton;
	private KMBButton				rightButton;
	private KMBButton				centerButton;
	private KMBButton				findStatusButton;
	private KMBEditText				chqFromTextBox;
	private KMBEditText				chqToTextBox;
	private KMBEditText				chqNoTextBox;
	private KMBTextView				chqFromView;
	private KMBTextView				chqToView;
	private KMBTextView				chqNoView;
	private KMBTextView				holderNameView;
	private KMBTextView				userNameView;
	private KMBTextView				currentStatusView;
	private LinearLayout			statusEnquiryLayout;
	private LinearLayout			bookRequestLayout;
	private LinearLayout			stopChequeLayout;
	private LinearLayout			dynamicButtonLayout;
	private LinearLayout			statusLayout;
	private LinearLayout			bottomLayout;
	private HorizontalScrollView	scrollView;
	/**
	 * These hold the trimmed stop-cheque inputs; submitStopRequest resets both to empty before
	 * reading them so values from an earlier attempt do not carry over.
	 */
	private String					fromChqNo;
	private String					toChqNo;
	/**
	 * Last trimmed cheque number sent for a status enquiry.
	 */
	private String					chqNo;
	/**
	 * Text of the focused leaf button, written by each leaf style's reset; while it is empty a
	 * book request returns without opening the confirm screen.
	 */
	private String					selectedLeafNo			= "";
	private ButtonStyle				statusTab;
	private ButtonStyle				requestTab;
	private ButtonStyle				stopTab;
	/**
	 * Holds the three tab styles in the order status, request, stop, so index 0, 1 and 2 name
	 * those tabs.
	 */
	private ButtonFocusManager		tabGroup;
	/**
	 * Replaced on every renderLeafButtons call, so it always refers to the current row of leaf
	 * buttons.
	 */
	private ButtonFocusManager		leafTabs;
	/**
	 * Shared by submitStopRequest, for the confirm screen, and by buildAccountIntent, for menu
	 * navigation; each call overwrites the other's intent.
	 */
	private Intent					confirmIntent;
	private ChequeService			chequeStatusService;
	/**
	 * Labels in the order onMenuItemSelected relies on: index 0 is account overview, 1 account
	 * activity, 2 contact us.
	 */
	private ArrayList<String>		menuKeys				= new ArrayList<String>();
	private HorizontalTabSelector	accountDrum;
	private MSFHorizontalScrollView	accountScroll;
	private AccountOverviewFetcher	accountOverviewController;
	/**
	 * Filled together with accountShortNames, productTypes and fullNames in showAccounts, so the
	 * drum's selected index addresses the same account in each list.
	 */
	private ArrayList<String>		accountNumbers;
	private ArrayList<String>		accountShortNames;
	private ArrayList<String>		productTypes			= new ArrayList<String>();
	private ArrayList<String>		fullNames				= new ArrayList<String>();
	/**
	 * Stays null until the overview reply arrives; the request and stop tab resets check it before
	 * reading fullNames.
	 */
	private BankingAccountOverviewResponse	accountOverviewResponse;
	/**
	 * Leaf counts offered for Savings and Current accounts, loaded from config in setupComponents.
	 */
	private ArrayList<String> savingsLeaves				= new ArrayList<String>();
	private ArrayList<String> currentLeaves				= new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// bindViews must run first because setupComponents and setupSegmentTabs use the views it
		// looks up, and loadAccounts comes last so the drum and fetcher exist before any reply is
		// handled.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("SR_CHEQUE_REQUESTS");
		bindViews();
		setupComponents();
		setupSegmentTabs();
		loadAccounts();
	}

	private void bindViews() {
		// The screen's own layout is inflated before the lookups below, which read their ids from
		// it.
		inflateLayout(R.layout.chequerequest);
		addMenuKeys();
		// setupMenu receives the labels in the order addMenuKeys added them, which is the order
		// onMenuItemSelected's indexes assume.
		setupMenu(menuKeys, null);

		accountScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

		statusButton = (KMBButton) findViewById(R.id.chqStatusBtn);
		requestButton = (KMBButton) findViewById(R.id.chqRequestBtn);
		stopButton = (KMBButton) findViewById(R.id.chqStopBtn);
		statusEnquiryLayout = (LinearLayout) findViewById(R.id.chqStatusEnquityLayout);
		findStatusButton = (KMBButton) findViewById(R.id.BA_CQREQ_FIND_STATUS_BTN);
		chqNoView = (KMBTextView) findViewById(R.id.BA_CQREQ_CHQ_NO);
		chqNoTextBox = (KMBEditText) findViewById(R.id.BA_CQREQ_CHQ_NO_TEXTBOX);
		currentStatusView = (KMBTextView) findViewById(R.id.chqCurrentStatus);
		statusLayout = (LinearLayout) findViewById(R.id.chqStatusLayout);
		chqFromTextBox = (KMBEditText) findViewById(R.id.BA_CQREQ_CHQ_NO_FRM_TEXTBOX);
		chqToTextBox = (KMBEditText) findViewById(R.id.BA_CQREQ_CHQ_NO_TO_TEXTBOX);
		userNameView = (KMBTextView) findViewById(R.id.chqUserName);
		scrollView = (HorizontalScrollView) findViewById(R.id.horScroll);
		bookRequestLayout = (LinearLayout) findViewById(R.id.chqBookRequestLayout);
		stopChequeLayout = (LinearLayout) findViewById(R.id.chqStopChequeLayout);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
		dynamicButtonLayout = (LinearLayout) findViewById(R.id.dynamicButtonLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		holderNameView = (KMBTextView) findViewById(R.id.holderName);
		chqFromView = (KMBTextView) findViewById(R.id.chqueFrom);
		chqToView = (KMBTextView) findViewById(R.id.chqueTo);
		scrollView.setHorizontalScrollBarEnabled(false);

	}

	private void addMenuKeys() {
		menuKeys.add(getLabel("ACCOVR"));
		menuKeys.add(getLabel("ACCACT"));
		menuKeys.add(getLabel("MORE_CONTACTUS"));
	}

	private void setupComponents() {
		setTitleText(getLabel("BA_CQREQ_LABEL"));
		accountOverviewController = new AccountOverviewFetcher(this, helper);
		// The drum reports each selection back to this activity through onItemSelected2.
		accountDrum = new HorizontalTabSelector(this, accountScroll, this);
		accountNumbers = new ArrayList();
		accountShortNames = new ArrayList();
		chequeStatusService = new ChequeService(activityContext, helper);
		findStatusButton.setOnClickListener(this);

		rightButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.GONE);
		centerButton.setVisibility(View.VISIBLE);
		centerButton.setOnClickListener(this);
		centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		centerButton.setTextColor(getResources().getColor(com.brivibex.kmb.R.drawable.btn_textcolor));

		centerButton.setPadding(0, 6, 0, 6);

		chqFromView.setText(getLabel("BA_CQREQ_CHQ_NO_FRM"));
		chqToView.setText(getLabel("BA_CQREQ_CHQ_NO_TO"));
		// Both lists are cleared here and then replaced by the config reads below; if a read
		// throws, that list stays empty and renderLeafButtons adds no buttons for that product
		// type.
		savingsLeaves.clear();
		currentLeaves.clear();
		// Only the cheque-number box and the to box get a done action; onDoneAction maps them to
		// the enquiry and the submit.
		setDoneAction(chqNoTextBox);
		setDoneAction(chqToTextBox);

		chqNoView.setText(getLabel("BA_CQREQ_CHQ_NO"));
		accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		try {
			savingsLeaves =  ((ArrayList<String>) MSFConfig.getConfigList(activityContext, "app/config/SAV_CHQ_LEAF"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			currentLeaves =  ((ArrayList<String>) MSFConfig.getConfigList(activityContext, "app/config/CURR_CHQ_LEAF"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadAccounts() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		// The accounts are not returned here; they arrive later in onResponseValid as service
		// AccountOverview, group Banking.
		accountOverviewController.fetchOverview(getCrn2(), null, "INR", "CACHE_ACCOVR_TYPE_INR");

	}

	private void showAccounts(final List<AccountList> mAccounts) {
		// Each drum label is the product type and the account number on two lines.
		ArrayList<String> asciList = new ArrayList<String>();
		// All four lists are cleared and refilled in one loop so their indexes stay aligned with
		// the drum items; a second overview reply replaces the data rather than appending to it.
		accountNumbers.clear();
		accountShortNames.clear();
		productTypes.clear();
		fullNames.clear();
		for (int i = 0; i < mAccounts.size(); i++) {
			AccountList account = mAccounts.get(i);
			asciList.add(account.getProductType() + "\n" + account.getApac());
			productTypes.add(account.getProductType());
			accountNumbers.add(account.getApac());
			accountShortNames.add(account.getShortName());
			fullNames.add(account.getFullNames());
		}
		accountDrum.setItems(asciList);
		// The lists are read only for a non-negative selected index; otherwise the names and leaf
		// buttons are left untouched.
		int index = accountDrum.getSelectedIndex();
		if (index >= 0) {
			holderNameView.setText(fullNames.get(index));
			userNameView.setText(fullNames.get(index));
			loadLeavesForType(index);
		}
	}

	private void setupSegmentTabs() {
		// Status tab: hides the bottom bar, shows only the enquiry form and clears the previous
		// cheque number; statusLayout is INVISIBLE rather than GONE, so it keeps its space until a
		// status arrives.
		statusTab = new ButtonStyle(statusButton) {
			@Override
			public void reset() {
				bottomLayout.setVisibility(View.GONE);
				statusEnquiryLayout.setVisibility(View.VISIBLE);
				bookRequestLayout.setVisibility(View.GONE);
				stopChequeLayout.setVisibility(View.GONE);
				statusLayout.setVisibility(View.INVISIBLE);
				chqNoTextBox.setText("");
			}
		};
		statusTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		statusTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		statusTab.setNormalTextColor(Color.BLACK);
		statusTab.setFocusTextColor(Color.WHITE);
		statusTab.setPadding(getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_l_text_padding), getResources()
			.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_t_text_padding), getResources().getDimensionPixelSize(
			com.brivibex.kmb.R.dimen.segment_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_b_text_padding));

		// Request tab: shows the bottom bar and cheque book form, labels the center button for a
		// book request and refreshes the holder name for the selected account.
		requestTab = new ButtonStyle(requestButton) {
			@Override
			public void reset() {
				bottomLayout.setVisibility(View.VISIBLE);
				statusEnquiryLayout.setVisibility(View.GONE);
				bookRequestLayout.setVisibility(View.VISIBLE);
				stopChequeLayout.setVisibility(View.GONE);
				centerButton.setText(getLabel("BA_CQREQ_REQ_CHQ_BOOK_BTN"));
				// Tabs are selected in onCreate before the overview arrives, so fullNames is still
				// empty then; these checks keep reset from indexing it.
				if (accountOverviewResponse != null && accountDrum.getSelectedIndex() >= 0) {
					holderNameView.setText(fullNames.get(accountDrum.getSelectedIndex()));
				}
			}
		};
		requestTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		requestTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		requestTab.setNormalTextColor(Color.BLACK);
		requestTab.setFocusTextColor(Color.WHITE);
		requestTab.setPadding(getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_l_text_padding), getResources()
			.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_t_text_padding), getResources().getDimensionPixelSize(
			com.brivibex.kmb.R.dimen.segment_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_b_text_padding));

		// Stop tab: shows the bottom bar and stop form, labels the center button for a stop
		// request and refreshes the user name for the selected account.
		stopTab = new ButtonStyle(stopButton) {
			@Override
			public void reset() {
				bottomLayout.setVisibility(View.VISIBLE);
				statusEnquiryLayout.setVisibility(View.GONE);
				bookRequestLayout.setVisibility(View.GONE);
				stopChequeLayout.setVisibility(View.VISIBLE);
				centerButton.setText(getLabel("BA_CQREQ_REQ_STOP_CHQ_BTN"));
				if (accountOverviewResponse != null && accountDrum.getSelectedIndex() >= 0) {
					userNameView.setText(fullNames.get(accountDrum.getSelectedIndex()).toString());

				}

			}
		};
		stopTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		stopTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		stopTab.setNormalTextColor(Color.BLACK);
		stopTab.setFocusTextColor(Color.WHITE);
		stopTab.setPadding(getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_l_text_padding), getResources()
			.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_t_text_padding), getResources().getDimensionPixelSize(
			com.brivibex.kmb.R.dimen.segment_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_b_text_padding));

		// The array order fixes the indexes used below: 0 is status, 1 is request, 2 is stop.
		ButtonStyle[] styles = { statusTab, requestTab, stopTab };
		/* So that only one is displayed at a time. */
		tabGroup = new ButtonFocusManager(styles);
		// A launch with FROM_MYKOTAK_NAV true opens the status tab; any other launch, including
		// one without the extra, opens the request tab.
		if (getIntent().getBooleanExtra("FROM_MYKOTAK_NAV", false)) {
			this.tabGroup.selectIndex(0);
		} else {
			this.tabGroup.selectIndex(1);
		}
	}

	/**
	 * Only the product types Current and Savings, matched ignoring case, redraw the leaf buttons;
	 * any other type leaves the previous buttons and selectedLeafNo as they were.
	 */
	private void loadLeavesForType(int index) {

		if(productTypes.get(index).toString().equalsIgnoreCase("Current")) {
			renderLeafButtons(currentLeaves);
		}
		else if(productTypes.get(index).toString().equalsIgnoreCase("Savings")) {
			renderLeafButtons(savingsLeaves);
		}

	}

	private void renderLeafButtons(ArrayList<String> leavesArray) {
		// Old buttons are removed first so a redraw for a new account does not add to the previous
		// set.
		dynamicButtonLayout.removeAllViews();
		// A null list leaves the row empty and keeps the previous leafTabs.
		if (leavesArray != null) {
			final int len = leavesArray.size();
			final KMBButton[] buttons = new KMBButton[len];
			ButtonStyle[] buttonStyles = new ButtonStyle[len];
			for (int i = 0; i < len; i++) {
				buttons[i] = new KMBButton(this);
				buttons[i].setText(leavesArray.get(i));
				// Each style's reset reads the manager's selected index instead of its own i, so
				// the focused button, whichever it is, writes its text into selectedLeafNo.
				buttonStyles[i] = new ButtonStyle(buttons[i]) {
					@Override
					public void reset() {
						selectedLeafNo = buttons[leafTabs.getSelectedIndex()].getText().toString();
					}
				};

				buttons[i].setTextSize(14f);
				buttonStyles[i].setNormalTextColor(Color.BLACK);
				buttonStyles[i].setFocusTextColor(Color.WHITE);
				buttonStyles[i].setPadding(getResources()
					.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_l_text_large_padding), getResources()
					.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_t_text_padding), getResources()
					.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_r_text_large_padding), getResources()
					.getDimensionPixelSize(com.brivibex.kmb.R.dimen.segment_b_text_padding));

				// The backgrounds form one segmented bar: a single leaf uses the center shape;
				// otherwise the first gets the left cap, the last the right cap and the rest the
				// center, so three leaves give left, center, right.
				if (len == 1) {
					buttonStyles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
					buttonStyles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
				} else if (i == 0) {
					buttonStyles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
					buttonStyles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
				} else if (i == len - 1) {
					buttonStyles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
					buttonStyles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
				} else {
					buttonStyles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
					buttonStyles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
				}
				
				// A width of FILL_PARENT with weight 1 makes the leaf buttons share the row
				// equally.
				buttons[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				
				dynamicButtonLayout.addView(buttons[i]);

			}
			leafTabs = new ButtonFocusManager(buttonStyles);
			// The first leaf is focused on every redraw.
			leafTabs.selectIndex(0);

		}
	}

	/***********************************************************************************************
	 * Callbacks from fetcher
	 **********************************************************************************************/
	@Override
	public void onResponseValid(final Object obj) {
		super.onResponseValid(obj);

		JSONResponse result = (JSONResponse) obj;
		// Replies are told apart by service name and group, both compared ignoring case; a reply
		// matching neither pair gets only the super call above.
		if (((JSONResponse) obj).getServiceName().equalsIgnoreCase("AccountOverview")
			&& ((JSONResponse) obj).getServiceGroup().equalsIgnoreCase("Banking")) {
			// Any exception here is only logged, and the drum and lists keep whatever they held
			// when it was thrown.
			try {
				accountOverviewResponse = (BankingAccountOverviewResponse) result.getResponse();
				showAccounts(accountOverviewResponse.getAccountList());
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else if (((JSONResponse) obj).getServiceName().equalsIgnoreCase("ChqStatusInq")
			&& ((JSONResponse) obj).getServiceGroup().equalsIgnoreCase("Banking")) {

			try {
				BankingChqStatusInqResponse chequeStatusResponse = (BankingChqStatusInqResponse) result
					.getResponse();
				String value = chequeStatusResponse.getChqStatus();
				// A null or empty status shows nothing, so statusLayout stays INVISIBLE as
				// submitStatusEnquiry left it. Pending is colored orange, Cleared green and
				// rejected red, all ignoring case; any other status keeps the color the view last
				// had.
				if (value != null && !value.equalsIgnoreCase("")) {
					statusLayout.setVisibility(View.VISIBLE);
					if (value.equalsIgnoreCase("Pending")) {
						currentStatusView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.chq_status_orange));
					} else if (value.equalsIgnoreCase("Cleared")) {
						currentStatusView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.greencolor));
					} else if (value.equalsIgnoreCase("rejected")) {
						currentStatusView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.redcolor));
					}
					currentStatusView.setText(chequeStatusResponse.getChqStatus());

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***********************************************************************************************
	 * Callbacks for various user interactions
	 **********************************************************************************************/
	@Override
	public void onClick(final View v) {
		// The center button is shared by the request and stop tabs; submitStopRequest tells them
		// apart by checking which layout is visible.
		switch (v.getId()) {
		case R.id.commonCenterButton:
			submitStopRequest();
			break;
		case R.id.BA_CQREQ_FIND_STATUS_BTN:
			submitStatusEnquiry();
			break;

		}
	}

	@Override
	protected void onDoneAction(final KMBEditText editBox) {
		// Done on the cheque-number box runs the enquiry and done on the to box submits; the from
		// box has no done action.
		if (editBox == chqNoTextBox) {
			submitStatusEnquiry();
		} else if (editBox == chqToTextBox) {
			submitStopRequest();
		}
	}

	/***********************************************************************************************
	 * Actions
	 **********************************************************************************************/
	private void submitStatusEnquiry() {
		// Only a non-negative drum index is acted on, since it is used to read accountNumbers.
		int index = accountDrum.getSelectedIndex();
		if (index >= 0) {
			/* Validation of user inputs. */
			chqNo = chqNoTextBox.getText().toString().trim();
			// The earlier status is hidden before validation, so a refused input never leaves an
			// old result showing.
			statusLayout.setVisibility(View.INVISIBLE);
			if (isBlank(chqNo)) {
				MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BA_CQREQ_CHQ_EMPTY"), getLabel("KMB_OK"));
			} else if (isAmountNotPositive(chqNo)) {
				MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("BA_CQREQ_CHQ_VALID"), getLabel("KMB_OK"));
			} else {
				// The trimmed number is written back so the box shows exactly what is sent.
				chqNoTextBox.setText(chqNo);
				showProgressDialog(getLabel("BA_CQREQ_STATUS_ENQ_LD_MSG"), true);
				// The result comes back through onResponseValid as service ChqStatusInq.
				chequeStatusService.checkChequeStatus(chqNo, accountNumbers.get(index));
			}
		}
	}

	private void submitStopRequest() {
		fromChqNo = "";
		toChqNo = "";
		int index = accountDrum.getSelectedIndex();
		if (index >= 0) {
			// Passed as two string lists whose entries pair by index, so each add to keys needs a
			// matching add to values.
			ArrayList<String> keys = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();

			// The first pair uses the launching intent's MENU_KEY extra as the key, with an empty
			// value.
			keys.add(getIntent().getStringExtra("MENU_KEY"));
			values.add("");

			keys.add(getLabel("BA_CQREQ_CMF_NAME"));
			values.add(fullNames.get(index));

			keys.add(getLabel("BA_BLPAY_IP_ACC_NUMBER"));
			values.add(accountNumbers.get(index));

			// The visible layout selects the request type; with neither visible, as on the status
			// tab, only the menu key, name and account rows are sent.
			if (bookRequestLayout.getVisibility() == View.VISIBLE) {
				// When no leaf is selected, the method returns silently without showing a dialog.
				if (selectedLeafNo.equalsIgnoreCase("")) {
					return;
				} else {
					keys.add(getLabel("BA_CQREQ_CMF_NO_LEAVES"));
					values.add(selectedLeafNo);
				}
			} else if (stopChequeLayout.getVisibility() == View.VISIBLE) {
				/* Validation of user inputs. */
				boolean toValid = false;
				fromChqNo = chqFromTextBox.getText().toString().trim();
				toChqNo = chqToTextBox.getText().toString().trim();

				// A blank from number is refused whether or not a to number was typed.
				if (isBlank(fromChqNo) || (isBlank(fromChqNo) && !isBlank(toChqNo))) {
					MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("BA_CQREQ_CHQ_EMPTY"), getLabel("KMB_OK"));
					return;
				} else {
					// A from number alone means a single cheque, so toValid is set true and only
					// the from number is sent below.
					if (!isBlank(fromChqNo) && isBlank(toChqNo)) {
						toValid = true;
						if (isAmountNotPositive(fromChqNo)) {
							MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
								getLabel("BA_CQREQ_CHQ_VALID"), getLabel("KMB_OK"));
							return;
						}
					} else if (!isBlank(fromChqNo) && !isBlank(toChqNo)) {
						// With both numbers given, the from number is checked first and then the
						// pair is compared; isAmountBelow(toChqNo, fromChqNo) returning true
						// refuses the range with the from-less-than-to message.
						if (isAmountNotPositive(fromChqNo)) {
							MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
								getLabel("BA_CQREQ_CHQ_VALID"), getLabel("KMB_OK"));
							return;
						} else if (isAmountBelow(toChqNo, fromChqNo)) {
							MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
								getLabel("BA_CQREQ_CHQ_FROM_LESS_THAN_TO"), getLabel("KMB_OK"));
							return;
						}
					}

				}

				/* A range when a "to" number was given, otherwise a single cheque. */
				if (!toValid) {
					// A range is sent as one value: from 100 and to 105 give 100, the KMB_LOWER_TO
					// label, then 105, joined by single spaces.
					keys.add(getLabel("BA_CQREQ_CMF_CHQ_NOS"));
					values.add(fromChqNo + " " + getLabel("KMB_LOWER_TO") + " " + toChqNo);
				} else {
					keys.add(getLabel("BA_CQREQ_CMF_CHQ_NOS"));
					values.add(fromChqNo);
				}
			}

			confirmIntent = new Intent(this, ChequeRequestsConfirmScreen.class);
			confirmIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keys);
			confirmIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", values);
			// The confirm screen is started with request code 1, carrying both lists under the
			// CONFIRM_ extras.
			startActivityForResult(confirmIntent, 1);
		}
	}

	@Override
	public void onItemSelected2(final int position, final String title, final KMBTextView textView) {
		// A status shown for the previous account no longer applies, so it is hidden.
		statusLayout.setVisibility(View.INVISIBLE);
		// On every tab the leaf buttons are rebuilt for the new account's product type.
		if (stopChequeLayout.getVisibility() == View.VISIBLE) {
			userNameView.setText(fullNames.get(position).toString());
		} else {
			// position comes from the drum, whose items were built in the same order as fullNames,
			// so it indexes that list directly.
			holderNameView.setText(fullNames.get(position).toString());
		}
		loadLeavesForType(position);

	}

	@Override
	public void onMenuItemSelected(final int menuIndex) {
		super.onMenuItemSelected(menuIndex);
		// accountNumbers is set in setupComponents, so this check only matters for calls made
		// before onCreate has run.
		if (accountNumbers != null) {
			// The indexes follow addMenuKeys. Each branch builds an intent carrying the selected
			// account number, but contact us opens its screen through startScreen without that
			// intent.
			if (menuIndex == 0) {
				buildAccountIntent();
				navigateToMenu2("ACCOVR", confirmIntent);
			}
			if (menuIndex == 1) {
				buildAccountIntent();
				navigateToMenu2("ACCACT", confirmIntent);
			}
			if (menuIndex == 2) {
				buildAccountIntent();
				startScreen(ContactUsScreen.class);
			}
		}
	}

	private void buildAccountIntent() {
		confirmIntent = new Intent();
		// The index is the drum's current selection, so this reads accountNumbers for whichever
		// account is showing.
		int accountIndex = accountDrum.getSelectedIndex();
		confirmIntent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(accountIndex));
	}

}
