/*
 * Holds the account and card lists returned by the GetMSAccountDetails service and maps them to
 * and from a JSON object with "accountDetails" and "cardDetails" arrays. toJSONObject walks each
 * list and writes elements that implement MSFReqModel as nested objects. fromJSON rebuilds each
 * list from its array, filling a new AccountDetail or CardDetail for every object element. Both
 * lists start empty, so a fresh instance serializes to two empty arrays.
 */
package com.brivibex.kbank.apptoapp.model.apptoappgetmsaccountdetails;

import com.brivibex.kmb.model.apptoappgetmsaccountdetails.AccountDetail;
import com.brivibex.kmb.model.apptoappgetmsaccountdetails.CardDetail;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApptoAppGetMSAccountDetailsResponse implements MSFReqModel, MSFResModel {

    private List<AccountDetail> accountDetails = new ArrayList<AccountDetail>();
    /**
     * Returns the stored list itself, so items a caller adds to it appear in the next toJSONObject
     * call.
     */
    public List<AccountDetail> getAccountDetails() {
        return accountDetails;
    }

    public void setAccountDetails(List<AccountDetail> accountDetails) {
        this.accountDetails = accountDetails;
    }

    private List<CardDetail> cardDetails = new ArrayList<CardDetail>();
    public List<CardDetail> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(List<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Map accountDetails
        JSONArray accountDetailsArray = new JSONArray();
        // Elements that implement MSFReqModel are written as their own JSON objects; any other
        // value goes into the array unchanged.
        for (Object val : accountDetails) {
            if (val instanceof MSFReqModel) {
                MSFReqModel msfObj = (MSFReqModel) val;
                accountDetailsArray.put(msfObj.toJSONObject());
            } else {
                accountDetailsArray.put(val);
            }
        }
        jsonObject.put("accountDetails", accountDetailsArray);
        // Map cardDetails
        JSONArray cardDetailsArray = new JSONArray();
        for (Object val : cardDetails) {
            if (val instanceof MSFReqModel) {
                MSFReqModel msfObj = (MSFReqModel) val;
                cardDetailsArray.put(msfObj.toJSONObject());
            } else {
                cardDetailsArray.put(val);
            }
        }
        jsonObject.put("cardDetails", cardDetailsArray);
        return jsonObject;
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // Map accountDetails
        if (jsonObject.has("accountDetails")) {
            JSONArray accountDetailsArray = jsonObject.getJSONArray("accountDetails");
            AccountDetail value;
            // The list is replaced, not appended to, so calling fromJSON a second time drops the
            // earlier entries.
            accountDetails = new ArrayList<AccountDetail>(accountDetailsArray.length());
            for (int i = 0; i < accountDetailsArray.length(); i++) {
                Object element = accountDetailsArray.get(i);
                if (element instanceof JSONObject) {
                    value = new AccountDetail();
                    AccountDetail msfValue = (AccountDetail) value;
                    msfValue.fromJSON((JSONObject) element);
                    accountDetails.add(value);
                }else{
                    // A non-object element is cast directly, which throws ClassCastException
                    // unless it is already an AccountDetail.
                    accountDetails.add((AccountDetail) element);
                }
            }
        }
        // Map cardDetails
        if (jsonObject.has("cardDetails")) {
            JSONArray cardDetailsArray = jsonObject.getJSONArray("cardDetails");
            CardDetail value;
            cardDetails = new ArrayList<CardDetail>(cardDetailsArray.length());
            for (int i = 0; i < cardDetailsArray.length(); i++) {
                Object element = cardDetailsArray.get(i);
                if (element instanceof JSONObject) {
                    value = new CardDetail();
                    CardDetail msfValue = (CardDetail) value;
                    msfValue.fromJSON((JSONObject) element);
                    cardDetails.add(value);
                }else{
                    cardDetails.add((CardDetail) element);
                }
            }
        }
        return this;
    }
}
