/*
 * Carries the home screen payload from a restful call: banner models and two lists of gift
 * summaries, all stored and returned by reference, with no copying and no null checks.
 */
package com.melretec.mixcmarket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;

import java.util.List;

public class MixcMarketHomeResultData extends BaseRestfulResultData {
    private List<BannerModel> banners;
    /**
     * Both gift lists are typed on BaseGiftInfoResultData, so they can also hold subclasses such
     * as GiftExchangeDetailResultData; a list that was never set stays null rather than empty.
     */
    private List<BaseGiftInfoResultData> giftSale;
    private List<BaseGiftInfoResultData> mixcGiftRecommends;

    public List<BannerModel> getBanners() {
        return this.banners;
    }

    public List<BaseGiftInfoResultData> getGiftSale() {
        return this.giftSale;
    }

    public List<BaseGiftInfoResultData> getMixcGiftRecommends() {
        return this.mixcGiftRecommends;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    public void setGiftSale(List<BaseGiftInfoResultData> giftSale) {
        this.giftSale = giftSale;
    }

    public void setMixcGiftRecommends(List<BaseGiftInfoResultData> mixcGiftRecommends) {
        this.mixcGiftRecommends = mixcGiftRecommends;
    }
}
