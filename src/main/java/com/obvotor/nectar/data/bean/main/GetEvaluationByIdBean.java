/*
 * Read-only detail of one evaluation article together with its comment list. The article part
 * holds id, title, share, uid, the author's head image and nick, date, view count, content, and
 * flags for collection and follow.
 */
package com.obvotor.nectar.data.bean.main;

import java.util.List;

public class GetEvaluationByIdBean {

    private EvaluationBean evaluation;
    /**
     * Uses the shared CommentsBean type, so the comment fields match those in the circle-dynamic
     * detail.
     */
    private List<CommentsBean> comments;

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class EvaluationBean {

        private String id;
        private String title;
        private String share;
        /**
         * The author id is named uid here, not userId as in CommentsBean.
         */
        private String uid;
        private String headimg;
        private String nick;
        private String date;
        private String view;
        private String content;
        /**
         * Both flags default to false when they are not filled.
         */
        private boolean isCollection;
        private boolean isFollow;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShare() {
            return share;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNick() {
            return nick;
        }

        public String getDate() {
            return date;
        }

        public String getView() {
            return view;
        }

        public String getContent() {
            return content;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public boolean isFollow() {
            return isFollow;
        }
    }
}
