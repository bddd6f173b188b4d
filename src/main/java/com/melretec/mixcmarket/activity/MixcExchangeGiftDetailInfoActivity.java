/*
 * Shows one gift's exchange detail and drives the redeem flow for it. The gift id comes from the
 * launching intent, MixcExchangeGiftDetailPresenter requests the detail, and onGiftDetailLoaded
 * binds it into the banner, point labels, instruction, return and introduction texts, the favorite
 * icon and the share button. The presenter also fills many views itself through the GiftDetailView
 * getters. One delayed runnable on tvGiftState asks the presenter to refresh after the first
 * countdown time, and onDestroy removes it. The needReload and forceReload flags carry reload
 * requests from onResume and EventBus events into refreshOnResume, which triggers the reload.
 */
package com.melretec.mixcmarket.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AuthCallbackHelper;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.GiftDetailView;
import com.cysalix.mixc.MemberPriceDialog;
import com.cysalix.mixc.ShareStatistics;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VipLevelLimitDialog;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.page.BaseInfoDetailActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.view.IntroductionView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.model.GiftConfirmModel;
import com.melretec.mixcmarket.presenter.MixcExchangeGiftDetailPresenter;
import com.melretec.mixcmarket.restful.resultdata.GiftExchangeDetailResultData;
import com.melretec.mixcmarket.view.popupWindow.ConsumeDateInfoDialog;
import com.melretec.mixcmarket.view.popupWindow.MemberCardLimitBuyInfoDialog;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:礼品详情
 *
 */
@Router(path = "/giftDetail?giftId=%1$s")
public class MixcExchangeGiftDetailInfoActivity extends BaseInfoDetailActivity implements GiftDetailView{

    public final static int REQUEST_CODE_DETAIL = 10001;
    public TextView tvDownTip;
    public RelativeLayout layoutDetail;
    public TextView tvStatus;
    public LabelCustomView viewLabel;
    public IntroductionView viewIntroduction;
    public TextView tvDetailName;

    public TextView tvGiftState;
    public TextView tvCountDownTime;
    public View viewStatus;
    public TextView tvAcornTvDelegate;
    public TextView cashCouponTv;
    public LinearLayout tvAcornTvDelegateContainer;
    public LabelCustomView viewApplyShop;
    public CountdownView viewCountDown;
    public View divider1;

    public TextView tvGiftInstructionsDetail;
    public TextView tvGiftReturnInfo;
    public TextView tvLeftNumber;
    public Group countDownViewGroup;
    public TextView acornTv;

    public int currentPage = 1;

    public MixcExchangeGiftDetailPresenter mPresenter;
    public GiftExchangeDetailResultData mGiftDetail;
    public String mGiftId;

    /**
     * Set when the page must load again; refreshOnResume consumes it and clears it.
     */
    public boolean needReload = false;
    /**
     * Passed to the presenter on every request; it starts true, so the first load is forced, and
     * refreshOnResume clears it after each reload it triggers.
     */
    public boolean forceReload = true;

