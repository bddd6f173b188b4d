/*
 * Describes one discount package as a result payload: its prices, sale window, stock and purchase
 * limits, sharing text, eligibility flags and the goods it contains. Every member is a stored
 * value with a plain getter and setter. Nothing here computes, parses or cross-checks fields, so
 * rules such as leftNum against alreadyBuyNum, or minLimitBuy against maxLimitBuyOnce, must be
 * applied by whoever fills or reads the object. The goods are held as instances of the nested
 * static GoodsBean type, which is Serializable in its own right and needs no enclosing package
 * instance.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.NewMemberInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Class name: DiscountPackageInfo
 * Description: 套餐返回的数据
 *
 */
public class DiscountPackageInfo extends BaseRestfulResultData {
    /**
     * Sold and remaining counts are independent ints. Nothing ties them together, and the setters
     * accept any int value, including negatives.
     */
    private int alreadyBuyNum;// 已经购买多少份
    /**
     * Both prices are kept as strings exactly as supplied, so formatting and any numeric
     * comparison happen outside this class.
     */
    private String amount;// 套餐价格
    private String discountAmount;// 折扣价
    private String discountPackageId;
    /**
     * The sale window ends are plain strings; neither their format nor their order is checked.
     */
    private String gbEndTime; // 套餐结束时间
    private String gbStartTime; // 套餐开始时间
    private int leftNum;// 剩余多少份
    private String packageName;// 套餐名
    private String packageCoverImage; // 套餐主图
    /**
     * Null until set. Only the list reference is stored, so later changes to that list are seen
     * through this object.
     */
    private List<GoodsBean> goods;// 商品列表
    /**
     * Separate from the gbId on each GoodsBean: this is the package-level id, while each item
     * carries its own.
     */
    private String gbId;// 如果点击套餐直接到商品详情页的gbId
    private String shareTitle;// 分享标题
    private String shareDescribe;// 分享内容
    private String shareLogo;//分享logo
    /**
     * Null until set; the getter returns the same list instance that was passed in.
     */
    private List<String> memberPriceCardNames; // 里面的商品存在的仅限指定会员才可以购买的其他会员卡名,需要显示出来
    /**
     * Each limit and count defaults to 0 before its setter runs, so an unset limit and an explicit
     * zero look the same to anyone reading them.
     */
    private int buyMaxNumb;// 套餐限购份数
    private int dailyPurchaseLimit;// 每天限购几次
    private int dailyPurchaseNum;// 每天已购买份数
    private int minLimitBuy;//最少购买数量
    private int maxLimitBuyOnce;//一次最多购买数量

    /**
     * These flags are ints rather than booleans, so values other than 1 and 0 are accepted and
     * must be handled by callers.
     */
    private int isSatisfiedNewUser;// 是否满足新客特惠 1：是，0：否
    private int isCardSatisfy;// 是否满足仅限会员购买权限或优惠 是否满足1：是，0：否
    private int isCanRefund; // 是否可退款 1：可退，0：不可退

    /**
     * A reference to a shared model type, null until set; only the reference is stored.
     */
    private NewMemberInfo newMemberInfo;// 新客特惠信息
    private String verificationType; // 核销类型

    /**
     * Unlike the int flags above, this is a real boolean and defaults to false.
     */
    private boolean onlyForSpecificUser;//是否是仅限指定会员购买：true-是，false-否

    /**
     * 存在的仅限指定会员卡名,需要提示给用户
     */
    public List<String> getMemberPriceCardNames() {
        return memberPriceCardNames;
    }

    public void setMemberPriceCardNames(List<String> memberPriceCardNames) {
        this.memberPriceCardNames = memberPriceCardNames;
    }


    public int getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountPackageId() {
        return discountPackageId;
    }

    public void setDiscountPackageId(String discountPackageId) {
        this.discountPackageId = discountPackageId;
    }

    public String getGbEndTime() {
        return gbEndTime;
    }

    public void setGbEndTime(String gbEndTime) {
        this.gbEndTime = gbEndTime;
    }

    public String getGbStartTime() {
        return gbStartTime;
    }

