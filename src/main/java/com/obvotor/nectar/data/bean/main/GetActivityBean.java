/*
 * Read-only record of an activity with id, cover URL, name and state, all strings that stay null
 * until filled from outside.
 */
package com.obvotor.nectar.data.bean.main;

public class GetActivityBean {

    private String id;
    private String coverUrl;
    private String activeName;
    private String state;

    public String getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getActiveName() {
        return activeName;
    }

    public String getState() {
        return state;
    }
}
