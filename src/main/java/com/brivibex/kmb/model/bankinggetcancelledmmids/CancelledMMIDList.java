/*
 * One entry of the cancelled-MMID array, holding an MMID, a product type and an account number as
 * strings. The response class builds each entry with fromJSON and writes it back with
 * toJSONObject, using the same three keys.
 */
package com.brivibex.kmb.model.bankinggetcancelledmmids;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CancelledMMIDList implements MSFReqModel, MSFResModel {

    private String MMID;
    private String productType;
    private String accNo;

	// Each missing key yields an empty string, so after parsing no field is null, even when the
	// entry is an empty object.
	@Override
	public MSFResModel fromJSON(JSONObject json) {
		this.MMID = json.optString("MMID");
		this.productType = json.optString("productType");
		this.accNo = json.optString("accNo");
		return this;
	}

	/** Returns accNo **/
    public String getAccNo() {
        return accNo;
    }
    /** Returns MMID **/
    public String getMMID() {
        return MMID;
    }
    /** Returns productType **/
    public String getProductType() {
        return productType;
    }
	/** Sets accNo **/
    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }
    /** Sets MMID **/
    public void setMMID(String mMID) {
        MMID = mMID;
    }
    /** Sets productType **/
    public void setProductType(String productType) {
        this.productType = productType;
    }

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("MMID", this.MMID);
		json.put("productType", this.productType);
		json.put("accNo", this.accNo);
		return json;
	}
}
