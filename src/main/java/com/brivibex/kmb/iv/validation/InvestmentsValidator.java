/*
 * Checks user input on investment screens and fills spinners. Each validator runs its checks in a
 * fixed order, and at the first failure it shows a single dialog with a localized message and
 * returns false; true means every check passed and no dialog was shown. The two date validators
 * share the same three steps and differ in which date the user just edited. That date must not be
 * after today, must be correctly ordered against the other date, and the span between the two must
 * not exceed maxPeriodDays.
 */
package com.brivibex.kmb.iv.validation;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brivibex.kmb.app.StringLookup;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.network.ResponseListener;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.date.DateFormatter;

import java.util.Calendar;
import java.util.List;

public class InvestmentsValidator extends StringLookup implements AppConstants {

	private Context context3;
	private ResponseListener responseListener;
	/**
	 * Upper bound on DateFormatter.daysBetween(from, to); a result of 29 passes and 30 fails.
	 */
	final private int maxPeriodDays = 29;

	public InvestmentsValidator(Context context3, ResponseListener responseListener) {
		super(context3);
		this.context3 = context3;
		this.responseListener = responseListener;
	}

	/**
	 * Populates the spinner in the UI with the specified content.<br>
	 * 
	 * Note: the layouts should be known before call<br>
	 * 
	 * @param spinner
	 *            <li><code>Spinner</code></li>
	 * @param contentList
	 *            <li><code>List<String></code></li>
	 * @param itemSelectedListener
	 *            <li><code>OnItemSelectedListener Interface</code></li>
	 * @param spinnerLayout
	 *            <li>layout resource of the spinner</li>
	 * @param spinnerTextView
	 *            <li>id of the text view inside the spinner layout</li>
	 * @param spinnerItemLayout
	 *            <li>layout resource of the drop-down items</li>
	 */
	public void populateSpinner(Spinner spinner, List<String> contentList, AdapterView.OnItemSelectedListener itemSelectedListener,
			int spinnerLayout, int spinnerTextView, int spinnerItemLayout) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context3, spinnerLayout, spinnerTextView, contentList);
		adapter.setDropDownViewResource(spinnerItemLayout);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(itemSelectedListener);
	}
	

	/**
	 * Validates after the from date changes. The from date must be before or on the same day as
	 * today, then before or on the same day as the to date, and then the span is checked. For
	 * example, a from date of tomorrow stops at the first step, and a from date later than the to
	 * date stops at the second with the from-must-not-exceed-to message.
	 */
	public boolean validateFromToDates(Calendar mSelectedFrmDate, Calendar mCurrentDate, Calendar mSelectedToDate) {
		if (!(DateFormatter.isBefore(mSelectedFrmDate, mCurrentDate)
				|| DateFormatter.isSameDay(mSelectedFrmDate, mCurrentDate))) {
			MSFDialog.showNeutralDialog(context3,
					resolveString("DIALOG_HEADER"),
					resolveString("IV_LSTNAV_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR"), resolveString("KMB_OK"));
			return false;
		}
		else if(!(DateFormatter.isBefore(mSelectedFrmDate, mSelectedToDate)
					|| DateFormatter.isSameDay(mSelectedFrmDate, mSelectedToDate))){
				MSFDialog.showNeutralDialog(context3,
						resolveString("DIALOG_HEADER"),
						resolveString("CC_STMT_FROMDATE_LESSEQUAL_TODATE"), resolveString("KMB_OK"));
				return false;
		}
		else {
			if (DateFormatter.daysBetween(
					mSelectedFrmDate.getTimeInMillis(),
					mSelectedToDate.getTimeInMillis()) > maxPeriodDays) {
				MSFDialog.showNeutralDialog(context3,
						resolveString("DIALOG_HEADER"),
						resolveString("IV_NAV_PERIOD_NOT_GREATER_THAN_30_ERROR_MSG"), resolveString("KMB_OK"));
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Mirrors validateFromToDates for when the to date changes. The to date is checked against
	 * today, then must be after or on the same day as the from date, with its own to-date message.
	 * The span is measured from the from date to the to date, the same direction as in
	 * validateFromToDates.
	 */
	public boolean validateToFromDates(Calendar mSelectedToDate, Calendar mCurrentDate, Calendar mSelectedFrmDate) {
		if (!(DateFormatter.isBefore(mSelectedToDate, mCurrentDate)
				|| DateFormatter.isSameDay(mSelectedToDate, mCurrentDate))) {
			MSFDialog.showNeutralDialog(context3,
					resolveString("DIALOG_HEADER"),
					resolveString("IV_LSTNAV_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR"), resolveString("KMB_OK"));
			return false;
		}
		else if(!(DateFormatter.isAfter(mSelectedToDate, mSelectedFrmDate)
					|| DateFormatter.isSameDay(mSelectedToDate, mSelectedFrmDate))){
				MSFDialog.showNeutralDialog(context3,
						resolveString("DIALOG_HEADER"),
						resolveString("CC_STMT_TODATE_GREATEQUAL_FROMDATE"), resolveString("KMB_OK"));
				return false;
		}
		else {
			if (DateFormatter.daysBetween(
					mSelectedFrmDate.getTimeInMillis(),
					mSelectedToDate.getTimeInMillis()) > maxPeriodDays) {
				MSFDialog.showNeutralDialog(context3,
						resolveString("DIALOG_HEADER"),
						resolveString("IV_NAV_PERIOD_NOT_GREATER_THAN_30_ERROR_MSG"), resolveString("KMB_OK"));
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Rejects either value when it equals, ignoring case, the localized select placeholder,
	 * meaning nothing was picked; the fund is checked first, so at most one dialog appears.
	 */
	public boolean validateFundAndScheme(String fundName, String schemeName){
		if (fundName.equalsIgnoreCase(resolveString("KMB_SELECT"))) {
			MSFDialog.showOkDialog(context3,
					resolveString("DIALOG_HEADER"),
					resolveString("IV_NAV_FUNDNAME_ERROR_MSG"));
			return false;
		} else if (schemeName.equalsIgnoreCase(resolveString("KMB_SELECT"))) {
			MSFDialog.showOkDialog(context3,
					resolveString("DIALOG_HEADER"),
					resolveString("IV_NAV_SCHEMENAME_ERROR_MSG"));
			return false;
		}
		
		return true;
	}

}
