/*
 * Holds parameters for an H5 page: payment channel, hint text and picture, a jump url, a
 * mini-program app id, mall, shop and clerk details, uuids, payment channel codes, a function id,
 * a hint text, a settings-page flag and a shop number. Each field has a plain getter and setter
 * with no checks. Only channel, url and wxAppId start non-null; the other fields start as null, 0
 * or false.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;

public class H5JSModel implements Serializable {

    /**
     * channel starts as "datatransaction", so a model whose channel was never set still reports
     * that value, not null.
     */
    private String channel = "datatransaction";//支付渠道
    private String hintContent;//文字内容，展示在收银员扫码界面
    private String picUrl;//图片内容，展示在收银员扫码界面
    /**
     * url and wxAppId start as "" rather than null, while mallCode, shopId and the other strings
     * start null. Checks on these fields must therefore treat empty and null according to which
     * field they read.
     */
    private String url = "";//跳转链接（目前只支持有赞）
    private String wxAppId = "";//打开微信小程序appId
    private String mallCode;//商场code
    /**
     * The uuids and paymentChannels setters store the caller's list reference, so later changes to
     * that list show up here.
     */
    private List<String> uuids;//uuid
    /**
     * screenStatus has no named constants here, and an unset value reads as 0.
     */
    private int screenStatus;
    private String clerkId;//员工id
    private String clerkName;//员工名称
    private String shopFloor;//店铺楼层
    private String shopId;//shopId
    private String thirdAppId;//本地缓存的会员卡partnerId
    /**
     * paymentChannels holds integer codes that setPaymentChannels stores without checking.
     */
    private List<Integer> paymentChannels;//给有赞用-分别返回支持的支付列表的渠道，1代表微信，2代表支付宝
    private String functionId;
    private String purposeHint;//very 到 please 中间的文字提示，内容来自于方式二中的N4；
    /**
     * isNeedGotoAppSettingPage defaults to false. Its accessors are isNeedGotoAppSettingPage and
     * setNeedGotoAppSettingPage, with no "is" in the setter name.
     */
    private boolean isNeedGotoAppSettingPage; //是否需要跳转到app设置权限页面
    private String regShopNo;//带入到有赞小程序的参数，用于有赞微信小程序拉起微信原生店铺列表页面需要用到

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public int getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }

    public String getClerkId() {
        return clerkId;
    }

    public void setClerkId(String clerkId) {
        this.clerkId = clerkId;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public List<Integer> getPaymentChannels() {
        return paymentChannels;
    }

    public void setPaymentChannels(List<Integer> paymentChannels) {
        this.paymentChannels = paymentChannels;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getPurposeHint() {
        return purposeHint;
    }

    public void setPurposeHint(String purposeHint) {
        this.purposeHint = purposeHint;
    }

    public boolean isNeedGotoAppSettingPage() {
        return isNeedGotoAppSettingPage;
    }

    /**
     * The setter assigns without "this." because its parameter name differs from the field name.
     */
    public void setNeedGotoAppSettingPage(boolean needGotoAppSettingPage) {
        isNeedGotoAppSettingPage = needGotoAppSettingPage;
    }

    public String getRegShopNo() {
        return regShopNo;
    }

    public void setRegShopNo(String regShopNo) {
        this.regShopNo = regShopNo;
    }
}
