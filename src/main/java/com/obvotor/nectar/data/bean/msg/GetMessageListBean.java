/*
 * Immutable message list entry built in one constructor call from the sender's id, nick and image,
 * plus content, date and type, all strings.
 */
package com.obvotor.nectar.data.bean.msg;

public class GetMessageListBean {

    private String fromUserId;
    private String fromUserNick;
    private String content;
    private String fromUserImg;
    private String date;
    private String type;

    /**
     * The arguments are positional strings of the same type, so swapping two of them, such as nick
     * and content, still compiles but stores the wrong values.
     */
    public GetMessageListBean(String fromUserId, String fromUserNick, String content, String fromUserImg, String date, String type) {
        this.fromUserId = fromUserId;
        this.fromUserNick = fromUserNick;
        this.content = content;
        this.fromUserImg = fromUserImg;
        this.date = date;
        this.type = type;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNick() {
        return fromUserNick;
    }

    public String getContent() {
        return content;
    }

    public String getFromUserImg() {
        return fromUserImg;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
