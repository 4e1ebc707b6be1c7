/*
 * Holds one recharge option made of a checked flag, a coin count and a money amount, and can be
 * passed between Android components as a Parcelable.
 */
package com.obvotor.nectar.data.bean.demo;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeB implements Parcelable {

    /**
     * Only checked can change after construction; coinNum and money have no setters.
     */
    private boolean checked;
    private int coinNum;
    private int money;

    public RechargeB(boolean checked, int coinNum, int money) {
        this.checked = checked;
        this.coinNum = coinNum;
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public int getMoney() {
        return money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false. The write order here (flag,
        // coinNum, money) must match the read order in RechargeB(Parcel), or the values land in
        // the wrong fields.
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeInt(this.coinNum);
        dest.writeInt(this.money);
    }

    protected RechargeB(Parcel in) {
        // Any nonzero byte reads back as true.
        this.checked = in.readByte() != 0;
        this.coinNum = in.readInt();
        this.money = in.readInt();
    }

    /**
     * Android uses this static creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<RechargeB> CREATOR = new Parcelable.Creator<RechargeB>() {
        @Override
        public RechargeB createFromParcel(Parcel source) {
            return new RechargeB(source);
        }

        @Override
        public RechargeB[] newArray(int size) {
            return new RechargeB[size];
        }
    };
}
