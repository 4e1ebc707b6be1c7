package com.obvotor.nectar.db.greendao;

import com.obvotor.nectar.db.model.LoginModel;
import com.obvotor.nectar.db.model.RongCloudModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Per-session holder of the two DAOs. Each DAO gets its own copy of the master's config with an
 * identity scope of the requested type, and both are then registered by entity class so generic
 * session calls can find them.
 */
public class DaoSession extends AbstractDaoSession {

    private final LoginModelDao loginModelDao;
    private final RongCloudModelDao rongCloudModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so this session's identity scope stays separate from other sessions
        // built from the same map. get returns null for an unregistered DAO class, and the clone
        // call would then throw.
        DaoConfig loginModelDaoConfig = daoConfigMap.get(LoginModelDao.class).clone();
        loginModelDaoConfig.initIdentityScope(type);
        DaoConfig rongCloudModelDaoConfig = daoConfigMap.get(RongCloudModelDao.class).clone();
        rongCloudModelDaoConfig.initIdentityScope(type);
        loginModelDao = new LoginModelDao(loginModelDaoConfig, this);
        rongCloudModelDao = new RongCloudModelDao(rongCloudModelDaoConfig, this);
        registerDao(LoginModel.class, loginModelDao);
        registerDao(RongCloudModel.class, rongCloudModelDao);
    }

    public LoginModelDao getLoginModelDao() {
        return loginModelDao;
    }

    public RongCloudModelDao getRongCloudModelDao() {
        return rongCloudModelDao;
    }
}
