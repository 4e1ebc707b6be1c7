/*
 * Read-only result of a login, holding an account id, a token and secret, contact and profile
 * strings, and one boolean flag. Nothing in this class assigns any of them.
 */
package com.obvotor.nectar.data.bean.my;

public class LoginBean {

    private String id;
    private String token;
    private String secret;
    private String mobile;
    private String nick;
    private String headimg;
    private String sex;
    /**
     * Age is a String here, as it is in LoginModel.
     */
    private String age;
    private String signature;
    private boolean isAuthenMan;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The getter name doubles the "is" prefix because the field itself is named isAuthenMan.
     */
    public boolean isIsAuthenMan() {
        return isAuthenMan;
    }
}
