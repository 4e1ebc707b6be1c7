/*
 * Carries two marriage-related strings together as one event object; both are supplied at
 * construction and may be replaced later through the setters, with no checks on their values.
 */
package com.obvotor.nectar.data.bean.event;

public class MarriageEvent {

    private String marriageState;
    private String marriage;


    public MarriageEvent(String marriageState, String marriage) {
        this.marriageState = marriageState;
        this.marriage = marriage;
    }

    public String getMarriageState() {
        return marriageState;
    }

    public void setMarriageState(String marriageState) {
        this.marriageState = marriageState;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }
}
