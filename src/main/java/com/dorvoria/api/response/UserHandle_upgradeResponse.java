/*
 * Converts a response of string result, status and data between org.json objects and public
 * fields. fromJson reads them, toJson writes the non-null ones back, and update overlays another
 * response on this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHandle_upgradeResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public String data;

  /**
   * Public and static, so callers may read or replace the object that getInstance returns.
   */
  public static UserHandle_upgradeResponse instance;
  
  /**
   * Creates an empty response on the first call; later calls return the same object.
   */
  public static UserHandle_upgradeResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserHandle_upgradeResponse();
    }
    return instance;
  }
  
  public UserHandle_upgradeResponse()
  {}
  public UserHandle_upgradeResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserHandle_upgradeResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserHandle_upgradeResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // After fromJson on a non-null object, data is "" when the key is absent, never null.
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
          // A JSONException from put is printed and the partially filled object is still returned.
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
   * Keeps the current value wherever other's field is null; for example, other with only status
   * "2" changes just status.
   */
  public UserHandle_upgradeResponse update(UserHandle_upgradeResponse other) {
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
