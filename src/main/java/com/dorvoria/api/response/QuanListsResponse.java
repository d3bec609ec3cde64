/*
 * Holds a result string, a status string and a nested QuanListsData, reading them from and writing
 * them to org.json objects. fromJson fills the fields, toJson emits the non-null ones, and update
 * overlays another response.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.QuanListsData;

import org.json.JSONException;
import org.json.JSONObject;

public class QuanListsResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public QuanListsData data;

  public static QuanListsResponse instance;
  
  public static QuanListsResponse getInstance()
  {
    if (instance == null)
    {
        instance = new QuanListsResponse();
    }
    return instance;
  }
  
  public QuanListsResponse()
  {}
  /**
   * A null object makes fromJson return early, so all three fields stay null.
   */
  public QuanListsResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public QuanListsResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public QuanListsResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // data is replaced on every non-null input, even when "data" is absent or not an object and
    // the constructor receives null.
    data  = new QuanListsData(jsonObject.optJSONObject("data"));
    if(jsonObject.optString("result") != null){
      result = jsonObject.optString("result");
    }
    if(jsonObject.optString("status") != null){
      status = jsonObject.optString("status");
    }
    return this;
  }

  @Override
  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
          // Keys are added in the order data, result, status and only for non-null fields; a
          // JSONException is printed and whatever was added so far is returned.
          try{
              if(data != null){
              obj.put("data", data.toJson());
          }
              if(result != null){
              obj.put("result", result);
          }
              if(status != null){
              obj.put("status", status);
          }
          }catch(JSONException e){
              e.printStackTrace();
          }
      return obj;
  }

  public QuanListsResponse update(QuanListsResponse other) {
      if (other.data != null) {
          data = other.data;
      }
      if (other.result != null) {
          result = other.result;
      }
      if (other.status != null) {
          status = other.status;
      }
      return this;
  }
}
