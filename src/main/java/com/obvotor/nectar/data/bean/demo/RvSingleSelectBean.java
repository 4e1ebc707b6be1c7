/*
 * Row model holding a status, a content text and a checked flag. Only the flag can change after
 * construction.
 */
package com.obvotor.nectar.data.bean.demo;

public class RvSingleSelectBean {

    private String status;
    private String content;
    private boolean checked;

    /**
     * Leaves checked at its default of false, so a row built this way starts unselected.
     */
    public RvSingleSelectBean(String status, String content) {
        this.status = status;
        this.content = content;
    }

    public RvSingleSelectBean(String status, String content, boolean checked) {
        this.status = status;
        this.content = content;
        this.checked = checked;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
