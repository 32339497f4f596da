// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the mutual fund services.
package bankserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Investments/* and MFSearch/*: fund houses, schemes with a NAV for every business day, the customers'
 * investment accounts with their folios, and their purchase, SIP, standing instruction and redemption
 * requests. A purchase debits the bank account and adds units at today's NAV; a redemption takes the units
 * off and credits the proceeds; a request for a later date stays pending until it is cancelled.
 */
public class InvestmentServices {

    /** Info ids: not your account, under the minimum, more units than held, nothing held, nothing pending, no such scheme. */
    static final String NOT_YOURS = "EIV0001", BELOW_MIN = "EIV0002", TOO_MANY_UNITS = "EIV0003", NO_HOLDINGS = "EIV0004",
            NO_PENDING = "EIV0005", NO_SCHEME = "EIV0006";
    static final String CUTOFF = "15:00", PENDING = "Pending", PROCESSED = "Processed", CANCELLED = "Cancelled";
    static final long DAY = 86400000L;

    public static class Scheme {
        public final String id, name, fundId, categoryId, option, suitability;
        public final List<String> dividendTypes = new ArrayList<String>();
        /** NAV today; minimum first purchase, further purchase, SIP instalment; whether SIPs and SIs are taken. */
        public final double baseNav, minAmount, minAdditional, minSip;
        public final boolean sip;

        Scheme(String id, String name, String fundId, String categoryId, String option, double baseNav, double minAmount,
                double minSip, boolean sip, String suitability, String... dividendTypes) {
            this.id = id;
            this.name = name;
            this.fundId = fundId;
            this.categoryId = categoryId;
            this.option = option;
            this.baseNav = baseNav;
            this.minAmount = minAmount;
            this.minAdditional = 1000;
            this.minSip = minSip;
            this.sip = sip;
            this.suitability = suitability;
            Collections.addAll(this.dividendTypes, dividendTypes);
        }

        /** The NAV `daysAgo` days before today: a steady rise with a weekly swing, the same on every call. */
        public double nav(int daysAgo) {
            double phase = id.hashCode() % 7;
            return round(baseNav * Math.exp(-0.0004 * daysAgo) * (1 + 0.012 * (Math.sin(daysAgo / 3.0 + phase) - Math.sin(phase))), 4);
        }
    }

    /** The units of one scheme in one folio of an investment account. */
    public static class Holding {
        public final String invAccNo, folioNo, schemeId;
        public double units, invested, dividend, realized;

        Holding(String invAccNo, String folioNo, String schemeId) {
            this.invAccNo = invAccNo;
            this.folioNo = folioNo;
            this.schemeId = schemeId;
        }
    }

    /** A purchase, SIP, standing instruction or redemption, pending or done. */
    public static class Request {
        public final String ref, invAccNo, schemeId, type, bankAccNo, frequency;
        public String folioNo, status;
        public double amount, units, nav;
        public long requestDate, startDate, endDate;

        Request(String ref, String invAccNo, String schemeId, String folioNo, String type, String bankAccNo, String frequency) {
            this.ref = ref;
            this.invAccNo = invAccNo;
            this.schemeId = schemeId;
            this.folioNo = folioNo;
            this.type = type;
            this.bankAccNo = bankAccNo;
            this.frequency = frequency;
            this.requestDate = System.currentTimeMillis();
        }
    }

    /** The investment side of the bank, kept beside a Bank (Bank.part) and seeded with it. */
    public static class Investments {
        public final Map<String, String> categories = new LinkedHashMap<String, String>();
        /** Fund id to name; the first is the bank's own fund house. */
        public final Map<String, String> funds = new LinkedHashMap<String, String>();
        public final Map<String, Scheme> schemes = new LinkedHashMap<String, Scheme>();
        /** Investment account number to {CRN, type, risk profile}. */
        public final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
        public final List<Holding> holdings = new ArrayList<Holding>();
        public final List<Request> requests = new ArrayList<Request>();
        /** Market holidays at the start of their day. */
        public final List<Long> holidays = new ArrayList<Long>();
        private final Bank bank;
        private int folioSeq = 100;

