/*
 * Holds two chat flags: whether chatting is allowed and whether a chat has already happened; both
 * default to false until their setters run.
 */
package com.obvotor.nectar.data.bean.msg;

/**
 * 是否可以聊天
 */

public class GetChatInfoBean {

    private boolean isChat;
    // 已经聊过
    private boolean isAlreadyChat;

    public boolean isIsChat() {
        return isChat;
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    public boolean isIsAlreadyChat() {
        return isAlreadyChat;
    }

    public void setIsAlreadyChat(boolean isAlreadyChat) {
        this.isAlreadyChat = isAlreadyChat;
    }
}
