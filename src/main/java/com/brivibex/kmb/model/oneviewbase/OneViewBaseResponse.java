/*
 * Parses the OneView Base response into a list of Asset entries and a list of Liabilitie entries,
 * and can serialize both back into the same shape. fromJSON walks the "assets" array and then the
 * "liabilities" array, handing each JSON object to the element type's own fromJSON. toJSONObject
 * reverses this through each element's toJSONObject.
 */
package com.brivibex.kmb.model.oneviewbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneViewBaseResponse implements MSFReqModel, MSFResModel {

    /**
     * Both lists start empty, so a response missing either key still gives callers an empty list
     * rather than null.
     */
    private List<Asset> assets = new ArrayList<Asset>();
    private List<Liabilitie> liabilities = new ArrayList<Liabilitie>();

    @Override
    public MSFResModel fromJSON(JSONObject object) throws JSONException {
        // One index serves both loops, which is why it is reset to 0 after the assets loop;
        // without that reset the liabilities loop would skip its first elements.
        int index = 0;
        JSONArray jsonArray = null;
        Object item = null;
        if (object.has("assets")) {
            // getJSONArray throws JSONException when the value is not an array, and the exception
            // propagates to the caller through the method's throws clause.
            jsonArray = object.getJSONArray("assets");
            // The list is replaced, not appended to, so a second fromJSON call discards the
            // entries from the first; the capacity is only a sizing hint.
            assets = new ArrayList<Asset>(jsonArray.length());
            while (index < jsonArray.length()) {
                item = jsonArray.get(index);
                if ((item instanceof JSONObject)) {
                    Asset asset = new Asset();
                    asset.fromJSON((JSONObject) item);
                    assets.add(asset);
                } else {
                    assets.add((Asset) item);
                }
                index++;
            }
            index = 0;
        }
        if (object.has("liabilities")) {
            jsonArray = object.getJSONArray("liabilities");
            liabilities = new ArrayList<Liabilitie>(jsonArray.length());
            while (index < jsonArray.length()) {
                item = jsonArray.get(index);
                if ((item instanceof JSONObject)) {
                    Liabilitie liabilitie = new Liabilitie();
                    liabilitie.fromJSON((JSONObject) item);
                    liabilities.add(liabilitie);
                } else {
                    liabilities.add((Liabilitie) item);
                }
                index++;
            }
        }
        return this;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public List<Liabilitie> getLiabilities() {
        return liabilities;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setLiabilities(List<Liabilitie> liabilities) {
        this.liabilities = liabilities;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();

        // Both arrays are always written, even when empty, so the output always has an assets key
        // and a liabilities key. For example, two assets and no liabilities give an assets array
        // of two objects and a liabilities value of [].
        JSONArray assetArray = new JSONArray();
        Iterator<Asset> assetIterator = assets.iterator();
        while (assetIterator.hasNext()) {
            Object asset = assetIterator.next();
            if ((asset instanceof MSFReqModel)) {
                assetArray.put(((MSFReqModel) asset).toJSONObject());
            } else {
                assetArray.put(asset);
            }
        }
        object.put("assets", assetArray);

        JSONArray liabilityArray = new JSONArray();
        Iterator<Liabilitie> liabilityIterator = liabilities.iterator();
        while (liabilityIterator.hasNext()) {
            Object liability = liabilityIterator.next();
            if ((liability instanceof MSFReqModel)) {
                liabilityArray.put(((MSFReqModel) liability).toJSONObject());
            } else {
                liabilityArray.put(liability);
            }
        }
        object.put("liabilities", liabilityArray);

        return object;
    }
}