    public void setGbStartTime(String gbStartTime) {
        this.gbStartTime = gbStartTime;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageCoverImage() {
        return packageCoverImage;
    }

    public void setPackageCoverImage(String packageCoverImage) {
        this.packageCoverImage = packageCoverImage;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list, so later edits the caller makes to it show through this object.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One item in the package. Its prices are strings and isShowMarketPrice is an int flag, so any
     * display decision rests with the code reading these values.
     */
    public static class GoodsBean implements Serializable {
        /**
         * This is the only field here with an explicit initializer; it stays 0 unless
         * setPaddingLeft is called.
         */
        private int paddingLeft = 0; //商品模型左边的留白

        private String gbId; //商品id
        private int applyShopCount;
        private int num;//商品数量
        private String picCoverUrl; //图片url
        private String skuGroup; //规格颜色、大小、尺寸
        private String title; //title
        private String gbPrice; //售价
        private String marketPrice; //原价
        private String memberScoreDesc; //超级会员价文案描述
        /**
         * An int flag with no named constants in this class; it is 0 until set.
         */
        private int isShowMarketPrice;




        public int getApplyShopCount() {
            return applyShopCount;
        }

        public void setApplyShopCount(int applyShopCount) {
            this.applyShopCount = applyShopCount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public void setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public String getGbId() {
            return gbId;
        }

        public void setGbId(String gbId) {
            this.gbId = gbId;
        }

        public String getGbPrice() {
            return gbPrice;
        }

        public void setGbPrice(String gbPrice) {
            this.gbPrice = gbPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getMemberScoreDesc() {
            return memberScoreDesc;
        }

        public void setMemberScoreDesc(String memberScoreDesc) {
            this.memberScoreDesc = memberScoreDesc;
        }

        public String getPicCoverUrl() {
            return picCoverUrl;
        }

        public void setPicCoverUrl(String picCoverUrl) {
            this.picCoverUrl = picCoverUrl;
        }

        public String getSkuGroup() {
            return skuGroup;
        }

        public void setSkuGroup(String skuGroup) {
            this.skuGroup = skuGroup;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsShowMarketPrice() {
            return isShowMarketPrice;
        }

        public void setIsShowMarketPrice(int isShowMarketPrice) {
            this.isShowMarketPrice = isShowMarketPrice;
        }
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    /**
     * Returns the package-level id, not the gbId of any entry in goods.
     */
    public String getGbId() {
        return gbId;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    /**
     * Returns the stored limit unchanged. No check against alreadyBuyNum or dailyPurchaseNum is
     * made here.
     */
    public int getBuyMaxNumb() {
        return buyMaxNumb;
    }

    public void setBuyMaxNumb(int buyMaxNumb) {
        this.buyMaxNumb = buyMaxNumb;
    }

    public int getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public void setDailyPurchaseLimit(int dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    /**
     * Tracked apart from dailyPurchaseLimit; this class never compares the two values.
     */
    public int getDailyPurchaseNum() {
        return dailyPurchaseNum;
    }

    public void setDailyPurchaseNum(int dailyPurchaseNum) {
        this.dailyPurchaseNum = dailyPurchaseNum;
    }

    public NewMemberInfo getNewMemberInfo() {
        return newMemberInfo;
    }

    public void setNewMemberInfo(NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

    public int getIsSatisfiedNewUser() {
        return isSatisfiedNewUser;
    }

    public void setIsSatisfiedNewUser(int isSatisfiedNewUser) {
        this.isSatisfiedNewUser = isSatisfiedNewUser;
    }

    public int getIsCardSatisfy() {
        return isCardSatisfy;
    }

    public void setIsCardSatisfy(int isCardSatisfy) {
        this.isCardSatisfy = isCardSatisfy;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public void setIsCanRefund(int isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    public int getMinLimitBuy() {
        return minLimitBuy;
    }

    public void setMinLimitBuy(int minLimitBuy) {
        this.minLimitBuy = minLimitBuy;
    }

    public int getMaxLimitBuyOnce() {
        return maxLimitBuyOnce;
    }

    public void setMaxLimitBuyOnce(int maxLimitBuyOnce) {
        this.maxLimitBuyOnce = maxLimitBuyOnce;
    }

    /**
     * The value is kept as an arbitrary string, and no list of allowed values is defined in this
     * class.
     */
    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    /**
     * This getter uses the is prefix because the field is a primitive boolean, unlike the getIs
     * getters that return the int flags.
     */
    public boolean isOnlyForSpecificUser() {
        return onlyForSpecificUser;
    }

    public void setOnlyForSpecificUser(boolean onlyForSpecificUser) {
        this.onlyForSpecificUser = onlyForSpecificUser;
    }
}
