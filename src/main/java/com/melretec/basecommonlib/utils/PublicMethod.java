/*
 * Static helpers shared across the app: building and rewriting request and page URLs, sending a
 * clicked link to a Flutter route, an in-app router page or a web page, formatting prices, points,
 * times and phone numbers, and checking user input. Most helpers stand alone and read app state
 * through the application instance and BasePrefs, above all the stored mallNo. onCustomClick is
 * the main path: it normalises the link with transformationUrlForNative, then picks a target. For
 * the register link it stores a login redirect and raises scanRegister, which resetRegisterParams
 * later clears. The string arrays and the shared Gson are set up once, when the class is first
 * loaded.
 */
package com.melretec.basecommonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McValueUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.PublicBaseMethod;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.FlutterService;
import com.cysalix.mixc.WeChatProgramManager;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.UserApiPaths;
import com.cysalix.mixc.GreyGroupHelper;
import com.google.gson.Gson;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.Utils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.grey.AppGreyGroupModel;
import com.melretec.basecommonlib.model.H5JSModel;
import com.melretec.basecommonlib.model.LinkModel;
import com.melretec.basecommonlib.web.activity.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static. The class holds no instance state, only the scanRegister flag and the
 * fields set up at class load.
 */
public class PublicMethod extends PublicBaseMethod {
    /**
     * isNingBoWxhShopUrl compares against this by substring, so the page still matches with a
     * query or fragment appended.
     */
    public static final String ningBoWxh = "https://loc.jalrovan.com/fny_nb/index.html";

    /**
     * Path of the imei file under BaseConfig.ROOT_DIR, joined with a slash and fixed when the
     * class loads.
     */
    public static String IMEI_FILE = BaseConfig.ROOT_DIR.concat("/").concat("imei.txt");

    /**
     * Shared Gson used by getUrlJsonBase64String; the other helpers create their own instances.
     */
    private static final Gson GSON = new Gson();

    // 需要登录才能进入路由跳转的跳转页面（此时，并未出路由页面）
    public static String[] mNeedLoginNativeUrls = BaseCommonLibApplication.getApp().getResources().getStringArray(R.array.need_login_router);

    // 需要携带imei的请求url
    public static String[] mNeedImeiRequestUrls = BaseCommonLibApplication.getApp().getResources().getStringArray(R.array.need_imei);

    /**
     * 扫码处理
     */
    private static boolean scanRegister = false;

    /**
     * 给请求的URL加上定制参数
     */
    public static String addBaseParams(String url) {

        // A null or empty url is returned unchanged, so callers can pass optional URLs straight
        // through.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        Uri uri = Uri.parse(url);
        Set<String> paramNames;
        // getQueryParameterNames throws UnsupportedOperationException for opaque URIs such as
        // mailto: links, and such a URL is returned as is.
        try {
            paramNames = uri.getQueryParameterNames();

        } catch (UnsupportedOperationException e) {
            return url;
        }

        if (paramNames == null) {
            paramNames = new HashSet<>();
        }

        // Only keys missing from the query are added, so a caller-supplied appVersion, mallNo or
        // timestamp is never overwritten. mallNo falls back to UrlConstants.DEFAULT_MALL_NO when
        // no mall has been stored.
        if (!paramNames.contains("appVersion")) {
            hashMap.put("appVersion", NetTools.getVersionName(BaseCommonLibApplication.getApp()));
        }

        if (!paramNames.contains("mallNo")) {
            hashMap.put("mallNo", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", UrlConstants.DEFAULT_MALL_NO));
        }

        if (!paramNames.contains("timestamp")) {
            // Milliseconds since the epoch, taken at call time and turned into a string.
            hashMap.put("timestamp", System.currentTimeMillis() + "");
        }

        // The new pairs are inserted right after the '?', ahead of the existing ones, in HashMap
        // iteration order.
        return PublicMethod.addParamsWithWellSymbols(url, hashMap);
    }

    /**
     * Appends nativeUrl under the UrlConstants.NATIVE_URL_KEY parameter. It is URL-encoded so its
     * own '?', '&' and '=' do not split the outer query. onCustomClick reads the same key back
     * with getQueryParameter, which decodes it.
     */
    public static String addNativeUrl(String initUrl, String nativeUrl) {
        StringBuilder changedUrl = new StringBuilder(initUrl);
        // The separator depends only on whether any '?' exists: 'a/b' gives 'a/b?key=...' and
        // 'a/b?x=1' gives 'a/b?x=1&key=...'.
        if (initUrl.contains("?")) {
            changedUrl.append("&");
        } else {
            changedUrl.append("?");
        }

        try {
            changedUrl.append(UrlConstants.NATIVE_URL_KEY).append("=").append(URLEncoder.encode(nativeUrl, "utf-8"));

        } catch (Exception e) {

        }

        return changedUrl.toString();
    }

    /**
     * Appends key=value raw, without encoding, so a value containing '&' or '#' changes how the
     * URL parses. The pair goes at the very end, after any fragment.
     */
    public static String addParamsToUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        StringBuilder changedUrl = new StringBuilder(url);

        if (url.contains("?")) {
            changedUrl.append("&");
        } else {
            changedUrl.append("?");
        }

        changedUrl.append(key).append("=").append(value);
        return changedUrl.toString();
    }

