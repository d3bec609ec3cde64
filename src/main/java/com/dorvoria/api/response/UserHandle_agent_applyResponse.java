/*
 * Reads and writes a response of three string fields, result, status and data, using org.json, and
 * merges responses through update; getInstance supplies a lazily made shared instance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHandle_agent_applyResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  /**
   * Holds the text under "data"; a nested object or number there is kept in its string form by
   * optString.
   */
  public String data;

  public static UserHandle_agent_applyResponse instance;
  
  public static UserHandle_agent_applyResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserHandle_agent_applyResponse();
    }
    return instance;
  }
  
  public UserHandle_agent_applyResponse()
  {}
  /**
   * For a null object fromJson returns early, leaving result, status and data null.
   */
  public UserHandle_agent_applyResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserHandle_agent_applyResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserHandle_agent_applyResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    if(jsonObject.optString("data") != null){
      data = jsonObject.optString("data");
    }
    // optString never yields null, so with {"result":"ok"} result is "ok" and the absent status
    // becomes "".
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
          // Null fields are skipped, so an object from the no-argument constructor serialises to
          // {}.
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
   * Copies non-null fields from other and returns this; a null other throws NullPointerException.
   */
  public UserHandle_agent_applyResponse update(UserHandle_agent_applyResponse other) {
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
