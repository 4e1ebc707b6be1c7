/*
 * Read-only detail of one circle post. It has a dynamic part with author details, text and
 * counters, a list of files each with a url and a height, and a list of shared CommentsBean
 * entries. Nothing here assigns fields, so every value stays null, false or 0 until filled from
 * outside.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class GetCircleDynamicsByIdBean {

    private DynamicBean dynamic;
    private List<FilesBean> files;
    private List<CommentsBean> comments;

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class DynamicBean {

        private String circleId;
        private String name;
        private String userId;
        private String nick;
        private String headimg;
        private String age;
        private String date;
        private String content;
        /**
         * zan is a string, while reward, collection and coin are ints; a missing int reads as 0
         * and a missing zan reads as null.
         */
        private String zan;
        private boolean isZan;
        private int reward;
        private boolean isCoin;
        private int collection;
        private boolean isCollection;
        private boolean isFollow;
        private int coin;

        public String getCircleId() {
            return circleId;
        }

        public String getName() {
            return name;
        }

        public String getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAge() {
            return age;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getZan() {
            return zan;
        }

        /**
         * The getters for isZan, isCollection and isFollow use the isIsX naming, but the isCoin
         * flag uses plain isCoin, so the getter names differ across these four flags.
         */
        public boolean isIsZan() {
            return isZan;
        }

        public int getReward() {
            return reward;
        }

        public boolean isCoin() {
            return isCoin;
        }

        public int getCollection() {
            return collection;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public int getCoin() {
            return coin;
        }
    }

    public static class FilesBean {

        private String url;
        /**
         * height is kept as a string, not a number, so any reader that needs a size must parse it.
         */
        private String height;

        public String getUrl() {
            return url;
        }

        public String getHeight() {
            return height;
        }
    }
}
