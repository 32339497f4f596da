/*
 * Confirms and sends a report of a lost, stolen or damaged credit card. The intent supplies
 * parallel key and value lists for the rows, the card short name, whether a replacement is wanted
 * (true when absent) and the status under "commonmsg". Confirming sends the first value row, the
 * short name, the replacement flag and the status through ReportLossTask. onResponseValid opens
 * the acknowledgement screen, passing on the reply's message, only when the reply is the
 * CreditCard group's CCReportLossOfCard service with a true request status.
 */
package com.brivibex.kmb.mobile.creditcard.reportlosscard;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.creditcard.service.ReportLossTask;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.creditcardccreportlossofcard.CreditCardCCReportLossOfCardResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class CCLossOfCardConfirmScreen extends ConfirmScreen {

   private String ccName;
   private String commonMessage;
   private ArrayList<String> keyList;
   private ReportLossTask lossCardRequest;
   private boolean replacementRequired;
   private ArrayList<String> valueList;


   public CCLossOfCardConfirmScreen() {
      this.keyList = new ArrayList();
      this.valueList = new ArrayList();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setMenuKey("CC_LOSS_OF_CARD_CONFIRMATION");
      this.keyList = this.getIntent().getStringArrayListExtra("CCLOSSCARD_KEY_ARRAYLIST");
      this.valueList = this.getIntent().getStringArrayListExtra("CCLOSSCARD_VALUE_ARRAYLIST");
      this.ccName = this.getIntent().getStringExtra("CCNAME");
      this.replacementRequired = this.getIntent().getBooleanExtra("CCREPREQUIRED", true);
      this.commonMessage = this.getIntent().getStringExtra("commonmsg");
      this.setTitleText(this.getLabel("CCLOST_HEADING"));
      this.setButtonText(this.getLabel("CCLOST_CONFIRM_REQUEST_BTN"));
      this.lossCardRequest = new ReportLossTask(this, this.helper);
      this.populateRows(this.keyList, this.valueList);
   }

   @Override
   protected void onConfirmClick() {
      this.sendLossReport();
   }

   private void sendLossReport() {
      // The status picks the loading text: "Damaged", in any letter case, gets the damaged-card
      // message and every other status gets the lost-card message. commonMessage must be non-null
      // here, or equalsIgnoreCase is called on null.
      if(this.commonMessage.equalsIgnoreCase("Damaged")) {
         this.showProgressDialog(this.getLabel("BA_DCREQ_RDC_LOADING_MSG"), false);
      } else {
         this.showProgressDialog(this.getLabel("CCLOST_LOADING_MSG"), false);
      }

      // The first value row holds the card number
      this.lossCardRequest.reportLoss(this.valueList.get(0), this.ccName, this.replacementRequired, this.commonMessage);
   }

   @Override
   public void onResponseValid(Object responseObject) {
      super.onResponseValid(responseObject);
      JSONResponse response = (JSONResponse)responseObject;
      boolean matches = response.getServiceName().equalsIgnoreCase("CCReportLossOfCard");
      if(matches) {
         matches = response.getServiceGroup().equalsIgnoreCase("CreditCard");
         if(matches) {
            try {
               // A failed cast or any other exception while reading the reply is printed, and no
               // acknowledgement is shown.
               CreditCardCCReportLossOfCardResponse lossResponse = (CreditCardCCReportLossOfCardResponse)response.getResponse();
               matches = lossResponse.getSvcReqStatus();
               if(matches) {
                  Intent intent = new Intent(this, CCLossOfCardAcknowledgeScreen.class);
                  // The acknowledgement receives the reply's message, not the chosen status, under
                  // the same key it reads for its brief text.
                  intent.putExtra("commonmsg", lossResponse.getMessage());
                  this.startActivityForResult(intent, 1);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }
   }
}
