// Part of the bank server stand-in (it replaces the real bank server, which can't be had): log in, activation, MPIN, profiles and rating.
package bankserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Login group (ValidateCRN ... MakeCRNAsPrimary), Profile/ProfileDetails, AppRater/RateMyApp, the
 * Google Now Device/Register 1.0.0 and the merged bank customers' page (ODS_URL). A CRN is activated on an install
 * (Bank.Device) once its MPIN is verified with the activation code (OTP) the bank sent; the install's CRN list is
 * that record, its first CRN the primary.
 */
public class LoginServices {

    /** Info ids the app's config "info" section knows, and the ones LoginScreen routes (see its errorCodes). */
    static final String WRONG_MPIN = "ELG0002", NO_MPIN = "ELG0009", CRN_LIMIT = "ELG0022", LOCKED = "ELG0025",
            BLOCKED = "ELG0026", MERGED = "ELG0042", EXPIRED = "MLG0004", MPIN_CHANGED = "MLG0001";
    /** Info ids of this part's own refusals and notices. */
    static final String WRONG_OTP = "ELG0029", MPIN_MISMATCH = "ELG0030", WRONG_CARD = "ELG0031", WRONG_NB_PWD = "ELG0032",
            NOT_AUTHENTICATED = "ELG0039", NO_SUCH_CUSTOMER = "ELG0035", UNLOCKED = "MLG0007", CRN_SENT = "MLG0008";
    /** VerifyRegistrationPin's success info id: the blank value that NewActivationScreen checks for. */
    static final String ACTIVATED = "";
    /** Wrong MPINs in a row that lock the CRN. */
    static final int MAX_ATTEMPTS = 3;

    public static class DebitCard {
        public final String number, crn, expMonth, expYear, cvv, pinLength;
        public final boolean cvvEnabled;
        public String pin;

        DebitCard(String number, String crn, String pin, String expMonth, String expYear, String cvv, boolean cvvEnabled) {
            this.number = number;
            this.crn = crn;
            this.pin = pin;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.cvv = cvv;
            this.pinLength = String.valueOf(pin.length());
            this.cvvEnabled = cvvEnabled;
        }
    }

    /** What this part keeps beside the bank (Bank.part), seeded with it. */
    public static class State {
        public final Map<String, DebitCard> debitCards = new LinkedHashMap<String, DebitCard>();
        /** The credit card PINs, by card number, until the card's own PIN is set. */
        public final Map<String, String> creditCardPins = new HashMap<String, String>();
        public final Map<String, String> netBankingPasswords = new HashMap<String, String>();
        /** CRN to {pan, dob, addrType, fullAddress}. */
        public final Map<String, String[]> profiles = new HashMap<String, String[]>();
        public final Set<String> expiredMpins = new HashSet<String>(), blockedCrns = new HashSet<String>();
        public final Map<String, Integer> wrongMpins = new HashMap<String, Integer>();
        /** "install|CRN" to the activation code sent, and the codes the customer has entered right. */
        public final Map<String, String> activationCodes = new HashMap<String, String>();
        public final Set<String> verifiedActivations = new HashSet<String>();
        /**
         * CRN to how its holder last proved who they are (DC, CC or NB), until UnlockCRN, GenerateMPin or
         * ResetMPin uses it. Kept by the bank, not the session: the app drops its session cookie between.
         */
        public final Map<String, String> authenticated = new HashMap<String, String>();
        /** Customer ids of a merged bank to the CRN that replaces each. */
        public final Map<String, String> mergedIds = new HashMap<String, String>();
        /** "corporate id|user id" to the corporate name and the CRNs it maps to. */
        public final Map<String, List<String>> corporateCrns = new HashMap<String, List<String>>();
        public final Map<String, String> corporateNames = new HashMap<String, String>();
        /** What the customers asked for: CRNs sent by SMS, IVR calls, call-us requests, ratings, Google Now registrations. */
        public final List<JSONObject> crnSms = new ArrayList<JSONObject>(), ivrCalls = new ArrayList<JSONObject>(),
                callUs = new ArrayList<JSONObject>(), ratings = new ArrayList<JSONObject>(),
                googleNow = new ArrayList<JSONObject>();
        final Random random = new Random();

