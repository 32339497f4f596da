/*
 * Holds the cardDetails section of the CCCurrentStmt reply as five strings.
 * CreditCardCCCurrentStmtResponse fills it through fromJSON, and toJSONObject writes it back under
 * the same keys.
 */
package com.brivibex.kmb.model.creditcardcccurrentstmt;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetails implements MSFReqModel, MSFResModel {

    private String CCNo;
    private String cardType;
    private String dateToPay;
    private String stmtDate;
    private String stmtPeriod;

    /**
     * Each key absent from the section becomes "" rather than null, so getters return an empty
     * string for anything the reply omits. Calling it again on the same instance overwrites all
     * five fields.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) {
        cardType = jsonObject.optString("cardType");
        stmtPeriod = jsonObject.optString("stmtPeriod");
        dateToPay = jsonObject.optString("dateToPay");
        stmtDate = jsonObject.optString("stmtDate");
        CCNo = jsonObject.optString("CCNo");
        return this;
    }

    public String getCCNo() {
        return CCNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDateToPay() {
        return dateToPay;
    }

    public String getStmtDate() {
        return stmtDate;
    }

    public String getStmtPeriod() {
        return stmtPeriod;
    }

    public void setCCNo(String CCNo) {
        this.CCNo = CCNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDateToPay(String dateToPay) {
        this.dateToPay = dateToPay;
    }

    public void setStmtDate(String stmtDate) {
        this.stmtDate = stmtDate;
    }

    public void setStmtPeriod(String stmtPeriod) {
        this.stmtPeriod = stmtPeriod;
    }

    /**
     * Fields left null are dropped by put, so a default instance serializes to {}.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cardType", cardType);
        jsonObject.put("stmtPeriod", stmtPeriod);
        jsonObject.put("dateToPay", dateToPay);
        jsonObject.put("stmtDate", stmtDate);
        jsonObject.put("CCNo", CCNo);
        return jsonObject;
    }
}
