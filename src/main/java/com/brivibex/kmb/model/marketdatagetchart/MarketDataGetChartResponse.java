/*
 * Parses and rebuilds the GetChart reply, which holds a numeric precision, an optional QuoteData
 * and a list of ChartData entries. fromJSON always reassigns precision. It replaces quoteData and
 * chartData only when their keys are present, and otherwise leaves them at their current values.
 * toJSONObject writes the parts back, leaving out a precision it cannot store and a null
 * quoteData, and always emits a chartData array.
 */
package com.brivibex.kmb.model.marketdatagetchart;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketDataGetChartResponse implements MSFReqModel, MSFResModel {

    private QuoteData quoteData;

    private Double precision;

    /**
     * The list starts empty, so toJSONObject emits an empty array when nothing was parsed or set.
     * setChartData must be given a non-null list because toJSONObject iterates it.
     */
    private List<ChartData> chartData = new ArrayList<ChartData>();

    @Override
    public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {
        // optDouble also yields NaN for a value that is present but not numeric, so precision is
        // never null after parsing.
        precision = jsonObject.optDouble("precision");
        if (jsonObject.has("quoteData")) {
            quoteData = new QuoteData();
            // getJSONObject throws a JSONException when the key exists but is not an object, and
            // fromJSON passes that exception to its caller.
            quoteData.fromJSON(jsonObject.getJSONObject("quoteData"));
        }

        if (jsonObject.has("chartData")) {
            JSONArray jsonArray = jsonObject.getJSONArray("chartData");
            // A fresh list sized to the array replaces any earlier entries instead of appending to
            // them.
            chartData = new ArrayList<ChartData>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                Object arrayData = jsonArray.get(i);
                // Object elements become new ChartData instances in array order. Any other element
                // is cast straight to ChartData, so the array is expected to hold only objects.
                if (arrayData instanceof JSONObject) {
                    ChartData array = new ChartData();
                    array.fromJSON((JSONObject) arrayData);
                    chartData.add(array);
                } else {
                    chartData.add((ChartData) arrayData);
                }
            }

        }

        return this;
    }

    public List<ChartData> getChartData() {
        return chartData;
    }

    public Double getPrecision() {
        return precision;
    }

    public QuoteData getQuoteData() {
        return quoteData;
    }

    public void setChartData(List<ChartData> chartData) {
        this.chartData = chartData;
    }

    public void setPrecision(Double precision) {
        this.precision = precision;
    }

    public void setQuoteData(QuoteData quoteData) {
        this.quoteData = quoteData;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject rejects NaN, so a precision that is unset or NaN (as after parsing a reply
        // that lacked it) is left out.
        if (precision != null && !precision.isNaN())
            jsonObject.put("precision", new Double(precision));
        // instanceof is false for null, so an absent quoteData is left out of the output instead
        // of being written.
        if (quoteData instanceof MSFReqModel) {

            jsonObject.put("quoteData", quoteData.toJSONObject());
        }
        JSONArray chartDataArray = new JSONArray();
        // Entries that implement MSFReqModel are serialised through toJSONObject; any others are
        // put into the array as they stand.
        for (Object array : chartData) {
            if (array instanceof MSFReqModel) {
                chartDataArray.put(((MSFReqModel) array).toJSONObject());
            } else {
                chartDataArray.put(array);
            }
        }
        jsonObject.put("chartData", chartDataArray);
        return jsonObject;
    }

}
