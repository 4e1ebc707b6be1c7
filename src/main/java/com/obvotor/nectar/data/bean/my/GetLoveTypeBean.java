/*
 * Bundles six lists of the same SysLoveTypeBean item type, paired as system-side and user-side
 * variants for labels, hobbies and love types. None of the lists is initialized here, so each
 * getter returns null until its setter is called.
 */
package com.obvotor.nectar.data.bean.my;

import java.util.List;

public class GetLoveTypeBean {

    /**
     * The field names differ in plural form (userLabels against userHobby and userLoveType), so
     * callers must use the exact getter and setter names shown.
     */
    private List<SysLoveTypeBean> sysLabel;
    private List<SysLoveTypeBean> userLabels;
    private List<SysLoveTypeBean> sysHobby;
    private List<SysLoveTypeBean> userHobby;
    private List<SysLoveTypeBean> userLoveType;
    private List<SysLoveTypeBean> sysLoveType;


    /**
     * Returns the stored list reference as given, so changes made through it show up in this
     * object.
     */
    public List<SysLoveTypeBean> getSysLabel() {
        return sysLabel;
    }

    public void setSysLabel(List<SysLoveTypeBean> sysLabel) {
        this.sysLabel = sysLabel;
    }

    public List<SysLoveTypeBean> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<SysLoveTypeBean> userLabels) {
        this.userLabels = userLabels;
    }

    public List<SysLoveTypeBean> getSysHobby() {
        return sysHobby;
    }

    public void setSysHobby(List<SysLoveTypeBean> sysHobby) {
        this.sysHobby = sysHobby;
    }

    public List<SysLoveTypeBean> getUserHobby() {
        return userHobby;
    }

    public void setUserHobby(List<SysLoveTypeBean> userHobby) {
        this.userHobby = userHobby;
    }

    public List<SysLoveTypeBean> getUserLoveType() {
        return userLoveType;
    }

    public void setUserLoveType(List<SysLoveTypeBean> userLoveType) {
        this.userLoveType = userLoveType;
    }

    public List<SysLoveTypeBean> getSysLoveType() {
        return sysLoveType;
    }

    public void setSysLoveType(List<SysLoveTypeBean> sysLoveType) {
        this.sysLoveType = sysLoveType;
    }
}