    /**
     * 在请求的URL中添加指定参数
     *
     * @param url          url，不能为空
     * @param sortedParams 键值对参数，不能为空
     */
    public static String addParamsWithWellSymbols(String url, Map<String, String> sortedParams) {
        // A null url, null map or empty map leaves the url unchanged.
        if (url == null || sortedParams == null || sortedParams.size() == 0) {
            return url;
        }
        StringBuilder allParams = new StringBuilder();

        Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            // Builds 'k1=v1&k2=v2&' with nothing encoded; the trailing '&' is dropped below.
            allParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        if (allParams.length() <= 1) {
            return url;

        }

        allParams.deleteCharAt(allParams.length() - 1);

        StringBuilder changedUrl = new StringBuilder(url);
        int questionMarkIndex = url.indexOf("?");

        if (questionMarkIndex == -1) {
            char endChar = 0;
            do {
                // 去除url最后的#或/
                endChar = changedUrl.charAt(changedUrl.length() - 1);
                if (endChar == '#' || endChar == '/') {
                    changedUrl.deleteCharAt(changedUrl.length() - 1);

                } else {
                    changedUrl.append('?').append(allParams);
                    break;
                }

            } while (true);

        } else {
            // With a '?', the params go right after it: 'p?x=1' with {a=1} becomes 'p?a=1&x=1',
            // and 'p?' becomes 'p?a=1' with no '&'. When the '?' sits inside a hash route such as
            // 'h/#/page?x=1', the params land inside the fragment.
            String suffix = "";
            if (questionMarkIndex != url.length() - 1) {
                suffix = "&";
            }
            changedUrl.insert(questionMarkIndex + 1, allParams + suffix);
        }

        return changedUrl.toString();
    }

    /**
     * 判断url内地址是否需要插入泳道参数
     */
    public static String addSwimlane(String url) {
        // The swimlane name comes from prefs. It is applied only to URLs that checkIsMixcUrl
        // accepts and that do not already contain it.
        String swimlaneText = BasePrefs.getString(BaseLibApplication.getInstance(), RestApiInterfaceFactory.SWIMLANE_TEXT, "");

        if (checkIsMixcUrl(url) && !url.contains(swimlaneText)) {
            Uri.parse(url);

            if (TextUtils.isEmpty(swimlaneText)) {
                return url;

            } else {
                //插入泳道头
                if (url.contains("default.swimlane-test.app.example")) {
                    // Every occurrence of the default swimlane host label is replaced with the
                    // stored name as the leading label. URLs without that label are returned
                    // untouched.
                    url = url.replace("default.swimlane-test.app.example", swimlaneText + ".swimlane-test.app.example");
                }
            }
        }

        return url;
    }

    /**
     * 数字转为易于页面显示的格式
     */
    public static String changeMoneyFormatShow(double data) {
        String result = "";
        // From 10000 up the value is shown in units of 万 with at most two decimals: 25000 gives
        // '2.5万' and 123456 gives '12.35万'. Smaller values go through
        // TextHelper.trimTrailingZeros.
        if (data >= 10000) {
            DecimalFormat df = new DecimalFormat("0.##");
            result = df.format(data / 10000) + "万";
        } else {
            result = TextHelper.trimTrailingZeros(String.valueOf(data));
        }
        return result;
    }

    /**
     * 判断是否存在NavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar bool; if the framework has no such
        // resource, the result starts as false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection.
            // qemu.hw.mainkeys '1' forces no bar and '0' forces a bar. Any other value, or a
            // reflection failure, keeps the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * 判断是否是本应用的网站链接
     */
    public static boolean checkIsMixcUrl(String url) {
        boolean isMixcUrl = false;
        if (TextUtils.isEmpty(url)) {
            return isMixcUrl;
        }

        // Prefix match against the host_web_prefix string array. Empty entries are skipped because
        // an empty prefix would match every URL.
        String[] stringlist = BaseLibApplication.getInstance().getResources().getStringArray(R.array.host_web_prefix);
        for (String string : stringlist) {
            if (!TextUtils.isEmpty(string) && url.startsWith(string)) {
                isMixcUrl = true;
                return isMixcUrl;
            }
        }
        return isMixcUrl;
    }

