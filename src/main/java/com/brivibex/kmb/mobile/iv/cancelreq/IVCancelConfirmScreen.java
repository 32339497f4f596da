/*
 * Confirms an investment cancel request picked on the request screen by showing the key and value
 * rows passed in the intent. On confirm it sends the cancel call through CancelInvestmentsHelper,
 * using getCrn2(), the account number, and the selected scheme's request type and reference. The
 * reply arrives later in onResponseValid. When the transaction status is true, it opens the
 * acknowledgement screen with the returned reference number.
 */
package com.brivibex.kmb.mobile.iv.cancelreq;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.iv.cancel.CancelInvestmentsHelper;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.investmentscancelresponse.InvestmentsCancelRequestResponse;
import com.brivibex.kmb.model.investmentscancelschemelist.SchemeList;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class IVCancelConfirmScreen extends ConfirmScreen {

  private CancelInvestmentsHelper cancelService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMenuKey("INV_CANCEL_REQUEST_CONFIRMATION");
    // Both lists come from buildSummaryRows on the request screen: keys from its first inner list
    // and values from its second.
    final ArrayList<String> confirmKeyList = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
    final ArrayList<String> confirmValueList = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
    setTitleText(getLabel("IVCANREQ"));
    setButtonText(getLabel("IV_CANREQ_CMF_BTN"));
    this.cancelService = new CancelInvestmentsHelper(this, this.helper);

    populateRows(confirmKeyList, confirmValueList);
  }

  @Override
  protected void onConfirmClick() {
    setupDefaults();
  }

  private void setupDefaults() {
    // The scheme and the account are the extras that the request screen sets when a row is tapped.
    final SchemeList selectedScheme = (SchemeList) getIntent().getSerializableExtra("IV_CANCELREQ_SCHEMELIST");
    final String selectedAccount = getIntent().getStringExtra("ACCOUNT_NUMBER");
    showProgressDialog(getLabel("KMB_PROCESSING_REQUEST"), false);
    this.cancelService.cancelRequest(getCrn2(), selectedAccount, selectedScheme.getRequestType(), selectedScheme
        .getRefNo());
  }

  @Override
  public void onResponseValid(Object result) {
    super.onResponseValid(result);
    JSONResponse jsonResponse = (JSONResponse) result;
    // Only the CancelRequest reply of the Investments group is handled here, with both names
    // compared ignoring case.
    if (jsonResponse.getServiceName().equalsIgnoreCase("CancelRequest")
        && jsonResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
      try {
        final InvestmentsCancelRequestResponse response = (InvestmentsCancelRequestResponse) jsonResponse
            .getResponse();
        // A false status causes no navigation, and a failed cast or a null field is caught and
        // only printed.
        if (response.getTransStatus()) {
          Intent intent = new Intent(this, IVCancelAcknowledgementScreen.class);
          intent.putExtra("CommonRefNumber", response.getRefNo());
          startActivityForResult(intent, 1);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

}
