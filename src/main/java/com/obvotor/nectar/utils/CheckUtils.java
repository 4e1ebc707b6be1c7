/*
 * Checks a phone number and a password against regular expressions.
 */
package com.obvotor.nectar.utils;

import android.text.TextUtils;

/**
 * 手机号, 密码校验
 */
public class CheckUtils {
    /**
     * 11 位, 1 开头
     */
    public static boolean isLegalMobile(String mobile) {
        // matches needs the whole string to fit, so "12345678901" passes and a 12-digit number
        // fails. isEmpty keeps null from reaching matches.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }

    /**
     * 6-16 位字母或数字
     */
    public static boolean isLegalPassword(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches("[A-Za-z0-9]{6,16}");
    }
}
