/*
 * Read-only record with the same fields as the all-circle record minus count: id, image, name and
 * content strings, each null until filled from outside.
 */
package com.obvotor.nectar.data.bean.discover;

public class GetBoutiqueCircleBean {

    private String id;
    private String img;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
