/*
 * Loads the market home page for the current mall over REST, hands its banners, recommended gifts
 * and sale gifts to an IMixcMarketView, and caches the same data locally so getDataFromDB can show
 * it again without the network. loadMixcMarketHomeData enqueues the request with a BaseCallback
 * given this presenter, whose onSuccess, onFail and onEmpty overrides handle the outcome. On
 * success the view is fed first, then the cache is rewritten on a separate thread. Banners are
 * cached under the location "market" and gifts under a type number, and the writes and reads use
 * the same keys.
 */
package com.cysalix.mixc.fragment.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.database.helper.BannerModelDaoHelper;
import com.cysalix.mixc.database.helper.MixcMarketHomeGiftModelDaoHepler;
import com.cysalix.mixc.fragment.view.IMixcMarketView;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.HomeRestful;
import com.cysalix.mixc.restful.resultdata.MixcMarketHomeResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MixcMarketPresenter extends BasePresenter<IMixcMarketView> {
    /**
     * Both DAO helpers come from the base presenter when the field initializers run, so they exist
     * before any load or cache read.
     */
    private BannerModelDaoHelper mBannerModelDaoHelper=getDaoHelper(BannerModelDaoHelper.class);
    private MixcMarketHomeGiftModelDaoHepler mMixcMarketHomeGiftModelDaoHepler=getDaoHelper(MixcMarketHomeGiftModelDaoHepler.class);

    /**
     * Each load overwrites this, so cancelReqeust only reaches the most recent request.
     */
    private Call<ResultData<MixcMarketHomeResultData>> call;

    public MixcMarketPresenter(IMixcMarketView baseView) {
        super(baseView);
    }


    /**
     * 获取首页数据
     */
    public void loadMixcMarketHomeData() {
        HashMap<String  ,String> params=new HashMap<>();
        // The only request parameter is the mall number, sent under the key "mallNo".
        params.put("mallNo",getMallNo());
        // The base option is built from the path "v1/mixcMarket" plus the params map.
        call=createApiInterface(HomeRestful.class).getMixcMarketHomeData(RequestParamsUtils.getRestfulBaseOption("v1/mixcMarket",params));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast assumes this response type; the request id is not checked.
        MixcMarketHomeResultData resultData= (MixcMarketHomeResultData) baseResultData;
        // Banners are skipped when null, but both gift lists go to the view as they are, even when
        // null.
        transforAutoBannerModel(resultData.getBanners());
        ((IMixcMarketView)getBaseView()).loadRecommendsGiftSuccess(resultData.getMixcGiftRecommends());
        ((IMixcMarketView)getBaseView()).loadFirstPageGiftSaleDataSuccess(resultData.getGiftSale());
        // The cache is written only after the view has been updated, so the screen does not wait
        // on the database.
        insertDataToDb(resultData);

    }

    /**
     * A null list means the view gets no banner call at all, while an empty list gives it an empty
     * banner list.
     */
    private void transforAutoBannerModel(List<BannerModel> bannerModels){
        if (bannerModels!=null){
            List<AutoBannerModel> models=new ArrayList<>();
            for (BannerModel bannerModel:bannerModels){
                AutoBannerModel AutoBannerModel= bannerModel.transforToAutBannerModel(bannerModel);
                models.add(AutoBannerModel);
            }
            ((IMixcMarketView)getBaseView()).loadBannerDataSuccess(models);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Only the message reaches the view; the error type and code are dropped.
        getBaseView().loadMixcMarketHomeDataFail(errorMsg);
    }

    /**
     * An empty response leaves both the view and the cache unchanged.
     */
    @Override
    public void onEmpty(int id) {

    }

    // Gift type 1: sale gifts, type 2: recommended gifts
    public void getDataFromDB() {
        // "market" is the same location insertBanner stamps on rows, so this reads back what the
        // last successful load stored.
        List<BannerModel> bannerModels= mBannerModelDaoHelper.getBannersByLocation("market");
        transforAutoBannerModel(bannerModels);
        List<MixcMarketHomeGiftModel> giftSales=mMixcMarketHomeGiftModelDaoHepler.getGiftsByType(1);
        ((IMixcMarketView)getBaseView()).loadFirstPageGiftSaleDataSuccess(giftSales);
        List<MixcMarketHomeGiftModel> recommends=mMixcMarketHomeGiftModelDaoHepler.getGiftsByType(2);
        ((IMixcMarketView)getBaseView()).loadRecommendsGiftSuccess(recommends);
    }

    private void insertDataToDb(final MixcMarketHomeResultData resultData) {
        // Each successful load starts its own thread, and the view gets no signal when the writes
        // finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The three writes run in this order; each skips its own null list without
                // stopping the others.
                insertBanner(resultData.getBanners());
                insertRecommentsList(resultData.getMixcGiftRecommends());
                insertSaleList(resultData.getGiftSale());
            }
        }).start();
    }

    /**
     * Deletes then inserts, so the cached market banners are replaced rather than appended. A null
     * list (no banners in the response) leaves the cache as it is, as the view keeps its banners.
     */
    private void insertBanner(List<BannerModel> list) {
        if (list == null) {
            return;
        }
        mBannerModelDaoHelper.deleteByLocation("market");
        for (BannerModel bannerModel:list){
            // The stamp is what lets getBannersByLocation("market") find these rows again.
            bannerModel.setLocation("market");
        }
        mBannerModelDaoHelper.insertList(list);
    }

    private void insertSaleList(List<MixcMarketHomeGiftModel> sales) {
        // Rows are tagged with type 1 before the old type-1 rows are deleted and the new ones
        // inserted. A null list leaves the cached rows as they are.
        if (sales == null) {
            return;
        }
        for (MixcMarketHomeGiftModel marketHomeGiftModel:sales){
            marketHomeGiftModel.setType(1);
        }
        mMixcMarketHomeGiftModelDaoHepler.deleteGiftsByType(1);
        mMixcMarketHomeGiftModelDaoHepler.insertList(sales);
    }

    /**
     * Same steps as insertSaleList, but with type 2; a null list keeps the old type-2 rows.
     */
    private void insertRecommentsList(List<MixcMarketHomeGiftModel> recomments) {
        if (recomments == null) {
            return;
        }
        for (MixcMarketHomeGiftModel marketHomeGiftModel:recomments){
            marketHomeGiftModel.setType(2);
        }
        mMixcMarketHomeGiftModelDaoHepler.deleteGiftsByType(2);
        mMixcMarketHomeGiftModelDaoHepler.insertList(recomments);
    }

    public void cancelReqeust() {
        // Before the first load there is no call, so this does nothing.
        if (call!=null){
            call.cancel();
        }
    }
}
