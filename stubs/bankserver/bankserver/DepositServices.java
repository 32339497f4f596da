// Part of the bank server stand-in (it replaces the real bank server, which can't be had): bill payment, cheques, debit cards and deposits.
package bankserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banking/BillDetails, InstantPayment, GetScheduledBills and GetBillCount; ChqStatusInq, ChequeBookReq and
 * StopChkAdd; DCList, GetCardList, DCForgotPin, ActivateDC, ChangePrimaryAccount, ReportLossOfCard, CardWhiteList
 * and CardWhiteListWithdrawalReq (on the debit cards that LoginServices keeps); TDAccountOverview, TDCategoryList,
 * TDSchemeList, TDCalculator, TDDepositTypes, ValidateOpenTD, OpenTDAccount and GetRDParams; the billers and the
 * recurring deposit pages. Payments and new deposits debit the customer's account through Bank.post (or charge the
 * credit card).
 */
public class DepositServices {

    /** Info ids of a refused request. */
    static final String NO_BILLS = "EDP0001", NO_BILL = "EDP0002", BILL_AMOUNT = "EDP0003", NO_SCHEDULED = "EDP0004",
            BAD_CHEQUE = "EDP0005", NO_DEBIT_CARD = "EDP0006", BAD_PIN = "EDP0007", BAD_CARD_ACCOUNT = "EDP0008",
            BAD_WHITELIST = "EDP0009", NO_DEPOSITS = "EDP0010", BAD_DEPOSIT = "EDP0011", USED_KEY = "EDP0012";
    static final long DAY = 86400000L;
    /** Upper tenure (days) of each row of the rate table that MenuServices publishes as TDRates/TDRateSnapshot. */
    static final int[] RATE_DAYS = {45, 90, 179, 364, 729, 1824, 3650};
    /** Deposit categories: id, name. */
    static final String[][] CATEGORIES = {{"1", "Regular Fixed Deposit"}, {"2", "Tax Saver Deposit"}};
    /** Renewal options: value sent back on opening, label shown. */
    static final String[][] RENEWALS = {{"RIP", "Renew Interest and Principal"}, {"RPO", "Renew Principal Only"},
            {"CLM", "Close on Maturity"}};

    /** A deposit scheme: reinvestment (payout 1) or interest paid out quarterly (payout 2); tax saver ones run five years. */
    static class Scheme {
        final String code, name, catId, payout, glCode;
        final int minDays, maxDays;
        final double minAmount;

        Scheme(String code, String name, String catId, String payout, String glCode, int minDays, int maxDays) {
            this.code = code;
            this.name = name;
            this.catId = catId;
            this.payout = payout;
            this.glCode = glCode;
            this.minDays = minDays;
            this.maxDays = maxDays;
            this.minAmount = 5000;
        }

        boolean reinvests() {
            return "1".equals(payout);
        }
    }

    static final List<Scheme> SCHEMES = Arrays.asList(
            new Scheme("TDRI", "Fixed Deposit - Reinvestment", "1", "1", "GL2001", 7, 3653),
            new Scheme("TDQP", "Fixed Deposit - Quarterly Payout", "1", "2", "GL2002", 180, 3653),
            new Scheme("TSRI", "Tax Saver Deposit - Reinvestment", "2", "1", "GL2101", 1825, 1827),
            new Scheme("TSQP", "Tax Saver Deposit - Quarterly Payout", "2", "2", "GL2102", 1825, 1827));

    /** A registered biller of a customer, with the bill it has presented (amount 0: none due). */
    public static class Bill {
        public final String crn, billerId, billerName, shortName, consumerNo, ref, billId;
        public double amount;
        public long billDate, dueDate;
        public String status = "Unpaid", autoPayAccount;

        Bill(String crn, String billerId, String billerName, String shortName, String consumerNo, String ref,
                String billId, double amount, int billedDaysAgo, int dueInDays, String autoPayAccount) {
            this.crn = crn;
            this.billerId = billerId;
            this.billerName = billerName;
            this.shortName = shortName;
            this.consumerNo = consumerNo;
            this.ref = ref;
            this.billId = billId;
            this.amount = amount;
            this.billDate = System.currentTimeMillis() - billedDaysAgo * DAY;
            this.dueDate = System.currentTimeMillis() + dueInDays * DAY;
            this.autoPayAccount = autoPayAccount;
            if (amount == 0) {
                status = "None";
            }
        }

        long scheduledDate() {
            return dueDate - 2 * DAY;
        }
    }

    /** What a debit card has beside LoginServices.DebitCard: its accounts, status and international-use dates. */
    public static class CardInfo {
        public final List<String> accounts = new ArrayList<String>();
        public String primary, status = "Active";
        public long whiteFrom, whiteTo;
    }

    /** A term deposit. */
    public static class Deposit {
        public final String number, crn, sourceAccount, renewal, payoutAccount, repayAccount;
        public final Scheme scheme;
        public final double principal, rate;
        public final long start, maturity;
        public final int months, days;

