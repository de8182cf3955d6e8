/*
 * Lazily created process-wide access point that opens the debug request database once and keeps
 * its DebugReqInfoDao. getInstance creates it under a class lock on first use; later calls return
 * the same object whatever Context they pass.
 */
package com.velralio.framework.net.debug;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DebugReqDaoHelper {

    private static DebugReqDaoHelper instance;
    private DebugReqInfoDao debugReqInfoDao;
    private SQLiteDatabase database;
    private DaoMaster.DevOpenHelper devOpenHelper;

    public static DebugReqDaoHelper getInstance(Context context) {
        if (instance==null) {
            synchronized (DebugReqDaoHelper.class) {
                if (instance==null) {
                    instance = new DebugReqDaoHelper(context);
                }
            }
        }
        return instance;
    }

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DebugReqDaoHelper(Context context) {
        devOpenHelper = new DaoMaster.DevOpenHelper(context, "elong_debug_req.db", null);
        // Opening the database here runs onCreate or onUpgrade if needed, so the table exists
        // before the DAO is handed out.
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        debugReqInfoDao = daoSession.getDebugReqInfoDao();

    }

    public DebugReqInfoDao getDebugReqInfoDao() {
        return debugReqInfoDao;
    }


}
