/*
 * Immutable carrier for one start flag, which is fixed when the event is built.
 */
package com.obvotor.nectar.data.bean.event;

public class IsVerticalBannerStartE {

    private boolean start;

    public IsVerticalBannerStartE(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
