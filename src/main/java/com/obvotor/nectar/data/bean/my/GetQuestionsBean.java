/*
 * Read-only question entry holding a title and a content string.
 */
package com.obvotor.nectar.data.bean.my;

public class GetQuestionsBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
