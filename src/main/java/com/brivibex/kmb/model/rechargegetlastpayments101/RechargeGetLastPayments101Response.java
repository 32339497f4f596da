/*
 * Parses and rebuilds the GetLastPayments 1.0.1 reply, a single paymentList array of PaymentList
 * entries from this package. fromJSON builds one PaymentList for each JSON object element through
 * that class's fromJSON, and toJSONObject turns each entry back into a JSON object.
 */
package com.brivibex.kmb.model.rechargegetlastpayments101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeGetLastPayments101Response implements MSFReqModel, MSFResModel {

    /**
     * Starts empty, so getPaymentList returns null only after setPaymentList(null). A reply
     * without the paymentList key leaves the current list in place.
     */
    private List<PaymentList> paymentList = new ArrayList<PaymentList>();

    /**
     * fromJson
     */
    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        if (json.has("paymentList")) {
            // getJSONArray throws JSONException if the key holds anything other than an array, and
            // the exception propagates out of fromJSON.
            JSONArray paymentListArr = json.getJSONArray("paymentList");
            // A new list replaces the old one, so repeated fromJSON calls do not accumulate
            // entries. Two array objects give two entries in array order.
            paymentList = new ArrayList<PaymentList>(paymentListArr.length());
            for (int i = 0; i < paymentListArr.length(); i++) {
                Object obj = paymentListArr.get(i);
                if (obj instanceof JSONObject) {
                    PaymentList object = new PaymentList();
                    object.fromJSON((JSONObject) obj);
                    paymentList.add(object);
                } else {
                    paymentList.add((PaymentList) obj);
                }
            }
        }

        return this;
    }

    public List<PaymentList> getPaymentList() {
        return this.paymentList;
    }

    public void setPaymentList(List<PaymentList> newPaymentList) {
        this.paymentList = newPaymentList;
    }

    /**
     * toJsonObj
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray paymentListArr = new JSONArray();
        for (Object o : this.paymentList) {
            // PaymentList implements MSFReqModel, so each entry is serialized through its
            // toJSONObject. An empty list still yields an empty paymentList array.
            if (o instanceof MSFReqModel) {
                paymentListArr.put(((MSFReqModel) o).toJSONObject());
            } else {
                paymentListArr.put(o);
            }
        }
        jsonObject.put("paymentList", paymentListArr);

        return jsonObject;
    }
}
