/*
 * Holds the term-deposit categories returned by the category list service, turning the
 * "categoryList" JSON array into CategoryList objects and back.
 */
package com.brivibex.kmb.model.bankingtdcategorylist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankingTDCategoryListResponse implements MSFReqModel, MSFResModel {

    private List<CategoryList> categoryList = new ArrayList<CategoryList>();


    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }


    @Override
    public MSFResModel fromJSON(JSONObject objModel) throws JSONException{
        // A reply without the key keeps the current list (initially empty) instead of clearing it.
        // If the key holds something other than an array, getJSONArray throws and the
        // JSONException reaches the caller.
        if (!objModel.has("categoryList")) return this;
        JSONArray arr = objModel.getJSONArray("categoryList");
        categoryList = new ArrayList<CategoryList>(arr.length());

        for (int i = 0; i < arr.length(); i++) {
            Object o = arr.get(i);
            // Object elements are parsed into new CategoryList instances. Any other element is
            // cast directly, so a string or number in the array throws ClassCastException.
            if (o instanceof JSONObject) {
                CategoryList obj = new CategoryList();
                obj.fromJSON((JSONObject) o);
                categoryList.add(obj);
            } else categoryList.add((CategoryList) o);
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();

        JSONArray arrcategoryList = new JSONArray();
        for (Object child : categoryList) {
            if (child instanceof MSFReqModel) {
                arrcategoryList.put(((MSFReqModel) child).toJSONObject());
            } else arrcategoryList.put(child);
        }
        obj.put("categoryList", arrcategoryList);


        return obj;
    }

}
