package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

import java.util.List;

/**
 * First page of the discount list (v1/coupon/goods/homeList): the banners above it and its goods.
 */
public class GoodHomeListResultData extends BaseRestfulResultData {
    private List<BannerModel> banners;
    private List<GroupPurchaseGoodModel> goods;

    public List<BannerModel> getBanners() {
        return banners;
    }

    public List<GroupPurchaseGoodModel> getGoods() {
        return goods;
    }
}
