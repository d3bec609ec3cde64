/*
 * Converts a response of three strings, result, status and data, between org.json objects and
 * public fields, with update merging a second response in and getInstance keeping one lazily
 * created shared copy.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCancel_upgradeResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public String data;

  /**
   * Public and static, so any caller can replace the shared object getInstance returns.
   */
  public static UserCancel_upgradeResponse instance;
  
  public static UserCancel_upgradeResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserCancel_upgradeResponse();
    }
    return instance;
  }
  
  public UserCancel_upgradeResponse()
  {}
  public UserCancel_upgradeResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  /**
   * Passes the raw text to the fromJson(String) overload inherited from BaseEntity.
   */
  public UserCancel_upgradeResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserCancel_upgradeResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // For {"data":"x"} data becomes "x" while result and status become "" through optString's
    // empty-string default.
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
   * Only non-null fields of other are copied, so with result "ok" here and other.result null, "ok"
   * is kept; other must not be null.
   */
  public UserCancel_upgradeResponse update(UserCancel_upgradeResponse other) {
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
