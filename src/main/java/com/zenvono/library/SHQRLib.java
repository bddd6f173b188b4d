/*
 * Keeps one process-wide set of static settings: an Application, a QR-icon flag, city, mobile
 * number, pay type, uid, merchant code and environment type. Callers fill it through an init
 * overload and read it back through the static getters. Until then, reference fields read as null,
 * the flag as false and the ints as 0. Every init overload overwrites all eight fields, while the
 * setters change only one.
 */
package com.zenvono.library;

import android.app.Application;

public class SHQRLib {

    /**
     * 生产环境
     */
    public static int PRODUCE = 1;
    /**
     * 测试环境
     */
    public static int TEST;

    /**
     * 支付宝地铁支付
     */
    public static final int ALI_METRO_PAY = 1;
    /**
     * 微信地铁支付
     */
    public static final int WECHAT_METROPAY_PAY = 2;
    /**
     * 银联地铁支付
     */
    public static final int UNIO_METRO_PAY = 3;

    private static Application appContext;

    /**
     * 是否显示二维码图标
     */
    private static boolean showQrCodeIcon;
    /**
     * 城市名字
     */
    private static String cityName;
    /**
     * 用户手机号
     */
    private static String userMobile;
    /**
     * 用户支付方式
     */
    private static int payType;
    /**
     * 用户uid
     */
    private static String metroUid;
    /**
     * 商户号
     */
    private static String merchantCode;
    /**
     * 生产环境或测试环境
     */
    private static int workspaceType;

    /**
     * Although public, the constructor always throws, so any attempt to create an instance fails
     * at run time.
     */
    public SHQRLib() {
        throw new UnsupportedOperationException("该类不支持实例化");
    }


    public static Application getAppContext() {
        return appContext;
    }

    public static String getCityName() {
        return cityName;
    }

    public static String getMerchantCode() {
        return merchantCode;
    }

    public static String getMetroUid() {
        return metroUid;
    }

    public static int getPayType() {
        return payType;
    }

    public static String getUserMobile() {
        return userMobile;
    }

    public static int getWorkspaceType() {
        return workspaceType;
    }

    /**
     * Stores each argument exactly as given, with no null or range checks; workType is not
     * compared against PRODUCE or TEST here.
     */
    public static void init(Application app, boolean isShowQrCode, String city, String mobile,
                            int type, String uid, String merCode, int workType) {
        appContext = app;
        showQrCodeIcon = isShowQrCode;
        cityName = city;
        userMobile = mobile;
        payType = type;
        metroUid = uid;
        merchantCode = merCode;
        workspaceType = workType;
    }


    /**
     * 是否显示二维码图标
     */
    public static boolean isIsShowQrCodeIcon() {
        return showQrCodeIcon;
    }

    /**
     * Has the same effect as setAppContext and leaves all other settings untouched.
     */
    public static void initAppContext(Application application) {
        appContext = application;
    }

    public static void setAppContext(Application appContext) {
        SHQRLib.appContext = appContext;
    }

    public static void setPayType(int payType) {
        SHQRLib.payType = payType;
    }



    /**
     * Starts false, and no init overload resets it.
     */
    public static boolean isPrintLog = false;
    public static void setIsPrintLog(boolean isPrintLog) {
        SHQRLib.isPrintLog= isPrintLog;
    }




    /**
     * Fills the defaults: icon shown, payType 1 (same value as ALI_METRO_PAY), uid and merchant
     * code null, and workspaceType taken from PRODUCE at call time.
     */
    public static void init(Application app, String city, String mobile) {
        appContext = app;
        showQrCodeIcon = true;
        cityName = city;
        userMobile = mobile;
        payType = 1;
        metroUid = null;
        merchantCode = null;
        workspaceType = PRODUCE;
    }

    /**
     * Takes uid, merchant code and environment from the caller, but still forces the icon on and
     * payType to 1.
     */
    public static void init(Application app,   String city, String mobile, String uid, String merCode, int workType) {
        appContext = app;
        showQrCodeIcon = true;
        cityName = city;
        userMobile = mobile;
        payType = 1;
        metroUid = uid;
        merchantCode = merCode;
        workspaceType = workType;
    }


}
