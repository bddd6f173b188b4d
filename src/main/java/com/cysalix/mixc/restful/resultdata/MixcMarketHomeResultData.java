/*
 * Groups the content of a market home screen: gifts on sale and recommended gifts, both as
 * BaseGiftInfoResultData lists, plus banners.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.BannerModel;

import java.util.List;

public class MixcMarketHomeResultData extends BaseRestfulResultData {

    private List<BaseGiftInfoResultData> giftSale;
    private List<BaseGiftInfoResultData> mixcGiftRecommends;

    public List<BaseGiftInfoResultData> getGiftSale() {
        return giftSale;
    }

    public void setGiftSale(List<BaseGiftInfoResultData> giftSale) {
        this.giftSale = giftSale;
    }

    public List<BaseGiftInfoResultData> getMixcGiftRecommends() {
        return mixcGiftRecommends;
    }

    public void setMixcGiftRecommends(List<BaseGiftInfoResultData> mixcGiftRecommends) {
        this.mixcGiftRecommends = mixcGiftRecommends;
    }

    /**
     * Declared below the gift accessors; field order has no effect on behaviour, and like the
     * other lists it is null until set.
     */
    private List<BannerModel> banners;

    public List<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

}
