/*
 * Read-only record of one comment entry, holding fourteen String fields that describe the comment
 * and two related items, each reached through a plain getter.
 */
package com.obvotor.nectar.data.bean.my;

public class MyCommentB {

    /**
     * Every field is a String, including the ids, date and share values, so any numeric use needs
     * parsing.
     */
    private String headimg;
    private String nick;
    private String date;
    private String content;
    /**
     * The eva-prefixed fields sit beside evaluationId only by name; the class enforces no link
     * between them.
     */
    private String evaluationId;
    private String title;
    private String share;
    private String evaType;
    private String evaView;
    private String evaHeadimg;
    /**
     * Likewise the dynamic-prefixed fields sit beside dynamicId only by name.
     */
    private String dynamicId;
    private String dynamicNick;
    private String dynamicContent;
    private String dynamicHeadimg;

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public String getTitle() {
        return title;
    }

    public String getShare() {
        return share;
    }

    public String getEvaType() {
        return evaType;
    }

    public String getEvaView() {
        return evaView;
    }

    public String getEvaHeadimg() {
        return evaHeadimg;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicNick() {
        return dynamicNick;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicHeadimg() {
        return dynamicHeadimg;
    }
}
