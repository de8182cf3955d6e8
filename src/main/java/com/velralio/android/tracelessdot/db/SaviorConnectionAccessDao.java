/*
 * Wraps the generated SaviorConnectionDao so that batch payload rows can be added, read one at a
 * time, deleted by key and counted. No exception reaches the caller: each failure is logged
 * through LogWriter and becomes a no-op, a null or -1.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorConnection;
import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;

import java.util.List;

public class SaviorConnectionAccessDao {

    private SaviorConnectionDao saviorConnectionDao;

    public SaviorConnectionAccessDao(SaviorConnectionDao saviorConnectionDao) {
        
        this.saviorConnectionDao = saviorConnectionDao;
    }

    /**
     * Null or empty text is dropped, so no stored row holds an empty payload.
     */
    public void insert(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        SaviorConnection connection = new SaviorConnection();
        connection.setEvents(msg);

        try {
            saviorConnectionDao.insert(connection);
        } catch (Exception e) {
            LogWriter.logException("SaviorConAccessDao", 0, e);
        }
    }

    /**
     * Asks for at most one row with no ordering clause, and returns null when the query fails.
     */
    public SaviorConnection takeFirst() {
        try {
            List<SaviorConnection> connections = saviorConnectionDao
                    .queryBuilder()
                    .limit(1)
                    .list();
            if (connections != null) {
                return connections.get(0);
            }

        } catch (Exception e) {
            LogWriter.logException("SaviorConAccessDao", 0, e);
            return null;
        }

        return null;
    }

    public void deleteById(long id) {
        try {
            saviorConnectionDao.deleteByKey(id);
        } catch (Exception e) {
            LogWriter.logException("SaviorConAccessDao", 0, e);
        }
    }

    public long count() {
        try {
            return saviorConnectionDao.count();
        } catch (Exception e) {
            LogWriter.logException("SaviorConAccessDao", 0, e);
            // -1 marks a failed count; a caller testing for a count above zero treats it as
            // nothing pending.
            return -1;
        }
    }

}
