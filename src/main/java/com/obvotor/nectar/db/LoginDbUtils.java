/*
 * Copies a login response into a locally stored LoginModel row and offers helpers that read or
 * change that row. The table is treated as holding one current record: query returns the first row
 * from loadAll, and each update method edits that row in place and writes it back. The DAO is
 * fetched from DbApp when the singleton is first built, so DbApp.init must have run before the
 * first getInstance call.
 */
package com.obvotor.nectar.db;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.greendao.LoginModelDao;
import com.obvotor.nectar.db.model.LoginModel;

import java.util.List;

public class LoginDbUtils {

    private static volatile LoginDbUtils instance;

    private LoginModel mLoginModel;
    private LoginModelDao mLoginModelDao;

    private LoginDbUtils() {
        initDb();
    }

    private void initDb() {
        mLoginModelDao = DbApp.getInstance().getDaoSession().getLoginModelDao();
    }

    public static LoginDbUtils getInstance(){
        if (null == instance) {
            synchronized (LoginDbUtils.class) {
                if (null == instance) {
                    instance = new LoginDbUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 插入数据
     */
    public void insert(LoginBean bean) {

        // A new model is built and inserted on each call, so a second insert adds another row
        // while query keeps returning the first one; deleteAll empties the table.
        mLoginModel = new LoginModel();

        mLoginModel.setId(bean.getId());
        mLoginModel.setAge(bean.getAge());
        mLoginModel.setSignature(bean.getSignature());
        mLoginModel.setHeadimg(bean.getHeadimg());
        mLoginModel.setNick(bean.getNick());
        mLoginModel.setMobile(bean.getMobile());
        mLoginModel.setToken(bean.getToken());
        mLoginModel.setSecret(bean.getSecret());
        mLoginModel.setIsAuthenMan(bean.isIsAuthenMan());

        mLoginModelDao.insert(mLoginModel);
    }

    /**
     * 查询第一条记录，没有则返回null
     */
    public LoginModel query() {

        // An empty table gives null rather than an exception, so callers must check the result
        // before using it.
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
    public List<LoginModel> queryAll() {
        return mLoginModelDao.loadAll();
    }

    /**
     * 清空表
     *
     */
    public void deleteAll() {

        mLoginModelDao.deleteAll();
    }

    public void update(boolean isAuthenMan) {
        // query returns null on an empty table, so this and the other update methods need an
        // existing row first; the row's other fields are written back unchanged.
        LoginModel model = query();
        if (isAuthenMan) {
            model.setIsAuthenMan(true);
        } else {
            model.setIsAuthenMan(false);
        }
        mLoginModelDao.update(model);
    }

    public void updateName(String nick){

        LoginModel model = query();
        model.setNick(nick);
        mLoginModelDao.update(model);
    }

    /**
     * Replaces mobile, token and secret together on the current row so the three stay consistent
     * in one update.
     */
    public void updateMobile(String mobile ,String token ,String secret){

        LoginModel model = query();
        model.setMobile(mobile);
        model.setToken(token);
        model.setSecret(secret);
        mLoginModelDao.update(model);
    }

    public void updateToken(String token ,String secret){

        LoginModel model = query();
        model.setToken(token);
        model.setSecret(secret);
        mLoginModelDao.update(model);
    }

}
