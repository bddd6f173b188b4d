/*
 * Builds one greenDAO session over a single Database handle and wires up seven DAOs, for the area,
 * banner, mall event result, shop, feeds info, module and scan URL models. The constructor takes a
 * config map with one entry per DAO class and copies each entry. It gives each copy an identity
 * scope of the requested type, builds the DAO from that copy with this session as its owner, and
 * registers the DAO under its entity class. Callers then fetch a DAO through its getter, and clear
 * empties the seven identity scopes.
 */
package com.melretec.basecommonlib.database.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ScanUrlModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs, kept as fields so clear can still reach each DAO's
     * identity scope after construction.
     */
    private final DaoConfig areaModelDaoConfig;
    private final DaoConfig bannerModelDaoConfig;
    private final DaoConfig baseMallEventResultDataDaoConfig;
    private final DaoConfig baseShopModelDaoConfig;
    private final DaoConfig feedsInfoModelDaoConfig;
    private final DaoConfig moduleModelDaoConfig;
    private final DaoConfig scanUrlModelDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and returned as the same instance
     * by every call to its getter.
     */
    private final AreaModelDao areaModelDao;
    private final BannerModelDao bannerModelDao;
    private final BaseMallEventResultDataDao baseMallEventResultDataDao;
    private final BaseShopModelDao baseShopModelDao;
    private final FeedsInfoModelDao feedsInfoModelDao;
    private final ModuleModelDao moduleModelDao;
    private final ScanUrlModelDao scanUrlModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
        DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the seven DAO classes; a missing one makes get
        // return null and clone throw a NullPointerException. Cloning means initIdentityScope
        // changes only this session's copy, so the caller's map can seed further sessions.
        areaModelDaoConfig = daoConfigMap.get(AreaModelDao.class).clone();
        areaModelDaoConfig.initIdentityScope(type);

        bannerModelDaoConfig = daoConfigMap.get(BannerModelDao.class).clone();
        bannerModelDaoConfig.initIdentityScope(type);

        baseMallEventResultDataDaoConfig = daoConfigMap.get(BaseMallEventResultDataDao.class).clone();
        baseMallEventResultDataDaoConfig.initIdentityScope(type);

        baseShopModelDaoConfig = daoConfigMap.get(BaseShopModelDao.class).clone();
        baseShopModelDaoConfig.initIdentityScope(type);

        feedsInfoModelDaoConfig = daoConfigMap.get(FeedsInfoModelDao.class).clone();
        feedsInfoModelDaoConfig.initIdentityScope(type);

        moduleModelDaoConfig = daoConfigMap.get(ModuleModelDao.class).clone();
        moduleModelDaoConfig.initIdentityScope(type);

        scanUrlModelDaoConfig = daoConfigMap.get(ScanUrlModelDao.class).clone();
        scanUrlModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because the greenDAO base DAO
        // takes its identity scope from the config it is given.
        areaModelDao = new AreaModelDao(areaModelDaoConfig, this);
        bannerModelDao = new BannerModelDao(bannerModelDaoConfig, this);
        baseMallEventResultDataDao = new BaseMallEventResultDataDao(baseMallEventResultDataDaoConfig, this);
        baseShopModelDao = new BaseShopModelDao(baseShopModelDaoConfig, this);
        feedsInfoModelDao = new FeedsInfoModelDao(feedsInfoModelDaoConfig, this);
        moduleModelDao = new ModuleModelDao(moduleModelDaoConfig, this);
        scanUrlModelDao = new ScanUrlModelDao(scanUrlModelDaoConfig, this);

        // registerDao maps each entity class to its DAO, which is how the session's inherited
        // entity methods pick a DAO from the class of the entity passed in; a class not registered
        // here would not be found.
        registerDao(AreaModel.class, areaModelDao);
        registerDao(BannerModel.class, bannerModelDao);
        registerDao(BaseMallEventResultData.class, baseMallEventResultDataDao);
        registerDao(BaseShopModel.class, baseShopModelDao);
        registerDao(FeedsInfoModel.class, feedsInfoModelDao);
        registerDao(ModuleModel.class, moduleModelDao);
        registerDao(ScanUrlModel.class, scanUrlModelDao);
    }

    /**
     * Empties the cached entities in the seven identity scopes without touching any database rows,
     * so later loads build their objects again from the database.
     */
    public void clear() {
        areaModelDaoConfig.clearIdentityScope();
        bannerModelDaoConfig.clearIdentityScope();
        baseMallEventResultDataDaoConfig.clearIdentityScope();
        baseShopModelDaoConfig.clearIdentityScope();
        feedsInfoModelDaoConfig.clearIdentityScope();
        moduleModelDaoConfig.clearIdentityScope();
        scanUrlModelDaoConfig.clearIdentityScope();
    }

    public AreaModelDao getAreaModelDao() {
        return areaModelDao;
    }

    public BannerModelDao getBannerModelDao() {
        return bannerModelDao;
    }

    public BaseMallEventResultDataDao getBaseMallEventResultDataDao() {
        return baseMallEventResultDataDao;
    }

    public BaseShopModelDao getBaseShopModelDao() {
        return baseShopModelDao;
    }

    public FeedsInfoModelDao getFeedsInfoModelDao() {
        return feedsInfoModelDao;
    }

    public ModuleModelDao getModuleModelDao() {
        return moduleModelDao;
    }

    public ScanUrlModelDao getScanUrlModelDao() {
        return scanUrlModelDao;
    }

}
