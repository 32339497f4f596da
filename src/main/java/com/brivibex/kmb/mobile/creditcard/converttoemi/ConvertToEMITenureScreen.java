/*
 * Shows a four-row list (tenure, interest rate, amount, processing fee) for turning a card
 * transaction into EMI, with card number, amount, auth code and transaction date read from the
 * launching intent. Tapping the tenure row opens the tenure details screen. When that screen
 * returns result code 29, the rows are rebuilt from the chosen entry of the returned tenure
 * response. Submit checks that a tenure was picked, then passes parallel lists of labels and
 * values to the confirm screen. The rows list is shared by the adapter, the click listener and
 * submit, and submit reads it by fixed positions.
 */
package com.brivibex.kmb.mobile.creditcard.converttoemi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccemitenureinfo.CreditCardCCEMITenureInfoResponse;
import com.brivibex.kmb.model.creditcardccemitenureinfo.TenureInfo;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConvertToEMITenureScreen extends MoreMenuActivity implements OnClickListener {

	private KMBButton submitButton;
	private ListView confirmListView;
	/**
	 * Scratch reference used while building each row and when reading a tapped or checked row, so
	 * it holds no lasting selection.
	 */
	private MenuItem selectedRow;

	private KMBTextView titleText;

	private RowAdapter rowAdapter;
	private List<MenuItem> rows;
	/**
	 * Response handed back by the details screen; it is only kept here and passed to
	 * showTenureDetails.
	 */
	private JSONResponse tenureResponse;
	private String cardNumber, amount, authCode, transDate;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// These steps must run in this order. initViews inflates the layout and finds the
		// views. setupScreen uses those views and reads amount. setupAdapter needs
		// confirmListView. populateDefaultRows needs rowAdapter and amount.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("CC_CONVERT_TO_EMI_TENURE");
		initViews();
		setupScreen();
		setupAdapter();
		populateDefaultRows();
		openTenureDetailsFromPush();
	}

	// Opened from a push notification: go straight to the tenure details screen
	private void openTenureDetailsFromPush() {
		// Both the push flag and the tenure extra are required, and the tenure extra is forwarded
		// unchanged to the details screen.
		if (getIntent().getBooleanExtra("FROM_PUSHNOTIFICATION", false) && getIntent().hasExtra("CCCONVERTTOEMITENURE")) {
			final Intent cctenureintent = new Intent(this, ConvertToEMITenureDetailsScreen.class);
			cctenureintent.putExtra("CCCONVERTTOEMITENURE", getIntent().getStringExtra("CCCONVERTTOEMITENURE"));
			startActivityForResult(cctenureintent, 1);
		}
	}

	private void initViews() {
		// The confirm layout is inflated into the base layout first, so the findViewById calls
		// below can only find their views after it.
		inflateLayout(R.layout.common_confirm);
		resetMenu();
		titleText = (KMBTextView) findViewById(R.id.pageTitleTxt);
		submitButton = (KMBButton) findViewById(R.id.confirmButton);
		confirmListView = (ListView) findViewById(R.id.commonConfirmList);
	}

	private void setupScreen() {
		titleText.setText(getLabel("CC_CCEMI_CONVERT_TO_EMI_HEADING"));
		submitButton.setText(getLabel("CC_CCEMI_SUBMIT_EMI_CONVERSION_BTN"));
		submitButton.setOnClickListener(this);
		confirmListView.setOnItemClickListener(itemClickListener);

		// Each extra is null when absent, and amount is shown in the list exactly as received.
		cardNumber = getIntent().getStringExtra("ccConvertToEmiNumber");
		amount = getIntent().getStringExtra("ccConvertToEmiAmount");
		authCode = getIntent().getStringExtra("ccConvertToEmiAuthCode");
		transDate = getIntent().getStringExtra("ccConvertToEmiTransDate");
	}

	private void setupAdapter() {
		rows = new ArrayList<MenuItem>();
		rowAdapter = new RowAdapter(this, rows);

		// The order here fixes the holders indexes used in bind and onViewsCreated: 0 is the title
		// text, 1 the value text, 2 the arrow.
		final int[] idArray = { com.brivibex.kmb.R.id.commonRowHead1, com.brivibex.kmb.R.id.commonRowHead2, R.id.arrow_image };
		rowAdapter.setLayout(R.layout.common_confirm_adapter, idArray);
		rowAdapter.setListener(new LegacyRowCallback() {

			@Override
			public void bind(final View view, final int row, final MenuItem item, final View[] holders) {
				((KMBTextView) holders[0]).setText(item.getTitle());
				((KMBTextView) holders[1]).setText(item.getValue());

				// The arrow marks the tenure row as the only tappable one, and INVISIBLE keeps its
				// space so every row lines up the same way.
				if (item.getTitle().equalsIgnoreCase(getLabel("CC_CCEMI_TENURE_LBL"))) {
					((ImageView) holders[2]).setVisibility(android.view.View.VISIBLE);
				} else {
					((ImageView) holders[2]).setVisibility(android.view.View.INVISIBLE);
				}
			}

			// Colours, padding and sizes are set here, while bind changes only text and arrow
			// visibility.
			@Override
			public void onViewsCreated(final View[] holders) {
				((KMBTextView) holders[0]).setTextColor(Color.BLACK);
				((KMBTextView) holders[1]).setTextColor(Color.BLACK);

				((KMBTextView) holders[0]).setPadding(5, 10, 0, 10);
				((KMBTextView) holders[1]).setPadding(10, 10, 0, 10);

				((KMBTextView) holders[0]).setTextSize(18);
				((KMBTextView) holders[1]).setTextSize(16);
			}

		});
		confirmListView.setAdapter(rowAdapter);

	}

	private void populateDefaultRows() {
		// The tenure value starts as the select-tenure prompt label, which submitConversion
		// compares against to detect that no tenure was chosen. Interest and fee stay empty until
		// a tenure comes back.
		selectedRow = new MenuItem();
		selectedRow.setTitle(getLabel("CC_CCEMI_TENURE_LBL"));
		selectedRow.setValue(getLabel("CC_CCEMI_SELECT_TENURE"));
		rowAdapter.add(selectedRow);

		selectedRow = new MenuItem();
		selectedRow.setTitle(getLabel("CC_CCEMI_INTEREST_LBL"));
		selectedRow.setValue("");
		rowAdapter.add(selectedRow);

		selectedRow = new MenuItem();
		selectedRow.setTitle(getLabel("CC_CCEMI_AMOUNT_LBL"));
		selectedRow.setValue(amount);
		rowAdapter.add(selectedRow);

		selectedRow = new MenuItem();
		selectedRow.setTitle(getLabel("CC_CCEMI_PROCESSING_FEE_LBL"));
		selectedRow.setValue("");
		rowAdapter.add(selectedRow);

		rowAdapter.notifyDataSetChanged();
	}

	/**
	 * Adds the four rows from the tenure entry at position, keeping the same order as
	 * populateDefaultRows. If position is outside the list, no rows are added and the already
	 * cleared list stays empty. Any exception, such as a failed cast, is printed and leaves
	 * whatever rows were added so far.
	 */
	private void showTenureDetails(JSONResponse res, int position) {
		try {
			List<TenureInfo> _tenureInfo = ((CreditCardCCEMITenureInfoResponse) res.getResponse()).getTenureInfo();

			for (int i = 0; i < _tenureInfo.size(); i++) {

				// Example: with 5 entries and position 2, indexes 0 and 1 are skipped, entry 2
				// fills the rows, and the break ends the loop.
				if (i != position) {
					continue;
				}

				selectedRow = new MenuItem();
				selectedRow.setTitle(getLabel("CC_CCEMI_TENURE_LBL"));
				selectedRow.setValue(_tenureInfo.get(i).getTenure());
				rowAdapter.add(selectedRow);

				selectedRow = new MenuItem();
				selectedRow.setTitle(getLabel("CC_CCEMI_INTEREST_LBL"));
				selectedRow.setValue(_tenureInfo.get(i).getInterestRate());
				rowAdapter.add(selectedRow);

				selectedRow = new MenuItem();
				selectedRow.setTitle(getLabel("CC_CCEMI_AMOUNT_LBL"));
				selectedRow.setValue(amount);
				rowAdapter.add(selectedRow);

				selectedRow = new MenuItem();
				selectedRow.setTitle(getLabel("CC_CCEMI_PROCESSING_FEE_LBL"));
				selectedRow.setValue(_tenureInfo.get(i).getFee());
				rowAdapter.add(selectedRow);
				break;
			}
			rowAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private final OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
			// Only the row titled with the tenure label reacts to a tap, and here the details
			// screen starts with no extras, unlike the push path.
			selectedRow = rows.get(position);

			if (selectedRow.getTitle().equalsIgnoreCase(getLabel("CC_CCEMI_TENURE_LBL"))) {
				final Intent intent = new Intent(ConvertToEMITenureScreen.this, ConvertToEMITenureDetailsScreen.class);
				startActivityForResult(intent, 1);
			}
		}
	};

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 29 is handled. The rows are cleared first so the rebuild replaces them
		// instead of appending, and a missing or non-numeric CCTenureMonth makes parseInt throw.
		if (resultCode == 29) {
			rowAdapter.clear();
			final String pos = data.getStringExtra("CCTenureMonth");
			tenureResponse = (JSONResponse) data.getSerializableExtra("ccTenureResponse");
			showTenureDetails(tenureResponse, Integer.parseInt(pos));
		}
	}

	@Override
	public void onClick(final View view) {
		// Only the confirm button is handled, and clicks on other views do nothing.
		switch (view.getId()) {
			case R.id.confirmButton:
				submitConversion();
				break;
		}

	}

	private void submitConversion() {
		selectedRow = rows.get(0);

		// A tenure row still holding the prompt label means no tenure was chosen, so an error
		// dialog is shown and nothing is sent.
		if (rows.get(0).getValue().equalsIgnoreCase(getLabel("CC_CCEMI_SELECT_TENURE"))) {
			final String errorMsg = getLabel("CC_CCEMI_REQ_TENURE_ERROR_MSG");
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), errorMsg, getLabel("KMB_OK"));
			return;
		} else {

			// Parallel lists where key i pairs with value i. The confirm screen finds each value
			// by matching these same labels, so a label changed here must change there too.
			final ArrayList<String> keyslistrel = new ArrayList<String>();
			final ArrayList<String> valuesrelation = new ArrayList<String>();

			keyslistrel.add(getLabel("CC_CCEMI_CREDIT_CARD_NO_LBL"));
			valuesrelation.add(cardNumber);

			keyslistrel.add(getLabel("CC_CCEMI_AMT_TO_CONVERT_LBL"));
			valuesrelation.add(amount);

			keyslistrel.add(getLabel("CC_CCEMI_EMI_SCHEME_LBL"));
			// Positions 0, 1 and 3 hold tenure, interest and fee in the order the rows are added,
			// while the amount comes from the field and not from row 2.
			valuesrelation.add(rows.get(0).getValue());

			keyslistrel.add(getLabel("CC_CCEMI_EMI_INTEREST_LBL"));
			valuesrelation.add(rows.get(1).getValue());

			keyslistrel.add(getLabel("CC_CCEMI_EMI_PROCESSING_FEE"));
			valuesrelation.add(rows.get(3).getValue());

			final Intent intent = new Intent(this, ConvertToEmiConfirmScreen.class);

			intent.putExtra("CC_CCEMI_AUTH_CODE_LBL", authCode);
			intent.putExtra("CC_CCEMI_TRANS_DATE_LBL", transDate);
			intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keyslistrel);
			intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", valuesrelation);
			// The reference number is passed straight from this screen's own intent and may be
			// null.
			intent.putExtra("CCCONVERTTOEMIREFNO", getIntent().getStringExtra("CCCONVERTTOEMIREFNO"));
			startActivityForResult(intent, 1);
		}
	}

}
