/*
 * Holds a user's account data, tokens and profile, filled by the nine-argument constructor, by
 * single setters, or from a server JSON object through parseJson. It is Serializable, so one
 * instance can be passed between components whole. setAddTime keeps addTime at most 19 characters,
 * while parseJson stores it as received.
 */
package com.sybeza.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Serializable {

    public int status;
    private String sessionSecret;
    private String accessToken;
    private String refreshToken;
    /**
     * Default of 19 characters, the same length setAddTime cuts longer values to.
     */
    private String addTime = "0000-00-00 00:00:00";
    private String email;
    private int userId;
    private String imei;
    private String nickName;
    private String gender;
    private String sid;
    private String tag;
    private String userName;
    private String avatarUrl;
    private String mobile;
    private String realName;

    public UserInfo() {

    }

    /**
     * Goes through the setters so addTime is trimmed; tokens, session secret, avatar, mobile and
     * real name stay null.
     */
    public UserInfo(int userId, String tag, String userName, String nickName, String gender, String imei, String email,
            String sid, String addTime) {
        super();
        this.setUserId(userId);
        this.setTag(tag);
        this.setUserName(userName);
        this.setNickName(nickName);
        this.setGender(gender);
        this.setImei(imei);
        this.setEmail(email);
        this.setSid(sid);
        // A null argument here replaces the default addTime with null.
        this.setAddTime(addTime);

    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getEmail() {
        return email;
    }

    public int getUserId() {
        return userId;
    }

    public String getImei() {
        return imei;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getSid() {
        return sid;
    }

    public String getTag() {
        return tag;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Reads only id, userName, email, sid, addTime and accessToken; every other field keeps its
     * value. A missing key throws JSONException.
     */
    public void parseJson(JSONObject json) throws JSONException {
        // Fields are assigned one at a time, so an exception part way leaves the earlier ones
        // already overwritten.
        userId = json.getInt("id");
        userName = json.getString("userName");
        email = json.getString("email");
        sid = json.getString("sid");
        // This assigns addTime directly rather than through setAddTime, so a value longer than 19
        // characters is kept whole.
        addTime = json.getString("addTime");
        accessToken = json.getString("accessToken");

    }

    public void setAddTime(String addTime) {
        // Keeps the first 19 characters, so a 21-character timestamp with a fractional part loses
        // its last two; shorter values and null are stored as given.
        if (addTime != null && addTime.length() >= 19) {
            this.addTime = addTime.substring(0, 19);
        } else {
            this.addTime = addTime;
        }
    }

    public void setEmail(String a_email) {
        email = a_email;
    }

    public void setUserId(int a_id) {
        userId = a_id;
    }

    public void setImei(String a_imei) {
        imei = a_imei;
    }

    public void setNickName(String a_nick_nm) {
        nickName = a_nick_nm;
    }

    public void setGender(String a_gender) {
        gender = a_gender;
    }

    public void setSid(String a_sid) {
        sid = a_sid;
    }

    public void setTag(String a_tag) {
        tag = a_tag;
    }

    public void setUserName(String a_user_nm) {
        userName = a_user_nm;
    }

    /**
     * Prints most fields, including both tokens and the session secret; status, gender, avatarUrl,
     * mobile and realName are left out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserDTO [addTime=");
        builder.append(addTime);
        builder.append(", email=");
        builder.append(email);
        builder.append(", id=");
        builder.append(userId);
        builder.append(", imei=");
        builder.append(imei);
        builder.append(", nickName=");
        builder.append(nickName);
        builder.append(", access_token=");
        builder.append(accessToken);
        builder.append(", refresh_token=");
        builder.append(refreshToken);
        builder.append(", sessionSecret=");
        builder.append(sessionSecret);
        builder.append(", sid=");
        builder.append(sid);
        builder.append(", tag=");
        builder.append(tag);
        builder.append(", userName=");
        builder.append(userName);
        builder.append("]");
        return builder.toString();
    }

}
