/*
 * Read-only pair of token and secret strings, both null until filled from outside.
 */
package com.obvotor.nectar.data.bean.my;

public class EditMobileBean {

    private String token;
    private String secret;

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
