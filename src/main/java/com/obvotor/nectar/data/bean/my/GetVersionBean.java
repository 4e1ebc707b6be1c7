/*
 * Version information nested one level: the outer object only wraps an AndroidBean, which carries
 * a version code, a description and a download URL as strings.
 */
package com.obvotor.nectar.data.bean.my;

public class GetVersionBean {

    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {

        /**
         * The version code is a String, so comparing it with an integer build number means parsing
         * it first.
         */
        private String versionCode;
        private String des;
        private String downloadUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getDes() {
            return des;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