        public State(Bank bank) {
            List<Bank.Customer> all = new ArrayList<Bank.Customer>(bank.customers.values());
            String expYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 3);
            for (int i = 0; i < all.size(); i++) {
                Bank.Customer c = all.get(i);
                int n = i + 1;
                DebitCard dc = new DebitCard(String.format("45915600000%05d", n * 1111), c.crn, n % 2 == 1 ? "1234" : "432100",
                        String.format("%02d", 10 + n), expYear, String.format("%03d", 300 + n * 21), n % 2 == 1);
                debitCards.put(dc.number, dc);
                netBankingPasswords.put(c.crn, c.name.split(" ")[0].toLowerCase(Locale.ROOT) + "@123");
                profiles.put(c.crn, new String[] {String.format("ABCP%s%04dK", c.name.substring(0, 1), 1234 * n),
                        String.format("%02d/0%d/198%d", 10 + n, n, n), "Residence",
                        n % 2 == 1 ? "12 Marine Drive, Mumbai 400020" : "45 MG Road, Bengaluru 560001"});
            }
            for (CardServices.Card card : bank.part(CardServices.Cards.class).cards.values()) {
                creditCardPins.put(card.number, "111111");
            }
            Bank.Customer last = all.get(all.size() - 1), first = all.get(0);
            mergedIds.put("80012345", last.crn);
            corporateCrns.put("CORP1001|" + first.name.split(" ")[0].toUpperCase(Locale.ROOT), Arrays.asList(first.crn));
            corporateNames.put(first.crn, first.name.split(" ")[1] + " Traders");
        }

