/*
 * Represents one coupon in a home page list and defines the sort order for such lists through
 * Comparable. Items are first ordered by couponGroupStatus ascending; inside status 2, 3 or 4 a
 * dedicated helper compares receive and create times held in the public *Millis fields. Those
 * fields are filled only by transferDateToCaculate, so every item must have had that call before
 * sorting, or all times are 0 and the helpers report ties. The remaining members are plain get/set
 * properties, with the date strings kept alongside their parsed values.
 */
package com.melretec.coupon.model;

import com.cysalix.mixc.DateUtil;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.BaseTicketModel;

import java.util.List;

/**
 * compareTo ignores every field except couponGroupStatus and the millis values, so two distinct
 * coupons can compare as 0 and keep their input order under a stable sort such as
 * Collections.sort.
 */
public class HomepageCouponListItemModel extends BaseTicketModel implements Comparable<HomepageCouponListItemModel> {

    //模板名称
    private String couponName;

    //优惠券市场标题
    private String marketTitle;

    //优惠券市场价格
    private double marketPrice;

    //代金券面额
    private double couponDoor;

    //封面图
    private List<String> coverPic;

    //总发券数量
    private int totalNum;

    //已领券数量
    private int receivedNum;

    //剩余可领数量
    private int availableNum;

    //优惠券展示开始时间
    private String showBeginDate;

    //优惠券展示结束时间
    private String showEndDate;

    //优惠券可领取开始时间
    private String receiveBeginDate;

    //优惠券可领取结束时间
    private String receiveEndDate;

    //适用店铺数量
    private int applyShopCount;

    //适用店铺logo
    private String applyShopLogo;

    //适用店铺名称
    private String applyShopName;

    //品牌名称
    private String brandName;

    //品牌logo
    private String brandLogo;

    //标签状态(1限时抢购，2上新热卖，3秒杀，4免费好货，5优惠券 6:免费领优惠券，7:我的专属)
    private int brandLabelType;

    //发券限制
    private int countLimit;

    //抵用券类型
    private int couponType;

    //可使用渠道 jtmall:集团商城商品 local:发券店铺商品
    private String useChannel;

    //使用条件描述
    private String useConditionDesc;

    //单笔领取限制数量
    private int maxLimitBuy;

    //购买须知
    private String couponBuyNotes;

    //剩余库存
    private int remainStock;

    //券业务类型
    private int bizType;

    //券业务Id
    private String bizId;
    //券logo
    private String logo;
    //活动id
    private String eventId;

    //领券开始时间毫秒数
    public long receiveBeginDateMillis;

    //领券结束时间毫秒数
    public long receiveEndDateMillis;

    //券展示开始时间毫秒数
    public long showBeginDateMillis;

    //券展示结束时间毫秒数
    public long showEndDateMillis;

    //券创建时间毫秒数
    public long createTimeMillis;

    //当day倒计时标识: 1: 红色,  2:  橙色
    public int countDownStyle;

    //优惠券创建时间
    private String createTime;

    //优惠券销售状态 1:即将开始  2:立即购买  3:售罄
    public int couponSaleStatus;

    //优惠券组状态
    public int couponGroupStatus;


    //b: 即将领取  c：领取中(倒计时)  d：已完结  A: 直接购买
    private int compareForTypeB(@NonNull HomepageCouponListItemModel other) {
        // Orders items that are about to open for receiving: earlier receiveBeginDateMillis first,
        // then earlier createTimeMillis, each difference reduced to -1, 0 or 1. Example: begins
        // 1000 and 2000 give value -1000, so order -1 and this item sorts ahead.
        int order = 0;
        long value = receiveBeginDateMillis - other.receiveBeginDateMillis;
        if (value > 0) {
            order = 1;
        } else if (value == 0) {
            order = 0;
        } else {
            order = -1;
        }
        // Only a tie on the begin time falls through to the create time; two items equal in both
        // compare as 0.
        if (order == 0) {
            long value2 = createTimeMillis - other.createTimeMillis;
            if (value2 > 0) {
                order = 1;
            } else if (value2 == 0) {
                order = 0;
            } else {
                order = -1;
            }
        }
        return order;
    }

    private int compareForTypeC(@NonNull HomepageCouponListItemModel other) {
        // Orders items whose receiving is running: the sign is flipped, so the later
        // receiveBeginDateMillis sorts first; ties then go to the earlier receiveEndDateMillis and
        // finally to the earlier createTimeMillis. Example: begins 2000 and 1000 give value 1000 >
        // 0, so order -1 and the later-starting item leads.
        int order = 0;
        long value = receiveBeginDateMillis - other.receiveBeginDateMillis;
        if (value > 0) {
            order = -1;
        } else if (value == 0) {
            order = 0;
        } else {
            order = 1;
        }
        if (order == 0) {
            // Unlike the begin time, the end time is compared without flipping, so the one ending
            // sooner comes first.
            long value2 = receiveEndDateMillis - other.receiveEndDateMillis;
            if (value2 > 0) {
                order = 1;
            } else if (value2 == 0) {
                order = 0;
            } else {
                order = -1;
            }

            if (order == 0) {
                long value3 = createTimeMillis - other.createTimeMillis;
                if (value3 > 0) {
                    order = 1;
                } else if (value3 == 0) {
                    order = 0;
                } else {
                    order = -1;
                }
            }
        }
        return order;
    }

