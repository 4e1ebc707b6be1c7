/*
 * Chat list entry with the other party's id, image and nick, a belongUserId, a date and content.
 */
package com.obvotor.nectar.data.bean.msg;

public class GetUserChatBean {

    private String toUserId;
    private String toUserImg;
    private String toUserNick;
    private String belongUserId;
    private String date;
    private String content;

    /**
     * Only toUserNick is set here, and every other field stays null for objects built this way, so
     * getToUserId, getDate and getContent return null.
     */
    public GetUserChatBean(String toUserNick) {
        this.toUserNick = toUserNick;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserImg() {
        return toUserImg;
    }

    public String getToUserNick() {
        return toUserNick;
    }

    public String getBelongUserId() {
        return belongUserId;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
