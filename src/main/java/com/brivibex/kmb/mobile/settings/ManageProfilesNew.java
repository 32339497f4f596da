/*
 * Shows one card per locally stored user profile and lets the user delete a profile, make another
 * profile primary after an MPIN check, and change or remove the profile photo. initViews requests
 * the CRN list, and the GetCRNListService response in onResponseValid fills crnNames and
 * loggedInMap, prunes local files with removeStaleProfiles and builds the cards with
 * populateProfiles. A click stores its target in fields such as deleteCrn, selectedCrn,
 * encryptedRegKey and imageCrn, and the later dialog callbacks and server responses read those
 * fields. Making a profile primary runs confirm, MPIN prompt, ValidateMPin, MakeCRNAsPrimary,
 * applyPrimaryChange and then logout. A photo goes from camera or gallery through a crop activity
 * to saveCroppedImage, which stores a PNG in the Crns table.
 */
package com.brivibex.kmb.mobile.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.profile.ProfileService;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.logout.LogoutTask;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.provider.CrnDatabase;
import com.brivibex.kmb.mobile.provider.CrnTable;
import com.brivibex.kmb.model.logindeactivatecrn.LoginDeActivateCRNResponse;
import com.brivibex.kmb.model.logingetcrnlistservice.LoginGetCRNListServiceResponse;
import com.brivibex.kmb.model.loginlogout.LoginLogoutResponse;
import com.brivibex.kmb.model.loginmakecrnasprimary.LoginMakeCRNAsPrimaryResponse;
import com.brivibex.kmb.model.loginvalidatempin.LoginValidateMPinResponse;
import com.brivibex.kmb.push.PushManager;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ManageProfilesNew extends MoreMenuActivity implements View.OnClickListener {
	/**
	 * onCreate, ui init stuff and displaying of profiles all implemented in
	 * this activity
	 */

	private LinearLayout profileContainer;
	/**
	 * These view fields point at the most recently inflated card; addProfileView overwrites them
	 * for each profile, so populateProfiles must fill one card before adding the next.
	 */
	private View profileView;

	private TextView crnNameText;
	private TextView crnValueText;
	private TextView deleteText;
	private TextView makePrimaryText;
	private TextView dummyText;
	
	/**
	 * Set when a delete link is clicked; confirmDelete sends them and the DeActivateCRN response
	 * branch reads deleteCrn to remove files and the database row.
	 */
	private String deleteCrn;
	private String deleteRegKey;

	/**
	 * Set when a make-primary link is clicked and read by promptMpin's message, submitMpin,
	 * sendMakePrimary and applyPrimaryChange.
	 */
	private String selectedCrn;
	private String maskedCrn;
	private String encryptedRegKey;
	/**
	 * Holds the last card's image while cards are built, then the tapped image through
	 * setUserImageView, so photo results are drawn on that view.
	 */
	private ImageView userImageView;

	private LoginRequestManager loginManager;
	private UserDetails deleteUser;
	private UserDetails currentUser;
	private LoginGetCRNListServiceResponse crnListResponse;
	private LoginMakeCRNAsPrimaryResponse makePrimaryResponse;
	private PreferenceHelper preferenceStore;
	/**
	 * Number of stored users; removeStaleProfiles resets it to 0 and sets it only when
	 * listStoredUsers returns a non-null array.
	 */
	private int crnCount;
	
	/**
	 * CRNs reported by the server; any stored user missing from this list has its cached files
	 * deleted by removeStaleProfiles.
	 */
	private ArrayList<String> crnNames = new ArrayList<String>();
	/**
	 * Maps each CRN to the server's getIsLoggedIn value; only the GetCRNListService response fills
	 * it, and populateProfiles enables make-primary only where the value equals true.
	 */
	private Hashtable loggedInMap = new Hashtable();
	
	private KMBEditText mpinTextBox;
	private AlertDialog mpinAlertDialog;

	/**
	 * Becomes true after a photo is saved or deleted, so onBackPressed finishes with result 107.
	 */
	private boolean imageChanged = false;

	/**
	 * The camera and gallery request codes both lead to a crop request, and only the crop result
	 * saves the image.
	 */
	private static final int REQUEST_CODE_CROP_IMAGE = 123;
	private static final int REQUEST_CODE_TAKE_WITH_CAMERA = 1;
	private static final int REQUEST_CODE_PICK_IMAGE = 3;

	/**
	 * Camera output file or picked content URI, handed to the crop intent.
	 */
	private Uri imageUri;

	/**
	 * CRN taken from the tapped image's tag; decides whether Delete Photo is offered and which row
	 * and file are cleared.
	 */
	private String imageCrn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manageprofile_base);
		setMenuKey("MANAGE_PROFILES");
		initViews();
	}

	private void initViews() {
		profileContainer = (LinearLayout) findViewById(R.id.manageProfileBaseLayout);
		loginManager = new LoginRequestManager(activityContext, helper);
		preferenceStore = new PreferenceHelper(this);
		setTitleText(getLabel("MK_MANAGEPROFILE_HEADING"));

	 	
		// No cards are built here; the response to fetchCRNList drives removeStaleProfiles and
		// populateProfiles.
		showProgressDialog(getLabel("KMB_LOADING"), false);
		loginManager.fetchCRNList();

	}

	/**
	 * Builds one card per name from listStoredUsers. It is called after removeStaleProfiles, so
	 * when listStoredUsers returns null crnCount is already 0 and no card is added.
	 */
	private void populateProfiles() {
		if(loginManager.listStoredUsers(getApplicationContext())!=null)
		{
		crnCount=loginManager.listStoredUsers(getApplicationContext()).length;
		}
		for (int i = 0; i < crnCount; i++) {
			try {
				// loadUserDetails fills currentUser, which addProfileView reads to place the card
				// and later steps read for labels and tags.
				currentUser = loginManager.loadUserDetails(loginManager.listStoredUsers(getApplicationContext())[i]);
				addProfileView();
				crnValueText.setText("CRN " + currentUser.getMaskedCRN());
				crnNameText.setText(currentUser.getCrnName());
				
				// The image carries the CRN string that onClick stores as imageCrn; the delete and
				// make-primary links carry the whole UserDetails.
				userImageView.setTag(currentUser.getCrn());
				deleteText.setTag(currentUser);
				makePrimaryText.setTag(currentUser);
				
				// Only the card whose CRN equals getCrn2() gets a clickable photo, which is why
				// the crop and save steps use getCrn2().
				if(getCrn2().equals(currentUser.getCrn())){
					userImageView.setEnabled(true);
				}else{
					userImageView.setEnabled(false);
				}

				if (LoginRequestManager.hasUserImage(currentUser.getCrn())) {
					loadImage(getUserImageView(), currentUser.getCrn(), R.drawable.profile_img_dmy);
				}

				// Four cases: when getCrn2() is the primary, the primary card shows the tick
				// label, disabled, with delete hidden, and other cards offer make-primary;
				// otherwise the getCrn2() card offers make-primary and delete, the primary card
				// shows the grey tick label, and the rest offer make-primary with delete hidden.
				if (getCrn2().equalsIgnoreCase(getPrimaryCrn())) {
					//user is primary
					if (currentUser.getCrn().equalsIgnoreCase(getPrimaryCrn())) {
						//user is primary
						makePrimaryText.setText(getLabel("MCRN_PRIMARY_LBL"));
						makePrimaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tick, 0, 0, 0);
						makePrimaryText.setEnabled(false);
						deleteText.setVisibility(View.GONE);
					} else {
						//user is not primary 
						//present user is primary
						makePrimaryText.setText(getLabel("MK_MANAGEPROFILE_MAKEPRIMARY"));
						makePrimaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						// A CRN missing from loggedInMap makes get return null, so equals throws
						// and the catch below skips the rest of this card, which has already been
						// added.
						if(loggedInMap.get(currentUser.getCrn()).equals(true)){
							makePrimaryText.setEnabled(true);
							makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
						}else{
							makePrimaryText.setEnabled(false);
							makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
						}
						
						deleteText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
					}
				} else {
					//user is not primary
					if (currentUser.getCrn().equalsIgnoreCase(getCrn2())) {
						//present user
						
						makePrimaryText.setText(getLabel("MK_MANAGEPROFILE_MAKEPRIMARY"));
						makePrimaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						makePrimaryText.setVisibility(View.VISIBLE);
						if(loggedInMap.get(currentUser.getCrn()).equals(true)){
							makePrimaryText.setEnabled(true);
							makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
						}else{
							makePrimaryText.setEnabled(false);
							makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
						}
						
						deleteText.setVisibility(View.VISIBLE);
						deleteText.setEnabled(true);
						deleteText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
					} else {
						//user not present user/primary user
						if (currentUser.getCrn().equalsIgnoreCase(getPrimaryCrn())) {
							//primary user
							makePrimaryText.setVisibility(View.VISIBLE);
							makePrimaryText.setText(getLabel("MCRN_PRIMARY_LBL"));
							makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
							makePrimaryText.setEnabled(false); 
							makePrimaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tick, 0, 0, 0);
							deleteText.setVisibility(View.GONE);
						} else {
							//secondary user
							makePrimaryText.setText(getLabel("MK_MANAGEPROFILE_MAKEPRIMARY"));
							makePrimaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
							deleteText.setVisibility(View.GONE);
							makePrimaryText.setVisibility(View.VISIBLE);
							
							if (loggedInMap.get(currentUser.getCrn()).equals(true)) {
								makePrimaryText.setEnabled(true);
								makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
							} else {
								makePrimaryText.setEnabled(false);
								makePrimaryText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
							}
							
						}
					}
				}
				
				// Exactly three stored users show the dummy text on every card; any other count
				// hides it.
				if (crnCount == 3) {
					dummyText.setVisibility(View.VISIBLE);

				} else {
					dummyText.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inflates a card and binds the shared view fields to it; the primary profile is inserted at
	 * index 0, so it is shown first whatever the stored order.
	 */
	private void addProfileView() {
		profileView = LayoutInflater.from(this).inflate(R.layout.manage_profile, null);
		
		if(currentUser.getCrn().equalsIgnoreCase(getPrimaryCrn())){
			profileContainer.addView(profileView,0);
		}else{
			profileContainer.addView(profileView);
		}
		
		crnNameText = (TextView) profileView.findViewById(R.id.crnName);
		crnValueText = (TextView) profileView.findViewById(R.id.crnValue);
		deleteText = (TextView) profileView.findViewById(R.id.deleteTxt);
		makePrimaryText = (TextView) profileView.findViewById(R.id.makePrimaryTxt);
		userImageView = (ImageView) profileView.findViewById(R.id.userImage);
		dummyText = (TextView) profileView.findViewById(R.id.dummyTxt);
		
		// The activity handles clicks for all three controls and tells them apart by view id in
		// onClick.
		userImageView.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		makePrimaryText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userImage:
			setUserImageView((ImageView) v);
			setImageCrn((String) v.getTag());
			showImageOptions();
			break;


		case R.id.deleteTxt:
			deleteUser=(UserDetails) v.getTag();
			// The registration key is encrypted here, at click time, and sent later by
			// confirmDelete.
			deleteCrn=deleteUser.getCrn();
			deleteRegKey=CryptoHelper.encryptRegKey(CryptoHelper.encryptionKey,deleteUser.getRegKey());
			
			confirmDelete();
			break;
		case R.id.makePrimaryTxt:
			UserDetails details=(UserDetails) v.getTag();
			selectedCrn = details.getCrn();
			maskedCrn = details.getMaskedCRN();
			encryptedRegKey = CryptoHelper.encryptRegKey(CryptoHelper.encryptionKey, details.getRegKey());
			
			// Making another profile primary is offered only when getCrn2() is the primary CRN;
			// otherwise an alert is shown and nothing is sent.
			if(getCrn2().equalsIgnoreCase(getPrimaryCrn())){
			confirmMakePrimary();
			}else{
				MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("MCRN_MAKE_PRIMARY_ALERTMSG"), getLabel("KMB_OK"));
			}
			
			break;

		}
	}

	private void confirmMakePrimary() {

		// Only OK goes on to the MPIN prompt; cancel leaves the selected fields set but does
		// nothing.
		MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"), getLabel("MK_MANAGEPROFILE_CONFIRMMSG_MAKECRN"), getLabel("KMB_OK"),
				getLabel("KMB_CANCEL"), false, new MSFDialog.ActionListener() {

					@Override
					public void onAction(MSFDialog.Action a, Object... args) {
						if (a == MSFDialog.Action.OK) {
							promptMpin();
						}
					}
				});

	}

	private void confirmDelete() {
		// On OK the deactivation request is sent with the key prepared in onClick; the outcome is
		// handled in the DeActivateCRN branch of onResponseValid.
		MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"), getLabel("MK_MANAGEPROFILE_CONFIRMMSG_DELETE"),  getLabel("KMB_OK"),
				getLabel("KMB_CANCEL"), false, new MSFDialog.ActionListener() {

					@Override
					public void onAction(MSFDialog.Action a, Object... args) {
						if (a == MSFDialog.Action.OK) {
							showProgressDialog(getLabel("MK_MANAGEPROFILE_LOADINGDELETE"), true);
							loginManager.deactivateCRN(deleteUser.getCrn(), deleteRegKey);
						}
					}
				});

	}

	/**
	 * Builds an MPIN dialog whose message ends with the masked CRN; the dialog is kept in
	 * mpinAlertDialog so onDoneAction can dismiss it.
	 */
	private void promptMpin() {
		AlertDialog.Builder mpinDialog = new AlertDialog.Builder(this);
		mpinDialog.setTitle(getLabel("DIALOG_HEADER"));
		mpinDialog.setMessage(getLabel("MCRN_ENTER_MPIN_ALERT") + " " + maskedCrn);
		View view = getLayoutInflater().inflate(R.layout.alerdialog_mpin, null);
		mpinTextBox = (KMBEditText) view.findViewById(R.id.LG_MPIN_TEXTBOX1);
		mpinDialog.setView(view);
		mpinDialog.setPositiveButton(getLabel("KMB_OK"), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A blank entry shows an error; an entry shorter than 6 characters, such as
				// "12345", shows an error and clears the box; anything else is submitted.
				if (isBlank(mpinTextBox.getText().toString())) {
					mpinTextBox.requestFocus();
					MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_EMPTY_MPIN"), getLabel("KMB_OK"));
				} else {
					if (isShorterThan(mpinTextBox.getText().toString(), 6)) {
						mpinTextBox.requestFocus();
						MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_INVALID_MPIN"),  getLabel("KMB_OK"));
						mpinTextBox.setText("");
					} else {
						submitMpin();
					}
				}

			}
		});
		// Cancel only closes the dialog; no request is sent.
		mpinDialog.setNegativeButton(getLabel("KMB_CANCEL"), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		mpinAlertDialog = mpinDialog.show();
		// Routes the keyboard's done action to onDoneAction, which applies the same checks.
		setDoneAction(mpinTextBox);
	}

	/**
	 * Sends selectedCrn with the typed MPIN; the ValidateMPin response decides whether the
	 * make-primary request follows.
	 */
	private void submitMpin() {
		String mpin = mpinTextBox.getText().toString();
		try {
			showProgressDialog(getLabel("KMB_VALIDATING_LD_MSG"), false);
			loginManager.sendValidateMPin(selectedCrn, mpin);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Item indexes map as 0 camera, 1 gallery and 2 delete; Delete Photo is listed only when the
	 * tapped CRN already has an image.
	 */
	private void showImageOptions() {
		String items[] = { "Camera", "Gallery" };
		if (LoginRequestManager.hasUserImage(getImageCrn()))
			items = new String[] { "Camera", "Gallery", "Delete Photo" };
		AlertDialog.Builder kmbAlertDialog = new AlertDialog.Builder(activityContext);
		kmbAlertDialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					launchCamera();
				} else if (which == 1) {
					launchGallery();
				} else if (which == 2) {

					// Deleting removes the "<normalized CRN>_image" file, sets crnImage to null in
					// that CRN's Crns row, and shows the placeholder picture.
					activityContext.deleteFile(normalizeKey(getImageCrn()) + "_image");

					CrnDatabase crnDb = new CrnDatabase(getApplicationContext());
					ContentValues crnCotentValues = new ContentValues();

					crnCotentValues.putNull("crnImage");

					crnDb.update("Crns", CrnTable.CRNS_URI, getApplicationContext(), crnDb.getWritableDatabase(), crnCotentValues, getImageCrn());
					userImageView.setImageResource(R.drawable.profile_img_dmy);
					imageChanged = true;
				}
			}
		});
		kmbAlertDialog.create().show();
	}

	private void launchCamera() {
		try {
			// The output file is named "kmb_avatar_<current millis>.jpg" in external storage, and
			// imageUri keeps it for the crop step.
			imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "kmb_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

			startActivityForResult(ProfileService.createCameraIntent(imageUri), REQUEST_CODE_TAKE_WITH_CAMERA);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		}
	}

	private void launchGallery() {
		Intent albumIntent = ProfileService.createPickImageIntent();
		// The picker result arrives in onActivityResult with REQUEST_CODE_PICK_IMAGE.
		startActivityForResult(Intent.createChooser(albumIntent, "Profile Photo"), REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * Same checks as the dialog's OK button, but the keyboard action does not close the dialog, so
	 * it is dismissed here before submitting.
	 */
	@Override
	protected void onDoneAction(KMBEditText editText) {
		if (isBlank(mpinTextBox.getText().toString())) {
			mpinTextBox.requestFocus();
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_EMPTY_MPIN"), getLabel("KMB_OK"));
		} else if (isShorterThan(mpinTextBox.getText().toString(), 6)) {
			mpinTextBox.requestFocus();
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_INVALID_MPIN"),  getLabel("KMB_OK"));
			mpinTextBox.setText("");
		} else {
			if (mpinAlertDialog != null) {
				mpinAlertDialog.dismiss();
			}
			submitMpin();
		}
	}


	private void setImageCrn(String crn) {
		imageCrn = crn;
	}

	private String getImageCrn() {
		return imageCrn;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Results other than RESULT_OK, such as a cancelled camera or crop, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case REQUEST_CODE_TAKE_WITH_CAMERA:
				try {
					handleCameraResult(data);
				} catch (Exception e2) {

					// Any exception from a handler becomes the same toast, so camera, gallery and
					// crop failures look alike to the user.
					Toast.makeText(getApplicationContext(), "unable to set the profile picture. Please try again", Toast.LENGTH_SHORT).show();
				}
				break;

			case REQUEST_CODE_PICK_IMAGE:
				try {
					handleGalleryResult(data);
				} catch (Exception e2) {

					Toast.makeText(getApplicationContext(), "unable to set the profile picture. Please try again", Toast.LENGTH_SHORT).show();
				}
				break;

			case REQUEST_CODE_CROP_IMAGE:
				try {
					saveCroppedImage(data);
				} catch (Exception e2) {

					Toast.makeText(getApplicationContext(), "unable to set the profile picture. Please try again", Toast.LENGTH_SHORT).show();
				}

				break;
			}
		}
	}

	private void handleCameraResult(Intent data) {
		// Without an output file, fall back to the bitmap returned in the intent extras
		if (imageUri == null) {
			final Bitmap bitmap = (Bitmap) data.getExtras().get("data");

			final File file = ProfileService.saveAvatarBitmap(bitmap);
			imageUri = Uri.fromFile(file);
		}

		// Cropping is tied to getCrn2(), the only profile whose photo view is enabled.
		startActivityForResult(ProfileService.createCropIntent(this,getCrn2(),imageUri), REQUEST_CODE_CROP_IMAGE);

	}

	private void handleGalleryResult(final Intent data) {
		try {
			// The picked image's content URI replaces any earlier camera file URI; exceptions are
			// printed here and do not reach onActivityResult's toast.
			imageUri = data.getData();
			startActivityForResult(ProfileService.createCropIntent(this,getCrn2(), imageUri), REQUEST_CODE_CROP_IMAGE);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the cropped image from the URI in EXTRA_OUTPUT, converts it to PNG bytes and writes
	 * them to the crnImage column of getCrn2()'s row.
	 */
	private void saveCroppedImage(final Intent data) {
		Bitmap bitmap = null;
		try {
			Uri photoUri = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

			byte[] png = bitmapToPng(bitmap);
			ContentValues crnCotentValues = new ContentValues();
			crnCotentValues.put("crnImage", png);

			CrnDatabase crnDb = new CrnDatabase(getApplicationContext());
			try {
				crnDb.update("Crns", CrnTable.CRNS_URI, getApplicationContext(), crnDb.getWritableDatabase(), crnCotentValues, getCrn2());
			} finally {
				// The database is closed in finally, so it is closed even when update throws.
				crnDb.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "unable to set the profile picture. Please try again", Toast.LENGTH_SHORT).show();
			// On IOException the method returns early, leaving imageChanged and the shown picture
			// unchanged; other exceptions reach onActivityResult's toast.
			return;
		}
		imageChanged = true;
		getUserImageView().setImageBitmap(bitmap);
	}

	// Our setter for uiserimageview

	private void setUserImageView(ImageView imageView) {
		// Replaces the view populateProfiles last bound, so later photo updates land on the card
		// that was tapped.
		userImageView = imageView;

	}

	// Our getter for uiserimageview
	private ImageView getUserImageView() {

		return userImageView;
	}

	@Override
	public void onResponseValid(Object serviceResponse) {
		// Branches by service name within the Login group; the four named branches are exclusive,
		// and the Logout check below runs separately.
		JSONResponse JSONResponse = (JSONResponse) serviceResponse;
		if (JSONResponse.getServiceName().equalsIgnoreCase("DeActivateCRN") && JSONResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			try {
				LoginDeActivateCRNResponse deActivateCRNResponse = (LoginDeActivateCRNResponse) JSONResponse.getResponse();
				// On success the cached details and image files of deleteCrn are removed, every
				// card is cleared, and crnNames is rebuilt from the returned list before the cards
				// are rebuilt.
				if (deActivateCRNResponse.getRequestStatus()) {
					activityContext.deleteFile(normalizeKey(deleteCrn) + "-KMBUSERDETAILS");
					activityContext.deleteFile(normalizeKey(deleteCrn) + "_image");
					profileContainer.removeAllViews();
					crnNames.clear();
					for (int i = 0; i < deActivateCRNResponse.getCRNList().size(); i++) {
						crnNames.add(deActivateCRNResponse.getCRNList().get(i).getCRN());
					}
					removeStaleProfiles();
					populateProfiles();
					// When getCrn2() is not the primary, the activity returns result 106 and
					// finishes; otherwise the session is refreshed and the screen stays.
					if(!getCrn2().equalsIgnoreCase(getPrimaryCrn())){
						setResult(106);
						finish();
					}else{
					onSessionRefresh(preferenceStore);
					}
					// The database row is deleted in both cases, after the cards are rebuilt.
					deleteCrnRecord(deleteCrn);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JSONResponse.getServiceName().equalsIgnoreCase("MakeCRNAsPrimary") && JSONResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			try {
				makePrimaryResponse = (LoginMakeCRNAsPrimaryResponse) JSONResponse.getResponse();
				// A successful change rewrites both profiles' stored details, refreshes the
				// session and then logs out; the logout reply arrives later through the Logout
				// check.
				if (makePrimaryResponse.getRequestStatus()) {
					applyPrimaryChange();
					onSessionRefresh(preferenceStore);
					logoutUser();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (JSONResponse.getServiceName().equalsIgnoreCase("ValidateMPin") && JSONResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			try {
				LoginValidateMPinResponse response = (LoginValidateMPinResponse) JSONResponse.getResponse();
				// A failed verification sends nothing further from this branch.
				if (response.getVerifyStatus()) {
					sendMakePrimary();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (JSONResponse.getServiceName().equalsIgnoreCase("GetCRNListService") && JSONResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			try {
				crnListResponse = (LoginGetCRNListServiceResponse) JSONResponse.getResponse();
				crnNames.clear();
				for (int i = 0; i < crnListResponse.getCRNList().size(); i++) {
					crnNames.add(crnListResponse.getCRNList().get(i).getCRN());
					
					// This is the only place loggedInMap is filled; the DeActivateCRN branch
					// leaves it as it was.
					loggedInMap.put(crnListResponse.getCRNList().get(i).getCRN(), crnListResponse.getCRNList().get(i).getIsLoggedIn());
				}
				
				removeStaleProfiles();
				populateProfiles();
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	
		// Every Login-group response is handled here and never passed to super; only Logout with a
		// true status leads to exitAfterLogout, and other groups go to super.
		if (JSONResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			if (JSONResponse.getServiceName().equalsIgnoreCase("Logout")) {
				try {
					LoginLogoutResponse response = (LoginLogoutResponse) JSONResponse.getResponse();
					if (response.getLogoutStatus()) {
						exitAfterLogout(response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			super.onResponseValid(serviceResponse);
		}

	}

	/**
	 * Removes the Crns table row for the given CRN.
	 */
	private void deleteCrnRecord(String deleteCrn) {
		
		CrnDatabase crnDb = new CrnDatabase(getApplicationContext());
		crnDb.delete("Crns", CrnTable.CRNS_URI, getApplicationContext(), crnDb.getWritableDatabase(), deleteCrn);

	}

	/**
	 * Deletes cached files for any stored user the server no longer lists. For example, stored [A,
	 * B, C] with crnNames [A, C] deletes B's "-KMBUSERDETAILS" file and, if present, its "_image"
	 * file.
	 */
	private void removeStaleProfiles() {
		String crnList[] = null;
		crnCount = 0;
		if (loginManager.listStoredUsers(getApplicationContext()) != null) {
			crnList = loginManager.listStoredUsers(getApplicationContext());
			 crnCount=crnList.length;
		}
		for (int i = 0; i < crnCount; i++) {

			if (!crnNames.contains(crnList[i])) {
				String userDetailsCacheFile = normalizeKey(crnList[i]) + "-KMBUSERDETAILS";
			
				if (LoginRequestManager.hasUserImage(crnList[i])) {
					String imagePath = normalizeKey(crnList[i]) + "_image";
					activityContext.deleteFile(imagePath);
				}
				activityContext.deleteFile(userDetailsCacheFile);
			}

		}
	}
	
	/**
	 * Marks selectedCrn primary, then the profile from getPrimaryCrn() secondary; the demotion
	 * happens before the PRIMARY_CRN preference is rewritten below.
	 */
	private void applyPrimaryChange() {

		try {
			currentUser = loginManager.loadUserDetails(selectedCrn);
			currentUser.setCrnType("(" + getLabel("MCRN_PRIMARY_LBL") + ")");
			currentUser.setPrimary(true);
			loginManager.saveUserDetails(selectedCrn, currentUser, getApplicationContext());
			
			currentUser = loginManager.loadUserDetails(getPrimaryCrn());
			currentUser.setCrnType("(" + getLabel("MCRN_SECONDARY_LBL") + ")");
			currentUser.setPrimary(false);
			loginManager.saveUserDetails(getPrimaryCrn(), currentUser, getApplicationContext());
			
			// The preference is updated only when the response names a non-empty primary CRN, and
			// the value is stored encrypted.
			if (!makePrimaryResponse.getPrimaryCRN().equalsIgnoreCase("")) {
				String encryptedPrimCrn=CryptoHelper.encryptCrn(CryptoHelper.encryptionKey, makePrimaryResponse.getPrimaryCRN());
				preferenceStore.setString("PRIMARY_CRN", encryptedPrimCrn);
			}
			// The push registration is marked as not on the server and then redone with the
			// getPrimaryCrn() value.
			GCMRegistrar.setRegisteredOnServer(activityContext, false);

			PushManager.registerDevice(activityContext, getPrimaryCrn(), "android-phone");
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void logoutUser(){
		showProgressDialog(getLabel("KMB_LGOUT_LOADING_MSG"), false);
		// The logout reply is handled by the Login/Logout check in onResponseValid.
		new LogoutTask(activityContext, helper).logout();
	}
	
	private void sendMakePrimary() {

		showProgressDialog(getLabel("MK_MANAGEPROFILE_LOADINGMAKEPRIMARY"), true);
		// Sends the registration key encrypted when make-primary was clicked, not re-read from the
		// profile.
		loginManager.makeCRNPrimary(selectedCrn, encryptedRegKey);

	}
	
	@Override
	public void onBackPressed() {

		// A changed photo sets result 107 before the normal back handling runs.
		if (imageChanged) {
			finishWithResult(107);
		}
		super.onBackPressed();
	}
	
	/**
	 * Returns result 106, the same code used after deleting a profile when getCrn2() is not the
	 * primary, and closes the screen.
	 */
	private void exitAfterLogout(String message) {
		openLocalyticsSession();
		setResult(106);
		finish();
	}

}
