// Part of the bank server stand-in (it replaces the real bank server, which can't be had): accounts, transfers, IMPS, MMID and send-money-by-SMS.
package bankserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banking/AccountOverview ... Banking/ReinstateMMID and SMSEmailPay/*: every answer is read from the Bank
 * and this part's State, and every transfer posts real debits and credits to the Bank's accounts.
 */
public class BankingServices {

    /** Info ids the app's config "info" section knows (message and action). */
    static final String NO_FUNDS = "EBS0001", NO_ACCOUNT = "EBS0002", NO_MMID = "EBS0003", USED_KEY = "EBS0004",
            BAD_AMOUNT = "EBS0005", BAD_IFSC = "EBS0006", NO_BENEFICIARY = "EBS0007", NOT_PENDING = "EBS0008",
            BAD_CODE = "EBS0009", NO_SCHEDULED = "EBS0010", BAD_DATES = "EBS0011", NO_BENEFICIARIES = "EBS0012",
            NO_TRANSACTIONS = "EBS0013";
    static final String BRANCH = "Central Branch", CITY = "Mumbai";
    /** The banks that NEFT, RTGS and IMPS reach, by IFSC (Banking/BankList). */
    static final Map<String, String> BANKS = new LinkedHashMap<String, String>();
    static {
        BANKS.put(Bank.IFSC, Bank.BANK_NAME);
        BANKS.put("CNTS0000202", "Contoso Finance");
        BANKS.put("FBRK0000303", "Fabrikam Bank");
    }
    /** Days an SMS transfer waits for its receiver before it expires and is refunded. */
    static final int SMS_DAYS = 7;

    /** What this part keeps beside the bank. */
    public static class State {
        /** Account number to its MMID, and the accounts whose MMID is cancelled. */
        public final Map<String, String> mmids = new LinkedHashMap<String, String>();
        public final List<String> cancelledMmids = new ArrayList<String>();
        /** Double-debit keys handed out by ValidateTransfer and not yet used, with the CRN they belong to. */
        public final Map<String, String> transferKeys = new HashMap<String, String>();
        public final List<JSONObject> scheduled = new ArrayList<JSONObject>();
        /** One-time transfers, newest first (Banking/GetRecentTransactions). */
        public final List<JSONObject> recent = new ArrayList<JSONObject>();
        public final List<JSONObject> smsTransfers = new ArrayList<JSONObject>();
        public final List<JSONObject> statements = new ArrayList<JSONObject>();
        /** The last IMPS OTP of each CRN. */
        public final Map<String, String> impsOtps = new HashMap<String, String>();
        final Random random = new Random();

        public State(Bank bank) throws JSONException {
            int n = 0;
            for (Bank.Customer c : bank.customers.values()) {
                for (Bank.Account a : c.accounts) {
                    mmids.put(a.number, String.format("9101%03d", ++n));
                }
            }
            Bank.Customer first = bank.customers.values().iterator().next();
            Bank.Beneficiary payee = first.beneficiaries.get(first.beneficiaries.size() - 1);
            scheduled.add(new JSONObject().put("recordID", bank.nextRef("SCH")).put("transID", bank.nextRef("NEFT"))
                    .put("CRN", first.crn).put("fromAccNo", first.accounts.get(0).number)
                    .put("benefAccNo", payee.accountNumber).put("benefName", payee.name).put("ifscCode", payee.ifsc)
                    .put("amount", "5000.00").put("narration", "RENT").put("transferType", "NEFT")
                    .put("transSubType", "FTNEFT").put("benefDetailRecID", payee.id).put("benefProductType", "10")
                    .put("mmid", "").put("reqDate", String.valueOf(System.currentTimeMillis() - 3600000L))
                    .put("excutionDate", String.valueOf(nextNeftWindow())).put("status", "Scheduled"));
        }

        String newKey(String crn) {
            String key = Long.toHexString(random.nextLong()).toUpperCase();
            transferKeys.put(key, crn);
            return key;
        }
    }

