/*
 * Holds one entry of the assets section of the OneView Base response as nineteen string fields,
 * each read from and written back under a JSON key spelled exactly like the field.
 * OneViewBaseResponse.fromJSON builds one instance per JSON object in the "assets" array through
 * fromJSON, and its toJSONObject turns each instance back into an object with toJSONObject. Values
 * stay as the text the server sent, dates and totals alike; nothing here parses, validates or sums
 * them, so callers must convert them as needed.
 */
package com.brivibex.kmb.model.oneviewbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Asset implements MSFReqModel, MSFResModel {

    /**
     * Field names keep the mixed capitalization of the JSON keys (CATotal, InvTotal, curr).
     * Renaming a field is harmless, but changing a string key in fromJSON or toJSONObject changes
     * what is read and sent, and the two methods must keep the same keys.
     */
    private String CATotal;
    private String InsuranceDate;
    private String InsuranceTotal;
    private String InvDate;
    private String InvTotal;
    private String RDTDTotal;
    private String RDTotal;
    private String SATotal;
    private String TDTotal;
    private String curr;
    private String dematHoldingDate;
    private String dematHoldingTotal;
    private String depositAccountDate;
    private String depositAccountTotal;
    private String linkedTDDate;
    private String linkedTDTotal;
    private String standAloneTDTotal;
    private String sweptTDTotal;
    private String totalAssets;

    @Override
    public MSFResModel fromJSON(JSONObject object) {
        // optString never yields null: a missing key gives an empty string, so after this method
        // every field is non-null even when the server omits it. Each assignment is independent of
        // the others, so their order has no effect.
        depositAccountDate = object.optString("depositAccountDate");
        InvTotal = object.optString("InvTotal");
        totalAssets = object.optString("totalAssets");
        CATotal = object.optString("CATotal");
        dematHoldingTotal = object.optString("dematHoldingTotal");
        RDTDTotal = object.optString("RDTDTotal");
        sweptTDTotal = object.optString("sweptTDTotal");
        linkedTDTotal = object.optString("linkedTDTotal");
        dematHoldingDate = object.optString("dematHoldingDate");
        RDTotal = object.optString("RDTotal");
        SATotal = object.optString("SATotal");
        InsuranceTotal = object.optString("InsuranceTotal");
        InvDate = object.optString("InvDate");
        depositAccountTotal = object.optString("depositAccountTotal");
        curr = object.optString("curr");
        InsuranceDate = object.optString("InsuranceDate");
        linkedTDDate = object.optString("linkedTDDate");
        TDTotal = object.optString("TDTotal");
        standAloneTDTotal = object.optString("standAloneTDTotal");
        // Returns the same instance so the caller can use the result directly; values from an
        // earlier call are all overwritten, with empty strings for absent keys.
        return this;
    }

    /**
     * The getters and setters below each read or replace one field with no conversion, so a setter
     * can store null, which fromJSON never does.
     */
    public String getCATotal() {
        return this.CATotal;
    }

    public String getCurr() {
        return this.curr;
    }

    public String getDematHoldingDate() {
        return this.dematHoldingDate;
    }

    public String getDematHoldingTotal() {
        return this.dematHoldingTotal;
    }

    public String getDepositAccountDate() {
        return this.depositAccountDate;
    }

    public String getDepositAccountTotal() {
        return this.depositAccountTotal;
    }

    public String getInsuranceDate() {
        return this.InsuranceDate;
    }

    public String getInsuranceTotal() {
        return this.InsuranceTotal;
    }

    public String getInvDate() {
        return this.InvDate;
    }

    public String getInvTotal() {
        return this.InvTotal;
    }

    public String getLinkedTDDate() {
        return this.linkedTDDate;
    }

    public String getLinkedTDTotal() {
        return this.linkedTDTotal;
    }

    public String getRDTDTotal() {
        return this.RDTDTotal;
    }

    public String getRDTotal() {
        return this.RDTotal;
    }

    public String getSATotal() {
        return this.SATotal;
    }

    public String getStandAloneTDTotal() {
        return this.standAloneTDTotal;
    }

    public String getSweptTDTotal() {
        return this.sweptTDTotal;
    }

    public String getTDTotal() {
        return this.TDTotal;
    }

    public String getTotalAssets() {
        return this.totalAssets;
    }

    public void setCATotal(String value) {
        this.CATotal = value;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setDematHoldingDate(String dematHoldingDate) {
        this.dematHoldingDate = dematHoldingDate;
    }

    public void setDematHoldingTotal(String dematHoldingTotal) {
        this.dematHoldingTotal = dematHoldingTotal;
    }

    public void setDepositAccountDate(String depositAccountDate) {
        this.depositAccountDate = depositAccountDate;
    }

    public void setDepositAccountTotal(String depositAccountTotal) {
        this.depositAccountTotal = depositAccountTotal;
    }

    public void setInsuranceDate(String value) {
        this.InsuranceDate = value;
    }

    public void setInsuranceTotal(String value) {
        this.InsuranceTotal = value;
    }

    public void setInvDate(String value) {
        this.InvDate = value;
    }

    public void setInvTotal(String value) {
        this.InvTotal = value;
    }

    public void setLinkedTDDate(String linkedTDDate) {
        this.linkedTDDate = linkedTDDate;
    }

    public void setLinkedTDTotal(String linkedTDTotal) {
        this.linkedTDTotal = linkedTDTotal;
    }

    public void setRDTDTotal(String value) {
        this.RDTDTotal = value;
    }

    public void setRDTotal(String value) {
        this.RDTotal = value;
    }

    public void setSATotal(String value) {
        this.SATotal = value;
    }

    public void setStandAloneTDTotal(String standAloneTDTotal) {
        this.standAloneTDTotal = standAloneTDTotal;
    }

    public void setSweptTDTotal(String sweptTDTotal) {
        this.sweptTDTotal = sweptTDTotal;
    }

    public void setTDTotal(String value) {
        this.TDTotal = value;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Writes the same nineteen keys that fromJSON reads, so parsing this output reproduces the
        // fields. A field that is null, possible only through a setter, is dropped by put rather
        // than written, and would come back as an empty string on the next fromJSON.
        JSONObject object = new JSONObject();
        object.put("depositAccountDate", this.depositAccountDate);
        object.put("InvTotal", this.InvTotal);
        object.put("totalAssets", this.totalAssets);
        object.put("CATotal", this.CATotal);
        object.put("dematHoldingTotal", this.dematHoldingTotal);
        object.put("RDTDTotal", this.RDTDTotal);
        object.put("sweptTDTotal", this.sweptTDTotal);
        object.put("linkedTDTotal", this.linkedTDTotal);
        object.put("dematHoldingDate", this.dematHoldingDate);
        object.put("RDTotal", this.RDTotal);
        object.put("SATotal", this.SATotal);
        object.put("InsuranceTotal", this.InsuranceTotal);
        object.put("InvDate", this.InvDate);
        object.put("depositAccountTotal", this.depositAccountTotal);
        object.put("curr", this.curr);
        object.put("InsuranceDate", this.InsuranceDate);
        object.put("linkedTDDate", this.linkedTDDate);
        object.put("TDTotal", this.TDTotal);
        object.put("standAloneTDTotal", this.standAloneTDTotal);
        return object;
    }
}
