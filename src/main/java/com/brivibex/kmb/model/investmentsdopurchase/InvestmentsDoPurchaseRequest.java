/*
 * Builds and dispatches the Investments/DoPurchase service call, and doubles as its JSON model. A
 * caller either fills an instance through its setters or passes every field to the deprecated
 * static sendRequest. Both paths serialize the instance with toJSONObject and hand the result to
 * sendRequest(JSONObject, ...), which wraps it in a ServiceRequest, routes it by the three
 * SERVICE_ constants and passes it to DataManager with the caller's listener. Echo values can be
 * gathered beforehand in a static JSONObject through addEchoParam, and the next send consumes
 * them. fromJSON reads back the same keys that toJSONObject writes, so the key strings in both
 * methods must stay identical.
 */
package com.brivibex.kmb.model.investmentsdopurchase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsDoPurchaseRequest implements MSFReqModel, MSFResModel {

    /**
     * Together with SERVICE_NAME and SERVICE_VERSION, this goes to setServiceRoute on every
     * request sent from this class.
     */
    public static final String SERVICE_GROUP = "Investments";
    public static final String SERVICE_NAME = "DoPurchase";
    public static final String SERVICE_VERSION = "1.0.0";
    /**
     * Shared by every caller of this class rather than held per instance. addEchoParam fills it,
     * and the next sendRequest(JSONObject, ...) attaches it and resets it to null, so echo values
     * apply to one request only.
     */
    private static JSONObject echoParams = null;

    private String schemeOption;
    private String installment;
    private String transType;
    private String startDate;
    private String invAccNo;
    private String suitablity;
    private String schemeID;
    /**
     * Boxed so it can stay unset. toJSONObject leaves a null flag out of the JSON, while fromJSON
     * always sets it to true or false.
     */
    private Boolean EUINFlag;
    private String amount;
    private String endDate;
    private String cutoffTime;
    private String units;
    private String bankAccNo;
    private String CRN;
    private String frequency;
    private String folioNo;
    private String fundID;

    /**
     * use InvestmentsDoPurchaseRequest.sendRequest(...)
     */
    @Deprecated
    public static void sendRequest(String CRN, Boolean EuinFlag, String amount, String bankAccNo, String cutoffTime,
                                   String endDate, String folioNo, String frequency, String fundID, String installment,
                                   String invAccNo, String schemeID, String schemeOption, String startDate, String suitability,
                                   String transType, String units, Context context, ResponseListener responseListener) {
        // Every argument goes through its setter, so the body is built by the same toJSONObject
        // that the instance overload uses.
        InvestmentsDoPurchaseRequest requestObj = new InvestmentsDoPurchaseRequest();
        requestObj.setCRN(CRN);
        requestObj.setEUINFlag(EuinFlag);
        requestObj.setAmount(amount);
        requestObj.setBankAccNo(bankAccNo);
        requestObj.setCutoffTime(cutoffTime);
        requestObj.setEndDate(endDate);
        requestObj.setFolioNo(folioNo);
        requestObj.setFrequency(frequency);
        requestObj.setFundID(fundID);
        requestObj.setInstallment(installment);
        requestObj.setInvAccNo(invAccNo);
        requestObj.setSchemeID(schemeID);
        requestObj.setSchemeOption(schemeOption);
        requestObj.setStartDate(startDate);
        requestObj.setSuitablity(suitability);
        requestObj.setTransType(transType);
        requestObj.setUnits(units);
        // A JSONException from serialization is printed and swallowed here, so the caller sees no
        // error and no request is sent.
        try {
            sendRequest(requestObj.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendRequest(InvestmentsDoPurchaseRequest requestObj, Context context,
                                   ResponseListener responseListener) {
        try {
            // If toJSONObject throws, nothing is dispatched, so the listener is never called.
            sendRequest(requestObj.toJSONObject(), context, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both other overloads end here. It takes an already built body and declares JSONException
     * rather than catching it.
     */
    public static void sendRequest(JSONObject obj, Context context, ResponseListener responseListener)
            throws JSONException {

        ServiceRequest msfJsonRequest = new ServiceRequest(context, obj);
        //add echo parameters, if any added
        if(echoParams != null) {
            msfJsonRequest.setEchoObject(echoParams);
            echoParams = null;
        }
        // Names InvestmentsDoPurchaseResponse as the reply type for this request. The route below
        // selects the service by group, name and version.
        msfJsonRequest.setResponseClass(InvestmentsDoPurchaseResponse.class);
        msfJsonRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        // The DataManager instance obtained for this context receives the request together with
        // the caller's listener.
        DataManager.getInstance(context).sendRequest(msfJsonRequest, responseListener);
    }

    /**
     * Creates the shared echo object on first use and then adds to it. A repeated key replaces its
     * earlier value, and all pairs collected so far go out with the next send from this class.
     */
    public static void addEchoParam(String key, String value) {
        try {
            if(echoParams == null) {
                echoParams = new JSONObject();
            }
            echoParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public MSFResModel fromJSON(JSONObject json) {
        schemeOption=json.optString("schemeOption");
        installment=json.optString("installment");
        transType=json.optString("transType");
        startDate=json.optString("startDate");
        invAccNo=json.optString("invAccNo");
        suitablity=json.optString("suitablity");
        schemeID=json.optString("schemeID");
        // optBoolean gives false when the key is missing or not a boolean, so EUINFlag is never
        // null after this method.
        EUINFlag=json.optBoolean("EUINFlag");
        amount=json.optString("amount");
        endDate=json.optString("endDate");
        cutoffTime=json.optString("cutoffTime");
        units=json.optString("units");
        bankAccNo=json.optString("bankAccNo");
        CRN=json.optString("CRN");
        frequency=json.optString("frequency");
        folioNo=json.optString("folioNo");
        fundID=json.optString("fundID");

        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankAccNo() {
        return bankAccNo;
    }

    public String getCRN() {
        return CRN;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public Boolean getEUINFlag() {
        return EUINFlag;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFundID() {
        return fundID;
    }

    public String getInstallment() {
        return installment;
    }

    public String getInvAccNo() {
        return invAccNo;
    }

    public String getSchemeID() {
        return schemeID;
    }

    public String getSchemeOption() {
        return schemeOption;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSuitablity() {
        return suitablity;
    }

    public String getTransType() {
        return transType;
    }

    public String getUnits() {
        return units;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public void setEUINFlag(Boolean EUINFlag) {
        this.EUINFlag = EUINFlag;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFundID(String fundID) {
        this.fundID = fundID;
    }

    public void setInstallment(String installment) {
        this.installment = installment;
    }

    public void setInvAccNo(String invAccNo) {
        this.invAccNo = invAccNo;
    }

    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    public void setSchemeOption(String schemeOption) {
        this.schemeOption = schemeOption;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSuitablity(String suitablity) {
        this.suitablity = suitablity;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json=new JSONObject();
        json.put("schemeOption",schemeOption);
        json.put("installment",installment);
        json.put("transType",transType);
        json.put("startDate",startDate);
        json.put("invAccNo",invAccNo);
        json.put("suitablity",suitablity);
        json.put("schemeID",schemeID);
        json.put("EUINFlag",EUINFlag);
        json.put("amount",amount);
        json.put("endDate",endDate);
        json.put("cutoffTime",cutoffTime);
        json.put("units",units);
        json.put("bankAccNo",bankAccNo);
        json.put("CRN",CRN);
        json.put("frequency",frequency);
        json.put("folioNo",folioNo);
        json.put("fundID",fundID);

        return json;
    }


}
