/*
 * Static helpers that turn a request for a screen into a navigation call. Most build an ARouter
 * route path, either with query parameters formatted into the path string or with typed extras
 * added to the postcard, then call navigation(); they pass a Context or Activity and a request
 * code when the caller expects a result. A few hand off instead to PublicMethod.onCustomClick,
 * ToastHelper.openWebUrl, GalleryLauncher or a WeChatProgramManager. The shop-map helpers choose a
 * destination from a ShopMapNavigateModel type and append query parameters to its URL. No state is
 * kept between calls; the public key and code constants name the extras and values that callers
 * and opened screens agree on.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.utils.LogUtil;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.mode.RouterPostcard;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.wechat.WeChatLoginInfo;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

public class RouterNavigator {


    /**
     * 打开礼品详情
     */
    public static void openGiftDetail(String giftId) {
        // The id is formatted straight into the path's query text, and String.format writes a null
        // giftId as the text null.
        ARouter.newInstance().build(String.format("/giftDetail?giftId=%1$s", giftId)).navigation();

    }

    /**
     * 打开商品详情
     * type==0
     */
    public static void openGroupBuyDetailSimple(String gbId) {
        // Builds the same route as openGroupBuyDetail(gbId, 0), so all three group-buy helpers end
        // at /groupbuyDetail; here the type is fixed at 0, e.g. "/groupbuyDetail?gbId=G1&type=0".
        ARouter.newInstance()
                .build(String.format(
                        "/groupbuyDetail?gbId=%1$s&type=%2$s", gbId, String.valueOf(0)))
                .navigation();
    }

    /**
     * 打开商品详情
     */
    public static void openGroupBuyDetail(String gbId, int type) {
        ARouter.newInstance()
                .build(String.format(
                        "/groupbuyDetail?gbId=%1$s&type=%2$s", gbId, String.valueOf(type)))
                .navigation();
    }

    /**
     * 打开商品详情
     * type==0
     */
    public static void openGroupBuyDetailDefault(String gbId) {
        openGroupBuyDetail(gbId, 0);
    }


    /**
     * 进入自由组合页
     */
    public static void openDiscountPackage(String gbId) {
        ARouter.newInstance()
                .build(String.format("/goods/discountPackage?gbId=%1$s", gbId))
                .navigation();

    }

    /**
     * 进入自由组合详情页
     */
    public static void openDiscountPackageDetail(String discountPackageId) {
        ARouter.newInstance()
                .build(String.format("/goods/discountPackage/detail?discountPackageId=%1$s", discountPackageId))
                .navigation();

    }

    /**
     * 进入拼团详情页
     */
    public static void openGroupBuyingDetail(String gbId) {
        ARouter.newInstance()
                .build(String.format("/groupbuying/detail?gbId=%1$s", gbId))
                .navigation();

    }

    /**
     * 进入点子详情
     */
    public static void openIdeaDetail(String eventId) {
        ARouter.newInstance()
                .build(String.format("/event/idea/detail?eventId=%1$s", eventId))
                .navigation();

    }

    /**
     * Sends no extras; openLoginV1 and openLoginV2 add a loginForce value and use other routes.
     */
    public static void openLogin() {
        ARouter.newInstance()
                .build("/user/login").navigation();
    }

    /**
     * The flag goes as a boolean extra named like hasBackKey, so the mall list decides from it
     * whether to show a back control.
     */
    public static void openMallList(boolean hasBack) {
        ARouter.newInstance()
                .build("/mallList")
                .withBoolean("hasBack", hasBack)
                .navigation();
    }

    /**
     * Sets both flags to true under the same names as hasBackKey and fromHomeKey, so the list can
     * tell this entry apart from openMallList(true), which sends no fromHome.
     */
    public static void openMallListFromHome(){
        ARouter.newInstance()
                .build("/mallList")
                .withBoolean("hasBack", true)
                .withBoolean("fromHome", true)
                .navigation();
    }

    public static void openCouponPackage() {
        // Goes through PublicMethod.onCustomClick with a fixed scheme link and the application
        // instance as context, not through a route; openCouponPackageLink does exactly the same.
        PublicMethod.onCustomClick(BaseLibApplication.getInstance(), "mixc://app/couponPackage");
    }

    public static void openNewTicketRecord(String pageTag) {
        // The login interceptor name is set on the postcard before navigation, so the route runs
        // through whatever is registered under "login" first.
        ARouter.newInstance()
                .build(String.format("/newTicketRecord?pageTag=%1s",pageTag))
                .setInterceptorNames("login").navigation();
    }

    public static void openMyOrder(int pageTag) {
        // The int page tag is written by %1$s as its decimal text, so 2 becomes
        // "/myOrder?pageTag=2".
        ARouter.newInstance()
                .build(String.format("/myOrder?pageTag=%1$s", pageTag))
                .navigation();
    }

    public static void openMyOrderWithTask(int pageTag, String taskType) {
        // The page tag rides in the path while taskType goes as a separate string extra, so the
        // order screen reads them from two places.
        ARouter.newInstance()
                .build(String.format("/myOrder?pageTag=%1$s", pageTag))
                .withString("taskType",taskType)
                .navigation();
    }

    /**
     * Extra names under which openPayType packs its arguments; a screen that reads them must use
     * the same strings.
     */
    public static String payTypeListKey = "payTypeList";
    public static String amountKey = "amount";
    public static String payTypeKey = "payType";
    public static String payTipKey = "payTip";
    public static String payTypeCompleteInfoKey = "payTypeCompleteInfo";
    /**
     * Request code given to the pay-type screen, so the caller's result handler can match the
     * reply by comparing against 100.
     */
    public static final int payRequestCode = 100;

    /**
     * 进入支付模块
     */
    public static void openPayType(Context context, ArrayList<PayTypeModel> payTypeModelList, String amount,int payTypeTip) {
        // Passes the caller's Context with request code 100 instead of using the no-argument
        // navigation, so the result can be tied back to this request; the list, amount and tip go
        // as parcelable-list, string and int extras.
        ARouter.newInstance()
                .build("/groupbuy/payType")
                .withParcelableArrayList(payTypeListKey,payTypeModelList)
                .withString(amountKey,amount)
                .withInt(payTipKey,payTypeTip)
                .setRequestCode(payRequestCode)
                .navigation(context);

    }

    public static void openSelectList(Context context, int type, int isCut, ArrayList<String> selectList) {
        // Arguments go to GalleryLauncher unchanged; openSelectListAlt takes the same arguments
        // but opens a different gallery start screen.
        GalleryLauncher.startPhotoWallForResult(context, type, isCut, selectList);

    }
    public static void openPhotoWallWithJump(Context context, int type, int  isCut, ArrayList<String> selectList, String jumpToPageUrl) {
        GalleryLauncher.startPhotoWallWithJump(context, type, isCut, selectList, jumpToPageUrl);

    }

    public static void openShopBuy(Context context,String path,int requestCode){
        // The path is not part of the route; it travels as the string extra "type" under the
        // single route /shopbuy.
        ARouter.newInstance()
                .build("/shopbuy")
                .withString("type", path)
                .setRequestCode(requestCode)
                .navigation(context);
    }

    public static void openShopBuyWithCoupon(Context context,String path,int requestCode,boolean handleCouponSelf){
        // Same as openShopBuy plus the handleCouponSelf boolean, with the request code so the
        // result returns to the given context.
        ARouter.newInstance()
                .build("/shopbuy")
                .withString("type", path)
                .withBoolean("handleCouponSelf",handleCouponSelf)
                .setRequestCode(requestCode)
                .navigation(context);
    }

    public static void openShopBuyNoContext(String path,boolean handleCouponSelf){
        // No request code or context here, so the caller gets no result back; the two extras match
        // openShopBuyWithCoupon.
        ARouter.newInstance()
                .build("/shopbuy")
                .withString("type", path)
                .withBoolean("handleCouponSelf",handleCouponSelf)
                .navigation();
    }

    public static void openShopBuyWithNote(String path,boolean handleCouponSelf,String note){
        // Adds the note under noteKey, the constant declared just below; it is a compile-time
        // constant, so its textual position after this method is fine.
        ARouter.newInstance()
                .build("/shopbuy")
                .withString("type", path)
                .withString(noteKey, note)
                .withBoolean("handleCouponSelf",handleCouponSelf)
                .navigation();
    }

    public static final String noteKey = "note";

    public static void openRegister(){
        ARouter.newInstance()
                .build("/register")
                .navigation();
    }

    public static void openRouterFragment(String url,String title){
        // Both values are formatted into the query of the fragment host route, so the host reads
        // routerUrl and title from the path.
        ARouter.newInstance()
                .build(String.format("/routerFragmentActivity?routerUrl=%1$s&title=%2$s",url,title))
                .navigation();
    }
    
    public static void openUgcGoodsSelect(@NonNull Activity activity, int requestCode, ArrayList<GoodsModel> preSelectList, int maxCount) {
        // A null list is swapped for an empty one, so the select screen always receives a list
        // under filter_list; the limit goes under select_max and the result returns to the given
        // Activity by request code.
        if (preSelectList == null) {
            preSelectList = new ArrayList<>();
        }
        ARouter.newInstance().build("/ugc/select/goods")
                .withSerializable("filter_list", preSelectList)
                .withInt("select_max", maxCount)
                .setRequestCode(requestCode)
                .navigation(activity);
    }

    public static void openSelectListAlt(Context context, int type, int isCut, ArrayList<String> selectList) {
        // Same arguments as openSelectList, but launches startImageHomeForResult instead of the
        // photo wall.
        GalleryLauncher.startImageHomeForResult(context, type, isCut, selectList);
    }

    public static void openPhoneBindThirdPlatform(WeChatLoginInfo wechatLoginInfo) {
        // The login info goes as a Serializable extra and registerTypeFrom is fixed at 1 for this
        // entry point.
        ARouter.newInstance().build("/phoneBindThirdPlatformV2")
                .withSerializable("wechatLoginInfo", wechatLoginInfo)
                .withInt("registerTypeFrom", 1)
                .navigation();
    }

    public static void openShopDetail(String shopId) {
        ARouter.newInstance()
                .build(String.format("/shopDetail?shopId=%1$s", shopId))
                .navigation();
    }

    public static void openCouponConsumeDetail(String couponId, int couponState, String tradeNo) {
        ARouter.newInstance()
                .build("/coupon/consume/detail")
                .withString("couponId", couponId)
                .withInt("couponState", couponState)
                .withString("tradeNo", tradeNo)
                .navigation();
    }


    public static void openShopDetailInMall(String shopId, String mallCode) {
        // Same route and query as openShopDetail, plus targetMallCode as an extra, so the shop
        // screen can tell which mall the shop belongs to.
        ARouter.newInstance()
                .build(String.format("/shopDetail?shopId=%1$s", shopId))
                .withString("targetMallCode", mallCode)
                .navigation();
    }

    public static void openCouponDetail(String couponId, String bizId, String usePosition, String couponType, String eventId) {
        //传递对应参数
        ARouter.newInstance()
                .build("/coupon/detail")
                .withString("couponId", couponId)
                .withString("bizId", bizId)
                .withString("usePosition", usePosition)
                .withString("couponType", couponType)
                .withString("eventId", eventId)
                .navigation();
    }

    public static void openShopMap(String mallNo, ShopMapNavigateModel shopMapNavigateModel, String shopId, String floorCode) {
        // The URL-driven branches run only when a model exists and its URL is non-empty; otherwise
        // the code falls back to the built-in /shop/shopMap route. A model whose type matches none
        // of the four branches leads to no navigation at all.
        if (shopMapNavigateModel != null && !TextUtils.isEmpty(shopMapNavigateModel.getUrl())) {
            String mapUrl = shopMapNavigateModel.getUrl();
            if (!mapUrl.contains("?")) {
                mapUrl += "?";
            } else {
                mapUrl += "&";
            }
            if (shopMapNavigateModel.getType() == ShopMapNavigateModel.TYPE_H5) {
                if (!TextUtils.isEmpty(shopId)) {
                    mapUrl += "poiId=" + shopId + "&" + "end_floor=".concat(floorCode);
                }
                mapUrl = mapUrl + "&" + "click=1";
                mapUrl = PublicMethod.addBaseParams(mapUrl);
                LogUtil.e("mapUrl", "mapUrl=" + mapUrl);
                // Only URLs in the app's own scheme that point at /zht/ARShopMap go through the
                // router; every other URL opens as a web page.
                if (mapUrl.startsWith(BaseConfig.SCHEME) && mapUrl.contains("/zht/ARShopMap")) {
                    ARouter.newInstance().build(mapUrl).navigation();
                } else {
                    ToastHelper.openWebUrl(mapUrl);
                }

            } else if (shopMapNavigateModel.getType() == ShopMapNavigateModel.TYPE_WXA) {
                // Mini-program map: the built URL becomes the path inside the mini program whose
                // id the model supplies. The one app id compared below gets endFid plus a floor
                // index from getFloorIndex; any other gets shopId and fcode, with a null floor
                // written as empty.
                String targetAppId = shopMapNavigateModel.getAppId();
                if (shopMapNavigateModel.getAppId().equals("gh_xxxxxxxxxxxx")) {
                    if (shopId != null) {
                        mapUrl += "endFid=" + shopId;
                    }
                    mapUrl += "&fid=" + PublicMethod.getFloorIndex(floorCode);
                } else {
                    if (shopId != null) {
                        mapUrl += "shopId=" + shopId;
                    }
                    // For example, base "p" with shopId "S1" and floorCode null gives
                    // "p?shopId=S1&fcode="; with shopId null it gives "p?&fcode=".
                    mapUrl += "&" + "fcode=" + (floorCode == null ? "" : floorCode);
                    targetAppId = shopMapNavigateModel.getAppId();
                }
                LogUtil.e("mapUrl", "mapUrl=" + mapUrl);
                // A new manager is created for each launch and given the application from
                // BaseCommonLibApplication, so no caller Context is needed.
                WeChatProgramManager weChatProgramManager = new WeChatProgramManager();
                weChatProgramManager.launchMiniProgramWithType(BaseCommonLibApplication.getApp(), targetAppId, mapUrl, 0);
            } else if (shopMapNavigateModel.getType() == ShopMapNavigateModel.TYPE_SVG) {
                // The SVG type ignores the model's URL and uses the same route as the fallback
                // below.
                ARouter.newInstance()
                        .build(String.format("/shop/shopMap?shopId=%1$s&shopFloor=%2$s", shopId, floorCode))
                        .navigation();
            } else if (shopMapNavigateModel.getType() == ShopMapNavigateModel.TYPE_MIXC) {
                // Own-map type: nothing happens without a shopId. Otherwise, e.g. base "b?",
                // shopId "S1" and mallNo "M1", the URL is "b?poiId=S1&mallNo=M1&click=1" plus base
                // params, and it is routed directly without the scheme check used by the web
                // branch.
                if (!TextUtils.isEmpty(shopId)) {
                    mapUrl += "poiId=" + shopId;
                    if (!TextUtils.isEmpty(mallNo)) {
                        mapUrl += "&" + "mallNo=" + mallNo;
                    }
                    mapUrl = mapUrl + "&" + "click=1";
                    mapUrl = PublicMethod.addBaseParams(mapUrl);
                    LogUtil.e("mapUrl", "mapUrl=" + mapUrl);
                    ARouter.newInstance().build(mapUrl).navigation();
                }
            }

        } else {
            ARouter.newInstance()
                    .build(String.format("/shop/shopMap?shopId=%1$s&shopFloor=%2$s", shopId, floorCode))
                    .navigation();
        }
    }

    public static void openReturnRecords(Context context, String couponId, String tradeNo, String couponState) {
        // The tradeNo argument is sent under the query name orderSubNo, so the records screen
        // reads it by that name.
        ARouter.newInstance()
                .build(String.format("/return/records?couponId=%1$s&orderSubNo=%2$s&couponState=%3$s", couponId, tradeNo,couponState))
                .navigation();
    }




    public static void openShopMapByMallNo(String mallNo, String shopId, String floorCode) {
        // The mall service is looked up by its registered name and cast; its model for the mall
        // decides the map type. A null model means no navigation here, unlike openShopMap, which
        // would fall back to the built-in map.
        MallService service = (MallService) ARouter.newInstance().findServiceByName("mallService");
        ShopMapNavigateModel shopMapNavigateModel = service.getShopMapNavigateModel(mallNo);
        if (shopMapNavigateModel != null) {
            openShopMap(mallNo, shopMapNavigateModel, shopId, floorCode);
        }

    }

    public static void openArPicture(String winImageUrl, String unWinImageUrl, String postPhotoUrl, String activeId) {
          // Sends the same four string extras as openAr but to /ar/picture; the names match
          // winImageUrlKey, unWinImageUrlKey, postPhotoUrlKey and activeIdKey.
          ARouter.newInstance()
                  .build("/ar/picture")
                  .withString("winImageUrl", winImageUrl)
                  .withString("unWinImageUrl", unWinImageUrl)
                  .withString("postPhotoUrl", postPhotoUrl)
                  .withString("activeId", activeId)
                  .navigation();
    }

    public static void openMixcTime(boolean needTitle, boolean needLogin) {
            // The postcard is held in a variable so the login interceptor can be added only when
            // needLogin is true; the real target path travels as the "path" extra of the filter
            // route.
            RouterPostcard postcard = ARouter.newInstance().build("/scheme/filter")
                    .withString("path", "/mixcTime")
                    .withBoolean("needTitle", needTitle);
            if (needLogin) {
                postcard.setInterceptorNames("login");
            }
            postcard.navigation();
    }
    public static void openAr(String winImageUrl, String unWinImageUrl, String postPhotoUrl, String activeId) {
      ARouter.newInstance()
              .build("/ar")
              .withString("winImageUrl", winImageUrl)
              .withString("unWinImageUrl", unWinImageUrl)
              .withString("postPhotoUrl", postPhotoUrl)
              .withString("activeId", activeId)
              .navigation();
    }
    public static void openSpecialPage( String specialId, String pageType, @Nullable String url) {
        // Page type "3" opens the url as a custom link and ignores specialId; every other type
        // opens /specialDetail with specialId and pageType extras and ignores url.
        if ("3".equals(pageType)) {
            PublicMethod.onCustomClick(BaseLibApplication.getInstance(), url);
        } else {
            ARouter.newInstance()
                    .build("/specialDetail")
                    .withString(specialIdKey, specialId).withString(pageTypeKey, pageType).navigation();
        }
    }

    /**
     * Extra names written by openSpecialPage; the detail screen must read the same strings.
     */
    public static String specialIdKey = "specialId";
    public static String pageTypeKey = "pageType";

    public static void openAutoPoint(String pointType){
        // versionType is always 0 here, and the login interceptor runs before the screen opens.
        ARouter.newInstance()
                .build(String.format("/autoPoint?pointType=%1$s&versionType=%2$s",pointType,0))
                .setInterceptorNames("login").navigation();
    }

    public static void openSpecialDetailList(String specialId, String pageType, @Nullable String url, int pos, boolean isEnd, int currentPage, Parcelable item, ArrayList list) {
        // Same "3" rule as openSpecialPage, but the detail route gets list state instead of
        // specialId and pageType: current position, end flag, page number, the chosen item and the
        // full list.
        if ("3".equals(pageType)) {
            PublicMethod.onCustomClick(BaseLibApplication.getInstance(), url);
        } else {
            ARouter.newInstance()
                    .build("/specialDetail")
                    .withInt("cur_pos",pos)
                    .withBoolean("is_end",isEnd)
                    .withInt("cur_page",currentPage)
                    .withParcelable("data",item)
                    .withParcelableArrayList("datas",list)
                    .navigation();
        }
    }

    /**
     * couponIdKey is used by openGoodsSuit and eventIdKey by openGoodsSuitByEvent, so the
     * goods-suit screen can read either one.
     */
    public static String couponIdKey = "couponId";
    public static String eventIdKey = "eventId";
    public static String couponTypeKey = "couponType";

    public static final String codeOne = "1";

    public static void openBookAssign(String id) {
        ARouter.newInstance().build("/book/assign")
                .withString("shopId", id)
                .navigation();
    }
    public static void openGoodsSuit(String couponId, int couponType) {
        // couponType goes as an int here, while openCouponDetail sends a "couponType" extra as a
        // String, so a reader of that name must match the type each caller used.
        ARouter.newInstance().build("/shop/goodsSuit")
                .withString(RouterNavigator.couponIdKey, couponId)
                .withInt(RouterNavigator.couponTypeKey, couponType)
                .navigation();
    }
    public static void openBookAssignDetail(String orderNo, String serialNo) {
        ARouter.newInstance()
                .build("/book/assign/detail")
                .withString("orderNo", orderNo)
                .withString("serialNo", serialNo)
                .navigation();
    }

    public static void openSuit(int shopNum, String couponId, String consumeCode) {
        // shopNum is converted to text, and BIZTYPE is fixed at "20"; the extra names and that
        // value equal shopNumKey, bizTypeKey and codeTwenty.
        ARouter.newInstance()
                .build("/shop/suit")
                .withString("SHOP_NUM", String.valueOf(shopNum))
                .withString("couponId", couponId)
                .withString("consumeCode", consumeCode)
                .withString("BIZTYPE", "20")
                .navigation();
    }
    
    public static void openChooseMallTask(int requestCode, Activity activity) {
        // Shares the route with openChooseMall; chooseTaskType 1 here versus 0 there lets the
        // screen tell the two uses apart, and the result returns to the Activity by request code.
        ARouter.newInstance().build("/ugc/choose/mall")
                .withInt("chooseTaskType", 1)
                .setRequestCode(requestCode)
                .navigation(activity);
    }

    public static void openMapUrl(String mapUrl, String shopId, String end_floor) {
        if (!TextUtils.isEmpty(mapUrl)) {
            if (!mapUrl.contains("?")) {
                mapUrl += "?";
            }

            if (shopId != null) {
                mapUrl += "&" + "poiId=" + shopId;
            }
            mapUrl = mapUrl + "&" + "click=1";
            mapUrl = PublicMethod.addBaseParams(mapUrl);
            LogUtil.e("mapUrl", "mapUrl=" + mapUrl);
            if (mapUrl.startsWith(BaseConfig.SCHEME) && mapUrl.contains("/zht/ARShopMap")) {
                ARouter.newInstance().build(mapUrl).navigation();
            } else if (PublicMethod.isNingBoWxhShopUrl(mapUrl)) {
                String subPath = "pages/out/out";
                subPath += "?fid=" + PublicMethod.getFloorIndex(end_floor);
                // A null shopId is written as empty, giving for example
                // "pages/out/out?fid=<index>&endFid=".
                subPath += "&endFid=" + (shopId == null ? "" : shopId);
                WeChatProgramManager weChatProgramManager = new WeChatProgramManager();
                weChatProgramManager.launchMiniProgramWithType(BaseCommonLibApplication.getApp(), "gh_xxxxxxxxxxxx", subPath, 0);
            } else {
                ToastHelper.openWebUrl(mapUrl);
            }
        }
    }
    
    public static void openChooseMall(int requestCode, Activity activity) {
        ARouter.newInstance().build("/ugc/choose/mall")
                .withInt("chooseTaskType", 0)
                .setRequestCode(requestCode)
                .navigation(activity);
    }

    public static void openCouponPackageLink(){
        PublicMethod.onCustomClick(BaseLibApplication.getInstance(), "mixc://app/couponPackage");
    }

    public static void openChooseShop(int requestCode, MallModel mallBean, Activity activity) {
        // The mall model goes as a Serializable extra, so the shop chooser can filter by that
        // mall; the result returns to the Activity by request code.
        ARouter.newInstance().build("/ugc/choose/shop")
                .withSerializable("mall_info", mallBean)
                .setRequestCode(requestCode)
                .navigation(activity);
    }

    public static void openCreatorAuthentication() {
        ARouter.newInstance().build("/ugc/creator/authentication")
                .navigation();
    }

    public static void openConsumeRecords(Context context, String orderNo, String orderSubNo, String eventCode, String couponId, String startTime,
                                          String endTime, String couponType) {
        // type is fixed at 1 and the order numbers are sent, whereas openConsumeRecordsByIds lets
        // the caller set type and sends consumeIds in their place.
        ARouter.newInstance()
                .build("/goods/consumeRecords")
                .withString("orderSubNo", orderSubNo)
                .withString("orderNo", orderNo)
                .withInt("type", 1)
                .withString("eventCode", eventCode)
                .withString("couponId", couponId)
                .withString("startTime", startTime)
                .withString("endTime", endTime)
                .withString("couponType", couponType)
                .navigation();
    }
    /**
     * 联系客服：打开意见反馈 H5 页
     */
    public static void openCustomerService() {
        ToastHelper.openWebUrl(UrlConstants.FEEDBACK_URL);
    }

    public static void openUserQrCode() {
        ARouter.newInstance()
                .build("/userQRCode")
                .navigation();
    }
    public static void openConsumeRecordsByIds(Context context, int type, String orderNo, String orderSubNo,
                                               String consumeIds, String eventCode, String couponId, String startTime, String endTime, String couponType) {
        // Only consumeIds and the shared filter extras are sent; orderNo and orderSubNo are
        // accepted but not put on the postcard.
        ARouter.newInstance()
                .build("/goods/consumeRecords")
                .withString("consumeIds", consumeIds)
                .withInt("type", type)
                .withString("eventCode", eventCode)
                .withString("couponId", couponId)
                .withString("startTime", startTime)
                .withString("endTime", endTime)
                .withString("couponType", couponType)
                .navigation();
    }

    /**
     * Opens the older login page; like openLoginV2, an empty force becomes "force".
     */
    public static void openLoginV1(String force) {
        if (TextUtils.isEmpty(force)) {
            force = "force";
        }
        // Unlike openLoginV2, the route comes from UserApiPaths.loginOldPath and no loginType
        // extra is sent.
        ARouter.newInstance()
                .build(UserApiPaths.loginOldPath)
                .withString("loginForce", force)
                .navigation();
    }

    /**
     * @param force 登录方式,为空时使用 "force"
     */
    public static void openLoginV2(String force) {
        if (TextUtils.isEmpty(force)) {
            force = "force";
        }
        // loginType is always "full" on this route, with the normalized force value beside it.
        ARouter.newInstance()
                .build("/user/loginV2")
                .withString("loginType", "full")
                .withString("loginForce", force)
                .navigation();
    }

    public static void openCouponConsumeDetailWithContext(Context context, String couponId, String couponState, String tradeNo, String couponType,
                                                          String eventCode, String startTime, String endTime, String mallCode) {
        String url = "/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&eventCode=%3$s&couponId=%4$s&couponType=%5$s&startTime=%6$s&endTime=%7$s&mallCode=%8$s";
        // Null or empty optional values become "", so the query shows e.g. "tradeNo=&";
        // couponState and couponType are inserted as given, and a null one appears as the text
        // null.
        url = String.format(url, couponState, TextUtils.isEmpty(tradeNo) ? "" : tradeNo,
                TextUtils.isEmpty(eventCode) ? "" : eventCode,
                TextUtils.isEmpty(couponId) ? "" : couponId,
                couponType,
                TextUtils.isEmpty(startTime) ? "" : startTime,
                TextUtils.isEmpty(endTime) ? "" : endTime,
                TextUtils.isEmpty(mallCode) ? "" : mallCode,
                "");
        // Navigates with the caller's context instead of the no-argument form.
        ARouter.newInstance().build(url).navigation(context);
    }

    public static void openPath(String eventType) {
        // The argument is used as a full route path, and a null or empty value is ignored.
        if (!TextUtils.isEmpty(eventType)) {
            ARouter.newInstance().build(eventType).navigation();
        }
    }

    public static void openCouponConsumeDetailSimple(String couponId, int couponState, String tradeNo) {
        // No normalization here: the int state is written as its decimal text and a null tradeNo
        // or couponId becomes "null", e.g. "couponState=1&tradeNo=null&couponId=C1".
        String url = String.format("/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&couponId=%3$s",
                couponState, tradeNo, couponId);
        ARouter.newInstance().build(url).navigation();
    }

    public static void openCouponConsumeDetailForResult(Context context, String couponId, int couponState, String tradeNo, String couponType, String eventCode,
                                                        String startTime, String endTime, String mallCode, int requestCode) {
        String url = "/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&eventCode=%3$s&couponId=%4$s&couponType=%5$s&startTime=%6$s&endTime=%7$s&mallCode=%8$s";
        url = String.format(url, couponState, TextUtils.isEmpty(tradeNo) ? "" : tradeNo,
                TextUtils.isEmpty(eventCode) ? "" : eventCode,
                TextUtils.isEmpty(couponId) ? "" : couponId,
                couponType,
                TextUtils.isEmpty(startTime) ? "" : startTime,
                TextUtils.isEmpty(endTime) ? "" : endTime,
                TextUtils.isEmpty(mallCode) ? "" : mallCode,
                "");
        // Same URL building as openCouponConsumeDetailWithContext, plus the request code so the
        // result returns to the given context.
        ARouter.newInstance().build(url).setRequestCode(requestCode).navigation(context);
    }



    public static void openCouponDetailSafe(String couponId, String eventId, String bizId, String couponType, String usePosition) {
        // Each null or empty value becomes "" so the query never carries the text null; for
        // example couponId "C1" and all else empty give
        // "/coupon/detail?couponId=C1&eventId=&bizId=&couponType=&usePosition=".
        couponId = TextUtils.isEmpty(couponId) ? "" : couponId;
        eventId = TextUtils.isEmpty(eventId) ? "" : eventId;
        bizId = TextUtils.isEmpty(bizId) ? "" : bizId;
        couponType = TextUtils.isEmpty(couponType) ? "" : couponType;
        usePosition = TextUtils.isEmpty(usePosition) ? "" : usePosition;

        final String url = "/coupon/detail?couponId=%1$s&eventId=%2$s&bizId=%3$s&couponType=%4$s&usePosition=%5$s";

        ARouter.newInstance()
                .build(String.format(url, couponId, eventId, bizId, couponType, usePosition))
                .navigation();

    }

    public static void openOldCouponConsumeDetailById(String consumeId, String category, int isNewType) {
        // Sends the consume record id under "id", whereas openOldCouponConsumeDetail sends a
        // coupon id under "couponId"; isNewType goes as text, e.g. 1 becomes "1".
        ARouter.newInstance()
                .build("/oldCoupon/consume/detail")
                .withString("id", consumeId)
                .withString("category", category)
                .withString("isNewType", String.valueOf(isNewType))
                .navigation();
    }


    public static void openOldCouponConsumeDetail(String couponId, String category, int isNewType) {
        ARouter.newInstance()
                .build("/oldCoupon/consume/detail")
                .withString("couponId", couponId)
                .withString("category", category)
                .withString("isNewType", String.valueOf(isNewType))
                .navigation();
    }

    public static void openTicketRecord(String pageTag) {
        // The login interceptor is attached, so the record screen is only reached through that
        // check.
        ARouter.newInstance()
                .build(String.format("/ticketRecord?pageTag=%1s", pageTag))
                .setInterceptorNames("login").navigation();
    }

    public static void openEcoOrderDetail(String orderNo) {
        // The order number goes in the query and the login interceptor runs first.
        ARouter.newInstance()
                .build(String.format("/eco/orderDetail?orderNo=%1$s", orderNo))
                .setInterceptorNames("login").navigation();
    }

    public static void openEcoProductDetail(String gbId) {
        ARouter.newInstance()
                .build(String.format("/eco/productDetail?gbId=%1$s", gbId))
                .navigation();
    }

    public static void openEventDetailByType(String eventId, String eventType) {
        // Event type "5" opens the same idea-detail route as openIdeaDetail; any other type,
        // including null, opens /eventDetail.
        if ("5".equals(eventType)) {
            ARouter.newInstance()
                    .build(String.format("/event/idea/detail?eventId=%1$s", eventId))
                    .navigation();
        } else {
            ARouter.newInstance()
                    .build(String.format("/eventDetail?eventId=%1$s", eventId))
                    .navigation();
        }
    }

    public static void openGoodsSuitByEvent(String eventId) {
        // Sends only eventId, so the goods-suit screen gets no couponType on this path.
        ARouter.newInstance().build("/shop/goodsSuit")
                .withString(RouterNavigator.eventIdKey, eventId)
                .navigation();
    }

    public final static String couponIdName = "couponId";

    /** 图片浏览的默认保存方式（与浏览页未传时相同） */
    public final static int modeDefault = 2;

    public static void openImageSelect(int pos, int isNeedSave, ArrayList<String> images) {
        // Uses the application from BaseCommonLibApplication rather than a caller's Context;
        // modeDefault above is the save mode assumed when none is given.
        GalleryLauncher.startGalleryActivity(BaseCommonLibApplication.getApp(), pos, isNeedSave, images);
    }

    public final static String isParkKey = "isPark";
    public final static String consumeCodeKey = "consumeCode";

    /**
     * bizTypeKey and shopNumKey equal the extra names openSuit writes, and codeTwenty equals the
     * BIZTYPE value it sends.
     */
    public final static String bizTypeKey = "BIZTYPE";
    public final static String shopNumKey = "SHOP_NUM";
    public final static String bizIdKey = "BIZID";
    public final static String codeTwo = "2";
    public final static String codeTen = "10";
    public final static String codeTwenty = "20";

    public final static String codeFive = "5";

    public final static String ticketTypeKey = "ticket_type";

    public final static int oneType = 1;
    public final static int zeroType = 0;

    public final static String immediateType = "Immediate";

    public final static String tickTypeKey = "mTickType";

    public final static String skuIdKey = "skuId";


    public final static String scanCouponFlutterPath = "scanCouponFlutter";
    public final static String scanShoppingFlutterPath = "scanShoppingFlutter";


    public static final String parkScanPath = "parkScan";
    public static final int parkScanRequestCode = 112;
    public static final String parkScanResultAction = "park_scan_result";




    /**
     * These "type" names equal the extra name used by openShopBuy and openConsumeRecords, so a
     * screen can read that extra through any of them.
     */
    public final static String typeKey = "type";
    public final static String gbIdKey = "gbId";
    public final static String categoryKey = "category";
    public final static String idKey = "id";
    public final static String typeFieldKey = "type";


    public static final String mapUrlKey = "mapUrl";
    public static final String photoUrlsKey = "photoUrls";


    public static final int codeSeven = 7;


    public static final String codeThree = "3";

    public static final String indoorViewMapUrl = "https://indoorview.map.qq.com/ea16641026a711e8a60503d340d9f49e?navigation=;";
    public static final String beaconNavUrl = "http://nav.indoor-beacon.example/nav?app=1";
    public static final String beaconNavigatorUrl = "http://p.indoor-beacon.example/custom/mall-nav/navigator.html?";

    /**
     * These names equal the literal extra keys written by openBookAssign, openBookAssignDetail,
     * the consume-record helpers, openAr, openArPicture and the mall-list helpers, so receiving
     * screens can read those extras through these constants.
     */
    public static final String shopIdKey = "shopId";
    public static final String orderNoKey = "orderNo";
    public static final String txnSnKey = "txnSN";
    public static final String orderSubNoKey = "orderSubNo";
    public static final String consumeIdsKey = "consumeIds";
    public static final String serialNoKey = "serialNo";
    public static final String winImageUrlKey = "winImageUrl";
    public static final String unWinImageUrlKey = "unWinImageUrl";
    public static final String postPhotoUrlKey = "postPhotoUrl";
    public static final String activeIdKey = "activeId";
    public static final String hasBackKey = "hasBack";
    public static final String fromHomeKey = "fromHome";

    public static final int isParkValueOne = 1;
    public static final int isParkValueTwo = 2;
    public static final String typeParamKey = "type";
    public static final int typeParamOne = 1;
    public static final int typeParamTwo = 2;
    public static final int intTwo = 2;
    public static int flagOne = 1;
    public static int flagTwo = 2;

}