    /**
     * Posted at most once per loaded detail by startDelayedRefresh; it runs once per post and lets
     * the presenter recompute state after a countdown ends.
     */
    public Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.refreshView();
        }
    };

    public static void start(Context context, String giftId) {
        // The click is tracked with the gift id before the page starts; the "giftId" extra key
        // must match the one read in initIntentData.
        EventTracker.onClickEvent(context, "2000005", "id", giftId);
        Intent intent = new Intent(context, MixcExchangeGiftDetailInfoActivity.class);
        intent.putExtra("giftId", giftId);
        context.startActivity(intent);
    }

    @Override
    public void initContentViews() {
        // Intent data is read first so mGiftId, titleRes and bizId are set before the presenter
        // exists and before loadContent uses the id.
        initIntentData();
        initPresenter();
        initGiftViews();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.view_gift_content;
    }

    @Override
    public int getBottomLayoutResId() {
        return R.layout.view_gift_bottom;
    }

    @Override
    public boolean isDarkTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.gift_detail;
    }

    @Override
    public TextView getStatusTextView() {
        return tvStatus;
    }

    @Override
    public boolean isFavoriteEnabled() {
        return true;
    }

    @Override
    public int getDefaultFavoriteState() {
        // Returns 0 until a detail has loaded, and the stored value after that, which
        // onCollectionStatusChanged keeps current.
        return mGiftDetail == null ? 0 : mGiftDetail.getIsFavorite();
    }

    @Override
    public String getBizId() {
        // Null until the detail arrives; after that it is the gift id from the server data, not
        // the one from the intent.
        return mGiftDetail == null ? null : mGiftDetail.getGiftId();
    }

    @Override
    public String getBizType() {
        return "5";
    }

    public final void initPresenter() {
        mPresenter = new MixcExchangeGiftDetailPresenter(this);
    }

    public final void initIntentData() {
        // The id is also copied into the base class's bizId; an empty or missing extra calls
        // onBack.
        mGiftId = getIntent().getStringExtra("giftId");
        titleRes = R.string.market_datastatistics_gift_detail;
        bizId = mGiftId;
        if (TextUtils.isEmpty(mGiftId)) {
            onBack();
        }
    }

    public final void initGiftViews() {
        tvGiftInstructionsDetail = (TextView) $(R.id.tv_gift_instructionsDetail);
        cashCouponTv = (TextView) $(R.id.cash_coupon_tv);
        acornTv = (TextView) $(R.id.acorn_tv);
        tvLeftNumber = (TextView) $(R.id.tv_left_number);
        tvGiftReturnInfo = (TextView) $(R.id.tv_gift_returnInfo);
        tvStatus = (TextView) $(R.id.tv_status);
        viewStatus = $(R.id.view_status);
        tvGiftState = (TextView) $(R.id.tv_gift_state);
        tvDetailName = (TextView) $(R.id.tv_detail_name);
        tvDetailName.setText(getTitleResId());
        tvDownTip = (TextView) $(R.id.tv_down_tip);
        tvStatus.setTextSize(18);
        layoutDetail = (RelativeLayout) $(R.id.layout_detail);
        topBannerView.setPageIndexType(AutoScrollBannerView.TYPE_DIGIT_INDEX);
        viewLabel = (LabelCustomView) $(R.id.view_label);
        viewIntroduction = (IntroductionView) $(R.id.view_introduction);
        tvCountDownTime = (TextView) $(R.id.tv_count_down_time);
        tvAcornTvDelegateContainer = (LinearLayout) $(R.id.tv_acorn_tv_delegate_container);
        tvAcornTvDelegate = (TextView) $(R.id.tv_acorn_tv_delegate);
        countDownViewGroup = (Group) $(R.id.count_down_view_group);
        viewCountDown = (CountdownView) $(R.id.view_countDown);
        viewApplyShop = (LabelCustomView) $(R.id.view_apply_shop);
        divider1 = $(R.id.divider1);
    }

    @Override
    public void loadContent() {
        // Requests the detail for the intent's gift id, passing the current forceReload flag;
        // nothing happens while the presenter is not yet created.
        if (mPresenter != null) {
            mPresenter.requestDetail(mGiftId, forceReload);
        }
    }

    @Override
    public String getPageId() {
        return "105002";
    }

    @Override
    public void onGiftDetailLoaded(GiftExchangeDetailResultData dataModel) {
        // mGiftDetail is stored before the steps below because updateShareButton and the click
        // listeners read that field, not the parameter.
        hideLoadingView();
        this.mGiftDetail = dataModel;
        setBanners(mGiftDetail.getGiftPictures());
        bindGiftData(dataModel);
        updateDescriptionVisibility(dataModel.getImageTextDescription());
        // Runs after binding so the presenter has the countdown times of this detail.
        startDelayedRefresh();
        updateShareButton();
    }

    @Override
    public void onGiftDetailLoadFailed(String msg) {
        showErrorView(msg, -1);
    }

    public final void bindGiftData(GiftExchangeDetailResultData dataModel) {
        // Builds the points label from the gift_score_count format; with min 100 and max 300 it is
        // the formatted 100, a dash, then the formatted 300, and with equal values only the
        // formatted minimum.
        StringBuffer pointSb = new StringBuffer("");
        if (dataModel.getMinPoint() != dataModel.getMaxPoint()) {
            pointSb.append(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_score_count), dataModel.getMinPoint()));
            pointSb.append("-");
            pointSb.append(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_score_count), dataModel.getMaxPoint()));
        } else {
            pointSb.append(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_score_count), dataModel.getMinPoint()));
        }

        // Same range as above but with raw numbers, e.g. "100-300" or "100", for the delegate
        // point text.
        StringBuffer consumeSb = new StringBuffer("");
        if (dataModel.getMinPoint() != dataModel.getMaxPoint()) {
            consumeSb.append("" + dataModel.getMinPoint());
            consumeSb.append("-");
            consumeSb.append("" + dataModel.getMaxPoint());
        } else {
            consumeSb.append(dataModel.getMinPoint());
        }

        cashCouponTv.setText(TextUtils.isEmpty(dataModel.getGiftName()) ? "" : dataModel.getGiftName());
        acornTv.setText(pointSb.toString());
        tvAcornTvDelegate.setText(consumeSb.toString());

        // Left count is passed as a string argument to the surplus resource text.
        tvLeftNumber.setText(this.getResources().getString(R.string.surplus, String.valueOf(dataModel.getLeftCount())));

        // An empty instructions detail hides both its heading and its container, so no empty block
        // is left on screen.
        if (TextUtils.isEmpty(dataModel.getInstructionsDetail())) {
            $(R.id.tv_introduce_tip_3).setVisibility(View.GONE);
            $(R.id.linearLayout5).setVisibility(View.GONE);
        } else {
            $(R.id.tv_introduce_tip_3).setVisibility(View.VISIBLE);
            $(R.id.linearLayout5).setVisibility(View.VISIBLE);
            tvGiftInstructionsDetail.setText(TextUtils.isEmpty(dataModel.getInstructionsDetail()) ? "" : dataModel.getInstructionsDetail());
        }
        // Return info hides its heading and text together when empty, matching the instructions
        // section above.
        if (TextUtils.isEmpty(dataModel.getReturnInfo())) {
            $(R.id.tv_introduce_tip_4).setVisibility(View.GONE);
            tvGiftReturnInfo.setVisibility(View.GONE);
        } else {
            tvGiftReturnInfo.setText(dataModel.getReturnInfo());
            $(R.id.tv_introduce_tip_4).setVisibility(View.VISIBLE);
            tvGiftReturnInfo.setVisibility(View.VISIBLE);
        }
        // 1 means favorited; otherwise the empty icon is white over a transparent title and black
        // over a solid one.
        if (dataModel.getIsFavorite() == 1) {
            favoriteIcon.setImageResource(R.mipmap.icon_collection_full_pink);
        } else {
            favoriteIcon.setImageResource(isTransparentTitle ? R.mipmap.icon_collection_empty_white : R.mipmap.icon_collection_empty_black);
        }

        if (!TextUtils.isEmpty(dataModel.getGoodIntroduction())) {
            viewIntroduction.setIntroductionText(dataModel.getGoodIntroduction());
            viewIntroduction.setVisibility(View.VISIBLE);
        } else {
            viewIntroduction.setVisibility(View.GONE);
        }
        // The bottom state area is made visible only once a detail has been bound.
        $(R.id.layout_bottom_state).setVisibility(View.VISIBLE);
    }

    public final void updateDescriptionVisibility(InfoDetailModel infoDetailModel) {
        // The image-text section shows only when the description exists and has non-empty text.
        if (infoDetailModel == null || TextUtils.isEmpty(infoDetailModel.getText())) {
            layoutDetail.setVisibility(View.GONE);
        } else {
            layoutDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TextView getGiftStateTextView() {
        return tvGiftState;
    }

    @Override
    public void onCollectionStatusChanged(int isFavorite) {
        // Keeps the cached state current so the next onCollectionClick passes the new favorite
        // value to toggleCollection.
        mGiftDetail.setIsFavorite(isFavorite);
    }

    @Override
    public void onBannerClicked(AutoBannerModel autoBannerModel) {
        // Collects every picture URL in banner order and opens the preview on the clicked picture.
        List<String> images = new ArrayList<>();
        for (ImageModel imageModel : mGiftDetail.getGiftPictures()) {
            images.add(imageModel.getPictureUrl());
        }
        openStringImagePreview(images, autoBannerModel.getPic());
    }

    @Override
    public TextView getCountDownTimeTextView() {
        return tvCountDownTime;
    }

    @Override
    public View.OnClickListener getMemberCardLimitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mGiftDetail at click time, so it shows the latest loaded
                // detail's card list.
                new MemberCardLimitBuyInfoDialog(MixcExchangeGiftDetailInfoActivity.this, mGiftDetail.getLimitUserInfo().getCardList()).show();
            }
        };
    }

    @Override
    public View.OnClickListener getVipLevelLimitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VipLevelLimitDialog(MixcExchangeGiftDetailInfoActivity.this, R.string.exchange_detail_vip_level_limit_tip, R.mipmap.idea_card_level_tip, mGiftDetail.getCardNameLevels()).show();
            }
        };
    }

    @Override
    public CountdownView getCountdownView() {
        return viewCountDown;
    }

    @Override
    public Group getCountDownViewGroup() {
        return countDownViewGroup;
    }

    @Override
    public LabelCustomView getLabelView() {
        return viewLabel;
    }

    @Override
    public LabelCustomView getApplyShopLabelView() {
        return viewApplyShop;
    }

    @Override
    public View.OnClickListener getNewMemberClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other dialogs here, this one does nothing when the detail or its
                // new-member info is missing.
                if (mGiftDetail == null || mGiftDetail.getNewMemberInfo() == null) {
                    return;
                }
                new MemberPriceDialog(MixcExchangeGiftDetailInfoActivity.this, mGiftDetail.getNewMemberInfo(), R.string.gift_detail_new_member_content_tip2).show();
            }
        };
    }

    @Override
    public View.OnClickListener getConsumeDateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConsumeDateInfoDialog(MixcExchangeGiftDetailInfoActivity.this, mGiftDetail.getConsumeDateList()).show();
            }
        };
    }

    @Override
    public View getStatusView() {
        return viewStatus;
    }

    @Override
    public View getDividerView() {
        return divider1;
    }

    @Override
    public LinearLayout getPointDelegateContainer() {
        return tvAcornTvDelegateContainer;
    }

    @Override
    public RelativeLayout.LayoutParams createBannerLayoutParams() {
        // Changes the banner's existing layout params so its height equals the screen width,
        // making it square; a 1080 px wide screen gives a 1080 px tall banner.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBannerView.getLayoutParams();
        params.height = ScreenUtils.getScreenW(this);
        return params;
    }

    public final void startDelayedRefresh() {
        // Only the first countdown time is used, as a delay in milliseconds for postDelayed; an
        // empty list means no timed refresh.
        List<Long> counterDown = mPresenter.getCountdownTimes();
        if (counterDown.size() > 0) {
            // Posted on tvGiftState so onDestroy can remove it from the same view.
            tvGiftState.postDelayed(mRefreshRunnable, counterDown.get(0));
        }
    }

    public void onBottomBtnClick(View view) {
        // The presenter gets the click first; if it handles it, login and exchange are skipped.
        if (mPresenter != null && mPresenter.handleCustomClick(view)) {
            return;
        }
        if (UserInfoModel.isLogin(this)) {
            checkUserInfoAndExchange();
        } else {
            // A user who is not logged in goes to the login route with request code 10000 instead
            // of exchanging.
            ARouter.newInstance().build("/user/login")
                    .setRequestCode(10000).navigation(this);
        }

    }

    @Override
    public void onCollectionClick(View view) {
        if (mGiftDetail != null) {
            // Passes the current favorite state, so the base class can toggle it; nothing happens
            // before the detail loads.
            toggleCollection(20, mGiftDetail.getGiftId(), mGiftDetail.getIsFavorite(), mGiftDetail.getGiftName());
        }
    }

    public final void checkUserInfoAndExchange() {
        // When the service reports that user info must be completed for "2", the auth state is
        // fetched first; success with auth opens the order, success without auth shows the
        // completion prompt, and failure shows the message.
        if (userInfoService.needCompleteUserInfo("2")) {
            showProgressDialog("\u8bf7\u7a0d\u540e");
            mPresenter.fetchUserInfo(new IUserInfoService.IAuthUserInfo() {
                @Override
                public void loadAuthUserInfoFail(int statusCode, String msg) {
                    hideProgressDialog();
                    ToastUtils.toast(msg);
                }

                @Override
                public void loadAuthUserInfoSuccess(boolean isAuth) {
                    hideProgressDialog();
                    if (isAuth) {
                        openConfirmOrder();
                    } else {
                        showCompleteUserInfoPrompt();
                    }
                }

                @Override
                public void userAuthCertificationStatus(int status, String msg) {
                    // Passes this callback object itself, not the activity, to the certification
                    // helper.
                    AuthCallbackHelper.handleCertificationStatus(this, status, msg);
                }
            });

        } else {
            openConfirmOrder();
        }
    }

    public final void showCompleteUserInfoPrompt() {
        // Called from an async callback, so it returns without showing a dialog once the activity
        // is destroyed.
        if (destroyed) {
            return;
        }
        PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(getResources().getString(R.string.exchange_complete_user_info_hint));
        dialog.showSureBtn(R.string.go_complete_user_info_hint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog first; only the confirm button then opens the
                // personal info page.
                dialog.dismiss();
                ARouter.newInstance().build("/improvePersonalInfo").navigation();
            }
        });
        dialog.showCancelBtn(R.string.exchange_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void openConfirmOrder() {
        // Builds the confirm model from the loaded detail; without a detail there is nothing to
        // exchange.
        if (mGiftDetail == null) {
            return;
        }
        GiftConfirmOrderActivity.start(this, GiftConfirmModel.transformatGiftConfirmModel(mGiftDetail));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The base handling runs first; the share is then tracked with the gift id, gift name and
        // the platform's name.
        super.onResult(share_media);
        if (mGiftDetail == null) {
            return;
        }
        ShareStatistics.trackShare(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_gift_detail),
                mGiftDetail.getGiftId(), mGiftDetail.getGiftName(), share_media.toString());
    }

    @Override
    public void onShareClick(View view) {
        if (mGiftDetail != null) {
            // The share URL is formatted with the mall number from preferences (a fixed default
            // when absent) and the gift id, then joined with the native gift detail route.
            shareContent(PublicMethod.addNativeUrl(String.format(UrlConstants.GIFT_DETAIL_SHARE_URL, BasePrefs.getString(this, "mallNo", "0205A101"), mGiftDetail.getGiftId()),
                    getResources().getString(R.string.native_gift_detail, mGiftDetail.getGiftId())), mGiftDetail.getShareDescribe(), mGiftDetail.getShareLogo(),
                    mGiftDetail.getShareTitle(), null, mGiftDetail.getWxaShareInfo());

        }
    }

    public final void updateShareButton() {
        // Sharing stays visible if any one of title, description or logo is present; all three
        // empty hides it.
        if (TextUtils.isEmpty(mGiftDetail.getShareTitle()) && TextUtils.isEmpty(mGiftDetail.getShareDescribe())
                && TextUtils.isEmpty(mGiftDetail.getShareLogo())) {
            setShareVisible(false);
        } else {
            setShareVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed refresh and stops the countdown so neither runs after the page
        // is gone.
        if (tvGiftState != null) {
            tvGiftState.removeCallbacks(mRefreshRunnable);
        }

        if (viewCountDown != null) {
            viewCountDown.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked before resumeCount is incremented, so the first resume (count 0)
        // never marks a reload.
        checkShowFlag();
        resumeCount++;
        // A resume reload goes through loadContent rather than onReload.
        refreshOnResume(false);
    }

    public int resumeCount = 0;

    /**
     * 再次回到页面且 CC 参数显示标记为 2 时,标记页面需要重新加载
     */
    public final void checkShowFlag() {
        // Only later resumes count: the first onResume sees 0, then each return with a loaded
        // detail whose flag is 2 sets needReload.
        if (resumeCount > 0 && mGiftDetail != null && mGiftDetail.getCCParmShowFlag() == 2) {
            needReload = true;
        }
    }

    public final void refreshOnResume(boolean isReload) {
        // The flag is consumed before loading. With isReload, the reload is forced through
        // onReload. Otherwise loadContent passes whatever forceReload holds, which is true until
        // the first reload through here. Both paths clear forceReload afterwards.
        if (needReload) {
            needReload = false;
            if (isReload) {
                forceReload = true;
                onReload();
            } else {
                loadContent();
            }
            forceReload = false;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // A successful list refresh event reloads at once through the forced onReload path; failed
        // events are ignored.
        if (event.success) {
            needReload = true;
            refreshOnResume(true);
        }
    }
}
