/*
 * Builds and sends the app's login-related service requests, and keeps per-user details in
 * app-private files named after the encrypted primary CRN. Each request method fills a request
 * model and hands it to the network layer, either through the model's own static sendRequest or
 * through a ServiceRequest routed by module, operation and version via DataManager. Every reply
 * goes to the ResponseListener given to the constructor. The static storage helpers rely on the
 * static appContext, so an instance must be constructed before they are called, apart from the two
 * that take a Context. A set of static validators returns an error-code string, with an empty
 * string meaning the input passed.
 */
package com.brivibex.kmb.login;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.model.logincallusdata.LoginCallUsDataRequest;
import com.brivibex.kmb.model.loginchangempin.LoginChangeMPinRequest;
import com.brivibex.kmb.model.loginchangempin.LoginChangeMPinResponse;
import com.brivibex.kmb.model.logincrnstatus101.LoginCRNStatus101Request;
import com.brivibex.kmb.model.logincrnstatus101.LoginCRNStatus101Response;
import com.brivibex.kmb.model.logindeactivatecrn.LoginDeActivateCRNRequest;
import com.brivibex.kmb.model.logindeactivatecrn.LoginDeActivateCRNResponse;
import com.brivibex.kmb.model.logingeneratempin102.LoginGenerateMPin102Request;
import com.brivibex.kmb.model.logingeneratempin102.LoginGenerateMPin102Response;
import com.brivibex.kmb.model.logingetcardslist.LoginGetCardsListRequest;
import com.brivibex.kmb.model.logingetcorporatecrns.LoginGetCorporateCRNsRequest;
import com.brivibex.kmb.model.logingetcrn.LoginGetCRNRequest;
import com.brivibex.kmb.model.logingetcrnlistservice.LoginGetCRNListServiceResponse;
import com.brivibex.kmb.model.logingetpinthroughivr.LoginGetPinThroughIVRRequest;
import com.brivibex.kmb.model.loginmakecrnasprimary.LoginMakeCRNAsPrimaryRequest;
import com.brivibex.kmb.model.loginmakecrnasprimary.LoginMakeCRNAsPrimaryResponse;
import com.brivibex.kmb.model.loginresendregkey.LoginResendRegKeyRequest;
import com.brivibex.kmb.model.loginresendregkey.LoginResendRegKeyResponse;
import com.brivibex.kmb.model.loginresetmpin102.LoginResetMPin102Request;
import com.brivibex.kmb.model.loginresetmpin102.LoginResetMPin102Response;
import com.brivibex.kmb.model.loginunlockcrn.LoginUnlockCRNRequest;
import com.brivibex.kmb.model.loginvalidatecrn101.LoginValidateCRN101Request;
import com.brivibex.kmb.model.loginvalidatempin.LoginValidateMPinRequest;
import com.brivibex.kmb.model.loginvalidatempin.LoginValidateMPinResponse;
import com.brivibex.kmb.model.loginverifyccpin101.LoginVerifyCCPin101Request;
import com.brivibex.kmb.model.loginverifyccpin102.LoginVerifyCCPin102Request;
import com.brivibex.kmb.model.loginverifydcpin103.LoginVerifyDCPin103Request;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Request;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Response;
import com.brivibex.kmb.model.loginverifynbpwd101.LoginVerifyNBPwd101Request;
import com.brivibex.kmb.model.loginverifynbpwd101.LoginVerifyNBPwd101Response;
import com.brivibex.kmb.model.loginverifyregistrationpin.LoginVerifyRegistrationPinRequest;
import com.brivibex.kmb.model.loginverifyregistrationpin.LoginVerifyRegistrationPinResponse;
import com.brivibex.kmb.model.rechargespecialrecharge.RechargeSpecialRechargeRequest;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request methods are instance methods because they need the listener; file and preference helpers
 * are static and share the context captured by the last constructor call.
 */
public class LoginRequestManager implements AppConstants {

    /**
     * Public and static, so any caller can read or replace it, and every instance sees the same
     * value.
     */
    public static String encryptionKey = "";
    /**
     * Receives the outcome of every request sent by this instance; each instance keeps its own
     * listener.
     */
    private ResponseListener listener;
    /**
     * Static, so each new instance replaces the context used by every instance and by all the
     * static helpers.
     */
    private static Context appContext;
    /**
     * Cached primary CRN in plain form; getPrimaryCrn refills it from preferences when it is null
     * or empty and clears it when the preference key is gone.
     */
    public static String primaryCrn = "";

