package com.obvotor.nectar.data.bean.weixin;

/**
 * Read-only pair of an access token and an openid string, the same two fields as AccessTokenBean
 * in the wx package.
 */
public class GetAccessTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
