/*
 * Read-only city entry holding a cityid and a city name, both strings.
 */
package com.obvotor.nectar.data.bean.my;

public class GetCityByProvinceBean {

    private String cityid;
    private String city;

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }
}
