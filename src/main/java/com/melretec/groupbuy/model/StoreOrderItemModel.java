/*
 * Describes one store order block: merchant, order number, total amount, a presale hint, a jump
 * link, the goods list and an expand flag. It extends FloorModel, so it carries that class's
 * fields.
 */
package com.melretec.groupbuy.model;

import androidx.annotation.Keep;

import com.melretec.basecommonlib.model.FloorModel;

import java.util.List;

@Keep
public class StoreOrderItemModel extends FloorModel {


    /**
     * 是否展开，用于控制是否需要全部显示
     */
    private boolean CCParmExpand = false;
    /**
     * 商品详细信息列表
     */
    private List<StoreGoodsModel> goods;
    /**
     * 预售商品---订单提示信息
     */
    private String hint;
    /**
     * 超值购---立即跳转
     */
    private String jumpUrl;
    /**
     * 商家名称
     */
    private String merchantName;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 订单总金额
     */
    private String sumTotalAmount;


    /**
     * Goods, hint, jumpUrl, merchantName, orderNo and sumTotalAmount have getters only. Nothing in
     * this class assigns them, so they read null until they are filled from outside its methods,
     * for example by field-level deserialization.
     */
    public List<StoreGoodsModel> getGoods() {
        return goods;
    }

    public String getHint() {
        return hint;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSumTotalAmount() {
        return sumTotalAmount;
    }

    public boolean isCCParmExpand() {
        return CCParmExpand;
    }

    public void setCCParmExpand(boolean CCParmExpand) {
        this.CCParmExpand = CCParmExpand;
    }
}
