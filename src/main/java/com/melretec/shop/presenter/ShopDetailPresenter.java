/*
 * Loads one shop's detail and turns it into a list of typed rows for ShopDetailView.
 * loadShopDetail sends the request with targetMallCode and passes this presenter to BaseCallback,
 * after which onSuccess or onFail reports the outcome to the view. onSuccess tags the main result
 * as type 1 and shows it as the shop info, then builds a row list starting with that same object.
 * A type 3 discount row and a type 4 event row are added only when their lists are non-empty, and
 * the discount row also needs inCurrentMall. inCurrentMall is read only when the response arrives,
 * so it must be set before then.
 */
package com.melretec.shop.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.RestfulParamsUtils;
import com.cysalix.mixc.ShopDetailView;
import com.melretec.basecommonlib.model.DisCountInfo;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.restful.ShopRestful;
import com.melretec.shop.restful.resultdata.ShopDetailResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {

    /**
     * Defaults to true; onSuccess copies it into the shop info and uses it to decide whether
     * discounts get a row.
     */
    public boolean inCurrentMall = true;

    public ShopDetailPresenter(ShopDetailView baseView) {
        super(baseView);
    }

    public void loadShopDetail(String shopId, String targetMallCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetMallCode", targetMallCode);
        // The shop id is passed to the call separately from the path template, and the map carries
        // only targetMallCode.
        getRestful(ShopRestful.class).shopDetail(shopId, RestfulParamsUtils.getRequestParams("v6/merchant/{shopId}", params)).m(new BaseCallback<>(this));
    }

    @Override
    public void onFail(int sign, RestfulResultCallback.ErrorType errorType, int errorCode, String reason) {
        getBaseView().loadShopDetailFail(reason);
    }

    /**
     * The result is cast to ShopDetailResultData, so any other result type would throw here.
     * Example: with inCurrentMall false, two discounts and one event, the rows are the type 1 shop
     * object followed by a type 4 event row. Each extra row is a new object holding just the one
     * list it shows.
     */
    @Override
    public void onSuccess(int sign, BaseRestfulResultData result) {
        ShopDetailResultData shopDetailResultData = (ShopDetailResultData)result;

        // 店铺信息
        shopDetailResultData.setType(1);
        shopDetailResultData.setInCurrentMall(inCurrentMall);
        getBaseView().showShopInfo(shopDetailResultData);

        List<ShopDetailResultData> list = new ArrayList<>();
        list.add(shopDetailResultData);

        // 店铺折扣优惠
        if (inCurrentMall && shopDetailResultData.getDiscountGoodList() != null && shopDetailResultData.getDiscountGoodList().size() > 0) {
            ShopDetailResultData shopDetail = new ShopDetailResultData();
            shopDetail.setDiscountGoodList(shopDetailResultData.getDiscountGoodList());
            shopDetail.setType(3);
            list.add(shopDetail);
        }

        // 店铺活动
        if (shopDetailResultData.getEventList() != null && shopDetailResultData.getEventList().size() > 0) {
            ShopDetailResultData shopDetail = new ShopDetailResultData();
            shopDetail.setEventList(shopDetailResultData.getEventList());
            shopDetail.setType(4);
            list.add(shopDetail);
        }

        getBaseView().showShopDetailList(list);
    }

    /**
     * Builds a new list of three DisCountInfo entries with fixed names and texts; the parameter is
     * not read.
     */
    public final List<DisCountInfo> mockData(ShopDetailResultData shopDetailResultData) {
        List<DisCountInfo> list = new ArrayList<>();
        DisCountInfo disCountInfo1 = new DisCountInfo();
        disCountInfo1.setDisCountName("黑金卡");
        disCountInfo1.setDisCountContent("首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份");
        DisCountInfo disCountInfo2 = new DisCountInfo();
        disCountInfo2.setDisCountName("金卡");
        disCountInfo2.setDisCountContent("首次到店赠送礼品咖啡一份");
        DisCountInfo disCountInfo3 = new DisCountInfo();
        disCountInfo3.setDisCountName("白金卡");
        disCountInfo3.setDisCountContent("首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份首次到店赠送食物礼品咖啡一份");
        list.add(disCountInfo1);
        list.add(disCountInfo2);
        list.add(disCountInfo3);
        return list;
    }

    public boolean isInCurrentMall() {
        return inCurrentMall;
    }

    public void setInCurrentMall(boolean inCurrentMall) {
        this.inCurrentMall = inCurrentMall;
    }
}