    private int compareForTypeD(@NonNull HomepageCouponListItemModel other) {
        // Orders finished items by receiveEndDateMillis descending, so the most recently ended
        // leads; equal end times fall back to createTimeMillis ascending. Example: ends 5000 and
        // 3000 give value 2000 > 0, so order -1.
        int order = 0;
        long value = receiveEndDateMillis - other.receiveEndDateMillis;
        if (value > 0) {
            order = -1;
        } else if (value == 0) {
            order = 0;
        } else {
            order = 1;
        }
        if (order == 0) {
            long value2 = createTimeMillis - other.createTimeMillis;
            if (value2 > 0) {
                order = 1;
            } else if (value2 == 0) {
                order = 0;
            } else {
                order = -1;
            }
        }
        return order;
    }

    /**
     * Returns a negative number when this item belongs before other. With couponGroupStatus 3 on
     * both and receive begins 2000 against 1000, the status check passes and compareForTypeC gives
     * -1. If all millis were left at 0, every case of the switch yields 0.
     */
    @Override
    public int compareTo(@NonNull HomepageCouponListItemModel other) {
        int order = 0;
        // Items with different couponGroupStatus are ordered by that status. Within one status,
        // the status chooses the sort key.
        if (couponGroupStatus != other.couponGroupStatus) {
            return Integer.compare(couponGroupStatus, other.couponGroupStatus);
        }
        // The case values 2, 3 and 4 match the letters b, c and d in the comment above
        // compareForTypeB.
        switch (couponGroupStatus) {
            case 2://即将领取
                order = compareForTypeB(other);
                break;
            case 3://领取中
                order = compareForTypeC(other);
                break;
            case 4://已结束
                order = compareForTypeD(other);
                break;
            // Any status other than 2, 3 or 4 makes the item compare as 0 with items of the same status.
            default:
                break;
        }
        return order;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getCouponDoor() {
        return couponDoor;
    }

    public void setCouponDoor(double couponDoor) {
        this.couponDoor = couponDoor;
    }

    public List<String> getCoverPic() {
        return coverPic;
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public void setCoverPic(List<String> pic) {
        this.coverPic = pic;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getReceivedNum() {
        return receivedNum;
    }

    public void setReceivedNum(int receivedNum) {
        this.receivedNum = receivedNum;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public String getShowBeginDate() {
        return showBeginDate;
    }

    public void setShowBeginDate(String showBeginDate) {
        this.showBeginDate = showBeginDate;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public String getReceiveBeginDate() {
        return receiveBeginDate;
    }

    public void setReceiveBeginDate(String receiveBeginDate) {
        this.receiveBeginDate = receiveBeginDate;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    /**
     * Sets the string only; receiveEndDateMillis keeps its old value until transferDateToCaculate
     * runs.
     */
    public void setReceiveEndDate(String reciveEndDate) {
        this.receiveEndDate = reciveEndDate;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public String getApplyShopLogo() {
        return applyShopLogo;
    }

    public void setApplyShopLogo(String applyShopLogo) {
        this.applyShopLogo = applyShopLogo;
    }

    public String getApplyShopName() {
        return applyShopName;
    }

    public void setApplyShopName(String applyShopName) {
        this.applyShopName = applyShopName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getBrandLabelType() {
        return brandLabelType;
    }

    public void setBrandLabelType(int brandLabelType) {
        this.brandLabelType = brandLabelType;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getUseChannel() {
        return useChannel;
    }

    public void setUseChannel(String useChannel) {
        this.useChannel = useChannel;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    public int getMaxLimitBuy() {
        return maxLimitBuy;
    }

    public void setMaxLimitBuy(int maxLimitBuy) {
        this.maxLimitBuy = maxLimitBuy;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public void setRemainStock(int remainStock) {
        this.remainStock = remainStock;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * createTime feeds createTimeMillis, the final tie-break in every compare helper.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCouponBuyNotes() {
        return couponBuyNotes;
    }

    public void setCouponBuyNotes(String couponBuyNotes) {
        this.couponBuyNotes = couponBuyNotes;
    }

    /**
     * Parses all five date strings, createTime included, with DateUtil.parseToMillisOrZero and
     * overwrites the public millis fields. compareTo reads receiveBeginDateMillis,
     * receiveEndDateMillis and createTimeMillis from here, so this call must come after the
     * setters and before any sort.
     */
    public void transferDateToCaculate() {
        showBeginDateMillis = DateUtil.parseToMillisOrZero(showBeginDate);
        receiveBeginDateMillis = DateUtil.parseToMillisOrZero(receiveBeginDate);
        receiveEndDateMillis = DateUtil.parseToMillisOrZero(receiveEndDate);
        showEndDateMillis = DateUtil.parseToMillisOrZero(showEndDate);
        createTimeMillis = DateUtil.parseToMillisOrZero(createTime);
    }

    /**
     * getLogo and getEventId have no matching setters in this class.
     */
    public String getLogo() {
        return logo;
    }

    public String getEventId() {
        return eventId;
    }
}