        Deposit(String number, String crn, Scheme scheme, String sourceAccount, double principal, double rate,
                long start, int months, int days, String renewal, String payoutAccount, String repayAccount) {
            this.number = number;
            this.crn = crn;
            this.scheme = scheme;
            this.sourceAccount = sourceAccount;
            this.principal = principal;
            this.rate = rate;
            this.start = start;
            this.months = months;
            this.days = days;
            this.maturity = maturity(start, months, days);
            this.renewal = renewal;
            this.payoutAccount = payoutAccount;
            this.repayAccount = repayAccount;
        }
    }

    /** What this part keeps beside the bank (Bank.part), seeded with it. */
    public static class State {
        public final List<Bill> bills = new ArrayList<Bill>();
        /** Account number to its cheque leaves (number to Unused, Cleared, Pending, Rejected or Stopped). */
        public final Map<String, TreeMap<Long, String>> cheques = new HashMap<String, TreeMap<Long, String>>();
        public final Map<String, CardInfo> cards = new HashMap<String, CardInfo>();
        public final List<Deposit> deposits = new ArrayList<Deposit>();
        /** Keys handed out by ValidateOpenTD and not yet used, to the CRN they belong to. */
        public final Map<String, String> depositKeys = new HashMap<String, String>();
        final Bank bank;
        private int seq;

        public State(Bank bank) {
            this.bank = bank;
            List<Bank.Customer> all = new ArrayList<Bank.Customer>(bank.customers.values());
            Bank.Customer first = all.get(0), last = all.get(all.size() - 1);
            String home = first.accounts.get(0).number, office = last.accounts.get(last.accounts.size() - 1).number;
            bills.add(new Bill(first.crn, "BLR001", "Northwind Power", "Home Electricity", "EL20417788",
                    "CONS 20417788", "BL1001", 1250.50, 10, 8, null));
            bills.add(new Bill(first.crn, "BLR002", "Contoso Mobile", "My Postpaid", first.mobile,
                    "MOB " + first.mobile, "BL1002", 799, 6, 12, home));
            bills.add(new Bill(first.crn, "BLR003", "Fabrikam Gas", "Cooking Gas", "GAS55120", "LPG 55120", "", 0, 0,
                    0, null));
            bills.add(new Bill(last.crn, "BLR001", "Northwind Power", "Office Electricity", "EL30991234",
                    "CONS 30991234", "BL2001", 4320, 12, 5, office));
            bills.add(new Bill(last.crn, "BLR003", "Fabrikam Gas", "Office Gas", "GAS77001", "LPG 77001", "", 0, 0, 0,
                    null));
            long base = 100101;
            for (Bank.Customer c : all) {
                for (Bank.Account a : c.accounts) {
                    TreeMap<Long, String> leaves = new TreeMap<Long, String>();
                    for (long n = base; n < base + 25; n++) {
                        leaves.put(n, "Unused");
                    }
                    leaves.put(base, "Cleared");
                    leaves.put(base + 1, "Pending");
                    leaves.put(base + 2, "Rejected");
                    cheques.put(a.number, leaves);
                    base += 100000;
                }
            }
            Scheme regular = SCHEMES.get(0);
            long start = System.currentTimeMillis() - 100 * DAY;
            deposits.add(new Deposit(nextDeposit(), first.crn, regular, home, 50000,
                    rate(bank, days(start, 12, 0)), start, 12, 0, "RIP", "", home));
        }

        String nextDeposit() {
            return String.format("93%08d", ++seq);
        }

        /** The extras of a debit card, made on first use: the holder's accounts, the first primary. */
        CardInfo card(LoginServices.DebitCard d) {
            CardInfo info = cards.get(d.number);
            if (info == null) {
                info = new CardInfo();
                for (Bank.Account a : bank.customer(d.crn).accounts) {
                    info.accounts.add(a.number);
                }
                info.primary = info.accounts.get(0);
                cards.put(d.number, info);
            }
            return info;
        }
    }

