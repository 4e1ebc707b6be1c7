/*
 * Read-only day group: a day string and a list of detail rows, each with a title, a coin amount
 * and a date. The coin amount is kept as a string, so numeric use needs parsing.
 */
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

        private String title;
        private String coin;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getCoin() {
            return coin;
        }

        public String getDate() {
            return date;
        }
    }
}
