/*
 * Plain entity for a RONG_CLOUD_MODEL row: a nullable database key and one token string, filled in
 * by RongCloudModelDao.
 */
package com.obvotor.nectar.db.model;

/**
 * 融云 token 记录 (表 RONG_CLOUD_MODEL)
 */
public class RongCloudModel {
    /**
     * Null until the row is inserted, after which the DAO writes the row id here.
     */
    private Long _id;
    private String token;

    public RongCloudModel() {
    }

    public RongCloudModel(Long _id, String token) {
        this._id = _id;
        this.token = token;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
