/*
 * Read-only record holding two lists. Each ad has an image URL, a type, a link URL and an extra
 * name-and-image pair; each banner has a position, an icon, a name and a type. Nothing in the
 * class assigns fields, so the lists and strings stay null until filled from outside.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class AdsAndBannerBean {

    private List<AdsBean> ads;
    private List<BannersBean> banners;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class AdsBean {

        private String url;
        private String type;
        private String linkUrl;
        /**
         * A separate nested object: if it is absent, getOther returns null, so check for null
         * before reading its name or img.
         */
        private OtherBean other;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public OtherBean getOther() {
            return other;
        }
    }

    public static class OtherBean {

        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }

    public static class BannersBean {

        /**
         * position is the only number here. It defaults to 0 when not filled, so a real 0 cannot
         * be told apart from a missing value.
         */
        private int position;
        private String icon;
        private String bannerName;
        private String bannerType;

        public int getPosition() {
            return position;
        }

        public String getIcon() {
            return icon;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerType() {
            return bannerType;
        }
    }
}
