/*
 * Shows one MPIN entry page per CRN in a ViewPager and verifies the MPIN entered. onCreate sets
 * the layout, shows a progress dialog that cannot be cancelled, and asks CrnLoader for the CRNs.
 * When they arrive, the app id is saved and a CrnMPinFragment is built for each CRN, with the
 * primary one first. submitMPin validates the visible page's CRN and MPIN through LoginService and
 * starts verification. The result comes back through the BaseActivity callbacks, and a successful
 * Login/VerifyMPin response opens KMBPaymentScreen and closes this screen.
 */
package com.brivibex.kbank.apptoapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brivibex.kbank.apptoapp.fragment.CrnMPinFragment;
import com.brivibex.kbank.apptoapp.service.CrnLoader;
import com.brivibex.kbank.apptoapp.service.LoginService;
import com.brivibex.kbank.apptoapp.callback.CRNDetailsCallback;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.model.CRNDetails;
import com.brivibex.kbank.apptoapp.pager.FragmentListAdapter;
import com.brivibex.kbank.apptoapp.response.JSONResponse;
import com.brivibex.kbank.mobile.R;

import java.util.ArrayList;

public class KMBLoginScreen extends BaseActivity {

	private ViewPager pager;
	private FragmentListAdapter pagerAdapter;
	private LoginService loginService;
	private String[] crnNames;
	private String appId;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initViews();
		showProgress("Loading...", false);
		loadCrns();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		setContentView(R.layout.app_to_app_loginpager_main);
		pager = (ViewPager) findViewById(R.id.pager);
		loginService = new LoginService(getApplicationContext(), serviceClient);
	}

	private void loadCrnDetails(ArrayList<CRNDetails> crns) {
		try {
			// crnNames is sized to the CRN count and handed to the adapter as the page titles.
			crnNames = new String[crns.size()];
			setupPager(crns);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupPager(ArrayList<CRNDetails> crns) {
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), buildFragments(crns), crnNames);
		// When there is more than one page, turning off clipToPadding lets the neighbouring pages
		// show inside the 30px side padding, together with the adapter's 0.97 page width.
		pager.setPadding(30, 10, 30, 10);
		if (pagerAdapter.getCount() > 1) {
			pager.setClipToPadding(false);
		}

		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		getSupportLoaderManager().destroyLoader(1);
	}

	private CrnMPinFragment getCurrentFragment() {
		// Returns the fragment on the visible page, or null when the pager has no pages.
		return pagerAdapter.getCount() > 0 ? (CrnMPinFragment) pagerAdapter.getItem(pager.getCurrentItem()) : null;
	}

	private ArrayList<Fragment> buildFragments(ArrayList<CRNDetails> models) {
		ArrayList<Fragment> fragements = new ArrayList<Fragment>();
		// The primary CRN goes in at index 0 and the others are appended; for [A, B(primary), C]
		// the list grows [A], then [B, A], then [B, A, C].
		for (CRNDetails model : models) {
			// The primary CRN is always shown first
			if (model.isPrimary()) {
				fragements.add(0, createFragment(model));
			} else {
				fragements.add(createFragment(model));
			}
		}
		return fragements;
	}

	private Fragment createFragment(CRNDetails model) {
		return CrnMPinFragment.newInstance(model);
	}

	public void submitMPin(String mPin) {
		// The CRN comes from whichever page is visible when the MPIN is submitted.
		String crn = getCurrentFragment().getCrn();
		String error = loginService.validateInputs(crn, mPin);
		// An empty string from validateInputs means the inputs passed; any other text is shown as
		// the error, and no request is sent.
		if ("".equals(error)) {
			showProgressById(com.brivibex.kmb.R.string.AUTHENTICATING, false);
			loginService.verifyMPin(crn, mPin);
		} else {
			showErrorMessage(error);
		}
	}

	private void loadCrns() {
		// On success the app id is both stored through LoginService and kept in appId for the
		// payment screen, and the pages are built before the progress dialog is hidden; on error
		// the screen is finished and the error dialog is shown.
		new CrnLoader(getApplicationContext()).setListener(new CRNDetailsCallback() {
			@Override
			public void onDetailsLoaded(ArrayList<CRNDetails> crns, String appId) {
				loginService.saveAppId(appId);
				KMBLoginScreen.this.appId = appId;
				loadCrnDetails(crns);
				hideProgress();
			}

			@Override
			public void onError(String error) {
				hideProgress();
        		finish();
				showErrorMessage(error);
			}
		});

	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		JSONResponse jsonResponse = (JSONResponse) t;
		// Only the Login group's VerifyMPin moves on; any other successful response just hides the
		// progress through super.
		if (jsonResponse.getServiceName().equalsIgnoreCase("VerifyMPin") && jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			openPaymentScreen();
		}
	}

	@Override
	public void onResponseWithRequest(int requestCode, String message, Object object, HttpRequest request) {
		// The message is shown in the fixed-title error dialog instead of going through
		// BaseActivity's default handling.
		hideProgress();
        showErrorMessage(message);
	}

	private void openPaymentScreen() {
		Intent intent = new Intent(KMBLoginScreen.this, KMBPaymentScreen.class);
		// The "CRN" and "appid" extras are the keys KMBPaymentScreen reads; the CRN is taken from
		// the page visible at the moment of success.
		intent.putExtra("CRN", getCurrentFragment().getCrn());
		intent.putExtra("appid", appId);
		startActivityForResult(intent, 1002);
		// Finishing right after the start removes the login screen from the back stack.
		finish();
	}

	@Override
	public void onBackPressed() {
		// This reaches BaseActivity's empty onBackPressed, so back stays disabled.
		super.onBackPressed();
	}
}
