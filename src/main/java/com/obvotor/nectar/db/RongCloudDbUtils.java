/*
 * Stores a token in a local table using the same singleton and first-row pattern as the login
 * helper: insert adds a row holding the token, query returns the first row or null, and deleteAll
 * empties the table. The DAO comes from DbApp's session, so DbApp.init must run before the first
 * getInstance call.
 */
package com.obvotor.nectar.db;

import com.obvotor.nectar.data.bean.msg.RongCloudBean;
import com.obvotor.nectar.db.greendao.RongCloudModelDao;
import com.obvotor.nectar.db.model.RongCloudModel;

import java.util.List;

public class RongCloudDbUtils {

    private static volatile RongCloudDbUtils instance;

    private RongCloudModel mRongCloudModel;
    private RongCloudModelDao mRongCloudModelDao;

    private RongCloudDbUtils() {
        initDb();
    }

    private void initDb() {
        mRongCloudModelDao = DbApp.getInstance().getDaoSession().getRongCloudModelDao();
    }

    public static RongCloudDbUtils getInstance() {
        if (null == instance) {
            synchronized (RongCloudDbUtils.class) {
                if (null == instance) {
                    instance = new RongCloudDbUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 插入数据
     */
    public void insert(RongCloudBean bean) {

        // Only the token is copied from the bean; any other model fields keep their defaults, and
        // each call adds a further row rather than replacing the first.
        mRongCloudModel = new RongCloudModel();
        mRongCloudModel.setToken(bean.getToken());

        mRongCloudModelDao.insert(mRongCloudModel);
    }

    /**
     * 查询第一条记录，没有则返回null
     */
    public RongCloudModel query() {

        if (null == queryAll()) {
            return null;
        }
        if (queryAll().size() > 0) {
            return queryAll().get(0);
        }
        return null;
    }

    /**
     * 查询
     */
    public List<RongCloudModel> queryAll() {
        return mRongCloudModelDao.loadAll();
    }

    /**
     * 清空表
     */
    public void deleteAll() {

        mRongCloudModelDao.deleteAll();
    }


}
