/*
 * Holds result, status and a nested UserLogin_infoData, converting them to and from org.json
 * objects. fromJson fills the fields, toJson writes back the non-null ones, and update merges
 * another response in field by field.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.UserLogin_infoData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLogin_infoResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public UserLogin_infoData data;

  public static UserLogin_infoResponse instance;
  
  /**
   * The first call creates an empty response; every later call returns that same object.
   */
  public static UserLogin_infoResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserLogin_infoResponse();
    }
    return instance;
  }
  
  public UserLogin_infoResponse()
  {}
  public UserLogin_infoResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserLogin_infoResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserLogin_infoResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // optJSONObject gives null for a missing or non-object "data", and that null is still handed
    // to the constructor.
    data  = new UserLogin_infoData(jsonObject.optJSONObject("data"));
    if(jsonObject.optString("result") != null){
      result = jsonObject.optString("result");
    }
    // Given {"status":"0"}, status becomes "0" and result, read just above, becomes "".
    if(jsonObject.optString("status") != null){
      status = jsonObject.optString("status");
    }
    return this;
  }

  @Override
  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
          // Keys go in as data, result, status, each only if non-null; a JSONException is printed,
          // not rethrown.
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
   * Returns this for chaining; other must be non-null.
   */
  public UserLogin_infoResponse update(UserLogin_infoResponse other) {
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
