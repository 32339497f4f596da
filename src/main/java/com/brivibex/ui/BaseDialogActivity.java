/*
 * Shows the progress dialog and the date picker through the activity's managed-dialog calls, and
 * adds small helpers for styling text views and for the soft keyboard. showProgressDialog and
 * showDatePicker first store their arguments in fields, then remove and re-show a dialog id, so
 * onCreateDialog builds a new dialog from those fields. Id 1 is the progress dialog and id 2 the
 * date picker. dismissProgressDialog closes the last progress dialog built and removes id 1, so
 * the next show builds it again.
 */
package com.brivibex.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseDialogActivity extends FragmentActivity {

	public Context context;
	/**
	 * Id of the progress dialog; onCreateDialog matches it with the literal 1 in its switch, so
	 * both must change together.
	 */
	private final int dialogId = 1;
	/**
	 * Read by onCreateDialog when id 1 is built, so it and dialogMessage must be set before
	 * showDialog.
	 */
	private boolean cancelable = true;
	private String dialogMessage;
	/**
	 * Pre-selected date for the id 2 picker; month goes unchanged to DatePickerDialog, which
	 * counts months from 0.
	 */
	private int year, month, dayOfMonth;
	private DatePickerDialog.OnDateSetListener dateSetListener;
	private DialogInterface.OnCancelListener cancelListener;
	/**
	 * Set each time id 1 is built and not cleared on dismiss, so it can point at a dialog that is
	 * already closed.
	 */
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	protected void styleTextView(TextView textView, String txtName,
	                             float layoutWeight, int startVal, int topVal, int endVal,
	                             int bottomVal, int gravityVar) {
		// Both sides MATCH_PARENT with a weight, so inside a LinearLayout the view's share of
		// space is set by layoutWeight.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, layoutWeight);

		textView.setLayoutParams(layoutParams);
		// TOP is always added to the caller's value, e.g. Gravity.CENTER_HORIZONTAL becomes
		// TOP|CENTER_HORIZONTAL.
		gravityVar = Gravity.TOP | gravityVar;
		textView.setGravity(gravityVar);
		textView.setPadding(startVal, topVal, endVal, bottomVal);
		// A null text leaves the view's current text as it is.
		if (txtName != null)
			textView.setText(txtName);
	}

	/**
	 * Method to set ProgressDialog. It accepts a text and when is used to set
	 * flag of cancellable.
	 * 
	 * @param message
	 * @param isCancelable
	 */
	public void showProgressDialog(String message, boolean isCancelable) {
		try {
			dialogMessage = message;
			cancelable = isCancelable;
			// Removing first drops the cached dialog for this id, so onCreateDialog runs again and
			// picks up the new message and flag; showDialog alone would reuse the old dialog.
			removeDialog(dialogId);
			showDialog(dialogId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to set DatePicker. It will display DatePicker with preSelected
	 * year, month and date. Listener to get passed for further actions.
	 * 
	 * @param preSelectedYear
	 * @param preSelectedMonth
	 * @param preSelectedDate
	 * @param listener
	 */
	public void showDatePicker(int preSelectedYear, int preSelectedMonth,
			int preSelectedDate, DatePickerDialog.OnDateSetListener listener) {
		year = preSelectedYear;
		month = preSelectedMonth;
		dayOfMonth = preSelectedDate;
		dateSetListener = listener;
		// Same remove-then-show step as the progress dialog, so the picker opens on the newly
		// stored date.
		removeDialog(2);
		showDialog(2);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_dialog);
			// The custom_dialog layout must contain progress_text, or tv is null and setText
			// throws.
			TextView tv = (TextView) dialog.findViewById(R.id.progress_text);
			tv.setText(dialogMessage);
			dialog.setCancelable(cancelable);
			// One flag governs both back-key cancel and cancel by touching outside.
			dialog.setCanceledOnTouchOutside(cancelable);
			progressDialog = dialog;
			break;
		case 2:
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					dayOfMonth);
			break;
		}
		// Any id other than 1 or 2 gives null.
		return dialog;
	}

	public void dismissProgressDialog() {
		cancelListener = null;
		// Null until the first progress dialog is built; removeDialog then drops the activity's
		// cached dialog for id 1.
		if (progressDialog != null) progressDialog.dismiss();
		removeDialog(dialogId);
	}

	public void toggleKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard if it is hidden and hides it if it is shown.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	protected void hideKeyboard(EditText editText) {
		// A null field does nothing.
		if (null != editText) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}

	}
}
