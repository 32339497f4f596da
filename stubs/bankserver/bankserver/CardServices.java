// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the credit card services.
package bankserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CreditCard group: one credit card per customer, with its limits, transactions and statements (billed on
 * the 15th, due 20 days later); payments, EMI conversion, balance transfer and the card's service requests.
 */
public class CardServices {

    /** Info ids of a refused card request: unknown card or customer, refused money movement, wrong card data. */
    static final String NO_CARD = "ECC0001", REFUSED = "ECC0002", WRONG_DETAILS = "ECC0003";
    static final int BILLING_DAY = 15, DUE_DAYS = 20;
    static final double MIN_TRANSFER = 2500, MIN_EMI_AMOUNT = 2500;
    static final String[] BANKS = {"Contoso Finance", "Fabrikam Bank", "Tailspin Savings Bank", "Woodgrove Bank"};
    /** The EMI plans on offer: months, yearly interest rate %, processing fee. */
    static final Object[][] TENURES = {{3, 13.0, 99.0}, {6, 14.0, 149.0}, {9, 15.0, 199.0}, {12, 16.0, 249.0}};

    public static class Txn {
        public final Date date;
        public final String ref, authCode, desc, drCr;
        public final double amount;
        /** The EMI tenure the purchase was converted to, or null. */
        public String emiTenure;

        Txn(Date date, String ref, String authCode, String desc, String drCr, double amount) {
            this.date = date;
            this.ref = ref;
            this.authCode = authCode;
            this.desc = desc;
            this.drCr = drCr;
            this.amount = amount;
        }
    }

    public static class Card {
        public final String number, crn, cardName, cardAccNo, cvv, expMonth, expYear;
        public final double creditLimit, cashLimit;
        /** Owed before the first transaction kept. */
        public final double opening;
        public final List<Txn> txns = new ArrayList<Txn>();
        public String autoDebit = "nil", autoDebitAccount, status = "Active", pin;
        public boolean eStatement, replacementRequested;
        public final List<JSONObject> addOns = new ArrayList<JSONObject>();

        Card(String number, String crn, String cardName, String cardAccNo, String cvv, String expMonth, String expYear,
                double creditLimit, double cashLimit, double opening) {
            this.number = number;
            this.crn = crn;
            this.cardName = cardName;
            this.cardAccNo = cardAccNo;
            this.cvv = cvv;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.creditLimit = creditLimit;
            this.cashLimit = cashLimit;
            this.opening = opening;
        }
    }

    /** The cards, kept beside a Bank (Bank.part) and seeded with it. */
    public static class Cards {
        public final Map<String, Card> cards = new LinkedHashMap<String, Card>();
        private int seq;

        public Cards(Bank bank) {
            int i = 0;
            for (Bank.Customer c : bank.customers.values()) {
                i++;
                Card card = new Card(String.format("43755100000%05d", i * 1111), c.crn, i % 2 == 1 ? "Platinum Card" : "Gold Card",
                        String.format("00050%07d", i * 4321), String.format("%03d", 100 + i * 23), "12", String.valueOf(year(0) + 4),
                        150000 * i, 45000 * i, 3200 * i);
                cards.put(card.number, card);
                // three billing cycles of purchases, each paid off in part
                Calendar billed = lastBilling(new Date());
                for (int cycle = 3; cycle >= 0; cycle--) {
                    Calendar start = (Calendar) billed.clone();
                    start.add(Calendar.MONTH, -cycle);
                    add(card, start, 2, "Dr", 1850.50 * i, "GROCERY MART");
                    add(card, start, 6, "Dr", 12999 + 1000 * cycle, "ELECTRONICS WORLD");
                    add(card, start, 9, "Dr", 740 * i, "FUEL STATION");
                    add(card, start, 12, "Cr", 9000, "PAYMENT RECEIVED - THANK YOU");
                }
            }
        }

        /** A transaction `days` days after `from`, left out when that is still to come. */
        private void add(Card card, Calendar from, int days, String drCr, double amount, String desc) {
            Calendar when = (Calendar) from.clone();
            when.add(Calendar.DATE, days);
            if (when.getTimeInMillis() <= System.currentTimeMillis()) {
                card.txns.add(new Txn(when.getTime(), ref("CCT"), String.format("%06d", 314159 + seq), desc, drCr, amount));
            }
        }

