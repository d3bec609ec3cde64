/*
 * Holds an audience member whose name and avatar arrive packed inside a JSON string in userInfo
 * and are unpacked on request.
 */
package com.solbenix.live.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceInfo {
    public String userID;
    public String userInfo;
    public String userName;
    public String userAvatar;

    /**
     * Must be called after userInfo is set; optString puts "" into a field when its key is
     * missing, and malformed JSON leaves both fields as they were and only prints the stack trace.
     */
    public void transferUserInfo() {
        try {
            JSONObject object = new JSONObject(userInfo);
            this.userName = object.optString("userName");
            this.userAvatar = object.optString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
