/*
 * Shared base for the app-to-app payment screens. On creation it builds a ResponseHandler with
 * this activity as its ResponseCallback, plus a ConfigStore, for subclasses to use. Every callback
 * method first dismisses the tracked progress dialog. The error, response-code and plain-response
 * callbacks then show a one-button message dialog with the text they received. Closing that dialog
 * calls onDialogDismissed, which subclasses override to react.
 */
package com.brivibex.kbank.apptoapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brivibex.kbank.apptoapp.dialog.DialogHelper;
import com.brivibex.kbank.apptoapp.handler.ResponseHandler;
import com.brivibex.kbank.apptoapp.service.ConfigStore;
import com.brivibex.kbank.apptoapp.callback.ResponseCallback;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.response.JSONResponse;
import com.brivibex.kmb.R;

public class BaseActivity extends FragmentActivity implements ResponseCallback {
	
	public static String emptyString = "";
	public ResponseHandler serviceClient;
	public ConfigStore localStore;
	ProgressDialog progressDialog;

	private final int defaultRequestCode = 1;
	private boolean cancelable = true;
	String primaryCrnKey = "PRIMARY_CRN";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// serviceClient gets this activity as its callback, so network results come back through
		// the on* methods below; subclasses must call super.onCreate before they use serviceClient
		// or localStore.
		serviceClient = new ResponseHandler(getApplicationContext(), this);
		localStore = new ConfigStore(getApplicationContext());
	}

	public void hideKeyboard(EditText editText) {
		if (editText != null) {
			((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
		}
	}

	public void showProgress(String message, boolean cancelable) {
		try {
			// A new dialog is built on every call and only the latest one is kept in
			// progressDialog, which is the one hideProgress dismisses; any exception while showing
			// is printed, not thrown.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(cancelable);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProgressById(int resourceId, boolean cancelable) {
		showProgress(getResources().getString(resourceId), cancelable);
	}

	public void hideProgress() {
		try {
			// Does nothing when no dialog has been shown yet or the current one is already closed.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Back navigation is disabled on these screens
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onFailure(Object object) {
		hideProgress();
	}

	@Override
	public void onSuccess(Object object) {
		hideProgress();
	}

	@Override
	public void onResponseWithRequest(int code, String significantMessage, Object meta_result, HttpRequest request) {
		hideProgress();
	}

	@Override
	public void onError(int serviceCode, String errorText, JSONResponse response) {
		hideProgress();
		// The server error text becomes the dialog message, and the dialog can only be closed with
		// its button.
		showDialog(getResources().getString(R.string.DIALOG_TITLE), errorText, getResources().getString(R.string.MSF_DIALOG_OK), false);
	}

	@Override
	public void onResponseCode(String responseCode, int netBankingError, JSONResponse response) {
		hideProgress();
		// The responseCode string itself is shown as the message; netBankingError is not used
		// here.
		showDialog(getResources().getString(R.string.DIALOG_TITLE), responseCode, getResources().getString(R.string.MSF_DIALOG_OK), false);
	}

	@Override
	public void onResponse(int code, String significantMessage, JSONResponse meta_result) {
		hideProgress();
		showDialog(getResources().getString(R.string.DIALOG_TITLE), significantMessage, getResources().getString(R.string.MSF_DIALOG_OK),
				false);
	}
	
	public void showDialog(String title, String message, String positiveBtnText, boolean isCancelable) {
		// The single button dismisses the dialog and then calls onDialogDismissed; isCancelable
		// decides whether back or an outside tap can also close it, and those paths skip the hook.
		DialogHelper.createDialog(this, title, message, positiveBtnText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onDialogDismissed();
			}
		}, isCancelable).show();
	}
	
	// Hook for subclasses, called after a message dialog is dismissed
	public void onDialogDismissed() {
		
	}
	
	/**
	 * Works like showDialog with the fixed title and OK text, and is never cancelable.
	 */
	public void showErrorMessage(String message) {
		DialogHelper.createDialog(this, getResources().getString(R.string.DIALOG_TITLE), message,
				getResources().getString(R.string.MSF_DIALOG_OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onDialogDismissed();
					}
				}, false).show();
	}
}
