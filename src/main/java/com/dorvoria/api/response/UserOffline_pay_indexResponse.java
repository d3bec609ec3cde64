/*
 * Maps a response of result, status and a nested UserOffline_pay_indexData between org.json
 * objects and public fields. fromJson reads all three, toJson writes the non-null ones, and update
 * merges another response into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserOffline_pay_indexData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOffline_pay_indexResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public UserOffline_pay_indexData data;

  /**
   * Public and static, so callers can read or replace the shared object from getInstance.
   */
  public static UserOffline_pay_indexResponse instance;
  
  public static UserOffline_pay_indexResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserOffline_pay_indexResponse();
    }
    return instance;
  }
  
  public UserOffline_pay_indexResponse()
  {}
  /**
   * A null object makes fromJson return before any assignment, leaving every field null.
   */
  public UserOffline_pay_indexResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserOffline_pay_indexResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserOffline_pay_indexResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // Assigned on every non-null input, even if "data" is missing, in which case the constructor
    // gets null from optJSONObject.
    data  = new UserOffline_pay_indexData(jsonObject.optJSONObject("data"));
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
          // A JSONException is printed and the partly filled object returned rather than thrown.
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
   * Copies only non-null fields from other and shares its data object by reference; a null other
   * throws NullPointerException.
   */
  public UserOffline_pay_indexResponse update(UserOffline_pay_indexResponse other) {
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
