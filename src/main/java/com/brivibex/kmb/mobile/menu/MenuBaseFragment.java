/*
 * Base fragment that passes network callbacks, navigation, progress display and image loading on
 * to the host activity, cast to KmbBaseActivity or NavigationActivity, so the host must be of
 * those types. onAttach stores the activity as context and creates a ResponseDispatcher with this
 * fragment as its callback. The first onStart runs loadData once, for subclasses to fill in. Most
 * forwarding methods check getActivity() for null and drop the call after detach. Info-message
 * callbacks end either in a modal dialog whose OK button feeds the response back through
 * onResponseValid, or in an inline message panel in the fragment's own layout.
 */
package com.brivibex.kmb.mobile.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivibex.data.DataCache;
import com.brivibex.kmb.R;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.app.LabelResolver;
import com.brivibex.kmb.app.ResponseCallback;
import com.brivibex.kmb.app.ResponseDispatcher;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

public class MenuBaseFragment extends Fragment implements ResponseCallback, AppConstants{
	/**
	 * Set in onAttach and null before it; used as the Context for dialogs, labels and the data
	 * cache.
	 */
	protected Context context;

	/**
	 * Created anew on each attach, with this fragment as its ResponseCallback.
	 */
	public ResponseDispatcher presenter;

	private boolean animate = true;
	
	/**
	 * Guards loadData so that it runs on the first onStart only, not each time the fragment is
	 * started again.
	 */
	private boolean started = false;
	private int enterAnimation = R.anim.slide_in_right;
	private int exitAnimation = R.anim.slide_out_right;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.context = activity;
		this.presenter = new ResponseDispatcher(activity, this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (!this.started) {
			this.loadData();
			this.started = true;
		}
	}
	
	protected void loadData() {//overridden by subclasses
	}

	protected String getLocalizedString(String key) {
		String value = LabelResolver.resolveLabel(this.context, key);
		return value;
	}

	/**
	 * hasSession, getUserId and getSessionToken cast the host without a null check, so they need
	 * the fragment attached to a KmbBaseActivity.
	 */
	protected boolean hasSession() {
		return ((KmbBaseActivity) this.getActivity()).isLoggedIn();
	}
	
	protected String getUserId() {
		return ((KmbBaseActivity) this.getActivity()).getCrn2();
	}
	
	protected String getSessionToken() {
		return ((KmbBaseActivity) this.getActivity()).getPrimaryCrn();
	}

	protected void navigateTo(String menuKey, Intent navigationKey) {
		if (this.getActivity() != null) {
			((NavigationActivity) this.getActivity()).navigateToMenu2(menuKey, navigationKey);
		}
	}

	/**
	 * Each ResponseCallback method here forwards its arguments unchanged to the host activity and
	 * is dropped if the fragment is detached.
	 */
	@Override
	public void onResponseValid(Object request) {
		if (this.getActivity() != null) {
			((KmbBaseActivity) this.getActivity()).onResponseValid(request);
		}
	}

	@Override
	public void onFailure(int rc, String status, Object request, NetworkRequest networkRequest) {
		if (this.getActivity() != null) {
			((KmbBaseActivity) this.getActivity()).onFailure(rc, status, request, networkRequest);
		}
	}

	@Override
	public void onResponseReceived(Object request) {
		if (this.getActivity() != null) {
			((KmbBaseActivity) this.getActivity()).onResponseReceived(request);
		}
	}

	@Override
	public void onInfoMessageAction(String msg, int action, JSONResponse resp) {
		if (this.getActivity() != null) {
			((KmbBaseActivity) this.getActivity()).onInfoMessageAction(msg, action, resp);
		}
	}
	
	@Override
	public void onInfoAction55(String msg, int action, JSONResponse resp){
		if(this.getActivity()!=null){
			((KmbBaseActivity) this.getActivity()).onInfoAction55(msg, action, resp);
		}
	}
	
	@Override
	public void onInfoAction56(String msg, int action, JSONResponse resp){
		if(this.getActivity()!=null){
			((KmbBaseActivity) this.getActivity()).onInfoAction56(msg, action, resp);
		}
	}
	
	public void showProgress(String message, final boolean show) {
		if (this.getActivity() != null) {
			((NavigationActivity) this.getActivity()).showProgress(message, show);
		}
	}

	public void loadImage(ImageView imageview, String url) {
			if (this.getActivity() != null) {
				((NavigationActivity) this.getActivity()).loadImage(imageview, url, com.brivibex.kbank.mobile.R.drawable.profile_img_dmy);
			}
	}

