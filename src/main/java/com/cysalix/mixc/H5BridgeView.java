/*
 * Declares the operations a web page container offers to a script bridge; H5JsBridge subclasses
 * receive an instance in their constructor, as ShopPayJsBridge shows. The operations cover running
 * script callbacks, toasts and loading dialogs, title bar state, opening native pages, new windows
 * or payment, login and logout, the clipboard, and refreshing, reloading or closing the page. It
 * also extends WebShareListener, so implementers must provide those members too. The interface
 * holds no state, and each method's effect rests entirely on the implementing class.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.view.titlebar.model.H5TitleBarStatusModel;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.model.H5JSModel;

import java.util.List;

public interface H5BridgeView extends WebShareListener {
    void callbackJs(H5JSModel h5JSModel, String param, boolean showLoading);

    void notifyJsCallback(String scriptContent);

    //执行js 方法
    void evaluateJs(final String script, final String callbackId);

    void showErrorToast(String errorMessage);

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * 设置H5标题是否显示
     *
     * @param status 是否显示
     */
    void setTitleBarVisible(boolean status);

    /**
     * 设置H5标题状态
     *
     * @param statusModel 标题bar状态
     */
    void setTitleBarStatus(H5TitleBarStatusModel statusModel);

    /**
     * 保存cache value
     */
    void saveCacheValue(String keyName, String param);

    /**
     * 更新用户信息
     */
    void updateUserInfo(final String name, final String userId);

    /**
     * 打开原生页面
     */
    void openNativePage(String target, String channel);

    /**
     * 开启一个新的H5容器
     */
    void openUrlInNewWindow(String url);

    /**
     * 通知H5 请求结果
     */
    void onRequestResult(BaseResultData baseResultData);


    /**
     * 设置页面信息
     */
    void setPageStatus(boolean isBack, String isDisableSlidingBack);

    /**
     * 关闭当前页面
     */
    void closePage();

    /**
     * 结束 H5 Activity
     */
    void finishPage();

    /**
     * 刷新页面
     */
    void refreshPage();

    /**
     * 重新加载H5
     */
    void reloadWebView();

    /**
     * 更新页面地址
     */
    void updatePageUrl(String url);

    /**
     * Start receives the script model and a callback function name, while stop receives only the
     * callback function name.
     */
    void startListenBeaconUpdate(H5JSModel h5JSModel, String callbackFunctName);

    void stopListenBeaconUpdate(String callbackFunctName);

    /**
     * 打开支付
     */
    void openPaymentPage(String param, int isEncrypt, String tradeNo, int payType, String isForegroundReturn);

    /**
     * 查询当前支付渠道
     */
    void queryAvailablePaymentChannels(List<Integer> payChannels, String sid, String isAddChannel);

    void login();

    /**
     * 复制到剪切板
     */
    void copyToClipboard(String copyValue);

    void loginOutApp(String status);

    /**
     * 显示分享弹窗
     */
    void showShareDialog();

    /**
     * 设置页面标题
     */
    void setPageTitle(String title);

    /**
     * 是否开启下拉刷新
     */
    void setRefreshEnabled(boolean isRefresh);

    /**
     * 选择地址
     */
    void onAddressSelected(H5AddressInfoModel addressInfoModel);

    /**
     * JS事件处理
     */
    void handleJsRequest(H5JSModel h5JSModel);

    /**
     * H5接口加载结束
     */
    void onPageLoadFinished();
}
