/*
 * Maps a response holding result, status and a nested UserTable between org.json objects and
 * public fields. fromJson reads them, toJson writes the non-null ones back, and update merges
 * another response into this one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public UserTable data;

  public static UserGetResponse instance;
  
  /**
   * Lazily creates one empty response on the first call and returns it on every later call.
   */
  public static UserGetResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserGetResponse();
    }
    return instance;
  }
  
  public UserGetResponse()
  {}
  public UserGetResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserGetResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserGetResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // Always replaced on non-null input; with "data" absent, optJSONObject gives null and the
    // UserTable constructor receives it.
    data  = new UserTable(jsonObject.optJSONObject("data"));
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
          // Fields are written as data, result, status, skipping nulls; a JSONException is printed
          // rather than thrown.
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
   * Returns this; after the copy, data is shared by reference with other.
   */
  public UserGetResponse update(UserGetResponse other) {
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
