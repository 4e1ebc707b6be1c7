/*
 * Read-only record of one comment, holding its id, author id, head image, nick, date, content, a
 * zan count as a string and an isZan flag. It is the shared element type of the comment lists in
 * the circle-dynamic and evaluation detail records.
 */
package com.obvotor.nectar.data.bean.main;

public class CommentsBean {

    private String id;
    private String userId;
    private String headimg;
    private String nick;
    private String zan;
    private boolean isZan;
    private String date;
    private String content;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public boolean isZan() {
        return isZan;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
