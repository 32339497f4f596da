/*
 * Shows the EMI tenure offers and returns the chosen one to the calling screen. onCreate hides the
 * list and requests tenure info. The reply is kept in tenureResponse, saved as state and turned
 * into rows of tenure, fee and interest rate. If the intent carries CCCONVERTTOEMITENURE, that
 * value is matched to pick a row without user input. Both a tap and that match end in
 * selectTenure, which returns result code 29 with the row position as a string plus the whole
 * response, then finishes.
 */
package com.brivibex.kmb.mobile.creditcard.converttoemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kmb.cc.convertemi.ConvertToEmiRequester;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccemitenureinfo.CreditCardCCEMITenureInfoResponse;
import com.brivibex.kmb.model.creditcardccemitenureinfo.TenureInfo;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConvertToEMITenureDetailsScreen extends MoreMenuActivity {

	private ListView tenureList;
	private KMBTextView pageTitle;
	private RowAdapter tenureAdapter;
	private List<MenuItem> tenures;
	private MenuItem selectedTenure;
	private ConvertToEmiRequester tenureService;
	private JSONResponse tenureResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		setMenuKey("CC_CONVERT_TO_EMI_TENURE_DETAILS");
		initTenureViews();
		setupTenureList();
		setupTenureAdapter();
		loadTenures();
	}

	/**
	 * Must run after tenureResponse is set and showTenures has filled the rows, since it reads the
	 * stored response and selectTenure reads the rows.
	 */
	private void preselectTenure() {
		// Code to preselect the tenure
		if (getIntent().hasExtra("CCCONVERTTOEMITENURE")) {
			String tenureNumber = getIntent().getStringExtra(
					"CCCONVERTTOEMITENURE");
			try {
				CreditCardCCEMITenureInfoResponse tenureInfoResponse = (CreditCardCCEMITenureInfoResponse) tenureResponse
						.getResponse();
				List<TenureInfo> resTenures = tenureInfoResponse
						.getTenureInfo();
				int foundPosition = -1;
				for (int i = 0; i < resTenures.size(); i++) {
					TenureInfo tenure = (TenureInfo) resTenures.get(i);
					String month = tenureNumber;
					// Compares the requested month count with the text before the first "M",
					// trimmed: "12 Months" yields "12", which matches an extra of "12".
					if (month.equals(tenure.getTenure().split("M")[0].trim())) {
						foundPosition = i;
						break;
					}
				}
				// With no match, foundPosition stays -1, so the lookup in selectTenure throws
				// inside this try. The exception is printed and the list stays on screen for a
				// manual pick.
				selectTenure(foundPosition);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initTenureViews() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.sub_menu);
		resetMenu();
		tenureList = (ListView) findViewById(com.brivibex.kbank.mobile.R.id.subMenuList);
		pageTitle = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.pageTitleTxt);
	}

	private void setupTenureList() {
		pageTitle.setText(getLabel("CC_CCEMI_CURRENT_EMI_PLAN_OFFER"));
		tenureService = new ConvertToEmiRequester(activityContext, helper);
		tenureList.setOnItemClickListener(tenureClickListener);
		// Hidden until showTenures receives a reply.
		tenureList.setVisibility(View.GONE);
	}

	private void setupTenureAdapter() {
		tenures = new ArrayList<MenuItem>();
		tenureAdapter = new RowAdapter(this, tenures);

		tenureAdapter.setLayout(com.brivibex.kbank.mobile.R.layout.convertemidetails, new int[] {
				com.brivibex.kbank.mobile.R.id.month, com.brivibex.kbank.mobile.R.id.fee,
				com.brivibex.kbank.mobile.R.id.interest });
		// holder indexes follow the id order month, fee, interest; bind fills them with title,
		// labelled fee and interest rate.
		tenureAdapter.setListener(new LegacyRowCallback() {
			@Override
			public void onViewsCreated(View[] holder) {
				((KMBTextView) holder[0]).setPadding(5, 5, 0, 0);
				((KMBTextView) holder[1]).setPadding(5, 0, 0, 0);
				((KMBTextView) holder[2]).setPadding(5, 10, 5, 0);
			}

			@Override
			public void bind(View rowView, int row, MenuItem rowData,
					View[] holder) {
				rowView.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);
				((KMBTextView) holder[0]).setText(rowData.getTitle());
				((KMBTextView) holder[1]).setText(getLabel("CC_CCEMI_PROCESSING_FEE_LBL") + ":"
						+ rowData.getSubtitle());
				((KMBTextView) holder[2]).setText(rowData.getDescription());

			}
		});
		tenureList.setAdapter(tenureAdapter);
	}

	private void loadTenures() {
		showProgressDialog(getLabel("CC_CCEMI_CC_TENURE_LOADING_MSG"), true);
		tenureService.loadEmiTenureInfo();
	}

	private void showTenures(JSONResponse tenure) {
		try {
			CreditCardCCEMITenureInfoResponse tenures = (CreditCardCCEMITenureInfoResponse) tenure
					.getResponse();
			tenureList.setVisibility(View.VISIBLE);
			List<TenureInfo> resTenures = tenures.getTenureInfo();
			// Rows are added in the response's order, so a row position also indexes the tenure
			// list inside the response the caller receives.
			for (TenureInfo res : resTenures) {
				selectedTenure = new MenuItem();
				selectedTenure.setTitle(res.getTenure());
				selectedTenure.setSubtitle(res.getFee());
				selectedTenure.setDescription(res.getInterestRate());
				tenureAdapter.add(selectedTenure);
			}
			tenureAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AdapterView.OnItemClickListener tenureClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			selectTenure(position);
		}
	};

	@Override
	public void onResponseValid(Object result) {
		super.onResponseValid(result);
		JSONResponse jobj = (JSONResponse) result;

		if (jobj.getServiceName().equalsIgnoreCase("CCEMITenureInfo")
				&& jobj.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCEMITenureInfoResponse stmt = (CreditCardCCEMITenureInfoResponse) jobj
						.getResponse();
				// Stored before showTenures and preselectTenure, which both depend on it, and
				// before selectTenure puts it in the result.
				tenureResponse = jobj;
				setSavedState(stmt);
				showTenures(jobj);
				preselectTenure();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void selectTenure(int position) {
		selectedTenure = tenures.get(position);
		Intent tenureDetailsIntet = new Intent();
		// The position is sent as a string, e.g. "2" for the third row, together with the full
		// response so the caller can look up that tenure.
		tenureDetailsIntet.putExtra("CCTenureMonth", Integer.toString(position));
		tenureDetailsIntet.putExtra("ccTenureResponse", tenureResponse);
		finishWithResultAndIntent(29, tenureDetailsIntet);
		finish();
	}
}
