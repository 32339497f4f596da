/*
 * Fetches a customer's profile details from the Profile service and builds the intents and files
 * used to capture, pick, crop and save an avatar image. The profile call follows the same pattern
 * as the other services: a request model turned into JSON, routed, and sent through the
 * DataManager singleton to the listener given to the constructor. The static helpers need no
 * instance: a camera or gallery intent supplies an image, the crop intent names its output after
 * an encrypted form of the CRN, and a bitmap can be written as a JPEG to external storage.
 */
package com.brivibex.kmb.banking.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.model.profileprofiledetails.ProfileProfileDetailsRequest;
import com.brivibex.kmb.model.profileprofiledetails.ProfileProfileDetailsResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

// Composite service class grouping profile-related API calls.
public class ProfileService implements AppConstants
{
	private Context mCtx;
	private ResponseListener mResponseListener;
	
	public ProfileService(Context ctx, ResponseListener respListener)
	{
		mCtx = ctx;
		mResponseListener = respListener;
	}
	
	/**
	 * Returns the transaction id from sendRequest, or 0 if building or sending the request throws,
	 * since txnId keeps its initial value then.
	 */
	public int fetchProfileDetails(String crn)
	{
		int txnId = 0;

		ProfileProfileDetailsRequest request = new ProfileProfileDetailsRequest();
		request.setCRN(crn);
		
		try
		{
			// Prepare service request from above request data
			ServiceRequest serviceRequest = new ServiceRequest(mCtx, request.toJSONObject());
			serviceRequest.setServiceRoute("Profile", "ProfileDetails", "1.0.0");
			serviceRequest.setResponseClass(ProfileProfileDetailsResponse.class);

			txnId = DataManager.getInstance(mCtx).sendRequest(serviceRequest, mResponseListener);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return txnId;
	}
	
	public static Intent createCameraIntent(Uri outputFileUri)
	{
		Intent intent = null;

		// Build image capture intent writing to the given uri
		try 
		{
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app is asked to write the captured photo to outputFileUri.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
			intent.putExtra("return-data", true);
		}
		catch (ActivityNotFoundException ee)
		{
			ee.printStackTrace();
		}
		
		return intent;

	}
	
	public static Intent createPickImageIntent()
    {
        return new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
	
	public static Intent createCropIntent(Context ctx, String crnNo, Uri captureImgUri)
	{
		// Encrypt image file name
		String encCrnNo = CryptoHelper.encrypt(CryptoHelper.context, crnNo);
		// Only letters and digits survive, so an encrypted value such as "ab+c/1=" would become
		// "abc1" and give the file name "abc1_image".
		String cleanCrnNo = encCrnNo.replaceAll("[^A-Za-z0-9]", "");	// Scrub file name for special characters
    	File tmpFile = new File(cleanCrnNo+"_image");
    	Uri cropImageUri = Uri.fromFile(tmpFile);
        
    	// Build crop image intent
        Intent cropIntent = new Intent(ctx, CropImageActivity.class);
        cropIntent.putExtra("scale", true);
        // These extras request a square crop, with 200 as both the x and y maximum.
        cropIntent.putExtra("aspect_x", 1);
        cropIntent.putExtra("aspect_y", 1);
        cropIntent.putExtra("max_x", 200);
        cropIntent.putExtra("max_y", 200);
        cropIntent.putExtra("outputFile", cleanCrnNo+"_image");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        cropIntent.putExtra("input", captureImgUri);
		
        return cropIntent;
	}
	
	public static File saveAvatarBitmap(Bitmap bitmap)
	{
		File sdcard = Environment.getExternalStorageDirectory();
		// The current time in milliseconds makes each saved file name distinct across calls made
		// at different moments.
		File outputFile = new File(sdcard, "kmb_avatar_"+System.currentTimeMillis()+".jpg");

		//Open a stream to write image data into the file
		try 
		{
			FileOutputStream fos = new FileOutputStream(outputFile);
			// JPEG at quality 90 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// The File is returned even when writing threw, with the exception only printed.
		return outputFile;
	}
	
}
