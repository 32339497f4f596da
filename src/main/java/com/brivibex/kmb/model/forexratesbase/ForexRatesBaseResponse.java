/*
 * Parses the forex-rates reply into two lists: forexRates of ForexRate and flipList of FlipList.
 * It can also serialize them back. fromJSON walks each JSON array and turns every object element
 * into its model through that model's fromJSON. toJSONObject does the reverse, writing both arrays
 * under the same keys.
 */
package com.brivibex.kmb.model.forexratesbase;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForexRatesBaseResponse
  implements MSFReqModel, MSFResModel
{
  /**
   * Both lists start empty, so the getters return a list, not null, when the reply lacks a key.
   */
  private List<FlipList> flipList = new ArrayList();
  private List<ForexRate> forexRates = new ArrayList();
  
  public MSFResModel fromJSON(JSONObject paramJSONObject)
    throws JSONException
  {
    // A missing key keeps the current list, and a present key replaces it. getJSONArray throws
    // JSONException if the value is not an array. For example, {"forexRates":[{...},{...}]} leaves
    // forexRates with two ForexRate entries and flipList as it was.
    if (paramJSONObject.has("forexRates"))
    {
      JSONArray localJSONArray2 = paramJSONObject.getJSONArray("forexRates");
      // Sized to the array length, since every index adds exactly one element.
      this.forexRates = new ArrayList(localJSONArray2.length());
      int i = 0;
      while (i < localJSONArray2.length())
      {
        Object localObject1 = localJSONArray2.get(i);
        if ((localObject1 instanceof JSONObject))
        {
          ForexRate localForexRate = new ForexRate();
          localForexRate.fromJSON((JSONObject)localObject1);
          this.forexRates.add(localForexRate);
        }
        else
        {
          this.forexRates.add((ForexRate)localObject1);
        }
        i++;
      }
    }
    // Handled the same way as forexRates, independently. A reply may carry either key, both or
    // neither.
    if (paramJSONObject.has("flipList"))
    {
      JSONArray localJSONArray1 = paramJSONObject.getJSONArray("flipList");
      this.flipList = new ArrayList(localJSONArray1.length());
      int i = 0;
      while (i < localJSONArray1.length())
      {
        Object localObject1 = localJSONArray1.get(i);
        if ((localObject1 instanceof JSONObject))
        {
          FlipList localFlipList = new FlipList();
          localFlipList.fromJSON((JSONObject)localObject1);
          this.flipList.add(localFlipList);
        }
        else
        {
          this.flipList.add((FlipList)localObject1);
        }
        i++;
      }
    }
    return this;
  }
  
  public List<FlipList> getFlipList()
  {
    return this.flipList;
  }
  
  public List<ForexRate> getForexRates()
  {
    return this.forexRates;
  }
  
  public void setFlipList(List<FlipList> paramList)
  {
    this.flipList = paramList;
  }
  
  public void setForexRates(List<ForexRate> paramList)
  {
    this.forexRates = paramList;
  }
  
  public JSONObject toJSONObject()
    throws JSONException
  {
    JSONObject localObject1 = new JSONObject();
    JSONArray localObject2 = new JSONArray();
    // Both lists must be non-null here, since iterator() is called on each. An empty list still
    // writes an empty array.
    Iterator localIterator1 = this.forexRates.iterator();
    while (localIterator1.hasNext())
    {
      Object localObject4 = localIterator1.next();
      // Elements that implement MSFReqModel are written as their own JSON object. Anything else is
      // put into the array as it is.
      if ((localObject4 instanceof MSFReqModel)) {
        localObject2.put(((MSFReqModel)localObject4).toJSONObject());
      } else {
        localObject2.put(localObject4);
      }
    }
    localObject1.put("forexRates", localObject2);
    JSONArray localObject3 = new JSONArray();
    Iterator localIterator2 = this.flipList.iterator();
    while (localIterator2.hasNext())
    {
      Object localObject5 = localIterator2.next();
      if ((localObject5 instanceof MSFReqModel)) {
        localObject3.put(((MSFReqModel)localObject5).toJSONObject());
      } else {
        localObject3.put(localObject5);
      }
    }
    localObject1.put("flipList", localObject3);
    return localObject1;
  }
}
