/*
 * Maps a response whose result, status and data are all plain strings to and from org.json
 * objects. fromJson reads each key with optString, toJson writes back the non-null fields, and
 * update overlays another response.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  /**
   * Kept as text: if the server sends an object or number under "data", optString stores its
   * string form.
   */
  public String data;

  public static UserAvatarResponse instance;
  
  public static UserAvatarResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserAvatarResponse();
    }
    return instance;
  }
  
  public UserAvatarResponse()
  {}
  public UserAvatarResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserAvatarResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserAvatarResponse fromJson(JSONObject jsonObject) {
    // Returns null without touching the fields, so the JSONObject constructor leaves them all
    // null.
    if(jsonObject == null){
      return null;
    }
    // A missing key gives "", so after fromJson on any non-null object, data, result and status
    // are never null.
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
          // A JSONException is printed and the partly filled object returned, not thrown.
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

  public UserAvatarResponse update(UserAvatarResponse other) {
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
