/*
 * Loads the shops that apply to a coupon or to an event and hands them to a ShopListListener.
 * requestPage and loadEventShops build parameter maps for different API methods, share the single
 * suitShopRequest slot, and enqueue with request code -1234, so both end in the same onSuccess.
 * That method groups the shops by first letter and decides whether more pages can load.
 */
package com.melretec.shop.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShopIndexUtils;
import retrofit2.Call;
import com.cysalix.mixc.ShopListListener;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.shop.restful.SuitShopRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 券适用商家
 */
public class GoodsShopSuitListPresenter extends BaseRvPresenter<BaseShopModel, BaseRestfulListResultData<BaseShopModel>, ShopListListener>  {

    /**
     * Holds the latest call from either loader; each loader cancels it before replacing it, so at
     * most one of these requests is pending at a time.
     */
    public Call<ListResultData<BaseShopModel>> suitShopRequest;

    public GoodsShopSuitListPresenter(ShopListListener shopListListener) {
        super(shopListListener);
    }

    /**
     * Returns null; this class fetches through requestPage and loadEventShops, which create and
     * enqueue their own calls.
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> createRequest(int pageNum, Object... params) {
        return null;
    }

    /**
     * Records paging from the result and passes the whole result to the view. It then either
     * reports an empty list or hands over the shops grouped by first letter together with the flat
     * list.
     */
    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData mData) {
        BaseRestfulListResultData listData =   (BaseRestfulListResultData) mData;
        setPageInfo(listData);
        List<BaseShopModel> list = extractList(listData);

        getBaseView().onGetFullListData(listData);
        if(list == null || list.size() == 0){
            if(listData.getPageNum() == 1){
                getBaseView().loadDataEmpty();
            }else{
                getBaseView().loadDataEmpty();
            }
        }else{

            getBaseView().onShopsLoaded(ShopIndexUtils.groupByFirstLetter(list),list);
        }
        // Load-more stays on only when pages remain and this page had shops: page 2 of 3 with 10
        // shops turns it on, while page 3 of 3, or an empty page 2 of 3, turns it off.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            if(list == null || list.size() == 0){
                getBaseView().setLoadMoreEnable(false);
            }else {
                getBaseView().setLoadMoreEnable(true);
            }

        }
    }

    @Override
    public void requestPage(int pageNum, Object... params) {
        if (suitShopRequest != null) {
            suitShopRequest.cancel();
        }
        Map<String, Object> pageParams = new HashMap<>();
        if (!TextUtils.isEmpty((String) params[0])) {
            pageParams.put(RouterNavigator.couponIdKey, (String) params[0]);
        }
        if (!TextUtils.isEmpty(String.valueOf(params[1]))) {
            pageParams.put(RouterNavigator.couponTypeKey, String.valueOf(params[1]));
        }


        Map<String, String> finalPageParams = ApiRequestParams.buildRequestParams("mixc.app.coupon.applyShops", pageParams);

        suitShopRequest = createApi(SuitShopRestful.class).getSuitShopList(finalPageParams);
        suitShopRequest.enqueue(new ListDataCallBack<>(-1234, this));
    }

    public void loadEventShops(int pageNum, Object... params){
        if (suitShopRequest != null) {
            suitShopRequest.cancel();
        }
        Map<String, Object> pageParams = new HashMap<>();
        if (!TextUtils.isEmpty(String.valueOf(params[0]))) {
            pageParams.put("id", (String.valueOf(params[0])));
        }
        Map<String, String> finalPageParams = ApiRequestParams.buildRequestParams("mixc.app.events.shopList", pageParams);

        suitShopRequest = createApi(SuitShopRestful.class).getSuitShopList(finalPageParams);
        suitShopRequest.enqueue(new ListDataCallBack<>(-1234, this));
    }
}
