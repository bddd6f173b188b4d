/*
 * Describes one pay option shown to the user: its numeric type code, name, icons, promotion text,
 * the selected and enabled flags, and the bank-card discount lists. Most members only store and
 * return values. getPayTypeName and getNativeIconRes instead derive their result from the type
 * code and write it back into the field, so a value given to the setter can be replaced on the
 * next read. For code 55 an attached UnionPhonePayShowModel supplies the name and icon in place of
 * the stored ones. PayTypeTotalModel holds a list of these models.
 */
package com.util.pay.model;

import com.util.pay.R;

import java.io.Serializable;
import java.util.List;

public class PayTypeModel implements Serializable {

    /**
     * 支付方式类型
     */
    private int payType;

    /**
     * 支付方式类型名称
     */
    private String payTypeName;

    private String originalId;

    /**
     * 图标
     */
    private String icon;

    private List<String> introduce;

    /**
     * 优惠信息
     */
    private String discountInfo;

    /**
     * 是否默认选中
     */
    private boolean isSelect;

    /**
     * Defaults to true, so an option counts as payable unless setEnableToPay(false) is called.
     */
    private boolean enableToPay = true;

    /**
     * 小程序path
     */
    private String wxaPath;

    /**
     * Drawable resource id; getNativeIconRes may overwrite it before returning it.
     */
    private int nativeIconRes;

    /**
     * 银联手机支付展示详情
     */
    private UnionPhonePayShowModel phonePayShowModel;

    /**
     * 单个银行卡优惠信息列表
     */
    private List<PayActivityDiscountInfoItemModel> unionSingleProductList;

    /**
     * 全部银行卡优惠信息列表
     */
    private List<PayActivityDiscountInfoItemModel> unionAllProductList;

    public PayTypeModel(int payType, String payTypeName) {
        this.payType = payType;
        this.payTypeName = payTypeName;
    }

    /**
     * payTypeName stays null until it is set, or until it is derived for code 55 in
     * getPayTypeName.
     */
    public PayTypeModel(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        // Only for code 55 with a show model attached does the show model's name replace the
        // stored one, and the new name stays in the field. For example, a show model built from
        // SEType "04" makes this return "Huawei Pay". If that model's payName is null, because its
        // SEType had no match, the stored name becomes null.
        if (getPayType() == 55 &&
                phonePayShowModel != null) {
            payTypeName = phonePayShowModel.getPayName();
        }
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getIntroduce() {
        return introduce;
    }

    public void setIntroduce(List<String> introduce) {
        this.introduce = introduce;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnableToPay() {
        return enableToPay;
    }

    public void setEnableToPay(boolean enableToPay) {
        this.enableToPay = enableToPay;
    }

    /**
     * The code lists below do not overlap, so at most one of these independent checks assigns a
     * value, and that value stays in the field.
     */
    public int getNativeIconRes() {
        if (getPayType() == 55 &&
                phonePayShowModel != null) {
            //如果是手机闪付直接走原生的获取方式
            nativeIconRes = phonePayShowModel.getPayImg();
        }
        // Code 3 equals PayModel.PAY_AILI; codes 95 and 98 get the same Alipay icon.
        if (getPayType() == 3 ||
                getPayType() == 95 ||
                getPayType() == 98) {
            //支付宝支付
            nativeIconRes = R.mipmap.icon_ali_pay;
        }
        // Code 4 equals PayModel.PAY_WX; codes 99 and 96 share its icon.
        if (getPayType() == 4 ||
                getPayType() == 99 ||
                getPayType() == 96) {
            //微信支付
            nativeIconRes = R.mipmap.icon_wx_pay;
        }
        if (getPayType() == 50 ||
                getPayType() == 97) {
            //银联
            nativeIconRes = R.mipmap.icon_union_pay_logo;
        }
        if (getPayType() == 11) {
            //积分支付
            nativeIconRes = R.mipmap.icon_score_pay;
        }
        if (getPayType() == 13) {
            //西瓜卷支付
            nativeIconRes = R.mipmap.icon_watermelon_pay;
        }
        // For any code not listed above, and for code 55 without a show model, this returns the
        // last value from setNativeIconRes, or 0 if it was never set.
        return nativeIconRes;
    }


    public String getWxaPath() {
        return wxaPath;
    }

    public void setWxaPath(String wxaPath) {
        this.wxaPath = wxaPath;
    }


    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }


    /**
     * This lasts only for codes that getNativeIconRes does not map; for mapped codes the getter
     * overwrites it.
     */
    public void setNativeIconRes(int nativeIconRes) {
        this.nativeIconRes = nativeIconRes;
    }

    public UnionPhonePayShowModel getPhonePayShowModel() {
        return phonePayShowModel;
    }

    public void setPhonePayShowModel(UnionPhonePayShowModel phonePayShowModel) {
        this.phonePayShowModel = phonePayShowModel;
    }

    public List<PayActivityDiscountInfoItemModel> getUnionSingleProductList() {
        return unionSingleProductList;
    }

    public void setUnionSingleProductList(List<PayActivityDiscountInfoItemModel> unionSingleProductList) {
        this.unionSingleProductList = unionSingleProductList;
    }

    public List<PayActivityDiscountInfoItemModel> getUnionAllProductList() {
        return unionAllProductList;
    }

    public void setUnionAllProductList(List<PayActivityDiscountInfoItemModel> unionAllProductList) {
        this.unionAllProductList = unionAllProductList;
    }
}