    public static void register(Routes r) {
        r.add("Banking/AccountOverview", BankingServices::accountOverview);
        r.add("Banking/AccountDetails", BankingServices::accountDetails);
        r.add("Banking/AccountActivity", BankingServices::accountActivity);
        r.add("Banking/RequestStatement", BankingServices::requestStatement);
        r.add("Banking/BeneficiaryList", BankingServices::beneficiaryList);
        r.add("Banking/AccountTypes", BankingServices::accountTypes);
        r.add("Banking/BankList", BankingServices::bankList);
        r.add("Banking/GetAccountName", BankingServices::accountName);
        r.add("Banking/GetBalance", BankingServices::balance);
        r.add("Banking/GetRecentTransactions", BankingServices::recentTransactions);
        r.add("Banking/ValidateTransfer", BankingServices::validateTransfer);
        r.add("Banking/FundTransfer", BankingServices::fundTransfer);
        r.add("Banking/NEFTRTGSFundTransfer", BankingServices::neftRtgsTransfer);
        r.add("Banking/ScheduleTransaction", BankingServices::scheduleTransaction);
        r.add("Banking/GetScheduledTransactions", BankingServices::scheduledTransactions);
        r.add("Banking/CancelTransaction", BankingServices::cancelTransaction);
        r.add("Banking/IMPSTransfer", BankingServices::impsTransfer);
        r.add("Banking/IMPSGenerateOTP", BankingServices::impsOtp);
        r.add("Banking/MerchantPayment", BankingServices::merchantPayment);
        r.add("Banking/ViewMMID", BankingServices::viewMmid);
        r.add("Banking/GetCancelledMMIDs", BankingServices::cancelledMmids);
        r.add("Banking/CancelMMID", c -> changeMmids(c, true));
        r.add("Banking/ReinstateMMID", c -> changeMmids(c, false));
        r.add("SMSEmailPay/SendMoney", BankingServices::sendMoney);
        r.add("SMSEmailPay/GetShareType", BankingServices::shareType);
        r.add("SMSEmailPay/GetTransactions", BankingServices::smsTransactions);
        r.add("SMSEmailPay/UpdateOTP", BankingServices::updateCode);
        r.add("SMSEmailPay/CancelSendMoney", BankingServices::cancelSendMoney);
        r.activeMenus.addAll(Arrays.asList("ACCOVR", "ACCACT", "STREQ", "SRSTREQ", "FNDTR", "IMPS", "IMPSGOTP",
                "IMPSFT", "IMPSMP", "IMPSMMID", "SMSPAY", "SMSPAYSNDMNY", "SMSPAYUPDATEOTP", "SMSPAYHISTORY",
                "SMSPAYHIW"));
    }

    // ---- accounts ----

    static JSONObject accountOverview(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        JSONArray list = new JSONArray();
        double total = 0;
        for (Bank.Account a : me.accounts) {
            total += a.balance;
            list.put(new JSONObject().put("apac", a.number).put("productType", a.type).put("balance", money(a.balance))
                    .put("accCurr", "INR").put("currency", "INR").put("fullNames", me.name)
                    .put("shortName", me.name.split(" ")[0]).put("accountStatus", "ACTIVE").put("freezeCode", "")
                    .put("branchName", BRANCH).put("branchCode", "0101").put("relationCode", "SOW")
                    .put("primaryFlag", a == me.accounts.get(0)).put("paymentEnabled", true)
                    .put("isImpsEnabled", true).put("MMIDStatus", activeMmid(s, a.number) != null));
        }
        JSONObject ok = new JSONObject().put("status", true).put("innerInfoID", "0");
        return new JSONObject().put("AccountList", list)
                .put("currList", new JSONArray().put(new JSONObject().put("accCurr", "INR").put("balance", money(total))))
                .put("isINR", ok).put("isPayment", ok).put("imps", ok);
    }

    static JSONObject accountDetails(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        Bank.Account a = own(me, c.data.optString("accNo"));
        String mmid = activeMmid(state(c), a.number);
        return new JSONObject().put("apac", a.number).put("CRN", me.crn).put("shortName", me.name)
                .put("productType", a.type).put("currency", "INR").put("IFSCCode", a.ifsc).put("branchName", BRANCH)
                .put("balance", money(a.balance)).put("availBal", money(a.balance)).put("effectiveAvailBal", money(a.balance))
                .put("withdrawableBal", money(a.balance)).put("unclearedBal", money(0)).put("MMID", mmid == null ? "" : mmid)
                .put("MMIDStatus", mmid != null).put("nomineeFlag", "N").put("nomineeName", "")
                .put("modeOfOper", "SINGLE").put("openingDate", String.valueOf(a.txns.isEmpty()
                        ? System.currentTimeMillis() : a.txns.get(0).date.getTime()));
    }

    /** stmtType LT (last ten), LW (last week), LM (last month), or fromDate..toDate (yyyy-MM-dd); newest first. */
    static JSONObject accountActivity(Call c) throws JSONException {
        Bank.Account a = own(customer(c), c.data.optString("accNo"));
        String type = c.data.optString("stmtType");
        long from, to = Long.MAX_VALUE;
        if ("LW".equalsIgnoreCase(type) || "LM".equalsIgnoreCase(type)) {
            from = System.currentTimeMillis() - ("LW".equalsIgnoreCase(type) ? 7L : 30L) * 86400000L;
        } else if (!c.data.optString("fromDate").isEmpty()) {
            from = day(c.data.optString("fromDate"));
            to = day(c.data.optString("toDate")) + 86400000L - 1;
            if (from > to) {
                throw BankServer.error(BAD_DATES, "The from date is after the to date.");
            }
        } else {
            from = 0;
        }
        JSONArray list = new JSONArray();
        for (int i = a.txns.size() - 1; i >= 0 && !("LT".equalsIgnoreCase(type) && list.length() == 10); i--) {
            Bank.Txn t = a.txns.get(i);
            if (t.date.getTime() >= from && t.date.getTime() <= to) {
                list.put(new JSONObject().put("transType", t.drCr.substring(0, 1)).put("refNo", t.ref).put("transDesc", t.narration)
                        .put("transAmt", money("Dr".equals(t.drCr) ? -t.amount : t.amount)).put("transCurr", "INR")
                        .put("accCurr", "INR").put("balance", money(t.balance))
                        .put("dateInMillis", String.valueOf(t.date.getTime()))
                        .put("transDate", String.valueOf(t.date.getTime())));
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_TRANSACTIONS, "There are no transactions in this period.");
        }
        return new JSONObject().put("transactionList", list).put("closingBal", money(a.balance));
    }

