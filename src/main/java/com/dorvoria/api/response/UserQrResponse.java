/*
 * Holds result, status and a nested UserQrData, moving them between org.json objects and public
 * fields through fromJson and toJson, with update merging another response in.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserQrData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQrResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public UserQrData data;

  public static UserQrResponse instance;
  
  /**
   * Lazily creates one empty response and returns that same object on every later call.
   */
  public static UserQrResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserQrResponse();
    }
    return instance;
  }
  
  public UserQrResponse()
  {}
  public UserQrResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserQrResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserQrResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // Set whenever the input is non-null; a missing "data" key passes null to the UserQrData
    // constructor.
    data  = new UserQrData(jsonObject.optJSONObject("data"));
    // optString gives "" for an absent key, so {"data":{}} leaves result and status as "".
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
          // Only non-null fields are written, in the order data, result, status.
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

  /**
   * Returns this; a null field in other keeps the current value.
   */
  public UserQrResponse update(UserQrResponse other) {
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
