/*
 * Collects the string constants used to build in-app routes: a scheme prefix, short scheme words,
 * parameter key names, plain route paths and path templates. Templates carry positional %1$s-style
 * placeholders in java.util.Formatter syntax, filled in the order of their index. Every field is a
 * public static final compile-time constant, including the ones built by concatenation, so the
 * values are inlined into calling code and a change needs those callers recompiled. Nothing here
 * parses or checks a route.
 */
package com.cysalix.mixc;

public class RouterPaths {
	/**协议公共参数*/
	public final static String mixcAppScheme = "mixc://app";//协议头
	/**
	 * Plain words with no slash or colon, unlike mixcAppScheme, which holds the full scheme and
	 * host.
	 */
	public final static String mainScheme = "main";//协议头
	public final static String shopScheme = "shop";//协议头
	public final static String commentScheme = "comment";//协议头
	public final static String ecoScheme = "eco";//协议头
	public final static String pushScheme = "push";//协议头
	/**
	 * From here down are parameter names; several match parameters written into the templates
	 * below, such as pointType, versionType, selectType, isFromTakePhoto and title, so renaming a
	 * key without its template splits them apart.
	 */
	public final static String pathKey = "path";//跳转路径
	public final static String pageIdKey = "page_id";//跳转页面ID
	public final static String pageSourceKey = "pageSource";//跳转来源
	public final static String modelKey= "model";//具体跳转的内容
	public final static String titleKey = "title";//标题
	public final static String subtitleKey = "subtitle";//副标题
	public final static String imageUrlKey = "imageUrl";//图片链接
	public final static String hideNativeNavigationKey = "hideNativeNavigation";//是否隐藏原生导航栏
	public final static String needTitleKey = "needTitle";//Fragment是否需要标题栏
	public final static String webUrlKey = "webUrl";//WebView链接
	public final static String hideProgressBarKey = "hideProgressBar"; //WebView是否隐藏进度条
	public final static String fragmentClassPathKey = "fragmentClassPath";//Fragment里面的类型
	public final static String isNeedLoginKey = "isNeedLogin";  //是否需要登录
	public final static String webCacheEnableKey = "webCacheEnable";//是否使用H5的离线缓存
	public final static String isEnableScankitKey = "isEnableScankit";//扫一扫是否启用ScanKit
	public final static String isCanZoomKey = "isCanZoom";//图片能否缩放
	public final static String isNeedCloseIndicatorKey = "isNeedCloseIndicator";//Fragment使用的时候是否需要关闭标题栏
	public final static String isFromTakePhotoKey="isFromTakePhoto";// 是否来自拍照
	public final static String versionTypeKey="versionType";// 版本标识
	public final static String selectTypeKey="selectType";// 选择类型
	/**
	 * Same spelling as the pointType parameter in autoPointWithTypesPath, confirmPhotoPath,
	 * ocrConfirmPhotoPath and autoPointHomePath.
	 */
	public final static String pointTypeKey="pointType";// 积分类型


	
	/*------------------------------主程序模块------------------------------*/
	/**登录页面*/
	public final static String registerPath="/register";
	/**
	 * The V2 variant is a separate path string, not a parameter, so each caller picks one
	 * explicitly.
	 */
	public final static String phoneBindThirdPlatformPath="/phoneBindThirdPlatform";//登录页面带三方绑定手机号
	public final static String phoneBindThirdPlatformV2Path="/phoneBindThirdPlatformV2";//登录页面带三方绑定手机号
	public final static String userQRCodePath ="/userQRCode";//用户二维码

	/**mixc主程序页面id*/
	public final static String mixcHomePath="/mixc/home";
	/**首页*/
	public final static String homeNewPath = "/home/new";
	
	/**热推*/
	public final static String hotRecommendPath="/hotRecommend";//热推页面
	/**
	 * The child routes repeat the /hotRecommend prefix as literal text instead of concatenating
	 * it, so changing hotRecommendPath does not move them.
	 */
	public final static String hotRecommendChildPath="/hotRecommend/child";//热推子界面
	public final static String hotRecommendChildV2Path="/hotRecommend/childV2";//热推子界面
	public final static String hotRecommendAllPath = "/hotRecommend/all";//全部热推子界面
	
	/**自动积分*/
	public final static String autoPointBasePath = "/autoPoint";//自动积分Base
	
	/**拍小票*/
	public final static String autoPointWithTypesPath = autoPointBasePath + "?pointType=%1$s&versionType=%2$s";//带积分类型和版本标识

