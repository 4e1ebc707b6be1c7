/*
 * Read-only evaluation list entry with id, title, type, a view count and a list of file URLs. view
 * is a string, and files stays null unless it is filled from outside.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class GetEvaluationsBean {

    private String id;
    private String title;
    private String type;
    private String view;
    private List<FilesBean> files;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getView() {
        return view;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