    /** dispatchMode E (email) or P (post). */
    static JSONObject requestStatement(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        Bank.Account a = own(me, c.data.optString("accNo"));
        String from = c.data.optString("fromDate"), to = c.data.optString("toDate");
        if (!from.isEmpty() && !to.isEmpty() && day(from) > day(to)) {
            throw BankServer.error(BAD_DATES, "The from date is after the to date.");
        }
        String mode = "P".equalsIgnoreCase(c.data.optString("dispatchMode")) ? "P" : "E";
        String ref = c.bank.nextRef("STM");
        state(c).statements.add(new JSONObject().put("refNo", ref).put("CRN", me.crn).put("accNo", a.number)
                .put("fromDate", from).put("toDate", to).put("dispatchMode", mode));
        return new JSONObject().put("requestStatus", "SUCCESS").put("refNo", ref).put("message", "The statement of "
                + a.number + " will be sent " + ("P".equals(mode) ? "by post to your address." : "to " + me.email + "."));
    }

    static JSONObject balance(Call c) throws JSONException {
        Bank.Account a = own(customer(c), c.data.optString("accNo"));
        return new JSONObject().put("accNo", a.number).put("balance", money(a.balance));
    }

    static JSONObject accountName(Call c) throws JSONException {
        Bank.Account a = c.bank.account(c.data.optString("accNo"));
        if (a == null) {
            throw BankServer.error(NO_ACCOUNT, "There is no account " + c.data.optString("accNo") + " in this bank.");
        }
        return new JSONObject().put("shortName", c.bank.customer(a.crn).name);
    }

    // ---- beneficiaries and lists ----

    /**
     * Each saved payee with the kinds its bank allows: same bank ("Kotak") for a payee of this bank, RTGS, NEFT and
     * IMPS to its account and IFSC (P2A) for another bank, and IMPS to its MMID and mobile (P2P) where its account in
     * this bank has an active MMID; type ALL or one of those.
     */
    static JSONObject beneficiaryList(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        String type = c.data.optString("type", "ALL");
        JSONArray list = new JSONArray();
        for (Bank.Beneficiary b : me.beneficiaries) {
            boolean ours = Bank.IFSC.equals(b.ifsc);
            String mmid = ours ? activeMmid(s, b.accountNumber) : null;
            String mobile = mmid == null ? "" : c.bank.customer(c.bank.account(b.accountNumber).crn).mobile;
            for (String t : !ours ? new String[] {"RTGS", "NEFT", "IMPS"} : mmid == null ? new String[] {"Kotak"}
                    : new String[] {"Kotak", "IMPS"}) {
                if ("ALL".equalsIgnoreCase(type) || t.equalsIgnoreCase(type)) {
                    boolean imps = "IMPS".equals(t);
                    list.put(new JSONObject().put("benefRecID", b.id).put("benefDetailRecID", b.id + "-" + t)
                            .put("transferType", t).put("IMPSType", imps ? (ours ? "P2P" : "P2A") : "")
                            .put("benefShortName", b.name.split(" ")[0]).put("benefFullName", b.name)
                            .put("accNo", b.accountNumber).put("IFSCCode", b.ifsc).put("benefBankName", b.bankName)
                            .put("benefBranchName", BRANCH).put("benefCity", CITY).put("benefProductType", "10")
                            .put("MMID", imps ? mmid : "").put("benMMID", imps ? mmid : "")
                            .put("mobile", imps ? mobile : "").put("benMobile", imps ? mobile : ""));
                }
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_BENEFICIARIES, "You have no beneficiaries for this transfer.");
        }
        return new JSONObject().put("beneficiaryList", list);
    }

    static JSONObject accountTypes(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        String[] names = {"Savings", "Current", "Cash Credit", "Loan"};
        for (int i = 0; i < names.length; i++) {
            list.put(new JSONObject().put("id", String.valueOf(10 + i)).put("accountTypes", names[i]));
        }
        return new JSONObject().put("accountTypes", list);
    }

