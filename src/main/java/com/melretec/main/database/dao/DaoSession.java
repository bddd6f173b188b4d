/*
 * Builds one DAO object per entity for a single session. For each of the nine DAO classes, the
 * constructor takes the config registered in daoConfigMap, keeps the result of calling a() on it,
 * and sets the identity scope type on that result. It then builds the DAO with this session and
 * registers the DAO under its model class. Every config and DAO is set in the constructor, after
 * which the getters return the same objects and clear() calls c() on each config held by the
 * session.
 */
package com.melretec.main.database.dao;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evb;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewo;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.CardModel;
import com.melretec.main.model.FunctionModuleModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.model.HomeSpecialModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.model.PromotionModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends evb {

    /**
     * Kept as fields so that clear() can reach them after construction.
     */
    private final ewo homeCardModelDaoConfig;
    private final ewo cardModelDaoConfig;
    private final ewo functionModuleModelDaoConfig;
    private final ewo homeEventModelDaoConfig;
    private final ewo homeIconModelDaoConfig;
    private final ewo homeRecommendModelDaoConfig;
    private final ewo homeSpecialModelDaoConfig;
    private final ewo mixcMarketHomeGiftModelDaoConfig;
    private final ewo promotionModelDaoConfig;

    /**
     * Created once per session, so every caller of one session's getter receives the same DAO
     * object.
     */
    private final HomeCardModelDao homeCardModelDao;
    private final CardModelDao cardModelDao;
    private final FunctionModuleModelDao functionModuleModelDao;
    private final HomeEventModelDao homeEventModelDao;
    private final HomeIconModelDao homeIconModelDao;
    private final HomeRecommendModelDao homeRecommendModelDao;
    private final HomeSpecialModelDao homeSpecialModelDao;
    private final MixcMarketHomeGiftModelDao mixcMarketHomeGiftModelDao;
    private final PromotionModelDao promotionModelDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes. A missing entry makes get
     * return null, and the chained a() then throws a NullPointerException.
     */
    public DaoSession(ewd db, IdentityScopeType type, Map<Class<? extends euz<?, ?>>, ewo>
            daoConfigMap) {
        super(db);

        // The object returned by a() is what this session stores. type is set on it before the DAO
        // below is built from it.
        homeCardModelDaoConfig = daoConfigMap.get(HomeCardModelDao.class).a();
        homeCardModelDaoConfig.a(type);

        cardModelDaoConfig = daoConfigMap.get(CardModelDao.class).a();
        cardModelDaoConfig.a(type);

        functionModuleModelDaoConfig = daoConfigMap.get(FunctionModuleModelDao.class).a();
        functionModuleModelDaoConfig.a(type);

        homeEventModelDaoConfig = daoConfigMap.get(HomeEventModelDao.class).a();
        homeEventModelDaoConfig.a(type);

        homeIconModelDaoConfig = daoConfigMap.get(HomeIconModelDao.class).a();
        homeIconModelDaoConfig.a(type);

        homeRecommendModelDaoConfig = daoConfigMap.get(HomeRecommendModelDao.class).a();
        homeRecommendModelDaoConfig.a(type);

        homeSpecialModelDaoConfig = daoConfigMap.get(HomeSpecialModelDao.class).a();
        homeSpecialModelDaoConfig.a(type);

        mixcMarketHomeGiftModelDaoConfig = daoConfigMap.get(MixcMarketHomeGiftModelDao.class).a();
        mixcMarketHomeGiftModelDaoConfig.a(type);

        promotionModelDaoConfig = daoConfigMap.get(PromotionModelDao.class).a();
        promotionModelDaoConfig.a(type);

        // DAOs are built only after all nine configs are prepared. Each receives this session
        // along with its config.
        homeCardModelDao = new HomeCardModelDao(homeCardModelDaoConfig, this);
        cardModelDao = new CardModelDao(cardModelDaoConfig, this);
        functionModuleModelDao = new FunctionModuleModelDao(functionModuleModelDaoConfig, this);
        homeEventModelDao = new HomeEventModelDao(homeEventModelDaoConfig, this);
        homeIconModelDao = new HomeIconModelDao(homeIconModelDaoConfig, this);
        homeRecommendModelDao = new HomeRecommendModelDao(homeRecommendModelDaoConfig, this);
        homeSpecialModelDao = new HomeSpecialModelDao(homeSpecialModelDaoConfig, this);
        mixcMarketHomeGiftModelDao = new MixcMarketHomeGiftModelDao(mixcMarketHomeGiftModelDaoConfig, this);
        promotionModelDao = new PromotionModelDao(promotionModelDaoConfig, this);

        // Keyed by model class, for example CardModel maps to cardModelDao. daoConfigMap, by
        // contrast, is keyed by DAO class.
        registerDao(HomeCardModel.class, homeCardModelDao);
        registerDao(CardModel.class, cardModelDao);
        registerDao(FunctionModuleModel.class, functionModuleModelDao);
        registerDao(HomeEventModel.class, homeEventModelDao);
        registerDao(HomeIconModel.class, homeIconModelDao);
        registerDao(HomeRecommendModel.class, homeRecommendModelDao);
        registerDao(HomeSpecialModel.class, homeSpecialModelDao);
        registerDao(MixcMarketHomeGiftModel.class, mixcMarketHomeGiftModelDao);
        registerDao(PromotionModel.class, promotionModelDao);
    }
    
    /**
     * Calls c() on each of the nine configs held by this session. The DAO fields themselves are
     * not replaced.
     */
    public void clear() {
        homeCardModelDaoConfig.c();
        cardModelDaoConfig.c();
        functionModuleModelDaoConfig.c();
        homeEventModelDaoConfig.c();
        homeIconModelDaoConfig.c();
        homeRecommendModelDaoConfig.c();
        homeSpecialModelDaoConfig.c();
        mixcMarketHomeGiftModelDaoConfig.c();
        promotionModelDaoConfig.c();
    }

    /**
     * Like the other getters, this returns the instance created in the constructor.
     */
    public HomeCardModelDao getHomeCardModelDao() {
        return homeCardModelDao;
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

    public HomeSpecialModelDao getHomeSpecialModelDao() {
        return homeSpecialModelDao;
    }

    public MixcMarketHomeGiftModelDao getMixcMarketHomeGiftModelDao() {
        return mixcMarketHomeGiftModelDao;
    }

    public PromotionModelDao getPromotionModelDao() {
        return promotionModelDao;
    }

}
