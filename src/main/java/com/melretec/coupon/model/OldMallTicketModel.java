/*
 * Serializable coupon record whose fields are read and set through plain pass-through accessors,
 * plus two conversions. transferDataToNewModel hands this object to a MallTicketModel held in
 * newCouponModel, creating it on the first call and reusing it afterwards.
 * createCouponConsumeDetailModel copies the name, time window, ID, count, channel, consume code,
 * period text and one matching instruction text into a new CouponConsumeDetailModel, then links
 * that model back to this record. The count must parse as an integer for that conversion to
 * succeed.
 */
package com.melretec.coupon.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优惠卷模型
 */
public class OldMallTicketModel implements Serializable {
    //用来给transferDataToNewModel方法转换数据用
    public MallTicketModel newCouponModel;

    /**
     * 金额
     */
    private String amount;
    /**
     * 待消费码
     */
    private String consumeCode;
    /**
     * 券数量
     */
    private String couponCount;
    /**
     * 券ID（券模板ID）
     */
    private String couponId;
    /**
     * 券类型
     */
    private int couponType;
    /**
     * 券logo
     */
    private String logo;
    /**
     * 券名称
     */
    private String name;
    private String nearExpired;
    /**
     * 一码达待核销Code
     */
    private String oneCode;
    /**
     * 待核销组合二维码
     */
    private String qrCode;
    /**
     * 状态
     */
    private String status;
    /**
     * 次级标题描述（可能为空）
     */
    private String subTitle;
    /**
     * 开始时间
     */
    private String useBeginTime;
    /**
     * 使用渠道信息
     */
    private String useChannelsName;
    /**
     * 使用条件描述
     */
    private String useConditionDesc;
    /**
     * 结束时间
     */
    private String useEndTime;
    /**
     * 使用说明
     */
    private List<UseInstructionsBean> useInstructions;
    /**
     * 有效日期描述
     */
    private String usePeriodDesc;

    public String getAmount() {
        return amount;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNearExpired() {
        return nearExpired;
    }

    public String getOneCode() {
        return oneCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public String getUseChannelsName() {
        return useChannelsName;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public List<UseInstructionsBean> getUseInstructions() {
        return useInstructions;
    }

    public String getUsePeriodDesc() {
        return usePeriodDesc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNearExpired(String nearExpired) {
        this.nearExpired = nearExpired;
    }

    public void setOneCode(String oneCode) {
        this.oneCode = oneCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public void setUseChannelsName(String useChannelsName) {
        this.useChannelsName = useChannelsName;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseInstructions(List<UseInstructionsBean> useInstructions) {
        this.useInstructions = useInstructions;
    }

    public void setUsePeriodDesc(String usePeriodDesc) {
        this.usePeriodDesc = usePeriodDesc;
    }

    /**
     * Creates the MallTicketModel only when newCouponModel is null, so repeated calls refill the
     * same instance instead of replacing it. setOldModelData receives this whole record on every
     * call.
     */
    public void transferDataToNewModel() {
        if (newCouponModel == null) {
            newCouponModel = new MallTicketModel();
        }
        newCouponModel.setOldModelData(this);
    }

    /**
     * 创建券码详情界面需要的数据模型
     */
    public CouponConsumeDetailModel createCouponConsumeDetailModel() {
        CouponConsumeDetailModel model = new CouponConsumeDetailModel();

        model.setCouponName(getName());
        model.setConsumeStartTime(getUseBeginTime());
        model.setConsumeEndTime(getUseEndTime());
        model.setCouponId(getCouponId());
        // Integer.valueOf throws NumberFormatException when couponCount is null, empty or not a
        // decimal integer, so a bad count stops the whole conversion. For example, "2" becomes 2.
        model.setTotalNum(Integer.valueOf(getCouponCount()));
        model.setUseChannelDesc(getUseChannelsName());
        model.setConsumeCode(getConsumeCode());
        // The page shows codes from the code list by the rules: this one code as its number ("3").
        ConsumeCodeModel consumeCodeModel = new ConsumeCodeModel();
        consumeCodeModel.setConsumeCode(getConsumeCode());
        // The list holds exactly one entry, this record's consume code. Collections.singletonList
        // is immutable, so adding to or removing from this code list later throws
        // UnsupportedOperationException.
        model.setConsumeCodesList(Collections.singletonList(consumeCodeModel));
        // Unlike the code list, the rules list is wrapped in a new ArrayList, so it can be changed
        // later.
        model.setConsumeCodeRules(new ArrayList<>(Collections.singletonList("3")));
        model.setUsePeriodDesc(getUsePeriodDesc());
        // Only instructions whose label equals the fixed string below supply tips. A null list, an
        // empty list, null entries and other labels are skipped, and the tips stay unset if
        // nothing matches.
        List<UseInstructionsBean> couponTipInfoList = getUseInstructions();
        if (couponTipInfoList != null && !couponTipInfoList.isEmpty()) {
            for (UseInstructionsBean useInstructionsBean : couponTipInfoList) {
                if (useInstructionsBean != null && !TextUtils.isEmpty(useInstructionsBean.getLabel()) && "\u6e29\u99a8\u63d0\u793a".equals(useInstructionsBean.getLabel())) {//温馨提示
                    // The loop does not stop at the first match, so when several entries carry
                    // that label, the last one's text wins.
                    model.setTips(useInstructionsBean.getText());
                }
            }
        }

        // Stores a reference to this record, not a copy, in the detail model and marks it with
        // isComeFromMallType = true.
        model.preListData = this;
        model.isComeFromMallType = true;

        return model;
    }
}