    public static void register(Routes r) {
        r.add("Banking/BillDetails", DepositServices::billDetails);
        r.add("Banking/InstantPayment", DepositServices::instantPayment);
        r.add("Banking/GetScheduledBills", DepositServices::scheduledBills);
        r.add("Banking/GetBillCount", DepositServices::billCount);
        r.add("Banking/ChqStatusInq", DepositServices::chequeStatus);
        r.add("Banking/ChequeBookReq", DepositServices::chequeBook);
        r.add("Banking/StopChkAdd", DepositServices::stopCheque);
        r.add("Banking/DCList", DepositServices::dcList);
        r.add("Banking/GetCardList", DepositServices::cardList);
        r.add("Banking/DCForgotPin", DepositServices::newPin);
        r.add("Banking/ActivateDC", DepositServices::activate);
        r.add("Banking/ChangePrimaryAccount", DepositServices::changePrimary);
        r.add("Banking/ReportLossOfCard", DepositServices::reportLoss);
        r.add("Banking/CardWhiteList", DepositServices::whiteList);
        r.add("Banking/CardWhiteListWithdrawalReq", DepositServices::whiteListWithdrawal);
        r.add("Banking/TDAccountOverview", DepositServices::depositOverview);
        r.add("Banking/TDCategoryList", DepositServices::categories);
        r.add("Banking/TDSchemeList", DepositServices::schemes);
        r.add("Banking/TDCalculator", DepositServices::calculator);
        r.add("Banking/TDDepositTypes", DepositServices::depositTypes);
        r.add("Banking/ValidateOpenTD", DepositServices::validateDeposit);
        r.add("Banking/OpenTDAccount", DepositServices::openDeposit);
        r.add("Banking/GetRDParams", DepositServices::rdParams);
        r.pages.put("/web/billers", DepositServices::billersPage);
        r.pages.put("/web/rd", DepositServices::rdPage);
        r.activeMenus.addAll(Arrays.asList("BLPAY", "BPPAY", "BPINSTPAY", "BPVSP", "SERREQ", "CQREQ", "SRCQREQ",
                "SRCRSE", "RTSRCHQREQ", "DCREQ", "RTSRDEBREQ", "RTSRDEBREQREGPIN", "RTSRDEBREQSWPRACC",
                "RTSRDEBREQLOSSCD", "RTSRDEBREQINTUSG", "TDR", "TDVIEW", "TDOPN", "RDOPN", "TDCALC", "TDVAR", "TDRTS"));
    }

    // ---- bill payment ----

    /** type B: the bills due; type I: every registered biller, to pay any amount now. */
    static JSONObject billDetails(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        boolean due = !"I".equalsIgnoreCase(c.data.optString("type"));
        JSONArray list = new JSONArray();
        double total = 0;
        for (Bill b : state(c).bills) {
            if (b.crn.equals(me.crn) && (!due || "Unpaid".equals(b.status))) {
                list.put(bill(b, me));
                total += due ? b.amount : 0;
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_BILLS, due ? "You have no bills due." : "You have no registered billers.");
        }
        return new JSONObject().put("billList", list).put("totalAmt", BankingServices.money(total));
    }

    static JSONObject bill(Bill b, Bank.Customer me) throws JSONException {
        boolean presented = !"None".equals(b.status);
        return new JSONObject().put("billerID", b.billerId).put("billerName", b.billerName).put("shortName", b.shortName)
                .put("billerAccNo", b.consumerNo).put("billerRef", b.ref).put("billerAccountId", b.billerId + "-" + me.crn)
                .put("billerAccountName", me.name).put("billID", b.billId).put("billNo", b.billId)
                .put("billNumber", b.billId).put("billStatus", b.status).put("billType", presented ? "B" : "I")
                .put("billAmt", BankingServices.money(b.amount)).put("partialPayFlag", false)
                .put("billDate", day(b.billDate)).put("billDateInMillis", String.valueOf(b.billDate))
                .put("billDuedate", day(b.dueDate)).put("dueDateInMillis", String.valueOf(b.dueDate))
                .put("billPayableDateInMillis", String.valueOf(b.dueDate))
                .put("daysLeft", String.valueOf(Math.max(0, (b.dueDate - System.currentTimeMillis() + DAY - 1) / DAY)));
    }

    /** Pays a biller (type I, any amount) or a bill due (type B, its whole amount) from an account or credit card. */
    static JSONObject instantPayment(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        State s = state(c);
        Bill bill = null;
        for (Bill b : s.bills) {
            if (b.crn.equals(me.crn) && b.billerId.equals(c.data.optString("billerID"))
                    && b.consumerNo.equals(c.data.optString("billerAccNo"))) {
                bill = b;
            }
        }
        if (bill == null) {
            throw BankServer.error(NO_BILL, "This biller is not registered for you.");
        }
        double amount = BankingServices.amount(c.data.optString("amount"));
        boolean due = "B".equalsIgnoreCase(c.data.optString("type"));
        if (due && (!"Unpaid".equals(bill.status) || !bill.billId.equals(c.data.optString("billID")))) {
            throw BankServer.error(NO_BILL, "This bill is not due.");
        }
        if (due && amount != bill.amount) {
            throw BankServer.error(BILL_AMOUNT, "Pay the whole bill of INR " + BankingServices.money(bill.amount) + ".");
        }
        String narration = "BILL PAY " + bill.billerName.toUpperCase(Locale.ROOT) + " " + bill.consumerNo;
        String ccNo = c.data.optString("CCNo");
        if ("CARD".equalsIgnoreCase(c.data.optString("paymentType")) || c.data.optString("accNo").isEmpty()) {
            CardServices.Card card = CardServices.cards(c).cards.get(ccNo);
            if (card == null || !card.crn.equals(me.crn) || CardServices.isBlocked(card)) {
                throw BankServer.error(CardServices.NO_CARD, "Card " + ccNo + " can not pay bills.");
            }
            if (amount > card.creditLimit - CardServices.outstanding(card)) {
                throw BankServer.error(BankingServices.NO_FUNDS, "The amount is more than the card's available limit.");
            }
            card.txns.add(new CardServices.Txn(new Date(), CardServices.cards(c).ref("CCB"), "", narration, "Dr", amount));
        } else {
            Bank.Account from = BankingServices.own(me, c.data.optString("accNo"));
            if (amount > from.balance) {
                throw BankServer.error(BankingServices.NO_FUNDS, "The amount is more than the balance of account "
                        + from.number + ".");
            }
            c.bank.post(from, "Dr", amount, narration);
        }
        if (due) {
            bill.status = "Paid";
        }
        return new JSONObject().put("transStatus", true).put("refNo", c.bank.nextRef("BPY"));
    }

