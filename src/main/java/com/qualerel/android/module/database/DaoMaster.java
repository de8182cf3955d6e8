/*
 * Sets up the greenDAO schema for 24 DAO classes at schema version 7. The constructor registers a
 * config for each DAO class against an open SQLiteDatabase, and the session methods pass that
 * database and config map to a new DaoSession. The static createAllTables and dropAllTables call
 * each DAO's createTable or dropTable in the same order. The nested open helpers use them to build
 * the schema on first open and to rebuild it on upgrade. One master can create any number of
 * sessions, and each session clones its own configs.
 */
package com.qualerel.android.module.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.qualerel.android.module.database.dao.ChatHistoryDao;
import com.qualerel.android.module.database.dao.FlightCityDao;
import com.qualerel.android.module.database.dao.FlightInternationalCityDao;
import com.qualerel.android.module.database.dao.GuideAreaForeignCityDao;
import com.qualerel.android.module.database.dao.GuideAreaInlandCityDao;
import com.qualerel.android.module.database.dao.GuideForeignCityDao;
import com.qualerel.android.module.database.dao.GuideInlandCityDao;
import com.qualerel.android.module.database.dao.HomePageCityDao;
import com.qualerel.android.module.database.dao.HotelCityDao;
import com.qualerel.android.module.database.dao.HotelOrderDao;
import com.qualerel.android.module.database.dao.InlandDestCityDao;
import com.qualerel.android.module.database.dao.InternationalHotelCityDao;
import com.qualerel.android.module.database.dao.LocalPushDataDao;
import com.qualerel.android.module.database.dao.POISearchKeywordDao;
import com.qualerel.android.module.database.dao.ResidenceCityDao;
import com.qualerel.android.module.database.dao.SceneryCityDao;
import com.qualerel.android.module.database.dao.SceneryElectronTicketDao;
import com.qualerel.android.module.database.dao.SceneryOrderDao;
import com.qualerel.android.module.database.dao.SeckillAlarmDao;
import com.qualerel.android.module.database.dao.TrainCityDao;
import com.qualerel.android.module.database.dao.TrainOrderDao;
import com.qualerel.android.module.database.dao.TravelCityDao;
import com.qualerel.android.module.database.dao.TravelConsultantCityDao;
import com.qualerel.android.module.database.dao.TravelOrderDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster
        extends AbstractDaoMaster {

    /**
     * Base-class entry points; both delegate to createSession and return a DaoSession under the
     * base type.
     */
    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /**
     * Abstract because it leaves onUpgrade, which SQLiteOpenHelper requires, to subclasses;
     * DevOpenHelper supplies one that rebuilds the schema.
     */
    public static abstract class OpenHelper
            extends SQLiteOpenHelper {

        /**
         * Passes null context, null name and schema version 7 to SQLiteOpenHelper, so this base
         * opens an in-memory database as it stands.
         */
        protected OpenHelper() {
            super(null, null, 7, null);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version 7");
            // Passes ifNotExists false: onCreate runs on a database with no tables yet, and a
            // plain CREATE TABLE on an existing table would fail.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper
            extends OpenHelper
    {
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // For an upgrade from 6 to 7 the log reads "Upgrading schema from version 6 to 7 by
            // dropping all tables"; oldVersion is only logged, so rows in these 24 tables are
            // lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses ifExists true so that a table absent from the old schema does not make the drop
            // fail. The drop must come before onCreate, which creates with ifNotExists false and
            // would fail on tables still present.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registers a config per DAO class in the inherited daoConfigMap; every class DaoSession looks
     * up must appear here, or that session's constructor fails on a missing entry. The 7 given to
     * the base matches OpenHelper's version.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, 7);
        registerDaoClass(HotelCityDao.class);
        registerDaoClass(SeckillAlarmDao.class);
        registerDaoClass(InternationalHotelCityDao.class);
        registerDaoClass(ResidenceCityDao.class);
        registerDaoClass(InlandDestCityDao.class);
        registerDaoClass(GuideAreaInlandCityDao.class);
        registerDaoClass(TravelCityDao.class);
        registerDaoClass(HomePageCityDao.class);
        registerDaoClass(TrainCityDao.class);
        registerDaoClass(ChatHistoryDao.class);
        registerDaoClass(GuideForeignCityDao.class);
        registerDaoClass(FlightCityDao.class);
        registerDaoClass(HotelOrderDao.class);
        registerDaoClass(GuideInlandCityDao.class);
        registerDaoClass(FlightInternationalCityDao.class);
        registerDaoClass(SceneryElectronTicketDao.class);
        registerDaoClass(POISearchKeywordDao.class);
        registerDaoClass(LocalPushDataDao.class);
        registerDaoClass(TravelOrderDao.class);
        registerDaoClass(GuideAreaForeignCityDao.class);
        registerDaoClass(SceneryOrderDao.class);
        registerDaoClass(TravelConsultantCityDao.class);
        registerDaoClass(TrainOrderDao.class);
        registerDaoClass(SceneryCityDao.class);
    }

    /**
     * Uses IdentityScopeType.Session by default; db and daoConfigMap are inherited fields set by
     * the constructor, so each call yields a new session over the same database.
     */
    public DaoSession createSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createTable on each DAO in registration order. With ifNotExists true, tables that
     * already exist are left alone. With false, any existing table makes its statement throw, and
     * the remaining creates are skipped.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HotelCityDao.createTable(db, ifNotExists);
        SeckillAlarmDao.createTable(db, ifNotExists);
        InternationalHotelCityDao.createTable(db, ifNotExists);
        ResidenceCityDao.createTable(db, ifNotExists);
        InlandDestCityDao.createTable(db, ifNotExists);
        GuideAreaInlandCityDao.createTable(db, ifNotExists);
        TravelCityDao.createTable(db, ifNotExists);
        HomePageCityDao.createTable(db, ifNotExists);
        TrainCityDao.createTable(db, ifNotExists);
        ChatHistoryDao.createTable(db, ifNotExists);
        GuideForeignCityDao.createTable(db, ifNotExists);
        FlightCityDao.createTable(db, ifNotExists);
        HotelOrderDao.createTable(db, ifNotExists);
        GuideInlandCityDao.createTable(db, ifNotExists);
        FlightInternationalCityDao.createTable(db, ifNotExists);
        SceneryElectronTicketDao.createTable(db, ifNotExists);
        POISearchKeywordDao.createTable(db, ifNotExists);
        LocalPushDataDao.createTable(db, ifNotExists);
        TravelOrderDao.createTable(db, ifNotExists);
        GuideAreaForeignCityDao.createTable(db, ifNotExists);
        SceneryOrderDao.createTable(db, ifNotExists);
        TravelConsultantCityDao.createTable(db, ifNotExists);
        TrainOrderDao.createTable(db, ifNotExists);
        SceneryCityDao.createTable(db, ifNotExists);
    }

    /**
     * Mirrors createAllTables table for table; with ifExists false, a missing table throws and the
     * tables after it stay in place.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HotelCityDao.dropTable(db, ifExists);
        SeckillAlarmDao.dropTable(db, ifExists);
        InternationalHotelCityDao.dropTable(db, ifExists);
        ResidenceCityDao.dropTable(db, ifExists);
        InlandDestCityDao.dropTable(db, ifExists);
        GuideAreaInlandCityDao.dropTable(db, ifExists);
        TravelCityDao.dropTable(db, ifExists);
        HomePageCityDao.dropTable(db, ifExists);
        TrainCityDao.dropTable(db, ifExists);
        ChatHistoryDao.dropTable(db, ifExists);
        GuideForeignCityDao.dropTable(db, ifExists);
        FlightCityDao.dropTable(db, ifExists);
        HotelOrderDao.dropTable(db, ifExists);
        GuideInlandCityDao.dropTable(db, ifExists);
        FlightInternationalCityDao.dropTable(db, ifExists);
        SceneryElectronTicketDao.dropTable(db, ifExists);
        POISearchKeywordDao.dropTable(db, ifExists);
        LocalPushDataDao.dropTable(db, ifExists);
        TravelOrderDao.dropTable(db, ifExists);
        GuideAreaForeignCityDao.dropTable(db, ifExists);
        SceneryOrderDao.dropTable(db, ifExists);
        TravelConsultantCityDao.dropTable(db, ifExists);
        TrainOrderDao.dropTable(db, ifExists);
        SceneryCityDao.dropTable(db, ifExists);
    }
}
