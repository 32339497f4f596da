package com.brivibex.kmb.mobile.mykotak;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.profile.ProfileService;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.provider.CrnDatabase;
import com.brivibex.kmb.mobile.provider.CrnTable;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;

import java.io.File;
import java.io.IOException;

/**
 * Class displaying screen for PROFILE_PICTURE.
 */
public class ProfilePictureScreen extends MoreMenuActivity implements
		OnClickListener {

	/**
	 * This is set before the camera starts and is overwritten by the gallery flow. It is not kept
	 * in saved state.
	 */
	private Uri imageUri;

	/** REQUEST code for taking picture from camera. */
	private final static int REQUEST_CODE_TAKE_PICTURE = 1;

	/** Result code passed back when the screen is closed. */
	private final static int FINISH_INTENT_CODE = 41;

	/** REQUEST code for taking picture from gallery. */
	private final static int REQUEST_CODE_GALLERY = 3;

	/** REQUEST code for cropping the picture. */
	private final static int REQUEST_CODE_CROP_PICTURE = 123;

	private Intent pendingIntent = null;
	private int lastSelectedIndex = -1;
	private int lastSelectedOffset = -1;
	private KMBTextView crnValue;
	private KMBTextView nameLabel;
	private LinearLayout galleryLayout;
	private LinearLayout cameraLayout;
	private LinearLayout deletePicLayout;
	private ImageView userImage;
	private KMBButton skipButton;
	private boolean skipUser;
	private UserDetails userDetails;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.profilepicture_screen);

		/* Set menu key */
		setMenuKey("SET_PROFILE_PICTURE");

		/* Bind the views of the layout */
		initViews();

		/* Show title and user data */
		showUserDetails();
	}

	/**
	 * Initialize objects for the layout
	 */
	private void initViews() {

		/* Get skip flag */
		Intent skipIntent = getIntent();
		// Defaults to true when the extra is absent. The value is only passed back unchanged when
		// the screen closes.
		skipUser = skipIntent.getBooleanExtra("IS_SKIP_USER", true);

		/* Get the CRN text views of the layout */
		crnValue = (KMBTextView) findViewById(R.id.crnValue);
		nameLabel = (KMBTextView) findViewById(R.id.crnNameLbl);

		/* Show GALLERY panel in the layout */
		galleryLayout = (LinearLayout) findViewById(R.id.GalleryLayout);
		/* Show Camera panel in the layout */
		cameraLayout = (LinearLayout) findViewById(R.id.CameraLayout);

		/* Set click listener on LinearLayout for GALLERY panel */
		galleryLayout.setOnClickListener(this);
		/* Set click listener on LinearLayout for Camera panel */
		cameraLayout.setOnClickListener(this);

		/* Set click listener on LinearLayout for DELETE PIC panel */
		deletePicLayout = (LinearLayout) findViewById(R.id.DeletePicLayout);
		deletePicLayout.setOnClickListener(this);
		// Starts disabled even if a picture exists. Only a successful crop save enables it.
		setEnabledRecursive(deletePicLayout, false);

		skipButton = (KMBButton) findViewById(R.id.skipProfilePicBtn);

		skipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A failure to load or save the user details is only printed. The screen still
				// records the event and closes.
				try {
					/* Get user object from CRN */
					userDetails = LoginRequestManager
							.loadUserDetails(getCrn2());

					/* Update user object */
					userDetails.setProfilePicShown(true);

					/* Store user object back to CRN */
					LoginRequestManager.saveUserDetails(getCrn2(),
							userDetails, getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}

				/* Tag localytics event in case the picture is skipped */
				Localytics.tagEvent("PROFILE_PICTURE_SKIPPED");

				/* Return the skip flag and close the screen */
				Intent intent = new Intent();
				intent.putExtra("IS_SKIP_USER", skipUser);
				// 41 is the result code the caller gets on leaving this screen.
				finishWithResultAndIntent(FINISH_INTENT_CODE, intent);
				finish();
			}
		});

	}

	/**
	 * Set title and user data inside the layout
	 */
	private void showUserDetails() {

		setTitleText(getLabel("MCRN_CHANGE_PHOTO"));
		try {
			/* Get user detail object for user CRN */
			UserDetails details = LoginRequestManager.loadUserDetails(getCrn2());
			/* Set masked CRN in the layout */
			nameLabel.setText(details.getMaskedCRN());
			/* Set user crn name */
			crnValue.setText(details.getCrnName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back is swallowed, so the skip button is the only exit shown here.
	 */
	@Override
	public void onBackPressed() {
		/* Back press is ignored on this screen */
	}

	@Override
	public void onClick(final View view) {

		/* switch with layout ids */
		switch (view.getId()) {
		case R.id.GalleryLayout:
			/* On GALLERY selection redirect user to gallery screen */
			openGallery();
			break;

		case R.id.CameraLayout:
			/* On Camera selection redirect user to camera screen */
			openCamera();
			break;

		// A disabled view gets no clicks, so this branch runs only after saveCroppedImage enabled
		// the panel. That is also where userImage is assigned.
		case R.id.DeletePicLayout:
			/* Tag localytics event when user delete old photo */
			Localytics.tagEvent("PROFILE_PICTURE_PHOTO_CLEARED");

			/* Delete user profile photo */
			activityContext
					.deleteFile(normalizeKey(getCrn2()) + "_image");
			// deleteFile returns false without throwing when the file does not exist.
			userImage.setImageResource(R.drawable.profile_img_dmy);
			setEnabledRecursive(deletePicLayout, false);
			break;
		}

	}

	/**
	 * Start camera activity on click event
	 */
	private void openCamera() {

		/* Tag localytics event when user choose to take photo from camera */
		Localytics.tagEvent("PROFILE_PICTURE_FROM_TAKE_PHOTO");
		// The current time in the name gives each capture its own file. If no camera app is found,
		// the error is only printed, but imageUri already holds the new path.
		try {

			// file where the camera stores the photo
			imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "kmb_avatar_" + String
					.valueOf(System.currentTimeMillis()) + ".jpg"));

			Intent intent = ProfileService.createCameraIntent(imageUri);

			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Start gallery intent on click event
	 */
	private void openGallery() {

		/* Tag localytics event when user choose to get photo from gallery */
		Localytics.tagEvent("PROFILE_PICTURE_FROM_GALLERY");
		Intent intent = ProfileService
				.createPickImageIntent();

		startActivityForResult(Intent.createChooser(intent, "Profile Photo"),
				REQUEST_CODE_GALLERY);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		// Cancelled or failed results are ignored, and imageUri keeps its last value.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case REQUEST_CODE_TAKE_PICTURE:
				/* Handle camera result */
				try {
					handleCameraResult(data);
				} catch (final Exception e) {
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText( getApplicationContext(),
							"unable to set the profile picture. Please try again",
							0).show();
				}
				break;

			case REQUEST_CODE_GALLERY:
				try {
					/* Handle gallery result */
					handleGalleryResult(data);
				} catch (final Exception e) {
					Toast.makeText( getApplicationContext(),
							"unable to set the profile picture. Please try again",
							0).show();
				}

				break;
			case REQUEST_CODE_CROP_PICTURE:
				try {

					/* Save cropped image in database */
					saveCroppedImage(data);
				} catch (final Exception e) {
					Toast.makeText( getApplicationContext(),
							"unable to set the profile picture. Please try again",
							0).show();
				}

				break;
			}
		}
	}

	/**
	 * Handle camera result
	 */
	private void handleCameraResult(final Intent data) {

		/* If image URI is null */
		if (imageUri == null) {
			/* Get bitmap from camera and save it to a file */
			final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			// If the activity was recreated while the camera ran, imageUri can be null here. The
			// bitmap from the result's "data" extra is then written to a file, so the crop step
			// still gets a Uri.
			File tempFile = ProfileService.saveAvatarBitmap(bitmap);
			imageUri = Uri.fromFile(tempFile);
		}

		Intent cropIntent = ProfileService.createCropIntent(this,
				getCrn2(), imageUri);

		startActivityForResult(cropIntent, REQUEST_CODE_CROP_PICTURE);
	}

	/**
	 * Handle gallery result
	 */
	private void handleGalleryResult(final Intent data) {

		try {
			imageUri = data.getData();
			Intent cropIntent = ProfileService.createCropIntent(this,
					getCrn2(), imageUri);

			startActivityForResult(cropIntent, REQUEST_CODE_CROP_PICTURE);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save picture in database
	 */
	private void saveCroppedImage(final Intent data) {
		try {
			// The cropped image is read from the Uri that the crop result carries in EXTRA_OUTPUT.
			final Uri uri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

			/* Get bitmap from gallery or camera */
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(
					getContentResolver(), uri);
			/* Convert bitmap to byte array */
			byte[] blob = bitmapToPng(bitmap);
			// The PNG bytes go into the "crnImage" column of the Crns record for this CRN.
			ContentValues cv = new ContentValues();
			cv.put("crnImage", blob);
			/* Get crn user database object */
			CrnDatabase crnDB = new CrnDatabase(getApplicationContext());
			try {
				/* Store user image inside database against user crn value */
				crnDB.update("Crns", CrnTable.CRNS_URI,
						getApplicationContext(), crnDB.getWritableDatabase(), cv,
						getCrn2());
			} finally {
				crnDB.close();
			}
			/* Set bitmap in image view */
			getUserImageView().setImageBitmap(bitmap);
			// Enabled only after the record and image view are updated. A failure before this
			// point leaves delete disabled.
			setEnabledRecursive(deletePicLayout, true);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Look up the user image view
	 */
	private ImageView getUserImageView() {
		// This also assigns userImage, which the delete branch relies on.
		userImage = (ImageView) findViewById(R.id.userImage);
		return userImage;
	}

	/**
	 * Enable or disable a view and all of its children
	 */
	private void setEnabledRecursive(View view, boolean enabled) {
		// Enabled state is not passed to children by Android, so every descendant is set as well.
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int idx = 0; idx < group.getChildCount(); ++idx) {
				setEnabledRecursive(group.getChildAt(idx), enabled);
			}
		}
	}
}