    static JSONObject bankList(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> b : BANKS.entrySet()) {
            list.put(new JSONObject().put("bankName", b.getValue()).put("ifscCode", b.getKey()));
        }
        return new JSONObject().put("ifscBankList", list);
    }

    /** type ALL, or one of the one-time codes (MMOT, FTTPTOT, FTNEFTOT, FTIMPSP2AOT, FTIMPSP2POT). */
    static JSONObject recentTransactions(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        String type = c.data.optString("type", "ALL");
        JSONArray list = new JSONArray();
        for (JSONObject t : state(c).recent) {
            if (me.crn.equals(t.getString("CRN"))
                    && ("ALL".equalsIgnoreCase(type) || type.equalsIgnoreCase(t.getString("transferType")))) {
                long days = (System.currentTimeMillis() - Long.parseLong(t.getString("excutionDate"))) / 86400000L;
                list.put(new JSONObject(t.toString()).put("daysAgo", String.valueOf(days)));
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_TRANSACTIONS, "There are no recent transfers to repeat.");
        }
        return new JSONObject().put("transList", list);
    }

    // ---- transfers ----

    /**
     * Checks a transfer before its confirmation: the source account, the amount against the balance, and
     * that the payee can be reached (an account of this bank, a known IFSC, or an active MMID with its mobile).
     * Hands out the double-debit key that the transfer itself must bring once.
     */
    static JSONObject validateTransfer(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        Bank.Account from = own(me, c.data.optString("accNo"));
        double amount = amount(c.data.optString("amount"));
        if (amount > from.balance) {
            throw BankServer.error(NO_FUNDS, "The amount is more than the balance of account " + from.number + ".");
        }
        String type = c.data.optString("transferType").toUpperCase(Locale.ROOT);
        String ifsc = c.data.optString("ifscCode");
        JSONObject reply = new JSONObject().put("validateStatus", true).put("NEFTSchedule", false)
                .put("transactionKey", c.bank.nextRef("VAL"));
        if ("FTOFT".equals(type)) {
            own(me, c.data.optString("benefAccNo"));
        } else if ("FTTPTOT".equals(type)) {
            payee(c, c.data.optString("benefAccNo"));
        } else if ("MER".equals(type)) {
            byMmid(c, s, c.data.optString("merMMID"), c.data.optString("merMobile"));
        } else if (type.startsWith("FTNEFT") || type.startsWith("FTRTGS")) {
            String bank = bankOf(ifsc);
            reply.put("benefBankName", bank).put("benefBranchName", BRANCH)
                    .put("NEFTSchedule", type.startsWith("FTNEFT") && !neftWindowOpen(System.currentTimeMillis()));
        } else if ("IMPS".equals(type)) {
            if (!c.data.optString("benMMID").isEmpty()) {
                byMmid(c, s, c.data.optString("benMMID"), c.data.optString("benMobile"));
            } else if (!c.data.optString("benefRecID").isEmpty()) {
                beneficiary(me, c.data.optString("benefRecID"));
            } else {
                bankOf(ifsc);
            }
        }
        return reply.put("doubleDebitValidationKey", s.newKey(me.crn));
    }

    /** FTOFT between own accounts, FTTPT to a saved payee of this bank, FTTPTOT to any account of this bank. */
    static JSONObject fundTransfer(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        String type = c.data.optString("transferType").toUpperCase(Locale.ROOT);
        String to = c.data.optString("benefAccNo");
        if ("FTTPT".equals(type)) {
            Bank.Beneficiary b = beneficiary(me, c.data.optString("benefRecID"));
            if (!Bank.IFSC.equals(b.ifsc)) {
                throw BankServer.error(BAD_IFSC, b.name + " does not bank with " + Bank.BANK_NAME + ".");
            }
            to = b.accountNumber;
        } else if ("FTOFT".equals(type)) {
            own(me, to);
        }
        Bank.Account target = payee(c, to);
        String name = c.bank.customer(target.crn).name;
        String ref = move(c, me, c.data.optString("accNo"), c.data.optString("amount"), target,
                "TRANSFER TO " + name, "TRANSFER FROM " + me.name);
        if ("FTTPTOT".equals(type)) {
            recent(c, me, type, name, target.number, Bank.IFSC, "", "");
        }
        return new JSONObject().put("transStatus", true).put("refNo", ref);
    }

    /** FTNEFT/FTRTGS to a saved payee, FTNEFTOT/FTRTGSOT to an account and IFSC. */
    static JSONObject neftRtgsTransfer(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        String type = c.data.optString("transferType").toUpperCase(Locale.ROOT);
        String[] payee = payeeOf(c, me);
        String mode = type.startsWith("FTRTGS") ? "RTGS" : "NEFT";
        String ref = move(c, me, c.data.optString("accNo"), c.data.optString("amount"), inBank(c, payee[1], payee[2]),
                mode + " TO " + payee[0], mode + " FROM " + me.name);
        if (type.endsWith("OT")) {
            recent(c, me, "FTNEFTOT", payee[0], payee[1], payee[2], "", "");
        }
        return new JSONObject().put("transStatus", true).put("refNo", ref);
    }

    /** A NEFT kept for the next NEFT window: the key is used now, the money moves when it falls due. */
    static JSONObject scheduleTransaction(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        String[] payee = payeeOf(c, me);
        Bank.Account from = own(me, c.data.optString("accNo"));
        double amount = amount(c.data.optString("amount"));
        useKey(s, me, c.data.optString("doubleDebitValidationKey"));
        long due = nextNeftWindow();
        s.scheduled.add(new JSONObject().put("recordID", c.bank.nextRef("SCH")).put("transID", c.bank.nextRef("NEFT"))
                .put("CRN", me.crn).put("fromAccNo", from.number).put("benefAccNo", payee[1]).put("benefName", payee[0])
                .put("ifscCode", payee[2]).put("amount", money(amount)).put("narration", c.data.optString("narration"))
                .put("transferType", "NEFT").put("transSubType", c.data.optString("transferType"))
                .put("benefDetailRecID", c.data.optString("benefDetailRecID"))
                .put("benefProductType", c.data.optString("benefProductType")).put("mmid", "")
                .put("reqDate", String.valueOf(System.currentTimeMillis())).put("excutionDate", String.valueOf(due))
                .put("status", "Scheduled"));
        return new JSONObject().put("requestStatus", true).put("processDate", String.valueOf(due));
    }

    static JSONObject scheduledTransactions(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        JSONArray list = new JSONArray();
        for (JSONObject t : state(c).scheduled) {
            if (me.crn.equals(t.getString("CRN")) && "Scheduled".equals(t.getString("status"))) {
                list.put(t);
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_SCHEDULED, "You have no scheduled transfers.");
        }
        return new JSONObject().put("scheduledTransList", list);
    }

    static JSONObject cancelTransaction(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        for (JSONObject t : state(c).scheduled) {
            if (t.getString("recordID").equals(c.data.optString("recordID")) && me.crn.equals(t.getString("CRN"))
                    && "Scheduled".equals(t.getString("status"))) {
                t.put("status", "Cancelled");
                return new JSONObject().put("requestStatus", true);
            }
        }
        throw BankServer.error(NOT_PENDING, "This transfer is no longer scheduled.");
    }

    /** P2P to an MMID and mobile number, or P2A to an account and IFSC (a saved payee's, or one-time). */
    static JSONObject impsTransfer(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        String mmid = c.data.optString("benMMID"), mobile = c.data.optString("benMobile");
        boolean p2p = !mmid.isEmpty();
        String[] payee;
        Bank.Account target;
        if (p2p) {
            target = byMmid(c, s, mmid, mobile);
            payee = new String[] {c.bank.customer(target.crn).name, target.number, Bank.IFSC};
        } else {
            payee = payeeOf(c, me);
            target = inBank(c, payee[1], payee[2]);
        }
        String narration = c.data.optString("narration");
        String ref = move(c, me, c.data.optString("accNo"), c.data.optString("amount"), target,
                "IMPS TO " + payee[0], "IMPS FROM " + me.name);
        if (c.data.optString("benefRecID").isEmpty()) {
            recent(c, me, p2p ? "FTIMPSP2POT" : "FTIMPSP2AOT", payee[0], p2p ? "" : payee[1], p2p ? "" : payee[2],
                    mmid, mobile);
        }
        return new JSONObject().put("transStatus", true).put("refNo", ref).put("IMPSType", p2p ? "P2P" : "P2A")
                .put("benMMID", mmid).put("benMobile", mobile).put("benefAccNo", p2p ? "" : payee[1])
                .put("ifscCode", p2p ? "" : payee[2]).put("narration", narration)
                .put("amount", money(amount(c.data.optString("amount"))));
    }

    static JSONObject impsOtp(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        String otp = String.format("%06d", s.random.nextInt(1000000));
        s.impsOtps.put(me.crn, otp);
        return new JSONObject().put("OTP", otp);
    }

    /** Pays the merchant that owns the MMID and mobile number. */
    static JSONObject merchantPayment(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        String mmid = c.data.optString("merMMID"), mobile = c.data.optString("merMobile");
        Bank.Account target = byMmid(c, state(c), mmid, mobile);
        String payRef = c.data.optString("refNo");
        String ref = move(c, me, c.data.optString("accNo"), c.data.optString("amount"), target,
                "MERCHANT PAYMENT " + payRef, "MERCHANT PAYMENT FROM " + me.name + " " + payRef);
        return new JSONObject().put("transStatus", true).put("refNo", ref).put("paymentRefNo", payRef)
                .put("merMMID", mmid).put("merMobile", mobile).put("amount", money(amount(c.data.optString("amount"))));
    }

    // ---- MMID ----

    static JSONObject viewMmid(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        JSONArray active = new JSONArray(), cancelled = new JSONArray();
        for (Bank.Account a : me.accounts) {
            JSONObject row = new JSONObject().put("MMID", s.mmids.get(a.number)).put("accNo", a.number)
                    .put("productType", a.type);
            if (s.cancelledMmids.contains(a.number)) {
                cancelled.put(row);
            } else {
                active.put(row.put("IFSCCode", a.ifsc));
            }
        }
        return new JSONObject().put("MMIDList", active).put("cancelledMMIDList", cancelled);
    }

    static JSONObject cancelledMmids(Call c) throws JSONException {
        return new JSONObject().put("CancelledMMIDList", viewMmid(c).getJSONArray("cancelledMMIDList"));
    }

    /** apacList holds the account numbers whose MMID is cancelled, or reinstated. */
    static JSONObject changeMmids(Call c, boolean cancel) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        JSONArray accounts = c.data.optJSONArray("apacList");
        List<String> done = new ArrayList<String>();
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            String number = own(me, accounts.getString(i)).number;
            if (cancel != s.cancelledMmids.contains(number)) {
                if (cancel) {
                    s.cancelledMmids.add(number);
                } else {
                    s.cancelledMmids.remove(number);
                }
                done.add(s.mmids.get(number));
            }
        }
        if (done.isEmpty()) {
            throw BankServer.error(NO_MMID, "No MMID was " + (cancel ? "cancelled." : "reinstated."));
        }
        return new JSONObject().put("requestStatus", true)
                .put("message", "MMID " + String.join(", ", done) + (cancel ? " cancelled." : " reinstated."));
    }

    // ---- send money by SMS ----

    /** Debits the sender now; the receiver claims it with the 6-digit code (OTP) before it expires. */
    static JSONObject sendMoney(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        State s = state(c);
        String code = code(c.data.optString("OTP"));
        String mobile = c.data.optString("benefMobileNO").replaceAll("\\D", "");
        Bank.Account from = own(me, c.data.optString("fromAccNo"));
        double amount = amount(c.data.optString("amount"));
        useKey(s, me, c.data.optString("doubleDebitValidationKey"));
        if (amount > from.balance) {
            throw BankServer.error(NO_FUNDS, "The amount is more than the balance of account " + from.number + ".");
        }
        String ref = c.bank.post(from, "Dr", amount, "SMS PAY TO " + mobile).ref;
        long now = System.currentTimeMillis();
        JSONObject t = new JSONObject().put("refNo", ref).put("recordID", c.bank.nextRef("SMS")).put("CRN", me.crn)
                .put("fromAccNo", from.number).put("amount", money(amount)).put("benefName", c.data.optString("benefName"))
                .put("benefMobileNo", mobile).put("benefEmailID", c.data.optString("benefEmail"))
                .put("narration", c.data.optString("narration")).put("code", code).put("status", "Pending")
                .put("requestDate", String.valueOf(now)).put("TransDate", String.valueOf(now))
                .put("expiryDate", String.valueOf(now + SMS_DAYS * 86400000L)).put("claimDate", "")
                .put("cancelDate", "").put("failReason", "").put("chennel", "");
        s.smsTransfers.add(t);
        recent(c, me, "MMOT", t.getString("benefName"), "", "", "", mobile);
        return new JSONObject().put("refNo", ref).put("url", claimUrl(t));
    }

    /** Records how the sender shared the claim link (reqType or type: SMS, EMAIL, WHATSAPP ...). */
    static JSONObject shareType(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        JSONObject t = smsTransfer(c, me, c.data.optString("refNo"), null);
        t.put("chennel", c.data.optString("type", c.data.optString("reqType")));
        return new JSONObject().put("svcReqStatus", true);
    }

    /** type UPDATE or CANCEL lists the pending transfers, ALL every one. */
    static JSONObject smsTransactions(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        String type = c.data.optString("type", "ALL");
        JSONArray list = new JSONArray();
        for (JSONObject t : state(c).smsTransfers) {
            if (me.crn.equals(t.getString("CRN"))) {
                expire(c, t);
                if ("ALL".equalsIgnoreCase(type) || "Pending".equals(t.getString("status"))) {
                    long left = (Long.parseLong(t.getString("expiryDate")) - System.currentTimeMillis() + 86399999L)
                            / 86400000L;
                    JSONObject row = new JSONObject(t.toString()).put("daysToExpire", String.valueOf(Math.max(0, left)));
                    row.remove("code");
                    list.put(row);
                }
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_TRANSACTIONS, "There are no send-money transfers.");
        }
        return new JSONObject().put("tranList", list);
    }

    /** Gives a pending transfer a new claim code and sends its link again. */
    static JSONObject updateCode(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        JSONObject t = smsTransfer(c, me, c.data.optString("refNo"), c.data.optString("recordID"));
        pending(c, t);
        t.put("code", code(c.data.optString("OTP")));
        return new JSONObject().put("refNo", t.getString("refNo")).put("url", claimUrl(t));
    }

    /** Cancels a pending transfer and gives the money back to its account. */
    static JSONObject cancelSendMoney(Call c) throws JSONException {
        Bank.Customer me = customer(c);
        JSONObject t = smsTransfer(c, me, c.data.optString("refNo"), c.data.optString("recordID"));
        pending(c, t);
        String ref = c.bank.post(c.bank.account(t.getString("fromAccNo")), "Cr",
                Double.parseDouble(t.getString("amount")), "SMS PAY CANCELLED " + t.getString("refNo")).ref;
        t.put("status", "Cancelled").put("cancelDate", String.valueOf(System.currentTimeMillis()))
                .put("failReason", c.data.optString("reason"));
        return new JSONObject().put("refNo", ref);
    }

    // ---- helpers ----

    static State state(Call c) {
        State s = c.bank.part(State.class);
        runDue(c.bank, s);
        return s;
    }

    /** The logged-in customer, else the one the request's CRN names. */
    static Bank.Customer customer(Call c) {
        String crn = c.session.crn != null ? c.session.crn : c.data.optString("CRN");
        Bank.Customer me = c.bank.customer(crn);
        if (me == null) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + crn + " is not known to the bank.");
        }
        return me;
    }

    static Bank.Account own(Bank.Customer me, String number) {
        for (Bank.Account a : me.accounts) {
            if (a.number.equals(number)) {
                return a;
            }
        }
        throw BankServer.error(NO_ACCOUNT, "Account " + number + " is not one of your accounts.");
    }

    /** An account of this bank. */
    static Bank.Account payee(Call c, String number) {
        Bank.Account a = c.bank.account(number);
        if (a == null) {
            throw BankServer.error(NO_ACCOUNT, "There is no account " + number + " in this bank.");
        }
        return a;
    }

    /** The account of this bank that an IFSC and number reach, or null when it is another bank's. */
    static Bank.Account inBank(Call c, String number, String ifsc) {
        bankOf(ifsc);
        return Bank.IFSC.equalsIgnoreCase(ifsc) ? payee(c, number) : null;
    }

    static String bankOf(String ifsc) {
        String bank = BANKS.get(ifsc.toUpperCase(Locale.ROOT));
        if (bank == null) {
            throw BankServer.error(BAD_IFSC, "IFSC " + ifsc + " is not a known branch.");
        }
        return bank;
    }

    static Bank.Beneficiary beneficiary(Bank.Customer me, String id) {
        for (Bank.Beneficiary b : me.beneficiaries) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        throw BankServer.error(NO_BENEFICIARY, "There is no such beneficiary.");
    }

    /** Name, account number and IFSC of the payee: the saved beneficiary benefRecID, or the one-time fields. */
    static String[] payeeOf(Call c, Bank.Customer me) {
        if (!c.data.optString("benefRecID").isEmpty()) {
            Bank.Beneficiary b = beneficiary(me, c.data.optString("benefRecID"));
            return new String[] {b.name, b.accountNumber, b.ifsc};
        }
        String name = c.data.optString("benefFullName", c.data.optString("benefName"));
        return new String[] {name.isEmpty() ? c.data.optString("benefAccNo") : name, c.data.optString("benefAccNo"),
                c.data.optString("ifscCode").toUpperCase(Locale.ROOT)};
    }

    /** The account an active MMID belongs to, when the mobile number is its holder's. */
    static Bank.Account byMmid(Call c, State s, String mmid, String mobile) {
        for (Map.Entry<String, String> e : s.mmids.entrySet()) {
            Bank.Account a = c.bank.account(e.getKey());
            if (e.getValue().equals(mmid) && !s.cancelledMmids.contains(e.getKey())
                    && c.bank.customer(a.crn).mobile.equals(mobile.replaceAll("\\D", ""))) {
                return a;
            }
        }
        throw BankServer.error(NO_MMID, "MMID " + mmid + " and mobile number " + mobile + " do not match an account.");
    }

    static String activeMmid(State s, String number) {
        return s.cancelledMmids.contains(number) ? null : s.mmids.get(number);
    }

    /** Uses up the double-debit key of this customer's validated transfer; a key used or never given is refused. */
    static void useKey(State s, Bank.Customer me, String key) {
        if (!me.crn.equals(s.transferKeys.remove(key))) {
            throw BankServer.error(USED_KEY, "This transfer was already submitted, or was not validated.");
        }
    }

    /** Debits the source (refused above its balance) and credits the target when it is in this bank. */
    static String move(Call c, Bank.Customer me, String fromNumber, String amountText, Bank.Account target,
            String debitText, String creditText) {
        Bank.Account from = own(me, fromNumber);
        double amount = amount(amountText);
        if (amount > from.balance) {
            throw BankServer.error(NO_FUNDS, "The amount is more than the balance of account " + from.number + ".");
        }
        useKey(state(c), me, c.data.optString("doubleDebitValidationKey"));
        Bank.Txn debit = c.bank.post(from, "Dr", amount, debitText);
        if (target != null) {
            c.bank.post(target, "Cr", amount, creditText);
        }
        return debit.ref;
    }

    static void recent(Call c, Bank.Customer me, String type, String name, String account, String ifsc, String mmid,
            String mobile) throws JSONException {
        state(c).recent.add(0, new JSONObject().put("CRN", me.crn).put("transferType", type).put("benefName", name)
                .put("benefNickName", name).put("benefAccNo", account).put("ifscCode", ifsc).put("mmid", mmid)
                .put("benefMobileNum", mobile).put("fromAccNo", c.data.optString("accNo", c.data.optString("fromAccNo")))
                .put("amount", money(amount(c.data.optString("amount")))).put("narration", c.data.optString("narration"))
                .put("senderName", me.name).put("senderMobileNum", me.mobile).put("status", "Success")
                .put("benefProductType", c.data.optString("benefProductType")).put("benefProductTypeID", "")
                .put("benefRecID", "").put("benefDetailRecID", "")
                .put("excutionDate", String.valueOf(System.currentTimeMillis())));
    }

    static JSONObject smsTransfer(Call c, Bank.Customer me, String refNo, String recordId) throws JSONException {
        for (JSONObject t : state(c).smsTransfers) {
            if (me.crn.equals(t.getString("CRN")) && (t.getString("refNo").equals(refNo)
                    || recordId != null && t.getString("recordID").equals(recordId))) {
                return t;
            }
        }
        throw BankServer.error(NOT_PENDING, "There is no such send-money transfer.");
    }

    static void pending(Call c, JSONObject t) throws JSONException {
        expire(c, t);
        if (!"Pending".equals(t.getString("status"))) {
            throw BankServer.error(NOT_PENDING, "This transfer is " + t.getString("status").toLowerCase() + ".");
        }
    }

    /** A pending transfer past its expiry is refunded to its account. */
    static void expire(Call c, JSONObject t) throws JSONException {
        if ("Pending".equals(t.getString("status"))
                && Long.parseLong(t.getString("expiryDate")) < System.currentTimeMillis()) {
            c.bank.post(c.bank.account(t.getString("fromAccNo")), "Cr", Double.parseDouble(t.getString("amount")),
                    "SMS PAY EXPIRED " + t.getString("refNo"));
            t.put("status", "Expired");
        }
    }

    /** Scheduled NEFTs that have fallen due go out now, or fail when the balance is short. */
    static void runDue(Bank bank, State s) {
        try {
            for (JSONObject t : s.scheduled) {
                if ("Scheduled".equals(t.getString("status"))
                        && Long.parseLong(t.getString("excutionDate")) <= System.currentTimeMillis()) {
                    Bank.Account from = bank.account(t.getString("fromAccNo"));
                    double amount = Double.parseDouble(t.getString("amount"));
                    if (amount > from.balance) {
                        t.put("status", "Failed");
                        continue;
                    }
                    bank.post(from, "Dr", amount, "NEFT TO " + t.getString("benefName"));
                    Bank.Account target = Bank.IFSC.equalsIgnoreCase(t.getString("ifscCode"))
                            ? bank.account(t.getString("benefAccNo")) : null;
                    if (target != null) {
                        bank.post(target, "Cr", amount, "NEFT FROM " + bank.customer(from.crn).name);
                    }
                    t.put("status", "Executed");
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** NEFT runs 08:00 to 19:00 on weekdays and Saturdays. */
    static boolean neftWindowOpen(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && hour >= 8 && hour < 19;
    }

    /** The start of the next NEFT window after now. */
    static long nextNeftWindow() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        do {
            cal.add(Calendar.HOUR_OF_DAY, 1);
        } while (!neftWindowOpen(cal.getTimeInMillis()) || cal.get(Calendar.HOUR_OF_DAY) != 8);
        return cal.getTimeInMillis();
    }

    static double amount(String text) {
        try {
            double amount = Double.parseDouble(text.replace(",", "").replaceAll("^[A-Za-z ]+", "").trim());
            if (amount > 0) {
                return Math.round(amount * 100) / 100.0;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw BankServer.error(BAD_AMOUNT, "Enter an amount above zero.");
    }

    static String code(String code) {
        if (!code.matches("\\d{6}")) {
            throw BankServer.error(BAD_CODE, "The code must have 6 digits.");
        }
        return code;
    }

    static String claimUrl(JSONObject t) throws JSONException {
        return "https://pay.example.com/claim/" + t.getString("refNo");
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** yyyy-MM-dd (or dd/MM/yyyy) to the start of that day. */
    static long day(String text) {
        String[] p = text.trim().split("[-/]");
        Calendar cal = Calendar.getInstance();
        cal.clear();
        try {
            if (p[0].length() == 4) {
                cal.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
            } else {
                cal.set(Integer.parseInt(p[2]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[0]));
            }
        } catch (RuntimeException e) {
            throw BankServer.error(BAD_DATES, "The date " + text + " is not a date.");
        }
        return cal.getTimeInMillis();
    }
}