        String ref(String prefix) {
            return String.format("%s%08d", prefix, ++seq);
        }
    }

    public static void register(Routes r) {
        r.add("CreditCard/CCAccountSummary", CardServices::accountSummary);
        r.add("CreditCard/CCAccountDetails", c -> details(card(c, false)));
        r.add("CreditCard/CCPayment", CardServices::payment);
        r.add("CreditCard/CCTransactionQuery", CardServices::transactionQuery);
        r.add("CreditCard/CCLastStatements", CardServices::lastStatements);
        r.add("CreditCard/CCEMITenureInfo", CardServices::tenureInfo);
        r.add("CreditCard/CCConvertToEMI", CardServices::convertToEmi);
        r.add("CreditCard/CCBankList", CardServices::bankList);
        r.add("CreditCard/CCBalanceTransfer", CardServices::balanceTransfer);
        r.add("CreditCard/CCAutoDebit", CardServices::autoDebit);
        r.add("CreditCard/CCReportLossOfCard", CardServices::reportLoss);
        r.add("CreditCard/CCForgotPin", CardServices::forgotPin);
        r.add("CreditCard/CCEStmtRequest", CardServices::eStatement);
        r.add("CreditCard/CCRequestAddOnCard", CardServices::addOnCard);
        Collections.addAll(r.activeMenus, "CC", "CCACCSUM", "CCPYMT", "CCSTMT", "CCTRANSHISTORY", "CCEMI", "CCBALTFR",
                "CCAUTODBT", "CCLOSTORDMGD", "CCPINREQ", "CCESTMTREQ", "CCADDON", "CCSERREQ", "RTSRCCREQ");
    }

    // ---------------------------------------------------------------- services

    /** All the customer's cards; every card is primary, payable and, until registered, offered e-statements. */
    static JSONObject accountSummary(Call c) throws JSONException {
        Bank.Customer customer = customer(c);
        JSONArray list = new JSONArray();
        double sum = 0;
        for (Card card : cards(c).cards.values()) {
            if (card.crn.equals(customer.crn)) {
                JSONObject row = details(card);
                Calendar due = dueDate(card);
                row.put("name", customer.name)
                        .put("shortName", customer.name.split(" ")[0])
                        .put("cardName", card.cardName)
                        .put("cardAccNo", card.cardAccNo)
                        .put("primaryFlag", true)
                        .put("paymentEnabled", !isBlocked(card))
                        .put("isGoGreen", !card.eStatement)
                        .put("autoDebit", card.autoDebit)
                        .put("totalAmtDue", amount(owedOn(card, lastBilling(new Date()))))
                        .put("lastBillingDate", String.valueOf(lastBilling(new Date()).getTimeInMillis()))
                        .put("dueDateInMillis", String.valueOf(due.getTimeInMillis()))
                        .put("daysLeft", String.valueOf(Math.max(0, daysUntil(due))))
                        .put("availLimit4Trans", row.getString("availCreditLimit"));
                list.put(row);
                sum += outstanding(card);
            }
        }
        JSONObject flag = new JSONObject().put("status", true).put("innerInfoID", "0");
        return new JSONObject()
                .put("ccAccountList", list)
                .put("totalOutstandingSum", amount(sum))
                .put("currDate", String.valueOf(System.currentTimeMillis()))
                .put("isPrimary", flag)
                .put("isPayment", flag)
                .put("isGoGreen", flag);
    }

    /** Limits, outstanding and the last statement's dues of one card, as CCAccountDetails answers them. */
    static JSONObject details(Card card) throws JSONException {
        Calendar billed = lastBilling(new Date()), due = dueDate(card);
        double outstanding = outstanding(card), stmtDue = owedOn(card, billed), paid = paidSince(card, billed);
        double availCredit = Math.max(0, card.creditLimit - outstanding);
        return new JSONObject()
                .put("CCNo", card.number)
                .put("totalOutstanding", amount(outstanding))
                .put("availCreditLimit", amount(availCredit))
                .put("availCashLimit", amount(Math.min(card.cashLimit, availCredit)))
                .put("transLimit", amount(transferLimit(card)))
                .put("lastStmtDue", amount(stmtDue))
                .put("currStmtPay", amount(paid))
                .put("remainingDue", amount(Math.max(0, stmtDue - paid)))
                .put("minAmtDue", amount(Math.max(0, minDue(stmtDue) - paid)))
                .put("dueDate", day(due.getTime()))
                .put("dueDateMillis", String.valueOf(due.getTimeInMillis()));
    }

