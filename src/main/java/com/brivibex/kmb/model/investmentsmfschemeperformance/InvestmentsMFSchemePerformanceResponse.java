/*
 * Holds the performance figures returned for one mutual fund scheme: its ID and name, the as-on
 * date, and returns over periods from one month to five years. Every value is kept as the string
 * the JSON carries. fromJSON fills each field from a reply object and returns the same instance,
 * and toJSONObject writes the same keys back out.
 */
package com.brivibex.kmb.model.investmentsmfschemeperformance;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsMFSchemePerformanceResponse  implements MSFReqModel,MSFResModel {
	
private String schemeName ;
private String ROIThreeMonth ;
private String ROITwoYear ;
private String asOnDate ;
private String schemeID ;
private String ROIOneMonth ;
private String ROIFiveYear ;
private String ROIOneYear ;
private String ROIThreeYear ;
private String ROISixMonth ;

public String getSchemeName() {
	return schemeName;
}

public void setSchemeName(String schemeName) {
	this.schemeName = schemeName;
}

public String getROIThreeMonth() {
	return ROIThreeMonth;
}

public void setROIThreeMonth(String rOIThreeMonth) {
	ROIThreeMonth = rOIThreeMonth;
}

public String getROITwoYear() {
	return ROITwoYear;
}

public void setROITwoYear(String rOITwoYear) {
	ROITwoYear = rOITwoYear;
}

public String getAsOnDate() {
	return asOnDate;
}

public void setAsOnDate(String asOnDate) {
	this.asOnDate = asOnDate;
}

public String getSchemeID() {
	return schemeID;
}

public void setSchemeID(String schemeID) {
	this.schemeID = schemeID;
}

public String getROIOneMonth() {
	return ROIOneMonth;
}

public void setROIOneMonth(String rOIOneMonth) {
	ROIOneMonth = rOIOneMonth;
}

public String getROIFiveYear() {
	return ROIFiveYear;
}

public void setROIFiveYear(String rOIFiveYear) {
	ROIFiveYear = rOIFiveYear;
}

public String getROIOneYear() {
	return ROIOneYear;
}

public void setROIOneYear(String rOIOneYear) {
	ROIOneYear = rOIOneYear;
}

public String getROIThreeYear() {
	return ROIThreeYear;
}

public void setROIThreeYear(String rOIThreeYear) {
	ROIThreeYear = rOIThreeYear;
}

public String getROISixMonth() {
	return ROISixMonth;
}

public void setROISixMonth(String rOISixMonth) {
	ROISixMonth = rOISixMonth;
}

/**
 * Overwrites all ten fields, so an instance reused for a second reply keeps nothing from the
 * first.
 */
@Override
public MSFResModel fromJSON(JSONObject jsonObject) {
		 
	// optString gives an empty string for each absent key, so no field is null after this call.
	// For example, a reply holding only schemeName leaves the nine other fields as "".
	schemeName  = jsonObject.optString("schemeName");

	ROIThreeMonth  = jsonObject.optString("ROIThreeMonth");

	ROITwoYear  = jsonObject.optString("ROITwoYear");

	asOnDate  = jsonObject.optString("asOnDate");

	schemeID  = jsonObject.optString("schemeID");

	ROIOneMonth  = jsonObject.optString("ROIOneMonth");

	ROIFiveYear  = jsonObject.optString("ROIFiveYear");

	ROIOneYear  = jsonObject.optString("ROIOneYear");

	ROIThreeYear  = jsonObject.optString("ROIThreeYear");

	ROISixMonth  = jsonObject.optString("ROISixMonth");

		return this;
		
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
    
		// A field that is still null, as on a fresh instance, is left out, because org.json
		// removes the key on a null put. After fromJSON the same field would instead be written as
		// an empty string, so a round trip turns absent keys into "" values.
		jsonObject.put("schemeName" ,schemeName);
    
		jsonObject.put("ROIThreeMonth" ,ROIThreeMonth);
    
		jsonObject.put("ROITwoYear" ,ROITwoYear);
    
		jsonObject.put("asOnDate" ,asOnDate);
    
		jsonObject.put("schemeID" ,schemeID);
    
		jsonObject.put("ROIOneMonth" ,ROIOneMonth);
    
		jsonObject.put("ROIFiveYear" ,ROIFiveYear);
    
		jsonObject.put("ROIOneYear" ,ROIOneYear);
    
		jsonObject.put("ROIThreeYear" ,ROIThreeYear);
    
		jsonObject.put("ROISixMonth" ,ROISixMonth);
    
		return jsonObject;
	}		

}
