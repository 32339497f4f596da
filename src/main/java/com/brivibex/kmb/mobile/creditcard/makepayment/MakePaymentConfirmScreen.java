/*
 * Shows the credit card payment details for the user to confirm, then submits the payment. Row
 * labels and values arrive as two parallel string lists in the launching intent, and the payment
 * itself arrives as a serialized CCPaymentData extra. Confirming shows a non-cancelable progress
 * dialog and hands the data to CCPaymentRequester. The reply comes back through onResponseValid,
 * which opens the acknowledgement screen only when the reply is the CreditCard group's CCPayment
 * service and reports a true transaction status.
 */
package com.brivibex.kmb.mobile.creditcard.makepayment;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.cc.makepayment.CCPaymentData;
import com.brivibex.kmb.cc.makepayment.CCPaymentRequester;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccpayment.CreditCardCCPaymentResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class MakePaymentConfirmScreen extends ConfirmScreen {

   private ArrayList<String> keyList;
   private CCPaymentRequester paymentHelper;
   private ArrayList<String> valueList;


   public MakePaymentConfirmScreen() {
      // These empty lists are only placeholders; onCreate replaces both with the intent's extras.
      this.keyList = new ArrayList();
      this.valueList = new ArrayList();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.keyList = this.getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
      this.valueList = this.getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
      this.setMenuKey("CC_PAYMENT_CONFIRMATION");
      this.setTitleText(this.getLabel("CC_CCPYMT_HEADING_LBL"));
      this.setButtonText(this.getLabel("CC_CCPYMT_CONFIRM_CONFIRM_PYMT_BTN_TXT"));
      this.paymentHelper = new CCPaymentRequester(this, this.helper);
      this.populateRows(this.keyList, this.valueList);
   }

   @Override
   protected void onConfirmClick() {
      this.submitPayment();
   }

   private void submitPayment() {
      this.showProgressDialog(this.getLabel("CC_CCPYMT_LOADING_MSG"), false);
      CCPaymentData paymentData = (CCPaymentData)this.getIntent().getSerializableExtra("CCPAYMENT_DATA");
      this.paymentHelper.makePayment(paymentData, this.getCrn2());
   }

   @Override
   public void onResponseValid(Object responseObject) {
      super.onResponseValid(responseObject);
      JSONResponse response = (JSONResponse)responseObject;
      // After the superclass handling, replies for any other service or group reaching this screen
      // are ignored.
      boolean matches = response.getServiceName().equalsIgnoreCase("CCPayment");
      if(matches) {
         matches = response.getServiceGroup().equalsIgnoreCase("CreditCard");
         if(matches) {
            try {
               // A failed cast or any other exception while reading the reply is printed, and no
               // acknowledgement is shown.
               matches = ((CreditCardCCPaymentResponse)response.getResponse()).getTransStatus();
               if(matches) {
                  Intent intent = new Intent(this, MakePaymentAcknowledgeScreen.class);
                  this.startActivityForResult(intent, 1);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }
   }
}
