/*
 * Lazily builds one process-wide holder for the database session and hands out its two DAOs. The
 * database is opened writable in the constructor, so the first getInstance call does the disk
 * work.
 */
package com.velralio.android.tracelessdot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.android.tracelessdot.dao.DaoMaster;
import com.velralio.android.tracelessdot.dao.DaoSession;
import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;
import com.velralio.android.tracelessdot.utils.AppUtils;

public class SaviorDaoHelper {
    private static SaviorDaoHelper instance;
    private static final Object lock = new Object();

    private SQLiteDatabase database;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private SaviorEventsDao eventsDao;
    private SaviorConnectionDao connectionDao;

    private SaviorDaoHelper(Context context) {
        // The file name carries the hash of the string AppUtils.getProcessName returns, so each
        // distinct process name gets its own database file.
        devOpenHelper = new DaoMaster.DevOpenHelper(context,
                "savior_db_" + AppUtils.getProcessName(context).hashCode(),
                null);
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

        eventsDao = daoSession.getSaviorEventsDao();
        connectionDao = daoSession.getSaviorConnectionDao();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SaviorDaoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SaviorDaoHelper(context);
                }
            }
        }
        return instance;
    }

    public SaviorEventsDao getEventsDao() {
        return eventsDao;
    }

    public SaviorConnectionDao getConnectionDao() {
        return connectionDao;
    }
}
