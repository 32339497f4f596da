/*
 * Lists investment requests for cancellation, one investment account at a time. onCreate builds
 * the views, helpers and row adapter, then asks CancelInvestmentsHelper for the account list. That
 * reply fills the horizontal account selector and loads the scheme list of the first account.
 * Picking another account reloads the list for that index. Tapping a row opens
 * IVCancelConfirmScreen with summary rows, the scheme and the account. accountNumbers and the
 * selector items share indexes, so showAccounts builds them together.
 */
package com.brivibex.kmb.mobile.iv.cancelreq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.iv.cancel.CancelInvestmentsHelper;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentscancelinvaccountlist.AccountList;
import com.brivibex.kmb.model.investmentscancelinvaccountlist.InvestmentsCancelInvAccountListResponse;
import com.brivibex.kmb.model.investmentscancelschemelist.InvestmentsCancelSchemeListResponse;
import com.brivibex.kmb.model.investmentscancelschemelist.SchemeList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class IVCancelRequestScreen extends MoreMenuActivity implements TabSelectionListener {
  /**
   * Raw account numbers, in the same order as the selector labels; null until the first
   * account-list reply arrives.
   */
  private ArrayList<String> accountNumbers;

  /**
   * Labels are added in the same order in which onMenuItemSelected tests itemId 0 and then 1.
   */
  private ArrayList<String> tabLabels = new ArrayList<String>();

  private HorizontalTabSelector   scrollHelper;

  private MSFHorizontalScrollView accountScrollView;

  private ListView schemeListView;

  private RowAdapter schemeAdapter;

  /**
   * Backing list given to the adapter; rows are then added and cleared through the adapter itself.
   */
  private List<MenuItem> schemeRows;

  private CancelInvestmentsHelper investmentService;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_layout);
    setMenuKey("INV_CANCEL_REQUEST");

    // The order matters: initViews finds the list and scroll view that initHelpers and
    // setupSchemeAdapter use, and the adapter must exist before the replies started by
    // loadAccounts fill it.
    initViews();
    initHelpers();
    setupSchemeAdapter();

    loadAccounts();
  }

  private void loadAccounts() {
    showProgressDialog(getLabel("IV_MYINV_ALLACCTS_LOADING_MSG"), false);
    this.investmentService.cancelInvAccountList(getCrn2());
  }

  /**
   * Fetches the scheme list for one account. It hides and empties the list
   * first so rows from the previous account are not shown while the new list loads.
   */
  private void loadSchemeList(final String accountNumber) {
    hideMessageOnScreen();
    schemeListView.setVisibility(View.GONE);
    schemeAdapter.clear();
    schemeAdapter.notifyDataSetChanged();
    showProgressDialog(getLabel("KMB_FETCHING_DETAILS"), false);
    this.investmentService.cancelSchemeList(getCrn2(), accountNumber);
  }

  private void initViews() {
    inflateLayout(R.layout.iv_cancelreq);
    addTabLabels();
    setupMenu(this.tabLabels, null);
    setTitleText(getLabel("IVCANREQ"));
    schemeListView = (ListView) findViewById(R.id.MYINV_CANCELREQ_LIST);
    accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
  }

  private void addTabLabels() {
    tabLabels.add(getLabel("IVMYINV"));
    tabLabels.add(getLabel("IVMFTRNENQ"));
  }

  private void initHelpers() {
    this.investmentService = new CancelInvestmentsHelper(this, helper);
    scrollHelper = new HorizontalTabSelector(this, accountScrollView, this);
    scrollHelper.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
    schemeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row's data is the SchemeList stored by the CancelSchemeList branch of
        // onResponseValid.
        final SchemeList selectedList = (SchemeList) ((MenuItem) schemeAdapter.getItem(position)).getData();
        Intent intent = new Intent(IVCancelRequestScreen.this, IVCancelConfirmScreen.class);

        // Index 0 holds the keys and index 1 the values, which IVCancelConfirmScreen reads under
        // separate extras.
        final ArrayList<ArrayList<String>> summaryRowsEditedList = investmentService.buildSummaryRows(selectedList);

        intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", summaryRowsEditedList.get(0));
        intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", summaryRowsEditedList.get(1));
        intent.putExtra("IV_CANCELREQ_SCHEMELIST", selectedList);
        // The selector's current index names the account whose schemes are listed, so the tapped
        // row belongs to it.
        intent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(scrollHelper.getSelectedIndex()));
        startActivityForResult(intent, 1);
      }
    });

  }

  private String formatDate(final String dateString) {

    // The placeholders "-" and "NA", in any case, are shown as they are; any other string goes to
    // DateFormatter with the pattern dd MMM yyyy, which gives day, short month and four-digit
    // year.
    return "-".equalsIgnoreCase(dateString) || "NA".equalsIgnoreCase(dateString) ? dateString
        : DateFormatter.formatDate(dateString, "dd MMM yyyy");
  }

  private void setupSchemeAdapter() {
    schemeRows = new ArrayList<MenuItem>();
    schemeAdapter = new RowAdapter(this, schemeRows);
    // bind reads viewCache[0] to viewCache[3] for these four text views, in this order.
    schemeAdapter.setLayout(com.brivibex.kmb.R.layout.cancel_req_row_list, new int[] { com.brivibex.kmb.R.id.listRowText1,
        com.brivibex.kmb.R.id.listRowText2, com.brivibex.kmb.R.id.listRowText3, com.brivibex.kmb.R.id.listRowText4 });

    schemeAdapter.setListener(new LegacyRowCallback() {
      @Override
      public void bind(View row, int position, MenuItem item, View[] viewCache) {
        row.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);
        ((KMBTextView) viewCache[0]).setText(item.getTitle()); // Scheme Name
        ((KMBTextView) viewCache[1]).setText(item.getSubtitle()); // Reference Number
        ((KMBTextView) viewCache[2]).setText(item.getDescription()); // Request Date
        ((KMBTextView) viewCache[3]).setText(item.getInfo()); // Transaction Type
      }

      @Override
      public void onViewsCreated(View[] viewCache) {
        ((KMBTextView) viewCache[0]).setTextSize(18f);
      }
    });
    schemeListView.setAdapter(schemeAdapter);
  }

  private void showAccounts(final List<AccountList> accountList) {
    ArrayList<String> accounts = new ArrayList<String>();
    // Rebuilt together with accounts, so that selector index i and accountNumbers index i name the
    // same account.
    accountNumbers = new ArrayList<String>();
    for (AccountList list : accountList) {
      accounts.add(getLabel("KMB_INVESTMENT_LBL") + "\n" + list.getInvAccNo());
      accountNumbers.add(list.getInvAccNo());
    }
    scrollHelper.setItems(accounts);
    // An empty account list makes get(0) throw IndexOutOfBoundsException, which the catch in
    // onResponseValid prints.
    loadSchemeList(accountNumbers.get(0));

  }

  @Override
  public void onResponseValid(final Object result) {
    super.onResponseValid(result);
    JSONResponse jsonResponse = (JSONResponse) result;

    // Replies are told apart by service name and service group, both compared ignoring case.
    if (jsonResponse.getServiceName().equalsIgnoreCase("CancelInvAccountList")
        && jsonResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
      try {
        InvestmentsCancelInvAccountListResponse response = (InvestmentsCancelInvAccountListResponse) jsonResponse
            .getResponse();
        showAccounts(response.getAccountList());

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (jsonResponse.getServiceName().equalsIgnoreCase("CancelSchemeList")
        && jsonResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
      // The list is made visible before parsing, so it shows even when parsing fails.
      schemeListView.setVisibility(View.VISIBLE);
      try {

        final InvestmentsCancelSchemeListResponse schemeResponse = (InvestmentsCancelSchemeListResponse) jsonResponse
            .getResponse();

        // Cleared again because each reply replaces the whole list rather than adding to it.
        schemeAdapter.clear();
        for (SchemeList scheme : schemeResponse.getSchemeList()) {
          final MenuItem menuItem = new MenuItem();
          menuItem.setTitle(scheme.getSchemeName());
          // The KMB_REFNO label is joined directly to the reference with no separator, while the
          // date row inserts ": ".
          menuItem.setSubtitle(getLabel("KMB_REFNO") + scheme.getRefNo());
          menuItem.setDescription(getLabel("IV_CANREQ_REQUEST_DATE_LBL") + ": " + formatDate(scheme.getRequestDate()));
          menuItem.setInfo(scheme.getTransactionType());
          menuItem.setData(scheme);
          schemeAdapter.add(menuItem);
        }
        schemeAdapter.notifyDataSetChanged();
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  @Override
  public void onInfoAction54(final int infoType, final String infoMsg, final JSONResponse jsonResponse) {
    // Info messages for the scheme list are shown inline in the second message layout; all others
    // go to the parent handler.
    if (jsonResponse.getServiceName().equalsIgnoreCase("CancelSchemeList")
        && jsonResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
      showMessageOnScreenView(infoMsg, com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout,
          com.brivibex.kmb.R.id.showMsgOnScreenSecondHeadingTxt, com.brivibex.kmb.R.id.showMsgOnScreenSecondContentTxt);
    } else {
      super.onInfoAction54(infoType, infoMsg, jsonResponse);
    }
  }

  @Override
  public void onItemSelected2(int selectedIndex, String title, KMBTextView dotButton) {
    // selectedIndex is used on accountNumbers, which shares its order with the selector items.
    loadSchemeList(accountNumbers.get(selectedIndex));
    // Hides an inline message that a previous account's info reply left behind.
    hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);
  }

  @Override
  public void onMenuItemSelected(final int itemId) {
    super.onMenuItemSelected(itemId);

    // Runs after the parent handler; ids 0 and 1 open the menus keyed by the first and second tab
    // labels.
    if (itemId == 0) {
      navigateToMenu2("IVMYINV", new Intent());

    }

    if (itemId == 1) {

      navigateToMenu2("IVMFTRNENQ", new Intent());

    }
  }

}
