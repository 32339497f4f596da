/*
 * Shows one mutual fund transaction passed as the serializable RESPONSE_DATA extra. onCreate
 * inflates the detail layout and looks up its text views. showDetails then copies the scheme name,
 * request and process dates, type, units, NAV, amount and status into them. The new-enquiry button
 * closes the screen, passing 57 to finishWithResult first.
 */
package com.brivibex.kmb.mobile.iv.mftrnenq;

import android.os.Bundle;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsgetfilteredtransactions.MFTransactionsList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

public class IVMFTransactionDetailScreen extends MoreMenuActivity {

  private KMBTextView schemeNameView;

  private KMBTextView dotView;

  private KMBTextView transactionTypeView;

  private KMBTextView executionDateView;

  private KMBTextView unitsView;

  private KMBTextView navView;

  private KMBTextView amountView;

  private KMBTextView statusView;

  private KMBButton   newEnquiryButton;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.base_layout);
    setMenuKey("INV_MF_TRANSACTION_DETAIL");

    initDetailViews();
    // Must run after initDetailViews, which assigns every view that showDetails writes to.
    showDetails();
  }

  private void initDetailViews() {
    inflateLayout(R.layout.iv_mftransactionquerydetail_screen);

    resetMenu();
    setTitleText(getLabel("IVMFTRNENQ"));
    schemeNameView = (KMBTextView) findViewById(R.id.schemeNameText);
    dotView = (KMBTextView) findViewById(R.id.dotText);
    transactionTypeView = (KMBTextView) findViewById(R.id.transacTypeText);
    executionDateView = (KMBTextView) findViewById(R.id.exeDateText);
    unitsView = (KMBTextView) findViewById(R.id.unitsText);
    navView = (KMBTextView) findViewById(R.id.navText);
    amountView = (KMBTextView) findViewById(R.id.amtText);
    statusView = (KMBTextView) findViewById(R.id.trancStatusText);
    newEnquiryButton = (KMBButton) findViewById(R.id.IV_IVMFTRNENQ_NEW_ENQUIRY_BUTTON);
    newEnquiryButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finishWithResult(57);
        finish();
      }
    });

  }

  private void showDetails() {
    // The extra is required: without it, detail is null and the first getter throws.
    final MFTransactionsList detail = (MFTransactionsList) getIntent().getSerializableExtra("RESPONSE_DATA");
    schemeNameView.setText(detail.getSchemeName());
    // dotView shows the request date and executionDateView the process date, both in dd MMM yyyy.
    dotView.setText(DateFormatter.formatDate(detail.getRequestDate(), "dd MMM yyyy"));
    transactionTypeView.setText(detail.getTransactionType());
    executionDateView.setText(DateFormatter.formatDate(detail.getProcessDate(), "dd MMM yyyy"));
    unitsView.setText(detail.getUnits());
    navView.setText(detail.getNAV());
    // Unlike the other fields, the amount goes through AmountFormatter and then setStyledText with
    // the arguments 20 and 13.
    AccountOverviewFetcher.setStyledText(amountView, AmountFormatter.formatAmount(detail.getAmount()), 20, 13);
    statusView.setText(detail.getStatus());
  }
}
