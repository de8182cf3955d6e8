/*
 * Holds one DAO per table for a single session. The constructor clones each DAO's config from the
 * master's map and gives it its own identity scope. It then builds the DAOs and registers them
 * under their entity classes, so the generic AbstractDaoSession methods can route each entity to
 * its DAO.
 */
package com.velralio.android.tracelessdot.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig saviorEventsDaoConfig;
    private final DaoConfig saviorConnectionDaoConfig;

    private final SaviorEventsDao saviorEventsDao;
    private final SaviorConnectionDao saviorConnectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from any other session built from
        // the same DaoMaster.
        saviorEventsDaoConfig = daoConfigMap.get(SaviorEventsDao.class).clone();
        saviorEventsDaoConfig.initIdentityScope(type);

        saviorConnectionDaoConfig = daoConfigMap.get(SaviorConnectionDao.class).clone();
        saviorConnectionDaoConfig.initIdentityScope(type);

        saviorEventsDao = new SaviorEventsDao(saviorEventsDaoConfig, this);
        saviorConnectionDao = new SaviorConnectionDao(saviorConnectionDaoConfig, this);

        registerDao(SaviorEvents.class, saviorEventsDao);
        registerDao(SaviorConnection.class, saviorConnectionDao);
    }
    
    /**
     * Empties both identity caches, so later loads build fresh objects from the database instead
     * of returning cached ones.
     */
    public void clear() {
        saviorEventsDaoConfig.getIdentityScope().clear();
        saviorConnectionDaoConfig.getIdentityScope().clear();
    }

    public SaviorEventsDao getSaviorEventsDao() {
        return saviorEventsDao;
    }

    public SaviorConnectionDao getSaviorConnectionDao() {
        return saviorConnectionDao;
    }

}
