/*
 * Carries a result, a status and a nested UserAgent_apply_indexData between org.json form and
 * public fields. fromJson reads all three, toJson writes the non-null ones, and update merges in
 * another response field by field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserAgent_apply_indexData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAgent_apply_indexResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public UserAgent_apply_indexData data;

  public static UserAgent_apply_indexResponse instance;
  
  /**
   * Creates an empty response on the first call only; every call after that returns the same
   * object.
   */
  public static UserAgent_apply_indexResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserAgent_apply_indexResponse();
    }
    return instance;
  }
  
  public UserAgent_apply_indexResponse()
  {}
  public UserAgent_apply_indexResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserAgent_apply_indexResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserAgent_apply_indexResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // optJSONObject yields null when "data" is missing or holds a non-object value, and that null
    // still reaches the constructor.
    data  = new UserAgent_apply_indexData(jsonObject.optJSONObject("data"));
    if(jsonObject.optString("result") != null){
      result = jsonObject.optString("result");
    }
    // With {"result":"ok","status":"1"} the fields become "ok" and "1"; had "status" been absent
    // it would be "".
    if(jsonObject.optString("status") != null){
      status = jsonObject.optString("status");
    }
    return this;
  }

  @Override
  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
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
   * Returns this so calls can be chained; null fields in other leave the current values in place.
   */
  public UserAgent_apply_indexResponse update(UserAgent_apply_indexResponse other) {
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
