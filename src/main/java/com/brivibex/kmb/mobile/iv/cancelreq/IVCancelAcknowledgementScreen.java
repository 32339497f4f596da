/*
 * Shows the acknowledgement that the confirm screen opens after a cancel request succeeds: fixed
 * labels, the date and the reference number passed in the CommonRefNumber extra.
 */
package com.brivibex.kmb.mobile.iv.cancelreq;

import android.os.Bundle;
import android.view.View;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class IVCancelAcknowledgementScreen extends AcknowledgeScreen {
  /** {@inheritDoc} */
  @Override
  protected void onCreate(final Bundle icicle) {
    super.onCreate(icicle);
    setMenuKey("INV_CANCEL_REQUEST_ACKNOWLEDGEMENT");
    // screen title is a fixed label
    setTitleText(getLabel("IVCANREQ"));

    setMessage(getLabel("IV_REDREQ_STATUS_LBL"));
    setBriefText(getLabel("IV_CANREQ_CANCEL_ACK_INFO_MSG_LBL"));

    // With the left button hidden, the right button is the visible action on this screen.
    setLeftButtonVisibility(View.INVISIBLE);
    setRightButtonText(getLabel("IV_REDREQ_HOME_BTN_TXT"));

    showDate();
    addDetailRow(getLabel("IV_REDREQ_REF_NO_LBL"), getIntent().getStringExtra("CommonRefNumber"));

  }

  @Override
  protected void onLeftButtonClick() {
    finishWithResult(54);
    finish();
  }

}