    /** Pays the card from one of the customer's accounts: the account is debited and the card's outstanding falls. */
    static JSONObject payment(Call c) throws JSONException {
        Card card = card(c, true);
        Bank.Account account = c.bank.account(c.data.optString("accNo"));
        if (account == null || !account.crn.equals(card.crn)) {
            throw BankServer.error(NO_CARD, "The account " + c.data.optString("accNo") + " is not yours.");
        }
        double amount = positive(c.data.optString("amount"));
        if (amount > account.balance) {
            throw BankServer.error(REFUSED, "Insufficient balance in account " + account.number + ".");
        }
        String narration = c.data.optString("narrative", "");
        c.bank.post(account, "Dr", amount, "CC PAYMENT " + mask(card.number) + (narration.isEmpty() ? "" : " " + narration));
        Txn txn = new Txn(new Date(), cards(c).ref("CCP"), "", "PAYMENT RECEIVED - THANK YOU", "Cr", amount);
        card.txns.add(txn);
        return new JSONObject().put("transStatus", true).put("refNo", txn.ref).put("availBal", amount(account.balance));
    }

    /**
     * By date range (fromDate/toDate, yyyy-MM-dd, both days included), by type ("C": the last statement's
     * transactions; "emi": purchases that can still be converted to EMI, flagged D/C) or, with only a count, the last
     * payments; the others are flagged Dr/Cr.
     */
    static JSONObject transactionQuery(Call c) throws JSONException {
        Card card = card(c, false);
        String type = c.data.optString("type", ""), count = c.data.optString("count", "");
        Calendar from, to;
        List<Txn> found = new ArrayList<Txn>();
        if (type.equalsIgnoreCase("C")) {
            to = lastBilling(new Date());
            from = (Calendar) to.clone();
            from.add(Calendar.MONTH, -1);
            from.add(Calendar.DATE, 1);
            found = between(card, from, to);
        } else if (type.equalsIgnoreCase("emi")) {
            to = Calendar.getInstance();
            from = (Calendar) to.clone();
            from.add(Calendar.MONTH, -3);
            for (Txn t : between(card, from, to)) {
                if ("Dr".equals(t.drCr) && t.emiTenure == null && t.amount >= MIN_EMI_AMOUNT && !t.authCode.isEmpty()) {
                    found.add(t);
                }
            }
        } else if (!c.data.optString("fromDate", "").isEmpty()) {
            from = date(c.data.optString("fromDate"));
            to = date(c.data.optString("toDate"));
            if (to.before(from)) {
                throw BankServer.error(WRONG_DETAILS, "The from date is after the to date.");
            }
            found = between(card, from, to);
        } else {
            from = to = Calendar.getInstance();
            for (Txn t : card.txns) {
                if ("Cr".equals(t.drCr)) {
                    found.add(t);
                }
            }
        }
        Collections.reverse(found);
        if (!count.isEmpty()) {
            found = found.subList(0, Math.min(found.size(), Integer.parseInt(count)));
        }
        if (!found.isEmpty() && type.isEmpty() && c.data.optString("fromDate", "").isEmpty()) {
            from = calendar(found.get(found.size() - 1).date);
            to = calendar(found.get(0).date);
        }
        JSONArray list = new JSONArray();
        for (Txn t : found) {
            list.put(new JSONObject()
                    .put("transDate", day(t.date))
                    .put("transDateInMillis", String.valueOf(t.date.getTime()))
                    .put("transDesc", t.desc + (t.emiTenure != null ? " (EMI " + t.emiTenure + ")" : ""))
                    .put("transAmt", amount(t.amount))
                    .put("transType", type.equalsIgnoreCase("emi") ? t.drCr.substring(0, 1) : t.drCr)
                    .put("refNo", t.ref)
                    .put("authCode", t.authCode));
        }
        return new JSONObject()
                .put("transactionList", list)
                .put("fromDate", day(from.getTime()))
                .put("toDate", day(to.getTime()))
                .put("fromDateInMillis", String.valueOf(from.getTimeInMillis()))
                .put("toDateInMillis", String.valueOf(to.getTimeInMillis()));
    }

