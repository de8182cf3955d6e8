/*
 * Builds one greenDAO session over a shared SQLiteDatabase, all inside the constructor. For each
 * of the 24 DAO classes it takes the DaoConfig the master registered, clones it and gives the
 * clone an identity scope of the requested type. It then builds the DAO on that clone with this
 * session as owner and registers the DAO under its entity class. All fields are final, so the set
 * of DAOs is fixed for the session's life. Four of the DAOs have public getters.
 */
package com.qualerel.android.module.database;

import android.database.sqlite.SQLiteDatabase;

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
import com.qualerel.android.module.database.table.ChatHistory;
import com.qualerel.android.module.database.table.FlightCity;
import com.qualerel.android.module.database.table.FlightInternationalCity;
import com.qualerel.android.module.database.table.GuideAreaForeignCity;
import com.qualerel.android.module.database.table.GuideAreaInlandCity;
import com.qualerel.android.module.database.table.GuideForeignCity;
import com.qualerel.android.module.database.table.GuideInlandCity;
import com.qualerel.android.module.database.table.HomePageCity;
import com.qualerel.android.module.database.table.HotelCity;
import com.qualerel.android.module.database.table.HotelOrder;
import com.qualerel.android.module.database.table.InlandDestCity;
import com.qualerel.android.module.database.table.InternationalHotelCity;
import com.qualerel.android.module.database.table.LocalPushData;
import com.qualerel.android.module.database.table.POISearchKeyword;
import com.qualerel.android.module.database.table.ResidenceCity;
import com.qualerel.android.module.database.table.SceneryCity;
import com.qualerel.android.module.database.table.SceneryElectronTicket;
import com.qualerel.android.module.database.table.SceneryOrder;
import com.qualerel.android.module.database.table.SeckillAlarm;
import com.qualerel.android.module.database.table.TrainCity;
import com.qualerel.android.module.database.table.TrainOrder;
import com.qualerel.android.module.database.table.TravelCity;
import com.qualerel.android.module.database.table.TravelConsultantCity;
import com.qualerel.android.module.database.table.TravelOrder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private copy of the master's shared entry, so the identity-scope
     * state set up for this session stays out of the master map and out of other sessions.
     */
    private final DaoConfig hotelCityConfig;
    private final DaoConfig seckillAlarmConfig;
    private final DaoConfig internationalHotelCityConfig;
    private final DaoConfig residenceCityConfig;
    private final DaoConfig inlandDestCityConfig;
    private final DaoConfig guideAreaInlandCityConfig;
    private final DaoConfig travelCityConfig;
    private final DaoConfig homePageCityConfig;
    private final DaoConfig trainCityConfig;
    private final DaoConfig chatHistoryConfig;
    private final DaoConfig guideForeignCityConfig;
    private final DaoConfig flightCityConfig;
    private final DaoConfig hotelOrderConfig;
    private final DaoConfig guideInlandCityConfig;
    private final DaoConfig flightInternationalCityConfig;
    private final DaoConfig sceneryElectronTicketConfig;
    private final DaoConfig poiSearchKeywordConfig;
    private final DaoConfig localPushDataConfig;
    private final DaoConfig travelOrderConfig;
    private final DaoConfig guideAreaForeignCityConfig;
    private final DaoConfig sceneryOrderConfig;
    private final DaoConfig travelConsultantCityConfig;
    private final DaoConfig trainOrderConfig;
    private final DaoConfig sceneryCityConfig;

    /**
     * DAO instances, each built from the config of the same name above and given this session as
     * its owner at construction.
     */
    private final HotelCityDao hotelCityDao;
    private final SeckillAlarmDao seckillAlarmDao;
    private final InternationalHotelCityDao internationalHotelCityDao;
    private final ResidenceCityDao residenceCityDao;
    private final InlandDestCityDao inlandDestCityDao;
    private final GuideAreaInlandCityDao guideAreaInlandCityDao;
    private final TravelCityDao travelCityDao;
    private final HomePageCityDao homePageCityDao;
    private final TrainCityDao trainCityDao;
    private final ChatHistoryDao chatHistoryDao;
    private final GuideForeignCityDao guideForeignCityDao;
    private final FlightCityDao flightCityDao;
    private final HotelOrderDao hotelOrderDao;
    private final GuideInlandCityDao guideInlandCityDao;
    private final FlightInternationalCityDao flightInternationalCityDao;
    private final SceneryElectronTicketDao sceneryElectronTicketDao;
    private final POISearchKeywordDao poiSearchKeywordDao;
    private final LocalPushDataDao localPushDataDao;
    private final TravelOrderDao travelOrderDao;
    private final GuideAreaForeignCityDao guideAreaForeignCityDao;
    private final SceneryOrderDao sceneryOrderDao;
    private final TravelConsultantCityDao travelConsultantCityDao;
    private final TrainOrderDao trainOrderDao;
    private final SceneryCityDao sceneryCityDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every DAO class looked up below, or get
     * returns null and clone throws NullPointerException; DaoMaster's constructor registers
     * exactly these 24. The type applies to all 24 configs alike: createSession() passes
     * IdentityScopeType.Session, while createSession(type) lets the caller pass, for example, None
     * to keep no entity cache.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The database goes straight to the base session; nothing here opens or closes it.
        super(db);

        // Cloning comes before initialising because the map entry belongs to the master and is
        // shared by every session built from it. Calling initIdentityScope on that entry directly
        // would leave sessions sharing, or overwriting, one identity scope.
        hotelCityConfig = daoConfigMap.get(HotelCityDao.class).clone();
        // With IdentityScopeType.Session this gives the config its own entity cache, so loading
        // the same key twice in this session can return the same object; the same clone-then-init
        // pair repeats for every config below.
        hotelCityConfig.initIdentityScope(type);

        seckillAlarmConfig = daoConfigMap.get(SeckillAlarmDao.class).clone();
        seckillAlarmConfig.initIdentityScope(type);

        internationalHotelCityConfig = daoConfigMap.get(InternationalHotelCityDao.class).clone();
        internationalHotelCityConfig.initIdentityScope(type);

        residenceCityConfig = daoConfigMap.get(ResidenceCityDao.class).clone();
        residenceCityConfig.initIdentityScope(type);

        inlandDestCityConfig = daoConfigMap.get(InlandDestCityDao.class).clone();
        inlandDestCityConfig.initIdentityScope(type);

        guideAreaInlandCityConfig = daoConfigMap.get(GuideAreaInlandCityDao.class).clone();
        guideAreaInlandCityConfig.initIdentityScope(type);

        travelCityConfig = daoConfigMap.get(TravelCityDao.class).clone();
        travelCityConfig.initIdentityScope(type);

        homePageCityConfig = daoConfigMap.get(HomePageCityDao.class).clone();
        homePageCityConfig.initIdentityScope(type);

        trainCityConfig = daoConfigMap.get(TrainCityDao.class).clone();
        trainCityConfig.initIdentityScope(type);

        chatHistoryConfig = daoConfigMap.get(ChatHistoryDao.class).clone();
        chatHistoryConfig.initIdentityScope(type);

        guideForeignCityConfig = daoConfigMap.get(GuideForeignCityDao.class).clone();
        guideForeignCityConfig.initIdentityScope(type);

        flightCityConfig = daoConfigMap.get(FlightCityDao.class).clone();
        flightCityConfig.initIdentityScope(type);

        hotelOrderConfig = daoConfigMap.get(HotelOrderDao.class).clone();
        hotelOrderConfig.initIdentityScope(type);

        guideInlandCityConfig = daoConfigMap.get(GuideInlandCityDao.class).clone();
        guideInlandCityConfig.initIdentityScope(type);

        flightInternationalCityConfig = daoConfigMap.get(FlightInternationalCityDao.class).clone();
        flightInternationalCityConfig.initIdentityScope(type);

        sceneryElectronTicketConfig = daoConfigMap.get(SceneryElectronTicketDao.class).clone();
        sceneryElectronTicketConfig.initIdentityScope(type);

        poiSearchKeywordConfig = daoConfigMap.get(POISearchKeywordDao.class).clone();
        poiSearchKeywordConfig.initIdentityScope(type);

        localPushDataConfig = daoConfigMap.get(LocalPushDataDao.class).clone();
        localPushDataConfig.initIdentityScope(type);

        travelOrderConfig = daoConfigMap.get(TravelOrderDao.class).clone();
        travelOrderConfig.initIdentityScope(type);

        guideAreaForeignCityConfig = daoConfigMap.get(GuideAreaForeignCityDao.class).clone();
        guideAreaForeignCityConfig.initIdentityScope(type);

        sceneryOrderConfig = daoConfigMap.get(SceneryOrderDao.class).clone();
        sceneryOrderConfig.initIdentityScope(type);

        travelConsultantCityConfig = daoConfigMap.get(TravelConsultantCityDao.class).clone();
        travelConsultantCityConfig.initIdentityScope(type);

        trainOrderConfig = daoConfigMap.get(TrainOrderDao.class).clone();
        trainOrderConfig.initIdentityScope(type);

        sceneryCityConfig = daoConfigMap.get(SceneryCityDao.class).clone();
        sceneryCityConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready. Each DAO must get the config cloned for
        // its own class, since the DaoConfig carries the table and column description that the DAO
        // works on.
        hotelCityDao = new HotelCityDao(hotelCityConfig, this);
        seckillAlarmDao = new SeckillAlarmDao(seckillAlarmConfig, this);
        internationalHotelCityDao = new InternationalHotelCityDao(internationalHotelCityConfig, this);
        residenceCityDao = new ResidenceCityDao(residenceCityConfig, this);
        inlandDestCityDao = new InlandDestCityDao(inlandDestCityConfig, this);
        guideAreaInlandCityDao = new GuideAreaInlandCityDao(guideAreaInlandCityConfig, this);
        travelCityDao = new TravelCityDao(travelCityConfig, this);
        homePageCityDao = new HomePageCityDao(homePageCityConfig, this);
        trainCityDao = new TrainCityDao(trainCityConfig, this);
        chatHistoryDao = new ChatHistoryDao(chatHistoryConfig, this);
        guideForeignCityDao = new GuideForeignCityDao(guideForeignCityConfig, this);
        flightCityDao = new FlightCityDao(flightCityConfig, this);
        hotelOrderDao = new HotelOrderDao(hotelOrderConfig, this);
        guideInlandCityDao = new GuideInlandCityDao(guideInlandCityConfig, this);
        flightInternationalCityDao = new FlightInternationalCityDao(flightInternationalCityConfig, this);
        sceneryElectronTicketDao = new SceneryElectronTicketDao(sceneryElectronTicketConfig, this);
        poiSearchKeywordDao = new POISearchKeywordDao(poiSearchKeywordConfig, this);
        localPushDataDao = new LocalPushDataDao(localPushDataConfig, this);
        travelOrderDao = new TravelOrderDao(travelOrderConfig, this);
        guideAreaForeignCityDao = new GuideAreaForeignCityDao(guideAreaForeignCityConfig, this);
        sceneryOrderDao = new SceneryOrderDao(sceneryOrderConfig, this);
        travelConsultantCityDao = new TravelConsultantCityDao(travelConsultantCityConfig, this);
        trainOrderDao = new TrainOrderDao(trainOrderConfig, this);
        sceneryCityDao = new SceneryCityDao(sceneryCityConfig, this);

        // registerDao maps each entity class to its DAO in the base session. Generic session calls
        // that take an entity, such as insert or delete, look up the DAO this way. An entity class
        // left out here would have no DAO to dispatch to.
        registerDao(HotelCity.class, hotelCityDao);
        registerDao(SeckillAlarm.class, seckillAlarmDao);
        registerDao(InternationalHotelCity.class, internationalHotelCityDao);
        registerDao(ResidenceCity.class, residenceCityDao);
        registerDao(InlandDestCity.class, inlandDestCityDao);
        registerDao(GuideAreaInlandCity.class, guideAreaInlandCityDao);
        registerDao(TravelCity.class, travelCityDao);
        registerDao(HomePageCity.class, homePageCityDao);
        registerDao(TrainCity.class, trainCityDao);
        registerDao(ChatHistory.class, chatHistoryDao);
        registerDao(GuideForeignCity.class, guideForeignCityDao);
        registerDao(FlightCity.class, flightCityDao);
        registerDao(HotelOrder.class, hotelOrderDao);
        registerDao(GuideInlandCity.class, guideInlandCityDao);
        registerDao(FlightInternationalCity.class, flightInternationalCityDao);
        registerDao(SceneryElectronTicket.class, sceneryElectronTicketDao);
        registerDao(POISearchKeyword.class, poiSearchKeywordDao);
        registerDao(LocalPushData.class, localPushDataDao);
        registerDao(TravelOrder.class, travelOrderDao);
        registerDao(GuideAreaForeignCity.class, guideAreaForeignCityDao);
        registerDao(SceneryOrder.class, sceneryOrderDao);
        registerDao(TravelConsultantCity.class, travelConsultantCityDao);
        registerDao(TrainOrder.class, trainOrderDao);
        registerDao(SceneryCity.class, sceneryCityDao);
    }

    /**
     * Returns the instance built once in the constructor, so every call hands back the same DAO,
     * tied to this session's identity scope.
     */
    public HotelCityDao getHotelCityDao() {
        return hotelCityDao;
    }

    /**
     * Same instance on every call, bound to this session.
     */
    public InternationalHotelCityDao getInternationalHotelCityDao() {
        return internationalHotelCityDao;
    }

    /**
     * Same instance on every call, bound to this session.
     */
    public HomePageCityDao getHomePageCityDao() {
        return homePageCityDao;
    }

    /**
     * Same instance on every call, bound to this session.
     */
    public TrainOrderDao getTrainOrderDao() {
        return trainOrderDao;
    }

}
