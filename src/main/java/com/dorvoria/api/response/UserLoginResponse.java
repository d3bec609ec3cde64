/*
 * Maps a response of result, status and a nested UserTable between org.json objects and public
 * fields, with update merging a newer response into a held one such as the shared instance from
 * getInstance.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public UserTable data;

  /**
   * Public and static, so any caller can read or swap the shared response.
   */
  public static UserLoginResponse instance;
  
  public static UserLoginResponse getInstance()
  {
    if (instance == null)
    {
        instance = new UserLoginResponse();
    }
    return instance;
  }
  
  public UserLoginResponse()
  {}
  /**
   * A null object leaves all three fields null because fromJson returns before assigning.
   */
  public UserLoginResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  public UserLoginResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public UserLoginResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    // Set on every non-null input; a missing or non-object "data" sends null to the UserTable
    // constructor.
    data  = new UserTable(jsonObject.optJSONObject("data"));
    // For a missing key optString returns "", so result is "" rather than null.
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
   * Only non-null fields of other replace this one's; data ends up shared by reference.
   */
  public UserLoginResponse update(UserLoginResponse other) {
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
