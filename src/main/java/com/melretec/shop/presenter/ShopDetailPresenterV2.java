/*
 * Loads one shop's detail and turns the single reply into an ordered list of typed rows for a
 * ShopDetailView. loadShopDetail enqueues the request with this presenter as the callback, and
 * onFail passes the message to the view. onSuccess first hands the reply itself to the view, then
 * splits it into a header, an optional discount row, a divider and up to four optional content
 * sections. The caller sets inCurrentMall before loading, and it is copied onto the header.
 */
package com.melretec.shop.presenter;

import android.graphics.Color;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ShopDetailView;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.restful.ShopRestful;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailPresenterV2 extends BasePresenter<ShopDetailView> {
    public final static String TAG = "ShopDetailPresenterV2";
    /**
     * Defaults to true, so a caller that never calls setInCurrentMall gets a header marked as in
     * the current mall.
     */
    public boolean inCurrentMall = true;
    public long lastLoadTime = 0;

    public ShopDetailPresenterV2(ShopDetailView shopDetailView) {
        super(shopDetailView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().onLoadError(errorMsg);
    }

    /**
     * The reply object itself becomes the type 6 header and is always the first row; each later
     * row is a new object that carries only the fields its section needs.
     */
    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData t) {
        ShopDetailResultDataV2 resultDataV2 =   (ShopDetailResultDataV2)t;
        resultDataV2.setType(6);
        resultDataV2.setInCurrentMall(inCurrentMall);

        getBaseView().onShopDetailSuccess(resultDataV2);
        List<ShopDetailResultDataV2> dataList = new ArrayList<>();
        dataList.add(resultDataV2);
        //商家优惠
        if (!CollectionUtils2.isEmpty(resultDataV2.getDisCountInfos())) {
            // The type 7 discount row is added only when the discount list is not empty, and it
            // copies all five discount fields.
            ShopDetailResultDataV2 discountData = new ShopDetailResultDataV2();
            discountData.setDisCountCardLevel(resultDataV2.getDisCountCardLevel());
            discountData.setDisCountStyle(resultDataV2.getDisCountStyle());
            discountData.setDisCountAllLevel(resultDataV2.getDisCountAllLevel());
            discountData.setDisCountCardUrl(resultDataV2.getDisCountCardUrl());
            discountData.setDisCountInfos(resultDataV2.getDisCountInfos());
            discountData.setType(7);
            dataList.add(discountData);
        }
        // The type 8 divider row is always added, right after the header or the discount row, with
        // its 8 dp height turned into pixels by ScreenUtils.dp2px.
        ShopDetailResultDataV2 dividerData = new ShopDetailResultDataV2();
        dividerData.setType(8);
        dividerData.setCCParmDivColor(Color.parseColor("#f8f8f8"));
        dividerData.setCCParmDivHeight(ScreenUtils.dp2px(8.0F));
        dataList.add(dividerData);
        // Counts how many of the four optional sections, types 9 to 12, are added; they always
        // appear in this fixed order: events, coupons, goods, employer posts.
        int CC_PARM_LACK_FLOOR = 0;
        if (!CollectionUtils2.isEmpty(resultDataV2.getMarketEventList())) {
            ShopDetailResultDataV2 shopDetailResultDataV2 = new ShopDetailResultDataV2();
            shopDetailResultDataV2.setMarketEventList(resultDataV2.getMarketEventList());
            shopDetailResultDataV2.setType(9);
            dataList.add(shopDetailResultDataV2);
            CC_PARM_LACK_FLOOR++;
        }
        if (!CollectionUtils2.isEmpty(resultDataV2.getShopCoupons())) {
            ShopDetailResultDataV2 shopDetailResultDataV2 = new ShopDetailResultDataV2();
            shopDetailResultDataV2.setShopCoupons(resultDataV2.getShopCoupons());
            shopDetailResultDataV2.setType(10);
            dataList.add(shopDetailResultDataV2);
            CC_PARM_LACK_FLOOR++;
        }
        // The goods and employer-post rows also carry the mall code and shop id, which the event
        // and coupon rows do not copy.
        if (!CollectionUtils2.isEmpty(resultDataV2.getGoodList())) {
            ShopDetailResultDataV2 shopDetailResultDataV2 = new ShopDetailResultDataV2();
            shopDetailResultDataV2.setMallCode(resultDataV2.getMallCode());
            shopDetailResultDataV2.setShopId(resultDataV2.getShopId());
            shopDetailResultDataV2.setGoodList(resultDataV2.getGoodList());
            shopDetailResultDataV2.setType(11);
            dataList.add(shopDetailResultDataV2);
            CC_PARM_LACK_FLOOR++;
        }
        if (!CollectionUtils2.isEmpty(resultDataV2.getEmployerPostList())) {
            ShopDetailResultDataV2 shopDetailResultDataV2 = new ShopDetailResultDataV2();
            shopDetailResultDataV2.setEmployerPostShowMore(resultDataV2.getEmployerPostShowMore());
            shopDetailResultDataV2.setMallCode(resultDataV2.getMallCode());
            shopDetailResultDataV2.setShopId(resultDataV2.getShopId());
            shopDetailResultDataV2.setEmployerPostList(resultDataV2.getEmployerPostList());
            shopDetailResultDataV2.setType(12);
            dataList.add(shopDetailResultDataV2);
            CC_PARM_LACK_FLOOR++;
        }

        // Set on the header object, which is also the first list entry, just before the list
        // reaches the view: true for two or fewer sections (for example events and coupons only, a
        // count of 2), false for three or four.
        resultDataV2.setCCParmLackFLoor(CC_PARM_LACK_FLOOR <= 2);
        getBaseView().onShopDetailListLoaded(dataList);
    }

    public boolean isInCurrentMall() {
        return inCurrentMall;
    }

    /**
     * Sends the shop id, target mall code and apiVersion 2.0 under the
     * mixc.app.merchant.shopDetail method; the reply arrives in onSuccess or onFail.
     */
    public void loadShopDetail(String shopId, String mallNo) {
        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("shopId", shopId);
        pageParams.put("targetMallCode", mallNo);
        pageParams.put("apiVersion", "2.0");
        Map<String, String> finalPageParams = ApiRequestParams.buildRequestParams("mixc.app.merchant.shopDetail", pageParams);
        createApi(ShopRestful.class).shopDetailV2(finalPageParams).enqueue(new BaseCallback<>(this));
    }

    public void setInCurrentMall(boolean inCurrentMall) {
        this.inCurrentMall = inCurrentMall;
    }
}
