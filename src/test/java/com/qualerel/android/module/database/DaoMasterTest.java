/*
 * Exercises the generated DAO layer against an in-memory SQLite database. A city is inserted and
 * looked up by display name. A train order is inserted, updated and reloaded through a fresh
 * session. Finally the tables are dropped and recreated to show they come back empty.
 */
package com.qualerel.android.module.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.qualerel.android.module.database.dao.HomePageCityDao;
import com.qualerel.android.module.database.dao.TrainOrderDao;
import com.qualerel.android.module.database.table.HomePageCity;
import com.qualerel.android.module.database.table.TrainOrder;

import de.greenrobot.dao.query.WhereCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The schema's tables are created, rows round-trip through the DAOs and are found by column.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    @Test
    public void citiesAndOrdersRoundTrip() {
        // A null path opens an in-memory database, so nothing persists between tests.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The false here and the true in dropAllTables are greenDAO's ifNotExists and ifExists
        // flags; the first create runs on an empty database, so it needs no guard.
        DaoMaster.createAllTables(db, false);
        DaoSession session = new DaoMaster(db).createSession();

        HomePageCity city = new HomePageCity();
        city.setCityId("321");
        city.setCityName("上海");
        city.setDisplayName("上海");
        city.setProvinceName("上海");
        session.getHomePageCityDao().insert(city);
        List<HomePageCity> found = session.getHomePageCityDao().queryBuilder()
                .where(HomePageCityDao.Properties.DisplayName.eq("上海"), new WhereCondition[0]).list();
        assertEquals("321", found.get(0).getCityId());
        // A value with no matching row gives an empty list, so the count is 0.
        assertEquals(0, session.getHomePageCityDao().queryBuilder()
                .where(HomePageCityDao.Properties.DisplayName.eq("北京"), new WhereCondition[0]).list().size());

        TrainOrder order = new TrainOrder();
        order.setOrderId("T1");
        order.setBookDateTime(1000L);
        order.setOrderState("待支付");
        TrainOrderDao orders = session.getTrainOrderDao();
        orders.insert(order);
        // unique returns the single matching row, which carries the generated id that load uses
        // below.
        TrainOrder stored = orders.queryBuilder().where(TrainOrderDao.Properties.OrderId.eq("T1")).unique();
        stored.setOrderState("已出票");
        orders.update(stored);
        // A new DaoMaster and session are used so the row is read from the database rather than
        // from the first session's identity scope.
        TrainOrder reread = new DaoMaster(db).createSession().getTrainOrderDao().load(stored.getId());
        assertEquals("已出票", reread.getOrderState());
        assertEquals(Long.valueOf(1000L), reread.getBookDateTime());
        // A column that was never set reads back as null.
        assertNull(reread.getExpireDateTime());

        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        // After drop and recreate the order table holds no rows, even though one was stored
        // before.
        assertEquals(0, new DaoMaster(db).createSession().getTrainOrderDao().count());
    }
}
