/*
 * Province entry whose provinceid and name are filled from outside, plus a checked flag. The flag
 * starts false and is the only field with a setter.
 */
package com.obvotor.nectar.data.bean.my;

public class GetProvinceBean {

    private String provinceid;
    private String province;
    private boolean checked;

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvince() {
        return province;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
