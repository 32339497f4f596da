/*
 * Lists the customer's MMIDs from a server response and lets the user pick some of them to cancel.
 * onCreate binds the views, creates a MmidService and sends the ViewMMID request. onResponseValid
 * keeps the response and fills the list in view mode, where each row has an SMS button. The cancel
 * button switches to cancel mode, which rebuilds the same rows with checkboxes; row taps and the
 * select-all box keep selectedPositions in step with each row's checked flag. The center button
 * turns the selected rows into three parallel lists and opens cancelMMIDConfirmScreen.
 */
package com.brivibex.kmb.mobile.bank.mmid;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.banking.mmid.MmidService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingviewmmid.BankingViewMMIDResponse;
import com.brivibex.kmb.model.bankingviewmmid.MMIDList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewMMIDScreen extends MoreMenuActivity implements View.OnClickListener {

    /**
     * Sends the ViewMMID request; the answer is handled in onResponseValid, which filters on the
     * Banking group and the ViewMMID service name.
     */
    private MmidService viewMMIDRequest;
    private ListView mmidListView;
    private RowAdapter mmidAdapter;
    private KMBButton cancelButton;
    private KMBButton reinstateButton;
    /**
     * Null until a response with at least one MMID arrives, and showMmidRows does nothing while it
     * is null.
     */
    private BankingViewMMIDResponse mmidResponse;
    /**
     * Labels for the two side-menu entries; their order gives the ids 0 and 1 that
     * onMenuItemSelected handles.
     */
    private ArrayList<String> productTypes = new ArrayList<String>();
    private LinearLayout mmidHeaderLayout;
    private LinearLayout viewMMIDHeaderLayout;
    private LinearLayout bottomLayout;
    private KMBButton leftButton, rightButton, centerButton;
    private CheckBox selectAllCheckBox;
    /**
     * Set when the cancel button is pressed, even if enterCancelMode only showed the no-data
     * dialog; onKeyDown reads it on Back.
     */
    private boolean cancelPressed = false;
    /**
     * openCancelConfirm looks up selected rows in this list by the indices the adapter reported.
     */
    private List<MenuItem> mmidItems;
    /**
     * Indices of checked rows as decimal strings; because entries are strings, remove("" +
     * position) removes by value rather than by index.
     */
    ArrayList<String> selectedPositions = new ArrayList<String>();
    /**
     * This list and the next two are parallel, filled by openCancelConfirm with one entry per
     * selected row in selection order and sent as extras to the confirm screen.
     */
    ArrayList<String> confirmLabels = new ArrayList<String>();
    ArrayList<String> accountNumbers = new ArrayList<String>();
    ArrayList<String> selectedProductTypes = new ArrayList<String>();
    private View cancelScreenDivider, viewScreenDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupControls uses them, and setupControls creates
        // viewMMIDRequest before requestMmidList sends the request, so these three calls cannot be
        // reordered.
        setContentView(R.layout.base_layout);
        bindViews();
        setMenuKey("BA_IMPS_VIEW_MMID");
        setupControls();
        requestMmidList();
    }

    /**
     * The response arrives later in onResponseValid, which fills the list.
     */
    private void requestMmidList() {
        showProgressDialog(getLabel("BA_IMPSMMID_VIEW_MMID_LOADING_MSG"), false);
        viewMMIDRequest.viewMmid(getCrn2());
    }

    /**
     * Hides the cancel-mode header and bottom bar, so the screen starts in view mode.
     */
    private void bindViews() {
        inflateLayout(R.layout.view_mmid);
        initMenuItems();
        // productTypes is filled by initMenuItems just before, so the menu gets two entries.
        setupMenu(productTypes, null);
        cancelButton = (KMBButton) findViewById(R.id.BA_IMPSMMID_CANCEL_MMID_BTN);
        reinstateButton = (KMBButton) findViewById(R.id.BA_IMPSMMID_REINSTATE_MMID_BTN);
        leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
        selectAllCheckBox = (CheckBox) findViewById(R.id.MMID_chkbox);
        mmidHeaderLayout = (LinearLayout) findViewById(R.id.mmidHeaderLayout);
        viewMMIDHeaderLayout = (LinearLayout) findViewById(R.id.viewmmidHeaderLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);
        mmidHeaderLayout.setVisibility(View.GONE);
        mmidListView = (ListView) findViewById(R.id.viewMMIDList);
        cancelScreenDivider = (View) findViewById(R.id.cancelMMIDScreenDiv);
        viewScreenDivider = (View) findViewById(R.id.viewMMIDScreenDiv);
    }

    private void initMenuItems() {
        productTypes.add(getLabel("IMPSFT"));
        productTypes.add(getLabel("IMPSMP"));
    }

    /**
     * Cancel and reinstate buttons stay hidden until onResponseValid finds MMIDs or cancelled
     * MMIDs to act on.
     */
    private void setupControls() {
        setTitleText(getLabel("BA_IMPSMMID_VIEW_MMID_HEADING"));
        viewMMIDRequest = new MmidService(this, helper);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        reinstateButton.setOnClickListener(this);
        reinstateButton.setVisibility(View.GONE);
        centerButton.setOnClickListener(this);
        centerButton.setText(getLabel("BA_IMPSMMID_CANCEL_SEL_MMID_BTN"));
        centerButton.setTextSize(14f);
        centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
        centerButton.setPadding(0, 6, 0, 6);
        centerButton.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.white));
        centerButton.setOnClickListener(this);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        setupAdapter();
        // Together with the non-focusable, non-clickable checkbox set in onViewsCreated, this lets
        // each tap reach the item click listener, which toggles the checkbox itself.
        mmidListView.setItemsCanFocus(false);
        mmidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MenuItem row = (MenuItem) mmidAdapter.getItem(position);
                // Takes the row layout's first child as its checkbox. The "1" or "0" written to
                // the MenuItem afterwards is what bind reads, so the state survives view
                // recycling. Example: tapping unchecked row 2 adds "2" to selectedPositions and
                // sets that row's flag to "1".
                CheckBox c = (CheckBox) ((LinearLayout) view).getChildAt(0);
                if (c.isChecked()) {
                    c.setChecked(false);
                    selectedPositions.remove("" + position);
                } else {
                    selectedPositions.add("" + position);
                    c.setChecked(true);
                }

                row.setChecked(c.isChecked() ? "1" : "0");
                mmidAdapter.notifyDataSetChanged();
                confirmLabels.clear();
                accountNumbers.clear();
                selectedProductTypes.clear();

                // Select-all follows the selection: with 3 rows and "0", "1", "2" selected it
                // becomes checked, and unchecking any row clears it.
                if (selectedPositions.size() == mmidAdapter.getCount()) {
                    selectAllCheckBox.setChecked(true);
                } else {
                    selectAllCheckBox.setChecked(false);
                }

            }
        });

        // Checking the box flags every row and stores indices 0 to count-1; unchecking clears
        // every flag and the whole selection.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectedPositions.clear();

                for (int i = 0; i < mmidAdapter.getCount(); i++) {

                    MenuItem row = (MenuItem) mmidAdapter.getItem(i);
                    if (selectAllCheckBox.isChecked()) {
                        row.setChecked("1");
                        selectedPositions.add("" + i);
                    } else {
                        row.setChecked("0");
                        selectedPositions.clear();
                    }
                }

                mmidAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The id array fixes the order of v[] in the callbacks: checkbox, MMID text, account number,
     * SMS button.
     */
    private void setupAdapter() {
        mmidItems = new ArrayList<MenuItem>();
        mmidAdapter = new RowAdapter(this, mmidItems);
        mmidAdapter.setLayout(R.layout.mmid_adapter, new int[]{R.id.mmid_chkbox, R.id.mmidRow, R.id.accNoRow,
                R.id.smsIcon});
        mmidAdapter.setListener(new LegacyRowCallback() {

            // The checkbox is made inert so only the row click listener changes it.
            @Override
            public void onViewsCreated(View[] v) {
                ((CheckBox) v[0]).setFocusable(false);
                ((CheckBox) v[0]).setOnCheckedChangeListener(null);
                ((CheckBox) v[0]).setOnClickListener(null);
                ((CheckBox) v[0]).setClickable(false);
            }

            @Override
            public void bind(View convertView, int position, MenuItem row, View[] v) {
                // The first title character is the mode letter added by showMmidRows, and the rest
                // is the MMID shown. A title with neither letter sets no views.
                if (row.getTitle().startsWith("V")) {

                    ((CheckBox) v[0]).setVisibility(View.GONE);
                    ((KMBTextView) v[1]).setText(row.getTitle().substring(1));
                    ((KMBTextView) v[2]).setText(row.getSubtitle());
                    ((ImageButton) v[3]).setVisibility(View.VISIBLE);
                    ((ImageButton) v[3]).setTag((row.getTitle().substring(1)));
                    ((ImageButton) v[3]).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The SMS body is the cancel-confirm label, a space and the MMID held
                            // in the button's tag.
                            AppUtils.sendSms(activityContext, null,
                                    getLabel("BA_IMPSMMID_CANCEL_CONFIRM_MMID_LBL") + " " + v.getTag());
                        }
                    });

                    ((KMBTextView) v[1]).setPadding(10, 0, 0, 0);

                }

                else if (row.getTitle().startsWith("C")) {

                    ((CheckBox) v[0]).setVisibility(View.VISIBLE);

                    // A row never toggled has a null flag and is shown unchecked.
                    if (row.getChecked() != null && row.getChecked().equalsIgnoreCase("1")) {
                        ((CheckBox) v[0]).setChecked(true);
                    } else {
                        ((CheckBox) v[0]).setChecked(false);
                    }

                    ((KMBTextView) v[1]).setText(row.getTitle().substring(1));
                    ((KMBTextView) v[2]).setText(row.getSubtitle());
                    ((ImageButton) v[3]).setVisibility(View.GONE);
                    ((KMBTextView) v[1]).setPadding(0, 0, 0, 0);

                }

            }
        });

        mmidListView.setAdapter(mmidAdapter);

    }

    /**
     * Only the Banking/ViewMMID response is handled here. Empty MMID list: the header is hidden
     * and the no-data message is shown. The reinstate button depends only on the cancelled list,
     * so it can appear either way. Any exception is printed, and the screen is left as it stood.
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        if (jsonResponse.getServiceName().equalsIgnoreCase("ViewMMID")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingViewMMIDResponse viewResp = (BankingViewMMIDResponse) jsonResponse.getResponse();
                if (viewResp.getMMIDList().size() > 0) {
                    cancelButton.setVisibility(View.VISIBLE);
                    // Kept so showMmidRows can rebuild the rows in another mode without a new
                    // request.
                    this.mmidResponse = viewResp;

                    // Hides the no-data message area in case it was showing.
                    hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);

                    showMmidRows("V");

                } else {
                    viewMMIDHeaderLayout.setVisibility(View.GONE);
                    showMessageOnScreenView(getLabel("BA_IMPSMMID_VIEW_MMID_NO_DATA"),
                            com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout,
                            com.brivibex.kmb.R.id.showMsgOnScreenSecondHeadingTxt,
                            com.brivibex.kmb.R.id.showMsgOnScreenSecondContentTxt);
                }
                if (viewResp.getCancelledMMIDList().size() > 0) {
                    reinstateButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Each row's MMID is prefixed with the mode: "V" for viewing, "C" for selecting to cancel
    private void showMmidRows(String messageType) {
        // Clearing first means switching mode replaces the rows instead of appending a second
        // copy.
        if (mmidResponse != null) {
            mmidAdapter.clear();
            for (MMIDList aResponse : mmidResponse.getMMIDList()) {
                MenuItem row = new MenuItem();

                // An MMID value m gives the title "Vm" in view mode and "Cm" in cancel mode.
                row.setTitle("" + messageType + aResponse.getMMID());
                row.setSubtitle(aResponse.getAccNo());
                // The product type is kept in detail; openCancelConfirm later wraps it in
                // brackets.
                row.setDetail(aResponse.getProductType());
                mmidAdapter.add(row);
            }

            mmidAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onMenuItemSelected(int selectedId) {
        super.onMenuItemSelected(selectedId);
        // Ids 0 and 1 match the order in which initMenuItems added the IMPSFT and IMPSMP labels.
        if (selectedId == 0) {
            navigateToMenu2("IMPSFT", new Intent());
        }
        if (selectedId == 1) {
            navigateToMenu2("IMPSMP", new Intent());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.commonCenterButton:
                openCancelConfirm();

                break;
            case R.id.BA_IMPSMMID_CANCEL_MMID_BTN:
                enterCancelMode();
                cancelPressed = true;

                break;

            case R.id.BA_IMPSMMID_REINSTATE_MMID_BTN:
                // Starts the reinstate screen with request code 1.
                startActivityForResult(new Intent(this, ReinstateMMIDScreen.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the three lists from selectedPositions in its order. Example: selection ["2", "0"]
     * gives row 2's entries and then row 0's. Each label is the confirm label, a space and the
     * MMID without its mode letter; each product type comes out as "(type)".
     */
    private void openCancelConfirm() {

        confirmLabels.clear();
        accountNumbers.clear();
        selectedProductTypes.clear();
        for (int i = 0; i < selectedPositions.size(); i++) {
            MenuItem row = (MenuItem) mmidItems.get(Integer.parseInt(selectedPositions.get(i)));
            confirmLabels.add("" + getLabel("BA_IMPSMMID_CANCEL_CONFIRM_MMID_LBL") + " " + row.getTitle().substring(1));
            accountNumbers.add(row.getSubtitle());
            selectedProductTypes.add("(" + row.getDetail() + ")");

        }

        // With no rows at all this check fails, so the confirm screen opens with three empty
        // lists.
        if (mmidAdapter.getCount() > 0 && confirmLabels.size() == 0) {
            MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMMID_CANCEL_MMID_NO_MMID_SELECTED_MSG"), getLabel("KMB_OK"));
        } else {

            Intent intent = new Intent(this, cancelMMIDConfirmScreen.class);
            intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmLabels);
            intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", accountNumbers);
            intent.putStringArrayListExtra("PRODUCT_TYPE_KEY_ARRAYLIST", selectedProductTypes);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * No rows gives only a dialog. Otherwise the view header is swapped for the cancel header and
     * bottom bar, and the rows are rebuilt with checkboxes.
     */
    private void enterCancelMode() {

        if (mmidAdapter.getCount() == 0) {

            MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
                    getLabel("BA_IMPSMMID_CANCEL_MMID_NO_DATA"), getLabel("KMB_OK"));
        }

        else {

            setTitleText(getLabel("BA_IMPSMMID_CANCEL_MMID_HEADING"));
            viewMMIDHeaderLayout.setVisibility(View.GONE);
            viewScreenDivider.setVisibility(View.GONE);
            mmidHeaderLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            cancelScreenDivider.setVisibility(View.VISIBLE);
            centerButton.setText(getLabel("BA_IMPSMMID_CANCEL_SEL_MMID_BTN"));
            centerButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            reinstateButton.setVisibility(View.GONE);
            // Cleared before the rebuild so old indices do not stay selected against the new rows.
            selectedPositions.clear();
            selectAllCheckBox.setChecked(false);
            showMmidRows("C");

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back in cancel mode starts a fresh copy of this screen, which begins in view mode with a
        // new request, and finishes this one. super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelPressed == true) {
            cancelPressed = false;
            startScreen(ViewMMIDScreen.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
