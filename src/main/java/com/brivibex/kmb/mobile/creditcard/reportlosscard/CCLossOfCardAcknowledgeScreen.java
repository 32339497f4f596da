/*
 * Shows the acknowledgement after a card loss report, using the "commonmsg" extra as its brief
 * text; the confirm screen fills that extra from the service reply. The left button ends the
 * screen with result code 21 for the screen that launched it.
 */
package com.brivibex.kmb.mobile.creditcard.reportlosscard;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class CCLossOfCardAcknowledgeScreen extends AcknowledgeScreen {

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setMenuKey("CC_LOSS_OF_CARD_ACKNOWLEDGEMENT");
      this.bindViews();
   }

   private void bindViews() {
      String message = this.getIntent().getStringExtra("commonmsg");
      this.setTitleText(this.getLabel("CCLOST_HEADING"));
      this.setLeftButtonText(this.getLabel("CCLOST_SERVICE_REQUEST_BTN"));
      this.setRightButtonText(this.getLabel("CCLOST_HOME_BTN"));
      this.setMessage(this.getLabel("CCLOST_SUCCESS_MSG_LBL"));
      this.setBriefText(message);
      this.showDate();
   }

   @Override
   protected void onLeftButtonClick() {
      this.finishWithResult(21);
      this.finish();
   }
}