        public Investments(Bank bank) {
            this.bank = bank;
            categories.put("EQ", "Equity");
            categories.put("DT", "Debt");
            categories.put("HY", "Hybrid");
            funds.put("F1", "Northwind Mutual Fund");
            funds.put("F2", "Contoso Asset Management");
            funds.put("F3", "Fabrikam Mutual Fund");
            String growth = "Long-term capital growth; moderately high risk", income = "Regular income; low to moderate risk";
            add(new Scheme("S101", "Northwind Bluechip Fund - Growth", "F1", "EQ", "Growth", 52.40, 5000, 1000, true, growth, "Growth"));
            add(new Scheme("S102", "Northwind Bluechip Fund - Dividend", "F1", "EQ", "Dividend", 21.75, 5000, 1000, true, growth,
                    "Dividend Payout", "Dividend Reinvestment"));
            add(new Scheme("S103", "Northwind Short Term Debt Fund - Growth", "F1", "DT", "Growth", 31.10, 5000, 1000, true, income, "Growth"));
            add(new Scheme("S201", "Contoso Equity Opportunities Fund - Growth", "F2", "EQ", "Growth", 118.65, 5000, 500, true, growth, "Growth"));
            add(new Scheme("S202", "Contoso Balanced Advantage Fund - Growth", "F2", "HY", "Growth", 27.90, 5000, 1000, true, growth, "Growth"));
            add(new Scheme("S301", "Fabrikam Liquid Fund - Growth", "F3", "DT", "Growth", 2450.80, 10000, 0, false, income, "Growth"));
            Calendar day = today();
            for (int n : new int[] {12, 26}) {
                Calendar h = (Calendar) day.clone();
                h.add(Calendar.DATE, n);
                holidays.add(h.getTimeInMillis());
            }

            Bank.Customer[] cs = bank.customers.values().toArray(new Bank.Customer[0]);
            accounts.put("MF100123", new String[] {cs[0].crn, "Individual", "Moderate"});
            accounts.put("MF100124", new String[] {cs[0].crn, "Individual", "Conservative"});
            accounts.put("MF200987", new String[] {cs[1].crn, "Individual", "Aggressive"});
            seed("MF100123", "1234567/01", "S101", 240, 11000, 0, cs[0].accounts.get(0).number, 60);
            seed("MF100123", "7654321/11", "S201", 85, 9000, 0, cs[0].accounts.get(0).number, 45);
            seed("MF100124", "1234567/02", "S103", 650, 19000, 400, cs[0].accounts.get(1).number, 90);
            seed("MF200987", "5566778/01", "S202", 700, 18500, 0, cs[1].accounts.get(0).number, 75);
            Request sip = new Request(bank.nextRef("MFR"), "MF100123", "S101", "1234567/01", "SIP", cs[0].accounts.get(0).number, "Monthly");
            sip.status = PENDING;
            sip.amount = 2000;
            sip.requestDate -= 2 * DAY;
            sip.startDate = day.getTimeInMillis() + 5 * DAY;
            sip.endDate = sip.startDate + 330 * DAY;
            requests.add(sip);
        }

        private void add(Scheme s) {
            schemes.put(s.id, s);
        }

        /** A holding bought `daysAgo` days ago, with its purchase on record. */
        private void seed(String invAcc, String folio, String schemeId, double units, double invested, double dividend,
                String bankAcc, int daysAgo) {
            Holding h = new Holding(invAcc, folio, schemeId);
            h.units = units;
            h.invested = invested;
            h.dividend = dividend;
            holdings.add(h);
            Request r = new Request(bank.nextRef("MFR"), invAcc, schemeId, folio, "PURCHASE", bankAcc, "-");
            r.status = PROCESSED;
            r.amount = invested;
            r.units = units;
            r.nav = round(invested / units, 4);
            r.requestDate = today().getTimeInMillis() - daysAgo * DAY + 11 * 3600000L;
            r.startDate = r.requestDate;
            requests.add(r);
        }

        Scheme scheme(String id) {
            Scheme s = schemes.get(id);
            if (s == null) {
                throw BankServer.error(NO_SCHEME, "There is no scheme " + id + ".");
            }
            return s;
        }

        Holding holding(String invAcc, String folio, String schemeId) {
            for (Holding h : holdings) {
                if (h.invAccNo.equals(invAcc) && h.folioNo.equals(folio) && h.schemeId.equals(schemeId)) {
                    return h;
                }
            }
            return null;
        }

        List<Holding> holdings(String invAcc) {
            List<Holding> out = new ArrayList<Holding>();
            for (Holding h : holdings) {
                if (h.invAccNo.equals(invAcc) && h.units > 0) {
                    out.add(h);
                }
            }
            return out;
        }

        /** Units of the holding that a pending redemption has not already claimed. */
        double redeemable(Holding h) {
            double units = h.units;
            for (Request r : requests) {
                if (PENDING.equals(r.status) && "REDEMPTION".equals(r.type) && r.invAccNo.equals(h.invAccNo)
                        && r.schemeId.equals(h.schemeId) && h.folioNo.equals(r.folioNo)) {
                    units -= r.units;
                }
            }
            return Math.max(0, round(units, 4));
        }

        /** A new folio number in the account's fund house. */
        String newFolio() {
            return String.format("%07d/01", 8800000 + ++folioSeq);
        }

