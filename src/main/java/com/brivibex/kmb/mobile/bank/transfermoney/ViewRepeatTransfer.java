/*
 * Lists the user's recent fund transfers so one can be picked for repeating, then hands the picked
 * transaction back to the caller. onCreate reads the transfer type from the intent and wires up
 * the list and the service, and setupAdapter then starts the fetch. The reply arrives in
 * onResponseValid, which fills the adapter. bindRow binds each row: it shows or hides each field
 * and chooses account, mobile, IFSC or MMID text by matching the transfer type against the
 * inherited transactionTypes entries. Tapping a row returns it as RESULT_DATA and closes the
 * screen.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.bankinggetrecenttransactions.BankingGetRecentTransactionsResponse;
import com.brivibex.kmb.model.bankinggetrecenttransactions.TransList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.GenericRowAdapter;
import com.brivibex.ui.adapter.RowCallback;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class ViewRepeatTransfer  extends NavigationActivity{
	GenericRowAdapter<TransList> recentTransAdapter;
    ListView listView;
    /**
     * This is the filter sent with the fetch. A missing or empty intent extra becomes "ALL".
     */
    String transferType ="" ; 
    BankingTransferService transferRequest ;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_repeat_transfer);
		// Order matters: transferType must be read before setupAdapter starts the fetch, and
		// listView and transferRequest must exist before initContent and the fetch use them.
		readTransferType();
	    findListView();
	    setMenuKey("BA_VIEW_REPEAT_RECENT_TRANSFER");
		initContent();
		setupAdapter();
	}


   private void  readTransferType(){
   	transferType = getIntent().getStringExtra("TRANSFER_TYPE");
       if(transferType == null || "".equals(transferType)){
       	transferType = "ALL";
       }
   }
    private void findListView() {
        listView = (ListView)findViewById(R.id.viewRepeatTransferListView);
	}

	private void initContent() {

		setTitleText(getLabel("BA_FNDTR_VIEW_REPEAT_TRANSFER"));
		listView.setOnItemClickListener(itemClickListener);
		transferRequest = new BankingTransferService(activityContext, helper);

    }

	private void setupAdapter() {
		recentTransAdapter = new GenericRowAdapter<TransList>(activityContext, new ArrayList<TransList>());
		// The order of the id array fixes the widget indexes that bindRow reads: 0 name, 1
		// account, 2 IFSC, 3 description, 4 type, 5 amount, 6 date, 7 the amount row layout.
		recentTransAdapter.setLayout(R.layout.view_repeat_recent_row, new int[] { R.id.benefNameTxt,R.id.accountNumberTxt, R.id.ifscCodeTxt,
        		R.id.descriptionTxt,R.id.transferTypeTxt, R.id.amountTxt,R.id.executionDate,R.id.amountRowLayot});

		recentTransAdapter.setListener(rowBinder);
		fetchRecentTransactions();
	}
	
	private void fetchRecentTransactions() {
		showProgressDialog(getLabel("KMB_LOADING"), false);
		// Nothing is returned here; the list is filled only when the matching reply reaches
		// onResponseValid.
		transferRequest.fetchRecentTransactions(getCrn2(),transferType);
		
	}
	@Override
	public void onResponseValid(Object rawResposne) {
		super.onResponseValid(rawResposne);
		JSONResponse response = (JSONResponse) rawResposne;
		// Only the Banking group's GetRecentTransactions reply fills the list; other replies get
		// only the base class handling.
		if (response.getServiceName().equalsIgnoreCase("GetRecentTransactions") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
			showTransactions(response);
		}
	}
	
	private void showTransactions(JSONResponse response){
		try{
			BankingGetRecentTransactionsResponse recentListResponse =(BankingGetRecentTransactionsResponse)response.getResponse();
			List<TransList> transList = recentListResponse.getTransList();
			
			// Appends to what the adapter already holds. Any exception, such as a failed cast, is
			// printed, and the list view then gets no adapter.
			recentTransAdapter.addAll(transList);
			listView.setAdapter(recentTransAdapter);
			recentTransAdapter.notifyDataSetChanged();
			}catch(Exception e){
				e.printStackTrace();
			}
		
	}
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TransList trans = recentTransAdapter.getItem(position);
			Intent resultIntent = new Intent();
			// putExtra only accepts TransList as a Parcelable or Serializable. The caller receives
			// it with result code 117.
			resultIntent.putExtra("RESULT_DATA", trans);
			setResult(117, resultIntent);
			finish();
		}
	
	};
	
	RowCallback<TransList> rowBinder = new RowCallback<TransList>() {

		@Override
		public void bind(View rowView, int index, TransList item, View[] widgets) {
			bindRow(rowView, index, item, widgets);
			}

		@Override
		public void onViewsCreated(View[] widgets) {
			
		}
	};
	
	private void bindRow(View rowView, int rowIndex, TransList transList, View[] viewChildren){
		
		String beneName = transList.getBenefName();
		String nikName  = transList.getBenefNickName();
		
		KMBTextView beneNameView = (KMBTextView)viewChildren[0];
		KMBTextView accountNumberTxt = (KMBTextView)viewChildren[1];
		KMBTextView ifscCodeTxt = (KMBTextView)viewChildren[2];
		KMBTextView descTxt = (KMBTextView)viewChildren[3];
		KMBTextView transferTypeTxt = (KMBTextView)viewChildren[4];
		KMBTextView amountTxt = (KMBTextView)viewChildren[5];
		KMBTextView executionTxt = (KMBTextView)viewChildren[6];
		
		((KMBTextView)viewChildren[0]).setVisibility(View.VISIBLE);
		((KMBTextView)viewChildren[1]).setVisibility(View.VISIBLE);
		((KMBTextView)viewChildren[2]).setVisibility(View.VISIBLE);
		((KMBTextView)viewChildren[3]).setVisibility(View.VISIBLE);
		((KMBTextView)viewChildren[4]).setVisibility(View.VISIBLE);
		((KMBTextView)viewChildren[5]).setVisibility(View.VISIBLE);
		((KMBTextView)viewChildren[6]).setVisibility(View.VISIBLE);
		
		// All seven text views were reset to visible just above because rows are recycled, so each
		// check below hides only what this item lacks. A name of "-" counts as missing, just like
		// null or "".
		if(beneName != null &&!"".equals(beneName) && !"-".equals(beneName)){
				
			beneNameView.setVisibility(View.VISIBLE);
			beneNameView.setText(beneName);
		}else{
			beneNameView.setVisibility(View.GONE);
		}
		
		setBeneficiaryDetail(accountNumberTxt,ifscCodeTxt,transList);

    	if(transList.getNarration() != null && !"".equals(transList.getNarration()) && !transList.getNarration().equalsIgnoreCase("-") ){
    		
    		descTxt.setVisibility(View.VISIBLE);
    		descTxt.setText(transList.getNarration());
            
        }else{
        	descTxt.setVisibility(View.GONE);
        	
        }
        
        setTransferTypeLabel(transferTypeTxt,transList.getTransferType());
        
        
        // Unlike the name, description and date, an amount of "-" is not filtered out and goes to
        // the formatter.
        if(transList.getAmount() != null && !"".equals(transList.getAmount())){
        	
        	setAmount(amountTxt, transList.getAmount());
        }
           
        if(transList.getExcutionDate() != null &&!"".equals(transList.getExcutionDate()) && !transList.getExcutionDate().equalsIgnoreCase("-")){
        	       		 
    		// Reformats the raw date with the pattern dd MMM yyyy: two-digit day, short month
    		// name, four-digit year. The accepted input format is whatever DateFormatter expects.
    		executionTxt.setText(DateFormatter.formatDate(transList.getExcutionDate(), "dd MMM yyyy"));
    		
            
        }else{
        	executionTxt.setVisibility(View.GONE);
        }
        
    }
	
	private void setTransferTypeLabel(KMBTextView labelTextField, String transferType){
		
		// Index 1 of transactionTypes maps to a fixed literal label. Other types match by
		// substring against the localized NEFT and IMPS labels, and a type matching none leaves
		// the view's text unchanged.
		if(transferType.equalsIgnoreCase(transactionTypes[1])){
			labelTextField.setText("KOTAK");
		}else if(transferType.contains(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT"))){
			labelTextField.setText(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT"));
		}else if(transferType.contains(getLabel("BA_FNDTR_TYPE_IMPS_LBL"))){
			labelTextField.setText(getLabel("BA_FNDTR_TYPE_IMPS_LBL"));
		}
	}
	
	private void setBeneficiaryDetail(KMBTextView accountNumberTxt, KMBTextView ifscCodeTxt, TransList transList){
		
		String transferType =  transList.getTransferType();
		// Case-insensitive match on transactionTypes. Index 0 shows the mobile number and hides
		// IFSC; 1 shows the account number and hides IFSC; 2 or 3 show account plus IFSC; 4 shows
		// the mobile number with the MMID in the IFSC view. Any other type leaves both views as
		// they were.
		if(transferType.equalsIgnoreCase(transactionTypes[0])){
			ifscCodeTxt.setVisibility(View.GONE);
			accountNumberTxt.setText(transList.getBenefMobileNum());
		}else if(transferType.equalsIgnoreCase(transactionTypes[1])){
			ifscCodeTxt.setVisibility(View.GONE);
			accountNumberTxt.setText(transList.getBenefAccNo());
		}else if(transferType.equalsIgnoreCase(transactionTypes[2])||transferType.equalsIgnoreCase(transactionTypes[3])){
			ifscCodeTxt.setText( transList.getIfscCode());
			accountNumberTxt.setText(transList.getBenefAccNo());
		}else if (transferType.equalsIgnoreCase(transactionTypes[4])){
			ifscCodeTxt.setText(transList.getMmid());
			accountNumberTxt.setText(transList.getBenefMobileNum());
		}
	}
	private void setAmount(KMBTextView amtTextView, String amount) {
		String amt = AmountFormatter.formatAmount(amount);
		// Passes the formatted amount and two size values to the shared styler in
		// AccountOverviewFetcher.
		AccountOverviewFetcher.setStyledText(amtTextView, amt,
				20,
				13);}

}
