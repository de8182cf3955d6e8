/*
 * Wraps SaviorEventsDao so single events can be stored as JSON text, counted, cleared, and read
 * back all at once as maps tagged with their row id. Exceptions are logged instead of thrown.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorEvents;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;
import com.velralio.base.service.JsonService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaviorEventsAccessDao {
    private SaviorEventsDao evtsDao;

    public SaviorEventsAccessDao(SaviorEventsDao dao) {
        this.evtsDao = dao;
    }

    public long count() {
        try {
            return evtsDao.count();
        } catch (Exception e) {
            LogWriter.logException("SaviorEventsAccessDao", 0, e);
        }

        // Reached only after a failed count, so -1 means unknown rather than empty.
        return -1;
    }

    public void insert(String savior) {
        if (TextUtils.isEmpty(savior)) {
            return;
        }

        SaviorEvents evts = new SaviorEvents();
        evts.setEvent(savior);

        try {
            evtsDao.insert(evts);
        } catch (Exception e) {
            LogWriter.logException("SaviorEventsAccessDao", 0, e);
        }
    }

    public ArrayList<HashMap> queryAll() {
        ArrayList<HashMap> dataList = new ArrayList<>();
        try {
            List<SaviorEvents> events = evtsDao
                    .queryBuilder()
                    .list();
            for (SaviorEvents event : events) {
                try {
                    // A row whose text cannot be parsed is left out of the result, and the loop
                    // goes on with the next row.
                    HashMap item = JsonService.fromJson(event.getEvent(), HashMap.class);
                    // The row id is added under the key "cin", so each packed event carries its
                    // local id.
                    item.put("cin", event.getId());
                    dataList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogWriter.logException("SaviorEventsAccessDao", 0, e);
        }

        return dataList;
    }

    public void deleteAll() {
        try {
            evtsDao.deleteAll();
        } catch (Exception e) {
            LogWriter.logException("SaviorEventsAccessDao", 0, e);
        }
    }

}
