/*
 * Groups a list of evaluation records under one day string; the list is stored and returned as
 * given, so it stays null until setResult is called.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class GetEvaluationsByDayBean {

    private String day;
    private List<GetEvaluationsBean> result;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<GetEvaluationsBean> getResult() {
        return result;
    }

    public void setResult(List<GetEvaluationsBean> result) {
        this.result = result;
    }
}
