/*
 * Parses and rebuilds the reply of the fund category call, which is a single fundCategoryList
 * array whose object elements each become a FundCategoryList. fromJSON fills the list, and
 * toJSONObject writes it back under the same key, turning each element that is an MSFReqModel into
 * its own JSON object.
 */
package com.brivibex.kmb.model.mfsearchmfgetfundcategory;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFSearchMFGetFundCategoryResponse implements  MSFReqModel, MSFResModel {
    private List<FundCategoryList> fundCategoryList;

    /**
     * Starts with an empty list so that getFundCategoryList and toJSONObject still work when the
     * reply has no fundCategoryList key.
     */
    public MFSearchMFGetFundCategoryResponse() {
        this.fundCategoryList = new ArrayList();
    }

    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

        FundCategoryList fundCategoryListItem;

        if (jsonObject.has("fundCategoryList")) {
            // getJSONArray throws JSONException if the key holds something other than an array.
            // When the array is present, the earlier list is replaced by a new one sized to it, so
            // an array of three elements gives a list of three.
            JSONArray jsonArray = jsonObject.getJSONArray("fundCategoryList");
            int length = jsonArray.length();
            this.fundCategoryList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                Object obj = jsonArray.get(i);
                if (obj instanceof JSONObject) {
                    fundCategoryListItem = new FundCategoryList();
                    fundCategoryListItem.fromJSON((JSONObject) obj);
                    this.fundCategoryList.add(fundCategoryListItem);
                } else {
                    this.fundCategoryList.add((FundCategoryList) obj);
                }
            }
        }
        return this;
    }

    public List<FundCategoryList> getFundCategoryList() {
        return this.fundCategoryList;
    }

    public void setFundCategoryList(List<FundCategoryList> list) {
        this.fundCategoryList = list;
    }

    public JSONObject toJSONObject() throws JSONException {
        Object value;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (Object item : this.fundCategoryList) {
            if (item instanceof MSFReqModel) {
                value = ((MSFReqModel) item).toJSONObject();
            } else {
                value = item;
            }
            jsonArray.put(value);
        }
        jsonObject.put("fundCategoryList", jsonArray);
        return jsonObject;
    }
}