    /** The bills due that are set to be paid automatically, two days before they fall due. */
    static JSONObject scheduledBills(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        JSONArray list = new JSONArray();
        double total = 0;
        for (Bill b : state(c).bills) {
            if (b.crn.equals(me.crn) && "Unpaid".equals(b.status) && b.autoPayAccount != null) {
                JSONObject row = bill(b, me);
                list.put(new JSONObject().put("shortName", b.shortName).put("billerName", b.billerName)
                        .put("billAmt", row.get("billAmt")).put("billDateInMillis", row.get("billDateInMillis"))
                        .put("dueDateInMillis", row.get("dueDateInMillis"))
                        .put("billPayableDateInMillis", row.get("billPayableDateInMillis"))
                        .put("scheduledDate", String.valueOf(b.scheduledDate())).put("daysLeft", row.get("daysLeft"))
                        .put("isAutoPay", true).put("debitAccNo", b.autoPayAccount).put("isShowPayableDate", false));
                total += b.amount;
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_SCHEDULED, "You have no scheduled bill payments.");
        }
        return new JSONObject().put("scheduledBillList", list).put("totalAmt", BankingServices.money(total));
    }

    static JSONObject billCount(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        int count = 0;
        for (Bill b : state(c).bills) {
            count += b.crn.equals(me.crn) && "Unpaid".equals(b.status) ? 1 : 0;
        }
        return new JSONObject().put("billCount", String.valueOf(count));
    }

    /**
     * The billers page (ADD_RM_BL_URL), posted GetAddRMBillerParams' values: the CRN's billers, each to pay now in
     * BPINSTPAY, which selects the biller whose short name its BILLER_ID gives.
     */
    static byte[] billersPage(String body, Bank bank) throws Exception {
        String crn = Routes.form(body).get("CRN");
        StringBuilder html = new StringBuilder();
        for (Bill b : bank.part(State.class).bills) {
            if (b.crn.equals(crn)) {
                html.append("<p>").append(Routes.html(b.billerName + ": " + b.shortName)).append(" <button value=\"BPINSTPAY|")
                        .append(Routes.html(b.shortName)).append("\" onclick=\"Android.performOperationForRedirection(this.value)\">Pay</button></p>");
            }
        }
        return Routes.page("Add or Delete Biller", html.toString());
    }

    // ---- cheques ----

    static JSONObject chequeStatus(Call c) throws JSONException {
        Bank.Account a = BankingServices.own(BankingServices.customer(c), c.data.optString("accNo"));
        long number = chequeNumber(c.data.optString("chqNum"));
        String status = leaves(c, a).get(number);
        if (status == null) {
            throw BankServer.error(BAD_CHEQUE, "Cheque " + number + " was not issued for account " + a.number + ".");
        }
        return new JSONObject().put("chqStatus", status).put("refNo", c.bank.nextRef("CHQ"))
                .put("reason", "Rejected".equals(status) ? "Insufficient funds" : "")
                .put("date", String.valueOf(System.currentTimeMillis()));
    }

    /** Issues a book of the leaves asked for, numbered on from the account's last cheque. */
    static JSONObject chequeBook(Call c) throws JSONException {
        Bank.Account a = BankingServices.own(BankingServices.customer(c), c.data.optString("accNo"));
        int count = (int) chequeNumber(c.data.optString("leaves"));
        TreeMap<Long, String> leaves = leaves(c, a);
        long first = leaves.lastKey() + 1;
        for (long n = first; n < first + count; n++) {
            leaves.put(n, "Unused");
        }
        return new JSONObject().put("requestStatus", true).put("refNo", c.bank.nextRef("CBR"))
                .put("message", "A cheque book of " + count + " leaves (" + first + " to " + (first + count - 1)
                        + ") will be sent to your registered address.");
    }

