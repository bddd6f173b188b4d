/*
 * Declares four abstract methods that a special page must implement and gives each other method
 * declared here a default body, so implementers do not need to stub the rest. Most defaults are
 * empty. updateUserInfo is the exception: it forwards to getNativeValue, so a user-info request
 * reaches the same handling as a native value.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.view.titlebar.model.H5TitleBarStatusModel;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.model.H5JSModel;
import com.melretec.basecommonlib.web.model.WebShareModel;

import java.util.List;

/**
 * What a promotion page's script asks of the special page that shows it (PromotionJsBridge):
 * the next promotion's link and title, the current one's id and favourite flag, the share
 * content (shareText), native values and the card check. The page hosts no other bridge call.
 */
public interface JsBridgeListener extends H5BridgeView {

    void setNextTip(String nextUrl, String nextTitle);

    /**
     * enable arrives as text, not a boolean, so the implementer decides which strings turn the
     * action on.
     */
    void setNextAction(String nextUrl, String enable);

    /**
     * callback names where the answer goes; a request through updateUserInfo also lands here, with
     * its userId argument in this position.
     */
    void getNativeValue(String key, String callback);

    /**
     * Takes no data from the page.
     */
    void checkBindingCard();

    /**
     * The empty defaults that follow mean a call the page makes to them is silently dropped unless
     * an implementer overrides it.
     */
    default void callbackJs(H5JSModel h5JSModel, String param, boolean showLoading) { }
    default void notifyJsCallback(String scriptContent) { }
    default void evaluateJs(String script, String callbackId) { }
    default void showErrorToast(String errorMessage) { }
    default void showLoadingDialog() { }
    default void hideLoadingDialog() { }
    default void setTitleBarVisible(boolean status) { }
    default void setTitleBarStatus(H5TitleBarStatusModel statusModel) { }
    default void saveCacheValue(String keyName, String param) { }
    /** mixcAppGetUserInfo(field, callback): the holder answers it as a native value. */
    default void updateUserInfo(String name, String userId) { getNativeValue(name, userId); }
    default void openNativePage(String target, String channel) { }
    default void openUrlInNewWindow(String url) { }
    /**
     * Without an override, request results are ignored here; nothing routes them to
     * JsBridgeDefaults or shows their message.
     */
    default void onRequestResult(BaseResultData baseResultData) { }
    default void setPageStatus(boolean isBack, String isDisableSlidingBack) { }
    default void closePage() { }
    default void finishPage() { }
    default void refreshPage() { }
    default void reloadWebView() { }
    default void updatePageUrl(String url) { }
    default void startListenBeaconUpdate(H5JSModel h5JSModel, String callbackFunctName) { }
    default void stopListenBeaconUpdate(String callbackFunctName) { }
    default void openPaymentPage(String param, int isEncrypt, String tradeNo, int payType, String isForegroundReturn) { }
    default void queryAvailablePaymentChannels(List<Integer> payChannels, String sid, String isAddChannel) { }
    /**
     * Login and logout requests from the page also do nothing by default.
     */
    default void login() { }
    default void copyToClipboard(String copyValue) { }
    default void loginOutApp(String status) { }
    default void showShareDialog() { }
    default void setPageTitle(String title) { }
    default void setRefreshEnabled(boolean isRefresh) { }
    default void onAddressSelected(H5AddressInfoModel addressInfoModel) { }
    default void handleJsRequest(H5JSModel h5JSModel) { }
    default void onPageLoadFinished() { }
    default void onShareClick(String title, String description, String image, String url) { }
    default void shareWebPage(String title, String description, String image, String url, String channelList, String rewardTask) { }
    default void shareWithChannel(String title, String description, String image, String url, int platformId, String extra) { }
    default void shareWebPageLegacy(String title, String description, String image, String url, boolean showPanel) { }
    default void shareLegacyWebPage(String title, String description, String image, String url, String channelList, String rewardTask) { }
    default void shareByModel(WebShareModel webShareModel) { }
}
