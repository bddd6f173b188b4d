/*
 * Holds the app's H5 page addresses, format strings and directory paths, all computed once when
 * the class first loads. Most addresses are built on H5_BASE_API, which is read from the
 * configured H5 host, so declaration order matters: each field depends only on fields declared
 * above it. Callers fill a format's %s, %d and %b slots with String.format, in the order the slots
 * appear. isH5Page compares a page's host with that same base host.
 */
package com.cysalix.mixc;

import android.net.Uri;
import android.os.Environment;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.NetTools;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 链接与目录常量
 */
public class UrlConstants {

    /**
     * 未选商场时的默认商场号
     */
    public static final String DEFAULT_MALL_NO = "1102A001";

    /**
     * H5 链接中指定原生页面的参数名
     */
    public static final String NATIVE_URL_KEY = "nativeUrl";

    /**
     * 扫码注册：已登录时打开的 H5 注册页，参数为是否已登录
     */
    public static final String LOGIN_CALLBACK_FORMAT = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "register?isLogin=%b";

    /**
     * H5 域名
     */
    public static final String H5_BASE_API = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST);

    /**
     * 页面传给 JS 桥的回调函数名：只收普通函数名，拼进 javascript: 链接
     */
    public static final Pattern JS_CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * 页面是否在 H5 域名下：只有这些页面能拿到登录 token
     */
    public static boolean isH5Page(String pageUrl) {
        // A null URL yields a null host, and so does a string Uri cannot read a host from, such as
        // a relative path; either case returns false.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(H5_BASE_API).getHost());
    }

    /**
     * 新版 H5 页面的根地址
     */
    public static final String NEW_H5_BASE_API = H5_BASE_API + "h5/new/build/";

    /**
     * The member agreement and the privacy policy, linked from the login page.
     */
    public static final String USER_AGREEMENT_URL = H5_BASE_API + "h5/agreement";
    /**
     * This link has no placeholders and is used exactly as written.
     */
    public static final String PRIVACY_POLICY_URL = H5_BASE_API + "h5/privacy";

    /**
     * 新版 H5 商场页面的根地址，参数为商场号
     */
    public static final String NEW_H5_MALL_BASE_API = NEW_H5_BASE_API + "?mallNo=%s";

    /**
     * 首页推荐优惠的全部列表 H5 页
     */
    public static final String PROMOTION_MORE_URL = NEW_H5_BASE_API + "promotion/list";

    /**
     * 签到页（mixcTime），%s 为商场号
     */
    public static final String SIGN_URL = H5_BASE_API + "h5/sign/index.html?mallNo=%s";

    /**
     * 签到记录页
     */
    public static final String SIGN_RECORD_URL = H5_BASE_API + "h5/sign/record.html";

    /**
     * 选择收货地址（生态订单确认页），参数为商场编号；选中的地址由 H5 以 H5AddressInfoModel 事件传回
     */
    public static final String H5_SELECT_ADDRESS = H5_BASE_API + "h5/address/select?mallNo=%s";

    /**
     * 寻车地图页：楼层、车位号
     */
    public static final String CAR_MAP_URL = H5_BASE_API + "h5/park/carMap?floor=%s&spaceNo=%s";

    /**
     * 说明页，按编号（电子卡：11 使用说明，12 适用商户）
     */
    public static final String H5_PAGE_URL_FORMAT = H5_BASE_API + "h5/page?id=%d";

    /**
     * 会员卡页（isLogin）；活动分享页（eventId, mallNo）
     */
    public static final String MEMBER_CARD_URL = H5_BASE_API + "h5/memberCard?isLogin=%b";
    /**
     * String.format inserts values as given, with no URL encoding. For example,
     * String.format(EVENT_SHARE_URL, "e1", "m1") ends in "eventId=e1&mallNo=m1". Note that this
     * one takes the event before the mall, while the next few take the mall first.
     */
    public static final String EVENT_SHARE_URL = H5_BASE_API + "h5/event/detail?eventId=%s&mallNo=%s";
    public static final String UGC_DETAIL_SHARE_URL = H5_BASE_API + "h5/ugc/detail?mallNo=%s&bizId=%s";
    public static final String TOPIC_SHARE_URL = H5_BASE_API + "h5/ugc/topic?mallNo=%s&topicId=%s";
    public static final String PROFILE_EDIT_URL = H5_BASE_API + "h5/ugc/profile/edit?mallNo=%s";
    public static final String BRAND_DETAIL_SHARE_URL = H5_BASE_API + "h5/ugc/brand?mallNo=%s&brandTagId=%s";
    public static final String IDEA_CLASS_SHARE_URL = H5_BASE_API + "h5/event/idea/detail?eventId=%s&mallNo=%s";
    /**
     * This format takes only the special's id, with no mall number; the next one takes the mall
     * first and then the special.
     */
    public static final String SPECIAL_SHARE_URL = H5_BASE_API + "h5/special/detail?specialId=%s";
    public static final String SPECIAL_MALL_SHARE_URL = H5_BASE_API + "h5/special/mall?mallNo=%s&specialId=%s";
    public static final String WELFARE_COUPON_URL = H5_BASE_API + "h5/welfare/coupon?bizId=%s";
    public static final String WELFARE_URL_FORMAT = H5_BASE_API + "h5/welfare?bizId=%s";
    public static final String SHOP_DETAIL_URL = H5_BASE_API + "h5/shop/detail?mallNo=%s&shopId=%s";
    /** 礼品详情分享页（mallNo, giftId） */
    public static final String GIFT_DETAIL_SHARE_URL = H5_BASE_API + "h5/gift/detail?mallNo=%1$s&giftId=%2$s";

    /**
     * 会员权益（跨界优惠）全部列表的 H5 页，参数为是否已登录
     */
    public static final String CROSS_SALE_ALL_LIST_ACTIVITY = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "crossSale/allList?isLogin=%b";

    /**
     * 新人礼 H5 页，参数为商场号
     */
    public static final String NEW_GIFT_URL_FORMAT = NetTools.getConfigString(BaseLibApplication.getInstance(), NetTools.H5_HOST) + "newGift?mallNo=%s";

    /**
     * 临时文件目录（应用缓存目录下），以分隔符结尾
     */
    public static final String TEMP_DIR = BaseLibApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator;

    /**
     * 压缩图片目录，与临时文件目录相同
     */
    public static final String IMAGE_DIR = TEMP_DIR;

    /** 走室内地图容器（BrtWebFragment）的链接 */
    public static final String BRT_URL_PATTERN = Constants.BRT_URL_KEYWORD;
    /**
     * Both values are copied from Constants when this class initializes and do not change
     * afterwards.
     */
    public static final String BRT_URL_PATTERN_ALT = Constants.BRT_URL_KEYWORD_SECONDARY;

    /** WebView 缓存目录名 */
    public static final String APP_CACHE_PATH = "app_webview";
    /** Where compressed pictures are kept before upload (ImageCompressUtils), ending in "/". */
    public static final String IMAGE_CACHE_DIR = CacheManager.getImageDir().getAbsolutePath() + "/";

    /** 小程序券详情页路径：券id、券类型、券状态、可用开始时间、结束时间、活动编码 */
    public static final String COUPON_DETAIL_PATH_FORMAT = "pages/coupon/detail?couponId=%1$s&couponType=%2$s&couponState=%3$s&consumeStartTime=%4$s&consumeEndTime=%5$s&eventCode=%6$s";

    /** 业务券（bizType 1）的链接，点击券时提示 */
    public static final String COUPON_BIZ_URL_FORMAT = H5_BASE_API + "coupon/biz?bizId=%s";

    /** 商场专享券活动的分享页（活动id、商场编号）和活动说明页（活动id） */
    public static final String MALL_TICKET_SHARE_URL = H5_BASE_API + "mallTicket/share?eventId=%1$s&mallNo=%2$s";
    /**
     * This format has a single slot, the activity id. The share page above uses numbered slots, so
     * its arguments are read strictly as the activity first and the mall second.
     */
    public static final String MALL_TICKET_INTRO_URL = H5_BASE_API + "mallTicket/intro?eventId=%s";

    /** 优惠券详情分享页：商场编号、券类型、领取位置、活动id、券id、来源 */
    public static final String COUPON_DETAIL_SHARE_URL = H5_BASE_API + "coupon/detail?mallNo=%1$s&couponType=%2$s&usePosition=%3$s&eventId=%4$s&couponId=%5$s&from=%6$s";

    /** 用户页的 H5：邀请分享（邀请码、商场编号、昵称）、邀请规则、发票抬头列表（商场编号）、免责声明、账号找回、意见反馈 */
    public static final String INVITATION_SHARE_URL = H5_BASE_API + "h5/invitation/share?inviteCode=%s&mallNo=%s&nickName=%s";
    /**
     * These pages take no arguments, so they are opened as they stand and must not be passed
     * through String.format with extra values expecting slots.
     */
    public static final String INVITATION_RULE_URL = H5_BASE_API + "h5/invitation/rule";
    public static final String INVOICE_TITLE_LIST_URL = H5_BASE_API + "h5/invoice/list?mallNo=%s";
    public static final String DECLARE_URL = H5_BASE_API + "h5/declare";
    public static final String LOOK_FOR_URL = H5_BASE_API + "h5/lookFor";
    public static final String FEEDBACK_URL = H5_BASE_API + "h5/feedback";
    /** 登录结果页（H5），参数为是否已登录 */
    public static final String LOGIN_RESULT_URL_FORMAT = H5_BASE_API + "h5/loginResult?isLogin=%b";

    /** 收货地址管理（H5），参数为商场编号 */
    public static final String mallUrlFormat = H5_BASE_API + "h5/address/list?mallNo=%s";

    /** 退货帮助（H5） */
    /** 搭配购商品详情（H5），参数为商品编号；搭配购店铺（H5），参数为店铺编号 */
    public static final String COMMODITY_DETAIL_URL = H5_BASE_API + "h5/crossSale/commodity?commodityNo=%s";
    /**
     * Slot order matters here: the commodity page takes a commodity number, and this shop page
     * takes a shop id.
     */
    public static final String SHOP_URL_FORMAT = H5_BASE_API + "h5/crossSale/shop?shopId=%s";

    /** 退货帮助（H5） */
    public static final String RETURN_HELP_URL = H5_BASE_API + "h5/return/help";

    /**
     * 拼团分享页（商场号、拼团 id）；核销码页（核销码）
     */
    public static final String GROUP_BUYING_SHARE_URL = H5_BASE_API + "h5/groupBuying/share?mallNo=%s&groupbuyingId=%s";
    /**
     * The code is placed into the query exactly as passed. For example, "A1" gives
     * ".../h5/verifyCode?code=A1".
     */
    public static final String VERIFY_CODE_URL = H5_BASE_API + "h5/verifyCode?code=%s";
    /** 优惠套餐分享页（H5），参数为商场编号、套餐编号 */
    public static final String DISCOUNT_PACKAGE_SHARE_URL = H5_BASE_API + "h5/discountPackage/detail?mallNo=%s&discountPackageId=%s";
    /** 配送订单一件商品的物流进度页（H5），参数为子订单号 */
    public static final String MESSAGE_FORMAT = H5_BASE_API + "h5/logistics?orderSubNo=%s";
    /** 商品详情分享页（H5），参数为商场编号、商品编号、商品类型 */
    public static final String SHARE_URL_FORMAT = H5_BASE_API + "h5/goods/detail?mallNo=%s&gbId=%s&type=%s";

    /** H5 下载文件的目录 */
    public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    /**
     * 创意课订单的券码页与退款结果页，后接 token、couponNo、type 参数
     */
    public static final String IDEA_EVENT_COUPON_URL = H5_BASE_API + "h5/event/idea/coupon?";
    /**
     * Both addresses end in "?", so callers append their own "key=value" pairs joined by "&", not
     * a second "?".
     */
    public static final String REFUND_RESULT_URL = H5_BASE_API + "h5/event/idea/refundResult?";

    /**
     * 支付方式的优惠规则 H5 页，参数为支付方式
     */
    public static String getPayRuleUrl(int payType) {
        // The pay type is appended as a decimal number. For example, 2 gives H5_BASE_API +
        // "h5/pay/rule?payType=2", and a negative value keeps its minus sign.
        return H5_BASE_API + "h5/pay/rule?payType=" + payType;
    }

    /**
     * 扫码积分页的积分说明 H5 页
     */
    public static final String POINT_INDEX_URL = H5_BASE_API + "h5/point/index";
    /**
     * 扫码积分页菜单里的积分指南 H5 页
     */
    public static final String POINT_GUIDE_URL = H5_BASE_API + "h5/point/guide";
}
