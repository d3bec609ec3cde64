/*
 * Converts a response of three strings, result, status and data, between org.json objects and
 * public fields, and lets update overlay one response on another; getInstance keeps a lazily made
 * shared copy.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogoutResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  /**
   * Stores "data" as text; a nested object there is kept as its string form.
   */
  public String data;

  public static UserLogoutResponse instance;
  
  public static UserLogoutResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserLogoutResponse();
    }
    return instance;
  }
  
  public UserLogoutResponse()
  {}
  public UserLogoutResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  /**
   * Passes the raw text to the inherited fromJson(String) of BaseEntity.
   */
  public UserLogoutResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserLogoutResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // optString never returns null, so a missing key sets the field to "".
    if(jsonObject.optString("data") != null){
      data = jsonObject.optString("data");
    }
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
          try{
              // Null fields are skipped, so only keys set on this object appear in the output.
              if(data != null){
              obj.put("data", data);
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
   * With result "ok" here and other holding result "done" and data null, result becomes "done" and
   * data is unchanged.
   */
  public UserLogoutResponse update(UserLogoutResponse other) {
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
