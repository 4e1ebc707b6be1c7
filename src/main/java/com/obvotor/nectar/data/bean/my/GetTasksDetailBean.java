package com.obvotor.nectar.data.bean.my;

import java.util.List;

public class GetTasksDetailBean {

    private String day;
    private List<DetailBean> detail;

    public String getDay() {
        return day;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
    }
}
