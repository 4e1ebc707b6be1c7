/*
 * Holds a user's option switches (push, privacy, city, watermark) plus a watermark type, a record
 * id and a user id, and makes them Parcelable so an instance can be passed through an Android
 * Intent or Bundle. writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order, because a Parcel stores values without names. CREATOR is the hook Android calls to
 * rebuild an instance from a Parcel.
 */
package com.obvotor.nectar.data.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserOptionsBean implements Parcelable{

    private String id;

    private boolean push;

    private boolean privacy;

    private boolean city;

    private boolean waterMark;

    private String waterMarkType;

    private String userId;

    /**
     * Lets code build an empty instance and fill it through setters; booleans start false and
     * strings start null.
     */
    public GetUserOptionsBean(){

    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPush() {
        return this.push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isPrivacy() {
        return this.privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public boolean isCity() {
        return this.city;
    }

    public void setCity(boolean city) {
        this.city = city;
    }

    public boolean isWaterMark() {
        return this.waterMark;
    }

    public void setWaterMark(boolean waterMark) {
        this.waterMark = waterMark;
    }

    public String getWaterMarkType() {
        return this.waterMarkType;
    }

    public void setWaterMarkType(String waterMarkType) {
        this.waterMarkType = waterMarkType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Each boolean is written as one byte, 1 for true and 0 for false, since this uses
        // writeByte.
        dest.writeByte((byte) (this.push ? 1 : 0));
        dest.writeByte((byte) (this.privacy ? 1 : 0));
        dest.writeByte((byte) (this.city ? 1 : 0));
        dest.writeByte((byte) (this.waterMark ? 1 : 0));
        dest.writeString(this.waterMarkType);
        dest.writeString(this.userId);
    }

    protected GetUserOptionsBean(Parcel in) {
        this.id = in.readString();
        // Any nonzero byte reads back as true, so a true written as 1 is restored as true.
        this.push = in.readByte() != 0;
        this.privacy = in.readByte() != 0;
        this.city = in.readByte() != 0;
        this.waterMark = in.readByte() != 0;
        this.waterMarkType = in.readString();
        this.userId = in.readString();

    }

    /**
     * createFromParcel hands off to the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<GetUserOptionsBean> CREATOR = new Parcelable.Creator<GetUserOptionsBean>() {
        @Override
        public GetUserOptionsBean createFromParcel(Parcel source) {
            return new GetUserOptionsBean(source);
        }

        @Override
        public GetUserOptionsBean[] newArray(int size) {
            return new GetUserOptionsBean[size];
        }
    };
}
