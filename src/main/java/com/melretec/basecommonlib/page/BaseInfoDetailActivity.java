/*
 * Base detail screen with a top image banner inside a scroll view, a content layout and an
 * optional bottom bar supplied by the subclass, and a title bar holding back, favorite and share
 * buttons. The title bar turns from transparent to white once the page scrolls past the banner.
 * initView builds every shared view in a fixed order, shows the loading state and calls
 * loadContent; the subclass then calls hideLoadingView or one of the default, empty or error
 * views. Favorite toggling goes through collectionPresenter, and showCouponError turns the
 * returned "favorite"/other string into the heart icon and onCollectionStatusChanged. Image
 * preview, sharing, a call-the-shop dialog and coupon and member-price helpers are layered on top.
 */
package com.melretec.basecommonlib.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import androidx.annotation.Nullable;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareStatistics;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.CouponDetailView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.collection.CollectionActionPresenter;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ParseScrollView;
import com.melretec.basecommonlib.view.discountView.CardView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayoutHost;
import com.melretec.basecommonlib.view.memberPrice.MemberPriceViewByTip;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.so.model.WechatShareProgramModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有的详情页的基类
 * 提供如下功能：
 * 1、上部轮播图
 * 2、下部配置详情view
 * 3、标题栏收藏和分享按钮
 */
