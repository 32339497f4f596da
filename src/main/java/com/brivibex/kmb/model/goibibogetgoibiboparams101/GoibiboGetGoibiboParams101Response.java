/*
 * Parses the 1.0.1 reply into a method string and a list of RequestParam models, and writes both
 * back to JSON. fromJSON fills the list from the requestParam array, building each object element
 * through RequestParam.fromJSON, then reads method with optString. toJSONObject serializes each
 * list element and adds method.
 */
package com.brivibex.kmb.model.goibibogetgoibiboparams101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoibiboGetGoibiboParams101Response
  implements MSFReqModel, MSFResModel
{
  private String method;
  /**
   * Starts empty so the getter returns a list when the reply has no requestParam key.
   */
  private List<RequestParam> requestParam = new ArrayList();
  
  public MSFResModel fromJSON(JSONObject paramJSONObject)
    throws JSONException
  {
    // An absent key keeps the current list. A non-array value makes getJSONArray throw
    // JSONException before method is read.
    if (paramJSONObject.has("requestParam"))
    {
      JSONArray localJSONArray = paramJSONObject.getJSONArray("requestParam");
      this.requestParam = new ArrayList(localJSONArray.length());
      int i = 0;
      while (i < localJSONArray.length())
      {
        Object localObject = localJSONArray.get(i);
        if ((localObject instanceof JSONObject))
        {
          RequestParam localRequestParam = new RequestParam();
          localRequestParam.fromJSON((JSONObject)localObject);
          this.requestParam.add(localRequestParam);
        }
        else
        {
          this.requestParam.add((RequestParam)localObject);
        }
        i++;
      }
    }
    // optString leaves method as an empty string when the key is missing.
    this.method = paramJSONObject.optString("method");
    return this;
  }
  
  public String getMethod()
  {
    return this.method;
  }
  
  public List<RequestParam> getRequestParam()
  {
    return this.requestParam;
  }
  
  public void setMethod(String paramString)
  {
    this.method = paramString;
  }
  
  public void setRequestParam(List<RequestParam> paramList)
  {
    this.requestParam = paramList;
  }
  
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    JSONArray localJSONArray = new JSONArray();
    // requestParam must be non-null, since iterator() is called on it. An empty list still writes
    // an empty array.
    Iterator localIterator = this.requestParam.iterator();
    while (localIterator.hasNext())
    {
      Object localObject = localIterator.next();
      // Elements that implement MSFReqModel become nested objects, and others are put into the
      // array unchanged.
      if ((localObject instanceof MSFReqModel))
      {
        JSONObject localJSONObject2 = ((MSFReqModel)localObject).toJSONObject();
        localJSONArray.put(localJSONObject2);
      }
      else
      {
        localJSONArray.put(localObject);
      }
    }
    localJSONObject.put("requestParam", localJSONArray);
    // A null method is left out, since put with null removes the key.
    localJSONObject.put("method", this.method);
    return localJSONObject;
  }
}