	@Override
	public void onInfoActionDefault(int action, String message, final JSONResponse response) {
		// An empty response that carries a cache key has that key removed from DataCache before
		// the dialog is shown.
		if(response.getCacheKey() != null && response.getResponseData().length() == 0){
			DataCache.getInstance(context).clearKeyValuepair(response.getCacheKey()); 
		}
		if(50 == action) {
			showDialog(getLocalizedString("DIALOG_HEADER"), message, getLocalizedString("KMB_OK"), response);
		} else {
			showDialog(getLocalizedString("DIALOG_HEADER"), message, getLocalizedString("KMB_OK"), response);
		}
	}
	
	/**
	 * The dialog cannot be cancelled, so only the OK button closes it, and that button passes the
	 * response to handleResponse. Any exception while building or showing the dialog is printed,
	 * and no dialog appears.
	 */
	public void showDialog(String title, String message, String okLabel, final JSONResponse response){
		try {
			new AlertDialog.Builder(context)
					.setTitle(title)
					.setMessage(message)
					.setCancelable(false)
					.setNeutralButton(okLabel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							handleResponse(response);
						}
					}).show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void handleResponse(final JSONResponse response ){
		// Empty response data stops here; anything else goes to onResponseValid and from there to
		// the host activity.
		if(response.getResponseData().length() != 0)
			onResponseValid(response);
	}
	
	@Override
	public void onInfoAction54(int actionCode, String message, JSONResponse resp) {
		showMessage(message);
	}
	
	public void showMessage(String message){
		showMessageOnScreen(message, com.brivibex.kbank.mobile.R.id.showMsgOnScreenLayout, com.brivibex.kbank.mobile.R.id.showMsgOnScreenHeadingTxt, com.brivibex.kbank.mobile.R.id.showMsgOnScreenContentTxt);
	}
	
	/**
	 * Shows the message in a panel of the fragment's own view, headed by the localized MENU_KEY
	 * when that argument is present. If the view or any id is missing, the exception is caught and
	 * the message goes to an OK dialog instead.
	 */
	public void showMessageOnScreen(String msg, int layoutRid, int headerRid, int contentRid){
		try {
			((LinearLayout)getView().findViewById(layoutRid)).setVisibility(View.VISIBLE);
			((KMBTextView)getView().findViewById(contentRid)).setText(msg);
			KMBTextView shareHeadingTxt = (KMBTextView)getView().findViewById(headerRid);
			String menuKey = this.getArguments() != null ? this.getArguments().getString("MENU_KEY") : null;
			if(menuKey!=null){
			shareHeadingTxt.setText(getLocalizedString(menuKey));
			}
		} catch (Exception e) {
			MSFDialog.showOkDialog(context, getLocalizedString("DIALOG_HEADER"), msg);
			e.printStackTrace();
		}
	}
	
	protected void setupDoneAction(final KMBEditText editText) {
		// for action done
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Returns true for every action, so each IME action is consumed, but only DONE reaches
		// onDoneAction.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onDoneAction(editText);
				}
				return true;
			}
		});
	}
	
	/**
	 * Hook for subclasses; does nothing by default.
	 */
	protected void onDoneAction(KMBEditText editText){

	}
	
	/**
	 * Both overloads defer to NavigationActivity.showFragment; this one also passes a back-stack
	 * name.
	 */
	protected void replaceFragment(int containerLayout, Fragment nextFragment, boolean disableTitle, String backStackName){
        if (this.getActivity() != null) {
			((NavigationActivity) this.getActivity()).showFragment(containerLayout, nextFragment, disableTitle, backStackName);
		}
	}
	protected void replaceFragmentNoTitle(int containerLayout, Fragment nextFragment, boolean disableTitle){
        if (this.getActivity() != null) {
			((NavigationActivity) this.getActivity()).showFragment(containerLayout, nextFragment, disableTitle);
		}
	}

	/**
	 * Returns the host's getActiveCrn() value; like getCrn, it needs an attached KmbBaseActivity.
	 */
	public String getScreenTitle()
	{
		String screenTitle = ((KmbBaseActivity) this.getActivity()).getActiveCrn();
		return screenTitle;
	}

	protected String getCrn() { return getScreenTitle(); }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Does not call super, so no state is saved.
	}
	
	protected void pushFragment(Fragment nextFragment){
		if (this.getActivity() != null) {
			((KmbBaseActivity) this.getActivity()).removeFragment(nextFragment);
		}
	}

}
