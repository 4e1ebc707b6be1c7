/*
 * Read-only album list entry: album id, owner id, main image URL, and the owner's head image, nick
 * and signature. All are strings that stay null until filled from outside.
 */
package com.obvotor.nectar.data.bean.main;

public class GetAlbumsBean {

    private String id;
    private String userId;
    private String mainUrl;
    private String headimg;
    private String nick;
    private String signature;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getSignature() {
        return signature;
    }
}
