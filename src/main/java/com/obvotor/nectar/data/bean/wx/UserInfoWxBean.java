package com.obvotor.nectar.data.bean.wx;

/**
 * Read-only pair of openid and unionid strings, both null until assigned reflectively.
 */
public class UserInfoWxBean {

    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