        /** The day itself, or the next day that is neither a weekend nor a holiday. */
        Calendar businessDay(Calendar from) {
            Calendar day = (Calendar) from.clone();
            while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                    || holidays.contains(day.getTimeInMillis())) {
                day.add(Calendar.DATE, 1);
            }
            return day;
        }
    }

    public static void register(Routes r) {
        r.add("Investments/MFAccountDetails", InvestmentServices::accountDetails);
        r.add("Investments/MFAccountHoldings", InvestmentServices::accountHoldings);
        r.add("Investments/PurchaseInvAccountList", c -> accountList(c, false));
        r.add("Investments/RedemptionAccountList", c -> accountList(c, true));
        r.add("Investments/CancelInvAccountList", c -> accountList(c, false));
        r.add("Investments/ValidateInvAccNo", InvestmentServices::validateInvAccNo);
        r.add("Investments/PurchaseBankAccountList", InvestmentServices::bankAccounts);
        r.add("Investments/PurchaseFundList", InvestmentServices::purchaseFunds);
        r.add("Investments/PurchaseSchemeList", InvestmentServices::purchaseSchemes);
        r.add("Investments/PurchaseFolioList", InvestmentServices::purchaseFolios);
        r.add("Investments/PurchaseFrequency", InvestmentServices::frequencies);
        r.add("Investments/GetMFHolidayList", InvestmentServices::holidays);
        r.add("Investments/GetNumberOfSIPs", InvestmentServices::numberOfSips);
        r.add("Investments/MFValidatePurchase", c -> purchase(c, false));
        r.add("Investments/DoPurchase", c -> purchase(c, true));
        r.add("Investments/RedemptionSchemeList", InvestmentServices::redemptionSchemes);
        r.add("Investments/RedemptionMinValues", InvestmentServices::redemptionMinValues);
        r.add("Investments/ValidateRedemptionRequest", c -> redemption(c, false));
        r.add("Investments/DoRedemption", c -> redemption(c, true));
        r.add("Investments/CancelSchemeList", InvestmentServices::cancelSchemes);
        r.add("Investments/CancelRequest", InvestmentServices::cancelRequest);
        r.add("Investments/GetSchemeList", InvestmentServices::enquirySchemes);
        r.add("Investments/GetFilteredTransactions", InvestmentServices::transactions);
        r.add("MFSearch/MFGetFundCategory", InvestmentServices::fundCategories);
        r.add("MFSearch/MFGetFunds", InvestmentServices::funds);
        r.add("MFSearch/MFGetSchemes", InvestmentServices::schemes);
        r.add("MFSearch/MFGetSchemeDetails", InvestmentServices::schemeDetails);
        Collections.addAll(r.activeMenus, "IV", "IVMYINV", "IVMYSCHEMES", "IVPURREQ", "IVREDREQ", "IVLSTNAV", "IVCANREQ",
                "IVMFTRNENQ");
    }

    // ---------------------------------------------------------------- my investments

    static JSONObject accountDetails(Call c) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        Investments inv = c.bank.part(Investments.class);
        JSONArray list = new JSONArray();
        double[] total = new double[5];
        for (String acc : myAccounts(c)) {
            double invested = 0, value = 0, dividend = 0, realized = 0;
            for (Holding h : inv.holdings) {
                if (h.invAccNo.equals(acc)) {
                    invested += h.invested;
                    value += h.units * inv.scheme(h.schemeId).nav(0);
                    dividend += h.dividend;
                    realized += h.realized;
                }
            }
            double[] row = {invested, value, dividend, realized, value - invested};
            for (int i = 0; i < 5; i++) {
                total[i] += row[i];
            }
            String[] a = inv.accounts.get(acc);
            list.put(new JSONObject().put("invAccNo", acc).put("invAmount", money(invested)).put("currentValue", money(value))
                    .put("dividendAmt", money(dividend)).put("realizedGain", money(realized))
                    .put("unrealizedGain", money(value - invested)).put("IRR", percent(value - invested, invested))
                    .put("accReadiness", "Active").put("sortName", me.name).put("secondoryHolder", "-")
                    .put("modeOfOpration", "Single").put("riskProfile", a[2]).put("email", me.email).put("address", "-")
                    .put("dateOfOpen", "-").put("POA", "No").put("mandate", "Yes"));
        }
        return new JSONObject().put("MFAccountDetailList", list).put("totalInvAmount", money(total[0]))
                .put("totalCurrValue", money(total[1])).put("totalDividend", money(total[2]))
                .put("totalRealizedGL", money(total[3])).put("totalUnrealizedGL", money(total[4]));
    }

    static JSONObject accountHoldings(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        Map<String, JSONObject> bySchemes = new LinkedHashMap<String, JSONObject>();
        double accountValue = 0;
        for (Holding h : inv.holdings(acc)) {
            accountValue += h.units * inv.scheme(h.schemeId).nav(0);
        }
        for (Holding h : inv.holdings(acc)) {
            Scheme s = inv.scheme(h.schemeId);
            JSONObject folio = figures(inv, h, s, accountValue).put("folioNo", h.folioNo).put("currValue",
                    money(h.units * s.nav(0))).put("isQuickPurchaseEnable", true);
            JSONObject row = bySchemes.get(s.id);
            if (row == null) {
                row = new JSONObject().put("schemeID", s.id).put("schemeName", s.name).put("fundID", s.fundId)
                        .put("fundCategoryID", s.categoryId).put("invAccNo", acc).put("folioList", new JSONArray());
                bySchemes.put(s.id, row);
            }
            row.getJSONArray("folioList").put(folio);
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : bySchemes.values()) {
            // the scheme's figures are those of its folios together
            Holding sum = new Holding(acc, "", row.getString("schemeID"));
            double free = 0;
            for (Holding h : inv.holdings(acc)) {
                if (h.schemeId.equals(sum.schemeId)) {
                    sum.units += h.units;
                    sum.invested += h.invested;
                    sum.dividend += h.dividend;
                    sum.realized += h.realized;
                    free += inv.redeemable(h);
                }
            }
            JSONObject f = figures(inv, sum, inv.scheme(sum.schemeId), accountValue).put("redeemableUnits", units(free));
            for (java.util.Iterator<String> keys = f.keys(); keys.hasNext(); ) {
                String key = keys.next();
                row.put(key, f.get(key));
            }
            row.put("totalValue", money(sum.units * inv.scheme(sum.schemeId).nav(0)));
            list.put(row);
        }
        return new JSONObject().put("MFHoldings", list);
    }

    private static JSONObject figures(Investments inv, Holding h, Scheme s, double accountValue) throws JSONException {
        double value = h.units * s.nav(0);
        return new JSONObject().put("totalUnits", units(h.units)).put("amountInvested", money(h.invested))
                .put("NAV", nav(s.nav(0))).put("avgNAV", nav(h.units > 0 ? h.invested / h.units : 0))
                .put("dividend", money(h.dividend)).put("realizedGL", money(h.realized))
                .put("unrealizedGL", money(value - h.invested)).put("redeemableUnits", units(inv.redeemable(h)))
                .put("holdingPercent", percent(value, accountValue)).put("IIR", percent(value - h.invested, h.invested))
                .put("schemeOption", s.option);
    }

    // ---------------------------------------------------------------- accounts

    /** PurchaseInvAccountList, CancelInvAccountList and (only accounts holding units) RedemptionAccountList. */
    static JSONObject accountList(Call c, boolean holdingOnly) throws JSONException {
        Investments inv = c.bank.part(Investments.class);
        JSONArray list = new JSONArray();
        for (String acc : myAccounts(c)) {
            if (!holdingOnly || !inv.holdings(acc).isEmpty()) {
                String[] a = inv.accounts.get(acc);
                list.put(new JSONObject().put("invAccNo", acc).put("invAccType", a[1]).put("riskProfile", a[2]));
            }
        }
        return new JSONObject().put("accountList", list);
    }

    static JSONObject validateInvAccNo(Call c) throws JSONException {
        String[] a = c.bank.part(Investments.class).accounts.get(c.data.optString("invAccNo"));
        boolean mine = a != null && a[0].equals(BankingServices.customer(c).crn);
        return new JSONObject().put("validateStatus", mine).put("isEuinEnabled", mine);
    }

    static JSONObject bankAccounts(Call c) throws JSONException {
        myAccount(c);
        JSONArray list = new JSONArray();
        for (Bank.Account a : BankingServices.customer(c).accounts) {
            list.put(new JSONObject().put("bankAccNo", a.number)
                    .put("productType", a.type.charAt(0) + a.type.substring(1).toLowerCase(Locale.ROOT) + " Account")
                    .put("balance", money(a.balance)));
        }
        return new JSONObject().put("accountList", list);
    }

    // ---------------------------------------------------------------- funds and schemes

    static JSONObject fundCategories(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : c.bank.part(Investments.class).categories.entrySet()) {
            list.put(new JSONObject().put("fundCategoryID", e.getKey()).put("fundCategoryName", e.getValue()));
        }
        return new JSONObject().put("fundCategoryList", list);
    }

    static JSONObject funds(Call c) throws JSONException {
        return new JSONObject().put("fundList", fundList(c, null, null));
    }

    /** Funds with a scheme in the category, narrowed to those the account holds ("Existing") or the bank's own house. */
    static JSONObject purchaseFunds(Call c) throws JSONException {
        String acc = myAccount(c);
        return new JSONObject().put("purchaseFundList", fundList(c, acc, c.data.optString("type", "Other")));
    }

    private static JSONArray fundList(Call c, String acc, String filter) throws JSONException {
        Investments inv = c.bank.part(Investments.class);
        String category = c.data.optString("fundCategoryID");
        Set<String> ids = new LinkedHashSet<String>();
        for (Scheme s : inv.schemes.values()) {
            if (s.categoryId.equals(category) && offered(inv, s, acc, filter)) {
                ids.add(s.fundId);
            }
        }
        JSONArray list = new JSONArray();
        for (String id : ids) {
            list.put(new JSONObject().put("fundID", id).put("fundName", inv.funds.get(id)));
        }
        return list;
    }

    private static boolean offered(Investments inv, Scheme s, String acc, String filter) {
        if (filter == null || "Other".equalsIgnoreCase(filter) || filter.isEmpty()) {
            return true;
        }
        if ("Existing".equalsIgnoreCase(filter)) {
            for (Holding h : inv.holdings(acc)) {
                if (inv.scheme(h.schemeId).fundId.equals(s.fundId)) {
                    return true;
                }
            }
            return false;
        }
        return s.fundId.equals(inv.funds.keySet().iterator().next());
    }

    static JSONObject schemes(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (Scheme s : schemesOf(c, null)) {
            list.put(new JSONObject().put("schemeID", s.id).put("schemeName", s.name));
        }
        return new JSONObject().put("schemesList", list);
    }

    static JSONObject purchaseSchemes(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        String type = c.data.optString("transactionType", "P");
        JSONArray list = new JSONArray();
        for (Scheme s : schemesOf(c, acc)) {
            if ("P".equalsIgnoreCase(type) || s.sip) {
                list.put(new JSONObject().put("schemeID", s.id).put("schemeName", s.name).put("schemeOption", s.option)
                        .put("suitablity", s.suitability).put("dividendType", new JSONArray(s.dividendTypes)));
            }
        }
        return new JSONObject().put("schemesList", list);
    }

    private static List<Scheme> schemesOf(Call c, String acc) {
        Investments inv = c.bank.part(Investments.class);
        List<Scheme> out = new ArrayList<Scheme>();
        for (Scheme s : inv.schemes.values()) {
            if (s.fundId.equals(c.data.optString("fundID")) && s.categoryId.equals(c.data.optString("fundCategoryID"))
                    && (acc == null || offered(inv, s, acc, c.data.optString("type", "Other")))) {
                out.add(s);
            }
        }
        return out;
    }

    /** NAVs of the business days in fromDate..toDate (dd-MM-yyyy), or of the last five, newest first; the chart oldest first. */
    static JSONObject schemeDetails(Call c) throws JSONException {
        Scheme s = c.bank.part(Investments.class).scheme(c.data.optString("schemeID"));
        boolean range = !c.data.optString("fromDate").isEmpty() && !c.data.optString("toDate").isEmpty();
        long today = today().getTimeInMillis();
        int to = range ? (int) Math.round((today - BankingServices.day(c.data.getString("toDate"))) / (double) DAY) : 0;
        int from = range ? (int) Math.round((today - BankingServices.day(c.data.getString("fromDate"))) / (double) DAY) : 0;
        List<JSONObject> navs = new ArrayList<JSONObject>(), chart = new ArrayList<JSONObject>();
        for (int d = Math.max(to, 0); range ? d <= from : navs.size() < 5; d++) {
            Calendar day = today();
            day.add(Calendar.DATE, -d);
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                continue;
            }
            double nav = s.nav(d), before = s.nav(d + 1);
            navs.add(new JSONObject().put("date", String.format(Locale.ROOT, "%1$td %1$tb %1$tY", day)).put("nav", nav(nav))
                    .put("changePercent", percent(nav - before, before)));
            chart.add(0, new JSONObject().put("date", String.format(Locale.ROOT, "%1$tY/%1$tm/%1$td", day)).put("open", nav(nav))
                    .put("high", nav(nav)).put("low", nav(nav)).put("close", nav(nav)).put("volume", "0"));
        }
        return new JSONObject().put("schemeDetail", new JSONObject().put("schemeID", s.id).put("navList", new JSONArray(navs))
                .put("chartData", new JSONArray(chart)));
    }

    // ---------------------------------------------------------------- purchase

    /** The folios of the account in the scheme's fund house, the one holding the scheme first, then a new folio. */
    static JSONObject purchaseFolios(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        Scheme s = inv.scheme(c.data.optString("schemeID"));
        String existing = "-";
        List<JSONObject> folios = new ArrayList<JSONObject>();
        Set<String> seen = new LinkedHashSet<String>();
        for (Holding h : inv.holdings(acc)) {
            if (inv.scheme(h.schemeId).fundId.equals(s.fundId) && seen.add(h.folioNo)) {
                boolean holds = inv.holding(acc, h.folioNo, s.id) != null;
                JSONObject f = new JSONObject().put("folioNo", h.folioNo).put("minAmount", money(s.minAdditional))
                        .put("cutoffTime", CUTOFF).put("schemeOption", holds ? s.dividendTypes.get(0) : "-")
                        .put("amountMultiples", "1").put("alreadyExist", holds);
                if (holds) {
                    existing = h.folioNo;
                    folios.add(0, f);
                } else {
                    folios.add(f);
                }
            }
        }
        folios.add(new JSONObject().put("folioNo", "New").put("minAmount", money(s.minAmount)).put("cutoffTime", CUTOFF)
                .put("schemeOption", "-").put("amountMultiples", "1").put("alreadyExist", false));
        return new JSONObject().put("folioList", new JSONArray(folios)).put("existingFolio", existing);
    }

    static JSONObject frequencies(Call c) throws JSONException {
        Scheme s = c.bank.part(Investments.class).scheme(c.data.optString("schemeID"));
        JSONArray list = new JSONArray();
        if (s.sip) {
            String[][] plans = {{"Monthly", "6", "7", "30"}, {"Quarterly", "4", "7", "90"}};
            for (String[] p : plans) {
                list.put(new JSONObject().put("frequency", p[0]).put("minAmount", money(s.minSip))
                        .put("commitedAmount", money(s.minSip * Integer.parseInt(p[1]))).put("minNoOfInstallment", p[1])
                        .put("amountMultiples", "100").put("SIPmultiples", "1").put("initialDays", p[2])
                        .put("initialInterval", p[3]).put("maxAmount", "500000")
                        .put("SIPDaysList", new JSONArray().put("29").put("30").put("31")));
            }
        }
        return new JSONObject().put("frequencyList", list);
    }

    static JSONObject holidays(Call c) throws JSONException {
        JSONArray list = new JSONArray();
        for (long h : c.bank.part(Investments.class).holidays) {
            list.put(String.valueOf(h));
        }
        return new JSONObject().put("holidayList", list);
    }

    /** The instalment counts on offer: the minimum and then 12, 24, 36 and 60. */
    static JSONObject numberOfSips(Call c) throws JSONException {
        double amount = number(c.data.optString("amount"));
        if (amount < number(c.data.optString("minAmount"))) {
            throw BankServer.error(BELOW_MIN, "The instalment is less than the minimum of " + c.data.optString("minAmount") + ".");
        }
        int min = (int) number(c.data.optString("minNoOfInstallment"));
        JSONArray list = new JSONArray().put(String.valueOf(Math.max(min, 1)));
        for (int n : new int[] {12, 24, 36, 60}) {
            if (n > min) {
                list.put(String.valueOf(n));
            }
        }
        return new JSONObject().put("SIPList", list);
    }

    /**
     * MFValidatePurchase (checks only) and DoPurchase. A lump sum dated the first business day from today is
     * bought at once: the bank account is debited and the units added at today's NAV. A later lump sum, an SI
     * or a SIP stays pending.
     */
    static JSONObject purchase(Call c, boolean doIt) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        Scheme s = inv.scheme(c.data.optString("schemeID"));
        Bank.Account bankAcc = BankingServices.own(me, c.data.optString("bankAccNo"));
        String type = c.data.optString("transType", "P"), folio = c.data.optString("folioNo");
        double amount = number(c.data.optString("amount"));
        double min = "P".equalsIgnoreCase(type) ? (inv.holding(acc, folio, s.id) != null ? s.minAdditional : s.minAmount) : s.minSip;
        if (amount <= 0 || amount < min) {
            throw BankServer.error(BELOW_MIN, "The least you can invest in " + s.name + " is " + money(min) + ".");
        }
        Calendar start = date(c.data.optString("startDate"), "yyyyMMdd");
        boolean now = "P".equalsIgnoreCase(type)
                && (start == null || !start.after(inv.businessDay(today())));
        if (now && bankAcc.balance < amount) {
            throw BankServer.error(BankingServices.NO_FUNDS, "The balance of account " + bankAcc.number + " is too low.");
        }
        if (!doIt) {
            return new JSONObject().put("validateStatus", true).put("validateType", c.data.optString("validateType"))
                    .put("transType", type);
        }
        if ("New".equalsIgnoreCase(folio) || folio.isEmpty()) {
            folio = inv.newFolio();
        }
        Request r = new Request(c.bank.nextRef("MFR"), acc, s.id, folio,
                "P".equalsIgnoreCase(type) ? "PURCHASE" : type.toUpperCase(Locale.ROOT), bankAcc.number,
                c.data.optString("frequency", "-"));
        r.amount = amount;
        r.startDate = start == null ? today().getTimeInMillis() : start.getTimeInMillis();
        Calendar end = date(c.data.optString("endDate"), "yyyyMMdd");
        r.endDate = end == null ? r.startDate : end.getTimeInMillis();
        if (now) {
            c.bank.post(bankAcc, "Dr", amount, "MF PURCHASE " + r.ref);
            Holding h = inv.holding(acc, folio, s.id);
            if (h == null) {
                h = new Holding(acc, folio, s.id);
                inv.holdings.add(h);
            }
            r.nav = s.nav(0);
            r.units = round(amount / r.nav, 4);
            h.units = round(h.units + r.units, 4);
            h.invested += amount;
            r.status = PROCESSED;
        } else {
            r.status = PENDING;
        }
        inv.requests.add(r);
        return new JSONObject().put("transStatus", true).put("refNo", r.ref).put("processDate", String.valueOf(r.startDate));
    }

    // ---------------------------------------------------------------- redemption

    static JSONObject redemptionSchemes(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        Map<String, JSONObject> bySchemes = new LinkedHashMap<String, JSONObject>();
        Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
        for (Holding h : inv.holdings(acc)) {
            Scheme s = inv.scheme(h.schemeId);
            double value = h.units * s.nav(0), free = inv.redeemable(h);
            JSONObject folio = new JSONObject().put("folioNo", h.folioNo).put("invAccNo", acc).put("totalUnits", units(h.units))
                    .put("totalValue", money(value)).put("currValue", money(value)).put("amountInvested", money(h.invested))
                    .put("redeemableUnits", units(free)).put("redeemableValue", money(free * s.nav(0)));
            if (!bySchemes.containsKey(s.id)) {
                bySchemes.put(s.id, new JSONObject().put("schemeID", s.id).put("schemeName", s.name)
                        .put("folioList", new JSONArray()));
                sums.put(s.id, new double[4]);
            }
            bySchemes.get(s.id).getJSONArray("folioList").put(folio);
            double[] sum = sums.get(s.id);
            sum[0] += h.units;
            sum[1] += value;
            sum[2] += h.invested;
            sum[3] += free;
        }
        if (bySchemes.isEmpty()) {
            throw BankServer.error(NO_HOLDINGS, "You hold no units to redeem in account " + acc + ".");
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> e : bySchemes.entrySet()) {
            double[] sum = sums.get(e.getKey());
            list.put(e.getValue().put("totalUnits", units(sum[0])).put("totalValue", money(sum[1]))
                    .put("amountInvested", money(sum[2])).put("redeemableUnits", units(sum[3]))
                    .put("redeemableValue", money(sum[3] * inv.scheme(e.getKey()).nav(0))));
        }
        return new JSONObject().put("redeemableSchemeList", list);
    }

    static JSONObject redemptionMinValues(Call c) throws JSONException {
        Scheme s = c.bank.part(Investments.class).scheme(c.data.optString("schemeID"));
        return new JSONObject().put("minAmount", s.minAdditional).put("minUnits", 1).put("cutoffTime", CUTOFF);
    }

    /**
     * ValidateRedemptionRequest (checks only) and DoRedemption: by amount, by units or all of the folio's free
     * units. Redeemed now, the units come off the folio at today's NAV and the proceeds go to the customer's
     * first account; with a later date the units are set aside in a pending request.
     */
    static JSONObject redemption(Call c, boolean doIt) throws JSONException {
        Bank.Customer me = BankingServices.customer(c);
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        Scheme s = inv.scheme(c.data.optString("schemeID"));
        Holding h = inv.holding(acc, c.data.optString("folioNo"), s.id);
        if (h == null) {
            throw BankServer.error(NO_HOLDINGS, "Folio " + c.data.optString("folioNo") + " holds no units of " + s.name + ".");
        }
        double nav = s.nav(0), free = inv.redeemable(h), units;
        if (c.data.optBoolean("isRedeemAll")) {
            units = free;
        } else if (!c.data.optString("units").isEmpty() && !"null".equals(c.data.optString("units"))) {
            units = number(c.data.optString("units"));
            if (units < 1) {
                throw BankServer.error(BELOW_MIN, "The least you can redeem is 1 unit.");
            }
        } else {
            double amount = number(c.data.optString("amount"));
            if (amount < s.minAdditional) {
                throw BankServer.error(BELOW_MIN, "The least you can redeem is " + money(s.minAdditional) + ".");
            }
            units = round(amount / nav, 4);
        }
        if (units <= 0 || units > free + 0.00005) {
            throw BankServer.error(TOO_MANY_UNITS, "You can redeem at most " + units(free) + " units of this folio.");
        }
        if (!doIt) {
            return new JSONObject().put("validateStatus", true).put("transType", "R");
        }
        Calendar later = date(c.data.optString("scheduledDate"), "ddMMyyyy");
        Request r = new Request(c.bank.nextRef("MFR"), acc, s.id, h.folioNo, "REDEMPTION", me.accounts.get(0).number, "-");
        r.units = round(units, 4);
        r.startDate = later != null ? later.getTimeInMillis() : today().getTimeInMillis();
        r.endDate = r.startDate;
        if (later != null && later.after(today())) {
            r.status = PENDING;
            r.amount = round(units * nav, 2);
        } else {
            double cost = h.units > 0 ? h.invested * units / h.units : 0;
            r.nav = nav;
            r.amount = round(units * nav, 2);
            h.units = round(h.units - units, 4);
            h.invested = round(h.invested - cost, 2);
            h.realized = round(h.realized + r.amount - cost, 2);
            c.bank.post(me.accounts.get(0), "Cr", r.amount, "MF REDEMPTION " + r.ref);
            r.status = PROCESSED;
        }
        inv.requests.add(r);
        return new JSONObject().put("redeemStatus", true).put("refNo", r.ref).put("processDate", String.valueOf(r.startDate));
    }

    // ---------------------------------------------------------------- pending requests

    static JSONObject cancelSchemes(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        JSONArray list = new JSONArray();
        for (Request r : inv.requests) {
            if (r.invAccNo.equals(acc) && PENDING.equals(r.status)) {
                list.put(request(inv, r));
            }
        }
        if (list.length() == 0) {
            throw BankServer.error(NO_PENDING, "Account " + acc + " has no pending requests.");
        }
        return new JSONObject().put("schemeList", list);
    }

    static JSONObject cancelRequest(Call c) throws JSONException {
        String acc = myAccount(c);
        for (Request r : c.bank.part(Investments.class).requests) {
            if (r.invAccNo.equals(acc) && r.ref.equals(c.data.optString("refNo")) && PENDING.equals(r.status)) {
                r.status = CANCELLED;
                return new JSONObject().put("transStatus", true).put("refNo", c.bank.nextRef("MFC"));
            }
        }
        throw BankServer.error(NO_PENDING, "Request " + c.data.optString("refNo") + " is not pending.");
    }

    private static JSONObject request(Investments inv, Request r) throws JSONException {
        Scheme s = inv.scheme(r.schemeId);
        return new JSONObject().put("refNo", r.ref).put("schemeName", s.name).put("transactionType", r.type)
                .put("requestType", r.type).put("requestSource", "Mobile").put("schemeOption", s.option)
                .put("frequency", r.frequency).put("folioNo", r.folioNo).put("units", units(r.units))
                .put("amount", money(r.amount)).put("status", r.status).put("bankAccNo", r.bankAccNo)
                .put("requestDate", String.valueOf(r.requestDate)).put("processDate", String.valueOf(r.startDate))
                .put("schduledDate", String.valueOf(r.startDate)).put("startDate", String.valueOf(r.startDate))
                .put("endDate", String.valueOf(r.endDate)).put("NAV", nav(r.nav)).put("invAccNo", r.invAccNo);
    }

    // ---------------------------------------------------------------- transaction enquiry

    /** The schemes the account holds or has requests in, each with its folios. */
    static JSONObject enquirySchemes(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        Map<String, Set<String>> folios = new LinkedHashMap<String, Set<String>>();
        for (Request r : inv.requests) {
            if (r.invAccNo.equals(acc)) {
                if (!folios.containsKey(r.schemeId)) {
                    folios.put(r.schemeId, new LinkedHashSet<String>());
                }
                folios.get(r.schemeId).add(r.folioNo);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Set<String>> e : folios.entrySet()) {
            list.put(new JSONObject().put("schemeID", e.getKey()).put("schemeName", inv.scheme(e.getKey()).name)
                    .put("folioList", new JSONArray(e.getValue())));
        }
        return new JSONObject().put("inqSchemeList", list);
    }

    /** The account's requests in the scheme and folio, made between fromDate and toDate (milliseconds), of the status ("All" for any). */
    static JSONObject transactions(Call c) throws JSONException {
        String acc = myAccount(c);
        Investments inv = c.bank.part(Investments.class);
        long from = startOfDay(Long.parseLong(c.data.optString("fromDate", "0")));
        long to = startOfDay(Long.parseLong(c.data.optString("toDate", String.valueOf(System.currentTimeMillis())))) + DAY;
        String status = c.data.optString("status", "All"), folio = c.data.optString("folioNo");
        JSONArray list = new JSONArray();
        for (int i = inv.requests.size() - 1; i >= 0; i--) {
            Request r = inv.requests.get(i);
            if (r.invAccNo.equals(acc) && r.schemeId.equals(c.data.optString("schemeID"))
                    && (folio.isEmpty() || folio.equals(r.folioNo)) && r.requestDate >= from && r.requestDate < to
                    && ("All".equalsIgnoreCase(status) || status.equalsIgnoreCase(r.status))) {
                list.put(request(inv, r));
            }
        }
        return new JSONObject().put("MFTransactionsList", list);
    }

    // ---------------------------------------------------------------- helpers

    /** The customer's investment accounts. */
    static List<String> myAccounts(Call c) {
        String crn = BankingServices.customer(c).crn;
        List<String> out = new ArrayList<String>();
        for (Map.Entry<String, String[]> e : c.bank.part(Investments.class).accounts.entrySet()) {
            if (e.getValue()[0].equals(crn)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** The request's invAccNo, refused unless it is one of the customer's. */
    static String myAccount(Call c) {
        String acc = c.data.optString("invAccNo");
        if (!myAccounts(c).contains(acc)) {
            throw BankServer.error(NOT_YOURS, "Investment account " + acc + " is not one of yours.");
        }
        return acc;
    }

    static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startOfDay(System.currentTimeMillis()));
        return day;
    }

    static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** A yyyyMMdd or ddMMyyyy date at the start of its day, or null when there is none. */
    static Calendar date(String text, String pattern) {
        if (text == null || text.length() != 8 || !text.matches("\\d{8}")) {
            return null;
        }
        int y = Integer.parseInt(pattern.startsWith("yyyy") ? text.substring(0, 4) : text.substring(4));
        int m = Integer.parseInt(pattern.startsWith("yyyy") ? text.substring(4, 6) : text.substring(2, 4));
        int d = Integer.parseInt(pattern.startsWith("yyyy") ? text.substring(6) : text.substring(0, 2));
        Calendar day = today();
        day.set(y, m - 1, d);
        return day;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double value, int places) {
        double f = Math.pow(10, places);
        return Math.round(value * f) / f;
    }

    static String money(double amount) {
        return BankingServices.money(amount);
    }

    static String units(double units) {
        return String.format(Locale.ROOT, "%.4f", units);
    }

    static String nav(double nav) {
        return String.format(Locale.ROOT, "%.4f", nav);
    }

    static String percent(double part, double whole) {
        return String.format(Locale.ROOT, "%.2f", whole == 0 ? 0 : part * 100 / whole);
    }
}
