// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib), written from this app's calls:
// one picked or uploaded image. The server's JSON gives url; the picker sets path and compressPath.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String url;
    private int type;
    private boolean addImg;

    public LocalMedia() {
    }

    public LocalMedia(String path, boolean addImg) {
        this.path = path;
        this.addImg = addImg;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAddImg() {
        return addImg;
    }

    public void setAddImg(boolean addImg) {
        this.addImg = addImg;
    }
}