	/**
	 * Two positional arguments, the point type and then the isFromTakePhoto flag; for example,
	 * arguments 1 and true give /confirmPhoto?pointType=1&isFromTakePhoto=true.
	 */
	public final static String confirmPhotoPath = "/confirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s";// 确认照片
	/**
	 * Same argument order as confirmPhotoPath, under a different path.
	 */
	public final static String ocrConfirmPhotoPath = "/ocrConfirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s";// 确认照片

	/**积分首页*/
	public final static String autoPointHomePath = autoPointBasePath  + "/home/new?pointType=%1s&selectType=%2$s";
	/**
	 * Built from autoPointBasePath, so these follow it if the base changes; this one gives
	 * /autoPoint/integral.
	 */
	public final static String autoPointIntegralPath = autoPointBasePath  + "/integral";//积分页面
	public final static String autoPointScanIntegralPath = autoPointBasePath  + "/scanIntegral";//扫码积分页面

	
	/**用户中心*/
	public final static String userCenterPath="/main/userCenter";
	public final static String userCenterV2Path="/main/userCenterV2";//我的

	public final static String carPath = "/car";
	public final static String carPaymentRecordPath = "/carPaymentRecord";
	
	/**WebView*/
	public final static String webviewPath="/webview";//自定义WebView
	/**
	 * These three use a /webView prefix with a capital V, while webviewPath is all lower case, so
	 * they are distinct strings.
	 */
	public final static String webViewActivityPath="/webView/activity";//裸web
	public final static String webViewImageActivityPath="/webView/image/activity";//裸web
	public final static String webViewFragmentPath = "/webView/fragment";
	/**容器*/
	public final static String proxyFragmentActivityPath="/proxyFragmentActivity";
	/**聚合页面*/
	public final static String routerFragmentActivityPath = "/routerFragmentActivity?routerUrl=%1$s&title=%2$s";
	public final static String jaldevexPath="/sw/jaldevex";
	
	/*--------------------品牌页面--------------------*/
	/**品牌*/
	public final static String brandPath="/brand";
	
	/*-----商城相关-------*/
	public final static String mallListPath="/mallList";//商城列表
	public final static String spacePath="/space";        //空间
	
	
	public final static String bookedPath="/booked";
	public final static String mixcTimePath="/mixcTime";
	
	
	public final static String zenvoNoPath="/sh/metro";//上海地铁
	public final static String brandPrivilegePath="/brandprivilege";
	public final static String brandPrivilegeCouponPackagePath="/brandprivilege/couponPackage";
	
	
	/*------------------------------购物模块------------------------------*/
	public final static String groupbuyPath="/groupbuy";
	/**
	 * gbId comes first and type second; groupbuyingDetailPath just below takes only gbId.
	 */
	public final static String groupbuyDetailPath="/groupbuyDetail?gbId=%1$s&type=%2$s";
	public final static String groupbuyingDetailPath="/groupbuying/detail?gbId=%1$s";
	/**
	 * Takes the order number as its single argument, the same shape as deliveryOrderDetailPath.
	 */
	public final static String groupbuyingOrderDetailPath="/groupbuying/order/detail?orderNo=%1$s";
	public final static String deliveryOrderDetailPath="/deliveryOrderDetail?orderNo=%1$s";
	public final static String discountPackagePath="/goods/discountPackage?gbId=%1$s";//组合套餐
	
	/**逛实体*/
	public final static String shopbuyPath="/shopbuy";
	/*-------------------------------------------*/
	
	
	public final static String schemeFilterPath="/scheme/filter";

	public final static String discoveryFeedsPath="/discovery/feeds";                          // 发现模块

	
	
	
	/**AR*/
	public final static String arPath="/ar";//扫AR
	public final static String arMapPath="/ARMap";// AR地图
	
	public final static String zhtArShopMapPath="/zht/ARShopMap";

	
	
	/*------------------------------店铺------------------------------*/
	public final static String myCollectionPath="/myCollection";
	/**
	 * One argument, the shop id: formatting with "12" gives /shopDetail?shopId=12.
	 */
	public final static String shopDetailPath="/shopDetail?shopId=%1$s";
	public final static String findShopPath="/findShop";
	
	
	/*------------------------------专题模块------------------------------*/
	/**专题*/
	public final static String promotionPath="/promotion";
	/**专题*/
	public final static String specialPath="/special";
	/**
	 * Takes no template argument, unlike most detail routes in this class.
	 */
	public final static String specialDetailPath="/specialDetail";
	public final static String eCardRradeRecordPath="/eCardRradeRecord";

