/*
 * Maps a response of result, status and a nested SmsSend_verify_codeData to and from org.json
 * objects. After fromJson, toJson writes back every non-null field, and update lets a held
 * response, such as the shared one from getInstance, absorb a newer one.
 */
package com.dorvoria.api.response;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.data.SmsSend_verify_codeData;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsSend_verify_codeResponse extends BaseEntity
{  
  public String result;
    
  public String status;
  
  public SmsSend_verify_codeData data;

  /**
   * Public and static, so callers can read or swap the object getInstance returns.
   */
  public static SmsSend_verify_codeResponse instance;
  
  public static SmsSend_verify_codeResponse getInstance()
  {
    if (instance == null)
    {
        instance = new SmsSend_verify_codeResponse();
    }
    return instance;
  }
  
  public SmsSend_verify_codeResponse()
  {}
  public SmsSend_verify_codeResponse(JSONObject jsonObject) {
    fromJson(jsonObject);
  }

  /**
   * Hands the raw text to the fromJson(String) overload inherited from BaseEntity.
   */
  public SmsSend_verify_codeResponse(String jsonString){
    fromJson(jsonString);
  }

  @Override
  public SmsSend_verify_codeResponse fromJson(JSONObject jsonObject) {
    if(jsonObject == null){
      return null;
    }
    data  = new SmsSend_verify_codeData(jsonObject.optJSONObject("data"));
    // For a missing key optString returns "", so result becomes "" instead of staying null.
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
   * Each field is taken from other only when non-null; data then points to the same object in both
   * responses, and a null other throws NullPointerException.
   */
  public SmsSend_verify_codeResponse update(SmsSend_verify_codeResponse other) {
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
