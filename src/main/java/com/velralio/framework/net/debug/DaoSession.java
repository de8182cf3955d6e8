/*
 * One greenDAO session over the debug database, holding a DebugReqInfoDao built on a per-session
 * copy of that DAO's config.
 */
package com.velralio.framework.net.debug;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DebugReqInfoDao debugReqInfoDao;

    private final DaoConfig debugReqInfoDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The shared config is cloned so that this session's identity scope stays its own. The map
        // must already hold DebugReqInfoDao, which the DaoMaster constructor registers.
        debugReqInfoDaoConfig = daoConfigMap.get(DebugReqInfoDao.class).clone();
        debugReqInfoDaoConfig.initIdentityScope(type);

        debugReqInfoDao = new DebugReqInfoDao(debugReqInfoDaoConfig, this);

        registerDao(DebugReqInfo.class, debugReqInfoDao);
    }

    public DebugReqInfoDao getDebugReqInfoDao() {
        return debugReqInfoDao;
    }

}
