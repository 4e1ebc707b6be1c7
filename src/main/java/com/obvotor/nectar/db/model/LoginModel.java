/*
 * Plain entity for one LOGIN_MODEL row, read and written by LoginModelDao through its constructor,
 * getters and setters. _id is the database key and is separate from id, which is an ordinary text
 * column. A null _id means the object has not been inserted yet, and the DAO fills it in after
 * insert.
 */
package com.obvotor.nectar.db.model;

/**
 * 登录记录 (表 LOGIN_MODEL, 只存一行)
 */
public class LoginModel {
    /**
     * Long rather than long, so the not-yet-inserted state can be null. LoginModelDao binds it
     * only when it is non-null.
     */
    private Long _id;
    private String id;
    private String age;
    private String signature;
    private String headimg;
    private String nick;
    private String mobile;
    private String token;
    private String secret;
    private boolean isAuthenMan;

    /**
     * Leaves every field at its default: strings and _id null, isAuthenMan false.
     */
    public LoginModel() {
    }

    /**
     * Parameter order is the column order used by LoginModelDao.readEntity. Reordering the String
     * parameters would silently swap values between fields.
     */
    public LoginModel(Long _id, String id, String age, String signature, String headimg, String nick,
                      String mobile, String token, String secret, boolean isAuthenMan) {
        this._id = _id;
        this.id = id;
        this.age = age;
        this.signature = signature;
        this.headimg = headimg;
        this.nick = nick;
        this.mobile = mobile;
        this.token = token;
        this.secret = secret;
        this.isAuthenMan = isAuthenMan;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Named getIsAuthenMan rather than isAuthenMan, and LoginModelDao calls it by this name.
     */
    public boolean getIsAuthenMan() {
        return isAuthenMan;
    }

    public void setIsAuthenMan(boolean isAuthenMan) {
        this.isAuthenMan = isAuthenMan;
    }
}
