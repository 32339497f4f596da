/*
 * Lets the user pick a credit card and a card status, then opens the confirm screen for a loss
 * report. onCreate inflates the layout, wires a single centered submit button, reads the status
 * list from config, builds one tab button per status and then requests the card account summary
 * from cache. The summary reply fills the horizontal card selector with name-and-number labels and
 * a parallel list of card numbers. Selecting a status tab records it in selectedStatus and forces
 * the replacement box on. Submitting turns the selected card, status and replacement choice into
 * key and value rows for CCLossOfCardConfirmScreen.
 */
package com.brivibex.kmb.mobile.creditcard.reportlosscard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CCLossOfCardScreen extends MoreMenuActivity implements View.OnClickListener, TabSelectionListener {

   private CheckBox replacementCheckBox;
   /**
    * Holds the text of the last selected status tab; only the tab style's reset callback writes
    * it.
    */
   private String selectedStatus;
   /**
    * Short name sent with the report; it is taken from the first account when the list loads and
    * from the tapped account on selection.
    */
   private String ccShortName;
   /**
    * Focus manager over the status tabs, whose selected index picks the status text.
    */
   private ButtonFocusManager statusDrumController;
   private List<CcAccountList> ccAccounts;
   /**
    * Card index the selector scrolls to once accounts load; nothing in this class assigns it, so
    * it holds its default of 0.
    */
   private int accountIndex;
   private MSFHorizontalScrollView accountScrollView;
   private HorizontalTabSelector accountDrum;
   private LinearLayout buttonContainer;
   private KMBButton rightButton;
   private KMBButton leftButton;
   private KMBButton centerButton;
   private AccountSummaryTask accountSummaryLoader;
   private ArrayList<String> headingLabels;
   /**
    * Status labels read from config, or null when reading them failed.
    */
   private ArrayList<String> statusOptions;
   /**
    * Card numbers in the same order as the selector items, so a selector index reads the matching
    * number.
    */
   private ArrayList<String> cardNumbers;


   public CCLossOfCardScreen() {
      this.headingLabels = new ArrayList();
      this.statusOptions = new ArrayList();
      this.cardNumbers = new ArrayList();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.base_layout);
      this.setMenuKey("CC_LOSS_OF_CARD");
      this.initViews();
      this.setupViews();
      // This must run after setupViews, which loads statusOptions from config. If that load
      // throws, statusOptions is set to null and the built-in statuses are used.
      this.buildStatusButtons(this.statusOptions);
      this.loadAccounts();
   }

   private void initViews() {
      this.inflateLayout(R.layout.cclossofcard);
      this.accountScrollView = (MSFHorizontalScrollView)this.findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
      this.leftButton = (KMBButton)this.findViewById(R.id.commonLeftButton);
      this.rightButton = (KMBButton)this.findViewById(R.id.commonRightButton);
      this.centerButton = (KMBButton)this.findViewById(R.id.commonCenterButton);
      this.replacementCheckBox = (CheckBox)this.findViewById(R.id.CCLOST_REPLACEMENT_CHKBOX);
      this.buttonContainer = (LinearLayout)this.findViewById(R.id.CCLossCardLayout);
      this.replacementCheckBox = (CheckBox)this.findViewById(R.id.CCLOST_REPLACEMENT_CHKBOX);
      this.buttonContainer = (LinearLayout)this.findViewById(R.id.CCLossCardLayout);
      this.addMenuLabels();
      // The menu gets two entries in this order; onMenuItemSelected maps index 0 to the DCREQ menu
      // and index 1 to ContactUsScreen.
      this.setupMenu(this.headingLabels, null);
   }

   private void addMenuLabels() {
      this.headingLabels.add(this.getLabel("BA_DCREQ_RLODC_HEADING_LBL"));
      this.headingLabels.add(this.getLabel("MORE_CONTACT_US"));
   }

   private void setupViews() {
      this.accountSummaryLoader = new AccountSummaryTask(this, this.helper);
      // Only the center button is shown, and it acts as the submit button.
      this.rightButton.setVisibility(View.GONE);
      this.leftButton.setVisibility(View.GONE);
      this.centerButton.setVisibility(View.VISIBLE);
      this.centerButton.setOnClickListener(this);
      this.centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
      this.centerButton.setTextColor(this.getResources().getColor(com.brivibex.kmb.R.drawable.btn_textcolor));
      this.centerButton.setPadding(0, 6, 0, 6);
      this.setTitleText(this.getLabel("CCLOST_HEADING"));
      this.centerButton.setText(this.getLabel("CCLOST_SUBMIT_REPORT_BTN"));
      this.centerButton.setOnClickListener(this);
      this.accountDrum = new HorizontalTabSelector(this, this.accountScrollView, this);

      try {
         // The result is cast without a check, so a value of another type throws here and falls to
         // the null path as well.
         this.statusOptions = (ArrayList)MSFConfig.getConfigByPath(this.activityContext, "app/config/CREDIT_CARD_STATUS");
      } catch (Exception e) {
         e.printStackTrace();
         this.statusOptions = null;
      }

      this.accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
   }

   private void buildStatusButtons(ArrayList<String> statuses) {
      // Clearing the container first means a repeat call replaces the tabs instead of adding to
      // them.
      this.buttonContainer.removeAllViews();
      this.statusOptions = new ArrayList();
      // Fall back to the built-in statuses when none are configured
      if(statuses == null) {
         statuses = new ArrayList();
         statuses.add("Stolen");
         statuses.add("Damaged");
         statuses.add("Lost");
      }

      int count = statuses.size();
      KMBButton[] buttons = new KMBButton[count];
      ButtonStyle[] styles = new ButtonStyle[count];

      for(int i = 0; i < count; ++i) {
         buttons[i] = new KMBButton(this);
         buttons[i].setText(statuses.get(i));
         // reset reads statusDrumController, which is assigned only after this loop. It also
         // indexes the buttons array captured here.
         styles[i] = new ButtonStyle(buttons[i]) {
            @Override
            public void reset() {
               // Remember the chosen status; a replacement card is always requested
               CCLossOfCardScreen.this.selectedStatus = buttons[CCLossOfCardScreen.this.statusDrumController.getSelectedIndex()].getText().toString();
               CCLossOfCardScreen.this.replacementCheckBox.setChecked(true);
               CCLossOfCardScreen.this.replacementCheckBox.setEnabled(false);
            }
         };
         buttons[i].setTextSize(14.0F);
         styles[i].setNormalTextColor(Color.BLACK);
         styles[i].setFocusTextColor(Color.WHITE);
         styles[i].setPadding(10, 5, 10, 5);
         // The background shape depends on position. A single tab uses the center shape; otherwise
         // the first tab gets the left cap, the last gets the right cap, and any between get the
         // center shape. With three statuses this gives left, center, right.
         if(count == 1) {
            styles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
            styles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
         } else if(i == 0) {
            styles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
            styles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
         } else if(i == count - 1) {
            styles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
            styles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
         } else {
            styles[i].setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
            styles[i].setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
         }

         // -2 is LayoutParams.WRAP_CONTENT for both width and height.
         buttons[i].setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         this.buttonContainer.addView(buttons[i]);
      }

      this.statusDrumController = new ButtonFocusManager(styles);
      this.statusDrumController.selectIndex(0);
   }

   private void loadAccounts() {
      this.showProgressDialog(this.getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
      // Loads through the cache key "CACHE_CCACCSUM"; the reply arrives in onResponseValid, which
      // fills the card selector.
      this.accountSummaryLoader.loadSummaryByCache(this.getCrn2(), "CACHE_CCACCSUM");
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.commonCenterButton:
         this.submitReport();
         return;
      default:
      }
   }

   private void submitReport() {
      // With a negative selector index the tap has no effect.
      int selectedIndex = this.accountDrum.getSelectedIndex();
      if(selectedIndex >= 0) {
         String replacement;
         Intent intent;
         if(this.replacementCheckBox.isChecked()) {
            replacement = "Yes";
         } else {
            replacement = "No";
         }

         ArrayList<String> keys = new ArrayList();
         ArrayList values = new ArrayList();
         keys.add(this.getLabel("CCLOST_CCNUMBER_LBL"));
         values.add(this.cardNumbers.get(selectedIndex));
         // Only "Damaged", in any letter case, is displayed as is; every other status is displayed
         // with the combined lost-or-stolen label, while the raw status still goes to the confirm
         // screen under "commonmsg". For example, with Stolen selected the rows are the card
         // number, the lost-or-stolen label and Yes or No. selectedStatus must be non-null here.
         if(this.selectedStatus.equalsIgnoreCase("Damaged")) {
            keys.add(this.getLabel("CCLOST_CC_STATUS_LBL"));
            values.add(this.selectedStatus);
         } else {
            keys.add(this.getLabel("CCLOST_CC_STATUS_LBL"));
            values.add(this.getLabel("CCLOST_LOST_OR_STOLEN"));
         }

         keys.add(this.getLabel("CCLOST_REPLACEMENT_LBL"));
         values.add(replacement);
         intent = new Intent(this, CCLossOfCardConfirmScreen.class);
         intent.putStringArrayListExtra("CCLOSSCARD_KEY_ARRAYLIST", keys);
         intent.putStringArrayListExtra("CCLOSSCARD_VALUE_ARRAYLIST", values);
         intent.putExtra("CCNAME", this.ccShortName);
         // The checkbox state is sent twice: as display text (Yes or No) in the rows and as a
         // boolean for the request.
         intent.putExtra("CCREPREQUIRED", this.replacementCheckBox.isChecked());
         intent.putExtra("commonmsg", this.selectedStatus);
         this.startActivityForResult(intent, 1);
      }
   }

   private void populateAccounts(List<CcAccountList> accounts, int index) {
      // Each label puts the card name and the card number on two lines. cardNumbers is rebuilt in
      // the same order, so a selector index maps back to its number.
      ArrayList labels = new ArrayList();
      this.cardNumbers = new ArrayList();
      Iterator<CcAccountList> iterator = accounts.iterator();

      while(iterator.hasNext()) {
         CcAccountList account = iterator.next();
         labels.add(account.getCardName() + "\n" + account.getCCNo());
         this.cardNumbers.add(account.getCCNo());
      }

      this.accountDrum.setItems(labels);
      // The short name starts from the first account. An empty account list makes get(0) throw
      // here, and onResponseValid catches the exception.
      this.ccShortName = this.ccAccounts.get(0).getShortName();
      this.accountDrum.scrollToIndex(index);
   }

   @Override
   public void onResponseValid(Object responseObject) {
      super.onResponseValid(responseObject);
      JSONResponse response = (JSONResponse)responseObject;
      boolean matches = response.getServiceName().equalsIgnoreCase("CCAccountSummary");
      if(matches) {
         matches = response.getServiceGroup().equalsIgnoreCase("CreditCard");
         if(matches) {
            try {
               CreditCardCCAccountSummaryResponse summaryResponse = (CreditCardCCAccountSummaryResponse)response.getResponse();
               // Stored so the selection callback can look up short names by position.
               this.ccAccounts = summaryResponse.getCcAccountList();
               // Any exception while reading the reply or filling the selector is printed, and the
               // selector stays as it was.
               this.populateAccounts(summaryResponse.getCcAccountList(), this.accountIndex);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }
   }

   @Override
   public void onItemSelected2(int position, String text, KMBTextView view) {
      // The position must index ccAccounts, which holds the accounts in the same order as the
      // selector items.
      this.ccShortName = this.ccAccounts.get(position).getShortName();
   }

   @Override
   public void onMenuItemSelected(int position) {
      super.onMenuItemSelected(position);
      if(position == 0) {
         this.navigateToMenu2("DCREQ", new Intent());
      }

      if(position == 1) {
         this.startScreen(ContactUsScreen.class);
      }

   }
}
