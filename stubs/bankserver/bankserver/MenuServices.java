// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the services of the main menu, MyKotak and the information screens.
package bankserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyKotak/GetWidgets and SetMyKotakStats, Push/GetPushMessage, MarketData/GetQuote and GetChart, OneView/Base,
 * ForexRates/Base, LocationSearch/Base, Banner/GetOfferDetails and GetOfferResponse, TDRates/TDRateSnapshot and
 * TDRateDetails, Jifi/GetJifiPoints and Menu/GetURLParams; the demat page.
 */
public class MenuServices {

    /** Info ids of this part's refusals. */
    static final String NO_SEARCH_FIELD = "ELS0001", UNKNOWN_WIDGET = "EMK0001", UNKNOWN_SYMBOL = "EMD0001",
            UNKNOWN_OFFER = "EBN0001";

    /**
     * Widget keys with their access type (MPIN, OPEN or OPT) and whether they are on a new user's MyKotak, as the
     * bundled config has them.
     */
    static final String[][] WIDGETS = {
            {"ACCOVR", "OPT", "Y"}, {"ACCACT", "OPT", "Y"}, {"FNDTR", "MPIN", "Y"}, {"BPPAY", "MPIN", "Y"},
            {"CCACCSUM", "OPT", "Y"}, {"IVMYINV", "OPT", "Y"}, {"FRXRT", "OPEN", "Y"}, {"PUSHNF", "OPT", "Y"},
            {"TDRTS", "OPEN", "N"}, {"ONEVIEW", "OPT", "N"}, {"MKTDATA", "OPEN", "N"}, {"IMPSMMID", "OPT", "N"},
            {"BPINSTPAY", "MPIN", "N"}, {"JIFI", "OPT", "N"}, {"ATM", "OPEN", "N"}, {"MKBANER", "OPEN", "Y"},
            {"TDVIEW", "OPT", "N"}, {"TDOPN", "MPIN", "N"}, {"TDCALC", "OPEN", "N"}, {"IMPSFT", "MPIN", "N"},
            {"IMPSMP", "MPIN", "N"}, {"IMPSGOTP", "MPIN", "N"}, {"CQREQ", "MPIN", "N"}, {"STREQ", "MPIN", "N"},
            {"DCREQ", "MPIN", "N"}, {"CCPYMT", "MPIN", "N"}, {"CCSTMT", "OPT", "N"}, {"CCLOSTORDMGD", "MPIN", "N"},
            {"IVPURREQ", "MPIN", "N"}, {"IVREDREQ", "MPIN", "N"}, {"IVLSTNAV", "OPEN", "N"},
            {"BPMOBRC", "MPIN", "N"}, {"BPDTHRC", "MPIN", "N"}, {"MCFB", "MPIN", "N"}};

    /** Menu keys of this part's screens that Login/CRNStatus lists as active. */
    static final String[] MENUS = {"MK", "BA", "IV", "CC", "BLPAY", "RTSR", "DM", "MC", "AN", "MKEDIT", "ONEVIEW",
            "ATM", "PUSHNF", "MKTDATA", "FRXRT", "TDRTS", "JIFI", "MKBANER", "KOTAKOFFERS", "DMACCOVR", "DMACCACT",
            "DMHOLD", "RTSRDMREQ"};

    /** One saved MyKotak tile: its place and MPIN status (Y, N or O). */
    static class Tile {
        final String key, mpinStatus;
        final int order;

        Tile(String key, String mpinStatus, int order) {
            this.key = key;
            this.mpinStatus = mpinStatus;
            this.order = order;
        }
    }

    static class Push {
        final long time;
        final String message;

        Push(long time, String message) {
            this.time = time;
            this.message = message;
        }
    }

    /** An index: yesterday's close and today's ticks, one every 15 minutes from 09:15. */
    static class Index {
        final String symbol, desc, exchange;
        final double previousClose;
        final double[] ticks;

        Index(String symbol, String desc, String exchange, double previousClose, double... ticks) {
            this.symbol = symbol;
            this.desc = desc;
            this.exchange = exchange;
            this.previousClose = previousClose;
            this.ticks = ticks;
        }

