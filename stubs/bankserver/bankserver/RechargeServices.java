// Part of the bank server stand-in (it replaces the real bank server, which can't be had): recharges, billers and the shop's page values.
package bankserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recharge/* (operators, circles, plans, mobile and DTH recharges paid from an account or the credit card, the
 * last recharges), BillPay/GetBillAutoPayParams and GetAddRMBillerParams, MStore/GetMC*Params and
 * Goibibo/GetGoibiboParams: the values the biller and shop web pages are posted with. The plans page, its how-it-works
 * page and the shop's pages call the screens' Android bridge.
 */
public class RechargeServices {

    /** Info ids of a refused recharge: wrong number or operator, refused payment, unknown plan. */
    static final String WRONG_DETAILS = "ERC0001", REFUSED = "ERC0002", NO_PLAN = "ERC0003";
    /** Mobile operators: id, name and the number series (first two digits) they hold. */
    static final String[][] MOBILE_OPERATORS = {
            {"OP01", "Northwind Mobile", "97 98 99"},
            {"OP02", "Contoso Telecom", "90 91 92 93 94 95 96"},
            {"OP03", "Fabrikam Wireless", "70 71 72 73 74 75 76 77 78 79"},
            {"OP04", "Tailspin Mobile", "60 61 62 63 64 65 66 67 68 69 80 81 82 83 84 85 86 87 88 89"}};
    /** DTH operators: id, name and biller id. */
    static final String[][] DTH_OPERATORS = {
            {"DT01", "Contoso Vision", "BLDT01"}, {"DT02", "Fabrikam Sky TV", "BLDT02"},
            {"DT03", "Woodgrove Digital TV", "BLDT03"}};
    static final String[][] CIRCLES = {{"MH", "Maharashtra"}, {"DL", "Delhi"}, {"KA", "Karnataka"}, {"TN", "Tamil Nadu"}};
    /** Special recharge plans each mobile operator offers: plan id suffix, amount. */
    static final Object[][] PLANS = {{"P1", 49.0}, {"P2", 199.0}, {"P3", 399.0}};
    /** The shop's pages, the method each takes and its title. */
    static final String[][] STORES = {{"movies", "GET", "Movies and Events"}, {"bus", "POST", "Bus Booking"},
            {"hotels", "POST", "Hotel Booking"}, {"grocery", "GET", "Grocery"}, {"flights", "POST", "Flight Booking"}};

    /** The recharges made, newest last, kept beside the bank. */
    public static class History {
        public final List<JSONObject> payments = new ArrayList<JSONObject>();

        public History(Bank bank) {
        }
    }

    public static void register(Routes r) {
        r.add("Recharge/GetMobileOperator", c -> operators("mobOperatorList", MOBILE_OPERATORS));
        r.add("Recharge/GetDTHOperator", c -> operators("DTHOperatorList", DTH_OPERATORS));
        r.add("Recharge/GetOperator", RechargeServices::operatorOf);
        r.add("Recharge/GetCircle", RechargeServices::circles);
        r.add("Recharge/SpecialRecharge", RechargeServices::specialRecharge);
        r.add("Recharge/RechargePayment", RechargeServices::payment);
        r.add("Recharge/GetLastPayments", RechargeServices::lastPayments);
        r.add("BillPay/GetBillAutoPayParams", c -> pageValues(c, "autopay", "reqStatus"));
        r.add("BillPay/GetAddRMBillerParams", c -> pageValues(c, "billers", "reqStatus"));
        r.add("MStore/GetMCMMParams", c -> pageValues(c, "movies", "method"));
        r.add("MStore/GetMCBBParams", c -> pageValues(c, "bus", "method"));
        r.add("MStore/GetMCHBParams", c -> pageValues(c, "hotels", "method"));
        r.add("MStore/GetMCGroceryParams", c -> pageValues(c, "grocery", "method"));
        r.add("Goibibo/GetGoibiboParams", c -> pageValues(c, "flights", "method"));
        r.pages.put("/web/plans", RechargeServices::plansPage);
        // its control returns to the recharge form (SplRechargeHwItWorks' performOperationRedirection reads no argument)
        r.pages.put("/web/plans-howitworks", (body, bank) -> Routes.page("Recharge Plans: How It Works", "<p>Browse plans lists"
                + " your operator's plans; the one you pick is paid as a special recharge.</p>"
                + "<button onclick=\"Android.performOperationRedirection('')\">Recharge</button>"));
        for (String[] store : STORES) {
            // its control closes the shop (CommonMStoreScreen's navigateToMenu)
            r.pages.put("/web/" + store[0], (body, bank) -> Routes.page(store[2],
                    "<button onclick=\"Android.navigateToMenu()\">Back to the bank</button>"));
        }
        Collections.addAll(r.activeMenus, "BLPAY", "BPMOBRC", "BPDTHRC", "SET_BP", "ADD_DELETE_BL", "MC", "MCMOBRCH",
                "MCMM", "MCBB", "MCHB", "MCGROC", "MCFB", "GOIBIBO");
    }

