/*
 * Confirms a payment to a biller in one of two flows, instant payment or bill payment. Intent
 * extras carry parallel label/value lists for the flow in use, plus the biller name, reference,
 * account type, a serialized bill-details response and the chosen bill's index. On confirm, the
 * matching list is scanned by label to collect the debit account, biller account, amount and
 * nickname. These go, together with the selected bill's fields, to BillPayService.payInstantly
 * with flag "I" or "B". A successful banking InstantPayment response then opens BillPayAckScreen
 * for result code 1.
 */
package com.brivibex.kmb.mobile.bank.billpay;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.billpay.BillPayService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsResponse;
import com.brivibex.kmb.model.bankingbilldetails.BillList;
import com.brivibex.kmb.model.bankinginstantpayment.BankingInstantPaymentResponse;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class BillPayConfirmScreen extends ConfirmScreen {

	private BillPayService paymentRequest;
	private int billPosition;
	private BillList selectedBill;
	private Intent ackIntent;
	private BankingBillDetailsResponse billDetails;
	
	/**
	 * The initial empty lists are replaced by whatever the intent holds; a null list means that
	 * flow is not in use.
	 */
	private ArrayList<String> instantKeys = new ArrayList<String>();
	private ArrayList<String> instantValues = new ArrayList<String>();
	private ArrayList<String> billPayKeys = new ArrayList<String>();
	private ArrayList<String> billPayValues = new ArrayList<String>();
	
	/**
	 * After a scan, exactly one of casaAccount and ccAccount holds the debit account and the other
	 * is null, chosen by accountType.
	 */
	private String casaAccount = "";
	private String billerAccount = "";
	private String paymentAmount = "";
	private String nickName = "";
	private String billerName = "";
	private String billerRef = "";
    /**
     * rawAmount keeps the amount exactly as displayed for the acknowledgement screen, while
     * paymentAmount is passed through stripCommas before it is split and sent.
     */
    private String rawAmount = "";
	
	private String accountType;
	private String ccAccount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupDefaults();
		setMenuKey("BP_BILL_PAY_CONFIRMATION");
	}

	private void setupDefaults() {
		paymentRequest = new BillPayService(activityContext, helper);
		getIntent();
		
		instantKeys = getIntent().getStringArrayListExtra("instantpaymentReqKeyArray");
		instantValues = getIntent().getStringArrayListExtra("instantpaymentReqValueArray");
		
		if (instantKeys != null) {
			// instant payment confirmation
			setTitleText(getLabel("BA_BLPAY_IP_HEADER_LABEL"));
			setButtonText(getLabel("BA_BLPAY_IP_CMF_BTN"));
			 
			// The keys and values are paired by index, so both lists must be the same length.
			populateRows(instantKeys, instantValues);
		}
	
		billPayKeys = getIntent().getStringArrayListExtra(
				"billpayReqKeyArray");
		billPayValues = getIntent().getStringArrayListExtra(
				"billpayReqValueArray");
		billerName = getIntent().getStringExtra("BILLER_NAME");
		billerRef = getIntent().getStringExtra("BILLER_REF");
		
		accountType=getIntent().getStringExtra("BILLER_ACCTYPE");

		// If both lists are present, the bill-payment title and button text are set last, but
		// onConfirmClick still submits the instant payment.
		if (billPayKeys != null) {
			// Bill payment confirmation
			setTitleText(getLabel("BA_BLPAY_BPPAY_HEADER_LABEL"));
			setButtonText(getLabel("BA_BLPAY_BPPAY_CNF_BTN"));
			populateRows(billPayKeys, billPayValues);
		}
		
		setupDefaultsValues();

	}
	
	private void setupDefaultsValues(){
		try{
			JSONResponse billResponse = (JSONResponse) getIntent()
					.getSerializableExtra("BILLER_RESPONSE");
			// billPosition defaults to 0, the first bill in the list. Any failure in this block
			// (missing extra, wrong type, index out of range) is only printed, which leaves
			// selectedBill unset.
			billPosition = getIntent().getIntExtra("BILLER_POSITION", 0);
			billDetails = (BankingBillDetailsResponse) 
					billResponse.getResponse();
			selectedBill = billDetails.getBillList().get(billPosition);
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onConfirmClick() {
		// When both lists were passed, the instant-payment path is the one taken.
		if(instantKeys!=null){
		setupAdapter();
		}else if(billPayKeys!=null){
			submitBillPayment();
		}
	}

	private void setupAdapter() {
		
		for(int i=0;i<this.instantKeys.size();i++)
		{
			// Rows are found by case-insensitive match against localized labels, so the sender
			// must build its keys with the same getLabel texts. The instant flow reuses the
			// bill-pay label for the biller account row.
			if(this.instantKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_IP_ACC_NUMBER")))
			{
				if(accountType.equalsIgnoreCase("CASA")){
					ccAccount=null;
					casaAccount=instantValues.get(i);
				}else{
					casaAccount=null;
					ccAccount=instantValues.get(i);
				}
				
			}
			if(this.instantKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_BPPAY_CNF_BILLER_ACC_NO")))
			{
				billerAccount=instantValues.get(i);
			}
			
			if(this.instantKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_IP_PAYMENT_AMT")))
			{
				paymentAmount=instantValues.get(i);
                rawAmount = instantValues.get(i);
			}
			
			if(this.instantKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_IP_NICK_NAME")))
			{
				nickName=instantValues.get(i);
			}
		}
		
		// The amount text needs a space before the number, e.g. "ABC 1,250.00" becomes "ABC
		// 1250.00" and splits into ["ABC", "1250.00"]; payAmount[1] is then "1250.00". With no
		// space there is no index 1.
		paymentAmount = stripCommas(paymentAmount);
		
		// This repeats the null assignment because the loop changes the accounts only if the
		// account row was found; otherwise both would stay "".
		if(accountType.equalsIgnoreCase("CASA")){
			ccAccount=null;
		}else{
			casaAccount=null;
		}
		String payAmount[] = paymentAmount.split(" ");
		
		showProgressDialog(getLabel("BA_BLPAY_IP_SEND_CHEQUE_REQUEST_LOADING_MESSAGE"), false);
		// "I" marks an instant payment. Every other bill field comes from selectedBill, so
		// setupDefaultsValues must have succeeded.
		paymentRequest.payInstantly(casaAccount, 
							billerAccount, 
							payAmount[1], 
							accountType, 
							selectedBill.getBillDate(), 
							selectedBill.getBillDuedate(), 
							selectedBill.getBillerAccountId(), 
							"I", 
							selectedBill.getBillAmt(), 
							selectedBill.getBillDateInMillis(), 
							selectedBill.getBillerAccountName(), 
							selectedBill.getBillerID(), 
							selectedBill.getBillerName(), 
							selectedBill.getBillerRef(), 
							selectedBill.getBillID(), 
							selectedBill.getBillNumber(), 
							selectedBill.getBillStatus(), 
							selectedBill.getBillType(), 
							selectedBill.getDueDateInMillis(),
				            getCrn2(),
							 nickName,ccAccount);
		
	}
	
	private void submitBillPayment() {
		for(int i=0;i<this.billPayKeys.size();i++)
		{
			if(this.billPayKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_BPPAY_CNF_ACC_NO")))
			{
				if(accountType.equalsIgnoreCase("CASA")){
					ccAccount=null;
					casaAccount=billPayValues.get(i);
				}else{
					casaAccount=null;
					ccAccount=billPayValues.get(i);
				}
				
			}
			if(this.billPayKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_BPPAY_CNF_BILLER_ACC_NO")))
			{
				billerAccount=billPayValues.get(i);
			}
			
			if(this.billPayKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_BPPAY_CNF_PAYMENT_AMT")))
			{
				// In this flow the commas are stripped per row inside the loop rather than after
				// it; the split below works the same way.
				paymentAmount=stripCommas(billPayValues.get(i));
                rawAmount = billPayValues.get(i);
			}
			
			if(this.billPayKeys.get(i).equalsIgnoreCase(getLabel("BA_BLPAY_IP_NICK_NAME")))
			{
				nickName=billPayValues.get(i);
			}
		}
		
		if(accountType.equalsIgnoreCase("CASA")){
			ccAccount=null;
		}else{
			casaAccount=null;
		}
		String payAmount[] = paymentAmount.split(" ");
		
		showProgressDialog(
				getLabel("BA_BLPAY_BPPAY_BILL_PAY_LD_MSG"),false);
		// The same service call is used for bill payment, distinguished only by the "B" flag.
		paymentRequest.payInstantly(casaAccount, 
							billerAccount, 
							payAmount[1], 
							accountType, 
							selectedBill.getBillDate(), 
							selectedBill.getBillDuedate(), 
							selectedBill.getBillerAccountId(), 
							"B", 
							selectedBill.getBillAmt(), 
							selectedBill.getBillDateInMillis(), 
							selectedBill.getBillerAccountName(), 
							selectedBill.getBillerID(), 
							selectedBill.getBillerName(), 
							selectedBill.getBillerRef(), 
							selectedBill.getBillID(), 
							selectedBill.getBillNumber(), 
							selectedBill.getBillStatus(), 
							selectedBill.getBillType(), 
							selectedBill.getDueDateInMillis(),
				            getCrn2(),
							 nickName,ccAccount);
	
	}

	@Override
	public void onResponseValid(Object serviceResponse) {
		// Only a banking-group InstantPayment response with a true transaction status moves on;
		// any other response, or a false status, leaves the screen as it is. Exceptions from
		// casting or reading the response are only printed.
		super.onResponseValid(serviceResponse);
		boolean isBankingInstant; 
		
		JSONResponse jsonResponse = (JSONResponse) serviceResponse;

		boolean isinstantpay=jsonResponse.getServiceName().equalsIgnoreCase("InstantPayment");
			
		if (isinstantpay) {
			isBankingInstant = jsonResponse.getServiceGroup().equalsIgnoreCase(
					"Banking");
			try {
				if (isBankingInstant) {
					BankingInstantPaymentResponse data = (BankingInstantPaymentResponse) jsonResponse
							.getResponse();

					// Move onto the acknowledgement screen
					if (data.getTransStatus()) {
						ackIntent = new Intent(this, BillPayAckScreen.class);
						// BillPayAckScreen checks this header against the instant-payment label to
						// decide whether to replace its info message.
						if(billPayKeys!=null){
							ackIntent.putExtra("BILLPAYHEADER", getLabel("BA_BLPAY_BPPAY_HEADER_LABEL"));
						}else{
							ackIntent.putExtra("BILLPAYHEADER", getLabel("BA_BLPAY_IP_HEADER_LABEL"));
						}
												
						ackIntent.putExtra("BILLPAYCOMMONDATA", "instantpaymentReqKeyArray");
						ackIntent.putExtra("BILLER_SHORTNAME", nickName);
						ackIntent.putExtra("BILLER_NAME", billerName);
						ackIntent.putExtra("BILLER_REF", billerRef);
						ackIntent.putExtra("BILLER_AMOUNT", rawAmount);
						// Accounts go under BILLER_ACCNO and cards under BILLER_CCNO only, so the
						// acknowledgement screen marks the matching overview stale.
						if (accountType.equalsIgnoreCase("CASA")) {
							ackIntent.putExtra("BILLER_ACCNO", casaAccount);
						} else {
							ackIntent.putExtra("BILLER_CCNO", ccAccount);
						}
						// MENU_KEY is forwarded unchanged; the acknowledgement screen uses it to
						// pick result 11 or 44.
						ackIntent.putExtra("MENU_KEY",getIntent().getStringExtra("MENU_KEY"));
						ackIntent.putExtra("CommonRefNumber", data.getRefNo());
						startActivityForResult(ackIntent,1);
					}

				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
