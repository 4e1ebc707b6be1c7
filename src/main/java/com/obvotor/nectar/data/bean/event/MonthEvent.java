/*
 * Immutable carrier for one month string, fixed at construction.
 */
package com.obvotor.nectar.data.bean.event;

public class MonthEvent {

    private String month;

    public MonthEvent(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }
}
