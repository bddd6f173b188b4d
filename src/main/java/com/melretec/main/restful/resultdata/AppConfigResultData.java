/*
 * Carries app-wide configuration as a plain bean extending BaseRestfulResultData; each field has a
 * getter and setter with no checks and no derived values. The fields cover two tab configurations,
 * home and new-gift backgrounds, login options, privacy-policy URLs, mall map links, a service
 * phone model and several feature switches. Readers must handle any object or list field being
 * null.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.model.CustomerServicePhoneCallModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.MallShopMap;
import com.melretec.basecommonlib.model.WhiteTokenListModel;
import com.melretec.main.model.AppConfigTabModel;
import com.melretec.main.model.HomeBgBean;
import com.melretec.main.model.NewGiftBgBean;

import java.util.List;

public class AppConfigResultData extends BaseRestfulResultData {
    /**
     * tab and ecomTab share the AppConfigTabModel type and are stored independently; neither falls
     * back to the other.
     */
    private AppConfigTabModel tab;
    private AppConfigTabModel ecomTab;
    private HomeBgBean home;
    private NewGiftBgBean newGiftConfig;
    /**
     * The initialisers on loginStyle, scankitEnabled and logSystemFlag give 0 or false on a newly
     * constructed instance.
     */
    private int loginStyle = 0;//登录成功跳转方式
    private boolean scankitEnabled = false;//扫码sdk是否启用
    /**
     * Kept as a raw string; any parsing of its contents happens outside this class.
     */
    private String platformConfig;//店铺平台
    private WhiteTokenListModel whiteTokenList;
    private boolean getuiQuickLoginEnabled;//是否调用个推一键登录
    private String userInfoPrivacyUrl;//个人信息保护政策url
    private String thirdPartyPrivacyUrl;//第三方信息保护政策url
    private String spaceContainerType;
    /**
     * May be null as well as empty; getLoginOutPermissionAppIds returns the stored list itself, so
     * changes made by a caller show up here.
     */
    private List<String> loginOutPermissionAppIds;//可退出登录的appId配置
    private List<MallShopMap> mallMapUrls;
    private int logSystemFlag = 0;//风控接入标识
    private boolean greyEnabled;//是否启用灰度功能
    /**
     * Although it holds a numeric limit, it is a String, so callers must parse it and handle null
     * or non-numeric text.
     */
    private String postRefGoodsCountLimit;//配置商品数数量上限
    private CustomerServicePhoneCallModel servicePhone;

    /**
     * Returns null until setServicePhone is called or the field is filled in.
     */
    public CustomerServicePhoneCallModel getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(CustomerServicePhoneCallModel servicePhone) {
        this.servicePhone = servicePhone;
    }

    public AppConfigTabModel getEcomTab() {
        return ecomTab;
    }

    public void setEcomTab(AppConfigTabModel ecomTab) {
        this.ecomTab = ecomTab;
    }

    public String getThirdPartyPrivacyUrl() {
        return thirdPartyPrivacyUrl;
    }

    public void setThirdPartyPrivacyUrl(String thirdPartyPrivacyUrl) {
        this.thirdPartyPrivacyUrl = thirdPartyPrivacyUrl;
    }

    public String getUserInfoPrivacyUrl() {
        return userInfoPrivacyUrl;
    }

    public void setUserInfoPrivacyUrl(String userInfoPrivacyUrl) {
        this.userInfoPrivacyUrl = userInfoPrivacyUrl;
    }

    public boolean isGetuiQuickLoginEnabled() {
        return getuiQuickLoginEnabled;
    }

    public void setGetuiQuickLoginEnabled(boolean getuiQuickLoginEnabled) {
        this.getuiQuickLoginEnabled = getuiQuickLoginEnabled;
    }

    public WhiteTokenListModel getWhiteTokenList() {
        return whiteTokenList;
    }

    public void setWhiteTokenList(WhiteTokenListModel whiteTokenList) {
        this.whiteTokenList = whiteTokenList;
    }

    /**
     * Returns the raw int; neither getLoginStyle nor setLoginStyle applies a range check.
     */
    public int getLoginStyle() {
        return loginStyle;
    }

    public void setLoginStyle(int loginStyle) {
        this.loginStyle = loginStyle;
    }

    public AppConfigTabModel getTab() {
        return tab;
    }

    public void setTab(AppConfigTabModel tab) {
        this.tab = tab;
    }

    public HomeBgBean getHome() {
        return home;
    }

    public void setHome(HomeBgBean home) {
        this.home = home;
    }

    public NewGiftBgBean getNewGiftConfig() {
        return newGiftConfig;
    }

    public void setNewGiftConfig(NewGiftBgBean newGiftConfig) {
        this.newGiftConfig = newGiftConfig;
    }

    public boolean isScankitEnabled() {
        return scankitEnabled;
    }

    public void setScankitEnabled(boolean scankitEnabled) {
        this.scankitEnabled = scankitEnabled;
    }

    public String getPlatformConfig() {
        return platformConfig;
    }

    public void setPlatformConfig(String platformConfig) {
        this.platformConfig = platformConfig;
    }

    public String getSpaceContainerType() {
        return spaceContainerType;
    }

    public void setSpaceContainerType(String spaceContainerType) {
        this.spaceContainerType = spaceContainerType;
    }

    public List<String> getLoginOutPermissionAppIds() {
        return loginOutPermissionAppIds;
    }

    public void setLoginOutPermissionAppIds(List<String> loginOutPermissionAppIds) {
        this.loginOutPermissionAppIds = loginOutPermissionAppIds;
    }

    public List<MallShopMap> getMallMapUrls() {
        return mallMapUrls;
    }

    public void setMallMapUrls(List<MallShopMap> mallMapUrls) {
        this.mallMapUrls = mallMapUrls;
    }

    /**
     * Returns 0 unless a value has been set, matching the field initialiser.
     */
    public int getLogSystemFlag() {
        return logSystemFlag;
    }

    public void setLogSystemFlag(int logSystemFlag) {
        this.logSystemFlag = logSystemFlag;
    }

    public boolean isGreyEnabled() {
        return greyEnabled;
    }

    public void setGreyEnabled(boolean greyEnabled) {
        this.greyEnabled = greyEnabled;
    }

    /**
     * Returns the text unchanged; for example, a value of "9" still needs Integer.parseInt before
     * it can be compared against a count.
     */
    public String getPostRefGoodsCountLimit() {
        return postRefGoodsCountLimit;
    }

    public void setPostRefGoodsCountLimit(String postRefGoodsCountLimit) {
        this.postRefGoodsCountLimit = postRefGoodsCountLimit;
    }

}
