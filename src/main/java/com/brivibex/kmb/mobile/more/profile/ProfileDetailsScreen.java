/*
 * Fetches profile details for getCrn2() through ProfileService and fills the profile layout with
 * CRN, PAN and name, plus address, e-mail and phone when the reply flags them. onCreate sets the
 * base layout and menu key, finds the views, creates the service, wires the manage button, then
 * requests the details while a loading dialog shows. The reply arrives in onResponseValid. The
 * manage button opens the MOREMANAGEPROF menu, and a result code of 107 coming back is remembered
 * so that pressing back passes 107 on to this screen's caller.
 */
package com.brivibex.kmb.mobile.more.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.profile.ProfileService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.profileprofiledetails.AddrList;
import com.brivibex.kmb.model.profileprofiledetails.ProfileProfileDetailsResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

public class ProfileDetailsScreen extends MoreMenuActivity implements View.OnClickListener {

	private ProfileService profileRequestHelper;
	private KMBTextView crnLabel;
	private KMBTextView panLabel;
	private KMBTextView nameLabel;
	
	private KMBButton manageProfileButton;
	
	private KMBTextView addressTypeLabel;
	private KMBTextView emailLabel;
	private KMBTextView phoneLabel;
	
	private KMBTextView fullAddressLabel;
	
	private RelativeLayout addressLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout phoneLayout;
	
	/**
	 * Set only in onActivityResult when resultCode is 107, and read in onBackPressed.
	 */
	private boolean returnedFromManage = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		// this is the menu config key
		setMenuKey("PROFILE_DETAILS");
		// The order matters: initProfileViews finds the views, initTitleAndHelper then wires
		// manageProfileButton and creates profileRequestHelper, and requestProfileDetails uses that
		// helper. Swapping them gives a NullPointerException.
		initProfileViews();
		initTitleAndHelper();
		requestProfileDetails();// the fetch network request should be initiated
							// from here
	}

	private void requestProfileDetails() {
		showProgressDialog(getLabel("KMB_LOADING"), false);
		// The details do not come back as a return value; they arrive later in onResponseValid.
		profileRequestHelper.fetchProfileDetails(getCrn2());
	}

	/**
	 * Inflates the profile layout and looks up its views.
	 */
	private void initProfileViews() {
		
		// profile_details is inflated into the base layout set in onCreate, so the findViewById
		// calls below find nothing unless this runs first.
		inflateLayout(R.layout.profile_details);
		
		fullAddressLabel = (KMBTextView) findViewById(R.id.fullAddressTxt);
		emailLabel= (KMBTextView) findViewById(R.id.emailTxt);
		phoneLabel = (KMBTextView) findViewById(R.id.phoneTxt);
		
		addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);
		emailLayout = (RelativeLayout) findViewById(R.id.emailLayout);
		phoneLayout = (RelativeLayout) findViewById(R.id.phoneLayout);

		// specific to the UI of this screen
		crnLabel = (KMBTextView) findViewById(R.id.PROF_CRN_LBL);
		panLabel = (KMBTextView) findViewById(R.id.PROF_PAN_NO_LBL);
		addressTypeLabel = (KMBTextView) findViewById(R.id.addressType);
		nameLabel = (KMBTextView) findViewById(R.id.nameTxt);
		

		manageProfileButton  = (KMBButton) findViewById(R.id.manageProfBtn);


	}

	private void initTitleAndHelper() {
		// set the screen header
		setTitleText(getLabel("PROF_HEADING"));
		profileRequestHelper = new ProfileService(this, helper);
		manageProfileButton.setOnClickListener(this);
	}

	@Override
	public void onResponseValid(final Object jsonVal) {
		super.onResponseValid(jsonVal);
		final JSONResponse jr = (JSONResponse) jsonVal;
		// Only the ProfileDetails reply of the Profile group is handled here. Other replies still
		// pass through the superclass call above.
		if (jr.getServiceName().equalsIgnoreCase("ProfileDetails") && jr.getServiceGroup().equalsIgnoreCase("Profile")) {
			try {
				ProfileProfileDetailsResponse resp=(ProfileProfileDetailsResponse)jr.getResponse();
				crnLabel.setText(resp.getCRN());
				panLabel.setText(resp.getPan());
				nameLabel.setText(resp.getShortName());
				// Only the first address is looked at. An empty list leaves the address row as it
				// is, and the email and phone rows are still filled.
				if (!resp.getAddrList().isEmpty() && ((AddrList) resp.getAddrList().get(0)).getPrefFlag()) {
					addressLayout.setVisibility(View.VISIBLE);
					// append, not setText: the type is added after the label's existing text, so a
					// label reading Address with type Home shows Address - Home.
					addressTypeLabel.append(" - "+((AddrList) resp.getAddrList().get(0)).getAddrType());
					fullAddressLabel.setText(((AddrList) resp.getAddrList().get(0)).getFullAddress());
				}
				
				// Each optional row is made visible only when its flag is true; otherwise it keeps
				// the visibility the layout gives it.
				if (resp.getEmailFlag()) {
					emailLayout.setVisibility(View.VISIBLE);
					emailLabel.setText(resp.getEmailID());
				}
				if (resp.getPhoneFlag()) {
					phoneLayout.setVisibility(View.VISIBLE);
					phoneLabel.setText(resp.getPhoneNo());
				}

				
			} catch (Exception e) {

				// A failed cast or missing field stops filling at that point, and labels already
				// set keep their new text.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The button is matched by identity, since this activity is the click listener for it.
		if(v == manageProfileButton) {
			this.navigateToMenu2("MOREMANAGEPROF", new Intent());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 107 is the same code this screen passes back in onBackPressed, so the result travels up
		// one more level.
		if (resultCode == 107) {
			returnedFromManage = true;
		}
	}
	
	@Override
	public void onBackPressed() {
		if (returnedFromManage) {
			// The result is set first, and the normal back handling below then closes the screen.
			finishWithResult(107);
		}
		super.onBackPressed();
	}
	
}
