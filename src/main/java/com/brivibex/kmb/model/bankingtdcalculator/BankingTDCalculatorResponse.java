/*
 * Holds the result of a term-deposit calculation (interest, interest rate and maturity amount, all
 * as strings) and converts it to and from JSON. The calculator request names this class as the
 * response class for its reply.
 */
package com.brivibex.kmb.model.bankingtdcalculator;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDCalculatorResponse implements MSFReqModel, MSFResModel {

    private java.lang.String interest;

    private java.lang.String interestRate;
    private java.lang.String maturityAmount;


    public java.lang.String getInterest() {
        return interest;
    }


    public java.lang.String getInterestRate() {
        return interestRate;
    }

    public java.lang.String getMaturityAmount() {
        return maturityAmount;
    }

    public void setInterest(java.lang.String interest) {
        this.interest = interest;
    }

    public void setInterestRate(java.lang.String interestRate) {
        this.interestRate = interestRate;
    }

    public void setMaturityAmount(java.lang.String maturityAmount) {
        this.maturityAmount = maturityAmount;
    }


    @Override
    public MSFResModel fromJSON(JSONObject objModel) {
        interestRate = objModel.optString("interestRate");
        maturityAmount = objModel.optString("maturityAmount");
        interest = objModel.optString("interest");
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();

        obj.put("interestRate", interestRate);
        obj.put("maturityAmount", maturityAmount);
        obj.put("interest", interest);


        return obj;
    }

}