public abstract class BaseInfoDetailActivity extends BaseActivity implements HtmlTextLayout.OnHtmlImageClickListener, CouponDetailView,
        AutoScrollBannerView.AutoScrollBannerClickListener, HtmlTextLayoutHost, UMShareListener {

    public TextView     titleView;

    /**
     * Padded at the top by statusBarHeight in initTitleBar, and switched between a transparent and
     * a white background by the two title-update methods.
     */
    public LinearLayout   titleLayout;

    /**
     * Its image depends on both the favorite state and isTransparentTitle: pink when favorited,
     * otherwise a white or black outline to match the title background.
     */
    public ImageView      favoriteIcon;

    public ImageView      shareIcon;

    public ImageView      backIcon;

    // 部分界面会显示打电话图标
    public ImageView    serviceCallIcon;

    /**
     * 当前标题栏是否是透明背景
     *
     * @see #updateTransparentTitle(int)
     */
    public boolean        isTransparentTitle = true;

    /**
     * 下部分内容的容器
     */
    public FrameLayout    bottomLayout;

    /**
     * Status bar height in pixels, read once in initTitleBar; getTitleOffset returns it as the
     * offset for the scroll threshold.
     */
    public int            statusBarHeight;

    /**
     * Not assigned in this class; subclasses set it and cardContainer before calling
     * updateCardLayout.
     */
    public TextView       cardTextView;

    //会员体系的文本信息
    public MemberPriceViewByTip  memberPriceView;

    /**
     * 优惠券
     */
    public RelativeLayout cardContainer;

    /**
     * 用户的信息服务
     */
    public IUserInfoService userInfoService;

    @Override
    public void initView() {
        // Looked up by name through the router, before any other step, so subclasses can use it
        // from initContentViews or loadContent.
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // The order matters: the title bar views must exist before initLoadingView calls
        // updateTransparentTitle, and scrollView and loadingView must exist before
        // showLoadingView. initContentViews runs after every shared view is in place.
        initPresenter();
        initTitleBar();
        initLoadingView();
        initBottomLayout();
        initTopBanner();
        initHtmlText();
        initContentViews(); // 添加需要添加的view
        
        showLoadingView();
        loadContent();

        // This runs after loadContent, so a share icon shown synchronously inside loadContent is
        // hidden again; call setShareVisible(true) later, for example when the data arrives.
        hideShareIcon();

    }

    /**
     * 添加界面不同的内容
     */
    public abstract void initContentViews();

    /**
     * 加载界面的信息
     */
    public abstract void loadContent();

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_info;
    }

    /**
     * Created in initView with this activity passed in; toggleCollection sends favorite and
     * unFavorite requests through it.
     */
    public CollectionActionPresenter collectionPresenter;

    private void initPresenter() {
        collectionPresenter = new CollectionActionPresenter(this);
    }

    /**
     * Default false leaves the heart INVISIBLE rather than GONE, so the title bar keeps its space;
     * subclasses override it to show the heart.
     */
    public boolean isFavoriteEnabled() {
        return false;
    }

    public abstract boolean isDarkTitle();

    public abstract int getTitleResId();

    private void initTitleBar() {
        titleLayout = (LinearLayout) $(R.id.layout_title);
        statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the title buttons below the status bar
        // while the bar itself draws behind it.
        titleLayout.setPadding(0, statusBarHeight, 0, 0);

        backIcon = (ImageView) $(R.id.icon_left_back);

        favoriteIcon = (ImageView) $(R.id.icon_heart);
        shareIcon = (ImageView) $(R.id.icon_share);
        if (isFavoriteEnabled()) {
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.INVISIBLE);
        }

        titleView = (TextView) $(R.id.tv_title);
        // Outside the scroll logic, the oval button backgrounds follow isDarkTitle();
        // updateDarkTitle always switches them to the transparent oval.
        setTitleButtonsBackground(isDarkTitle());
    }

    /**
     * Shown in place of scrollView while content loads or when the empty, error or default states
     * are displayed. Its reload delegate is this activity, which leads to onReload.
     */
    public LoadingView loadingView;

    /**
     * 获得默认的收藏状态
     */
    public int getDefaultFavoriteState() {
        // Used by the scroll listener each time it repaints the title, so a subclass that tracks
        // the real favorite state should return it here (1 for favorited) or the heart falls back
        // to this value on scroll.
        return 0;
    }

    public final void initLoadingView() {
        loadingView = (LoadingView) $(R.id.view_loading);
        loadingView.setReloadDataDelegate(this);

        scrollView = (ParseScrollView) $(R.id.scrollView);
        // The title starts transparent because the banner is at the top of the page.
        updateTransparentTitle(getDefaultFavoriteState());
        scrollView.setOnPullUpChangeListenter(new ParseScrollView.PullUpChangeListener() {
            @Override
            public void onScrollPositionChanged(ScrollView view, int l, int t, int oldl, int oldt) {
                // A banner height of 0 (not laid out yet, or with no height) leaves the title as
                // it is. The listener reads topBannerView, which initTopBanner assigns later in
                // initView; scroll events arrive only after that.
                if (topBannerView.getHeight() > 0) {
                    // With offset S = status bar height and banner height H, the title stays
                    // transparent while t + S < H. Example with S = 60 and H = 500: at t = 400,
                    // 460 < 500 gives transparent; at t = 450, 510 is not below 500 and t > 0, so
                    // the title turns dark.
                    if ((t + getTitleOffset(BaseInfoDetailActivity.this)) < topBannerView.getHeight()) {
                        applyTransparentTitle(BaseInfoDetailActivity.this, getDefaultFavoriteState());
                    } else if ((t + getTitleOffset(BaseInfoDetailActivity.this)) > getTitleOffset(BaseInfoDetailActivity.this)) {
                        applyDarkTitle(BaseInfoDetailActivity.this, getDefaultFavoriteState());
                    } else {
                        // Reached only when t <= 0 but t + S >= H, that is, when the banner is no
                        // taller than the status bar.
                        applyTransparentTitle(BaseInfoDetailActivity.this, getDefaultFavoriteState());
                    }
                }
            }
        });

    }

    public final void initBottomLayout() {
        FrameLayout contentLayout = (FrameLayout) $(R.id.layout_container);
        bottomLayout = (FrameLayout) $(R.id.layout_bottom);
        serviceCallIcon = (ImageView) $(R.id.iv_call_service);
        int contentLayoutResId = getContentLayoutResId();
        // getContentLayoutResId must return a real layout; it is inflated without attaching and
        // then added, so the container's layout params apply. A bottom layout id of 0 means no
        // bottom bar.
        contentLayout.addView(LayoutInflater.from(this).inflate(contentLayoutResId, contentLayout, false));
        int bottomLayoutResId = getBottomLayoutResId();
        if (bottomLayoutResId != 0) {
            bottomLayout.addView(LayoutInflater.from(this).inflate(bottomLayoutResId, bottomLayout, false));
        }
    }

    /**
     * 创建轮播图占位的高度
     */
    public abstract RelativeLayout.LayoutParams createBannerLayoutParams();

    public AutoScrollBannerView topBannerView;


    public final void initTopBanner() {
        topBannerView = (AutoScrollBannerView) $(R.id.top_image);

        topBannerView.setAutoScrollBannerClickListener(this);
        topBannerView.setAutoScrollEnable(false); // 关闭自动轮播

        // A null result keeps the banner size from the XML layout.
        RelativeLayout.LayoutParams params = createBannerLayoutParams();
        if (params != null) {
            setBannerLayoutParams(params);
        }
    }

    public abstract String getBizType();

    public abstract String getBizId();

    /**
     * 设置不同宽高比的banner
     */
    public void setBannerLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        topBannerView.setLayoutParams(layoutParams);
        // The height is also passed to the banner view itself, besides its layout params.
        topBannerView.setBannerHeight(layoutParams.height);
    }

    public ParseScrollView scrollView;

    public HtmlTextLayout htmlTextLayout;

    public final void initHtmlText() {
        htmlTextLayout = (HtmlTextLayout) $(R.id.layout_htmltext);
    }

    public void onBackClick(View view) {
        onBack();
    }

    /**
     * 设置banner列表
     */
    public void setBanners(List<ImageModel> bannerList) {
        // A null list leaves the current banners in place; an empty list clears them. Each image
        // becomes a banner model carrying its picture URL and picture id.
        if (bannerList != null) {
            List<AutoBannerModel> dataList = new ArrayList<>();
            for (ImageModel imageModel : bannerList) {
                AutoBannerModel bannerModel = new AutoBannerModel(imageModel.getPictureUrl());
                bannerModel.setBannerId(imageModel.getPictureId());
                dataList.add(bannerModel);
            }

            topBannerView.setBanners(dataList);
        }

    }


    /**
     * 预览图片
     */
    public void openImagePreview(List<ImageModel> imageUrlList, String clickPictureId) {
        // An empty clicked id opens nothing. The start index is the last position whose picture id
        // matches, and it is 0 when none matches. Example: ids [a, b, c] with b clicked opens
        // three big-picture URLs starting at index 1. A null or empty list opens nothing.
        if (TextUtils.isEmpty(clickPictureId)) {
            return;
        }

        ArrayList<String> imageUrlListLocal = new ArrayList<>();
        int count = 0;

        if (imageUrlList != null && imageUrlList.size() > 0) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                ImageModel imageModel = imageUrlList.get(i);
                if (imageModel.getPictureId().equals(clickPictureId)) {
                    count = i;
                }

                imageUrlListLocal.add(imageModel.getBigPictureUrl());

            }

            RouterNavigator.openImageSelect(count, RouterNavigator.modeDefault, imageUrlListLocal);
        }
    }

    /**
     * 预览图片
     */
    public void openStringImagePreview(List<String> imageUrlList, String clickPictureId) {
        // Same as openImagePreview, except the list holds URLs and the clicked id is matched
        // against the URL itself.
        if (TextUtils.isEmpty(clickPictureId)) {
            return;
        }

        ArrayList<String> imageUrlListLocal = new ArrayList<>();
        int count = 0;

        if (imageUrlList != null && imageUrlList.size() > 0) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                String imageUrl = imageUrlList.get(i);
                if (imageUrl.equals(clickPictureId)) {
                    count = i;
                }

                imageUrlListLocal.add(imageUrl);

            }

            RouterNavigator.openImageSelect(count, RouterNavigator.modeDefault, imageUrlListLocal);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel bannerModel, int position) {
        // Banner taps are handled by the shared AutoBannerUtils, with the tapped model and its
        // position.
        AutoBannerUtils.notifyBannerClick(this, bannerModel, position);
    }

    @Override
    public void onImageClick(List<ImageModel> imageModels, int position) {
        // Images tapped in the HTML text area arrive here, with the tapped position, because
        // getClickListener returns this activity.
        previewImages(imageModels, position);
    }

    // 点击分享按钮事件
    public void onShareClick(View view) {

    }

    /**
     * 点击收藏的按钮事件
     */
    public void onCollectionClick(View view) {

    }


    /**
     * 当收藏状态发生改变的时候会回调
     * @param isFavorite
     *      0 未收藏
     *      1 已经收藏
     */
    public void onCollectionStatusChanged(int isFavorite) {

    }

    @Override
    public void showDefaultView(String str, int image, boolean reload) {
        // Each state view first calls showLoadingView, which hides scrollView, so the state
        // replaces the page content.
        showLoadingView();
        loadingView.showDefaultView(str, image, reload);

    }

    @Override
    public void showEmptyView(String str, int image) {
        showLoadingView();
        loadingView.showEmptyView(str, image);
    }

    @Override
    public void showErrorView(String string, int drawableId) {
        showLoadingView();
        loadingView.showErrorView(string, drawableId);
    }

    public boolean isLoadingShowing() {
        // A null check allows the call before initLoadingView.
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showLoadingView() {
        scrollView.setVisibility(View.GONE);
        loadingView.showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadContent();
    }

    /**
     * 内容部分的布局
     */
    public abstract int getContentLayoutResId();

    public abstract int getBottomLayoutResId();

    public final void updateTransparentTitle(int isFavorite) {
        // isTransparentTitle is read by showCouponError to choose the white or black empty-heart
        // icon. An isFavorite of 1 gives the pink filled heart; any other value gives the white
        // outline.
        isTransparentTitle = true;
        titleLayout.setBackgroundResource(R.drawable.transparent);
        backIcon.setImageResource(R.drawable.icon_back_white);
        shareIcon.setImageResource(R.mipmap.icon_share_white);
        if (isFavorite == 1) {
            favoriteIcon.setImageResource(R.mipmap.icon_collection_full_pink);
        } else {
            favoriteIcon.setImageResource(R.mipmap.icon_collection_empty_white);
        }
        // The title text is hidden while the title bar lies over the banner, and shown again by
        // updateDarkTitle.
        titleView.setVisibility(View.GONE);
        setTitleButtonsBackground(isDarkTitle());
    }
    
    /**
     * Returns statusBarHeight, the amount added to the scroll position before comparing it with
     * the banner height.
     */
    public static int getTitleOffset(BaseInfoDetailActivity activity) {
        return activity.statusBarHeight;
    }

    public static void applyTransparentTitle(BaseInfoDetailActivity activity, int isFavorite) {
        activity.updateTransparentTitle(isFavorite);
    }

    public static void applyDarkTitle(BaseInfoDetailActivity activity, int isFavorite) {
        activity.updateDarkTitle(isFavorite);
    }

    public final void updateDarkTitle(int isFavorite) {
        // White background with black icons and the visible title text from getTitleResId; the
        // buttons lose the oval background whatever isDarkTitle returns.
        isTransparentTitle = false;
        backIcon.setImageResource(R.drawable.ic_title_back);
        shareIcon.setImageResource(R.mipmap.icon_share_black);
        if (isFavorite == 1) {
            favoriteIcon.setImageResource(R.mipmap.icon_collection_full_pink);
        } else {
            favoriteIcon.setImageResource(R.mipmap.icon_collection_empty_black);
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getTitleResId());
        titleLayout.setBackgroundResource(R.drawable.white);
        setTitleButtonsBackground(false);

    }

    public final void setTitleButtonsBackground(boolean isActionNeedOvalBg) {
        // true gives each button a bg_oval backdrop; false gives bg_oval_transparent.
        shareIcon.setBackgroundResource(isActionNeedOvalBg ? R.drawable.bg_oval : R.drawable.bg_oval_transparent);
        backIcon.setBackgroundResource(isActionNeedOvalBg ? R.drawable.bg_oval : R.drawable.bg_oval_transparent);
        favoriteIcon.setBackgroundResource(isActionNeedOvalBg ? R.drawable.bg_oval : R.drawable.bg_oval_transparent);
    }

    public void setShareVisible(boolean visible) {
        if (visible) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    public void hideShareIcon() {
        shareIcon.setVisibility(View.GONE);
    }

    /**
     * 分享
     */
    public void shareContent(String webUrl, String des, String imageUrl, String title, @Nullable SharePosterRawMaterialModel sharePosterRawMaterialModel, WechatShareProgramModel wechatShareProgramModel) {
        ShareContentModel umengShareInfo = new ShareContentModel();

        umengShareInfo.setUrl(webUrl);
        umengShareInfo.setText(des);
        umengShareInfo.setImageurl(imageUrl);
        umengShareInfo.setTitle(title);
        umengShareInfo.setBizType(getBizType());
        umengShareInfo.setBizId(getBizId());
        umengShareInfo.setSharePosterRawMaterialModel(sharePosterRawMaterialModel);

        // A null mini-program model is left unset, while a null poster model is passed through as
        // it is. Biz type and id come from the subclass.
        if (wechatShareProgramModel != null) {
            umengShareInfo.setWechatShareProgramModel(wechatShareProgramModel);
        }

        // The activity implements UMShareListener; its onResult, onError and onCancel callbacks
        // below do nothing.
        new ShareHelper(this, this).share(umengShareInfo);

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    public final void showServiceCallDialog(String serviceTime, final String telephone) {
        // Both the service time and the telephone must be non-empty, otherwise no dialog is built.
        if (TextUtils.isEmpty(serviceTime) || TextUtils.isEmpty(telephone)) {
            return;
        }

        final PromptDialog dialog = new PromptDialog(this);
        dialog.showCenterTitle(telephone);
        // The service time is inserted into a format string resource, so that resource must
        // contain exactly one string placeholder.
        dialog.setContent(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.service_time_tip), serviceTime));
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999));

        dialog.showSureBtn(R.string.call_phone, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. A failure to start it, for example when no dialer exists, is caught and
                // printed, and the dialog is dismissed either way.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        dialog.setSureBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));

        // The dialog is shown only while isAlive() reports true.
        if (isAlive()) {
            dialog.show();
        }

    }

    public void showKnownDialog(int contentRid) {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(contentRid);
        dialog.justShowCancleBtn(R.string.mallevent_activity_confirm_i_know, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showPointNotEnoughTip() {
        ToastUtils.toast(this, getString(R.string.point_not_enough_tip));
    }

    /**
     * 仅仅显示打电话脚部
     */
    public void bindServiceCall(List<ApplyShopInfo> shops, final int bizType) {
        // Acts only when there is exactly one shop; a null list, an empty list or several shops
        // leave the icon's visibility and click listener unchanged.
        if (shops != null && shops.size() == 1) {
            ApplyShopInfo applyShopInfo = shops.get(0);
            final String businessHours = applyShopInfo.getMerchantBusinessHours();
            final String shopPhoneNumber = applyShopInfo.getShopPhoneNumber();
            // The icon shows only when both business hours and phone number are present. The click
            // listener is attached in both cases, but a GONE icon cannot be tapped.
            if (TextUtils.isEmpty(businessHours) || TextUtils.isEmpty(shopPhoneNumber)) {
                serviceCallIcon.setVisibility(View.GONE);
            } else {
                serviceCallIcon.setVisibility(View.VISIBLE);
            }

            serviceCallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showServiceCall(BaseInfoDetailActivity.this, businessHours, shopPhoneNumber);

                    HashMap<String, String> params = new HashMap<>();

                    params.put("callType", "goods");
                    params.put("bizType", String.valueOf(bizType));
                    // Records the click with callType "goods" and the given bizType as a string.
                    EventTracker.onClickEvent(BaseLibApplication.getInstance(), "7100001", params);
                }
            });
        }
    }

    public static void showServiceCall(BaseInfoDetailActivity baseGoodsDetailActivity, String serviceTime,String telephone) {
        baseGoodsDetailActivity.showServiceCallDialog(serviceTime, telephone);
    }

    /**
     * 子类可以重写
     * 当需要显示优惠券文本信息的时候可以控制使用
     */

    public void updateCardLayout(List<String> cardList, int cardType) {
        // cardContainer and cardTextView are not assigned here, so subclasses must set them before
        // calling this.
        PublicMethod.updateCardLayout(cardList, cardType, cardContainer, cardTextView);
    }

    /**
     * 创造普通的优惠券的样式
     */
    public final TextView createCardView(String card) {
        return new CardView(this, card);
    }

    public void updateMemberPrice(List<String> memberCardLevelList, String minPrice, int saveMoneyType) {
        // memberPriceView is not assigned in this class; while it is null, the call does nothing.
        if (memberPriceView != null) {
            memberPriceView.setMemberPrice(saveMoneyType, memberCardLevelList, minPrice);
        }
    }

    @Override
    public void loadDataSuccess(Object successMessage) {
        ViewHelper.showData(this, successMessage);
    }

    @Override
    public void loadDataFail(String failInfo) {
        ViewHelper.showMessage(this, failInfo);
    }

    /**
     * 切换收藏状态，未登录时跳转登录页
     */
    public void toggleCollection(int bizType, String bizId, int isFavorite, String dataType) {
        // A logged-in user with isFavorite == 1 sends "unFavorite"; any other value sends
        // "favorite". Example: isFavorite 0 sends "favorite" with the favorite tip. A logged-out
        // user is sent to the login route with request code 10000, and onActivityResult here only
        // calls super.
        if (UserInfoModel.isLogin(this)) {
            String param = "favorite";
            String tips = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_collection_favorite);
            if (isFavorite == 1) {
                param = "unFavorite";
                tips = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.easy_collection_unfavorite);
            }

            collectionPresenter.toggleFavorite(param, bizType, bizId);
            ShareStatistics.trackFavorite(bizType, bizId, dataType, tips);
        } else {
            ARouter.newInstance()
                    .build("/user/login")
                    .setRequestCode(10000)
                    .navigation(this);
        }
    }

    @Override
    public void showCouponInfo(String action, String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void showCouponError(String toastMsg) {
        // Despite its name, this handles the favorite toggle result. "favorite" gives the filled
        // pink heart and status 1; any other string gives the unfavorite toast, an empty heart in
        // white or black according to isTransparentTitle, and status 0. When favoriteIcon is null,
        // nothing happens, including the callback.
        if (favoriteIcon != null) {
            if (toastMsg.equals("favorite")) {
                ToastUtils.toast(this, R.string.collection_favorite_success);
                favoriteIcon.setImageResource(R.mipmap.icon_collection_full_pink);
            } else {
                ToastUtils.toast(this, R.string.collection_unfavorite_success);
                if (isTransparentTitle) {
                    favoriteIcon.setImageResource(R.mipmap.icon_collection_empty_white);
                } else {
                    favoriteIcon.setImageResource(R.mipmap.icon_collection_empty_black);
                }
            }
            
            if (toastMsg.equals("favorite")) {
                onCollectionStatusChanged(1);
            } else {
                onCollectionStatusChanged(0);
            }
        }
    }

    public void onBackToTop(View view) {
        // Smoothly scrolls the content back to the top, where the scroll listener shows the
        // transparent title again.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return htmlTextLayout;
    }

    @Override
    public HtmlTextLayout.OnHtmlImageClickListener getClickListener() {
        return this;
    }
}
