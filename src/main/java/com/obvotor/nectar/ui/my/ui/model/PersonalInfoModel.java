/*
 * Holds the six profile strings from a third-party login and carries them between Android
 * components as a Parcelable. The parcel constructor reads the strings in the same order that
 * writeToParcel writes them (type, nick, openid, headimgurl, sex, unionid), so the two must change
 * together.
 */
package com.obvotor.nectar.ui.my.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录(微信 type "1", QQ type "0")拿到的用户资料, 带去绑定手机和完善资料
 */
public class PersonalInfoModel implements Parcelable {

    /**
     * These fields are set only by the constructor and have no setters, so an instance keeps its
     * values once built.
     */
    private String type;
    private String nick;
    private String openid;
    private String headimgurl;
    private String sex;
    private String unionid;

    public PersonalInfoModel(String type, String nick, String openid, String headimgurl, String sex, String unionid) {
        this.type = type;
        this.nick = nick;
        this.openid = openid;
        this.headimgurl = headimgurl;
        this.sex = sex;
        this.unionid = unionid;
    }

    protected PersonalInfoModel(Parcel in) {
        // Java evaluates the arguments left to right, so the reads follow the write order;
        // swapping two reads would silently put, for example, the nick into type.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * CREATOR is the static field the Parcelable contract requires; Android uses it to rebuild
     * single instances and arrays from a parcel.
     */
    public static final Creator<PersonalInfoModel> CREATOR = new Creator<PersonalInfoModel>() {
        @Override
        public PersonalInfoModel createFromParcel(Parcel in) {
            return new PersonalInfoModel(in);
        }

        @Override
        public PersonalInfoModel[] newArray(int size) {
            return new PersonalInfoModel[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getNick() {
        return nick;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(nick);
        dest.writeString(openid);
        dest.writeString(headimgurl);
        dest.writeString(sex);
        dest.writeString(unionid);
    }
}
