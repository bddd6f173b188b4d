/*
 * Holds one coupon's detail view as three parts, coupon info, shop info and an image list, whose
 * names match the keys in the sample JSON below.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.ticket.model.CouponInfoBean;

import java.util.List;

public class TicketDetailResultData extends BaseRestfulResultData {

    /**
     * images : [{"source":"xxx","imageUrl":"xxx"}]
     * couponInfo : {"couponName":"xxx","time":"xxx-xxx","useMode":"xxx","useRules":"xxx"}
     * shopInfo : {"unionMallNo":"xxx","mallNo":"xxx","shopNo":"xxx","shopName":"xxx","unionMallName":"xxx","headImageUrl":"xxx","shopFloor":"xxx","mallName":"xxx","shopPhone":"xxx","shopOpeningTime":"xxx","shopDesc":"xxx","longitude":"xxx","latitude":"xxx"}
     */

    private CouponInfoBean couponInfo;
    /**
     * Shop info reuses the base library's BaseShopModel, as TicketResultResultData does.
     */
    private BaseShopModel shopInfo;
    /**
     * Each sample image entry has source and imageUrl. Like the other fields, this list stays null
     * until set, so check it before iterating.
     */
    private List<ImageModel> images;

    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public BaseShopModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(BaseShopModel shopInfo) {
        this.shopInfo = shopInfo;
    }
}
