/*
 * Read-only user list entry with userId, attentionId and toUserId, head image, nick, age, sex and
 * signature as strings, and an isFollow flag. Because age is a string, any numeric comparison
 * needs parsing first.
 */
package com.obvotor.nectar.data.bean.msg;

public class GetMyPullBlackBean {

    private String userId;
    private String attentionId;
    private String toUserId;
    private String headimg;
    private String nick;
    private String age;
    private String sex;
    private String signature;
    private boolean isFollow;

    public String getUserId() {
        return userId;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
