/*
 * Immutable carrier for one year string, fixed at construction.
 */
package com.obvotor.nectar.data.bean.event;

public class YearEvent {

    private String year;

    public YearEvent(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }
}