    /** Stops `leaves` cheques from chqNum; each must be issued and neither paid nor stopped already. */
    static JSONObject stopCheque(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        Bank.Account a = BankingServices.own(me, c.data.optString("accNo"));
        long first = chequeNumber(c.data.optString("chqNum"));
        int count = (int) chequeNumber(c.data.optString("leaves", "1"));
        TreeMap<Long, String> leaves = leaves(c, a);
        for (long n = first; n < first + count; n++) {
            String status = leaves.get(n);
            if (status == null || "Cleared".equals(status) || "Stopped".equals(status)) {
                throw BankServer.error(BAD_CHEQUE, "Cheque " + n + (status == null ? " was not issued for account "
                        + a.number : " is already " + status.toLowerCase(Locale.ROOT)) + ".");
            }
        }
        for (long n = first; n < first + count; n++) {
            leaves.put(n, "Stopped");
        }
        return new JSONObject().put("chkStatus", "S").put("chkNum", String.valueOf(first))
                .put("leaves", String.valueOf(count)).put("name", me.name).put("refNo", c.bank.nextRef("STP"))
                .put("amount", "").put("curr", "INR").put("reason", "");
    }

    static TreeMap<Long, String> leaves(Call c, Bank.Account a) {
        return state(c).cheques.get(a.number);
    }

    static long chequeNumber(String text) {
        try {
            long n = Long.parseLong(text.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw BankServer.error(BAD_CHEQUE, "Enter a valid cheque number.");
    }

    // ---- debit cards ----

    static JSONObject dcList(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        State s = state(c);
        JSONArray list = new JSONArray();
        for (LoginServices.DebitCard d : LoginServices.debitCards(login(c), me.crn)) {
            CardInfo info = s.card(d);
            JSONArray accounts = new JSONArray();
            for (String number : info.accounts) {
                accounts.put(new JSONObject().put("accNo", number).put("productType", c.bank.account(number).type)
                        .put("primaryFlag", number.equals(info.primary)));
            }
            list.put(new JSONObject().put("DCNo", d.number).put("name", me.name).put("cardStatus", info.status)
                    .put("posStatus", "Active".equals(info.status)).put("pinLength", d.pinLength)
                    .put("isDCPinReqEnabled", true).put("currency", "INR").put("primaryAcc", info.primary)
                    .put("dcAccountList", accounts));
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_DEBIT_CARD, "You have no debit cards.");
        }
        return new JSONObject().put("DCList", list);
    }

    /** The cards and their international use: the dates it is allowed, or today when it is not. */
    static JSONObject cardList(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        State s = state(c);
        JSONArray list = new JSONArray();
        String today = String.valueOf(System.currentTimeMillis());
        for (LoginServices.DebitCard d : LoginServices.debitCards(login(c), me.crn)) {
            CardInfo info = s.card(d);
            boolean listed = info.whiteTo >= startOfToday();
            list.put(new JSONObject().put("cardNo", d.number).put("name", me.name).put("isWhiteListed", listed)
                    .put("fromDate", listed ? String.valueOf(info.whiteFrom) : today)
                    .put("toDate", listed ? String.valueOf(info.whiteTo) : today));
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_DEBIT_CARD, "You have no debit cards.");
        }
        return new JSONObject().put("cardList", list);
    }

    /** Sets the card's new PIN, which has as many digits as the old one (it then logs in by debit card too). */
    static JSONObject newPin(Call c) throws JSONException {
        LoginServices.DebitCard d = debitCard(c, c.data.optString("DCNo"));
        String pin = c.data.optString("newPin");
        if (!pin.matches("\\d{" + d.pinLength + "}")) {
            throw BankServer.error(BAD_PIN, "The PIN must have " + d.pinLength + " digits.");
        }
        d.pin = pin;
        return new JSONObject().put("svcReqStatus", true).put("refNo", c.bank.nextRef("DCP"));
    }

    static JSONObject activate(Call c) throws JSONException {
        LoginServices.DebitCard d = debitCard(c, c.data.optString("DCNo"));
        state(c).card(d).status = "Active";
        return new JSONObject().put("svcReqStatus", true).put("refNo", c.bank.nextRef("DCA"))
                .put("message", "Your debit card " + CardServices.mask(d.number) + " is active.");
    }

    static JSONObject changePrimary(Call c) throws JSONException {
        LoginServices.DebitCard d = debitCard(c, c.data.optString("DCNo"));
        CardInfo info = state(c).card(d);
        String number = c.data.optString("accNo");
        if (!info.accounts.contains(number) || number.equals(info.primary)
                || !info.primary.equals(c.data.optString("oldAccNo", info.primary))) {
            throw BankServer.error(BAD_CARD_ACCOUNT, "Account " + number + " can not become the card's primary account.");
        }
        info.primary = number;
        return new JSONObject().put("svcReqStatus", true).put("refNo", c.bank.nextRef("DCS"))
                .put("message", "Account " + number + " is now the primary account of your debit card.");
    }

