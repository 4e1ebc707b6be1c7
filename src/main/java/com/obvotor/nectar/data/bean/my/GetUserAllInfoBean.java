/*
 * Read-only holder for one user's full profile data: text profile fields, two int values, a chat
 * flag and a list of media entries. Each is exposed through a plain getter, and the class has no
 * setters.
 */
package com.obvotor.nectar.data.bean.my;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

public class GetUserAllInfoBean {

    private String headimg;
    private int acitveLevel;
    private int number;
    private String nick;
    private String signature;
    private String sex;
    private String born;
    private String loveState;
    private String province;
    /**
     * Nothing in the class assigns these fields, so they keep Java defaults (null, 0, false)
     * unless something sets them reflectively, such as a JSON mapper.
     */
    private boolean isChat;
    /**
     * Null unless populated, so check it before iterating.
     */
    private List<LocalMedia> files;

    public String getHeadimg() {
        return headimg;
    }

    public int getAcitveLevel() {
        return acitveLevel;
    }

    public int getNumber() {
        return number;
    }

    public String getNick() {
        return nick;
    }

    public String getSignature() {
        return signature;
    }

    public String getSex() {
        return sex;
    }

    public String getBorn() {
        return born;
    }

    public String getLoveState() {
        return loveState;
    }

    public String getProvince() {
        return province;
    }

    public boolean isChat() {
        return isChat;
    }

    public List<LocalMedia> getFiles() {
        return files;
    }
}
