/*
 * Shows a two-column review list of title/value rows with a confirm button, and an error panel
 * that failures can reveal. onCreate binds the views, sets the colors and column weights, then
 * builds a RowAdapter over a rows list. Subclasses fill it through populateRows and react in
 * onConfirmClick. The adapter callback styles each new row view once in onViewsCreated and sets
 * its text on every bind. compactMode adds a highlighted style for positions 0 and 3. A failure or
 * an onInfoAction54 response shows the error panel and changes how back behaves.
 */
package com.brivibex.kmb.mobile.bank.common;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmScreen extends NavigationActivity implements
		View.OnClickListener {

	private KMBButton confirmButton;
	private ListView confirmList;
	private RowAdapter adapter;
	private List<MenuItem> rows;
	private MenuItem currentRow;
	private int headerColor, valueColor;
	/**
	 * Value-column weight used only for highlighted compact rows. compactMode must be set before
	 * rows are created, because onViewsCreated reads it.
	 */
	protected int lastColumnWeight=3;
	protected boolean compactMode=false;
	private int headerTextSize = 16, valueTextSize = 16;
	private int firstColumnWeight, secondColumnWeight;
	private boolean errorShown=false;
	/**
	 * Background of the first compact row container that has one. Storing its ConstantState lets
	 * each restored row get its own drawable instance.
	 */
	private Drawable.ConstantState rowBackground;
	/**
	 * Incremented once per created row view, not once per item.
	 */
	int rowCount=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_confirm);
		// setupDefaults must run first because the next step dereferences confirmButton.
		setupDefaults();
		setupDefaultsValues();
		setupAdapter();
	}

	private void setupDefaults() {
		confirmButton = (KMBButton) findViewById(R.id.confirmButton);
		confirmList = (ListView) findViewById(R.id.commonConfirmList);
	}

	private void setupDefaultsValues() {
		confirmButton.setClickDelay(10000);
		confirmButton.setOnClickListener(this);
		headerColor = getResources().getColor(com.brivibex.kmb.R.color.graycolor);
		valueColor = getResources().getColor(com.brivibex.kmb.R.color.black);
		firstColumnWeight = 3;
		secondColumnWeight = 3;
	}

	private void setupAdapter() {
		rows = new ArrayList<MenuItem>();
		adapter = new RowAdapter(this, rows);
		
		// The order of these ids fixes the indices of views[]: 0 is the title, 1 is the value, and
		// 2 is the row container.
		adapter.setLayout(R.layout.common_confirm_adapter, new int[]{com.brivibex.kmb.R.id.commonRowHead1,com.brivibex.kmb.R.id.commonRowHead2,com.brivibex.kmb.R.id.dataTopLayout});
		adapter.setListener(new LegacyRowCallback() {

			@Override
			public void bind(View rowView, int position, MenuItem item,
					View views[]) {
				if(compactMode){
					// Row views are reused, so every bind restyles the row. This clears a
					// highlight left over from an earlier position.
					styleCompactRow(views, position==0||position==3);
				}
				((KMBTextView) views[0]).setText(item.getTitle());
				((KMBTextView) views[1]).setText(item.getValue());
			}

			@Override
			public void onViewsCreated(View[] views) {
				
				// Runs once per new row view. Colors, sizes and weights are read here and not in
				// bind, so changing them later affects only views created afterwards.
				rowCount=rowCount+1;
				((KMBTextView) views[0]).setTextColor(getHeaderColor());
				((KMBTextView) views[1]).setTextColor(getValueColor());
				((KMBTextView) views[0]).setTextSize(getHeaderTextSize());
				((KMBTextView) views[1]).setTextSize(getValueTextSize());
				styleTextView((KMBTextView) views[0],"",1,getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_l_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_t_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_b_text_padding), getFirstColumnWeight());
				styleTextView((KMBTextView) views[1],"",1,getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_l_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_t_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_b_text_padding), getSecondColumnWeight());
				// Compact mode fixes the value text at 13, overriding valueTextSize.
				if(compactMode){
					((KMBTextView) views[1]).setTextSize(13);
					if(rowBackground==null && views[2].getBackground()!=null){
						rowBackground = views[2].getBackground().getConstantState();
					}
				}
				
			}
		});

		confirmList.setAdapter(adapter);
	}

	/**
	 * A highlighted row uses fixed padding (10, 0, 10, 0), weights 3 and lastColumnWeight, a black
	 * title and a sub_header_gray background. Otherwise the default colors, dimen paddings and
	 * weights return, along with the captured background, or no background if none was captured.
	 */
	private void styleCompactRow(View[] views, boolean highlight) {
		if(highlight){
			styleTextView((KMBTextView) views[0],"",1,10, 0, 10, 0, 3);
			((KMBTextView) views[0]).setTextColor(Color.BLACK);
			styleTextView((KMBTextView) views[1],"",1,10, 0, 10, 0, lastColumnWeight);
			((LinearLayout)views[2]).setBackgroundColor(getResources().getColor(com.brivibex.kmb.R.color.sub_header_gray));
		}else{
			((KMBTextView) views[0]).setTextColor(getHeaderColor());
			styleTextView((KMBTextView) views[0],"",1,getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_l_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_t_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_b_text_padding), getFirstColumnWeight());
			styleTextView((KMBTextView) views[1],"",1,getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_l_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_t_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_r_text_padding), getResources().getDimensionPixelSize(com.brivibex.kmb.R.dimen.confirm_b_text_padding), getSecondColumnWeight());
			views[2].setBackgroundDrawable(rowBackground==null?null:rowBackground.newDrawable());
		}
	}

	protected void populateRows(ArrayList<String> titleArray,
			ArrayList<String> valueArray) {
		// Indexes both lists by title position, so valueArray must be at least as long as
		// titleArray. Empty values are skipped and null values are kept. For example, titles [A,
		// B, C] with values [x, "", z] give the rows A:x and C:z.
		for (int i = 0; i < titleArray.size(); i++) {
			if(!"".equals(valueArray.get(i))){
			currentRow = new MenuItem();
			currentRow.setTitle(titleArray.get(i));
			currentRow.setValue(valueArray.get(i));
			adapter.add(currentRow);
			}
		}
		// Notifies the list once, after all rows are added.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int mfsCode, String errorMsg, Object attachment,
			NetworkRequest requestIdentifier) {

		// Dismisses the progress dialog, then shows the error without a reference number.
		dismissProgressDialog();
		showErrorScreen(errorMsg, null);
	}

	private void showErrorScreen(String errorMsg, String refNo) {
		// Makes a later back press finish with code 46 and the menu key, provided menuKey is set.
		errorShown=true;
		LinearLayout errorScreenLayout = (LinearLayout) findViewById(R.id.errorAcknowledgeScreenLayout);
		errorScreenLayout.setVisibility(View.VISIBLE);

		KMBTextView contentTxt = (KMBTextView) findViewById(R.id.errorAcknowledgeScreenContentTxt);
		contentTxt.setText(errorMsg);

		// The reference row appears only for a non-empty refNo.
		if (refNo != null && !refNo.equalsIgnoreCase("")) {
			LinearLayout refNoLayout = (LinearLayout) findViewById(R.id.errorAcknowledgeScreenRefNoLayout);
			refNoLayout.setVisibility(View.VISIBLE);
			KMBTextView refNoTxt = (KMBTextView) findViewById(R.id.errorAcknowledgeScreenRefNoTxt);
			refNoTxt.setText(refNo);
		}
	}

	@Override
	public void onBackPressed() {
		// Without a shown error or a menu key, back behaves as in the parent.
		if(this.errorShown && menuKey!=null){
			Intent intent = new Intent();
			intent.putExtra("MENU_KEY", menuKey);
			finishWithResultAndIntent(46, intent);
			this.finish();
		}else{
			super.onBackPressed();	
		}
	};

	@Override
	public void onInfoAction54(int error, String errorTxt, JSONResponse rsp) {
		JSONObject responseObj = rsp.getResponseData();
		// Stays empty if the response has no data or no refNo, or if the lookup throws, which
		// hides the reference row.
		String refNo = "";
		if(responseObj!=null){
			try {
				if(responseObj.has("refNo")){
					refNo = responseObj.getString("refNo");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		showErrorScreen(errorTxt, refNo);
	}

	
	protected void setButtonText(String data) {
		this.confirmButton.setText(data);
	}
	public int getHeaderColor() {
		return headerColor;
	}

	/**
	 * Colors are applied only when row views are created, so set them before rows appear.
	 */
	public void setHeaderColor(int headerColor) {
		this.headerColor = headerColor;
	}

	public int getValueColor() {
		return valueColor;
	}

	public void setValueColor(int valueColor) {
		this.valueColor = valueColor;
	}

	public int getHeaderTextSize() {
		return headerTextSize;
	}


	public int getValueTextSize() {
		return valueTextSize;
	}

	public void setValueTextSize(int valueTextSize) {
		this.valueTextSize = valueTextSize;
	}

	public int getFirstColumnWeight() {
		return firstColumnWeight;
	}

	public int getSecondColumnWeight() {
		return secondColumnWeight;
	}

	public void setSecondColumnWeight(int secondColumnWeight) {
		this.secondColumnWeight = secondColumnWeight;
	}

	@Override
	public void onClick(View v) {
		// Compares by identity, so only confirmButton triggers the hook.
		if (v == confirmButton) {
			onConfirmClick();
		}
	}
	
	/**
	 * Does nothing by default; subclasses override it to act on confirm.
	 */
	protected void onConfirmClick(){
		
	}

}