        String newCode() {
            return String.format("%06d", random.nextInt(1000000));
        }
    }

    public static void register(final Routes r) {
        r.activeMenus.addAll(Arrays.asList("MORE_PROFILE", "MORE_CHANGEMPIN", "MOREMANAGEPROF", "MORE_LOGOUT"));
        r.add("Login/ValidateCRN", LoginServices::validateCrn);
        r.add("Login/VerifyMPin", c -> verifyMPin(c, r));
        r.add("Login/VerifyRegistrationPin", LoginServices::verifyRegistrationPin);
        r.add("Login/GetPinThroughIVR", LoginServices::pinThroughIvr);
        r.add("Login/ResendRegKey", LoginServices::resendRegKey);
        r.add("Login/GetCardsList", LoginServices::cardsList);
        r.add("Login/VerifyDCPin", LoginServices::verifyDcPin);
        r.add("Login/VerifyCCPin", LoginServices::verifyCcPin);
        r.add("Login/VerifyNBPwd", LoginServices::verifyNbPwd);
        r.add("Login/UnlockCRN", LoginServices::unlockCrn);
        r.add("Login/GenerateMPin", c -> setMpin(c, false));
        r.add("Login/ResetMPin", c -> setMpin(c, true));
        r.add("Login/ChangeMPin", LoginServices::changeMPin);
        r.add("Login/CallUsData", LoginServices::callUsData);
        r.add("Login/GetCRN", LoginServices::getCrn);
        r.add("Login/GetCorporateCRNs", LoginServices::corporateCrns);
        r.add("Login/GetNewCRN", LoginServices::newCrn);
        r.add("Login/Logout", LoginServices::logout);
        r.add("Login/GetCRNListService", LoginServices::crnList);
        r.add("Login/DeActivateCRN", LoginServices::deactivateCrn);
        r.add("Login/ValidateMPin", LoginServices::validateMPin);
        r.add("Login/MakeCRNAsPrimary", c -> makePrimary(c, r));
        r.add("Profile/ProfileDetails", LoginServices::profileDetails);
        r.add("AppRater/RateMyApp", LoginServices::rateMyApp);
        r.add("Device/Register/1.0.0", LoginServices::googleNowRegister);
        r.pages.put("/web/ods", LoginServices::odsPage);
    }

    static State state(Call c) {
        return c.bank.part(State.class);
    }

    /** The customer of this CRN; an unknown or missing one is refused. */
    static Bank.Customer customer(Call c, String crn) {
        Bank.Customer cu = crn == null ? null : c.bank.customer(crn);
        if (cu == null) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + (crn == null ? "" : crn) + " is not known to the bank.");
        }
        return cu;
    }

    /** The request's CRN, else the logged-in one. */
    static String crn(Call c) {
        String crn = c.data.optString("CRN", "");
        return crn.isEmpty() ? c.session.crn : crn;
    }

    /** The app install: the one Init/Base gave the request's app id, else one kept for this session. */
    static Bank.Device install(Call c) {
        Bank.Device d = AppToAppServices.device(c);
        return d != null ? d : c.bank.deviceFor("session:" + c.session.id);
    }

    static String masked(String crn) {
        return crn.replaceAll("\\d(?=\\d{4})", "X");
    }

    static String maskedCard(String number) {
        return "XXXX XXXX XXXX " + number.substring(number.length() - 4);
    }

    static JSONObject flags(boolean nb, boolean dc) throws JSONException {
        return new JSONObject().put("isNBEnabled", nb).put("isDCEnabled", dc).put("isMBEnabled", true)
                .put("isPBEnabled", true).put("isBoth", false);
    }

    /**
     * Refuses a CRN that cannot log in now, in the order the bank checks: blocked, no MPIN, locked and, when
     * withExpiry, MPIN expired.
     */
    static void checkLoginState(Call c, Bank.Customer cu, JSONObject data, boolean withExpiry) {
        State s = state(c);
        if (s.blockedCrns.contains(cu.crn)) {
            throw new BankServer.ErrorReply(BLOCKED, "Mobile banking is blocked for this CRN.", data);
        }
        if (cu.mpin == null) {
            throw new BankServer.ErrorReply(NO_MPIN, "No MPIN is set for this CRN. Please create one.", data);
        }
        if (cu.locked) {
            throw new BankServer.ErrorReply(LOCKED, "Your MPIN is locked after too many wrong attempts. Please unlock it.", data);
        }
        if (withExpiry && s.expiredMpins.contains(cu.crn)) {
            throw new BankServer.ErrorReply(EXPIRED, "Your MPIN has expired. Please change it.", data);
        }
    }

    static JSONObject validateCrn(Call c) throws JSONException {
        State s = state(c);
        String crn = c.data.optString("CRN", "");
        JSONObject data = flags(true, true);
        if (s.mergedIds.containsKey(crn)) {
            throw new BankServer.ErrorReply(MERGED, "This CRN belongs to a merged bank.", data);
        }
        Bank.Customer cu = customer(c, crn);
        checkLoginState(c, cu, data, true);
        return data;
    }

    /**
     * Checks the MPIN (three wrong ones in a row lock the CRN). On an install the CRN is not activated on, it
     * sends an activation code and answers isFirstTimeLogin with the activation key; the registration key of a
     * verified code activates it, and that first login also answers isFirstTimeLogin.
     */
    static JSONObject verifyMPin(Call c, Routes r) throws Exception {
        State s = state(c);
        Bank.Customer cu = customer(c, AppToAppServices.crn(c.bank, c.data.optString("CRN", "")));
        checkLoginState(c, cu, new JSONObject(), false);
        checkMpin(c, cu, c.data.optString("mPin"));
        checkLoginState(c, cu, new JSONObject(), true);
        Bank.Device device = install(c);
        String key = device.appId + "|" + cu.crn;
        boolean firstLogin = false;
        if (!device.crns.contains(cu.crn)) {
            String code = s.activationCodes.get(key), regKey = c.data.optString("registrationKey", "");
            if (code != null && s.verifiedActivations.contains(key)
                    && (code.equals(regKey) || code.equals(decryptLocal(regKey)))) {
                if (device.crns.size() >= Bank.CRN_LIMIT) {
                    throw BankServer.error(CRN_LIMIT, "You have reached the most CRNs this device can hold.");
                }
                device.crns.add(cu.crn);
                s.activationCodes.remove(key);
                s.verifiedActivations.remove(key);
                firstLogin = true;
            } else {
                s.activationCodes.put(key, s.newCode());
                s.verifiedActivations.remove(key);
                return new JSONObject().put("isFirstTimeLogin", true).put("registrationKey", cu.regKey)
                        .put("activeMenuList", new JSONArray());
            }
        }
        String lastLogin = cu.lastLoginTime;
        cu.lastLoginTime = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date());
        c.session.crn = cu.crn;
        cu.sessionId = c.session.id;
        return loginDetails(c, cu)
                .put("isFirstTimeLogin", firstLogin)
                .put("registrationKey", cu.regKey)
                .put("lastLoginTime", lastLogin)
                .put("isPrimary", device.crns.indexOf(cu.crn) == 0)
                .put("activeMenuList", new JSONArray(r.activeMenus));
    }

    static JSONObject loginDetails(Call c, Bank.Customer cu) throws JSONException {
        State s = state(c);
        return flags(s.netBankingPasswords.containsKey(cu.crn), !debitCards(s, cu.crn).isEmpty())
                .put("CRNAlias", cu.name.split(" ")[0])
                .put("maskedCRN", masked(cu.crn))
                .put("upiAliase", "")
                .put("phoneFlag", true).put("phoneNo", cu.mobile)
                .put("emailFlag", true).put("emailID", cu.email);
    }

    /** A wrong MPIN is refused and counted; the third in a row locks the CRN. A right one clears the count. */
    static void checkMpin(Call c, Bank.Customer cu, String mpin) {
        State s = state(c);
        if (cu.locked) {
            throw BankServer.error(LOCKED, "Your MPIN is locked after too many wrong attempts. Please unlock it.");
        }
        if (cu.mpin == null || !cu.mpin.equals(mpin)) {
            int wrong = s.wrongMpins.containsKey(cu.crn) ? s.wrongMpins.get(cu.crn) + 1 : 1;
            s.wrongMpins.put(cu.crn, wrong);
            if (wrong >= MAX_ATTEMPTS) {
                cu.locked = true;
                throw BankServer.error(LOCKED, "Your MPIN is locked after too many wrong attempts. Please unlock it.");
            }
            throw BankServer.error(WRONG_MPIN, "The MPIN you entered is incorrect. " + (MAX_ATTEMPTS - wrong)
                    + " attempt(s) left.");
        }
        s.wrongMpins.remove(cu.crn);
    }

    /** The app keeps the registration key encrypted with its local key (blank, so 16 zero bytes); null if it isn't. */
    static String decryptLocal(String value) {
        try {
            byte[] k = new byte[16];
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The CRN being activated: the request's. */
    static Bank.Customer activating(Call c) {
        return customer(c, c.data.optString("CRN", ""));
    }

    static JSONObject verifyRegistrationPin(Call c) throws JSONException {
        State s = state(c);
        Bank.Customer cu = activating(c);
        String key = install(c).appId + "|" + cu.crn, code = s.activationCodes.get(key);
        if (code == null || !code.equals(c.data.optString("regPIN"))) {
            throw BankServer.error(WRONG_OTP, "The activation code you entered is incorrect.");
        }
        s.verifiedActivations.add(key);
        throw new BankServer.ErrorReply(ACTIVATED, "Your device is verified.", new JSONObject());
    }

    /** Calls the customer's mobile and reads out the activation code (a new one if none is pending). */
    static JSONObject pinThroughIvr(Call c) throws JSONException {
        State s = state(c);
        Bank.Customer cu = activating(c);
        String key = install(c).appId + "|" + cu.crn;
        if (!s.activationCodes.containsKey(key)) {
            s.activationCodes.put(key, s.newCode());
        }
        s.ivrCalls.add(new JSONObject().put("CRN", cu.crn).put("mobile", cu.mobile).put("code", s.activationCodes.get(key)));
        return new JSONObject().put("reqStatus", true);
    }

    /** Sends a new activation code for the CRN being activated on this install. */
    static JSONObject resendRegKey(Call c) throws JSONException {
        State s = state(c);
        Bank.Customer cu = activating(c);
        String key = install(c).appId + "|" + cu.crn;
        s.activationCodes.put(key, s.newCode());
        s.verifiedActivations.remove(key);
        return new JSONObject().put("reqStatus", true);
    }

    static List<DebitCard> debitCards(State s, String crn) {
        List<DebitCard> list = new ArrayList<DebitCard>();
        for (DebitCard d : s.debitCards.values()) {
            if (d.crn.equals(crn)) {
                list.add(d);
            }
        }
        return list;
    }

    static List<CardServices.Card> creditCards(Call c, String crn) {
        List<CardServices.Card> list = new ArrayList<CardServices.Card>();
        for (CardServices.Card card : c.bank.part(CardServices.Cards.class).cards.values()) {
            if (card.crn.equals(crn)) {
                list.add(card);
            }
        }
        return list;
    }

    static JSONObject cardsList(Call c) throws JSONException {
        Bank.Customer cu = customer(c, crn(c));
        JSONArray dc = new JSONArray(), cc = new JSONArray();
        for (DebitCard d : debitCards(state(c), cu.crn)) {
            dc.put(new JSONObject().put("DCNo", d.number).put("masked", maskedCard(d.number))
                    .put("pinLength", d.pinLength).put("isCVVEnabled", d.cvvEnabled));
        }
        for (CardServices.Card card : creditCards(c, cu.crn)) {
            cc.put(new JSONObject().put("CCNo", card.number).put("masked", maskedCard(card.number)));
        }
        return new JSONObject().put("DCList", dc).put("CCList", cc);
    }

    /** A field that was sent must match; one left out (unlock checks the PIN only) is not checked. */
    static boolean matches(Call c, String field, String value) {
        String sent = c.data.optString(field, "");
        return sent.isEmpty() || sent.equals(value) || (field.equals("expYear") && value.endsWith(sent));
    }

    /** Remembers that the CRN's holder proved who they are, and how (DC, CC or NB). */
    static void authenticated(Call c, String crn, String how) {
        state(c).authenticated.put(crn, how);
    }

    static JSONObject verifyDcPin(Call c) throws JSONException {
        Bank.Customer cu = customer(c, crn(c));
        DebitCard d = state(c).debitCards.get(c.data.optString("dcNumber"));
        if (d == null || !d.crn.equals(cu.crn) || !d.pin.equals(c.data.optString("dcPin"))
                || !matches(c, "expMonth", d.expMonth) || !matches(c, "expYear", d.expYear) || !matches(c, "cvv", d.cvv)) {
            throw BankServer.error(WRONG_CARD, "The card details you entered are incorrect.");
        }
        authenticated(c, cu.crn, "DC");
        return new JSONObject().put("isValidDCPin", true).put("message", "");
    }

    static JSONObject verifyCcPin(Call c) throws JSONException {
        Bank.Customer cu = customer(c, crn(c));
        CardServices.Card card = c.bank.part(CardServices.Cards.class).cards.get(c.data.optString("ccNumber"));
        String pin = card == null ? null : card.pin != null ? card.pin : state(c).creditCardPins.get(card.number);
        if (card == null || !card.crn.equals(cu.crn) || !c.data.optString("ccPin").equals(pin)
                || !matches(c, "expMonth", card.expMonth) || !matches(c, "expYear", card.expYear)
                || !matches(c, "cvv", card.cvv)) {
            throw BankServer.error(WRONG_CARD, "The card details you entered are incorrect.");
        }
        authenticated(c, cu.crn, "CC");
        return new JSONObject().put("isValidCCPin", true).put("message", "");
    }

    static JSONObject verifyNbPwd(Call c) throws JSONException {
        Bank.Customer cu = customer(c, crn(c));
        if (!c.data.optString("password").equals(state(c).netBankingPasswords.get(cu.crn))) {
            throw BankServer.error(WRONG_NB_PWD, "The net banking password you entered is incorrect.");
        }
        authenticated(c, cu.crn, "NB");
        return new JSONObject().put("isValidPwd", true);
    }

    /** The CRN's holder must have proved who they are, the way named in auth; that proof is then used up. */
    static Bank.Customer authenticatedCustomer(Call c) {
        Bank.Customer cu = customer(c, crn(c));
        if (!c.data.optString("auth").equalsIgnoreCase(state(c).authenticated.remove(cu.crn))) {
            throw BankServer.error(NOT_AUTHENTICATED, "Please verify your card or net banking details first.");
        }
        return cu;
    }

    static JSONObject unlockCrn(Call c) {
        State s = state(c);
        Bank.Customer cu = authenticatedCustomer(c);
        cu.locked = false;
        s.wrongMpins.remove(cu.crn);
        throw BankServer.error(UNLOCKED, "Your MPIN is unlocked. Please log in with it.");
    }

    /** GenerateMPin (answers plainly) and ResetMPin (answers MLG0001, on which the app logs in). */
    static JSONObject setMpin(Call c, boolean reset) throws JSONException {
        State s = state(c);
        Bank.Customer cu = authenticatedCustomer(c);
        String mpin = newMpin(c);
        cu.mpin = mpin;
        cu.locked = false;
        s.wrongMpins.remove(cu.crn);
        s.expiredMpins.remove(cu.crn);
        if (reset) {
            throw new BankServer.ErrorReply(MPIN_CHANGED, "Your MPIN has been changed.", new JSONObject().put("mPinResetFlag", true));
        }
        return new JSONObject();
    }

    /** The new MPIN: six digits, the same in its confirmation. */
    static String newMpin(Call c) {
        String mpin = c.data.optString("mPin");
        if (!mpin.equals(c.data.optString("confirmMpin"))) {
            throw BankServer.error(MPIN_MISMATCH, "The new MPIN and its confirmation differ.");
        }
        if (!mpin.matches("\\d{6}")) {
            throw BankServer.error(MPIN_MISMATCH, "The MPIN must have six digits.");
        }
        return mpin;
    }

    static JSONObject changeMPin(Call c) throws JSONException {
        State s = state(c);
        Bank.Customer cu = customer(c, crn(c));
        checkMpin(c, cu, c.data.optString("currMpin"));
        cu.mpin = newMpin(c);
        s.expiredMpins.remove(cu.crn);
        throw new BankServer.ErrorReply(MPIN_CHANGED, "Your MPIN has been changed.", new JSONObject().put("mPinResetFlag", true));
    }

    static JSONObject callUsData(Call c) throws JSONException {
        state(c).callUs.add(new JSONObject().put("CRN", c.data.optString("CRN")).put("screen", c.data.optString("screen"))
                .put("time", System.currentTimeMillis()));
        return new JSONObject().put("reqStatus", true);
    }

    /** Finds the customer by e-mail, mobile or PAN and sends the CRN to their mobile by SMS. */
    static JSONObject getCrn(Call c) throws JSONException {
        String email = c.data.optString("emailID", ""), mobile = c.data.optString("mobileNo", ""),
                pan = c.data.optString("PAN", "");
        State s = state(c);
        for (Bank.Customer cu : c.bank.customers.values()) {
            if ((!email.isEmpty() && email.equalsIgnoreCase(cu.email)) || (!mobile.isEmpty() && mobile.equals(cu.mobile))
                    || (!pan.isEmpty() && pan.equalsIgnoreCase(s.profiles.get(cu.crn)[0]))) {
                s.crnSms.add(new JSONObject().put("mobile", cu.mobile).put("CRN", cu.crn));
                throw BankServer.error(CRN_SENT, "Your CRN has been sent by SMS to your registered mobile number "
                        + cu.mobile.replaceAll("\\d(?=\\d{4})", "X") + ".");
            }
        }
        throw BankServer.error(NO_SUCH_CUSTOMER, "No customer was found with these details.");
    }

    /** The CRNs that replace a merged bank's corporate user (CRN = corporate id, eUserID = user id). */
    static JSONObject corporateCrns(Call c) throws JSONException {
        State s = state(c);
        List<String> crns = s.corporateCrns.get(c.data.optString("CRN") + "|" + c.data.optString("eUserID").toUpperCase(Locale.ROOT));
        if (crns == null) {
            throw BankServer.error(NO_SUCH_CUSTOMER, "No customer was found with these details.");
        }
        JSONArray list = new JSONArray();
        for (String crn : crns) {
            list.put(new JSONObject().put("CRN", crn).put("corporateName", s.corporateNames.get(crn)));
        }
        return new JSONObject().put("CRNList", list);
    }

    static JSONObject newCrn(Call c) throws JSONException {
        String crn = state(c).mergedIds.get(c.data.optString("CRN"));
        if (crn == null) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + c.data.optString("CRN") + " is not known to the bank.");
        }
        return new JSONObject().put("crn", crn);
    }

    /**
     * The merged bank customers' page (ODS_URL?crn=): the customer id, a control that goes on in this app (KMB) and one
     * that asks the CRN that replaces the id (any other code: the screen calls Login/GetNewCRN).
     */
    static byte[] odsPage(String query, Bank bank) throws Exception {
        return Routes.page("Merged Bank Customers", "<p>Customer ID " + Routes.html(Routes.form(query).get("crn"))
                + "</p><button onclick=\"Android.performOperationRedirection('KMB')\">Continue</button>"
                + "<button onclick=\"Android.performOperationRedirection('NEWCRN')\">Get New CRN</button>");
    }

    static JSONObject logout(Call c) throws JSONException {
        boolean wasIn = c.session.crn != null;
        c.session.crn = null;
        c.session.values.clear();
        return new JSONObject().put("logoutStatus", true)
                .put("message", wasIn ? "You have been logged out." : "You were not logged in.");
    }

    /** The CRNs activated on this install; isLoggedIn says a CRN has logged in here, so it may become primary. */
    static JSONArray crnArray(Call c, Bank.Device device) throws JSONException {
        JSONArray list = new JSONArray();
        for (String crn : device.crns) {
            Bank.Customer cu = c.bank.customer(crn);
            list.put(new JSONObject().put("CRN", crn).put("maskedCRN", masked(crn)).put("CRNAlias", cu.name.split(" ")[0])
                    .put("regkey", cu.regKey).put("isLoggedIn", true).put("isPrimary", crn.equals(device.crns.get(0))));
        }
        return list;
    }

    static JSONObject primary(Call c, Bank.Device device, JSONObject reply) throws JSONException {
        String primary = device.crns.isEmpty() ? "" : device.crns.get(0);
        return reply.put("primaryCRN", primary).put("CRNList", crnArray(c, device))
                .put("registrationKey", primary.isEmpty() ? "" : c.bank.customer(primary).regKey);
    }

    static JSONObject crnList(Call c) throws JSONException {
        return primary(c, install(c), new JSONObject().put("CRNLimit", Bank.CRN_LIMIT));
    }

    static JSONObject deactivateCrn(Call c) throws JSONException {
        Bank.Device device = install(c);
        Bank.Customer cu = customer(c, c.data.optString("CRNToDeActivate"));
        if (!device.crns.remove(cu.crn)) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + cu.crn + " is not registered on this device.");
        }
        return primary(c, device, new JSONObject().put("requestStatus", true));
    }

    static JSONObject validateMPin(Call c) throws JSONException {
        Bank.Customer cu = customer(c, c.data.optString("CRNToValidate"));
        checkMpin(c, cu, c.data.optString("mPin"));
        c.session.values.put("MPIN_VALIDATED_CRN", cu.crn);
        return new JSONObject().put("verifyStatus", true);
    }

    /** Makes a CRN of this install its primary, once ValidateMPin has checked that CRN's MPIN in this session. */
    static JSONObject makePrimary(Call c, Routes r) throws JSONException {
        Bank.Device device = install(c);
        Bank.Customer cu = customer(c, c.data.optString("CRNToMakePrimery"));
        if (!cu.crn.equals(c.session.values.get("MPIN_VALIDATED_CRN"))) {
            throw BankServer.error(NOT_AUTHENTICATED, "Please enter the MPIN of this CRN first.");
        }
        if (!device.crns.remove(cu.crn)) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + cu.crn + " is not registered on this device.");
        }
        device.crns.add(0, cu.crn);
        c.session.values.remove("MPIN_VALIDATED_CRN");
        return primary(c, device, new JSONObject().put("requestStatus", true).put("activeMenuList", new JSONArray(r.activeMenus)));
    }

    static JSONObject profileDetails(Call c) throws JSONException {
        Bank.Customer cu = customer(c, crn(c));
        String[] p = state(c).profiles.get(cu.crn), names = cu.name.split(" ");
        return new JSONObject().put("CRN", cu.crn).put("pan", p[0]).put("dob", p[1])
                .put("shortName", cu.name).put("firstName", names[0]).put("middleName", "")
                .put("lastName", names[names.length - 1])
                .put("addrList", new JSONArray().put(new JSONObject().put("addrType", p[2]).put("prefFlag", true)
                        .put("fullAddress", p[3])))
                .put("emailFlag", true).put("emailID", cu.email)
                .put("phoneFlag", true).put("phoneNo", cu.mobile);
    }

    static JSONObject rateMyApp(Call c) throws JSONException {
        String ratings = c.data.optString("ratings");
        try {
            double stars = Double.parseDouble(ratings);
            if (stars <= 0 || stars > 5) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw BankServer.error("ESV0002", "The rating must be from 1 to 5 stars.");
        }
        state(c).ratings.add(new JSONObject().put("CRN", c.data.optString("CRN")).put("ratings", ratings)
                .put("comments", c.data.optString("comments")));
        return new JSONObject();
    }

    /** Google Now registration of a CRN (the app's GoogleNowResponseHandler). */
    static JSONObject googleNowRegister(Call c) throws JSONException {
        Bank.Customer cu = customer(c, c.data.optString("user", ""));
        state(c).googleNow.add(new JSONObject().put("user", cu.crn));
        return new JSONObject();
    }
}
