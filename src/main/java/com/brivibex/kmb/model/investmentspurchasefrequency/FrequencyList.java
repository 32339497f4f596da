/*
 * Holds one purchase-frequency option as string fields plus a list of day values, and converts it
 * to and from JSON. fromJSON fills each field from the key of the same name and returns the same
 * instance, so a parent parser can create, fill and add it in one step. toJSONObject writes the
 * same key names back out, so an object read with fromJSON serializes under identical keys.
 */
package com.brivibex.kmb.model.investmentspurchasefrequency;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyList implements MSFReqModel, MSFResModel {

	private String initialInterval;
	/**
	 * Starts as an empty list so toJSONObject can iterate it even when fromJSON never saw the key.
	 */
	private List<String> SIPDaysList = new ArrayList<String>();
	private String maxAmount;
	private String commitedAmount;
	private String amountMultiples;
	private String minAmount;
	private String minNoOfInstallment;
	private String frequency;
	private String SIPmultiples;
	private String initialDays;

	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) throws JSONException {

		// optString gives its default string instead of null for a missing key and turns numbers
		// into text, for example 500 becomes "500", so every scalar field is non-null after
		// parsing.
		this.setInitialInterval(jsonObject.optString("initialInterval"));
		// The list is only replaced when the key exists; otherwise the current list is kept as it
		// was, empty unless set earlier.
		if (jsonObject.has("SIPDaysList")) {
			JSONArray arrayG = jsonObject.getJSONArray("SIPDaysList");
			// A fresh list sized to the array replaces the old one, so calling fromJSON twice on
			// the same object does not pile up days from both calls.
			setSIPDaysList(new ArrayList<String>(arrayG.length()));
			for (int i = 0; i < arrayG.length(); i++) {
				Object obj = arrayG.get(i);
				// Each array element must be a JSON string; a number or nested object in the array
				// makes this cast throw ClassCastException.
				this.getSIPDaysList().add((String) obj);
			}
		}
		this.setMaxAmount(jsonObject.optString("maxAmount"));
		this.setCommitedAmount(jsonObject.optString("commitedAmount"));
		this.setAmountMultiples(jsonObject.optString("amountMultiples"));
		this.setMinAmount(jsonObject.optString("minAmount"));
		this.setMinNoOfInstallment(jsonObject.optString("minNoOfInstallment"));
		this.setFrequency(jsonObject.optString("frequency"));
		this.setSIPmultiples(jsonObject.optString("SIPmultiples"));
		this.setInitialDays(jsonObject.optString("initialDays"));
		return this;
	}

	public String getAmountMultiples() {
		return amountMultiples;
	}

	public String getCommitedAmount() {
		return commitedAmount;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getInitialDays() {
		return initialDays;
	}

	public String getInitialInterval() {
		return initialInterval;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getMinNoOfInstallment() {
		return minNoOfInstallment;
	}

	public List<String> getSIPDaysList() {
		return SIPDaysList;
	}

	public String getSIPmultiples() {
		return SIPmultiples;
	}

	public void setAmountMultiples(String amountMultiples) {
		this.amountMultiples = amountMultiples;
	}

	public void setCommitedAmount(String commitedAmount) {
		this.commitedAmount = commitedAmount;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setInitialDays(String initialDays) {
		this.initialDays = initialDays;
	}

	public void setInitialInterval(String initialInterval) {
		this.initialInterval = initialInterval;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public void setMinNoOfInstallment(String minNoOfInstallment) {
		this.minNoOfInstallment = minNoOfInstallment;
	}

	public void setSIPDaysList(List<String> sIPDaysList) {
		SIPDaysList = sIPDaysList;
	}

	public void setSIPmultiples(String sIPmultiples) {
		SIPmultiples = sIPmultiples;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("initialInterval", this.initialInterval);
		JSONArray SIPDaysListArr = new JSONArray();
		for (Object arrayObj : this.SIPDaysList) {
			// Day values are strings, so they never match MSFReqModel and go through the else
			// branch unchanged; the check only matters if the list holds model objects.
			if (arrayObj instanceof MSFReqModel) {
				SIPDaysListArr.put(((MSFReqModel) arrayObj).toJSONObject());
			} else {
				SIPDaysListArr.put(arrayObj);
			}
		}
		// The array is written even when empty, so the SIPDaysList key appears in every serialized
		// object.
		jsonObject.put("SIPDaysList", SIPDaysListArr);
		jsonObject.put("maxAmount", this.maxAmount);
		jsonObject.put("commitedAmount", this.commitedAmount);
		jsonObject.put("amountMultiples", this.amountMultiples);
		jsonObject.put("minAmount", this.minAmount);
		jsonObject.put("minNoOfInstallment", this.minNoOfInstallment);
		jsonObject.put("frequency", this.frequency);
		jsonObject.put("SIPmultiples", this.SIPmultiples);
		jsonObject.put("initialDays", this.initialDays);
		return jsonObject;
	}

}
