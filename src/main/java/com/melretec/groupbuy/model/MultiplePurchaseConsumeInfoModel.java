/*
 * Describes one consume code of a multi-purchase order, together with the goods it covers, its
 * usage window and the shops where it can be used. Counts for each state sit beside two booleans,
 * isSelected and isRefreshFail, which both default to false. Every accessor stores or returns a
 * field as is, so nothing here derives one value from another. The class is Serializable, and it
 * is the element type of MultiplePurchaseOrderDetailModel's consumeInfos list.
 */
package com.melretec.groupbuy.model;

import com.melretec.basecommonlib.model.ApplyShopInfo;

import java.io.Serializable;
import java.util.List;

public class MultiplePurchaseConsumeInfoModel implements Serializable {
    private String consumeInfoId;// 消费券id
    private String consumeCode;// 消费券码
    private String consumePic;// 消费券码图片
    /**
     * This is an int here, while MultipleDetailConsumeCodeRefreshModel keeps the status as a
     * String; copying from that model needs a parse.
     */
    private int    consumeStatus;// 消费码状态
    /**
     * The five state counts split the code's quantity, but nothing in this class checks that they
     * add up to num.
     */
    private int    consumedNum;// 已消费数量
    private int    refundedNum;// 退款成功数量
    private int    expiredNum;//已过期数量
    private int    refundingNum;//退款中数量
    private int    waitConsumeNum;//待消费数量
    /**
     * This count is stored apart from applyShopList, and this class does not keep it in step with
     * applyShopList.size().
     */
    private int    applyShopCount;//可使用门店总数
    /**
     * num is a String while the counts are ints, so parse it before comparing; it is null if never
     * set.
     */
    private String num;// 此码对应的商品数量
    private String consumeTerminal;
    private String title;//商品名称
    private String picCoverUrl;//商品图
    /**
     * Because the class is Serializable, the list and each ApplyShopInfo in it must also be
     * Serializable, or Java serialization throws NotSerializableException.
     */
    private List<ApplyShopInfo> applyShopList;//可使用门店列表
    private String skuGroup;
    /**
     * The start and end times are kept as the Strings given; no format is checked or parsed here.
     */
    private String useStartTime;//开始时间
    private String useEndTime;//结束时间
    private String gbId;
    /**
     * Defaults to false; its accessors are isSelected and setSelected.
     */
    private boolean isSelected;
    private String consumeAddress; //取货地址
    /**
     * Defaults to false, and once set to true it stays that way until setRefreshFail(false);
     * nothing in this class clears it.
     */
    private boolean isRefreshFail;//刷新接口失败标志

    public MultiplePurchaseConsumeInfoModel() {
    }

    public String getConsumeInfoId() {
        return consumeInfoId;
    }

    public void setConsumeInfoId(String consumeInfoId) {
        this.consumeInfoId = consumeInfoId;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public String getConsumePic() {
        return consumePic;
    }

    public void setConsumePic(String consumePic) {
        this.consumePic = consumePic;
    }

    public int getConsumeStatus() {
        return consumeStatus;
    }

    public void setConsumeStatus(int consumeStatus) {
        this.consumeStatus = consumeStatus;
    }

    public int getConsumedNum() {
        return consumedNum;
    }

    public void setConsumedNum(int consumedNum) {
        this.consumedNum = consumedNum;
    }

    public int getRefundedNum() {
        return refundedNum;
    }

    public void setRefundedNum(int refundedNum) {
        this.refundedNum = refundedNum;
    }

    public int getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(int expiredNum) {
        this.expiredNum = expiredNum;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public void setRefundingNum(int refundingNum) {
        this.refundingNum = refundingNum;
    }

    public int getWaitConsumeNum() {
        return waitConsumeNum;
    }

    public void setWaitConsumeNum(int waitConsumeNum) {
        this.waitConsumeNum = waitConsumeNum;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getConsumeTerminal() {
        return consumeTerminal;
    }

    public void setConsumeTerminal(String consumeTerminal) {
        this.consumeTerminal = consumeTerminal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it change this model; it is null
     * until setApplyShopList runs.
     */
    public List<ApplyShopInfo> getApplyShopList() {
        return applyShopList;
    }

    public void setApplyShopList(List<ApplyShopInfo> applyShopList) {
        this.applyShopList = applyShopList;
    }

    public String getSkuGroup() {
        return skuGroup;
    }

    public void setSkuGroup(String skuGroup) {
        this.skuGroup = skuGroup;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getGbId() {
        return this.gbId;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getConsumeAddress() {
        return consumeAddress;
    }

    public void setConsumeAddress(String consumeAddress) {
        this.consumeAddress = consumeAddress;
    }

    public boolean isRefreshFail() {
        return isRefreshFail;
    }

    public void setRefreshFail(boolean refreshFail) {
        // The assignment works without this. because the parameter refreshFail has a different
        // name from the field isRefreshFail.
        isRefreshFail = refreshFail;
    }
}
