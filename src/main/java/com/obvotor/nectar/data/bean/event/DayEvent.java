/*
 * Immutable carrier for one day string, fixed at construction.
 */
package com.obvotor.nectar.data.bean.event;

public class DayEvent {

    private String day;

    public DayEvent(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }
}
