/*
 * Describes one term-deposit type from the deposit types service: code, name, GL code, flow type,
 * interest pay plan, two flags and a nested list of RenewalOption entries. fromJSON fills the
 * fields from one element of the "depositTypes" array and hands each renewal option object to
 * RenewalOption.fromJSON. toJSONObject writes the same keys back and serializes nested items
 * through MSFReqModel.
 */
package com.brivibex.kmb.model.bankingtddeposittypes;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositType implements MSFReqModel, MSFResModel {

    private java.lang.String code;
    private java.lang.String flowType;
    private java.lang.String glCode;
    private java.lang.String interestPayPlan;
    /**
     * Boxed, so they are null before parsing. After fromJSON they are always TRUE or FALSE,
     * because optBoolean returns a primitive that falls back to false.
     */
    private java.lang.Boolean interestPayoutEnabled;
    private java.lang.Boolean isTaxSavingTD;
    private java.lang.String name;
    /**
     * Starts empty and is replaced by fromJSON only when the input has the key; it becomes null
     * only through setRenewalOptions.
     */
    private List<RenewalOption> renewalOptions = new ArrayList<RenewalOption>();


    public java.lang.String getCode() {
        return code;
    }

    public java.lang.String getFlowType() {
        return flowType;
    }

    public java.lang.String getGlCode() {
        return glCode;
    }

    public java.lang.String getInterestPayPlan() {
        return interestPayPlan;
    }

    public java.lang.Boolean getInterestPayoutEnabled() {
        return interestPayoutEnabled;
    }

    public java.lang.Boolean getIsTaxSavingTD() {
        return isTaxSavingTD;
    }

    public java.lang.String getName() {
        return name;
    }

    public List<RenewalOption> getRenewalOptions() {
        return renewalOptions;
    }

    public void setCode(java.lang.String code) {
        this.code = code;
    }

    public void setFlowType(java.lang.String flowType) {
        this.flowType = flowType;
    }

    public void setGlCode(java.lang.String glCode) {
        this.glCode = glCode;
    }

    public void setInterestPayPlan(java.lang.String interestPayPlan) {
        this.interestPayPlan = interestPayPlan;
    }

    public void setInterestPayoutEnabled(java.lang.Boolean interestPayoutEnabled) {
        this.interestPayoutEnabled = interestPayoutEnabled;
    }

    public void setIsTaxSavingTD(java.lang.Boolean isTaxSavingTD) {
        this.isTaxSavingTD = isTaxSavingTD;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public void setRenewalOptions(List<RenewalOption> renewalOptions) {
        this.renewalOptions = renewalOptions;
    }


    @Override
    public MSFResModel fromJSON(JSONObject objModel) throws JSONException{
        interestPayPlan = objModel.optString("interestPayPlan");
        glCode = objModel.optString("glCode");
        name = objModel.optString("name");
        flowType = objModel.optString("flowType");
        code = objModel.optString("code");
        // An absent key keeps the existing list. A present key replaces it with a new list sized
        // to the array.
        if (objModel.has("renewalOptions")) {
            JSONArray arr = objModel.getJSONArray("renewalOptions");
            renewalOptions = new ArrayList<RenewalOption>(arr.length());

            for (int i = 0; i < arr.length(); i++) {
                Object o = arr.get(i);
                // Non-object elements are cast straight to RenewalOption, so a primitive element
                // throws ClassCastException.
                if (o instanceof JSONObject) {
                    RenewalOption obj = new RenewalOption();
                    obj.fromJSON((JSONObject) o);
                    renewalOptions.add(obj);
                } else renewalOptions.add((RenewalOption) o);
            }
        }
        // These run after the renewal options, so if that array fails to parse, the flags keep
        // their earlier values. A missing flag reads as false.
        interestPayoutEnabled = objModel.optBoolean("interestPayoutEnabled");
        isTaxSavingTD = objModel.optBoolean("isTaxSavingTD");
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();

        obj.put("interestPayPlan", interestPayPlan);
        obj.put("glCode", glCode);
        obj.put("name", name);
        obj.put("flowType", flowType);
        obj.put("code", code);

        JSONArray arrrenewalOptions = new JSONArray();
        for (Object child : renewalOptions) {
            // Items implementing MSFReqModel are serialized through their own toJSONObject;
            // anything else is put unchanged.
            if (child instanceof MSFReqModel) {
                arrrenewalOptions.put(((MSFReqModel) child).toJSONObject());
            } else arrrenewalOptions.put(child);
        }
        obj.put("renewalOptions", arrrenewalOptions);

        // Flags that were never parsed or set are null and leave their key out. After fromJSON
        // both keys are always present.
        obj.put("interestPayoutEnabled", interestPayoutEnabled);
        obj.put("isTaxSavingTD", isTaxSavingTD);

        return obj;
    }

}
