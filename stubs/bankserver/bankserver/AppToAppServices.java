// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the app-to-app SDK's services.
package bankserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ApptoApp group, called by the payment SDK inside a merchant app: the merchant check, the logged-in
 * customer's savings accounts and credit cards, and the payment from one of them to the merchant's account.
 * The SDK sends the CRN as the bank app stored it in its provider (encrypted with the app's CryptoHelper key,
 * once more inside Login/VerifyMPin), so the CRN is decrypted until it names a customer.
 */
public class AppToAppServices {

    /** Info ids: unknown merchant, no login for this CRN in the session, refused payment, app id Init/Base never issued. */
    static final String NO_MERCHANT = "EAA0001", NOT_LOGGED_IN = "EAA0002", REFUSED = "EAA0003", UNKNOWN_APP = "EAA0004";

    public static class Merchant {
        public final String id, name;
        /** The merchant's settlement account; payments are credited here. */
        public final Bank.Account account;

        Merchant(String id, String name, Bank.Account account) {
            this.id = id;
            this.name = name;
            this.account = account;
        }
    }

    /** The merchants registered for app-to-app payments, kept beside a Bank (Bank.part) and seeded with it. */
    public static class Merchants {
        public final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();

        public Merchants(Bank bank) {
            Merchant m = new Merchant("MER1001", "Example Store", new Bank.Account("5011234567", "CURRENT", "MER1001", 0));
            merchants.put(m.id, m);
        }
    }

    public static void register(Routes r) {
        r.add("ApptoApp/MSValidateMerchant", AppToAppServices::validateMerchant);
        r.add("ApptoApp/GetMSAccountDetails", AppToAppServices::accountDetails);
        r.add("ApptoApp/GetMSMerchantPayment", AppToAppServices::merchantPayment);
    }

    /** Whether the merchant id is registered; the SDK closes its screen with its own message when it isn't. */
    static JSONObject validateMerchant(Call c) throws JSONException {
        return new JSONObject().put("isValidMerchant", c.bank.part(Merchants.class).merchants.containsKey(c.data.optString("merchantID")));
    }

    /** Savings accounts with their balances and credit cards with their available credit, keyed by number. */
    static JSONObject accountDetails(Call c) throws JSONException {
        Bank.Customer customer = customer(c);
        JSONArray accounts = new JSONArray(), cards = new JSONArray();
        for (Bank.Account a : customer.accounts) {
            if ("SAVINGS".equals(a.type)) {
                accounts.put(new JSONObject().put("key", a.number).put("value", CardServices.amount(a.balance)));
            }
        }
        for (CardServices.Card card : c.bank.part(CardServices.Cards.class).cards.values()) {
            if (card.crn.equals(customer.crn) && !CardServices.isBlocked(card)) {
                cards.put(new JSONObject().put("key", card.number).put("value", CardServices.amount(available(card))));
            }
        }
        return new JSONObject().put("accountDetails", accounts).put("cardDetails", cards);
    }

    /** Debits the account (paymentType CASA) or charges the card (CARD) and credits the merchant. */
    static JSONObject merchantPayment(Call c) throws JSONException {
        Bank.Customer customer = customer(c);
        Merchant merchant = merchant(c);
        double amount = CardServices.positive(c.data.optString("amount"));
        String payRef = c.data.optString("merchantPaymentRefNo"), narration = c.data.optString("narration");
        String ref;
        if ("CARD".equals(c.data.optString("paymentType"))) {
            CardServices.Cards cards = c.bank.part(CardServices.Cards.class);
            CardServices.Card card = cards.cards.get(c.data.optString("CCNo"));
            if (card == null || !card.crn.equals(customer.crn) || CardServices.isBlocked(card)) {
                throw BankServer.error(REFUSED, "Card " + c.data.optString("CCNo") + " cannot be used.");
            }
            if (amount > available(card)) {
                throw BankServer.error(REFUSED, "The amount is more than the card's available credit.");
            }
            ref = cards.ref("CCT");
            card.txns.add(new CardServices.Txn(new Date(), ref, ref.substring(ref.length() - 6), merchant.name + " " + payRef, "Dr", amount));
        } else {
            Bank.Account account = c.bank.account(c.data.optString("accNo"));
            if (account == null || !account.crn.equals(customer.crn)) {
                throw BankServer.error(REFUSED, "The account " + c.data.optString("accNo") + " is not yours.");
            }
            if (amount > account.balance) {
                throw BankServer.error(REFUSED, "Insufficient balance in account " + account.number + ".");
            }
            ref = c.bank.post(account, "Dr", amount, "MERCHANT PAYMENT " + merchant.name + " " + payRef).ref;
        }
        c.bank.post(merchant.account, "Cr", amount, "APP PAYMENT " + payRef + " " + ref + " " + narration);
        return new JSONObject().put("transStatus", true).put("refNo", ref);
    }

    static double available(CardServices.Card card) {
        return Math.max(0, CardServices.round(card.creditLimit - CardServices.outstanding(card)));
    }

    static Merchant merchant(Call c) {
        String id = c.data.optString("merchantID");
        Merchant m = c.bank.part(Merchants.class).merchants.get(id);
        if (m == null) {
            throw BankServer.error(NO_MERCHANT, "Merchant ID " + id + " is not registered for payments.");
        }
        return m;
    }

    /**
     * The customer named by the request's CRN, who must have logged in (Login/VerifyMPin) in this session,
     * asking through the bank app install whose app id the SDK sends.
     */
    static Bank.Customer customer(Call c) {
        if (device(c) == null) {
            throw BankServer.error(UNKNOWN_APP, "This app is not registered with the bank.");
        }
        String crn = crn(c.bank, c.data.optString("CRN"));
        if (c.bank.customer(crn) == null || !crn.equals(c.session.crn)) {
            throw BankServer.error(NOT_LOGGED_IN, "Please log in with your MPIN to continue.");
        }
        return c.bank.customer(crn);
    }

    /** The CRN as sent, or as the app's CryptoHelper (empty key, zero-padded; the key is the IV) encrypted it once or twice. */
    public static String crn(Bank bank, String value) {
        return known(value, v -> bank.customer(v) != null);
    }

    /** The install that Init/Base gave the request's app id, or null. */
    static Bank.Device device(Call c) {
        return c.bank.device(appId(c.bank, c.request.optString("appID")));
    }

    /** The app id as sent, or encrypted once or twice like the CRN (the SDK sends the bank app's stored one). */
    public static String appId(Bank bank, String value) {
        return known(value, v -> bank.device(v) != null);
    }

    /** The value, else what it decrypts to once or twice if that is known. */
    static String known(String value, Predicate<String> isKnown) {
        String plain = value;
        for (int i = 0; i < 2 && !isKnown.test(plain); i++) {
            try {
                byte[] k = new byte[16];
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
                plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(plain)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                break;
            }
        }
        return isKnown.test(plain) ? plain : value;
    }
}
