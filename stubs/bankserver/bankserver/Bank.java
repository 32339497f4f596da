// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the in-memory bank.
package bankserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Customers, accounts, transactions, beneficiaries and app installs, seeded fresh by each new Bank. */
public class Bank {

    public static final String IFSC = "NWFB0000101", BANK_NAME = "Northwind Finance";
    /** How many CRNs one app install may hold. */
    public static final int CRN_LIMIT = 5;

    public static class Customer {
        public final String crn, name, mobile, email;
        public String mpin, regKey, lastLoginTime = "";
        /** The session of the CRN's latest login: one login at a time, a later one on another install ends the older. */
        public String sessionId;
        public boolean locked;
        public final List<Account> accounts = new ArrayList<Account>();
        public final List<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();

        Customer(String crn, String mpin, String name, String mobile, String email) {
            this.crn = crn;
            this.mpin = mpin;
            this.name = name;
            this.mobile = mobile;
            this.email = email;
            this.regKey = "RK" + crn;
        }
    }

    public static class Account {
        public final String number, type, crn, ifsc = IFSC;
        public double balance;
        /** Oldest first. */
        public final List<Txn> txns = new ArrayList<Txn>();

        Account(String number, String type, String crn, double balance) {
            this.number = number;
            this.type = type;
            this.crn = crn;
            this.balance = balance;
        }
    }

    public static class Txn {
        public final Date date;
        public final String ref, narration, drCr;
        public final double amount, balance;

        Txn(Date date, String ref, String narration, String drCr, double amount, double balance) {
            this.date = date;
            this.ref = ref;
            this.narration = narration;
            this.drCr = drCr;
            this.amount = amount;
            this.balance = balance;
        }
    }

    public static class Beneficiary {
        public final String id, name, accountNumber, ifsc, bankName;

        Beneficiary(String id, String name, String accountNumber, String ifsc, String bankName) {
            this.id = id;
            this.name = name;
            this.accountNumber = accountNumber;
            this.ifsc = ifsc;
            this.bankName = bankName;
        }
    }

    /** One app install: its app id (from Init/Base), the CRNs registered on it (the first is primary). */
    public static class Device {
        public final String appId, key;
        public final List<String> crns = new ArrayList<String>();
        public String pushTAndC;

        Device(String appId, String key) {
            this.appId = appId;
            this.key = key;
        }
    }

    public final Map<String, Customer> customers = new LinkedHashMap<String, Customer>();
    public final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<Class<?>, Object> parts = new HashMap<Class<?>, Object>();
    private int seq;

    public Bank() {
        Customer asha = add(new Customer("123456789", "123456", "Asha Rao", "9876543210", "asha.rao@example.com"));
        Account ashaSb = open(asha, "1011234567", "SAVINGS", 40000);
        Account ashaCa = open(asha, "2011234567", "CURRENT", 100000);
        Customer vikram = add(new Customer("987654321", "654321", "Vikram Mehta", "9123456780", "vikram.mehta@example.com"));
        Account vikramSb = open(vikram, "1019876543", "SAVINGS", 15000);
        Account vikramCa = open(vikram, "2019876543", "CURRENT", 250000);

        post(ashaSb, "Cr", 25000, "SALARY CREDIT", daysAgo(20));
        post(ashaSb, "Dr", 2000, "ATM WITHDRAWAL", daysAgo(15));
        post(ashaSb, "Dr", 10659.25, "BILL PAYMENT ELECTRICITY", daysAgo(5));
        post(ashaCa, "Cr", 50000, "CHEQUE DEPOSIT 000123", daysAgo(12));
        post(ashaCa, "Dr", 25000, "NEFT TO SUPPLIER", daysAgo(3));
        post(vikramSb, "Cr", 5000, "INTEREST CREDIT", daysAgo(25));
        post(vikramSb, "Dr", 1500, "POS PURCHASE GROCERY", daysAgo(8));
        post(vikramCa, "Cr", 120000, "RTGS FROM CLIENT", daysAgo(10));
        post(vikramCa, "Dr", 30000, "RENT PAYMENT", daysAgo(2));

        asha.beneficiaries.add(new Beneficiary("B1", vikram.name, vikramSb.number, IFSC, BANK_NAME));
        asha.beneficiaries.add(new Beneficiary("B2", "Ravi Kumar", "50100012345678", "CNTS0000202", "Contoso Finance"));
        vikram.beneficiaries.add(new Beneficiary("B3", asha.name, ashaSb.number, IFSC, BANK_NAME));
    }

    /** The customer of this CRN, or of the CRN that replaces this merged bank's customer id (LoginServices.State.mergedIds). */
    public Customer customer(String crn) {
        Customer c = customers.get(crn);
        return c != null ? c : customers.get(part(LoginServices.State.class).mergedIds.get(crn));
    }

    public Account account(String number) {
        for (Customer c : customers.values()) {
            for (Account a : c.accounts) {
                if (a.number.equals(number)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Debits ("Dr") or credits ("Cr") the account now and records it; the caller checks funds. */
    public Txn post(Account a, String drCr, double amount, String narration) {
        return post(a, drCr, amount, narration, new Date());
    }

    /** A new reference, e.g. "TXN000012". */
    public String nextRef(String prefix) {
        return String.format("%s%06d", prefix, ++seq);
    }

    public Device device(String appId) {
        return appId == null ? null : devices.get(appId);
    }

    /** The install known by this key (device id, IMEI or session), or a new one with a fresh app id. */
    public Device deviceFor(String key) {
        for (Device d : devices.values()) {
            if (d.key.equals(key)) {
                return d;
            }
        }
        Device d = new Device(nextRef("APP"), key);
        devices.put(d.appId, d);
        return d;
    }

    /**
     * The state another part keeps beside this bank, made once per bank through the part class's
     * constructor taking the Bank, so it is seeded afresh with it.
     */
    public synchronized <T> T part(Class<T> type) {
        Object state = parts.get(type);
        if (state == null) {
            try {
                state = type.getConstructor(Bank.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + type.getName(), e);
            }
            parts.put(type, state);
        }
        return type.cast(state);
    }

    private Customer add(Customer c) {
        customers.put(c.crn, c);
        return c;
    }

    private Account open(Customer c, String number, String type, double balance) {
        Account a = new Account(number, type, c.crn, balance);
        c.accounts.add(a);
        return a;
    }

    private Txn post(Account a, String drCr, double amount, String narration, Date date) {
        a.balance = Math.round((a.balance + ("Dr".equals(drCr) ? -amount : amount)) * 100) / 100.0;
        Txn t = new Txn(date, nextRef("TXN"), narration, drCr, amount, a.balance);
        a.txns.add(t);
        return t;
    }

    private static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - days * 86400000L);
    }
}