    /** Blocks the card (it no longer logs in or appears); with replaceFlag a new card, not yet active, takes over its accounts. */
    static JSONObject reportLoss(Call c) throws JSONException {
        LoginServices.DebitCard d = debitCard(c, c.data.optString("DCNo"));
        LoginServices.State login = login(c);
        State s = state(c);
        CardInfo info = s.card(d);
        info.status = "Blocked (" + c.data.optString("cardStatus", "Lost") + ")";
        login.debitCards.remove(d.number);
        String message = "Your debit card " + CardServices.mask(d.number) + " is blocked.";
        if (c.data.optBoolean("replaceFlag")) {
            String number = d.number.substring(0, 10) + String.format("%06d", (Long.parseLong(d.number.substring(10)) + 7919) % 1000000);
            LoginServices.DebitCard replacement = new LoginServices.DebitCard(number, d.crn, d.pin, d.expMonth,
                    String.valueOf(Integer.parseInt(d.expYear) + 1), d.cvv, d.cvvEnabled);
            login.debitCards.put(number, replacement);
            CardInfo next = s.card(replacement);
            next.accounts.clear();
            next.accounts.addAll(info.accounts);
            next.primary = info.primary;
            next.status = "Inactive";
            message += " A new card " + CardServices.mask(number) + " will be sent to you.";
        }
        return new JSONObject().put("svcReqStatus", true).put("refNo", c.bank.nextRef("DCL")).put("message", message);
    }

    /** Allows international use from fromDate to toDate (epoch milliseconds, from today on). */
    static JSONObject whiteList(Call c) throws JSONException {
        LoginServices.DebitCard d = debitCard(c, c.data.optString("cardNo"));
        long from, to;
        try {
            from = Long.parseLong(c.data.optString("fromDate").trim());
            to = Long.parseLong(c.data.optString("toDate").trim());
        } catch (NumberFormatException e) {
            throw BankServer.error(BAD_WHITELIST, "Choose the dates of your travel.");
        }
        if (from < startOfToday() || to < from) {
            throw BankServer.error(BAD_WHITELIST, "The dates must run from today or later, the end on or after the start.");
        }
        CardInfo info = state(c).card(d);
        info.whiteFrom = from;
        info.whiteTo = to;
        return new JSONObject().put("svcReqStatus", true).put("refNo", c.bank.nextRef("DCW"));
    }

    static JSONObject whiteListWithdrawal(Call c) throws JSONException {
        CardInfo info = state(c).card(debitCard(c, c.data.optString("cardNo")));
        if (info.whiteTo < startOfToday()) {
            throw BankServer.error(BAD_WHITELIST, "International use is not enabled on this card.");
        }
        info.whiteFrom = info.whiteTo = 0;
        return new JSONObject().put("svcReqStatus", true).put("refNo", c.bank.nextRef("DCW"));
    }

    static LoginServices.State login(Call c) {
        return c.bank.part(LoginServices.State.class);
    }

    /** A debit card of the customer that is not blocked. */
    static LoginServices.DebitCard debitCard(Call c, String number) {
        Bank.Customer me = BankingServices.customer(c);
        LoginServices.DebitCard d = login(c).debitCards.get(number);
        if (d == null || !d.crn.equals(me.crn)) {
            throw BankServer.error(NO_DEBIT_CARD, "Debit card " + number + " is not one of your cards.");
        }
        return d;
    }

    // ---- term deposits ----

    static JSONObject depositOverview(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        JSONArray list = new JSONArray();
        double total = 0;
        for (Deposit d : state(c).deposits) {
            if (d.crn.equals(me.crn)) {
                list.put(deposit(d, me).put("accCurr", "INR").put("type", d.scheme.code));
                total += value(d, System.currentTimeMillis());
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_DEPOSITS, "You have no term deposits.");
        }
        return new JSONObject().put("TDAccountList", list).put("currList",
                new JSONArray().put(new JSONObject().put("accCurr", "INR").put("balance", BankingServices.money(total))));
    }

    /** The fields that TDAccountOverview and OpenTDAccount answer alike for one deposit. */
    static JSONObject deposit(Deposit d, Bank.Customer me) throws JSONException {
        double atMaturity = value(d, d.maturity), interest = interest(d.scheme, d.principal, d.rate, d.start, d.maturity);
        String current = BankingServices.money(value(d, System.currentTimeMillis()));
        return new JSONObject().put("apac", d.number).put("balance", current).put("currentValue", current)
                .put("productType", d.scheme.catId.equals("2") ? "TAX SAVER DEPOSIT" : "FIXED DEPOSIT")
                .put("shortName", me.name.split(" ")[0]).put("schemeName", d.scheme.name)
                .put("depositAmt", BankingServices.money(d.principal)).put("outStandingPrincipal", BankingServices.money(d.principal))
                .put("interestRate", rateText(d.rate)).put("startDate", day(d.start)).put("maturityDate", day(d.maturity))
                .put("maturityDateInMillis", String.valueOf(d.maturity)).put("billDateInMillis", String.valueOf(d.start))
                .put("maturityAmt", BankingServices.money(d.scheme.reinvests() ? atMaturity : d.principal + interest))
                .put("repaymentAmt", BankingServices.money(atMaturity))
                .put("depositTenure", d.months + " Months " + d.days + " Days").put("linkedAccount", d.sourceAccount)
                .put("principalPayout", renewalLabel(d.renewal)).put("principalPayoutAccNo", d.repayAccount)
                .put("interestPayout", d.scheme.reinvests() ? "On Maturity" : "Quarterly")
                .put("interestPayoutAccNo", d.payoutAccount).put("nomineeName", "Not registered");
    }

