// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the services of the app's start.
package bankserver;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Init/Base, Push/PushTAndCStatus and Login/CRNStatus, as the splash screen calls them. */
public class StartServices {

    /** Info id of a CRN the bank does not know. */
    static final String UNKNOWN_CRN = "ELG0001";

    public static void register(final Routes r) {
        r.add("Init/Base", StartServices::initBase);
        r.add("Push/PushTAndCStatus", StartServices::pushTAndCStatus);
        r.add("Login/CRNStatus", c -> crnStatus(c, r));
    }

    /** Gives the install an app id: the same one again for a device id or IMEI seen before, else one per session. */
    static JSONObject initBase(Call c) throws JSONException {
        JSONObject device = c.data.optJSONObject("device"), hardware = c.data.optJSONObject("hardware");
        String key = device != null ? device.optString("device_ID") : "";
        if (key.isEmpty() && hardware != null) {
            key = hardware.optString("imei");
        }
        if (key.isEmpty()) {
            key = c.session.id;
        }
        return new JSONObject().put("appID", c.bank.deviceFor(key).appId);
    }

    /** Records the push terms acceptance against the install; svcReqStatus says whether it was recorded. */
    static JSONObject pushTAndCStatus(Call c) throws JSONException {
        Bank.Device device = c.bank.device(c.request.optString("appID"));
        if (device != null) {
            device.pushTAndC = c.data.optString("acceptanceStatus");
        }
        return new JSONObject().put("svcReqStatus", device != null);
    }

    /**
     * The CRNs registered on the install (a known CRN in the request is registered on it, an unknown one
     * refused); the first is primary. Answers the fields of both the 1.0.0 and the 1.0.1 reply.
     */
    static JSONObject crnStatus(Call c, Routes r) throws JSONException {
        String crn = c.data.optString("CRN");
        Bank.Device device = c.bank.device(c.request.optString("appID"));
        if (!crn.isEmpty()) {
            if (c.bank.customer(crn) == null) {
                throw BankServer.error(UNKNOWN_CRN, "CRN " + crn + " is not known to the bank.");
            }
            if (device != null && !device.crns.contains(crn)) {
                device.crns.add(crn);
            }
        }
        List<String> crns = device != null ? device.crns
                : crn.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(crn);
        Bank.Customer primary = crns.isEmpty() ? null : c.bank.customer(crns.get(0));

        JSONArray list = new JSONArray();
        for (String each : crns) {
            Bank.Customer cu = c.bank.customer(each);
            list.put(new JSONObject()
                    .put("CRN", cu.crn)
                    .put("maskedCRN", cu.crn.replaceAll("\\d(?=\\d{4})", "X"))
                    .put("CRNAlias", cu.name.split(" ")[0])
                    .put("regkey", cu.regKey)
                    .put("upiAliase", "")
                    .put("isCorpUser", false)
                    .put("corpName", "")
                    .put("isLoggedIn", cu.crn.equals(c.session.crn))
                    .put("isPrimary", cu == primary));
        }
        return new JSONObject()
                .put("CRNStatus", primary != null)
                .put("CRN", crn.isEmpty() && primary != null ? primary.crn : crn)
                .put("primaryCRN", primary != null ? primary.crn : "")
                .put("registrationKey", primary != null ? primary.regKey : "")
                .put("CRNLimit", Bank.CRN_LIMIT)
                .put("CRNList", list)
                .put("activeMenuList", new JSONArray(r.activeMenus))
                .put("proceedToLogin", primary != null)
                .put("lastLoginTime", primary != null ? primary.lastLoginTime : "")
                .put("isLocked", primary != null && primary.locked)
                .put("clearDataFlag", false);
    }
}
