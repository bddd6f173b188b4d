package com.melretec.basecommonlib.database.dao;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evb;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewo;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ScanUrlModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO for each of the seven entity tables and registers each under its entity class.
 * Each DAO is built from its own config taken from the map given to the constructor.
 */
public class DaoSession extends evb {

    private final ewo areaModelDaoConfig;
    private final ewo bannerModelDaoConfig;
    private final ewo baseMallEventResultDataDaoConfig;
    private final ewo baseShopModelDaoConfig;
    private final ewo feedsInfoModelDaoConfig;
    private final ewo moduleModelDaoConfig;
    private final ewo scanUrlModelDaoConfig;

    private final AreaModelDao areaModelDao;
    private final BannerModelDao bannerModelDao;
    private final BaseMallEventResultDataDao baseMallEventResultDataDao;
    private final BaseShopModelDao baseShopModelDao;
    private final FeedsInfoModelDao feedsInfoModelDao;
    private final ModuleModelDao moduleModelDao;
    private final ScanUrlModelDao scanUrlModelDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing entry makes get()
     * return null, and the call to a() then throws NullPointerException.
     */
    public DaoSession(ewd db, IdentityScopeType type, Map<Class<? extends euz<?, ?>>,
        ewo> daoConfigMap) {
        super(db);

        // The field keeps the result of a(), not the map's own entry. All seven configs receive
        // the same IdentityScopeType.
        areaModelDaoConfig = daoConfigMap.get(AreaModelDao.class).a();
        areaModelDaoConfig.a(type);

        bannerModelDaoConfig = daoConfigMap.get(BannerModelDao.class).a();
        bannerModelDaoConfig.a(type);

        baseMallEventResultDataDaoConfig = daoConfigMap.get(BaseMallEventResultDataDao.class).a();
        baseMallEventResultDataDaoConfig.a(type);

        baseShopModelDaoConfig = daoConfigMap.get(BaseShopModelDao.class).a();
        baseShopModelDaoConfig.a(type);

        feedsInfoModelDaoConfig = daoConfigMap.get(FeedsInfoModelDao.class).a();
        feedsInfoModelDaoConfig.a(type);

        moduleModelDaoConfig = daoConfigMap.get(ModuleModelDao.class).a();
        moduleModelDaoConfig.a(type);

        scanUrlModelDaoConfig = daoConfigMap.get(ScanUrlModelDao.class).a();
        scanUrlModelDaoConfig.a(type);

        // DAOs are created only after every config has had the scope type applied, so each DAO
        // receives a fully prepared config.
        areaModelDao = new AreaModelDao(areaModelDaoConfig, this);
        bannerModelDao = new BannerModelDao(bannerModelDaoConfig, this);
        baseMallEventResultDataDao = new BaseMallEventResultDataDao(baseMallEventResultDataDaoConfig, this);
        baseShopModelDao = new BaseShopModelDao(baseShopModelDaoConfig, this);
        feedsInfoModelDao = new FeedsInfoModelDao(feedsInfoModelDaoConfig, this);
        moduleModelDao = new ModuleModelDao(moduleModelDaoConfig, this);
        scanUrlModelDao = new ScanUrlModelDao(scanUrlModelDaoConfig, this);

        // Each entity class is registered exactly once, to the DAO created for its table.
        registerDao(AreaModel.class, areaModelDao);
        registerDao(BannerModel.class, bannerModelDao);
        registerDao(BaseMallEventResultData.class, baseMallEventResultDataDao);
        registerDao(BaseShopModel.class, baseShopModelDao);
        registerDao(FeedsInfoModel.class, feedsInfoModelDao);
        registerDao(ModuleModel.class, moduleModelDao);
        registerDao(ScanUrlModel.class, scanUrlModelDao);
    }

    /**
     * Calls c() on all seven configs. A DAO added to this session must have its config added here
     * too, or it will be skipped.
     */
    public void clear() {
        areaModelDaoConfig.c();
        bannerModelDaoConfig.c();
        baseMallEventResultDataDaoConfig.c();
        baseShopModelDaoConfig.c();
        feedsInfoModelDaoConfig.c();
        moduleModelDaoConfig.c();
        scanUrlModelDaoConfig.c();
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