    /**
     * 版本比较
     *
     * @param version1:当前版本号，如：3.0.6
     * @param version2:预对比版本号，如：3.7.0
     * @return 0代表相等，1代表左边大，-1代表右边大
     */
    public static int compareVersion(String version1, String version2) {
        // Empty input on either side, or identical strings, count as equal. Otherwise exactly the
        // first three dot-separated parts are compared as numbers. '3.0.6' against '3.7.0' gives
        // 0, then 0-7 < 0, so -1; '3.10.0' beats '3.9.0'. Parts past the third are ignored. Fewer
        // than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        // 循环判断每位的大小
        int a = Integer.parseInt(version1Array[0]) - Integer.parseInt(version2Array[0]);
        if (a > 0) {
            return 1;
        } else if (a == 0) {
            int b = Integer.parseInt(version1Array[1]) - Integer.parseInt(version2Array[1]);
            if (b > 0) {
                return 1;
            } else if (b == 0) {
                int c = Integer.parseInt(version1Array[2]) - Integer.parseInt(version2Array[2]);
                if (c > 0) {
                    return 1;
                } else if (c == 0) {
                    return 0;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }


    /**
     * 将int的字符串形式的整数(如:2)转换为String类型并去掉类似2.00的.00  如果为1.01转换后为1.01
     *
     * @param gBPrice
     */
    public static String formatPrice(String gBPrice) {
        // '2.00' parses to 2.0, whose int part equals it, so '2' is returned. '1.01' leaves a
        // fraction, so the input string comes back as given. Values past the int range saturate in
        // intValue, so they also return the input. Null or non-numeric input throws.
        Double gocash = Double.parseDouble(gBPrice);
        Double newgg = gocash.intValue() - gocash;
        if (newgg == 0) {
            return gocash.intValue() + "";
        } else {
            return gBPrice;
        }
    }

    /**
     * 去掉整数值末尾的.0
     */
    public static String formatPrice(Double mainWastage) {
        // 3.0 gives '3' and 3.5 gives '3.5' through Double.toString. A null argument throws
        // NullPointerException.
        if (mainWastage.intValue() - mainWastage.doubleValue() == 0.0) {
            return String.valueOf(mainWastage.intValue());
        }
        return mainWastage.toString();
    }

    /**
     * 埋点分析公共属性
     */
    public static HashMap<String, Object> getAnalysysProperties() {
        // The mall name comes from the service found under the name mallService. The mall fields
        // are added only when a mallNo is stored.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        String mallNo = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");

        HashMap<String, Object> properties = new HashMap<>();

        if (!TextUtils.isEmpty(mallNo)) {
            properties.put("mall_id", mallNo);
            properties.put("mall_name", mallService.getMallName());
            properties.put("mall_city", BasePrefs.getString(BaseCommonLibApplication.getApp(), "locationCityName", ""));
        }

        // Three grey-group models are looked up, one by name and two by feature with their two
        // variant labels.
        AppGreyGroupModel appReversionModel = GreyGroupHelper.getGroupModel("appReversion20220530");
        AppGreyGroupModel postTestModel = GreyGroupHelper.getGroupModelByFeatures("feature_post_test", "has_feature", "no_feature");
        AppGreyGroupModel billboardModel = GreyGroupHelper.getGroupModelByFeatures("feed_billboard", "roll_billboards", "lattice_box");

        ArrayList<String> visitResource = new ArrayList<>();
        ArrayList<String> t_group_userid = new ArrayList<>();

        // Each model found adds its strategy id and its group id at the same index of the two
        // lists, so test_id_new and group_userid_new stay aligned.
        if (appReversionModel != null) {
            visitResource.add(appReversionModel.getStrategyId());
            t_group_userid.add(appReversionModel.getGroupId());
        }
        if (postTestModel != null) {
            visitResource.add(postTestModel.getStrategyId());
            t_group_userid.add(postTestModel.getGroupId());
        }
        if (billboardModel != null) {
            visitResource.add(billboardModel.getStrategyId());
            t_group_userid.add(billboardModel.getGroupId());
        }

        // Both keys are always put, with empty lists when no model is found.
        properties.put("test_id_new", visitResource);
        properties.put("group_userid_new", t_group_userid);
        return properties;

    }

    /**
     * 获取底部导航栏的高度
     */
    public static int getBottomNavigationBarHeight(Context context) {
        // Returns 0 when checkDeviceHasNavigationBar reports no bar or the framework lacks
        // navigation_bar_height; otherwise returns that dimension in pixels.
        if (checkDeviceHasNavigationBar(context)) {
            Resources resources = context.getResources();
            // 获取NavigationBar的高度
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 真实浮点判断
     */
    public static String getFloatString(float originValue) {
        // 3.0f gives '3' and 3.5f gives '3.5'. Past the int range the cast saturates, the
        // comparison fails, and the float text, such as '1.0E10', is returned.
        if (originValue == (int) originValue) {
            return String.valueOf((int) originValue);
        }

        return String.valueOf(originValue);
    }

    /**
     * 查询楼层对应的position
     */
    public static int getFloorIndex(String floorName) {
        // Floor names map to list positions that rise from the lowest basement: B3 is 1, B1 is 3,
        // L1 is 4, up to L6 at 9. Any other name gives 0, and null throws NullPointerException in
        // the string switch.
        switch (floorName) {
            case "B1":
                return 3;
            case "B2":
                return 2;
            case "B3":
                return 1;
            case "L1":
                return 4;
            case "L2":
                return 5;
            case "L3":
                return 6;
            case "L4":
                return 7;
            case "L5":
                return 8;
            case "L6":
                return 9;
            default:
                return 0;
        }
    }

    /**
     * 文字转html样式
     */
    public static Spanned getHtmlSpannable(String spannableText) {
        // Only the CRLF pair becomes a line break. A bare newline is left for Html.fromHtml, which
        // treats it as whitespace.
        String tempSpannableText = spannableText.replace("\r\n", "<br />");
        tempSpannableText = tempSpannableText.replace(" ", " ");
        return Html.fromHtml(tempSpannableText);
    }

    /**
     * 获取图片高度
     */
    public static int getImageHeight(Context context, String url, int screenW) {
        try {
            Uri uri = Uri.parse(url);
            String width = "", height = "";
            int actualHeight = -2;
            if (uri != null) {
                // Height is scaled from the w and h query parameters to fill the width: screenW
                // 1080 with w=750&h=500 gives 1080/750*500 = 720. A missing w returns -2. A
                // missing or non-numeric h throws inside the try and also returns -2.
                width = uri.getQueryParameter("w");
                height = uri.getQueryParameter("h");
                if (TextUtils.isEmpty(width)) {
                    return actualHeight;
                }
                // A screenW of 0 or less falls back to the full screen width.
                int perfectScreenW = screenW > 0 ? screenW : ScreenUtils.getScreenW(context);
                actualHeight = (int) (perfectScreenW / Float.parseFloat(width) * Integer.parseInt(height));
            }
            return actualHeight;
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * Gives the width that keeps the w:h ratio at the given height: height 300 with w=750&h=500
     * gives 300*750/500 = 450. A missing h returns -2, and so does any parse failure.
     */
    public static int getWebImageWidthByHeight(String url, int height) {
        try {
            Uri uri = Uri.parse(url);
            String width = "", sHeight = "";
            int actualHeight = -2;
            if (uri != null) {
                width = uri.getQueryParameter("w");
                sHeight = uri.getQueryParameter("h");
                if (TextUtils.isEmpty(sHeight)) {
                    return actualHeight;
                }
                actualHeight = (int) (height * Integer.parseInt(width) / Float.parseFloat(sHeight));
            }
            return actualHeight;
        } catch (Exception e) {
            return -2;
        }
    }

    public static int getImageHeight(Context context, int w, int h, int screenW) {
        try {
            // Same scaling from explicit sizes: screenW 1080, w 750, h 500 gives 720. The division
            // is in float, so a w of 0 throws nothing. The result saturates to Integer.MAX_VALUE
            // for a positive h and is 0 when h is 0. -1 comes back only if something inside
            // throws.
            return (int) ((screenW <= 0 ? ScreenUtils.getScreenW(context) : screenW) / Float.parseFloat(String.valueOf(w)) * h);
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * 是否为gif图片
     */
    public static boolean isGifPic(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Case-sensitive substring check over the whole URL, query included: '.gif' and '.GIF'
        // match, '.Gif' does not.
        if (url.contains(".GIF") || url.contains(".gif")) {
            return true;
        }

        return false;
    }

    /**
     * 获取图片宽高
     */
    public static int[] getImageWidthAndHeight(String url) {
        // Defaults to {0, 0}. The width is stored before the height is parsed, so a valid w with a
        // missing h yields {w, 0}, and a missing w leaves both at 0.
        int[] result = new int[2];

        if (TextUtils.isEmpty(url)) {
            return result;
        }

        try {
            Uri uri = Uri.parse(url);

            if (uri != null) {
                String width = uri.getQueryParameter("w");
                String height = uri.getQueryParameter("h");

                result[0] = Integer.valueOf(width);
                result[1] = Integer.valueOf(height);
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static String getMallNo() {
        // Empty string when no mall has been stored.
        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
    }

    /**
     * 设置指示线的位置
     */
    public static int[] initLinePosition(View mLine, int position) {
        // Sizes are in dp and converted to px. The tab strip is WIDTH dp wide and centred on
        // screen, each slot is PADDING dp, and the line is centred in its slot. At 1080 px and
        // density 3: lineW is 240, paddingW is 270, and the start is (1080-540)/2 + (270-240)/2 =
        // 285, so position 1 gets leftMargin 555. Returns {slot width, start offset} in px.
        int WIDTH = 180;
        int LINE_WIDTH = 80;
        int PADDING = 90;

        int screenW = ScreenUtils.getScreenW(BaseCommonLibApplication.getApp());
        int lineW = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), LINE_WIDTH);
        int paddingW = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), PADDING);
        int lineStartW = (screenW - ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), WIDTH)) / 2 + (paddingW - lineW) / 2;

        // The line's parent must give it FrameLayout.LayoutParams; any other kind makes this cast
        // throw ClassCastException.
        FrameLayout.LayoutParams lineLayoutParams = (FrameLayout.LayoutParams) mLine.getLayoutParams();
        lineLayoutParams.leftMargin = lineStartW + paddingW * position;
        mLine.setLayoutParams(lineLayoutParams);

        int[] result = new int[2];
        result[0] = paddingW;
        result[1] = lineStartW;

        return result;
    }

    /**
     * 修改Uri中某一键值对
     */
    public static Uri replaceUriParameter(Uri uri, final String key, final String newValue) {
        // Query names come back as a set, so each name is written once with its first value, and
        // repeated parameters collapse to one. A key not already in the query is not added.
        final Set<String> params = uri.getQueryParameterNames();
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (final String param : params) {
            String value;
            if (param.equals(key)) {
                value = newValue;
            } else {
                value = uri.getQueryParameter(param);
            }
            newUri.appendQueryParameter(param, value);
        }
        return newUri.build();
    }

    /**
     * 网络链接转换成路由
     */
    public static String transformationUrlForNative(String url) {
        // Checks run in order and the first substring hit wins. For the webview wrapper, the
        // decoded url parameter is returned, or null when it is absent. In onCustomClick that null
        // makes Uri.parse throw, and the outer catch logs it.
        if (url.contains("h5/new/build/#/lottery/list")) {
            return "mixc://app/lottery/record/list";
        }

        if (url.contains("h5/vip/views/mine.html")) {
            return "mixc://app/membershipHome/list";
        }

        if (url.contains("h5/mallService/index.html")) {
            return "mixc://app/mall/service";
        }

        if (url.contains("mixc://app/coupon/mine")) {
            return "mixc://app/couponPackage";
        }

        if (url.contains("mixc://app/webview")) {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("url");
        }
        if (url.contains("helpcenter?needLogin=1")) {
            return "mixc://app/customerServiceCenter";
        }
        return url;
    }

    public static Map<String, Object> modelToMap(Object object) {
        // Round trip through JSON: Gson serialises the object and fastjson parses it back, so
        // nested objects become maps and lists. An object that serialises to a JSON array or a
        // scalar makes the cast throw ClassCastException.
        return (Map) JSON.parse(new Gson().toJson(object));
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isUserLogin() {
        // The service is found under the name 'userInfo'; the login state is whatever that service
        // reports.
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance()
                .findServiceByName("userInfo");

        return userInfoService.isLogin();
    }

    /**
     * 隐藏手机号（8位或11位及以上）
     */
    public static String getTransPhoneNum(String phone) {
        // Null or empty gives 'unknow'. Eleven or more chars keep the first 3 and everything from
        // index 7: '13812345678' becomes '138****5678'. Exactly 8 chars keep the first 4:
        // '12345678' becomes '1234****'. Other lengths come back unchanged.
        String transPhone = "unknow";

        if (!TextUtils.isEmpty(phone)) {
            transPhone = phone;
            if (transPhone.length() >= 11) {
                transPhone = transPhone.substring(0, 3) + "****" + transPhone.substring(7, transPhone.length());
            }
            if (transPhone.length() == 8) {
                transPhone = transPhone.substring(0, 4) + "****";
            }
        }

        return transPhone;
    }

    /**
     * 澳门号码加上00853前缀
     */
    public static String getServerPhone(String phone, String nationalCode) {
        // Only a code that McValueUtil.parseInt reads as 853 gets the prefix; otherwise the phone
        // is returned unchanged.
        return McValueUtil.parseInt(nationalCode) == 853 ? "00853" + phone : phone;
    }

    /**
     * 事件点击跳转
     */
    public static void onCustomClick(Context context, final String url, String analysysId, Bundle bundle) {
        // A null bundle is replaced so the web-opening calls below always receive one.
        if (bundle == null) {
            bundle = new Bundle();
        }

        FlutterService mxicFlutterService = (FlutterService) ARouter.newInstance().findServiceByName("mxicFlutterService");
        String changeUrl = url;
        // Everything below runs in one try, so a failure anywhere, including a null from the
        // webview conversion, is logged as an unsupported link. A null or empty url does nothing.
        try {
            if (!TextUtils.isEmpty(url)) {
                changeUrl = changeUrl.trim();
                // 将需要定制化跳转到原生界面的网络链接进行拦截，并跳转到指定的原生界面
                changeUrl = PublicMethod.transformationUrlForNative(changeUrl);

                Uri uri = Uri.parse(changeUrl);
                // Read before the Flutter check but used only after it. getQueryParameter decodes
                // the value that addNativeUrl encoded.
                String nativeUrl = uri.getQueryParameter(UrlConstants.NATIVE_URL_KEY);

                // Flutter routes are checked before the nativeUrl parameter, so a URL known to the
                // Flutter service never reaches the register or router handling below.
                if (mxicFlutterService.hasRoute(changeUrl)) {
                    mxicFlutterService.openRoute(context, changeUrl, Utils.getParamsHashMap(uri), 0);
                    return;
                }

                if (!TextUtils.isEmpty(nativeUrl)) {
                    // The register link is handled here and never routed. The current link is
                    // saved as the login redirect and scanRegister is raised, which makes
                    // resetRegisterParams(false) keep that redirect.
                    if (nativeUrl.equals("mixc://app/register")) {
                        // 记录当前链接
                        UserApiPaths.loginRedirectUrl = changeUrl;
                        scanRegister = true;
                        if (UserInfoModel.isLogin(context)) {
                            // 跳转到注册页面
                            WebViewActivity.start(context, String.format(UrlConstants.LOGIN_CALLBACK_FORMAT, true));
                        } else {
                            // 没有登录跳转到登录页面
                            RouterNavigator.openLogin();
                        }
                        return;

                    } else if (ARouter.newInstance().isHasPage(nativeUrl)) {
                        changeUrl = nativeUrl;
                    }
                }

                // App-scheme links open through an implicit VIEW intent pinned to this package.
                // isNeedLogin comes from the need_login_router list, and NEW_TASK lets a
                // non-Activity context start it.
                if (changeUrl.startsWith(BaseConfig.SCHEME)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(changeUrl));
                        intent.setPackage(BaseLibApplication.getInstance().getPackageName());
                        intent.putExtra("isNeedLogin", PublicMethod.isRouterNeedLogin(changeUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        Log.e("PublicMethod", e.toString());
                    }

                } else if (URLUtil.isHttpUrl(changeUrl) || URLUtil.isHttpsUrl(changeUrl)) {
                    // The '#' is removed only for the Uri used to read flags. Parameters written
                    // after a hash route, such as '#/page?needLogin=1', then read as query
                    // parameters, while changeUrl itself keeps the '#'.
                    if (changeUrl.contains("#")) {
                        uri = Uri.parse(changeUrl.replace("#", ""));
                    }

                    // True unless hideNativeNavigation reads as true. getBooleanQueryParameter
                    // treats 'false' and '0' as false and any other present value as true.
                    boolean isHideNativeNavigation = !uri.getBooleanQueryParameter("hideNativeNavigation", false);
                    boolean isNeedLogin = false;
                    String need = uri.getQueryParameter("needLogin");
                    isNeedLogin = !TextUtils.isEmpty(need) && need.equals("1");
                    // A non-empty analysysId picks the page-id variants. needLogin=1 picks the
                    // variants that go through login first.
                    if (!TextUtils.isEmpty(analysysId)) {
                        if (isNeedLogin) {
                            ToastHelper.openWebWithLoginByPageId(context, changeUrl, isHideNativeNavigation, analysysId, "login");

                        } else {
                            ToastHelper.openWebByPageId(changeUrl, analysysId, isHideNativeNavigation);
                        }
                    } else if (isNeedLogin) {
                        ToastHelper.openWebWithLogin(context, changeUrl, isHideNativeNavigation, bundle, "login");
                    } else {
                        ToastHelper.openWeb(changeUrl, isHideNativeNavigation, bundle);
                    }

                } else {
                    // Links with any other scheme are only logged.
                    LogUtil.e("暂不支持的链接" + changeUrl);
                }
            }

        } catch (Exception e) {
            LogUtil.e("暂不支持的链接" + changeUrl);
        }
    }

    /**
     * Shorthand with no analytics id and no bundle.
     */
    public static void onCustomClick(Context context, final String url) {
        onCustomClick(context, url, null, null);
    }

    public static void onLinkClick(Context context, LinkModel link) {
        if (link == null) {
            return;
        }

        if (TextUtils.isEmpty(link.getLink())) {
            return;
        }

        // A missing link type counts as '1'. Only '3' launches a mini program, passing the origin
        // id and the link; every other type goes through onCustomClick.
        String linkType = "1";
        if (link.getLinkType() != null) {
            linkType = link.getLinkType();
        }

        switch (linkType) {
            case "3":
                new WeChatProgramManager().launchMiniProgram(context, link.getOriginId(), link.getLink());
                break;
            default:
                onCustomClick(context, link.getLink());
                break;
        }
    }

    /**
     * 判断链接是否是App宿主下的链接，调试环境下总是返回true
     */
    public static boolean isAppScheme(String url) {
        // In debug builds every URL is accepted. Otherwise the URL must start with one of four
        // configured H5 host strings, and a null url throws NullPointerException.
        if (LogUtil.DEBUG) {
            return true;
        }

        boolean result = false;
        if (url.startsWith(BaseCommonLibApplication.getApp().getString(R.string.host_h5_online))
                || url.startsWith(BaseCommonLibApplication.getApp().getString(R.string.host_h5_online_new))
                || url.startsWith(BaseCommonLibApplication.getApp().getString(R.string.host_h5_developer))
                || url.startsWith(BaseCommonLibApplication.getApp().getString(R.string.host_h5_test))) {
            result = true;
        }
        return result;
    }

    /**
     * @description: 调用浏览器，传递链接地址
     */
    public static void openBrowser(Context context, final String url) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The chooser is shown only if some activity handles the VIEW intent; otherwise a
            // toast asks the user to install a browser.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Same fields as addRegisterParamsByGateway, but the app id goes under 'appId'. Keys already
     * in the map are overwritten. extInfo is the H5JSModel as JSON and is skipped when the model
     * is null.
     */
    public static void addRegisterParams(HashMap<String, String> hashMap) {
        if (!TextUtils.isEmpty(BaseCommonLibApplication.getApp().getThirdAppId())) {
            hashMap.put("appId", BaseCommonLibApplication.getApp().getThirdAppId());
        }

        try {
            H5JSModel h5JSModel = BaseCommonLibApplication.getApp().getH5JsModel();
            if (h5JSModel != null) {
                Gson gson = new Gson();
                String extinfo = gson.toJson(h5JSModel);
                if (!TextUtils.isEmpty(extinfo)) {
                    hashMap.put("extInfo", extinfo);
                }
            }
        } catch (Exception e) {
            Log.e("json", "转换json失败");
        }
    }

    /**
     * Gateway variant: the app id goes under 'srcAppId' and the map takes Object values; otherwise
     * the same as addRegisterParams.
     */
    public static void addRegisterParamsByGateway(HashMap<String, Object> hashMap) {
        if (!TextUtils.isEmpty(BaseCommonLibApplication.getApp().getThirdAppId())) {
            hashMap.put("srcAppId", BaseCommonLibApplication.getApp().getThirdAppId());
        }

        try {
            H5JSModel h5JSModel = BaseCommonLibApplication.getApp().getH5JsModel();
            if (h5JSModel != null) {
                Gson gson = new Gson();
                String extinfo = gson.toJson(h5JSModel);
                if (!TextUtils.isEmpty(extinfo)) {
                    hashMap.put("extInfo", extinfo);
                }
            }
        } catch (Exception e) {
            Log.e("json", "转换json失败");
        }
    }

    /**
     * 生成URL参数的base64字符串
     */
    public static String getUrlJsonBase64String(String url) {
        // Collects the query into a map with the first value per name, turns it into JSON, then
        // into Base64. Base64.DEFAULT wraps lines every 76 chars and ends with a newline, so all
        // newlines are stripped to leave one line. Any exception returns an empty string.
        try {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            Map<String, String> paramsMap = new HashMap();
            for (String name : names) {
                paramsMap.put(name, uri.getQueryParameter(name));
            }

            return Base64.encodeToString(GSON.toJson(paramsMap).getBytes(), Base64.DEFAULT).replace("\n", "");

        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Uri中获取d的值
     */
    public static String getDFromUri(Uri uri) {
        // getQueryParameter returns d decoded, and it is encoded again here so it can go back into
        // a URL; a space becomes '+'. d must be present: URLEncoder.encode(null) throws
        // NullPointerException, which the catch below does not cover.
        String d = uri.getQueryParameter("d");
        try {
            d = URLEncoder.encode(d, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * Clears the login redirect unless a scanned register link is pending. With scanRegister
     * false, any call clears it. With scanRegister true, only cancel=true clears it and lowers the
     * flag.
     */
    public static void resetRegisterParams(boolean cancel) {
        if (!scanRegister || cancel) {
            UserApiPaths.loginRedirectUrl = null;
            scanRegister = false;
        }
    }

    /**
     * 是否需要登录才能跳转路由页面
     */
    public static boolean isRouterNeedLogin(String nativeUrl) {
        // Substring match against the need_login_router array loaded at class init, so one entry
        // can cover many routes. An empty entry would match every URL.
        if (mNeedLoginNativeUrls != null && mNeedLoginNativeUrls.length > 0) {
            for (String needLoginUrl : mNeedLoginNativeUrls) {
                if (nativeUrl.contains(needLoginUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否是需要携带imei的请求url
     */
    public static boolean isNeedImeiRequestUrl(String url) {
        // Same substring rule, against the need_imei array.
        if (mNeedImeiRequestUrls != null && mNeedImeiRequestUrls.length > 0) {
            for (String imeiUrl : mNeedImeiRequestUrls) {
                if (url.contains(imeiUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取优惠券等事件的名称
     */
    public static String getCouponTypeName(int couponType) {
        String name;
        // Unlisted types give an empty name; types 8 and 12 share the same string.
        switch (couponType) {
            case 1:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_goods);
                break;
            case 2:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_cash);
                break;
            case 5:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_brand);
                break;
            case 8:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_daijinquan);
                break;
            case 7:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_inter_act);
                break;
            case 10:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_time_coupon);
                break;
            case 12:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_daijinquan);
                break;
            case 11:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_other_good);
                break;
            case 14:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_electronic);
                break;
            case 3:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_erp_group);
                break;
            case 13:
                name = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_item_type_coupon_gift);
                break;
            default:
                name = "";
        }

        return name;
    }

    public static boolean isNingBoWxhShopUrl(String url) {
        // A substring match rather than a prefix match, so a URL with a query or fragment added
        // still matches.
        if (!TextUtils.isEmpty(url) && url.contains(ningBoWxh)) {
            return true;
        }

        return false;
    }

    /**
     * 是否为6位数字验证码
     */
    public static boolean isCode(String str) {
        // Exactly six ASCII digits. A null argument throws NullPointerException from the matcher.
        String regex = "^[0-9]{6}$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 是不是纯字母和数字 密码
     *
     * @param text
     */
    public static boolean isFitForOnlyNumAndAlpha(String text) {

        // One or more ASCII letters or digits and nothing else, so an empty string fails.
        if (Pattern.compile("^[A-Za-z0-9]+$").matcher(text).matches()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 验证身份证合法性
     *
     * @param idpassport
     */
    public static boolean isPersionID(String idpassport) {
        // Under matches(), this accepts either 15 digits or 17 digits followed by a digit, x or X.
        String regex = "^[0-9]{15}|[0-9]{17}[0-9xX]{1}$";
        return Pattern.compile(regex).matcher(idpassport).matches();
    }

    public static String getPointStringByType(int minPoint, int maxPoint, int price, int actionType) {
        // actionType 1 shows the price with thousands separators, or empty when negative; every
        // other type shows the point range.
        if (actionType == 1) {
            return price >= 0 ? PublicMethod.getMoneyFormatString(String.valueOf(price)) : "";
        } else {
            return getPointRangeString(minPoint, maxPoint, price);
        }
    }

    public static String getPointRangeString(int minPoint, int maxPoint, int price) {
        StringBuilder pointString = new StringBuilder();

        // A single value is shown when min equals max or either bound is negative: min if
        // positive, else price if not negative, else empty. (1200,1200,_) gives '1,200',
        // (-1,500,50) gives '50', (100,5000,_) gives '100 - 5,000', and (0,500,_) gives '0 - 500'.
        if (minPoint == maxPoint || minPoint < 0 || maxPoint < 0) {
            if (minPoint > 0) {
                pointString.append(getMoneyFormatString(String.valueOf(minPoint)));

            } else if (price >= 0) {
                pointString.append(getMoneyFormatString(String.valueOf(price)));
            }

        } else {
            pointString.append(getMoneyFormatString(String.valueOf(minPoint)));
            pointString.append(" - ");
            pointString.append(getMoneyFormatString(String.valueOf(maxPoint)));
        }

        return pointString.toString();
    }

    public static String getParkingShowTime(long stayTime) {
        // stayTime is in minutes: 45 gives '45分', 135 gives '2小时15分', 120 gives '2小时', and zero or
        // less gives '0分'.
        if (stayTime <= 0) {
            return "0分";
        }

        int hour = (int) (stayTime / 60);
        if (hour <= 0) {
            return stayTime + "分";
        }

        StringBuffer sb = new StringBuffer();

        sb.append(hour).append("小时");
        int minute = (int) (stayTime % 60);
        if (minute > 0) {
            sb.append(minute).append("分");
        }

        return sb.toString();
    }

    /**
     * 价格格式化方法:3，000，000
     *
     * @param money 数值或数值字符串
     * @return 格式化对应数值字符串
     */
    public static String getMoneyFormatString(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }

        // Strings of three chars or fewer are returned untouched. Longer ones keep only the part
        // before the first '.', grouped in threes from the right: both '1234567' and '1234567.89'
        // give '1,234,567'.
        if (money.length() <= 3) {
            return money;

        } else {
            LinkedList<String> linkedList = new LinkedList();
            char[] moneyChars = money.toCharArray();
            int count = 0;
            int maxPosition;
            if (money.contains(".")) {
                maxPosition = money.indexOf(".") - 1;
            } else {
                maxPosition = moneyChars.length - 1;
            }

            // Walks right to left while count tracks the chars copied. For '123456', maxPosition
            // is 5, so after the sixth digit count equals maxPosition + 1 and no comma is added,
            // giving '123,456'.
            for (int index = maxPosition; index >= 0; index--) {
                linkedList.addFirst(String.valueOf(moneyChars[index]));
                count++;
                // 只在整数部分之内加逗号，避免出现前导逗号
                if (count != maxPosition + 1 && count % 3 == 0) {
                    linkedList.addFirst(",");
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            for (String child : linkedList) {
                stringBuffer.append(child);
            }

            return stringBuffer.toString();
        }
    }

    /**
     * 过亿的积分化成例如xx亿的string
     *
     * @param point
     */
    public static String getPointOverBillion(int point) {
        BigDecimal bigpoint = new BigDecimal(String.valueOf(point));
        BigDecimal hun = new BigDecimal(String.valueOf(100000000));

        String bigdouble = "";
        // Negative points give an empty string, and values below 100000000 come back as plain
        // digits. From there the value is divided by 100000000 to one decimal, rounded toward
        // zero: 123456789 gives '1.2亿' and 100000000 gives '1.0亿'.
        if (point < 0) {
            return bigdouble;
        } else if (point < 100000000) {
            bigdouble = point + "";
            return bigdouble;
        } else {
            bigdouble = bigpoint.divide(hun, 1, RoundingMode.DOWN).toString().concat("亿");
            return bigdouble;
        }
    }

    /**
     * 判断两个价格是否相等
     *
     * @param gBPrice
     */
    public static boolean isPriceEqual(String gBPrice, String rMBPrice) {
        // Both strings are parsed as doubles, so '2' and '2.00' are equal. Double.equals compares
        // bit patterns, so '0' and '-0' differ. Null or non-numeric input throws.
        Double result = Double.valueOf(Double.parseDouble(gBPrice));
        if (result.equals(Double.parseDouble(rMBPrice))) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isMobile(String str) {

        // Any 8-char string passes without a digit check; otherwise the string must be 11 digits,
        // starting with 1 and then 3 to 9.
        if (str.length() == 8) {
            return true;
        }
        Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 香港和澳门号码为8位时返回true
     *
     * @param phonecallingcode
     * @param number
     */
    public static boolean isMobile(String phonecallingcode, String number) {

        // Codes 852 and 853 need exactly 8 chars, and any other code uses the 11-digit pattern. A
        // null code throws NullPointerException.
        if (phonecallingcode.equals("852") || phonecallingcode.equals("853")) {
            if (number.length() == 8) {
                return true;
            } else {
                return false;
            }
        }
        Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * 获取手机号码的国际编号
     *
     * @param number
     * @param nationalcode
     */

    public static String getMobileNationCode(String number, String nationalcode) {
        // A given code wins. Otherwise the code is guessed from the number's length: 11 or more
        // chars gives '86', a shorter non-empty number gives '852', and an empty one gives ''.
        if (!TextUtils.isEmpty(nationalcode)) {
            return nationalcode;
        } else {
            if (number.isEmpty()) {
                return "";
            } else {
                if (number.length() >= 11) {
                    return "86";
                } else {
                    return "852";
                }

            }
        }
    }


    public static boolean isUrlStartWithHttpOrHttps(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return false;
    }

    public static boolean isShangHai() {
        // This check and the next three each compare the stored mallNo with one fixed code. With
        // no mall stored the value is empty and none of them match.
        String mall = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        if (mall.equals("0301A404")) {
            return true;
        }
        return false;
    }

    public static boolean isWanXiangTianDi() {
        String mall = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        if (mall.equals("0205A101")) {
            return true;
        }
        return false;
    }

    public static boolean isSZWan() {
        String mall = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        if (mall.equals("20015")) {
            return true;
        }
        return false;
    }

    public static boolean isSZwxc() {
        String mall = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        if (mall.equals("0202A003")) {
            return true;
        }
        return false;
    }

    /**
     * 首页Activity是否存在
     */
    public static boolean isHomeActivityExist() {
        Intent intent = new Intent();
        // Builds an explicit component with package "com.melretec.main.activity" and class
        // "HomeActivity"; returns true only if the package manager resolves it.
        intent.setClassName("com.melretec.main.activity", "HomeActivity");

        if (BaseCommonLibApplication.getApp().getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isID(String idpassport) {
        // Same rule as isPersionID: without UNICODE_CHARACTER_CLASS, \d matches only the ASCII
        // digits 0 to 9.
        String regex = "^[\\d]{15}|[\\d]{17}[\\dxX]{1}$";
        return Pattern.compile(regex).matcher(idpassport).matches();
    }

    /**
     * 将换卡信息显示在UI上
     *
     * @param cardList       待替换的卡列表信息
     * @param originNameRes  原始UI上文字显示内容
     * @param mCardLayout    卡替换布局
     * @param tvCreditCardNo tvCreditCardNo
     */
    public static void updateCardLayout(List<String> cardList, int originNameRes, RelativeLayout mCardLayout, TextView tvCreditCardNo) {
        if (mCardLayout == null || tvCreditCardNo == null) {
            return;
        }

        // A null or empty list hides the layout.
        if (cardList == null || cardList.isEmpty()) {
            mCardLayout.setVisibility(View.GONE);
            return;
        }

        int cardSize = cardList.size();
        mCardLayout.setVisibility(View.VISIBLE);
        StringBuffer cardNoBuffer = new StringBuffer();
        // Entries are joined with ' /', and separators are kept even next to empty entries:
        // ['A','B'] gives 'A /B' and ['', 'B'] gives ' /B'. Only a text that ends up empty, such
        // as a single empty entry, hides the layout.
        for (int i = 0; i < cardSize; i++) {
            String cardNo = cardList.get(i);
            if (!TextUtils.isEmpty(cardNo)) {
                cardNoBuffer.append(cardNo);
            }

            if (i < (cardSize - 1)) {
                cardNoBuffer.append(" /");
            }
        }
        if (TextUtils.isEmpty(cardNoBuffer.toString())) {
            mCardLayout.setVisibility(View.GONE);
        } else {
            // originNameRes must be a format string that takes the joined card numbers as its one
            // argument.
            tvCreditCardNo.setText(BaseCommonLibApplication.getApp().getString(originNameRes, cardNoBuffer.toString()));
            mCardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据state的值返回性别类型
     *
     * @param state
     */
    public static String returnGenderTypeForUserCenterShow(String state) {

        // Null or empty input is returned as given. 'M' and 'F' map to their labels, and any other
        // value gives an empty string.
        if (TextUtils.isEmpty(state)) {
            return state;
        }

        String msg = "";

        switch (state) {
            case "M":
                msg = "先生";
                break;
            case "F":
                msg = "女士";
                break;
        }
        return msg;
    }
}
