/*
 * Turns the view's page requests into signed shop-list calls and sends each result back to the
 * view. createRequest builds the query map from positional arguments and leaves out empty ones.
 * onSuccess stamps the mall number on each shop, then passes either the list or an empty signal to
 * the view. Load-more stays on only while the current page is below the total page count. Failures
 * pass only the message on.
 */
package com.melretec.shop.shopHome.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.restful.ShopRestful;

import java.util.HashMap;
import java.util.List;

public class ShopHomeListPresenter extends BaseRvPresenter<BaseShopModel,
        BaseRestfulListResultData<BaseShopModel>, PagedListView2<BaseShopModel>> {
    public ShopHomeListPresenter(PagedListView2<BaseShopModel> view) {
        super(view);
    }

    /**
     * 请求数据成功，但是数据为空
     *
     * @param requestId 请求id
     */
    @Override
    public void onEmpty(int requestId) {
        getBaseView().loadDataEmpty();
    }

    /**
     * 请求数据失败
     *
     * @param requestId  请求id
     * @param error      错误
     * @param statusCode 状态码
     * @param message    错误信息
     */
    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType error, int statusCode, String message) {
        getBaseView().loadDataFail(message);
    }

    /**
     * 请求数据成功
     */
    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseRestfullResultData) {
        // Assumes the response is a list result; any other result type would fail this cast.
        BaseRestfulListResultData<BaseShopModel> pageData = (BaseRestfulListResultData<BaseShopModel>) baseRestfullResultData;
        // Page info must be stored first, because the load-more check below reads getPageNum and
        // getPages.
        setPageInfo(pageData);
        List<BaseShopModel> shopList = pageData.getList();
        // A null or empty list is treated the same as onEmpty.
        if (shopList != null && shopList.size() != 0) {
            for (BaseShopModel shopModel : shopList) {
                // Each shop gets the mall number from BasePresenter before the view sees it.
                shopModel.setMallNo(BasePresenter.getMallNo());
            }
            getBaseView().loadDataComplete(shopList);
        } else {
            getBaseView().loadDataEmpty();
        }
        // Page 2 of 3 keeps load-more on; page 3 of 3 turns it off, and so does any page when the
        // total is 0.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }


    @Override
    public Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> createRequest(int requestId, Object... params) {
        HashMap<String, String> parmas = new HashMap<>();
        // The request id serves as the page number.
        parmas.put("pageNum", String.valueOf(requestId));
        // Indexes 0 to 4 must follow the caller's argument order.
        String floorCode = String.valueOf(params[0]);
        String cateCodeList = String.valueOf(params[1]);
        String categoryCode = String.valueOf(params[2]);
        String spaceCode = String.valueOf(params[3]);
        String showType = String.valueOf(params[4]);
        if (!TextUtils.isEmpty(floorCode)) {
            parmas.put("floolCode", floorCode);
        }
        if (!TextUtils.isEmpty(cateCodeList)) {
            parmas.put("shopCategoryCodes", cateCodeList);
        }
        if (!TextUtils.isEmpty(categoryCode)) {
            parmas.put("scopeId", categoryCode);
        }
        if (!TextUtils.isEmpty(spaceCode)) {
            parmas.put("spaceCode", spaceCode);
        }
        if (!TextUtils.isEmpty(showType)) {
            parmas.put("showModel", showType);
        }
        // The parameters are signed together with this endpoint path before the call is created.
        return createApi(ShopRestful.class).findShop(ApiRequestParams.buildSignedStringParams("v3/merchant/shops", parmas));
    }
}
