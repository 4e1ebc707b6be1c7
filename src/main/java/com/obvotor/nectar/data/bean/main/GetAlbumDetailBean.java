/*
 * Read-only album detail: an album part with owner id, an int zan and content, a top-level isZan
 * flag, and a list of file URLs.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class GetAlbumDetailBean {

    private AlbumBean album;
    private boolean isZan;
    private List<FilesBean> files;

    public AlbumBean getAlbum() {
        return album;
    }

    /**
     * The getter is named isIsZan, so code reading this flag must call that exact name.
     */
    public boolean isIsZan() {
        return isZan;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class AlbumBean {

        private String userId;
        private int zan;
        private String content;

        public String getUserId() {
            return userId;
        }

        public int getZan() {
            return zan;
        }

        public String getContent() {
            return content;
        }
    }

    public static class FilesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
