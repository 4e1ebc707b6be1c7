/*
 * Wraps a single code string passed in at construction, readable and replaceable later.
 */
package com.obvotor.nectar.data.event;

public class WxLogin {

    private String Code;

    public WxLogin(String code) {
        this.Code = code;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }
}
