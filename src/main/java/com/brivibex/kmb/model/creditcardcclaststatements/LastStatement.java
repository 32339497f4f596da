/*
 * Holds one statement row as seven text fields, read from and written to JSON under keys that
 * match the field names. It is used as an element of the response's lastStatements list.
 */
package com.brivibex.kmb.model.creditcardcclaststatements;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LastStatement implements MSFReqModel, MSFResModel {
    @Override
    public MSFResModel fromJSON(JSONObject in) {
        // optString returns an empty string for a missing key and the text form of a non-string
        // value, so a numeric stmtDateInMillis of 1234 is stored as "1234" and a missing one as
        // "".
        this.stmtDateInMillis = in.optString("stmtDateInMillis");
        this.minAmtDue = in.optString("minAmtDue");
        this.dueDate = in.optString("dueDate");
        this.stmtDate = in.optString("stmtDate");
        this.purchaseNCharges = in.optString("purchaseNCharges");
        this.payments = in.optString("payments");
        this.totalAmtDue = in.optString("totalAmtDue");

        return this;
    }

    /**
     * Amounts and dates are all kept as strings, so this class does no number or date parsing;
     * callers must convert them themselves.
     */
    private String stmtDateInMillis;
    public String getStmtDateInMillis() {
        return stmtDateInMillis;
    }

    public void setStmtDateInMillis(String in) {
        stmtDateInMillis = in;
    }


    private String minAmtDue;
    public String getMinAmtDue() {
        return minAmtDue;
    }

    public void setMinAmtDue(String in) {
        minAmtDue = in;
    }


    private String dueDate;
    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String in) {
        dueDate = in;
    }


    private String stmtDate;
    public String getStmtDate() {
        return stmtDate;
    }

    public void setStmtDate(String in) {
        stmtDate = in;
    }


    private String purchaseNCharges;
    public String getPurchaseNCharges() {
        return purchaseNCharges;
    }

    public void setPurchaseNCharges(String in) {
        purchaseNCharges = in;
    }


    private String payments;
    public String getPayments() {
        return payments;
    }

    public void setPayments(String in) {
        payments = in;
    }


    private String totalAmtDue;
    public String getTotalAmtDue() {
        return totalAmtDue;
    }

    public void setTotalAmtDue(String in) {
        totalAmtDue = in;
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject out = new JSONObject();
        // Fields never set or parsed are null, and JSONObject.put with null removes the key, so a
        // new instance serialises to {} while a parsed one writes "" for missing keys.
        out.put("stmtDateInMillis", this.stmtDateInMillis);
        out.put("minAmtDue", this.minAmtDue);
        out.put("dueDate", this.dueDate);
        out.put("stmtDate", this.stmtDate);
        out.put("purchaseNCharges", this.purchaseNCharges);
        out.put("payments", this.payments);
        out.put("totalAmtDue", this.totalAmtDue);

        return out;
    }

}
