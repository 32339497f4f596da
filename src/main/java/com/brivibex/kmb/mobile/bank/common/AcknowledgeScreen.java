/*
 * Shows an acknowledgement screen with a message, a brief text, two buttons and a list of
 * label/value detail rows. onCreate inflates the layout, binds the views and then attaches one
 * shared click listener that dispatches by view id to two overridable hooks. Subclasses fill the
 * texts and append rows with addDetailRow, and each row is followed by a one-pixel divider. The
 * back key is ignored, so the button hooks decide how the screen is left.
 */
package com.brivibex.kmb.mobile.bank.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.logging.Logger;

public class AcknowledgeScreen extends NavigationActivity implements
		View.OnClickListener {
	private KMBButton leftButton;
	private KMBButton rightButton;
	private KMBTextView messageTxt;
	private KMBTextView briefTxt;
	private LinearLayout dataLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_acknowledge);
		// Must follow setContentView because findViewById searches the inflated layout, and
		// setListeners must follow this because it dereferences the buttons.
		bindViews();
		setListeners();
	}

	private void bindViews() {
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		briefTxt = (KMBTextView) findViewById(R.id.commonBriefTxt);
		messageTxt = (KMBTextView) findViewById(R.id.messageTxt);
		dataLayout = (LinearLayout) findViewById(R.id.acknowledgeDataLayout);
	}

	private void setListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void setMessage(String message) {
		this.messageTxt.setText(message);
	}

	public void setBriefText(String brief) {
		this.briefTxt.setText(brief);
	}

	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}

	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}

	/**
	 * This method sets left button padding.
	 */
	public void setLeftButtonPadding(int paddingLeft, int paddingTop,
			int paddingRight, int paddingBottom) {
		leftButton.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
	}

	/**
	 * This method sets right button padding.
	 */
	public void setRightButtonPadding(int paddingLeft, int paddingTop,
			int paddingRight, int paddingBottom) {
		rightButton.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
	}

	public void setRightButtonText(String text) {
		this.rightButton.setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonLeftButton:
			onLeftButtonClick();
			break;
		case R.id.commonRightButton:
			onRightButtonClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing by default; subclasses override it to handle the left button.
	 */
	protected void onLeftButtonClick() {

	}

	protected void onRightButtonClick() {
		// Hands result code 8 to the inherited finishWithResult and then closes the screen.
		finishWithResult(8);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never closes this screen.
		Logger.debug("Do nothing on back button click");
	}

	/**
	 * Adds a date row from the server calendar, formatted as a two-digit day, an abbreviated month
	 * and a four-digit year.
	 */
	protected void showDate() {
		this.addDetailRow(getLabel("KMB_DATE"),
				DateFormatter.format(getServerCalendar(), "dd MMM yyyy"));
	}

	protected void addDetailRow(String key, String value) {
		// Null or empty values add neither a row nor a divider. A value of only spaces is not
		// empty and is still shown.
		if(value == null || value.equalsIgnoreCase("")){
			return;
		}
		LinearLayout row = new LinearLayout(activityContext);
		row.setGravity(Gravity.CENTER);
		row.setPadding(10, 10, 10, 10);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(layoutParams);
		LayoutParams textParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The key and value views share these params with weight 1, so they split the row width
		// equally.
		textParams.weight = 1;
		KMBTextView keyView = new KMBTextView(activityContext);
		keyView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		keyView.setText(key);
		KMBTextView valueView = new KMBTextView(activityContext);
		valueView.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
		valueView.setText(value);
		row.addView(keyView, textParams);
		row.addView(valueView, textParams);
		// Every row is followed by a divider, so n rows add 2n children to dataLayout.
		dataLayout.addView(row);
		dataLayout.addView(createDivider());
	}

	private TextView createDivider() {
		TextView divider = new TextView(activityContext);
		divider.setBackgroundColor(getResources().getColor(com.brivibex.kmb.R.color.list_divider));
		// Full width and exactly 1 pixel high.
		LayoutParams dividerParams = new LayoutParams(	LayoutParams.FILL_PARENT, 1);
		divider.setLayoutParams(dividerParams);
		return divider;
	}
}
