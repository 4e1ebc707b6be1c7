package com.obvotor.nectar.data.event;

import java.util.List;

/**
 * Immutable message object bundling two int type codes, a position, a coin amount, a list of
 * strings and a first flag, all fixed at construction.
 */
public class EventBusWithListString {

    private int type;
    private int position;
    private int coin;
    private List<String> mDatas;
    private boolean isFirst;
    private int type2;

    /**
     * Argument order is type, position, coin, list, isFirst, type2. Swapping any two of the int
     * arguments compiles without error.
     */
    public EventBusWithListString(int type, int position, int coin, List<String> mDatas, boolean isFirst, int type2) {
        this.type = type;
        this.position = position;
        this.coin = coin;
        // The list reference is stored as given, so later changes to the caller's list show
        // through getmDatas.
        this.mDatas = mDatas;
        this.isFirst = isFirst;
        this.type2 = type2;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getCoin() {
        return coin;
    }

    public List<String> getmDatas() {
        return mDatas;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public int getType2() {
        return type2;
    }
}
