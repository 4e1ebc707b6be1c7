/*
 * Immutable carrier for one province string; the value cannot change after construction.
 */
package com.obvotor.nectar.data.bean.event;

public class ProvinceEvent {

    private String province;

    public ProvinceEvent(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }
}