    /**
     * Sets the shared static context as well as this instance's listener, which is why the static
     * file helpers work only after at least one instance exists.
     */
    public LoginRequestManager(Context c, ResponseListener l) {
        appContext = c;
        listener = l;
    }

    /**
     * Only the CRN is set; the request model's static sendRequest does the routing and delivers
     * the reply to the listener.
     */
    public void validateCRN(String crn) {
        LoginValidateCRN101Request req1 = new LoginValidateCRN101Request();
        req1.setCRN(crn);
        LoginValidateCRN101Request.sendRequest(req1, appContext, listener);
    }

    /**
     * Bundles the new PIN, its confirmation and the server session token into one request, then
     * reuses sendResetMPin, which encrypts it before sending.
     */
    public void resetMPin(String crn, String mPin, String confirmMPin, String srvSessionToken) {
        LoginResetMPin102Request req1 = new LoginResetMPin102Request();
        req1.setMPin(mPin);
        req1.setConfirmMpin(confirmMPin);
        req1.setCRN(crn);
        req1.setAuth(srvSessionToken);
        sendResetMPin(req1);
    }

    /**
     * The serialized request travels only as encrypted data; the ServiceRequest gets an empty JSON
     * body, so the plain fields never appear in it.
     */
    public void sendVerifyMPin(LoginVerifyMPin102Request requestObject) {
        try {
            // The request JSON is encrypted with AesCipher using a fixed key literal written in
            // the source, not with the encryptionKey field.
            String encryptedString = AesCipher.encryptString(requestObject.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext, new JSONObject());
            service.setEncryptedData(encryptedString);
            // The route names the module, the operation and the service version; the response
            // class tells the network layer which model to parse the reply into.
            service.setServiceRoute("Login", "VerifyMPin", "1.0.2");
            service.setResponseClass(LoginVerifyMPin102Response.class);
            DataManager.getInstance(appContext).sendRequest(service, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the CRN with the first-time flag as a plain JSON body, without encryption, to the
     * CRNStatus 1.0.1 route.
     */
    public void checkCRNStatus(String crn, boolean isFirstTime) {
        LoginCRNStatus101Request req1 = new LoginCRNStatus101Request();
        req1.setCRN(crn);
        req1.setIsFirstTime(isFirstTime);
        try {
            ServiceRequest service = new ServiceRequest(appContext, req1.toJSONObject());
            service.setServiceRoute("Login", "CRNStatus", "1.0.1");
            service.setResponseClass(LoginCRNStatus101Response.class);
            DataManager.getInstance(appContext).sendRequest(service, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same route as the other overload but no CRN is set, so the request carries only the
     * first-time flag.
     */
    public void checkCRNStatus(boolean isFirstTime) {
        LoginCRNStatus101Request req1 = new LoginCRNStatus101Request();
        req1.setIsFirstTime(isFirstTime);
        try {
            ServiceRequest service = new ServiceRequest(appContext, req1.toJSONObject());
            service.setServiceRoute("Login", "CRNStatus", "1.0.1");
            service.setResponseClass(LoginCRNStatus101Response.class);
            DataManager.getInstance(appContext).sendRequest(service, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain JSON request; only JSONException is caught, so any other exception thrown while
     * building or sending reaches the caller.
     */
    public void resendRegKey(String crn) {
        LoginResendRegKeyRequest loginResendRegKeyRequest = new LoginResendRegKeyRequest();
        loginResendRegKeyRequest.setCRN(crn);
        try {
            final ServiceRequest mService = new ServiceRequest(appContext, loginResendRegKeyRequest.toJSONObject());
            mService.setServiceRoute("Login", "ResendRegKey", "1.0.0");
            mService.setResponseClass(LoginResendRegKeyResponse.class);
            DataManager.getInstance(appContext).sendRequest(mService, listener);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The regKey goes with the CRN, so the deactivation request names both the CRN to drop and the
     * registration key it belongs to.
     */
    public void deactivateCRN(String crn, String regKey) {
        LoginDeActivateCRNRequest loginDeactivateCrnRequest = new LoginDeActivateCRNRequest();
        loginDeactivateCrnRequest.setCRNToDeActivate(crn);
        loginDeactivateCrnRequest.setRegistrationKey(regKey);

        try {
            final ServiceRequest mService = new ServiceRequest(appContext, loginDeactivateCrnRequest.toJSONObject());
            mService.setServiceRoute("Login", "DeActivateCRN", "1.0.0");
            mService.setResponseClass(LoginDeActivateCRNResponse.class);
            DataManager.getInstance(appContext).sendRequest(mService, listener);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors deactivateCRN with the same two inputs; only the target route and response class
     * differ.
     */
    public void makeCRNPrimary(String crn, String regKey) {
        LoginMakeCRNAsPrimaryRequest loginMakeCrnAsPrimaryRequest = new LoginMakeCRNAsPrimaryRequest();
        loginMakeCrnAsPrimaryRequest.setCRNToMakePrimery(crn);
        loginMakeCrnAsPrimaryRequest.setRegistrationKey(regKey);


        try {
            final ServiceRequest mService = new ServiceRequest(appContext, loginMakeCrnAsPrimaryRequest.toJSONObject());
            mService.setServiceRoute("Login", "MakeCRNAsPrimary", "1.0.0");
            mService.setResponseClass(LoginMakeCRNAsPrimaryResponse.class);
            DataManager.getInstance(appContext).sendRequest(mService, listener);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from resetMPin in also carrying the registration key; both reach the server as
     * encrypted payloads.
     */
    public void generateMPin(String crn, String newMPin, String confirmMPin, String registrationKey, String auth) {

        LoginGenerateMPin102Request req1 = new LoginGenerateMPin102Request();
        req1.setMPin(newMPin);
        req1.setConfirmMpin(confirmMPin);
        req1.setCRN(crn);
        req1.setAuth(auth);
        req1.setRegistrationKey(registrationKey);
        sendGenerateMPin(req1);
    }

    /**
     * Same encrypt-then-send pattern as sendVerifyMPin, routed to GenerateMPin 1.0.2; any
     * exception is printed and the call returns without sending.
     */
    public void sendGenerateMPin(LoginGenerateMPin102Request requestObject)
    {
        try
        {
            String encryptedString = AesCipher.encryptString(requestObject.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext,new JSONObject());
            service.setEncryptedData(encryptedString);
            service.setServiceRoute("Login","GenerateMPin","1.0.2");
            service.setResponseClass(LoginGenerateMPin102Response.class);
            DataManager.getInstance(appContext).sendRequest(service,listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other encrypted senders, this one catches only JSONException, so the declared
     * cipher and encoding exceptions from AesCipher reach the caller, who must handle them.
     */
    public void sendValidateMPin(String crn, String mPin) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        LoginValidateMPinRequest loginValidateMPinRequest = new LoginValidateMPinRequest();
        loginValidateMPinRequest.setCRNToValidate(crn);
        loginValidateMPinRequest.setMPin(mPin);
        try {
            String encryptedString = AesCipher.encryptString(loginValidateMPinRequest.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext, new JSONObject());
            service.setEncryptedData(encryptedString);
            service.setServiceRoute("Login", "ValidateMPin", "1.0.0");
            service.setResponseClass(LoginValidateMPinResponse.class);
            DataManager.getInstance(appContext).sendRequest(service, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the two flag strings through unchanged; the request records whether the user pressed
     * call-me and whether the SMS was intercepted.
     */
    public void verifyRegistrationPin(String crn, String mpin, String callMePressed, String SmsIntercepted) {
        LoginVerifyRegistrationPinRequest loginverifyRegistrationPinRequest = new LoginVerifyRegistrationPinRequest();
        loginverifyRegistrationPinRequest.setCRN(crn);
        loginverifyRegistrationPinRequest.setRegPIN(mpin);
        loginverifyRegistrationPinRequest.setCallMePressed(callMePressed);
        loginverifyRegistrationPinRequest.setSmsInterception(SmsIntercepted);

        sendVerifyRegistrationPin(loginverifyRegistrationPinRequest);

    }

    /**
     * Encrypted sender for the VerifyRegistrationPin 1.0.0 route; failures are printed and
     * swallowed.
     */
    public void sendVerifyRegistrationPin(LoginVerifyRegistrationPinRequest requestObject)
    {
        try
        {
            String encryptedString = AesCipher.encryptString(requestObject.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext,new JSONObject());
            service.setEncryptedData(encryptedString);
            service.setServiceRoute("Login","VerifyRegistrationPin", "1.0.0");
            service.setResponseClass(LoginVerifyRegistrationPinResponse.class);
            DataManager.getInstance(appContext).sendRequest(service,listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty JSON body; the server decides which CRN list to return, so no identifier is
     * passed from here.
     */
    public void fetchCRNList() {
        try {
            ServiceRequest service = new ServiceRequest(appContext, new JSONObject());
            service.setServiceRoute("Login", "GetCRNListService", "1.0.0");
            service.setResponseClass(LoginGetCRNListServiceResponse.class);
            DataManager.getInstance(appContext).sendRequest(service, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a fully built request object, unlike most methods here, so the caller must set every
     * field before calling.
     */
    public void sendChangeMPin(LoginChangeMPinRequest requestObject)
    {
        try
        {
            String encryptedString = AesCipher.encryptString(requestObject.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext,new JSONObject());
            service.setEncryptedData(encryptedString);
            service.setServiceRoute("Login","ChangeMPin","1.0.0");
            service.setResponseClass(LoginChangeMPinResponse.class);
            DataManager.getInstance(appContext).sendRequest(service,listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * stores the user details to the storage
     * @param primaryCrn the primary crn
     * @param userDetails the details of the user
     * @param c the context of the application
     * @throws IOException
     */
    public static void saveUserDetails(String primaryCrn, UserDetails userDetails, Context c) throws IOException {

        //called to generate the encrypted key and store it
        PreferenceHelper ph = new PreferenceHelper(c);
        // A null userDetails writes nothing and stores nothing in preferences, and no error is
        // raised.
        if (userDetails != null){
            // The storage key comes from the encrypted primary CRN, so the plain CRN never appears
            // in a file name or preference key.
            String  username = CryptoHelper.encryptString(CryptoHelper.encryptionKey, primaryCrn);
            // Characters outside A-Z, a-z and 0-9 are stripped so the result can be used as a file
            // name; the full encrypted text is kept separately because stripping cannot be undone.
            String f = username.replaceAll("[^A-Za-z0-9]", "");
            // Maps the stripped name back to the full encrypted CRN; listStoredUsers reads this
            // entry to recover and decrypt the CRN from a file name.
            ph.setString(f, username);
            // The "-KMBUSERDETAILS" suffix is what listStoredUsers and listStoredUserFiles look
            // for, and the last "-" is where they split the name back into its prefix.
            // MODE_PRIVATE replaces any earlier file with the same name.
            FileOutputStream internalStorage = c.openFileOutput(f + "-KMBUSERDETAILS", Context.MODE_PRIVATE);
            ObjectOutputStream writer = new ObjectOutputStream(internalStorage);
            writer.writeObject(userDetails);
            writer.flush();
            writer.close();
        }
    }


    /**
     * loads the user details from the storage
     * @param primaryCrn the crn of the user
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static UserDetails loadUserDetails(String primaryCrn) throws IOException, ClassNotFoundException  {
        // Starts from an empty UserDetails, so a missing file yields an empty object rather than
        // null.
        UserDetails userDetails = new UserDetails();
        String u = CryptoHelper.encryptString(CryptoHelper.encryptionKey, primaryCrn);
        String f = u.replaceAll("[^A-Za-z0-9]", "");
        String fileName  = f + "-KMBUSERDETAILS";
        // Builds the same file name as saveUserDetails and checks it against the static
        // appContext, so a constructed instance is needed first.
        if (appContext.getFileStreamPath(fileName).exists()){
            FileInputStream fis = appContext.openFileInput(fileName);
            try {
                ObjectInputStream reader = new ObjectInputStream(fis);
                // The cast needs the stored object to be a UserDetails written by saveUserDetails;
                // a class mismatch surfaces as an exception to the caller.
                userDetails = (UserDetails) reader.readObject();
            } finally {
                fis.close();
            }
        }
        return userDetails;
    }


    /**
     * checks if the user details exists on the disk
     * @param primaryCrn the crn of the user
     * @return true/false
     */
    public static boolean hasUserDetails(String primaryCrn){
        String fileName = "";
        String fName = "";
        boolean userDetailStored = false;
        // Uses the same name derivation as saveUserDetails, so the answer matches whether
        // loadUserDetails would find a file.
        String  username = CryptoHelper.encryptString(CryptoHelper.encryptionKey, primaryCrn);
        fName = username.replaceAll("[^A-Za-z0-9]", "");
        fileName = fName + "-KMBUSERDETAILS";

        // An exception in the lookup, such as a missing context, is printed and the method returns
        // false.
        try{
            userDetailStored = appContext.getFileStreamPath(fileName).exists();
        } catch (Exception e){
            e.printStackTrace();
        }
        return userDetailStored;
    }

    /**
     * checks if the user image exists on the disk
     * @param primaryCrn the crn of the user
     * @return true/false
     */
    public static boolean hasUserImage(String primaryCrn){
        String fileName = "";
        String fName = "";
        boolean userImageStored = false;
        String  username = CryptoHelper.encryptString(CryptoHelper.encryptionKey, primaryCrn);
        fName = username.replaceAll("[^A-Za-z0-9]", "");
        // The image file uses the same stripped prefix but with an "_image" suffix in place of
        // "-KMBUSERDETAILS", so the listing methods never pick it up.
        fileName = fName + "_image";

        try{
            userImageStored = appContext.getFileStreamPath(fileName).exists();
        } catch (Exception e){
            e.printStackTrace();
        }
        return userImageStored;
    }

    /**
     * Returns the cached CRN when it is set and the preference still exists; otherwise it decrypts
     * the stored value and refreshes the cache.
     */
    public static String getPrimaryCrn(){
        String primaryCrn = LoginRequestManager.primaryCrn;

        PreferenceHelper ph = new PreferenceHelper(appContext);
        // A missing PRIMARY_CRN key clears the cache, so a CRN removed from preferences is not
        // returned from memory.
        if(!ph.hasKey("PRIMARY_CRN")){
            LoginRequestManager.primaryCrn = null;
        }
        // Example: with the cache set to "" and the preference holding an encrypted CRN, this
        // branch decrypts it and the result is cached below.
        if(LoginRequestManager.primaryCrn == null || LoginRequestManager.primaryCrn.equalsIgnoreCase("")){
            String username = ph.getString("PRIMARY_CRN");
            primaryCrn = CryptoHelper.decryptString(CryptoHelper.encryptionKey, username);
            // A null result from decryptString becomes "", so callers get an empty string rather
            // than null.
            if(primaryCrn == null)
                primaryCrn = "";
        }

        // Writes the result back, so later calls skip the preference read while the key stays
        // present.
        LoginRequestManager.primaryCrn = primaryCrn;
        return primaryCrn;

    }

    /**
     * returns a list of all the stored CRN
     * @param c the app context
     * @return an array of stored users
     */
    public static String[] listStoredUsers(Context c){
        // Recovers plain CRNs from file names by way of the preference entries written in
        // saveUserDetails.
        PreferenceHelper ph = new PreferenceHelper(c);
        try{
            String[] fileList = c.fileList();
            String userList = "";
            String userName = "";
            for (String fileName : fileList) {
                // Only files carrying the user-details marker are read; image files and others are
                // skipped.
                if (fileName.contains("KMBUSERDETAILS")) {
                    String f = "";
                    userName = "";
                    // The prefix before the last "-" is the stripped encrypted CRN that
                    // saveUserDetails used as the preference key.
                    int u = fileName.lastIndexOf("-");
                    // A file whose prefix is empty cannot be mapped back to a CRN, so it is
                    // deleted below.
                    if(!fileName.substring(0, u).equals("")) {
                        f = fileName.substring(0, u);
                        // Without a non-empty preference entry for the prefix, userName stays ""
                        // and no decryption is tried.
                        if(ph.hasKey(f) && !ph.getString(f).equals(""))
                            userName = ph.getString(f);
                        if (!userName.equals(""))
                            userName = CryptoHelper.decryptString(CryptoHelper.encryptionKey, userName);

                        // An empty name is still appended; for example, ",,x" becomes ",x" after
                        // the first comma is removed and splits into "" and "x".
                        userList += "," + userName;
                    } else {
                        String fileNameToDel = fileName;
                        c.deleteFile(fileNameToDel);
                    }
                }

            }
            // Builds a comma-joined string and splits it at the end; a CRN containing a comma
            // would therefore be split into two entries.
            if(!userList.equalsIgnoreCase("")){
                // Removes only the leading comma added before the first name.
                userList = userList.replaceFirst(",", "");
                return userList.split(",");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Returns null, not an empty array, when no user files exist or when any step throws.
        return null;
    }

    /**
     * returns the file name prefixes of all the stored user details
     * @return an array of stored user file name prefixes
     */
    public static String[] listStoredUserFiles(){
        // Returns the stripped encrypted prefixes themselves, with no preference lookup or
        // decryption, and uses the static appContext.
        try{
            String[] fileList = appContext.fileList();
            String userList = "";
            for (String fileName : fileList) {
                if (fileName.contains("KMBUSERDETAILS")) {
                    int u = fileName.lastIndexOf("-");
                    // Empty-prefix files are deleted here as in listStoredUsers; each non-empty
                    // prefix is appended after a comma, which is stripped below.
                    if(!fileName.substring(0, u).equals(""))
                        userList += "," + fileName.substring(0, u);
                    else
                        appContext.deleteFile(fileName);
                }

            }
            if(!userList.equalsIgnoreCase("")){
                userList = userList.replaceFirst(",", "");
                return userList.split(",");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


	/*
     * Initializes the verification of DC Details request
	 */
    public void verifyDcPin(String crn,String DType, String DNo, String DExpMnth,String DCVV, String CCPin,String DExpYr){
        LoginVerifyDCPin103Request loginvdcpinRequest = new LoginVerifyDCPin103Request();
        loginvdcpinRequest.setCRN(crn);
        loginvdcpinRequest.setType(DType);
        loginvdcpinRequest.setDcNumber(DNo);
        loginvdcpinRequest.setExpMonth(DExpMnth);
        loginvdcpinRequest.setCvv(DCVV);
        loginvdcpinRequest.setDcPin(CCPin);
        loginvdcpinRequest.setExpYear(DExpYr);

        // addEchoParam is called on the class, not on the instance, and records the card type
        // under "TYPE" before the request is sent.
        LoginVerifyDCPin103Request.addEchoParam("TYPE",DType);
        LoginVerifyDCPin103Request.sendRequest(loginvdcpinRequest, appContext, listener);
    }

	/*
     * Initializes the verification of CC Details request
	 */
    public void verifyCcPin(String crn,String CType, String CNo, String CExpMnth,String CCVV, String CCPin,String CExpYr){
        LoginVerifyCCPin101Request loginvccpinRequest = new LoginVerifyCCPin101Request();
        loginvccpinRequest.setCRN(crn);
        loginvccpinRequest.setType(CType);
        loginvccpinRequest.setExpMonth(CExpMnth);
        loginvccpinRequest.setCvv(CCVV);
        loginvccpinRequest.setCcNumber(CNo);
        loginvccpinRequest.setCcPin(CCPin);
        loginvccpinRequest.setExpYear(CExpYr);

        // Records the card type as an echo parameter on the credit-card request class before
        // sending.
        LoginVerifyCCPin101Request.addEchoParam("TYPE",CType);
        LoginVerifyCCPin101Request.sendRequest(loginvccpinRequest, appContext, listener);
    }

	/*
     * Initializes the DC verification without expiry date
	 */
    public void verifyDcPinWithoutExpiry(String crn,String DType, String DNo,String DCPin){
        // Same debit-card route as verifyDcPin but only the CRN, type, number and PIN are set;
        // expiry and CVV stay unset.
        LoginVerifyDCPin103Request loginvdcpinRequest = new LoginVerifyDCPin103Request();
        loginvdcpinRequest.setCRN(crn);
        loginvdcpinRequest.setType(DType);
        loginvdcpinRequest.setDcNumber(DNo);
        loginvdcpinRequest.setDcPin(DCPin);

        LoginVerifyDCPin103Request.addEchoParam("TYPE",DType);
        LoginVerifyDCPin103Request.sendRequest(loginvdcpinRequest, appContext, listener);
    }

	/*
     * Initializes the CC verification without expiry date
	 */
    public void verifyCcPinWithoutExpiry(String crn,String CType, String CNo, String CCPin){
        // Uses the 1.0.2 credit-card request class, which takes no expiry or CVV, unlike the 1.0.1
        // class used by verifyCcPin.
        LoginVerifyCCPin102Request loginvccpinRequest = new LoginVerifyCCPin102Request();
        loginvccpinRequest.setCRN(crn);
        loginvccpinRequest.setType(CType);
        loginvccpinRequest.setCcNumber(CNo);
        loginvccpinRequest.setCcPin(CCPin);

        LoginVerifyCCPin102Request.addEchoParam("TYPE",CType);
        LoginVerifyCCPin102Request.sendRequest(loginvccpinRequest, appContext, listener);
    }

    /**
     * requests the list of cards of the user
     * @param crn the crn of the user
     */
    public void fetchCardsList(String crn){
        LoginGetCardsListRequest getCardsListRequest = new LoginGetCardsListRequest();
        getCardsListRequest.setCRN(crn);
        LoginGetCardsListRequest.sendRequest(getCardsListRequest, appContext, listener);
    }

    /**
     * checks the details of the card numbers entered
     * @param c context of the app
     * @param dcNumber card number
     * @param expMonth expiry month
     * @param cvv cvv of the card for dc
     * @param pin pin number
     * @param expYear expiry year
     * @param pinLen length of pin
     * @param isCCPin pin is credit card or debit cards
     * @return error code string
     */
    public static String validateCardDetails(Context c, String dcNumber, String expMonth, String cvv, String pin, String expYear, String pinLen, boolean isCCPin){
        // Default minimum PIN length when the server sends none; a non-numeric pinLen throws
        // NumberFormatException.
        int pl = 6;

        if(!"".equals(pinLen))
            pl = Integer.parseInt(pinLen);

        // The checks run in a fixed order and the first failure wins; for example, an empty card
        // number is reported even if every other field is also empty.
        if("".equals(dcNumber))
            return "LG_AUTHENTICATE_EMPTY_DC_NO";
        // An empty month and an empty year both map to the same expiry error code.
        if("".equals(expMonth))
            return "LG_AUTHENTICATE_INV_EXP_DATE";
        if("".equals(expYear))
            return "LG_AUTHENTICATE_INV_EXP_DATE";
        if("".equals(cvv))
            return "LG_AUTHENTICATE_EMPTY_CVV";
        // isCCPin chooses between the credit-card and debit-card PIN codes; the checks themselves
        // are the same for both.
        if("".equals(pin))
            return isCCPin ? "LG_AUTHENTICATE_EMPTY_CCPIN" : "LG_AUTHENTICATE_EMPTY_DPIN";
        // Example: pinLen "4" and pin "123" give 3 < 4, so the invalid-PIN code is returned. The
        // pin must not be null, because "".equals(null) is false and the length call would then
        // fail.
        if(isPinTooShort(pin, pl))
            return isCCPin ? "LG_AUTHENTICATE_INV_CCPIN" : "LG_AUTHENTICATE_INV_DPIN";

        // An empty string means every check passed; callers compare against "" rather than null.
        return "";
    }

    /**
     * checks the details of the card numbers entered
     * @param c context of the app
     * @param dcNumber card number
     * @param expMonth expiry month
     * @param pin pin number
     * @param expYear expiry year
     * @param pinLen length of pin
     * @param isCCPin pin is credit card or debit cards
     * @return error code string
     */
    public static String validateCardDetails(Context c, String dcNumber, String expMonth, String pin, String expYear, String pinLen, boolean isCCPin){
        // Same order of checks as the first overload, minus the CVV check, for cards validated
        // without a CVV.
        int pl = 6;

        if(!"".equals(pinLen))
            pl = Integer.parseInt(pinLen);

        if("".equals(dcNumber))
            return "LG_AUTHENTICATE_EMPTY_DC_NO";
        if("".equals(expMonth))
            return "LG_AUTHENTICATE_INV_EXP_DATE";
        if("".equals(expYear))
            return "LG_AUTHENTICATE_INV_EXP_DATE";
        if("".equals(pin))
            return isCCPin ? "LG_AUTHENTICATE_EMPTY_CCPIN" : "LG_AUTHENTICATE_EMPTY_DPIN";
        if(isPinTooShort(pin, pl))
            return isCCPin ? "LG_AUTHENTICATE_INV_CCPIN" : "LG_AUTHENTICATE_INV_DPIN";

        return "";
    }


    /**
     * Checks only the minimum length; a PIN longer than the server length, or one holding
     * non-digits, passes.
     */
    public static boolean isPinTooShort(String p, int pinLenFromServer){
        return p.length() < pinLenFromServer;
    }

    /**
     * checks the details of the card numbers entered
     * @param c context of the app
     * @param dcNumber card number
     * @param pin pin number
     * @param pinLen length of pin
     * @param isCCPin pin is credit card or debit cards
     * @return error code string
     */
    public static String validateDcNoAndPin(Context c, String dcNumber, String pin, String pinLen, boolean isCCPin){
        // Checks only the card number and PIN, matching the verify methods that send no expiry
        // date.
        int pl = 6;

        if(!"".equals(pinLen))
            pl = Integer.parseInt(pinLen);

        if("".equals(dcNumber))
            return "LG_AUTHENTICATE_EMPTY_DC_NO";

        if("".equals(pin))
            return isCCPin ? "LG_AUTHENTICATE_EMPTY_CCPIN" : "LG_AUTHENTICATE_EMPTY_DPIN";
        if(isPinTooShort(pin, pl))
            return isCCPin ? "LG_AUTHENTICATE_INV_CCPIN" : "LG_AUTHENTICATE_INV_DPIN";

        return "";
    }



    public void verifyNbPwd(String crn, String password, String type){
        LoginVerifyNBPwd101Request loginVerifyNBPwd101Request = new LoginVerifyNBPwd101Request();
        loginVerifyNBPwd101Request.setCRN(crn);
        loginVerifyNBPwd101Request.setPassword(password);
        loginVerifyNBPwd101Request.setType(type);

        // The type is recorded as an echo parameter on the class as well as set on the request.
        LoginVerifyNBPwd101Request.addEchoParam("TYPE", type);
        sendVerifyNBPwd(loginVerifyNBPwd101Request);
    }

    /**
     * Encrypted sender for VerifyNBPwd 1.0.1, so the password is sent only inside the encrypted
     * payload.
     */
    public void sendVerifyNBPwd(LoginVerifyNBPwd101Request requestObject)
    {
        try
        {
            String encryptedString = AesCipher.encryptString(requestObject.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext,new JSONObject());
            service.setEncryptedData(encryptedString);
            service.setServiceRoute("Login","VerifyNBPwd", "1.0.1");
            service.setResponseClass(LoginVerifyNBPwd101Response.class);
            DataManager.getInstance(appContext).sendRequest(service,listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Encrypted sender for ResetMPin 1.0.2, used by resetMPin; any exception is printed and
     * nothing is sent.
     */
    public void sendResetMPin(LoginResetMPin102Request requestObject)
    {
        try
        {
            String encryptedString = AesCipher.encryptString(requestObject.toJSONObject().toString(), "<ENCRYPTION_KEY>");
            ServiceRequest service = new ServiceRequest(appContext,new JSONObject());
            service.setEncryptedData(encryptedString);
            service.setServiceRoute("Login","ResetMPin","1.0.2");
            service.setResponseClass(LoginResetMPin102Response.class);
            DataManager.getInstance(appContext).sendRequest(service,listener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut for the retail lookup: passes a null crn and authentication "K", so the GetCRN path
     * is always taken.
     */
    public void requestCRNLookup(String username, boolean isValidMobile, boolean isValidEmail, boolean isValidPan) {
        requestCRNLookup(username, null, isValidMobile, isValidEmail, isValidPan, "K");
    }

    public void requestCRNLookup(String entityId, String crn, boolean isValidMobile, boolean isValidEmail, boolean isValidPan, String authentication) {
        // Any authentication value other than "K", including null, takes the corporate branch.
        if("K".equals(authentication)) {
            LoginGetCRNRequest loginGetCRNRequest = new LoginGetCRNRequest();

            // Email takes priority over mobile, and mobile over PAN; if none of the flags is true,
            // the request is sent with no identifier set.
            if(isValidEmail) {
                loginGetCRNRequest.setEmailID(entityId);
            } else if (isValidMobile) {
                loginGetCRNRequest.setMobileNo(entityId);
            } else if (isValidPan) {
                loginGetCRNRequest.setPAN(entityId);
            }

            LoginGetCRNRequest.sendRequest(loginGetCRNRequest, appContext, listener);
        }
        else
        {
            // In this branch entityId goes into the CRN field and the crn argument into the
            // EUserID field.
            LoginGetCorporateCRNsRequest loginGetCorporateCRNsRequest = new LoginGetCorporateCRNsRequest();
            loginGetCorporateCRNsRequest.setCRN(entityId);
            loginGetCorporateCRNsRequest.setEUserID(crn);
            LoginGetCorporateCRNsRequest.sendRequest(loginGetCorporateCRNsRequest, appContext, listener);
        }
    }

    /**
     * The auth value comes from the caller unchanged; the request class's own sendRequest handles
     * routing.
     */
    public void unlockCRN(String crn, String auth) {
        LoginUnlockCRNRequest loginUnlockCRNRequest = new LoginUnlockCRNRequest();
        loginUnlockCRNRequest.setCRN(crn);
        loginUnlockCRNRequest.setAuth(auth);
        LoginUnlockCRNRequest.sendRequest(loginUnlockCRNRequest, appContext, listener);
    }

    /**
     * Sends only the CRN; the PIN itself is not delivered in the reply to this call.
     */
    public void getPinThroughIvr(String crn) {
        LoginGetPinThroughIVRRequest getPinThroughIVRRequest = new LoginGetPinThroughIVRRequest();
        getPinThroughIVRRequest.setCRN(crn);
        LoginGetPinThroughIVRRequest.sendRequest(getPinThroughIVRRequest, appContext, listener);
    }

    /**
     * Despite the login context, this builds a Recharge request and delivers its reply to the same
     * listener.
     */
    public void requestSpecialRecharge(String mobileNumber, String operatorId){
        RechargeSpecialRechargeRequest rechargeSpecialRechargeRequest = new RechargeSpecialRechargeRequest();
        rechargeSpecialRechargeRequest.setMobileNo(mobileNumber);
        rechargeSpecialRechargeRequest.setOperator(operatorId);
        RechargeSpecialRechargeRequest.sendRequest(rechargeSpecialRechargeRequest, appContext, listener);
    }

    /**
     * The header argument fills the screen field of the request.
     */
    public void requestCallUsData(String crn, String header) {
        LoginCallUsDataRequest request = new LoginCallUsDataRequest();
        request.setCRN(crn);
        request.setScreen(header);

        LoginCallUsDataRequest.sendRequest(request, appContext, listener);
    }
}
