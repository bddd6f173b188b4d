/*
 * Builds one session over a database, owning a DAO for each of the 14 entity types and letting
 * callers reach them. The constructor runs in three phases. First, for each DAO class it takes the
 * config from the map, passes it through copy() and applies the requested identity scope type.
 * Then it builds each DAO from its config and this session. Finally it registers each DAO with the
 * base session under its entity class. The getters hand out those fixed instances, and clear acts
 * on every config's identity scope.
 */
package com.cysalix.mixc.database.dao;

import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.CardModel;
import com.cysalix.mixc.model.FunctionModuleModel;
import com.cysalix.mixc.model.HomeEventModel;
import com.cysalix.mixc.model.HomeIconModel;
import com.cysalix.mixc.model.HomeRecommendModel;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.model.PrivilegeModel;
import com.cysalix.mixc.model.ScanUrlModel;
import com.cysalix.mixc.model.SpecialModel;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Every field is final and assigned once in the constructor, so a session's configs and DAOs stay
 * the same for its whole life.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-entity configs, kept after construction so that clear() can reach each one's identity
     * scope later.
     */
    private final DaoConfig areaModelDaoConfig;
    private final DaoConfig bannerModelDaoConfig;
    private final DaoConfig baseShopModelDaoConfig;
    private final DaoConfig cardModelDaoConfig;
    private final DaoConfig functionModuleModelDaoConfig;
    private final DaoConfig homeEventModelDaoConfig;
    private final DaoConfig homeIconModelDaoConfig;
    private final DaoConfig homeRecommendModelDaoConfig;
    private final DaoConfig mixcMarketHomeGiftModelDaoConfig;
    private final DaoConfig moduleModelDaoConfig;
    private final DaoConfig privilegeModelDaoConfig;
    private final DaoConfig scanUrlModelDaoConfig;
    private final DaoConfig specialModelDaoConfig;
    private final DaoConfig baseMallEventResultDataDaoConfig;

    /**
     * One DAO per entity, each built over the matching config above.
     */
    private final AreaModelDao areaModelDao;
    private final BannerModelDao bannerModelDao;
    private final BaseShopModelDao baseShopModelDao;
    private final CardModelDao cardModelDao;
    private final FunctionModuleModelDao functionModuleModelDao;
    private final HomeEventModelDao homeEventModelDao;
    private final HomeIconModelDao homeIconModelDao;
    private final HomeRecommendModelDao homeRecommendModelDao;
    private final MixcMarketHomeGiftModelDao mixcMarketHomeGiftModelDao;
    private final ModuleModelDao moduleModelDao;
    private final PrivilegeModelDao privilegeModelDao;
    private final ScanUrlModelDao scanUrlModelDao;
    private final SpecialModelDao specialModelDao;
    private final BaseMallEventResultDataDao baseMallEventResultDataDao;

    /**
     * daoConfigMap must hold an entry for every one of the 14 DAO classes. A missing entry makes
     * get return null, the chained copy() call throws NullPointerException, and the session is
     * never built.
     */
    public DaoSession(SqlDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session receives the database that all DAOs here work against.
        super(db);

        // The scope type is set on the object that copy() returns, and that object is the one this
        // session keeps and hands to the DAO. The same type value is applied to all 14 configs.
        areaModelDaoConfig = daoConfigMap.get(AreaModelDao.class).copy();
        areaModelDaoConfig.setIdentityScopeType(type);

        bannerModelDaoConfig = daoConfigMap.get(BannerModelDao.class).copy();
        bannerModelDaoConfig.setIdentityScopeType(type);

        baseShopModelDaoConfig = daoConfigMap.get(BaseShopModelDao.class).copy();
        baseShopModelDaoConfig.setIdentityScopeType(type);

        cardModelDaoConfig = daoConfigMap.get(CardModelDao.class).copy();
        cardModelDaoConfig.setIdentityScopeType(type);

        functionModuleModelDaoConfig = daoConfigMap.get(FunctionModuleModelDao.class).copy();
        functionModuleModelDaoConfig.setIdentityScopeType(type);

        homeEventModelDaoConfig = daoConfigMap.get(HomeEventModelDao.class).copy();
        homeEventModelDaoConfig.setIdentityScopeType(type);

        homeIconModelDaoConfig = daoConfigMap.get(HomeIconModelDao.class).copy();
        homeIconModelDaoConfig.setIdentityScopeType(type);

        homeRecommendModelDaoConfig = daoConfigMap.get(HomeRecommendModelDao.class).copy();
        homeRecommendModelDaoConfig.setIdentityScopeType(type);

        mixcMarketHomeGiftModelDaoConfig = daoConfigMap.get(MixcMarketHomeGiftModelDao.class).copy();
        mixcMarketHomeGiftModelDaoConfig.setIdentityScopeType(type);

        moduleModelDaoConfig = daoConfigMap.get(ModuleModelDao.class).copy();
        moduleModelDaoConfig.setIdentityScopeType(type);

        privilegeModelDaoConfig = daoConfigMap.get(PrivilegeModelDao.class).copy();
        privilegeModelDaoConfig.setIdentityScopeType(type);

        scanUrlModelDaoConfig = daoConfigMap.get(ScanUrlModelDao.class).copy();
        scanUrlModelDaoConfig.setIdentityScopeType(type);

        specialModelDaoConfig = daoConfigMap.get(SpecialModelDao.class).copy();
        specialModelDaoConfig.setIdentityScopeType(type);

        baseMallEventResultDataDaoConfig = daoConfigMap.get(BaseMallEventResultDataDao.class).copy();
        baseMallEventResultDataDaoConfig.setIdentityScopeType(type);

        // Every config must be finished before this point because each DAO is constructed from its
        // config. Passing this ties the DAO to this session.
        areaModelDao = new AreaModelDao(areaModelDaoConfig, this);
        bannerModelDao = new BannerModelDao(bannerModelDaoConfig, this);
        baseShopModelDao = new BaseShopModelDao(baseShopModelDaoConfig, this);
        cardModelDao = new CardModelDao(cardModelDaoConfig, this);
        functionModuleModelDao = new FunctionModuleModelDao(functionModuleModelDaoConfig, this);
        homeEventModelDao = new HomeEventModelDao(homeEventModelDaoConfig, this);
        homeIconModelDao = new HomeIconModelDao(homeIconModelDaoConfig, this);
        homeRecommendModelDao = new HomeRecommendModelDao(homeRecommendModelDaoConfig, this);
        mixcMarketHomeGiftModelDao = new MixcMarketHomeGiftModelDao(mixcMarketHomeGiftModelDaoConfig, this);
        moduleModelDao = new ModuleModelDao(moduleModelDaoConfig, this);
        privilegeModelDao = new PrivilegeModelDao(privilegeModelDaoConfig, this);
        scanUrlModelDao = new ScanUrlModelDao(scanUrlModelDaoConfig, this);
        specialModelDao = new SpecialModelDao(specialModelDaoConfig, this);
        baseMallEventResultDataDao = new BaseMallEventResultDataDao(baseMallEventResultDataDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, so base-class calls
        // made with an entity object can find the right DAO. BaseMallEventResultData is registered
        // the same way as the model classes.
        registerDao(AreaModel.class, areaModelDao);
        registerDao(BannerModel.class, bannerModelDao);
        registerDao(BaseShopModel.class, baseShopModelDao);
        registerDao(CardModel.class, cardModelDao);
        registerDao(FunctionModuleModel.class, functionModuleModelDao);
        registerDao(HomeEventModel.class, homeEventModelDao);
        registerDao(HomeIconModel.class, homeIconModelDao);
        registerDao(HomeRecommendModel.class, homeRecommendModelDao);
        registerDao(MixcMarketHomeGiftModel.class, mixcMarketHomeGiftModelDao);
        registerDao(ModuleModel.class, moduleModelDao);
        registerDao(PrivilegeModel.class, privilegeModelDao);
        registerDao(ScanUrlModel.class, scanUrlModelDao);
        registerDao(SpecialModel.class, specialModelDao);
        registerDao(BaseMallEventResultData.class, baseMallEventResultDataDao);
    }
    
    /**
     * Calls clearIdentityScope on each of the 14 configs; no table, row or DAO reference is
     * changed here.
     */
    public void clear() {
        areaModelDaoConfig.clearIdentityScope();
        bannerModelDaoConfig.clearIdentityScope();
        baseShopModelDaoConfig.clearIdentityScope();
        cardModelDaoConfig.clearIdentityScope();
        functionModuleModelDaoConfig.clearIdentityScope();
        homeEventModelDaoConfig.clearIdentityScope();
        homeIconModelDaoConfig.clearIdentityScope();
        homeRecommendModelDaoConfig.clearIdentityScope();
        mixcMarketHomeGiftModelDaoConfig.clearIdentityScope();
        moduleModelDaoConfig.clearIdentityScope();
        privilegeModelDaoConfig.clearIdentityScope();
        scanUrlModelDaoConfig.clearIdentityScope();
        specialModelDaoConfig.clearIdentityScope();
        baseMallEventResultDataDaoConfig.clearIdentityScope();
    }

    /**
     * DaoFactory.createDao finds these getters by reflection as "get" plus the DAO's simple name,
     * e.g. getAreaModelDao for AreaModelDao.class, so renaming a getter makes that lookup return
     * null.
     */
    public AreaModelDao getAreaModelDao() {
        return areaModelDao;
    }

    public BannerModelDao getBannerModelDao() {
        return bannerModelDao;
    }

    public BaseShopModelDao getBaseShopModelDao() {
        return baseShopModelDao;
    }

    public CardModelDao getCardModelDao() {
        return cardModelDao;
    }

    public FunctionModuleModelDao getFunctionModuleModelDao() {
        return functionModuleModelDao;
    }

    public HomeEventModelDao getHomeEventModelDao() {
        return homeEventModelDao;
    }

    public HomeIconModelDao getHomeIconModelDao() {
        return homeIconModelDao;
    }

    public HomeRecommendModelDao getHomeRecommendModelDao() {
        return homeRecommendModelDao;
    }

    public MixcMarketHomeGiftModelDao getMixcMarketHomeGiftModelDao() {
        return mixcMarketHomeGiftModelDao;
    }

    public ModuleModelDao getModuleModelDao() {
        return moduleModelDao;
    }

    public PrivilegeModelDao getPrivilegeModelDao() {
        return privilegeModelDao;
    }

    public ScanUrlModelDao getScanUrlModelDao() {
        return scanUrlModelDao;
    }

    public SpecialModelDao getSpecialModelDao() {
        return specialModelDao;
    }

    /**
     * Uses the same get-plus-DAO-class-name pattern as the other getters, which the reflective
     * lookup in DaoFactory depends on.
     */
    public BaseMallEventResultDataDao getBaseMallEventResultDataDao() {
        return baseMallEventResultDataDao;
    }

}
