/*
 * Shows the acknowledgement after a credit card payment, labelling its title, message, brief text
 * and two buttons and showing the date. It also marks both the credit card and the banking account
 * overview caches in AccountDetails and then persists them. The left button ends the screen with
 * result code 15 for the screen that launched it.
 */
package com.brivibex.kmb.mobile.creditcard.makepayment;

import android.os.Bundle;

import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

public class MakePaymentAcknowledgeScreen extends AcknowledgeScreen {

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      setMenuKey("CC_PAYMENT_ACKNOWLEDGEMENT");
      bindViews();
      AccountDetails.getInstance(this.activityContext).setCcAccOvrCache(true);
      AccountDetails.getInstance(this.activityContext).setBankingAccOvrCache(true);
      AccountDetails.getInstance(this.activityContext).persist();
   }

   private void bindViews() {
      setTitleText(this.getLabel("CC_CCPYMT_HEADING_LBL"));
      setLeftButtonText(this.getLabel("CC_CCPYMT_ACK_HOME_ENABLE_AUTO_DEBIT_BTN_TXT"));
      setRightButtonText(this.getLabel("CC_CCPYMT_ACK_HOME_BTN_TXT"));
      setMessage(this.getLabel("CC_CCPYMT_ACK_STATUS_LBL"));
      setBriefText(this.getLabel("CC_CCPYMT_ACK_INFO_LBL"));
      showDate();
   }

   @Override
   protected void onLeftButtonClick() {
      finishWithResult(15);
      finish();
   }
}
