/*
 * Sends favorite toggle and batch-unfavorite requests for a coupon detail view and reports the
 * outcome back to that view. toggleFavorite cancels any pending toggle held in mCall and stores
 * the new action in mCurAction. It then enqueues a request whose BaseCallback routes results to
 * onEmpty, onFail or onSuccess, and each of these passes mCurAction to the view. unFavoriteBatch
 * enqueues its own request without touching mCall or mCurAction.
 */
package com.melretec.basecommonlib.collection;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CouponDetailView;
import com.cysalix.mixc.FavoriteApi;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;

/**
 * @Description favorite/toggle
 */
public class CollectionActionPresenter extends BasePresenter<CouponDetailView>{

    public final static String ACTION = "action";
    public final static String BIZ_ID_LIST = "bizIds";
    public final static String BIZ_ID = "bizId";
    public final static String BIZ_TYPE = "bizType";
    // 已收藏
    public final static int FAVORITE = 1;

    // 未收藏
    public final static int UN_FAVORITE = 0;

    // 收藏动作
    public final static String FAVORITE_ACTION = "favorite";

    //取消收藏动作
    public final static String CANCEL_FAVORITE_ACTION = "unFavorite";

    //商圈
    public final static int FAVORITE_DISTRICT = 10;

    //分类（品牌）
    public final static int FAVORITE_CATEGORY = 20;

    //品牌
    public final static int FAVORITE_BRAND = 30;

    //单品
    public final static int FAVORITE_SINGLE_PRODUCT = 40;


    /**
     * Type codes like this are sent as the bizType parameter in decimal text, so FAVORITE_SHOP
     * becomes "60".
     */
    public final static int FAVORITE_SHOP = 60;

    /**
     * Read by all three callbacks. It stays CANCEL_FAVORITE_ACTION until toggleFavorite first
     * runs.
     */
    public String mCurAction = CANCEL_FAVORITE_ACTION;

    public Call<ResultData<BaseRestfulResultData>> mCall;

    public CollectionActionPresenter(CouponDetailView baseView) {
        super(baseView);
    }

    @Override
    public void onEmpty(int requestId) {
        getBaseView().showCouponError(mCurAction);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorDesc) {
        // The view gets the server's errorDesc with the action; requestId, errorType and errorCode
        // are ignored.
        getBaseView().showCouponInfo(mCurAction, errorDesc);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseResultData) {
        getBaseView().showCouponError(mCurAction);
    }

    public void cancelRequest() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    public synchronized void toggleFavorite(String action, int bizType, String bizId) {
        // Keeps at most one toggle call in mCall. Because the method is synchronized, two threads
        // cannot interleave the cancel with the store of the new call.
        cancelRequest();
        // Set before enqueueing so every callback for this request sees its action.
        mCurAction = action;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ACTION, action);
        paramsMap.put(BIZ_ID, bizId);
        // Example: toggleFavorite(FAVORITE_ACTION, FAVORITE_SHOP, "7") sends action=favorite,
        // bizId=7, bizType=60.
        paramsMap.put(BIZ_TYPE, String.valueOf(bizType));
        mCall = createApi(FavoriteApi.class).toggle(ApiRequestParams.buildSignedStringParams("v1/favorite/toggle", paramsMap));
        mCall.enqueue(new BaseCallback<>(this));
    }

    public void unFavoriteBatch(String bizIdListString, int bizType) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(BIZ_ID_LIST, bizIdListString);
        paramsMap.put(BIZ_TYPE, String.valueOf(bizType));
        // The call is not stored, so cancelRequest cannot cancel it, and its callbacks report
        // whatever mCurAction holds.
        createApi(FavoriteApi.class).unFavoriteBatch(ApiRequestParams.buildSignedStringParams("v1/favorite/unFavoriteBatch", paramsMap)).enqueue(new BaseCallback<>(this));
    }
}