        double last() {
            return ticks[ticks.length - 1];
        }
    }

    /** An ATM ("A"), a branch ("B") or a branch with an ATM ("BA"). */
    static class Place {
        final String type, name, address, area, city, pin, latitude, longitude;

        Place(String type, String name, String address, String area, String city, String pin, String latitude,
                String longitude) {
            this.type = type;
            this.name = name;
            this.address = address;
            this.area = area;
            this.city = city;
            this.pin = pin;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    static class Offer {
        final String code, name, forAccountType;

        Offer(String code, String name, String forAccountType) {
            this.code = code;
            this.name = name;
            this.forAccountType = forAccountType;
        }
    }

    /** The demat holdings and loans that OneView shows beside the accounts; no service changes them. */
    static class Holdings {
        final double demat, homeLoan, personalLoan, autoLoan;

        Holdings(double demat, double homeLoan, double personalLoan, double autoLoan) {
            this.demat = demat;
            this.homeLoan = homeLoan;
            this.personalLoan = personalLoan;
            this.autoLoan = autoLoan;
        }
    }

    /** This part's state beside each Bank, seeded with it. */
    public static class State {
        final Map<String, List<Tile>> tiles = new HashMap<String, List<Tile>>();
        final Map<String, List<Push>> pushes = new HashMap<String, List<Push>>();
        final Map<String, Index> indices = new LinkedHashMap<String, Index>();
        /** Currency to mid rate in rupees. */
        public final Map<String, Double> forex = new LinkedHashMap<String, Double>();
        final List<Place> places = new ArrayList<Place>();
        final List<Offer> offers = new ArrayList<Offer>();
        /** CRN to the treatment codes of the offers it has answered. */
        public final Map<String, Set<String>> answered = new HashMap<String, Set<String>>();
        final Map<String, Holdings> holdings = new HashMap<String, Holdings>();
        /** CRN to social points; a CRN not here has not joined the points programme. */
        final Map<String, Integer> socialPoints = new HashMap<String, Integer>();
        /** Tenure, rate below and rate from the large-deposit limit, per cent a year. */
        final String[][] tdRates = {{"7 - 45 days", "3.50", "4.00"}, {"46 - 90 days", "4.50", "5.00"},
                {"91 - 179 days", "5.50", "6.00"}, {"180 - 364 days", "6.25", "6.75"}, {"1 year", "7.00", "7.40"},
                {"2 - 3 years", "7.10", "7.50"}, {"5 - 10 years", "6.50", "6.90"}};

        /** The keys of the tiles that the CRN saved, in their order; empty until it saves. */
        public List<String> savedTiles(String crn) {
            List<String> keys = new ArrayList<String>();
            for (Tile t : tiles.containsKey(crn) ? tiles.get(crn) : new ArrayList<Tile>()) {
                keys.add(t.key);
            }
            return keys;
        }

        public State(Bank bank) {
            long now = System.currentTimeMillis();
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            long today = midnight.getTimeInMillis();
            for (Bank.Customer c : bank.customers.values()) {
                List<Push> list = new ArrayList<Push>();
                Bank.Txn last = null;
                for (Bank.Account a : c.accounts) {
                    for (Bank.Txn t : a.txns) {
                        if (last == null || t.date.after(last.date)) {
                            last = t;
                        }
                    }
                }
                list.add(new Push(Math.min(now, today + 9 * 3600000L), "Dear " + c.name.split(" ")[0]
                        + ", your last transaction was " + (last == null ? "none" : last.narration) + "."));
                list.add(new Push(today - 6 * 3600000L, "Your monthly statement is ready."));
                list.add(new Push(today - 10 * 3600000L, "New fixed deposit rates are in effect."));
                list.add(new Push(today - 3 * 86400000L, "Update your contact details at any branch."));
                pushes.put(c.crn, list);
            }
            indices.put("nifty", new Index("nifty", "NIFTY 50", "NSE", 22100.50,
                    22080.25, 22115.40, 22142.10, 22130.75, 22168.30, 22190.05, 22175.60, 22210.45));
            indices.put("sensex", new Index("sensex", "SENSEX", "BSE", 72840.20,
                    72910.35, 72870.10, 72795.55, 72760.90, 72705.25, 72680.40, 72720.15, 72655.80));
            forex.put("USD", 83.20);
            forex.put("EUR", 90.10);
            forex.put("GBP", 105.40);
            forex.put("AUD", 54.80);
            forex.put("SGD", 61.70);
            forex.put("JPY", 0.55);
            places.add(new Place("A", "Andheri East ATM", "12 Station Road", "Andheri", "Mumbai", "400069", "19.1136", "72.8697"));
            places.add(new Place("BA", "Andheri Branch", "4 Link Road", "Andheri", "Mumbai", "400069", "19.1190", "72.8470"));
            places.add(new Place("B", "Fort Branch", "21 Marine Street", "Fort", "Mumbai", "400001", "18.9330", "72.8356"));
            places.add(new Place("A", "Churchgate ATM", "3 Veer Nariman Road", "Fort", "Mumbai", "400001", "18.9322", "72.8264"));
            places.add(new Place("BA", "Indiranagar Branch", "100 Feet Road", "Indiranagar", "Bengaluru", "560038", "12.9719", "77.6412"));
            places.add(new Place("A", "Koramangala ATM", "80 Feet Road", "Koramangala", "Bengaluru", "560034", "12.9352", "77.6245"));
            places.add(new Place("B", "Connaught Place Branch", "9 Inner Circle", "Connaught Place", "Delhi", "110001", "28.6315", "77.2167"));
            offers.add(new Offer("OFR001", "Open a current account with zero balance for a year", "CURRENT"));
            offers.add(new Offer("OFR002", "Earn 7.40% on a one-year fixed deposit", ""));
            offers.add(new Offer("OFR003", "Pre-approved personal loan at 10.5%", ""));
            holdings.put("123456789", new Holdings(85000.75, 0, 45000, 0));
            holdings.put("987654321", new Holdings(0, 2500000, 0, 380000));
            socialPoints.put("123456789", 120);
        }
    }

    public static void register(Routes r) {
        r.activeMenus.addAll(Arrays.asList(MENUS));
        for (String[] w : WIDGETS) {
            r.activeMenus.add(w[0]);
        }
        r.add("MyKotak/GetWidgets", MenuServices::getWidgets);
        r.add("MyKotak/SetMyKotakStats", MenuServices::setMyKotakStats);
        r.add("Push/GetPushMessage", MenuServices::getPushMessage);
        r.add("MarketData/GetQuote", MenuServices::getQuote);
        r.add("MarketData/GetChart", MenuServices::getChart);
        r.add("OneView/Base", MenuServices::oneView);
        r.add("ForexRates/Base", MenuServices::forexRates);
        r.add("LocationSearch/Base", MenuServices::locationSearch);
        r.add("Banner/GetOfferDetails", MenuServices::getOfferDetails);
        r.add("Banner/GetOfferResponse", MenuServices::getOfferResponse);
        r.add("TDRates/TDRateSnapshot", MenuServices::tdRateSnapshot);
        r.add("TDRates/TDRateDetails", MenuServices::tdRateDetails);
        r.add("Jifi/GetJifiPoints", MenuServices::jifiPoints);
        r.pages.put("/web/demat", MenuServices::dematPage);
        // Also called by the UPI and mVisa screens; the first part to register it answers for all.
        if (r.find("Menu", "GetURLParams", "1.0.0") == null) {
            r.add("Menu/GetURLParams", MenuServices::getUrlParams);
        }
    }

    static State state(Call c) {
        return c.bank.part(State.class);
    }

    /** The customer named by the request's CRN, else the logged-in one; an unknown CRN is refused. */
    static Bank.Customer customer(Call c) {
        String crn = c.data.optString("CRN");
        if (crn.isEmpty() && c.session.crn != null) {
            crn = c.session.crn;
        }
        Bank.Customer cu = c.bank.customer(crn);
        if (cu == null) {
            throw BankServer.error(StartServices.UNKNOWN_CRN, "CRN " + crn + " is not known to the bank.");
        }
        return cu;
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static String[] widget(String key) {
        for (String[] w : WIDGETS) {
            if (w[0].equals(key)) {
                return w;
            }
        }
        return null;
    }

    /** The CRN's saved tiles, or the default ones in catalogue order until it saves its own. */
    static List<Tile> tiles(State s, String crn) {
        List<Tile> saved = s.tiles.get(crn);
        if (saved != null) {
            return saved;
        }
        List<Tile> defaults = new ArrayList<Tile>();
        for (String[] w : WIDGETS) {
            if ("Y".equals(w[2])) {
                defaults.add(new Tile(w[0], "MPIN".equals(w[1]) ? "Y" : "OPEN".equals(w[1]) ? "O" : "N",
                        defaults.size() + 1));
            }
        }
        return defaults;
    }

    /** Every widget with its access type, and for those on the CRN's MyKotak their order, page and MPIN status. */
    static JSONObject getWidgets(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        List<Tile> tiles = tiles(state(c), cu.crn);
        JSONArray array = new JSONArray();
        for (String[] w : WIDGETS) {
            Tile tile = null;
            for (Tile t : tiles) {
                if (t.key.equals(w[0])) {
                    tile = t;
                }
            }
            JSONObject value = new JSONObject()
                    .put("accessType", w[1])
                    .put("isEnabled", true)
                    .put("isDefault", "Y".equals(w[2]))
                    .put("alreadyAdded", tile != null);
            if (tile != null) {
                value.put("currentStatus", new JSONObject()
                        .put("order", String.valueOf(tile.order))
                        .put("pageNo", String.valueOf((tile.order + 3) / 4))
                        .put("mpinStatus", tile.mpinStatus));
            }
            array.put(new JSONObject().put("menuKey", w[0]).put("menuValue", value));
        }
        return new JSONObject().put("WidgetArray", array);
    }

    /**
     * Saves the CRN's tiles from myKotakList: entries with action RM leave it, the others make it up in their
     * order. An unknown widget key is refused and nothing is saved.
     */
    static JSONObject setMyKotakStats(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        JSONArray list = c.data.optJSONArray("myKotakList");
        List<Tile> tiles = new ArrayList<Tile>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            String key = item.optString("menuCode");
            if (widget(key) == null) {
                throw BankServer.error(UNKNOWN_WIDGET, key + " is not a MyKotak tile.");
            }
            if (!"RM".equalsIgnoreCase(item.optString("action"))) {
                int order;
                try {
                    order = Integer.parseInt(item.optString("order"));
                } catch (NumberFormatException e) {
                    order = tiles.size() + 1;
                }
                tiles.add(new Tile(key, item.optString("status"), order));
            }
        }
        Collections.sort(tiles, new Comparator<Tile>() {
            @Override
            public int compare(Tile a, Tile b) {
                return a.order - b.order;
            }
        });
        state(c).tiles.put(cu.crn, tiles);
        return new JSONObject().put("svcReqStatus", true);
    }

    /** Today's and yesterday's messages, newest first, typed T (today) or Y (yesterday). */
    static JSONObject getPushMessage(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis(), yesterday = today - 86400000L;
        List<Push> pushes = new ArrayList<Push>(state(c).pushes.get(cu.crn));
        Collections.sort(pushes, new Comparator<Push>() {
            @Override
            public int compare(Push a, Push b) {
                return Long.compare(b.time, a.time);
            }
        });
        JSONArray list = new JSONArray();
        for (Push p : pushes) {
            if (p.time >= yesterday) {
                list.put(new JSONObject()
                        .put("messageTimestamp", String.valueOf(p.time))
                        .put("pushMessage", p.message)
                        .put("type", p.time >= today ? "T" : "Y"));
            }
        }
        return new JSONObject().put("count", list.length()).put("pushMessageList", list);
    }

    static Index index(Call c, String symbol) {
        Index index = state(c).indices.get(symbol.toLowerCase(Locale.US));
        if (index == null) {
            throw BankServer.error(UNKNOWN_SYMBOL, "No market data for " + symbol + ".");
        }
        return index;
    }

    static JSONObject quote(Index index) throws JSONException {
        double change = index.last() - index.previousClose;
        return new JSONObject()
                .put("last", money(index.last()))
                .put("previousClose", money(index.previousClose))
                .put("change", money(change))
                .put("changePer", String.format(Locale.US, "%.2f%%", change * 100 / index.previousClose));
    }

    /** Quotes for the requested symbols, each as the request described it. */
    static JSONObject getQuote(Call c) throws JSONException {
        JSONArray symbols = c.data.optJSONArray("symbolList");
        JSONArray quotes = new JSONArray();
        for (int i = 0; symbols != null && i < symbols.length(); i++) {
            JSONObject s = symbols.getJSONObject(i);
            Index index = index(c, s.optString("symbol"));
            quotes.put(quote(index)
                    .put("symbol", s.optString("symbol"))
                    .put("type", s.optString("type"))
                    .put("exchange", s.optString("exchange", index.exchange))
                    .put("desc", s.optString("desc", index.desc))
                    .put("isBold", s.optBoolean("isBold")));
        }
        return new JSONObject().put("precision", 2).put("quoteData", quotes);
    }

    /** The index's quote and today's ticks as open, high, low and close of each 15 minutes. */
    static JSONObject getChart(Call c) throws JSONException {
        Index index = index(c, c.data.optString("symbol"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 9);
        time.set(Calendar.MINUTE, 15);
        time.set(Calendar.SECOND, 0);
        JSONArray points = new JSONArray();
        double open = index.previousClose;
        for (double close : index.ticks) {
            points.put(new JSONObject()
                    .put("date", format.format(time.getTime()))
                    .put("open", money(open))
                    .put("high", money(Math.max(open, close)))
                    .put("low", money(Math.min(open, close)))
                    .put("close", money(close))
                    .put("volume", "0"));
            open = close;
            time.add(Calendar.MINUTE, 15);
        }
        return new JSONObject().put("precision", 2).put("quoteData", quote(index)).put("chartData", points);
    }

    /** Assets (the accounts' balances now, with the deposits and holdings) and liabilities of the customer. */
    static JSONObject oneView(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        Holdings h = state(c).holdings.get(cu.crn);
        long millis = System.currentTimeMillis();
        double savings = 0, current = 0, fixed = 0;
        for (Bank.Account a : cu.accounts) {
            if ("SAVINGS".equals(a.type)) {
                savings += a.balance;
            } else {
                current += a.balance;
            }
        }
        for (DepositServices.Deposit d : c.bank.part(DepositServices.State.class).deposits) {
            fixed += d.crn.equals(cu.crn) ? DepositServices.value(d, millis) : 0;
        }
        double investments = Double.parseDouble(InvestmentServices.accountDetails(c).getString("totalCurrValue"));
        double cardDue = Double.parseDouble(CardServices.accountSummary(c).getString("totalOutstandingSum"));
        String now = String.valueOf(millis);
        double deposits = savings + current;
        JSONObject asset = new JSONObject()
                .put("curr", "INR")
                .put("totalAssets", money(deposits + fixed + h.demat + investments))
                .put("depositAccountTotal", money(deposits)).put("depositAccountDate", now)
                .put("SATotal", money(savings)).put("CATotal", money(current))
                .put("RDTDTotal", money(fixed)).put("TDTotal", money(fixed)).put("RDTotal", money(0))
                .put("linkedTDTotal", money(0)).put("linkedTDDate", "")
                .put("standAloneTDTotal", money(fixed)).put("sweptTDTotal", money(0))
                .put("dematHoldingTotal", money(h.demat)).put("dematHoldingDate", h.demat == 0 ? "" : now)
                .put("InvTotal", money(investments)).put("InvDate", investments == 0 ? "" : now)
                .put("InsuranceTotal", money(0)).put("InsuranceDate", "");
        double loans = h.homeLoan + h.personalLoan + h.autoLoan;
        JSONObject liability = new JSONObject()
                .put("curr", "INR")
                .put("totalLiabilities", money(loans + cardDue))
                .put("LoanOutstding", money(loans))
                .put("homeLoanOutstding", money(h.homeLoan)).put("homeLoanOutstdingDate", h.homeLoan == 0 ? "" : now)
                .put("personalLoanOutstding", money(h.personalLoan))
                .put("personalLoanOutstdingDate", h.personalLoan == 0 ? "" : now)
                .put("autoLoanOutstding", money(h.autoLoan)).put("autoLoanOutstdingDate", h.autoLoan == 0 ? "" : now)
                .put("CCOutstding", money(cardDue)).put("CCOutstdingDate", cardDue == 0 ? "" : now);
        return new JSONObject().put("assets", new JSONArray().put(asset)).put("liabilities", new JSONArray().put(liability));
    }

    /** Buy and sell rates 1% either side of each currency's mid rate; the first three are flipped on the tile. */
    static JSONObject forexRates(Call c) throws JSONException {
        JSONArray rates = new JSONArray(), flip = new JSONArray();
        for (Map.Entry<String, Double> e : state(c).forex.entrySet()) {
            JSONObject rate = new JSONObject()
                    .put("currency", e.getKey())
                    .put("buyPrice", String.format(Locale.US, "%.4f", e.getValue() * 0.99))
                    .put("sellPrice", String.format(Locale.US, "%.4f", e.getValue() * 1.01));
            rates.put(rate);
            if (flip.length() < 3) {
                flip.put(new JSONObject(rate.toString()));
            }
        }
        return new JSONObject().put("forexRates", rates).put("flipList", flip);
    }

    /** The ATMs, branches and branches with ATMs in the city or with the PIN; a search with neither is refused. */
    static JSONObject locationSearch(Call c) throws JSONException {
        String city = c.data.optString("city").trim(), pin = c.data.optString("pin").trim();
        if (city.isEmpty() && pin.isEmpty()) {
            throw BankServer.error(NO_SEARCH_FIELD, "Enter a city or a PIN code to search.");
        }
        JSONArray atms = new JSONArray(), branches = new JSONArray(), both = new JSONArray();
        for (Place p : state(c).places) {
            if (pin.isEmpty() ? p.city.equalsIgnoreCase(city) : p.pin.equals(pin)) {
                JSONObject place = new JSONObject()
                        .put("name", p.name).put("address", p.address).put("area", p.area).put("city", p.city)
                        .put("pin", p.pin).put("latitude", p.latitude).put("longitude", p.longitude)
                        .put("ifscCode", p.type.equals("A") ? "" : Bank.IFSC)
                        .put("branchTimings", p.type.equals("A") ? "24 hours" : "09:30 - 16:30");
                ("A".equals(p.type) ? atms : "B".equals(p.type) ? branches : both).put(place);
            }
        }
        return new JSONObject().put("atmList", atms).put("branchList", branches).put("atmBranchArray", both);
    }

    /** The offers the customer has not answered yet; the current-account one only for a customer without one. */
    static JSONObject getOfferDetails(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        State s = state(c);
        Set<String> answered = s.answered.containsKey(cu.crn) ? s.answered.get(cu.crn) : new HashSet<String>();
        JSONArray list = new JSONArray();
        for (Offer o : s.offers) {
            boolean hasType = false;
            for (Bank.Account a : cu.accounts) {
                hasType |= a.type.equals(o.forAccountType);
            }
            if (!answered.contains(o.code) && !hasType) {
                list.put(new JSONObject()
                        .put("name", o.name)
                        .put("uri", "https://offers.example.com/" + o.code.toLowerCase(Locale.US))
                        .put("image", "")
                        .put("treatmentCode", o.code));
            }
        }
        return new JSONObject().put("offerDetails", list);
    }

    /** Records that the customer opened the offer, so it is not offered again. */
    static JSONObject getOfferResponse(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        State s = state(c);
        String code = c.data.optString("treatmentCode");
        boolean known = false;
        for (Offer o : s.offers) {
            known |= o.code.equals(code);
        }
        if (!known) {
            throw BankServer.error(UNKNOWN_OFFER, "No offer " + code + ".");
        }
        if (!s.answered.containsKey(cu.crn)) {
            s.answered.put(cu.crn, new HashSet<String>());
        }
        s.answered.get(cu.crn).add(code);
        return new JSONObject();
    }

    static JSONObject tdRateSnapshot(Call c) throws JSONException {
        JSONArray rates = new JSONArray();
        for (String[] r : state(c).tdRates) {
            rates.put(new JSONObject().put("tenure", r[0]).put("rate", r[1]));
        }
        return new JSONObject().put("mainRates", rates);
    }

    /** Yearly yield of a rate compounded quarterly, e.g. 7.00 gives 7.19. */
    static String yearlyYield(String rate) {
        return String.format(Locale.US, "%.2f", (Math.pow(1 + Double.parseDouble(rate) / 400, 4) - 1) * 100);
    }

    /** Every tenure's rates and yields below and from the large-deposit limit, and the early-withdrawal penalty. */
    static JSONObject tdRateDetails(Call c) throws JSONException {
        JSONArray all = new JSONArray(), penalties = new JSONArray();
        for (String[] r : state(c).tdRates) {
            all.put(new JSONObject().put("tenure", r[0])
                    .put("lesserRate", r[1]).put("lesserYield", yearlyYield(r[1]))
                    .put("greaterRate", r[2]).put("greaterYield", yearlyYield(r[2])));
            penalties.put(new JSONObject().put("tenure", r[0]).put("penalty", "1.00"));
        }
        return new JSONObject().put("effectiveDate", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()))
                .put("allRates", all).put("penaltyRates", penalties);
    }

    /** One transactional point for every 100 rupees the customer has spent, and the social points of a member. */
    static JSONObject jifiPoints(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        double spent = 0;
        for (Bank.Account a : cu.accounts) {
            for (Bank.Txn t : a.txns) {
                if ("Dr".equals(t.drCr)) {
                    spent += t.amount;
                }
            }
        }
        Integer social = state(c).socialPoints.get(cu.crn);
        return new JSONObject()
                .put("isUserRegistered", social != null)
                .put("socialPoints", String.valueOf(social == null ? 0 : social))
                .put("transactionalPoints", String.valueOf((long) (spent / 100)));
    }

    /**
     * The demat page (DEMAT_URL), posted the scene (toPage) and the app's data with the CRN: it tells
     * DematHoldingsScreen's bridge that it has loaded, shows the customer's demat holdings and links to the other
     * scene (holding details or account overview) and back to the menu (KMB_HOME).
     */
    static byte[] dematPage(String body, Bank bank) throws Exception {
        Map<String, String> form = Routes.form(body);
        Holdings h = bank.part(State.class).holdings.get(new JSONObject(form.get("data")).getString("CRN"));
        boolean holding = "#scene_holding_details".equals(form.get("toPage"));
        String other = holding
                ? "{toPage: '#scene_account_overview', menuKey: 'DMACCOVR', data: {}}"
                : "{toPage: '#scene_holding_details', menuKey: 'DMHOLD', data: {}}";
        return ("<!DOCTYPE html><html><head><title>Demat Holdings</title></head>"
                + "<body onload=\"Android.pageLoadComplete('')\"><h1>Demat holdings</h1><p>" + money(h.demat) + "</p>"
                + "<a href=\"#\" onclick=\"Android.moveToNextPage(JSON.stringify(" + other + ")); return false;\">"
                + (holding ? "Account overview" : "Holding details") + "</a> "
                + "<a href=\"#\" onclick=\"Android.moveToNextPage(JSON.stringify({menuKey: 'KMB_HOME'})); return false;\">Menu</a>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The values a menu's web page is posted with: the CRN, the session token and the menu key. */
    static JSONObject getUrlParams(Call c) throws JSONException {
        Bank.Customer cu = customer(c);
        JSONArray params = new JSONArray()
                .put(new JSONObject().put("key", "CRN").put("value", cu.crn))
                .put(new JSONObject().put("key", "token").put("value", c.session.id))
                .put(new JSONObject().put("key", "menu").put("value", c.data.optString("URLkey")));
        return new JSONObject().put("method", "POST").put("backAction", false).put("requestParam", params);
    }
}