    static JSONObject categories(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] cat : CATEGORIES) {
            list.put(new JSONObject().put("catID", cat[0]).put("catName", cat[1]));
        }
        return new JSONObject().put("categoryList", list);
    }

    /** The schemes of a category with payout 1 (reinvestment) or 2 (quarterly payout). */
    static JSONObject schemes(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Scheme s : SCHEMES) {
            if (s.catId.equals(c.data.optString("catID")) && s.payout.equals(c.data.optString("payoutID"))) {
                list.put(new JSONObject().put("schemeCode", s.code).put("schemeName", s.name));
            }
        }
        return new JSONObject().put("schemeList", list);
    }

    static JSONObject calculator(Call c) throws JSONException {
        Scheme scheme = scheme(c.data.optString("depositType"));
        double amount = depositAmount(scheme, c.data.optString("amount"));
        int months = number(c.data.optString("months")), days = number(c.data.optString("days"));
        long start = System.currentTimeMillis(), end = maturity(start, months, days);
        double rate = rate(c.bank, tenure(scheme, days(start, months, days)));
        double interest = interest(scheme, amount, rate, start, end);
        return new JSONObject().put("interestRate", rateText(rate)).put("interest", BankingServices.money(interest))
                .put("maturityAmount", BankingServices.money(scheme.reinvests() ? amount + interest : amount));
    }

    static JSONObject depositTypes(Call c) throws JSONException {
        BankingServices.own(BankingServices.customer(c), c.data.optString("accNo"));
        JSONArray list = new JSONArray();
        for (Scheme s : SCHEMES) {
            JSONArray renewals = new JSONArray();
            for (String[] r : RENEWALS) {
                if (s.reinvests() || !"RIP".equals(r[0])) {
                    renewals.put(new JSONObject().put("key", r[1]).put("value", r[0]));
                }
            }
            list.put(new JSONObject().put("name", s.name).put("code", s.code).put("glCode", s.glCode)
                    .put("flowType", s.reinvests() ? "II" : "IO").put("interestPayoutEnabled", !s.reinvests())
                    .put("interestPayPlan", s.reinvests() ? "On Maturity" : "Quarterly")
                    .put("isTaxSavingTD", "2".equals(s.catId)).put("renewalOptions", renewals));
        }
        return new JSONObject().put("depositTypes", list);
    }

    /** Checks the deposit to be opened and hands out the key that OpenTDAccount must bring. */
    static JSONObject validateDeposit(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        checkDeposit(c, me);
        String key = Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase(Locale.ROOT);
        state(c).depositKeys.put(key, me.crn);
        return new JSONObject().put("tdStatus", true).put("name", me.name).put("doubleDebitValidationKey", key);
    }

    /** Opens the deposit: the amount leaves the source account and the deposit joins TDAccountOverview. */
    static JSONObject openDeposit(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        State s = state(c);
        Object[] checked = checkDeposit(c, me);
        if (!me.crn.equals(s.depositKeys.remove(c.data.optString("doubleDebitValidationKey")))) {
            throw BankServer.error(USED_KEY, "This deposit was already opened, or was not validated.");
        }
        Scheme scheme = (Scheme) checked[0];
        Bank.Account from = (Bank.Account) checked[1];
        double amount = (Double) checked[2];
        int months = number(c.data.optString("months")), days = number(c.data.optString("days"));
        long start = System.currentTimeMillis();
        Deposit d = new Deposit(s.nextDeposit(), me.crn, scheme, from.number, amount,
                rate(c.bank, days(start, months, days)), start, months, days, c.data.optString("renewalOption", "RIP"),
                c.data.optString("intPayAccNo"), c.data.optString("repayAccNo", from.number));
        c.bank.post(from, "Dr", amount, "TERM DEPOSIT " + d.number);
        s.deposits.add(d);
        return deposit(d, me).put("transStatus", true).put("TDNo", d.number).put("refNo", c.bank.nextRef("TDO"));
    }

    /** Scheme, source account and amount of a deposit request, after checking them, its tenure and its accounts. */
    static Object[] checkDeposit(Call c, Bank.Customer me) {
        Scheme scheme = scheme(c.data.optString("schemeCode"));
        Bank.Account from = BankingServices.own(me, c.data.optString("accNo"));
        double amount = depositAmount(scheme, c.data.optString("amount"));
        if (amount > from.balance) {
            throw BankServer.error(BankingServices.NO_FUNDS, "The amount is more than the balance of account "
                    + from.number + ".");
        }
        tenure(scheme, days(System.currentTimeMillis(), number(c.data.optString("months")),
                number(c.data.optString("days"))));
        for (String other : new String[] {c.data.optString("intPayAccNo"), c.data.optString("repayAccNo")}) {
            if (!other.isEmpty()) {
                BankingServices.own(me, other);
            }
        }
        return new Object[] {scheme, from, amount};
    }

    static JSONObject rdParams(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        String[][] params = {{"CRN", me.crn}, {"name", me.name}, {"email", me.email},
                {"account", me.accounts.get(0).number}, {"ts", String.valueOf(System.currentTimeMillis())}};
        JSONArray list = new JSONArray();
        for (String[] p : params) {
            list.put(new JSONObject().put("key", p[0]).put("value", p[1]));
        }
        return new JSONObject().put("reqStatus", true).put("method", "POST").put("requestParam", list);
    }

    /**
     * The recurring deposit page (RD_URL), posted msg = GetRDParams' values joined by "|": the customer's name and
     * account, and controls that open a term deposit and the terms (the bridge is given the page's URL).
     */
    static byte[] rdPage(String body, Bank bank) throws Exception {
        String[] msg = Routes.form(body).get("msg").split("\\|");
        return Routes.page("Open Recurring Deposit", "<p>" + Routes.html(msg[1]) + ", account " + Routes.html(msg[3])
                + "</p><button onclick=\"Android.performOperationBookTD(location.href)\">Open a term deposit</button> "
                + "<button onclick=\"Android.performOperationTnC(location.href)\">Terms and conditions</button>");
    }

    static Scheme scheme(String code) {
        for (Scheme s : SCHEMES) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        throw BankServer.error(BAD_DEPOSIT, "Choose a deposit scheme.");
    }

    static double depositAmount(Scheme scheme, String text) {
        double amount = BankingServices.amount(text);
        if (amount < scheme.minAmount) {
            throw BankServer.error(BAD_DEPOSIT, "The least you can deposit is INR " + BankingServices.money(scheme.minAmount) + ".");
        }
        return amount;
    }

    /** The tenure in days, refused outside the scheme's range. */
    static int tenure(Scheme scheme, int days) {
        if (days < scheme.minDays || days > scheme.maxDays) {
            throw BankServer.error(BAD_DEPOSIT, "2".equals(scheme.catId)
                    ? scheme.name + " runs for exactly 60 months."
                    : "The tenure of " + scheme.name + " must be from " + scheme.minDays + " to " + scheme.maxDays + " days.");
        }
        return days;
    }

    static int number(String text) {
        try {
            return text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw BankServer.error(BAD_DEPOSIT, "The tenure must be whole months and days.");
        }
    }

    static long maturity(long start, int months, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        cal.add(Calendar.MONTH, months);
        cal.add(Calendar.DATE, days);
        return cal.getTimeInMillis();
    }

    static int days(long start, int months, int days) {
        return (int) Math.round((maturity(start, months, days) - start) / (double) DAY);
    }

    /** The yearly rate for a tenure, from MenuServices' published table. */
    static double rate(Bank bank, int days) {
        String[][] table = bank.part(MenuServices.State.class).tdRates;
        int i = 0;
        while (i < RATE_DAYS.length - 1 && days > RATE_DAYS[i]) {
            i++;
        }
        return Double.parseDouble(table[i][1]);
    }

    /** Interest from start to end: compounded quarterly when reinvested, else simple (paid out quarterly). */
    static double interest(Scheme scheme, double principal, double rate, long start, long end) {
        double days = Math.max(0, end - start) / (double) DAY;
        double interest = scheme.reinvests() ? principal * (Math.pow(1 + rate / 400, days / 91.25) - 1)
                : principal * rate * days / 36500;
        return Math.round(interest * 100) / 100.0;
    }

    /** What the deposit is worth at a time: interest added when reinvested, the principal when paid out. */
    static double value(Deposit d, long at) {
        return d.scheme.reinvests() ? d.principal + interest(d.scheme, d.principal, d.rate, d.start, Math.min(at, d.maturity))
                : d.principal;
    }

    static String rateText(double rate) {
        return String.format(Locale.ROOT, "%.2f%%", rate);
    }

    static String renewalLabel(String value) {
        for (String[] r : RENEWALS) {
            if (r[0].equals(value)) {
                return r[1];
            }
        }
        return value;
    }

    // ---- helpers ----

    static State state(Call c) {
        return c.bank.part(State.class);
    }

    static String day(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
