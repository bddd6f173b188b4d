/*
 * Drives the home page sections and a floating buoy image. loadHomeData requests the homepage
 * endpoint, and onSuccess shows the response as fresh data before cacheHomeData rewrites each
 * local table on a pool thread. publishHomeData instead shows data assembled from HomeDataCache,
 * with the fresh flag false. showBuoy hides or fills the buoy view and wires its click to
 * tracking, navigation, an action report and a reload two seconds later through the shared static
 * Handler.
 */
package com.melretec.main.fragment.presenter;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.HomeBannerAndEventView;
import com.cysalix.mixc.HomeDataCache;
import retrofit2.Call;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.BannerModelDaoHelper;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.database.helper.HomeEventModelDaoHelper;
import com.melretec.main.database.helper.HomeIconModelDaoHelper;
import com.melretec.main.database.helper.HomePromotionModelDaoHelper;
import com.melretec.main.database.helper.HomeRecommendModelDaoHelper;
import com.melretec.main.database.helper.SpecialModelHelper;
import com.melretec.main.model.AppHomeBuoyModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.model.HomeSpecialModel;
import com.melretec.main.model.PromotionModel;
import com.melretec.main.restful.AppHomeBuoyRestful;
import com.melretec.main.restful.HomeRestful;
import com.melretec.main.restful.resultdata.HomePageResultData;

import java.util.HashMap;
import java.util.List;

public class HomeBannerAndEventPresenter extends BasePresenter<HomeBannerAndEventView> {
    /**
     * Static, so every presenter instance shares it; the no-argument Handler constructor binds to
     * the looper of the thread that first initializes this class, and that is where the delayed
     * buoy reload runs.
     */
    public static Handler handler = new Handler();
    /**
     * Set by showBuoy: true once a buoy with a non-empty id is displayed, false when the view is
     * hidden.
     */
    public boolean buoyShown;
    public Call<ResultData<HomePageResultData>> request;
    public HomeRestful restful;
    public BannerModelDaoHelper bannerHelper = BannerModelDaoHelper.newInstance();
    public HomeEventModelDaoHelper eventHelper = HomeEventModelDaoHelper.newInstance();
    public SpecialModelHelper specialHelper = SpecialModelHelper.newInstance();
    public HomeRecommendModelDaoHelper recommendHelper = HomeRecommendModelDaoHelper.newInstance();
    public HomePromotionModelDaoHelper promotionHelper = HomePromotionModelDaoHelper.newInstance();


    public HomeBannerAndEventPresenter(HomeBannerAndEventView homeBannerAndEventView) {
        super(homeBannerAndEventView);
        restful = createApi(HomeRestful.class);
    }

    public void loadBuoy() {
        AppHomeBuoyRestful.newInstance().getHomeBuoy();
    }

    public void publishHomeData() {
        // Most sections take their matching DAO helper and icons take none; the false flag marks
        // the data as cached rather than fresh from the network.
        HomePageResultData cachedHomeData = new HomePageResultData();
        cachedHomeData.setSpecials(HomeDataCache.getInstance().takeSpecials(specialHelper));
        cachedHomeData.setBanners(HomeDataCache.getInstance().takeBanners(bannerHelper));
        cachedHomeData.setEvents(HomeDataCache.getInstance().takeEvents(eventHelper));
        cachedHomeData.setIcons(HomeDataCache.getInstance().takeIcons());
        cachedHomeData.setRecommendFunction(HomeDataCache.getInstance().takeRecommends(recommendHelper));
        cachedHomeData.setPromotions(HomeDataCache.getInstance().takePromotions(promotionHelper));
        getBaseView().showHomeData(cachedHomeData, false);
    }

