/*
 * Holds one discount package as plain fields: price text, purchase counts and limits, refund and
 * verification markers, cover and name, optional member pricing, and a list of goods groups in
 * GoodsBean. It has only getters and setters, so any check of these values, such as purchase
 * counts against limits, happens in the code that reads it. The outer class is not Serializable
 * while GoodsBean is, so Java serialization works for a goods entry on its own but not for a whole
 * package.
 */
package com.melretec.special.model;

import androidx.annotation.Nullable;

import com.melretec.basecommonlib.model.NewMemberInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 折扣包
 */

public class DiscountPackageInfoModel {
    /**
     * Purchase counts are plain ints with no bounds kept here, so a value such as alreadyBuyNum
     * above buyMaxNumb is stored as given.
     */
    private int alreadyBuyNum;
    /**
     * Money values such as amount and discountAmount are kept as text and are never parsed in this
     * class.
     */
    private String amount;
    private int buyMaxNumb;
    private String discountAmount;
    private String discountPackageId;
    private List<GoodsBean> goods;
    /**
     * isCanRefund is an int flag rather than a boolean; what each value means is set by whatever
     * fills it.
     */
    private int isCanRefund;
    /**
     * The field is named leftNum but its accessors are getLeftNumb and setLeftNumb, so tools that
     * map by field name and tools that map by accessor name see different keys.
     */
    private int leftNum;
    /**
     * May be null, like newMemberInfo below, so readers must check before iterating.
     */
    @Nullable
    private List<String> memberPriceCardNames;
    /**
     * 多会员体系折扣信息实体
     */
    @Nullable
    private NewMemberInfo newMemberInfo;
    private String packageCoverImage;
    private String packageName;
    private String verificationType;

    public int getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    public String getAmount() {
        return amount;
    }

    public int getBuyMaxNumb() {
        return buyMaxNumb;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPackageId() {
        return discountPackageId;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public int getLeftNumb() {
        return leftNum;
    }

    @Nullable
    public List<String> getMemberPriceCardNames() {
        return memberPriceCardNames;
    }

    @Nullable
    public NewMemberInfo getNewMemberInfo() {
        return newMemberInfo;
    }

    public String getPackageCoverImage() {
        return packageCoverImage;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyMaxNumb(int buyMaxNumb) {
        this.buyMaxNumb = buyMaxNumb;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPackageId(String discountPackageId) {
        this.discountPackageId = discountPackageId;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setIsCanRefund(int isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    public void setLeftNumb(int leftNumb) {
        this.leftNum = leftNumb;
    }

    public void setMemberPriceCardNames(@Nullable List<String> memberPriceCardNames) {
        this.memberPriceCardNames = memberPriceCardNames;
    }

    public void setNewMemberInfo(@Nullable NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

    public void setPackageCoverImage(String packageCoverImage) {
        this.packageCoverImage = packageCoverImage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    //商品组
    public static class GoodsBean implements Serializable {
        /**
         * A GoodsBean holds only ints and Strings, so its Java serialization needs nothing beyond
         * this class.
         */
        private int applyShopCount;
        private String gbId;
        private String gbPrice;
        /**
         * isShowMarketPrice is an int flag that sits beside marketPrice; this class does not tie
         * the two together.
         */
        private int isShowMarketPrice;
        private String marketPrice;
        private int num;
        private String picCoverUrl;
        private String skuGroup;
        private String title;
        /**
         * paddingLeft is the one field with an explicit start value, 0, and stays 0 unless
         * setPaddingLeft is called.
         */
        private int paddingLeft = 0;


        public int getApplyShopCount() {
            return applyShopCount;
        }

        public String getGbId() {
            return gbId;
        }

        public String getGbPrice() {
            return gbPrice;
        }

        public int getIsShowMarketPrice() {
            return isShowMarketPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public int getNum() {
            return num;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public String getPicCoverUrl() {
            return picCoverUrl;
        }

        public String getSkuGroup() {
            return skuGroup;
        }

        public String getTitle() {
            return title;
        }

        public void setApplyShopCount(int applyShopCount) {
            this.applyShopCount = applyShopCount;
        }

        public void setGbId(String gbId) {
            this.gbId = gbId;
        }

        public void setGbPrice(String gbPrice) {
            this.gbPrice = gbPrice;
        }

        public void setIsShowMarketPrice(int isShowMarketPrice) {
            this.isShowMarketPrice = isShowMarketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public void setPicCoverUrl(String picCoverUrl) {
            this.picCoverUrl = picCoverUrl;
        }

        public void setSkuGroup(String skuGroup) {
            this.skuGroup = skuGroup;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
