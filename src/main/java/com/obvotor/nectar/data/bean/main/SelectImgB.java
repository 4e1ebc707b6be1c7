/*
 * Describes one image slot: a selected image's url, plus a flag telling whether the slot is the
 * add (+) entry rather than a chosen image.
 */
package com.obvotor.nectar.data.bean.main;

public class SelectImgB {
    //选中图片的url
    private String url;
    //是否为 +
    private boolean isAddImg;

    public SelectImgB(String url, boolean isAddImg) {
        this.url = url;
        this.isAddImg = isAddImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAddImg() {
        return isAddImg;
    }

    public void setAddImg(boolean addImg) {
        isAddImg = addImg;
    }
}
