/*
 * Lets the user pick cancelled MMIDs to reinstate. onCreate binds views, configures the center
 * button and the list, then asks MmidService for the MMID list. A valid Banking ViewMMID reply
 * fills the adapter with one row per cancelled MMID, showing the MMID as title and the account
 * number as subtitle, and enables the button. Row taps and the select-all checkbox keep
 * selectedIndexes in step with each row's checked flag. The center button turns the selected rows
 * into parallel label and account-number lists and starts ReinstateMMIDConfirmScreen with them.
 */
package com.brivibex.kmb.mobile.bank.mmid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.mmid.MmidService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingviewmmid.BankingViewMMIDResponse;
import com.brivibex.kmb.model.bankingviewmmid.CancelledMMIDList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReinstateMMIDScreen extends MoreMenuActivity implements View.OnClickListener {
    private ListView mmidListView;
    private RowAdapter mmidAdapter;
    private List<MenuItem> mmidItems;
    private KMBButton rightButton;
    private KMBButton leftButton;
    private KMBButton centerButton;
    private MmidService mmidService;
    /**
     * Menu headings handed to setupMenu; initMenuHeadings fills this once during bindViews.
     */
    private ArrayList<String> headings = new ArrayList<String>();
    /**
     * Positions of checked rows, stored as decimal strings such as "0" or "2". They are kept in
     * the order the rows were checked, and select-all rebuilds them in ascending order.
     */
    ArrayList<String> selectedIndexes = new ArrayList<String>();
    /**
     * confirmMessages and confirmValues are cleared and rebuilt on each center-button press. Entry
     * i of one matches entry i of the other.
     */
    ArrayList<String> confirmMessages = new ArrayList<String>();
    ArrayList<String> confirmValues = new ArrayList<String>();
    private CheckBox selectAllBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        setScreenName("BA_IMPS_REINSTATE_MMID");
        bindViews();
        // Must run after bindViews, which looks up the buttons, checkbox and list this method
        // configures.
        setupControls();
        requestMmidList();
    }
    /**
     * The reply arrives in onResponseValid, or in onInfoActionDefault, which hides the center
     * button for a ViewMMID reply.
     */
    private void requestMmidList() {
        showProgressDialog(getLabel("BA_IMPSMMID_VIEW_MMID_LOADING_MSG"), false);
        mmidService.viewMmid(getCrn2());
    }

    private void bindViews() {
        inflateLayout(R.layout.reinstatemmid_screen);
        initMenuHeadings();
        setupMenu(headings, null);
        leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
        selectAllBox = (CheckBox) findViewById(R.id.reinstateMMID_chkbox);
        
        mmidListView = (ListView) findViewById(R.id.reinstateMMIDList);
    }

    private void initMenuHeadings() {
        headings.add(getLabel("BA_TDR_TDVIEW_LATEST_TDRATES"));
    }

    private void setupControls() {
        setTitleText(getLabel("BA_IMPSMMID_REINSTATE_MMID_BTN"));
        // mmidService must exist before requestMmidList runs, which onCreate calls right after
        // this method.
        mmidService = new MmidService(this, helper);

        // The button stays disabled until a valid ViewMMID reply enables it in onResponseValid.
        centerButton.setEnabled(false);
        centerButton.setVisibility(View.VISIBLE);
        centerButton.setOnClickListener(this);
        centerButton.setText(getLabel("BA_IMPSMMID_REINSTATE_SEL_MMID_BTN"));
        centerButton.setTextSize(14);
        centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
        centerButton.setPadding(0, 6, 0, 6);
        centerButton.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.white));

        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        // Listview setup
        setupAdapter();
        // This works with onViewsCreated, which makes the row checkboxes non-focusable and
        // non-clickable. Together they let a tap on a row reach the item click listener, which
        // toggles the checkbox itself.
        mmidListView.setItemsCanFocus(false);
        mmidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /*
             * (non-Javadoc)
             * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MenuItem model = (MenuItem) mmidAdapter.getItem(position);
                LinearLayout row = (LinearLayout) view;
                // This relies on the checkbox being the first child of the row's LinearLayout.
                CheckBox cb = (CheckBox) row.getChildAt(0);

                if (cb.isChecked()) {
                    cb.setChecked(false);
                    // The position is removed by its string value, so the entry is dropped
                    // wherever it sits in the list.
                    selectedIndexes.remove("" + position);
                } else {
                    selectedIndexes.add("" + position);
                    cb.setChecked(true);
                }
                // The flag is stored in the model because bind redraws each checkbox from it after
                // notifyDataSetChanged.
                model.setCheckedFlag(cb.isChecked() ? "1" : "0");
                mmidAdapter.notifyDataSetChanged();
                confirmMessages.clear();
                confirmValues.clear();
                // Example: with 3 rows and "0", "1", "2" selected, size 3 equals getCount and
                // select-all turns on. Unchecking one row drops the size to 2 and turns select-all
                // off.
                if(selectedIndexes.size()==mmidAdapter.getCount())
                	selectAllBox.setChecked(true);
                else
                	selectAllBox.setChecked(false);
                
            }
        });
        selectAllBox.setOnClickListener(new View.OnClickListener() {			 
			@Override
			public void onClick(View view) {
				// The selection is rebuilt from scratch. When the box is checked, every position
				// from 0 to count-1 is added in order and flagged "1". When it is unchecked, every
				// flag becomes "0" and the list ends empty.
				selectedIndexes.clear();
				for (int i = 0; i < mmidAdapter.getCount(); i++) {
					MenuItem model = (MenuItem) mmidAdapter.getItem(i);
					if (selectAllBox.isChecked()) {
						model.setCheckedFlag("1");
						selectedIndexes.add("" + i);
                	} else {
                		model.setCheckedFlag("0");
                    	selectedIndexes.clear();
                	}			
				}
				mmidAdapter.notifyDataSetChanged();
			}
		});
    }

    private void setupAdapter() {
        mmidItems = new ArrayList<MenuItem>();
        mmidAdapter = new RowAdapter(this, mmidItems);

        // The order of these ids fixes the rowViews indexes used in bind: 0 is the checkbox, 1 is
        // the MMID text, and 2 is the account-number text.
        mmidAdapter.setLayout(R.layout.reinstatemmid_adapter, new int[] { R.id.reinstate_mmid_chkbox, R.id.reinstatemmidRow,
                R.id.accNoRow });
        // bind draws each row only from its model, so the checked flag is what decides the
        // checkbox state on screen. onViewsCreated removes the checkbox's own listeners and click
        // handling.
        mmidAdapter.setListener(new LegacyRowCallback() {

            /*
             * (non-Javadoc)
             * @see com.brivibex.ui.adapter.LegacyRowCallback#bind(android.view.View, int, com.brivibex.ui.adapter.MenuItem, android.view.View[])
             */
			@Override
            public void bind(View view, final int position, MenuItem model, View[] rowViews) {
                // "1" marks a selected row
                if (model.getCheckedFlag() != null && model.getCheckedFlag().equalsIgnoreCase("1"))
                    ((CheckBox) rowViews[0]).setChecked(true);
                else
                    ((CheckBox) rowViews[0]).setChecked(false);

                ((KMBTextView) rowViews[1]).setText(model.getTitle());
                ((KMBTextView) rowViews[2]).setText(model.getSubtitle());
            }

            /*
             * (non-Javadoc)
             * @see com.brivibex.ui.adapter.LegacyRowCallback#onViewsCreated(android.view.View[])
             */
            @Override
            public void onViewsCreated(View[] rowViews) {
                ((CheckBox) rowViews[0]).setFocusable(false);
                ((CheckBox) rowViews[0]).setOnCheckedChangeListener(null);
                ((CheckBox) rowViews[0]).setOnClickListener(null);
                ((CheckBox) rowViews[0]).setClickable(false);
            }
        });
        mmidListView.setAdapter(mmidAdapter);
    }
    
    @Override
    public void onInfoActionDefault(int actionId, String screenId, JSONResponse response) {
        super.onInfoActionDefault(actionId, screenId, response);
        // For a Banking ViewMMID reply that ends up here, the center button is hidden, so the user
        // cannot go on to confirmation.
        if (response.getServiceName().equalsIgnoreCase("ViewMMID")
                && response.getServiceGroup().equalsIgnoreCase("Banking")) {
            centerButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        if (jsonResponse.getServiceName().equalsIgnoreCase("ViewMMID") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingViewMMIDResponse data = (BankingViewMMIDResponse) jsonResponse.getResponse();
                // Old rows are removed before the new list is added, and the button is enabled
                // before the loop runs. If the cancelled list is null, the loop throws and the
                // catch leaves the list empty with the button enabled.
                mmidAdapter.clear();
                centerButton.setEnabled(true);
                for (CancelledMMIDList mmidList : data.getCancelledMMIDList()) {
                    MenuItem item = new MenuItem();
                    item.setTitle(mmidList.getMMID());
                    item.setSubtitle(mmidList.getAccNo());
                    // The product type is stored on the item, but bind shows only the title and
                    // subtitle.
                    item.setDescription(mmidList.getProductType());
                    mmidAdapter.add(item);
                }
                mmidAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.brivibex.kmb.mobile.MoreMenuActivity#onMenuItemSelected(int)
     */
    @Override
    public void onMenuItemSelected(int position) {
        super.onMenuItemSelected(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.commonCenterButton:
            confirmMessages.clear();
            confirmValues.clear();
            // With no rows loaded, the user gets a no-data dialog instead of reaching
            // confirmation.
            if(mmidAdapter.getCount()==0)
            {
            	MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
                		getLabel("BA_IMPSMMID_REINSTATE_MMID_NO_DATA"),
                        getLabel("KMB_OK"));
            	
			}
            else
            {
	            // Confirm rows are built in selection order. Example: if rows 2 and then 0 were
	            // checked, the labels read the confirm text plus row 2's MMID, then row 0's. The
	            // values hold the two rows' account numbers in the same order.
	            for (int i = 0; i < selectedIndexes.size(); i++) {
	            	// The string form is parsed back to an int and used as an index into
	            	// mmidItems, the list the adapter was built on.
	            	int index=Integer.parseInt(selectedIndexes.get(i));
	                MenuItem menuItem = mmidItems.get(index);
	                confirmMessages.add(getLabel("BA_IMPSMMID_CANCEL_CONFIRM_MMID_LBL") + " " + menuItem.getTitle());
	                confirmValues.add(menuItem.getSubtitle());
	            }
	            // Rows exist but none is selected, so a dialog asks for a selection. Otherwise
	            // both lists go to ReinstateMMIDConfirmScreen, which reads them under the same
	            // extra keys.
	            if (mmidAdapter.getCount() > 0 && confirmMessages.size() == 0) {
	                MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
	                		getLabel("BA_IMPSMMID_REINSTATE_MMID_NO_MMID_SELECTED_MSG"),
	                        getLabel("KMB_OK"));
	            } else {
	                Intent intent = new Intent(this, ReinstateMMIDConfirmScreen.class);
	                intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmMessages);
	                intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", confirmValues);
	                startActivityForResult(intent, 1);
	            }
            }
            break;
        default:
            break;
        }
    }

}
