/*
 * Hashes a string's UTF-8 bytes with MD5 and returns hex text.
 */
package com.obvotor.nectar.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 (小写 32 位十六进制)
 */
public class MD5Utils {
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each
                // byte to two digits, so 0x0a becomes "0a" and the result has 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must support both MD5 and UTF-8; either exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
