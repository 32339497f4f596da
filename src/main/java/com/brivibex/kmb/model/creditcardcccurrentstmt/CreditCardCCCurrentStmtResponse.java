/*
 * Parses the CCCurrentStmt reply into three optional sections: limits into Limits, lastStmt into
 * LastStmt and cardDetails into CardDetails. Each section is rebuilt from its nested object, and
 * toJSONObject writes back only the sections present.
 */
package com.brivibex.kmb.model.creditcardcccurrentstmt;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardCCCurrentStmtResponse implements MSFReqModel, MSFResModel {

    private CardDetails cardDetails;
    private LastStmt lastStmt;
    private Limits limits;

    /**
     * A section is parsed only when its key exists, so an absent one leaves that field null, or at
     * its earlier value if this instance is reused. getJSONObject throws JSONException when a
     * present key holds a non-object value.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("limits")) {
            limits = new Limits();
            limits.fromJSON(jsonObject.getJSONObject("limits"));
        }
        if (jsonObject.has("lastStmt")) {
            lastStmt = new LastStmt();
            lastStmt.fromJSON(jsonObject.getJSONObject("lastStmt"));
        }
        if (jsonObject.has("cardDetails")) {
            cardDetails = new CardDetails();
            cardDetails.fromJSON(jsonObject.getJSONObject("cardDetails"));
        }
        return this;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public LastStmt getLastStmt() {
        return lastStmt;
    }

    public Limits getLimits() {
        return limits;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setLastStmt(LastStmt lastStmt) {
        this.lastStmt = lastStmt;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }

    /**
     * For these fields instanceof is true exactly when they are non-null, so the checks skip
     * missing sections and avoid calling toJSONObject on null.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (limits instanceof MSFReqModel)
            jsonObject.put("limits", limits.toJSONObject());
        if (lastStmt instanceof MSFReqModel)
            jsonObject.put("lastStmt", lastStmt.toJSONObject());
        if (cardDetails instanceof MSFReqModel)
            jsonObject.put("cardDetails", cardDetails.toJSONObject());
        return jsonObject;
    }
}