	/*------------------------------APP模块------------------------------*/
	public final static String homeActivityClassName="com.melretec.main.activity.HomeActivity";


	
	public final static String ticketRecordPath="/ticketRecord";
	/**
	 * %1s has no explicit index, so it takes the next argument in order, which here is the first;
	 * the page tag fills it.
	 */
	public final static String ticketRecordWithTagPath="/ticketRecord?pageTag=%1s";
	public final static String newTicketRecordPath="/newTicketRecord?pageTag=%1s";
	
	/*---------------电子会员卡------------*/
	public final static String myECardPath="/myECard";//我的电子会员卡
	/*---------------我的活动------------*/
	public final static String myEventPath="/myEvent";//我的活动
	public final static String myRentalPath="/myRental";
	/*---------------App更新------------*/		
	public final static String appUpdatePath="/home/appUpdate";//App更新
	/*---------卡包相关页面-----------*/
	public final static String oldCouponPath="/oldCoupon";
	public final static String homeUgcFeedPath="/home/ugc/feed";//发现首页流
	public final static String shopGoodsFeedPath="/shop/goods/feed";
	public final static String oldCouponPackagePath="old/couponPackage?toWhichMainTab=%1$s";//卡包页面
	/**
	 * A complete route already carrying the mixcAppScheme prefix, written as a literal, so it does
	 * not follow changes to mixcAppScheme.
	 */
	public final static String couponPackageUrl="mixc://app/couponPackage";//卡包Url

	
	/*---------------券复购-----------*/
	public final static String couponRepurchasePath = "/couponRepurchase";
	public final static String couponRepurchaseUrlPath = "/couponRepurchase";


	/*---------------自助领券入口-------------*/
	public final static String selfGetCouponPath = "/selfGetCoupon?eventId=%1$s";

	/*-------------------------------------详情页面------------------------------------------------- */
	public final static String giftDetailPath = "/giftDetail?giftId=%1$s"; // 礼品详情页
	/**
	 * Each detail template takes a single id; eventIdeaDetailPath uses the same eventId parameter
	 * under a different path.
	 */
	public final static String eventDetailPath = "/eventDetail?eventId=%1$s";  // 活动详情页
	public final static String eventIdeaDetailPath = "/event/idea/detail?eventId=%1$s";  // 活动详情页

	public final static String signInRemindPath = "/signInRemind";// 签到提醒

	/*----------------------------老的卡券界面---------------------------------*/
	public final static String oldCouponMallTicketPath = "/oldCoupon/mallTicket?pageIndex=%1$s";
	public final static String oldCouponConsumeDetailPath = "/oldCoupon/consume/detail";

	//我的点评
	public final static String myCommentPath = "/myComment";
	public final static String myCommentListPath = "/myComment/list";
	// 我的卡券
	public final static String oldCouponMinePath = "/oldCoupon/mine";

	//主评论详情
	public final static String mainCommentDetailPath = "/mainCommentDetail?bizId=%1$s&userId=%2$s&commentId=%3$s&bizType=%4$s";
	//子评论详情
	public final static String subCommentDetailPath = "/subCommentDetail?bizId=%1$s&userId=%2$s&commentId=%3$s&bizType=%4$s";


	public final static String newGiftPath = "/newGift";//新人礼包
	public final static String arPicturePath = "/ar/picture";

	public final static String eco_home_main_path = "/eco/home";

	/*---------------------母婴室------------------------*/
	public final static String babyroomPath = "/babyroom";
	public final static String babyroomCompleteBabyInfoPath = "/babyroom/completeBabyInfo";

	/*-----------------------订单------------------------*/
	public final static String storeOrderDetailPath ="/storeOrderDetail?orderNo=%1$s"; // 门店订单详情
	/**
	 * These order routes take the order number as their only argument and differ only in path.
	 */
	public final static String orderDetailPath ="/orderDetail?orderNo=%1$s"; // 订单详情
	public final static String orderSellDetailPath ="/orderSellDetail?orderNo=%1$s"; // 销售单详情
	/**
	 * The single argument is inserted as-is, since formatting does no URL encoding, so any
	 * characters that need escaping in a query must be encoded before the call.
	 */
	public final static String orderSellDetailInvoiceShowPath ="/orderSellDetailInvoiceShow?invoicePic=%1$s"; // 查看发票图片
}
