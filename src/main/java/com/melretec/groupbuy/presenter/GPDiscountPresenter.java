/*
 * Loads discount goods in two modes: a home request that returns banners plus a first page of
 * goods, and a paged list request for later pages. Both replies come back to onSuccess, which
 * tells them apart by request id, updates the load-more state and hands the goods to the
 * DiscountView. Failures and empty replies go straight to the view's fail and empty states. The
 * last call of each kind is kept so onDetach can cancel it. A stored preference drives the size
 * and visibility of the shopping-cart count badge.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DiscountView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.melretec.groupbuy.restful.resultdata.GoodHomeListResultData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPDiscountPresenter extends BasePresenter<DiscountView> {

    public static final int REQUEST_LIST = 333;
    public static final int REQUEST_HOME = 555;

    /**
     * Only the most recent call of each kind is stored; starting a new load replaces the reference
     * without cancelling the earlier call.
     */
    public Call<ResultData<BaseRestfulListResultData<GroupPurchaseGoodModel>>> discountListCall;
    public Call<ResultData<GoodHomeListResultData>> discountHomeCall;

    public GPDiscountPresenter(DiscountView baseView) {
        super(baseView);
    }

    @Override
    public void onEmpty(int requestId) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int nativeErrorCode, String message) {
        getBaseView().loadDataFail(message);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        List<GroupPurchaseGoodModel> list;
        // Any id other than REQUEST_LIST is treated as the home reply.
        if (requestId == REQUEST_LIST) {
            BaseRestfulListResultData<GroupPurchaseGoodModel> resultData = (BaseRestfulListResultData<GroupPurchaseGoodModel>) data;
            setPageInfo(resultData);
            list = resultData.getList();
            // After setPageInfo records the paging from the reply, load more stays on only while
            // pages remain: pageNum 3 of 3 pages disables it, while 2 of 3 keeps it.
            if (getPageNum() >= getPages()) {//没有更多的页数了
                getBaseView().setLoadMoreEnable(false);
            } else {
                getBaseView().setLoadMoreEnable(true);
            }
        } else {
            GoodHomeListResultData resultData = (GoodHomeListResultData) data;
            getBaseView().showBanners(resultData.getBanners());
            list = resultData.getGoods();
            getBaseView().setLoadMoreEnable(true);
            // The home reply counts as page 1, so paging continues from there, and load more is
            // enabled without checking a page count.
            setPageNum(1);
        }

        // A null or empty list shows the empty state, even for a home reply whose banners were
        // already shown.
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(list);
        }

    }

    @Override
    public void onDetach() {
        // Cancels any in-flight loads so no callback reaches a detached view, then drops the
        // references.
        if (discountListCall != null) {
            discountListCall.cancel();
            discountListCall = null;
        }
        if (discountHomeCall != null) {
            discountHomeCall.cancel();
            discountHomeCall = null;
        }
    }

    /**
     * 折扣首页
     */
    public void loadHomeData(String prodCateId, String newOld) {
        // Optional filters are sent only when non-empty: priceOrder takes newOld and
        // operateCategoryId takes prodCateId.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(newOld)) {
            params.put("priceOrder", newOld);
        }
        if (!TextUtils.isEmpty(prodCateId)) {
            params.put("operateCategoryId", prodCateId);
        }

        GroupBuyRestful groupBuyRestful = createApi(GroupBuyRestful.class);
        discountHomeCall = groupBuyRestful.getDiscountHome(getProtocolParams("v1/coupon/goods/homeList", params));

        discountHomeCall.enqueue(new BaseCallback<>(REQUEST_HOME, this));
    }

    /**
     * 获取折扣商品列表
     */
    public void loadDiscountList(int pageNum, String prodCateId, String newOld) {
        Map<String, String> params = new HashMap<>();
        // pageNum is always sent, unlike the optional filters shared with loadHomeData.
        params.put("pageNum", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(newOld)) {
            params.put("priceOrder", newOld);
        }
        if (!TextUtils.isEmpty(prodCateId)) {
            params.put("operateCategoryId", prodCateId);
        }

        GroupBuyRestful groupBuyRestful = createApi(GroupBuyRestful.class);
        discountListCall = groupBuyRestful.getDiscountList(getProtocolParams("v1/coupon/goods/flashSaleList", params));
        discountListCall.enqueue(new BaseCallback<>(REQUEST_LIST, this));
    }

    public void showCartCount(int count) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBaseView().getCartCountView().getLayoutParams();
        // Counts below 10 get a fixed dp_14 badge width and larger counts wrap their text; e.g. 9
        // stays at the fixed width and 12 widens it.
        if (count < 10) {
            layoutParams.width = ResourceUtils.getDimension(BaseLibApplication.getInstance(), R.dimen.dp_14);
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        getBaseView().getCartCountView().setLayoutParams(layoutParams);
        getBaseView().getCartCountView().setText(String.valueOf(count));

        getBaseView().getCartCountView().setVisibility(View.VISIBLE);
    }

    public void refreshCartCount() {
        // The count comes from the shopCartNumb preference, which defaults to 0. Zero hides the
        // badge; any other value, including a negative one, is shown.
        int count = BasePrefs.getInteger(BaseCommonLibApplication.getInstance(), "shopCartNumb", 0);
        if (count != 0) {
            showCartCount(count);
        } else {
            getBaseView().getCartCountView().setVisibility(View.GONE);
        }
    }
}
