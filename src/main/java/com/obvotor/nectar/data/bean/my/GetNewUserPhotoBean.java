/*
 * Read-only photo record holding an image string with a state and a reason, neither of which is
 * interpreted here.
 */
package com.obvotor.nectar.data.bean.my;

public class GetNewUserPhotoBean {

    private String image;
    private String state;
    private String reason;

    public String getImage() {
        return image;
    }

    public String getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }
}
