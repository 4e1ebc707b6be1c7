/*
 * Read-only profile record: head image, nick, sex, province, city and signature strings, int fans
 * and concern counts, and qq and openid strings.
 */
package com.obvotor.nectar.data.bean.my;

public class GetMyUserInfoBean {

    private String headimg;
    private String nick;
    private String sex;
    private String province;
    private String city;
    private String signature;
    /**
     * fans and concern are ints that read 0 when not filled; the other fields are strings that
     * read null.
     */
    private int fans;
    private int concern;
    private String qq;
    private String openid;

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public int getFans() {
        return fans;
    }

    public int getConcern() {
        return concern;
    }

    public String getQq() {
        return qq;
    }

    public String getOpenid() {
        return openid;
    }
}
