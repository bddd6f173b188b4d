/*
 * Process-wide holder for home screen lists read from local database helpers. preload fills every
 * list from the database ahead of time. Each take method then hands over its preloaded list once
 * and clears the field. A second take, or a take with no preload before it, queries the database
 * again through a helper. The lists are plain public fields, and neither take nor preload locks
 * them.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.database.helper.BannerModelDaoHelper;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.main.database.helper.HomeEventModelDaoHelper;
import com.melretec.main.database.helper.HomeIconModelDaoHelper;
import com.melretec.main.database.helper.HomePromotionModelDaoHelper;
import com.melretec.main.database.helper.HomeRecommendModelDaoHelper;
import com.melretec.main.database.helper.MixcMarketHomeGiftModelDaoHepler;
import com.melretec.main.database.helper.SpecialModelHelper;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.model.HomeSpecialModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.model.PromotionModel;

import java.util.List;

/** 首页缓存 */
public class HomeDataCache {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile HomeDataCache instance;
    public List<PromotionModel> promotions;
    public List<HomeRecommendModel> recommends;
    public List<HomeSpecialModel> specials;
    public List<BannerModel> banners;
    public List<HomeEventModel> events;
    public List<HomeIconModel> icons;
    public List<MixcMarketHomeGiftModel> primaryGifts;
    public List<MixcMarketHomeGiftModel> secondaryGifts;

    /**
     * Double-checked locking: the outer null check skips the monitor once the instance exists. The
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static HomeDataCache getInstance() {
        if (instance == null) {
            synchronized (HomeDataCache.class) {
                if (instance == null) {
                    instance = new HomeDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * Take-once pattern shared by every take method: read the field, null it, then return the read
     * value if preload set it, otherwise query the given helper. Clearing first means the next
     * call gets fresh database data instead of the same preloaded list. An empty list from preload
     * is non-null, so it is returned as is.
     */
    public List<PromotionModel> takePromotions(HomePromotionModelDaoHelper homePromotionModelDaoHelper) {
        List<PromotionModel> temp = promotions;
        promotions = null;
        return temp != null ? temp :homePromotionModelDaoHelper.getPromotionList();
    }

    public List<HomeRecommendModel> takeRecommends(HomeRecommendModelDaoHelper homeRecommendModelDaoHelper) {
        List<HomeRecommendModel> temp = recommends;
        recommends = null;
        return temp != null ? temp : homeRecommendModelDaoHelper.getRecommendList();
    }

    public List<HomeSpecialModel> takeSpecials(SpecialModelHelper
                                                       specialModelHelper) {
        List<HomeSpecialModel> temp = specials;
        specials = null;
        return temp != null ? temp : specialModelHelper.getSpecialList();
    }

    public List<BannerModel> takeBanners(BannerModelDaoHelper mBannerModelDaoHelper) {
        List<BannerModel> temp = banners;
        banners = null;
        // Uses the same location key "index" as preload, so the cached path and the fallback run
        // the same query.
        return temp != null ? temp : mBannerModelDaoHelper.getBannersByLocation("index");
    }

    public List<HomeEventModel> takeEvents(HomeEventModelDaoHelper mHomeEventModelDaoHelper) {
        List<HomeEventModel> temp = events;
        events = null;
        // Type 2 matches the query in preload, which keeps the cached and fallback results
        // consistent.
        return temp != null ? temp : mHomeEventModelDaoHelper.getEventsByType(2);
    }

    /**
     * Like takeSecondaryGifts, this takes no helper argument and builds one from the static
     * factory for the fallback.
     */
    public List<HomeIconModel> takeIcons() {
        List<HomeIconModel> temp = icons;
        icons = null;
        return temp != null ? temp : HomeIconModelDaoHelper.newInstance().getList();
    }

    /**
     * Primary and secondary gifts come from the same helper query, split by type 1 and type 2,
     * matching preload.
     */
    public List<MixcMarketHomeGiftModel> takePrimaryGifts(MixcMarketHomeGiftModelDaoHepler mMixcMarketHomeGiftModelDaoHepler) {
        List<MixcMarketHomeGiftModel> temp = primaryGifts;
        primaryGifts = null;
        return temp != null ? temp : mMixcMarketHomeGiftModelDaoHepler.getGiftsByType(1);
    }

    public List<MixcMarketHomeGiftModel> takeSecondaryGifts() {
        List<MixcMarketHomeGiftModel> temp = secondaryGifts;
        secondaryGifts = null;
        return temp != null ? temp : MixcMarketHomeGiftModelDaoHepler.newInstance().getGiftsByType(2);
    }

    /**
     * Fills all eight lists synchronously from the database. It must run before the take methods
     * for them to skip their own queries. One gift helper serves both gift types. Each field is
     * overwritten, so a preload after a take fills that list again.
     */
    public void preload() {
        banners = BannerModelDaoHelper.newInstance().getBannersByLocation("index");
        events = HomeEventModelDaoHelper.newInstance().getEventsByType(2);
        icons = HomeIconModelDaoHelper.newInstance().getList();
        MixcMarketHomeGiftModelDaoHepler gh = MixcMarketHomeGiftModelDaoHepler.newInstance();
        primaryGifts = gh.getGiftsByType(1);
        secondaryGifts = gh.getGiftsByType(2);
        specials =  SpecialModelHelper.newInstance().getSpecialList();
        recommends = HomeRecommendModelDaoHelper.newInstance().getRecommendList();
        promotions = HomePromotionModelDaoHelper.newInstance().getPromotionList();
    }
}