    // ---------------------------------------------------------------- services

    static JSONObject operators(String listName, String[][] operators) throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] op : operators) {
            JSONObject row = new JSONObject().put("operatorID", op[0]).put("operatorName", op[1]);
            list.put(operators == DTH_OPERATORS ? row.put("billerID", op[2]) : row);
        }
        return new JSONObject().put(listName, list);
    }

    /** The operator holding the number's series (its first two digits; the app sends the first five). */
    static JSONObject operatorOf(Call c) throws JSONException {
        String number = c.data.optString("mobileNo").trim();
        for (String[] op : MOBILE_OPERATORS) {
            if (number.matches("\\d{2,10}") && (" " + op[2] + " ").contains(" " + number.substring(0, 2) + " ")) {
                return new JSONObject().put("operator", op[1]);
            }
        }
        throw BankServer.error(WRONG_DETAILS, "No operator holds the number " + number + ".");
    }

    static JSONObject circles(Call c) throws JSONException {
        String[] op = operator(MOBILE_OPERATORS, c.data.optString("operatorID"));
        JSONArray list = new JSONArray();
        for (String[] circle : CIRCLES) {
            list.put(new JSONObject().put("operatorID", op[0]).put("circleID", circle[0]).put("circleName", circle[1])
                    .put("billerID", op[0] + circle[0]));
        }
        return new JSONObject().put("circleList", list);
    }

    /** The values the plans page is posted with: the number, its operator and the operator's plans (id~amount). */
    static JSONObject specialRecharge(Call c) throws JSONException {
        String number = mobile(c.data.optString("mobileNo"));
        String[] op = operator(MOBILE_OPERATORS, c.data.optString("operator"));
        StringBuilder plans = new StringBuilder();
        for (Object[] plan : PLANS) {
            plans.append(plans.length() == 0 ? "" : ",").append(op[0]).append(plan[0]).append('~')
                    .append(CardServices.amount((Double) plan[1]));
        }
        JSONArray details = new JSONArray()
                .put(param("action", "rec_plan_det"))
                .put(param("mobNo", number))
                .put(param("billerid", op[0]))
                .put(param("plans", plans.toString()))
                .put(param("token", c.session.id));
        return new JSONObject().put("method", "POST").put("splRechargeDetails", details);
    }

    /**
     * A mobile (1.0.1) or DTH (1.0.0, with the operator's billerID) recharge, paid from one of the customer's
     * accounts (paymentType CASA: the account is debited) or the customer's credit card (the card is charged).
     */
    static JSONObject payment(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        boolean dth = "DTH".equalsIgnoreCase(c.data.optString("rechargeType"));
        String[] op = operator(dth ? DTH_OPERATORS : MOBILE_OPERATORS, c.data.optString("operatorID"));
        String subId = c.data.optString("subID").trim(), number;
        if (dth) {
            if (!op[2].equals(c.data.optString("billerID"))) {
                throw BankServer.error(WRONG_DETAILS, "The biller does not match the operator " + op[1] + ".");
            }
            if (!subId.matches("[A-Za-z0-9]{6,12}")) {
                throw BankServer.error(WRONG_DETAILS, "The subscriber number " + subId + " is not valid.");
            }
            number = mobile(c.data.optString("mobileNo"));
        } else {
            number = subId = mobile(subId);
        }
        double amount = amount(c.data.optString("amount"));
        boolean special = "Y".equalsIgnoreCase(c.data.optString("isSpecial"));
        if (special && Math.abs(planAmount(op, c.data.optString("rechargeID")) - amount) > 0.005) {
            throw BankServer.error(NO_PLAN, "The amount does not match the plan.");
        }
        String what = (dth ? "DTH RECHARGE " : "MOBILE RECHARGE ") + op[1].toUpperCase() + " " + subId;
        String ref, paymentType = c.data.optString("paymentType");
        if ("CASA".equalsIgnoreCase(paymentType)) {
            Bank.Account from = null;
            for (Bank.Account a : me.accounts) {
                from = a.number.equals(c.data.optString("accNo")) ? a : from;
            }
            if (from == null) {
                throw BankServer.error(REFUSED, "Account " + c.data.optString("accNo") + " is not one of your accounts.");
            }
            if (amount > from.balance) {
                throw BankServer.error(REFUSED, "The amount is more than the balance of account " + from.number + ".");
            }
            ref = c.bank.post(from, "Dr", amount, what).ref;
        } else {
            CardServices.Card card = CardServices.card(c, true);
            if (!card.crn.equals(me.crn) || amount > card.creditLimit - CardServices.outstanding(card)) {
                throw BankServer.error(REFUSED, "The amount is more than the available limit of the card.");
            }
            CardServices.Txn txn = new CardServices.Txn(new Date(), c.bank.part(CardServices.Cards.class).ref("CCR"), "",
                    what, "Dr", amount);
            card.txns.add(txn);
            ref = txn.ref;
        }
        c.bank.part(History.class).payments.add(new JSONObject()
                .put("CRN", me.crn).put("type", dth ? "DTH" : "Mobile").put("operatorID", op[0])
                .put("operatorName", op[1]).put("billerID", dth ? op[2] : "").put("subID", subId).put("mobileNo", number)
                .put("amount", CardServices.amount(amount)).put("narration", c.data.optString("narration"))
                .put("paymentType", "CASA".equalsIgnoreCase(paymentType) ? "CASA" : "CARD")
                .put("accNo", "CASA".equalsIgnoreCase(paymentType) ? c.data.optString("accNo") : "")
                .put("CCNo", "CASA".equalsIgnoreCase(paymentType) ? "" : c.data.optString("CCNo"))
                .put("isSpecial", special ? "Y" : "N").put("rechargeID", special ? c.data.optString("rechargeID") : "")
                .put("status", "Success").put("dateInMillis", String.valueOf(System.currentTimeMillis())));
        return new JSONObject().put("transStatus", true).put("refNo", ref).put("message", "The recharge of INR "
                + CardServices.amount(amount) + " for " + subId + " (" + op[1] + ") is done.");
    }

    /** The customer's recharges of one type (Mobile or DTH), newest first, at most count of them. */
    static JSONObject lastPayments(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        String type = c.data.optString("type");
        int count = c.data.optString("count").matches("\\d+") ? Integer.parseInt(c.data.optString("count")) : 10;
        List<JSONObject> payments = c.bank.part(History.class).payments;
        JSONArray list = new JSONArray();
        for (int i = payments.size() - 1; i >= 0 && list.length() < count; i--) {
            JSONObject p = payments.get(i);
            if (p.getString("CRN").equals(me.crn) && p.getString("type").equalsIgnoreCase(type)) {
                long days = (System.currentTimeMillis() - Long.parseLong(p.getString("dateInMillis"))) / 86400000L;
                JSONObject row = new JSONObject(p.toString());
                row.remove("CRN");
                list.put(row.put("daysAgo", days == 0 ? "Today" : days == 1 ? "Yesterday" : days + " days ago"));
            }
        }
        return new JSONObject().put("paymentList", list);
    }

    /**
     * The values a biller or shop page is posted with: the customer's CRN, name, mobile and e-mail, the session
     * token and the page; the auto-pay page also gets the accounts it may debit. The biller replies carry
     * reqStatus, the shop replies the method their page takes.
     */
    static JSONObject pageValues(Call c, String page, String kind) throws JSONException {
        Bank.Customer me = customer(c);
        JSONArray params = new JSONArray()
                .put(param("CRN", me.crn))
                .put(param("token", c.session.id))
                .put(param("page", page))
                .put(param("name", me.name))
                .put(param("mobile", me.mobile))
                .put(param("email", me.email));
        if (page.equals("autopay")) {
            StringBuilder accounts = new StringBuilder();
            for (Bank.Account a : me.accounts) {
                accounts.append(accounts.length() == 0 ? "" : ",").append(a.number);
            }
            params.put(param("accounts", accounts.toString()));
        }
        JSONObject reply = new JSONObject().put("requestParam", params);
        if (kind.equals("reqStatus")) {
            return reply.put("reqStatus", true);
        }
        for (String[] store : STORES) {
            if (store[0].equals(page)) {
                reply.put("method", store[1]);
            }
        }
        return reply;
    }

    /**
     * The plans page: a button for each posted plan (id~amount) hands BrowsePlans' plansListener the pipe form that it
     * splits, the plan's amount and id in fields 3 and 4.
     */
    static byte[] plansPage(String body, Bank bank) throws UnsupportedEncodingException {
        StringBuilder buttons = new StringBuilder();
        for (String plan : Routes.form(body).getOrDefault("plans", "").split(",")) {
            String[] idAmount = plan.split("~");
            if (idAmount.length == 2) {
                buttons.append("<button value=\"").append(Routes.html("|||" + idAmount[1] + "|" + idAmount[0]))
                        .append("\" onclick=\"Android.performSpecialRechargeRedirection(this.value)\">")
                        .append(Routes.html(idAmount[0] + ": INR " + idAmount[1])).append("</button>");
            }
        }
        return Routes.page("Recharge Plans", buttons.toString());
    }

    // ---------------------------------------------------------------- request helpers

    /** The logged-in customer, else the one the request's CRN names. */
    static Bank.Customer customer(Call c) {
        String crn = c.session.crn != null ? c.session.crn : c.data.optString("CRN");
        Bank.Customer me = c.bank.customer(crn);
        if (me == null) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + crn + " is not known to the bank.");
        }
        return me;
    }

    static String[] operator(String[][] operators, String id) {
        for (String[] op : operators) {
            if (op[0].equals(id)) {
                return op;
            }
        }
        throw BankServer.error(WRONG_DETAILS, "There is no operator " + id + ".");
    }

    static double planAmount(String[] op, String planId) {
        for (Object[] plan : PLANS) {
            if ((op[0] + plan[0]).equals(planId)) {
                return (Double) plan[1];
            }
        }
        throw BankServer.error(NO_PLAN, "There is no plan " + planId + " of " + op[1] + ".");
    }

    static String mobile(String number) {
        if (!number.trim().matches("[1-9]\\d{9}")) {
            throw BankServer.error(WRONG_DETAILS, "The mobile number " + number + " is not valid.");
        }
        return number.trim();
    }

    static double amount(String text) {
        try {
            double amount = Double.parseDouble(text.replace(",", "").trim());
            if (amount >= 1) {
                return Math.round(amount * 100) / 100.0;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw BankServer.error(WRONG_DETAILS, "The amount " + text + " is not valid.");
    }

    /** One key/value pair; the value is URL-encoded, since the app posts or appends the pairs as they are. */
    static JSONObject param(String key, String value) throws JSONException {
        try {
            return new JSONObject().put("key", key).put("value", URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
