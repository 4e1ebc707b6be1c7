/*
 * Read-only record of a photo post with its owner id, nick and head image, a nested list of file
 * URLs and a zan count. Only the zan string can be changed in place.
 */
package com.obvotor.nectar.data.bean.discover;

import java.util.List;

public class GetIDPhotosBean {

    private String id;
    private String userId;
    /**
     * Nothing here creates the list, so it stays null unless it is filled from outside.
     */
    private List<FilesBean> files;
    private String url;
    private String headimg;
    private String nick;
    private String zan;
    /**
     * isZan has a getter but no setter, so updating zan through setZan leaves this flag unchanged.
     */
    private boolean isZan;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public String getUrl() {
        return url;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public boolean isZan() {
        return isZan;
    }

    /**
     * Nested holder for one file URL.
     */
    public static class FilesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
