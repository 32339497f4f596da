// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the UPI gateway and push registration.
package bankserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UPI gateway that the UPI web app's KMBHttpService plugin posts to (its own protocol, not mobile_request),
 * push registration (Device/Register and Device/DeRegister under PN_BASE_URL, a JSON body) and the banner image
 * that a push message may name. The UPI and mVisa screens' Menu/GetURLParams is MenuServices'.
 */
public class UpiServices {

    /** The key the UPI SDK encrypts inputString and the salt with (its WebService.secretKey). */
    static final String SDK_KEY = "REPLACE_WITH_KEY";
    /** Info id of a push call for a device token that is missing or not registered. */
    static final String UNKNOWN_DEVICE = "EPN0001";

    /** One push registration: the user (CRN), the build and app id it was registered with. */
    public static class Registration {
        public final String user, build, appId;

        Registration(String user, String build, String appId) {
            this.user = user;
            this.build = build;
            this.appId = appId;
        }
    }

    /** The push registrations by device token, kept beside a Bank (Bank.part). */
    public static class Push {
        public final Map<String, Registration> devices = new LinkedHashMap<String, Registration>();

        public Push(Bank bank) {
        }
    }

    public static void register(Routes r) {
        r.raw.put("/UPIServices/MerchantSDKGatewayController", UpiServices::gateway);
        r.raw.put("/pn/Device/Register/1.0.1", (body, bank) -> push(body, bank, true));
        r.raw.put("/pn/Device/DeRegister/1.0.1", (body, bank) -> push(body, bank, false));
        r.raw.put("/pn/banner.png", (body, bank) -> banner());
        Collections.addAll(r.activeMenus, "BAUPI", "BAMVISA", "CCMVISA", "RTSRMVISA", "MCMVISA");
    }

    // ---------------------------------------------------------------- UPI gateway

    /**
     * Form fields OPERATIONID, inputString (URL-encoded Base64 of AES/ECB(SDK_KEY, "k=v&k=v")), chkSum (MD5 hex
     * of inputString as encoded), salt, platform, SESSIONKEY?, sdkversion, token. The answer is a JSON object
     * with "status" SUCCESS or FAILURE, sent as Base64 of AES/ECB with a fresh 16-character key followed by
     * that key, as the SDK's WebServiceTask reads it.
     */
    static byte[] gateway(String body, Bank bank) throws Exception {
        Map<String, String> form = Routes.form(body);
        JSONObject reply;
        String operation = form.get("OPERATIONID"), input = form.get("inputString");
        if (operation == null || input == null) {
            reply = failure("OPERATIONID and inputString are required.");
        } else if (!md5(input).equals(form.get("chkSum"))) {
            reply = failure("The checksum does not match the request.");
        } else {
            reply = operation(operation, params(input), bank);
        }
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        byte[] sealed = aes(Cipher.ENCRYPT_MODE, key, reply.toString().getBytes(StandardCharsets.UTF_8));
        return (Base64.getEncoder().encodeToString(sealed) + key).getBytes(StandardCharsets.UTF_8);
    }

    /** The request's parameters: inputString decoded, decrypted and split (the values are not URL-encoded). */
    static Map<String, String> params(String input) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] raw = Base64.getMimeDecoder().decode(URLDecoder.decode(input, "UTF-8"));
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : new String(aes(Cipher.DECRYPT_MODE, SDK_KEY, raw), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /** GetAccounts (CRN): the customer's accounts and balances. */
    static JSONObject operation(String operation, Map<String, String> params, Bank bank) throws JSONException {
        if (!"GetAccounts".equals(operation)) {
            return failure("Unknown operation " + operation + ".");
        }
        Bank.Customer customer = bank.customer(params.get("CRN"));
        if (customer == null) {
            return failure("CRN " + params.get("CRN") + " is not known to the bank.");
        }
        JSONArray accounts = new JSONArray();
        for (Bank.Account a : customer.accounts) {
            accounts.put(new JSONObject().put("accountNo", a.number).put("type", a.type)
                    .put("balance", MenuServices.money(a.balance)));
        }
        return new JSONObject().put("status", "SUCCESS").put("name", customer.name).put("accounts", accounts);
    }

    static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "FAILURE").put("message", message);
    }

    static byte[] aes(int mode, String key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    static String md5(String text) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    // ---------------------------------------------------------------- push

    /**
     * {"request":{"data":{"deviceToken","user","build"},"appID"}}: Register records the token for a known user
     * (CRN), DeRegister drops a registered token. Answered {"response":{"svcGroup","svcName","infoID","infoMsg","data"}}.
     */
    static byte[] push(String body, Bank bank, boolean register) throws JSONException {
        JSONObject request = new JSONObject(body).optJSONObject("request");
        JSONObject data = request != null ? request.optJSONObject("data") : null;
        String token = data != null ? data.optString("deviceToken") : "";
        Map<String, Registration> devices = bank.part(Push.class).devices;
        String infoId = "0", message = "";
        if (token.isEmpty()) {
            infoId = UNKNOWN_DEVICE;
            message = "No device token.";
        } else if (register && bank.customer(data.optString("user")) == null) {
            infoId = StartServices.UNKNOWN_CRN;
            message = "CRN " + data.optString("user") + " is not known to the bank.";
        } else if (register) {
            devices.put(token, new Registration(data.optString("user"), data.optString("build"), request.optString("appID")));
        } else if (devices.remove(token) == null) {
            infoId = UNKNOWN_DEVICE;
            message = "Device " + token + " is not registered.";
        }
        JSONObject response = new JSONObject().put("svcGroup", "Device").put("svcName", register ? "Register" : "DeRegister")
                .put("infoID", infoId).put("infoMsg", message).put("data", new JSONObject());
        return new JSONObject().put("response", response).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain banner for a push message: one solid colour. */
    static byte[] banner() throws IOException {
        BufferedImage image = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0x1565C0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