    /** The last three statements, newest first, each computed from the transactions of its billing cycle. */
    static JSONObject lastStatements(Call c) throws JSONException {
        Card card = card(c, false);
        JSONArray list = new JSONArray();
        for (int i = 0; i < 3; i++) {
            Calendar billed = lastBilling(new Date());
            billed.add(Calendar.MONTH, -i);
            Calendar start = (Calendar) billed.clone();
            start.add(Calendar.MONTH, -1);
            start.add(Calendar.DATE, 1);
            double purchases = 0, payments = 0;
            for (Txn t : between(card, start, billed)) {
                if ("Dr".equals(t.drCr)) {
                    purchases += t.amount;
                } else {
                    payments += t.amount;
                }
            }
            double owed = owedOn(card, billed);
            Calendar due = (Calendar) billed.clone();
            due.add(Calendar.DATE, DUE_DAYS);
            list.put(new JSONObject()
                    .put("stmtDate", day(billed.getTime()))
                    .put("stmtDateInMillis", String.valueOf(billed.getTimeInMillis()))
                    .put("dueDate", day(due.getTime()))
                    .put("payments", amount(payments))
                    .put("purchaseNCharges", amount(purchases))
                    .put("totalAmtDue", amount(owed))
                    .put("minAmtDue", amount(minDue(owed))));
        }
        return new JSONObject().put("lastStatements", list);
    }