    public void loadHomeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("isNewCms", "1");
        this.request = this.restful.getHomeData(getProtocolParams("v6/homepage", params));
        // BaseCallback gets this presenter, whose onSuccess and onFail handle the result.
        this.request.enqueue(new BaseCallback<>(this));
    }

    public void showBuoy(final AppHomeBuoyModel appHomeBuoyModel) {
        SimpleDraweeView simpleDraweeView = getBaseView().getBuoyImageView();
        // A null model or an empty id counts as no buoy, so the view is hidden.
        if (appHomeBuoyModel == null || TextUtils.isEmpty(appHomeBuoyModel.getId())) {
            this.buoyShown = false;
            simpleDraweeView.setVisibility(View.GONE);
            return;
        }
        this.buoyShown = true;
        simpleDraweeView.setVisibility(View.VISIBLE);
        // A GIF URL gets a controller with auto-play so the animation runs; any other URL goes
        // through loadImage.
        if (isGifUrl(appHomeBuoyModel.getIconUrl())) {
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                                                  .setUri(Uri.parse(appHomeBuoyModel.getIconUrl()))
                                                  .setAutoPlayAnimations(true)
                                                  .build());
        } else {
            loadImage(simpleDraweeView, appHomeBuoyModel.getIconUrl());
        }
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing name is reported as an empty string.
                reportClick(TextUtils.isEmpty(appHomeBuoyModel.getName()) ? "" : appHomeBuoyModel.getName());
                PublicMethod.onCustomClick(BaseCommonLibApplication.getApp(),
                                           appHomeBuoyModel.getNativeURL());
                // Reports action "1" for this buoy id, then reloads the buoy 2000 ms later on the
                // shared handler.
                AppHomeBuoyRestful.newInstance().homeBuoyAction(appHomeBuoyModel.getId(), "1");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBuoy();
                    }
                }, 2000);
            }
        });
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Writes happen on a ThreadPoolUtil thread, off the caller's thread. Locking on the presenter
     * keeps two overlapping runs from interleaving, since each save deletes and then inserts.
     */
    public final void cacheHomeData(final HomePageResultData homePageResultData) {//缓存首页数据
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                synchronized (HomeBannerAndEventPresenter.this) {
                    saveBanners(homePageResultData.getBanners());
                    saveEvents(homePageResultData.getEvents());
                    saveSpecials(homePageResultData.getSpecials());
                    saveIcons(homePageResultData.getIcons());
                    saveRecommends(homePageResultData.getRecommendFunction());
                    savePromotions(homePageResultData.getPromotions());
                }
            }
        });
    }

    /**
     * Rows with location "index" are cleared first, so a null or empty list leaves that location
     * empty. Otherwise every banner is tagged "index" before the insert, so the next save finds
     * and deletes it.
     */
    public final void saveBanners(List<BannerModel> list) {
        bannerHelper.deleteByLocation("index");
        if (list != null && list.size() > 0) {
            for (BannerModel bannerModel : list) {
                bannerModel.setLocation("index");
            }
            bannerHelper.insertList(list);
        }
    }

    /**
     * Events are stored as type 2 and the delete removes only that type, so events of other types
     * stay in the table.
     */
    public final void saveEvents(List<HomeEventModel> list) {
        if (list != null) {
            for (HomeEventModel homeEventModel : list) {
                homeEventModel.type = 2;
            }
        }
        eventHelper.deleteEventByType(2);
        eventHelper.insertList(list);
    }

    /**
     * Replaces the whole table with the new list; recommends and promotions follow the same
     * delete-then-insert order.
     */
    public final void saveSpecials(List<HomeSpecialModel> list) {
        specialHelper.deleteSpecialList();
        specialHelper.insertList(list);
    }

    /**
     * Uses a fresh helper for each call; a null or empty list skips the insert and leaves the
     * table cleared.
     */
    public final void saveIcons(List<HomeIconModel> list) {
        HomeIconModelDaoHelper.newInstance().clear();
        if (list != null && !list.isEmpty()) {
            HomeIconModelDaoHelper.newInstance().insertList(list);
        }
    }

    public final void saveRecommends(List<HomeRecommendModel> list) {
        recommendHelper.deleteRecommendList();
        recommendHelper.insertList(list);
    }

    public final void savePromotions(List<PromotionModel> list) {
        promotionHelper.deletePromotionList();
        promotionHelper.insertList(list);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().showHomeDataError(errorMsg);
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseRestfulResultData) {
        HomePageResultData homePageResultData = (HomePageResultData) baseRestfulResultData;
        getBaseView().showHomeData(homePageResultData, true);
        cacheHomeData(homePageResultData);
    }

    /**
     * Looks for ".gif" or ".GIF" anywhere in the URL, not only at the end, and returns false for
     * null or empty; for example, "a/b.gif?x=1" gives true.
     */
    public final boolean isGifUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        if (imageUrl.contains(".GIF") || imageUrl.contains(".gif")) {
            return true;
        }
        return false;
    }

    public boolean isBuoyShown() {
        return this.buoyShown;
    }

    /**
     * Acts only when the buoy view exists, is visible and its controller exposes an animatable;
     * otherwise the call does nothing.
     */
    public void toggleAnimation(boolean animatable) {//开启或停止浮标动画
        SimpleDraweeView buoyView = getBaseView().getBuoyImageView();
        if (buoyView != null && buoyView.getVisibility() == View.VISIBLE && buoyView.getController() != null && buoyView.getController().getAnimatable() != null) {
            if (animatable) {
                buoyView.getController().getAnimatable().start();
            } else {
                buoyView.getController().getAnimatable().stop();
            }
        }
    }

    //事件跟踪
    public final void reportClick(String name) {
        // Location, page title and resource type come from string resources.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("resource_content_name", name);
        hashMap.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_buoy));
        hashMap.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        hashMap.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", hashMap);
    }
}
