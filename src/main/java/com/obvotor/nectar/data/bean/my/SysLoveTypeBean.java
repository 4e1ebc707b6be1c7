package com.obvotor.nectar.data.bean.my;

/**
 * One selectable option with an id and a text. selected is the only mutable field; it starts false
 * and changes only through setSelected.
 */
public class SysLoveTypeBean {

    private String id;
    private String content;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
