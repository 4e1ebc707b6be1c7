/*
 * Read-only record combining three parts: an authentication entry with state, url and reason, a
 * separate image entry with its own url, and a top-level newUrl string.
 */
package com.obvotor.nectar.data.bean.main;

public class AuthenticationManBean {

    private AuthenBean authen;
    private ImagesBean images;
    private String newUrl;

    public AuthenBean getAuthen() {
        return authen;
    }

    public ImagesBean getImages() {
        return images;
    }

    public String getNewUrl() {
        return newUrl;
    }

    /**
     * state, url and reason are all plain strings, and nothing here interprets the value of state.
     */
    public static class AuthenBean {

        private String state;
        private String url;
        private String reason;

        public String getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class ImagesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