    static JSONObject tenureInfo(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Object[] t : TENURES) {
            list.put(new JSONObject()
                    .put("tenure", t[0] + " Months")
                    .put("interestRate", t[1] + "%")
                    .put("fee", amount((Double) t[2])));
        }
        return new JSONObject().put("tenureInfo", list);
    }

    /** Converts one purchase (by refNo, for its amount) to an EMI plan on offer; the plan's fee is charged. */
    static JSONObject convertToEmi(Call c) throws JSONException {
        Card card = card(c, true);
        Txn txn = null;
        for (Txn t : card.txns) {
            if (t.ref.equals(c.data.optString("refNo")) && "Dr".equals(t.drCr)) {
                txn = t;
            }
        }
        if (txn == null || txn.emiTenure != null) {
            throw BankServer.error(REFUSED, "This transaction can not be converted to EMI.");
        }
        if (Math.abs(positive(c.data.optString("amount")) - txn.amount) > 0.005) {
            throw BankServer.error(WRONG_DETAILS, "The amount does not match the transaction.");
        }
        Object[] plan = null;
        for (Object[] t : TENURES) {
            if ((t[0] + " Months").equalsIgnoreCase(c.data.optString("tenure").trim())) {
                plan = t;
            }
        }
        if (plan == null) {
            throw BankServer.error(WRONG_DETAILS, "No EMI plan of " + c.data.optString("tenure") + ".");
        }
        txn.emiTenure = plan[0] + " Months";
        card.txns.add(new Txn(new Date(), cards(c).ref("CCF"), "", "EMI PROCESSING FEE " + txn.ref, "Dr", (Double) plan[2]));
        return new JSONObject().put("svcReqStatus", true);
    }

    static JSONObject bankList(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (String bank : BANKS) {
            list.put(new JSONObject().put("bankName", bank));
        }
        return new JSONObject().put("bankList", list);
    }

    /** Moves another bank's card balance onto this card (bankCCNo), within its transfer limit; CCNo is the other card. */
    static JSONObject balanceTransfer(Call c) throws JSONException {
        Card card = card(c, "bankCCNo", true);
        String bank = c.data.optString("bankName"), otherCard = c.data.optString("CCNo");
        boolean known = false;
        for (String b : BANKS) {
            known |= b.equals(bank);
        }
        if (!known) {
            throw BankServer.error(WRONG_DETAILS, "Balance transfer from " + bank + " is not offered.");
        }
        if (!otherCard.matches("\\d{15}|\\d{16}|\\d{19}")) {
            throw BankServer.error(WRONG_DETAILS, "The other card's number is not valid.");
        }
        double amount = positive(c.data.optString("amount"));
        if (amount < MIN_TRANSFER || amount > transferLimit(card)) {
            throw BankServer.error(REFUSED, "The amount must be from " + amount(MIN_TRANSFER) + " to "
                    + amount(transferLimit(card)) + ".");
        }
        card.txns.add(new Txn(new Date(), cards(c).ref("CCB"), "", "BALANCE TRANSFER " + bank.toUpperCase(Locale.US) + " "
                + mask(otherCard), "Dr", amount));
        return new JSONObject().put("svcReqStatus", true);
    }

    /** Registers the card's dues (option: total or minimum) to be debited from one of the customer's accounts. */
    static JSONObject autoDebit(Call c) throws JSONException {
        Card card = card(c, true);
        Bank.Account account = c.bank.account(c.data.optString("accNo"));
        if (account == null || !account.crn.equals(card.crn)) {
            throw BankServer.error(NO_CARD, "The account " + c.data.optString("accNo") + " is not yours.");
        }
        card.autoDebit = c.data.optString("option").toLowerCase(Locale.US).contains("min") ? "MIN" : "TOTAL";
        card.autoDebitAccount = account.number;
        return new JSONObject().put("svcReqStatus", true).put("refNo", cards(c).ref("SR"));
    }

    /** Blocks a lost, stolen or damaged card, and records whether a replacement is wanted. */
    static JSONObject reportLoss(Call c) throws JSONException {
        Card card = card(c, false);
        if (isBlocked(card)) {
            throw BankServer.error(REFUSED, "Card " + mask(card.number) + " is already reported " + card.status + ".");
        }
        String status = c.data.optString("cardStatus", "Lost");
        card.status = status.isEmpty() ? "Lost" : status;
        card.replacementRequested = c.data.optBoolean("replaceFlag");
        String ref = cards(c).ref("SR");
        return new JSONObject().put("svcReqStatus", true).put("message", "Card " + mask(card.number) + " is blocked as "
                + card.status + (card.replacementRequested ? "; a new card will be sent." : ".") + " Reference " + ref + ".");
    }

    /** Sets a new ATM PIN once the card's expiry (MM and YY) and CVV match. */
    static JSONObject forgotPin(Call c) throws JSONException {
        Card card = card(c, true);
        String month = c.data.optString("expMonth"), year = c.data.optString("expYear");
        if (!card.expMonth.equals(month) || !card.expYear.endsWith(year) || year.length() < 2
                || !card.cvv.equals(c.data.optString("cvv"))) {
            throw BankServer.error(WRONG_DETAILS, "The expiry date or CVV does not match the card.");
        }
        if (!c.data.optString("newPin").matches("\\d{6}")) {
            throw BankServer.error(WRONG_DETAILS, "The new PIN is not valid.");
        }
        card.pin = c.data.optString("newPin");
        return new JSONObject().put("svcReqStatus", true).put("refNo", cards(c).ref("SR"));
    }

    static JSONObject eStatement(Call c) throws JSONException {
        Card card = card(c, true);
        if (card.eStatement) {
            throw BankServer.error(REFUSED, "Card " + mask(card.number) + " already has e-statements.");
        }
        card.eStatement = true;
        return new JSONObject().put("svcReqStatus", true).put("refNo", cards(c).ref("SR"));
    }

    static JSONObject addOnCard(Call c) throws JSONException {
        Card card = card(c, true);
        if (c.data.optString("name").trim().isEmpty() || c.data.optString("nameOnCard").trim().isEmpty()) {
            throw BankServer.error(WRONG_DETAILS, "The add-on card holder's name is missing.");
        }
        date(c.data.optString("dob"));
        card.addOns.add(new JSONObject(c.data.toString()));
        return new JSONObject().put("svcReqStatus", true);
    }

    // ---------------------------------------------------------------- the card's figures

    public static double outstanding(Card card) {
        return owedOn(card, null);
    }

    /** Owed at the end of the given day (null: now). */
    public static double owedOn(Card card, Calendar day) {
        double owed = card.opening;
        for (Txn t : card.txns) {
            if (day == null || !t.date.after(endOfDay(day))) {
                owed += "Dr".equals(t.drCr) ? t.amount : -t.amount;
            }
        }
        return Math.max(0, round(owed));
    }

    static double paidSince(Card card, Calendar day) {
        double paid = 0;
        for (Txn t : card.txns) {
            if ("Cr".equals(t.drCr) && t.date.after(endOfDay(day))) {
                paid += t.amount;
            }
        }
        return round(paid);
    }

    /** 5% of the statement, at least 200 (or the whole statement when smaller). */
    static double minDue(double statement) {
        return round(Math.min(statement, Math.max(200, statement * 0.05)));
    }

    /** Half of the available credit can be brought over from other cards. */
    static double transferLimit(Card card) {
        return Math.floor(Math.max(0, card.creditLimit - outstanding(card)) / 2);
    }

    static boolean isBlocked(Card card) {
        return !"Active".equals(card.status);
    }

    public static List<Txn> between(Card card, Calendar from, Calendar to) {
        List<Txn> found = new ArrayList<Txn>();
        Calendar start = (Calendar) from.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        for (Txn t : card.txns) {
            if (!t.date.before(start.getTime()) && !t.date.after(endOfDay(to))) {
                found.add(t);
            }
        }
        return found;
    }

    /** The last billing day (the 15th) on or before the given day. */
    public static Calendar lastBilling(Date now) {
        Calendar billed = calendar(now);
        if (billed.get(Calendar.DATE) < BILLING_DAY) {
            billed.add(Calendar.MONTH, -1);
        }
        billed.set(Calendar.DATE, BILLING_DAY);
        return billed;
    }

    static Calendar dueDate(Card card) {
        Calendar due = lastBilling(new Date());
        due.add(Calendar.DATE, DUE_DAYS);
        return due;
    }

    static long daysUntil(Calendar day) {
        return Math.round((endOfDay(day).getTime() - endOfDay(Calendar.getInstance()).getTime()) / 86400000.0);
    }

    // ---------------------------------------------------------------- request helpers

    static Cards cards(Call c) {
        return c.bank.part(Cards.class);
    }

    /** The customer named by the request's CRN, else the session's. */
    static Bank.Customer customer(Call c) {
        String crn = c.data.optString("CRN", "");
        if (crn.isEmpty() && c.session.crn != null) {
            crn = c.session.crn;
        }
        Bank.Customer customer = c.bank.customer(crn);
        if (customer == null) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + crn + " is not known to the bank.");
        }
        return customer;
    }

    /** The card named by CCNo; it must be the customer's (when one is named) and, when active is asked, not blocked. */
    static Card card(Call c, boolean active) {
        return card(c, "CCNo", active);
    }

    /** The card named by the given field. */
    static Card card(Call c, String field, boolean active) {
        Card card = cards(c).cards.get(c.data.optString(field, "").trim());
        String crn = !c.data.optString("CRN", "").isEmpty() ? c.data.optString("CRN") : c.session.crn;
        if (card == null || (crn != null && !card.crn.equals(crn))) {
            throw BankServer.error(NO_CARD, "Card " + c.data.optString(field) + " is not known.");
        }
        if (active && isBlocked(card)) {
            throw BankServer.error(REFUSED, "Card " + mask(card.number) + " is blocked (" + card.status + ").");
        }
        return card;
    }

    static double positive(String text) {
        try {
            double amount = Double.parseDouble(text.replace(",", "").trim());
            if (amount > 0) {
                return round(amount);
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw BankServer.error(WRONG_DETAILS, "The amount " + text + " is not valid.");
    }

    static Calendar date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return calendar(format.parse(text.trim()));
        } catch (ParseException e) {
            throw BankServer.error(WRONG_DETAILS, "The date " + text + " is not valid.");
        }
    }

    static Calendar calendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    static Date endOfDay(Calendar day) {
        Calendar end = (Calendar) day.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end.getTime();
    }

    static int year(int offset) {
        return Calendar.getInstance().get(Calendar.YEAR) + offset;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String amount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String day(Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
    }

    static String mask(String number) {
        return "XX" + number.substring(Math.max(0, number.length() - 4));
    }
}
