/*
 * Loads the home page for the current mall from v1/homepage and passes banners, events,
 * recommended events and goods to the view. It then caches banners and both event lists in the
 * local database on a background thread, and getDataFromDB replays that cache to the view. Goods
 * are not cached, so they come only from the network. The cache stores banners under location
 * index, main events as type 2 and recommendations as type 1.
 */
package com.cysalix.mixc.fragment.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.database.helper.BannerModelDaoHelper;
import com.cysalix.mixc.database.helper.HomeEventModelDaoHelper;
import com.cysalix.mixc.fragment.view.IHomeBannerAndEventView;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.HomeEventModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.HomeRestful;
import com.cysalix.mixc.restful.resultdata.HomePageResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomeBannerAndEventPresenter extends BasePresenter<IHomeBannerAndEventView> {
    private BannerModelDaoHelper mBannerModelDaoHelper;
    private HomeEventModelDaoHelper mHomeEventModelDaoHelper;

    /**
     * Holds the most recent request so cancelRequest can cancel it; each new load replaces it.
     */
    private Call<ResultData<HomePageResultData>> call;

    public HomeBannerAndEventPresenter(IHomeBannerAndEventView baseView) {
        super(baseView);
        mBannerModelDaoHelper = getDaoHelper(BannerModelDaoHelper.class);
        mHomeEventModelDaoHelper = getDaoHelper(HomeEventModelDaoHelper.class);
    }

    public void loadMixcMarketHomeData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mallNo", getMallNo());
        HomeRestful repo = (HomeRestful) createApiInterface(HomeRestful.class);
        call = repo.getHomeData(RequestParamsUtils.
                getRestfulBaseOption("v1/homepage", param));
        // The callback is given this presenter, whose onSuccess, onFail and onEmpty below handle
        // the result.
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        final HomePageResultData resultData = (HomePageResultData) baseResultData;
        transforAutoBannerModel(resultData.getBanners());
        getBaseView().loadFirstPageEventDataSuccess(resultData.getEvents());
        getBaseView().loadRecommendsEventSuccess(resultData.getMixcEventRecommends());
        getBaseView().loadGoodsSuccess(resultData.getGood());
        // The view is updated first, and the cache write then runs off the calling thread so the
        // screen does not wait for the database.
        insertDataToDb(resultData);
    }

    /**
     * Converts each BannerModel to an AutoBannerModel for the banner view. A null list skips the
     * view call entirely; an empty list is still passed on as empty.
     */
    private void transforAutoBannerModel(List<BannerModel> bannerModelList) {
        if (bannerModelList != null) {
            List<AutoBannerModel> autoBannerModelList = new ArrayList<>();
            for (BannerModel bannerModel : bannerModelList) {
                AutoBannerModel autBannerModel = bannerModel.transforToAutBannerModel(bannerModel);
                autoBannerModelList.add(autBannerModel);
            }
            getBaseView().loadBannerDataSuccess(autoBannerModelList);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        getBaseView().loadHomeDataFail(msg);
    }

    /**
     * An empty response leaves the view unchanged.
     */
    @Override
    public void onEmpty(int id) {

    }

    /**
     * Reads only from the cache, using the same location and type keys the insert methods write.
     */
    public void getDataFromDB() {
        List<BannerModel>bannerModelList = mBannerModelDaoHelper.getBannersByLocation("index");
        transforAutoBannerModel(bannerModelList);
        List<HomeEventModel> mixcEventList = mHomeEventModelDaoHelper.getEventsByType(2);
        getBaseView().loadFirstPageEventDataSuccess(mixcEventList);
        List<HomeEventModel> mixcEventRecommendsList = mHomeEventModelDaoHelper.getEventsByType(1);
        getBaseView().loadRecommendsEventSuccess(mixcEventRecommendsList);
    }

    private void insertDataToDb(final HomePageResultData resultData) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the class keeps cache writes from overlapping, even across presenter
                // instances, so one batch's delete cannot fall between another batch's delete and
                // insert.
                synchronized (HomeBannerAndEventPresenter.class) {
                    insertBanner(resultData.getBanners());
                    insertRecommentsList(resultData.getMixcEventRecommends());
                    insertEventList(resultData.getEvents());
                }
            }
        });
        thread.start();
    }

    /**
     * A null list leaves the cached banners untouched. Otherwise the old index banners are
     * deleted, and the new ones are tagged and inserted, so the cache is replaced rather than
     * appended to.
     */
    private void insertBanner(List<BannerModel> bannerModelList) {
        if (bannerModelList == null) {
            return;
        }
        mBannerModelDaoHelper.deleteByLocation("index");
        for (BannerModel model:bannerModelList) {
            model.setLocation("index");
        }
        mBannerModelDaoHelper.insertList(bannerModelList);
    }

    /**
     * Tags each event as type 2, the key getDataFromDB reads, then deletes and reinserts; a null
     * list leaves the cache unchanged.
     */
    private void insertEventList(List<HomeEventModel> eventModelList) {
        if (eventModelList == null) {
            return;
        }
        for(HomeEventModel model:eventModelList) {
            model.setType(2);
        }
        mHomeEventModelDaoHelper.deleteEventByType(2);
        mHomeEventModelDaoHelper.insertList(eventModelList);
    }

    /**
     * Follows the same replace pattern with type 1, the key getDataFromDB reads for
     * recommendations.
     */
    private void insertRecommentsList(List<HomeEventModel> recommentsList){
        if (recommentsList == null) {
            return;
        }
        for(HomeEventModel model:recommentsList) {
            model.setType(1);
        }
        mHomeEventModelDaoHelper.deleteEventByType(1);
        mHomeEventModelDaoHelper.insertList(recommentsList);
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }
}
