/*
 * Read-only user profile record with three boolean flags (follow, black and coin), a list of file
 * URLs, a nested user record and two label lists typed as SysLoveTypeBean from the my package. All
 * fields stay at their defaults until filled from outside.
 */
package com.obvotor.nectar.data.bean.main;

import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import java.util.List;

public class GetMyUserInfoOtherDetailBean {

    private boolean isFollow;
    private boolean isBlack;
    private boolean isCoin;
    private List<FilesBean> files;
    private UserBean user;
    /**
     * labels and loveLabels share the element type SysLoveTypeBean, so both lists hold entries of
     * the same shape.
     */
    private List<SysLoveTypeBean> labels;
    private List<SysLoveTypeBean> loveLabels;

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public boolean isCoin() {
        return isCoin;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public UserBean getUser() {
        return user;
    }

    public List<SysLoveTypeBean> getLabels() {
        return labels;
    }

    public List<SysLoveTypeBean> getLoveLabels() {
        return loveLabels;
    }

    /**
     * Nested file holder with only a url.
     */
    public static class FilesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class UserBean {

        private String id;
        private String headimg;
        private String nick;
        private String sex;
        /**
         * number is a string, so leading zeros or non-digit characters are kept exactly as given.
         */
        private String number;
        private String belongUserId;
        private boolean isCity;
        private String province;
        private String city;
        /**
         * fans, concern and age are ints that read 0 when not filled, unlike sex and number, which
         * are strings and read null.
         */
        private int fans;
        private int concern;
        private int age;
        private String signature;

        public String getId() {
            return id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNick() {
            return nick;
        }

        public String getSex() {
            return sex;
        }

        public String getNumber() {
            return number;
        }

        public String getBelongUserId() {
            return belongUserId;
        }

        public boolean isCity() {
            return isCity;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getFans() {
            return fans;
        }

        public int getConcern() {
            return concern;
        }

        public int getAge() {
            return age;
        }

        public String getSignature() {
            return signature;
        }
    }
}
