/*
 * Read-only wrapper around one list of circle rule entries, each holding a single url string.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class GetFlsImgBean {

    private List<CircleRulesBean> circleRules;

    public List<CircleRulesBean> getCircleRules() {
        return circleRules;
    }

    public static class CircleRulesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
