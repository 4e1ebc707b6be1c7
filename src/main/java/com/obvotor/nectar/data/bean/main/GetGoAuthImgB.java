/*
 * Read-only holder for one url string, which stays null until filled from outside.
 */
package com.obvotor.nectar.data.bean.main;

public class GetGoAuthImgB {

    private String url;

    public String getUrl() {
        return url;
    }
}
