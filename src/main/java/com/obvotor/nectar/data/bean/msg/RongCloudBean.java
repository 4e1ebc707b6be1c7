/*
 * Read-only holder of one token string, which stays null until filled from outside.
 */
package com.obvotor.nectar.data.bean.msg;

public class RongCloudBean {

    private String token;

    public String getToken() {
        return token;
    }
}
