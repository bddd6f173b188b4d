/*
 * Shows one consume coupon's detail page and pages through its consume codes. parseIntentParams
 * either takes a full CouponConsumeDetailModel from the extras or builds a
 * CouponConsumeParamsModel from the string extras named in the router path. loadData then has the
 * presenter bind that model or fetch by those params, and only in the params case asks the html
 * fragment for its content. The presenter fills the page through the view getters and calls
 * showConsumeCodeViews with the codes. Those codes are kept here with a current index, shown in
 * ConsumeCodeFragment and stepped by the arrow handlers. EventBus events update code states or
 * flag the coupon as modified, which finishWithResult reports back as RESULT_OK.
 */
package com.melretec.coupon.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CouponConsumeContract;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.TimeParser;
import org.greenrobot.eventbus.EventBus;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.event.CouponConsumeEvent;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.coupon.R;
import com.melretec.coupon.fragment.ConsumeCodeFragment;
import com.melretec.coupon.model.ConsumeCodeModel;
import com.melretec.coupon.model.CouponConsumeDetailModel;
import com.melretec.coupon.model.CouponConsumeParamsModel;
import com.melretec.coupon.presenter.CouponConsumeDetailPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 消费券详情
 **/
@Router(path = "/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&eventCode=%3$s&couponId=%4$s&couponType=%5$s&startTime=%6$s&endTime=%7$s&mallCode=%8$s")
public class CouponConsumeDetailActivity extends BaseActivity implements CouponConsumeContract.CouponConsumeView {

    /**
     * View fields are filled by bindViews and handed to the presenter through the contract getters
     * below.
     */
    public LabelCustomView mViewApplyShop;
    public LabelCustomView mViewInstructions;//使用说明
    public TextView mTvCouponName;
    public TextView mTvCouponSize;
    public TextView mTvUseChannel;
    public TextView mTvUsePeriodDesc;
    public TextView mTvConsumeTime;
    public LinearLayout mBottomContainer;
    public TextView mTvMemberCode;
    public RelativeLayout mMemberScoreLayout;
    public TextView mMemberScoreDescView;
    public TextView mTvOperate;
    public TextView mCopyView;
    public View mViewDivider1;
    public ImageView mIvLeftArrow;
    public ImageView mIvRightArrow;

    /**
     * Only one of these drives loading: detailModel when it was passed in the extras, otherwise
     * paramsModel, which stays null whenever detailModel was passed.
     */
    public CouponConsumeDetailModel detailModel;
    public CouponConsumeParamsModel paramsModel;

    @BindPresenter
    public CouponConsumeDetailPresenter presenter;
    public ConsumeCodeFragment consumeCodeFragment;
    public CouponConsumeHtmlContentFragment htmlFragment;
    /**
     * Set by a MessageEvent; finishWithResult turns it into RESULT_OK and then clears it.
     */
    public boolean isModifyCoupon = false;
    /**
     * Codes from the last showConsumeCodeViews call; this list object is kept and only its
     * contents are replaced, and codeCurrentIndex points at the code on screen.
     */
    public List<ConsumeCodeModel> consumeCodes = new ArrayList<>();
    public ArrayList<String> consumeCodeStrings = new ArrayList<>();
    public int codeCurrentIndex = 0;
    public boolean codeEnabled = false;
    public String consumeCodeTag;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public TextView getCouponNameView() {
        return mTvCouponName;
    }

    @Override
    public LabelCustomView getApplyShopLayout() {
        return mViewApplyShop;
    }

    @Override
    public LabelCustomView getDetailInfoView() {
        return mViewInstructions;
    }

    @Override
    public TextView getUseChannelView() {
        return mTvUseChannel;
    }

    @Override
    public TextView getUsePeriodView() {
        return mTvUsePeriodDesc;
    }

    @Override
    public TextView getConsumeDescView() {
        return mTvConsumeTime;
    }

    @Override
    public TextView getCouponAmountView() {
        return mTvCouponSize;
    }

    @Override
    public LinearLayout getBottomContainer() {
        return mBottomContainer;
    }

    @Override
    public TextView getConsumeButton() {
        return mTvMemberCode;
    }

    @Override
    public RelativeLayout getMemberScoreLayout() {
        return mMemberScoreLayout;
    }

    @Override
    public TextView getMemberScoreView() {
        return mMemberScoreDescView;
    }

    @Override
    public TextView getOperateView() {
        return mTvOperate;
    }

    @Override
    public TextView getCopyLinkView() {
        return mCopyView;
    }

    @Override
    public View getDividerView() {
        return mViewDivider1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_consume_detail;
    }

    @Override
    public void initView() {
        parseIntentParams();
        initTitleView(ResourceUtils.getString(this, R.string.coupon_consume_detail), true, false);
        setTitleDividerVisible(true);
        bindViews();
        showLoadingView();
        loadData();
        // Registered here and unregistered in onDestroy, so events are received only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only a message that carries a model is acted on; the presenter parses its coupon url and
        // the page is flagged as modified.
        if (messageEvent != null && null != messageEvent.getNewMessageModlel()) {
            presenter.parseCouponUrl(messageEvent.getNewMessageModlel());
            isModifyCoupon = true;
        }
    }

    //核销消费能刷新
    @Subscribe
    public void onEventMainThread(CouponConsumeEvent event) {
        // A non-empty coupon id is required, but codes are matched on the event's coupon code;
        // each match gets the new state in place, and ConsumeCodeFragment is not redrawn here.
        if (event != null && !TextUtils.isEmpty(event.getCouponId())) {
            for (ConsumeCodeModel consumeCodeModel : consumeCodes) {
                if (consumeCodeModel.getConsumeCode().equals(event.getCouponCode())) {
                    consumeCodeModel.setCouponState(event.getCouponState());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showEmptyDetail() {
        hideLoadingView();
        showEmptyView(ResourceUtils.getString(this, R.string.coupon_html_empty), R.mipmap.icon_coupon_html_empty);
    }

    @Override
    public void onRefreshFinished() {
        hideProgressDialog();
    }

    @Override
    public void loadDataSuccess(Object data) {
        hideLoadingView();
    }

    @Override
    public void loadDataFail(String message) {
        hideLoadingView();
        showErrorView(message, -1);
    }

    @Override
    public void onBack() {
        // finishWithResult sets any result and finishes before the base back handling runs.
        finishWithResult();
        super.onBack();
    }

    public final void finishWithResult() {
        //结束页面回传结果
        if (isModifyCoupon) {
            setResult(RESULT_OK);
            isModifyCoupon = false;
        }

        finish();
    }

    @Override
    public void showConsumeCodeViews(boolean codeEnabled, ArrayList<String> consumeCode, List<ConsumeCodeModel> consumeCodes, String tag) {
        // Nothing is stored or shown once the presenter has been unbound.
        if (presenter == null) {
            return;
        }
        this.consumeCodeStrings = consumeCode;
        this.codeEnabled = codeEnabled;
        this.consumeCodeTag = tag;
        // The list passed in is copied into the existing consumeCodes list, while
        // consumeCodeStrings keeps the caller's own list object.
        this.consumeCodes.clear();
        this.consumeCodes.addAll(consumeCodes);
        LinearLayout mQrCodeView = (LinearLayout) $(R.id.view_consume_code_layout);
        // An empty list hides the code area; otherwise display returns to the first code. For
        // example, with 3 codes code 0 is shown and, through updateArrowVisibility, only the right
        // arrow.
        if (null == consumeCodes || consumeCodes.size() <= 0) {
            mQrCodeView.setVisibility(View.GONE);
        } else {
            mQrCodeView.setVisibility(View.VISIBLE);
            codeCurrentIndex = 0;
            consumeCodeFragment.updateCodeData(codeEnabled, this.consumeCodes.get(codeCurrentIndex), this.consumeCodeStrings, this.consumeCodeTag, presenter.couponId, presenter.priceText, presenter.doorText);
        }
        updateArrowVisibility();
    }

    /**
     * Arrows are made INVISIBLE rather than GONE, so the code area keeps its width. With 3 codes:
     * index 0 shows only the right arrow, index 1 shows both, and index 2 shows only the left.
     */
    public final void updateArrowVisibility() {
        if (consumeCodes == null || consumeCodes.size() == 1 || consumeCodes.size() == 0) {
            // 如果数据为空或只有一个元素，隐藏所有箭头
            mIvLeftArrow.setVisibility(View.INVISIBLE);
            mIvRightArrow.setVisibility(View.INVISIBLE);
        } else {
            // 检查是否有多个元素
            if (codeCurrentIndex == 0) {
                // 如果是第一个元素，隐藏左箭头，显示右箭头
                mIvLeftArrow.setVisibility(View.INVISIBLE);
                mIvRightArrow.setVisibility(View.VISIBLE);
            } else if (codeCurrentIndex == consumeCodes.size() - 1) {
                // 如果是最后一个元素，显示左箭头，隐藏右箭头
                mIvLeftArrow.setVisibility(View.VISIBLE);
                mIvRightArrow.setVisibility(View.INVISIBLE);
            } else {
                // 其他情况，同时显示左箭头和右箭头
                mIvLeftArrow.setVisibility(View.VISIBLE);
                mIvRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void parseIntentParams() {
        // A serialized CouponConsumeDetailModel under this key takes precedence over the
        // individual extras.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            detailModel = (CouponConsumeDetailModel) bundle.getSerializable("CouponConsumeDetailModelData");
        }

        if (null == detailModel) {
            //跳转详情由外部传入参数
            paramsModel = new CouponConsumeParamsModel();
            paramsModel.setCouponId(getIntent().getStringExtra("couponId"));
            // couponState arrives as text; an empty or non-numeric value leaves setCouponState
            // uncalled.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("couponState"))) {
                try {
                    paramsModel.setCouponState(Integer.valueOf(getIntent().getStringExtra("couponState")));
                } catch (NumberFormatException ignored) {
                }
            }
            paramsModel.setTradeNo(getIntent().getStringExtra("tradeNo"));
            paramsModel.setEventCode(getIntent().getStringExtra("eventCode"));
            paramsModel.setCouponType(getIntent().getStringExtra("couponType"));
            // Both times share one try, so if startTime fails to parse, endTime is not set either.
            try {
                paramsModel.setStartTime(TimeParser.parseTime(getIntent().getStringExtra("startTime")));
                paramsModel.setEndTime(TimeParser.parseTime(getIntent().getStringExtra("endTime")));
            } catch (Exception ignored) {
            }
            paramsModel.setMallCode(getIntent().getStringExtra("mallCode"));
            // bizId and titleRes are set only in this params case.
            bizId = paramsModel.getCouponId();
            titleRes = R.string.coupon_consume_detail;
        }
    }

    //绑定页面控件
    public final void bindViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both fragments are looked up from the layout by id; loadData and showConsumeCodeViews
        // use them.
        consumeCodeFragment = (ConsumeCodeFragment) fragmentManager.findFragmentById(R.id.fragment_consume_code);
        htmlFragment = (CouponConsumeHtmlContentFragment) fragmentManager.findFragmentById(R.id.fragment_html);
        mTvCouponName = (TextView) $(R.id.tv_coupon_name);
        mTvCouponSize = (TextView) $(R.id.tv_coupon_size);
        mViewApplyShop = (LabelCustomView) $(R.id.view_apply_shop);
        mViewInstructions = (LabelCustomView) $(R.id.view_instructions);
        mTvUseChannel = (TextView) $(R.id.tv_use_channel);
        mTvUsePeriodDesc = (TextView) $(R.id.tv_use_period_desc);
        mTvConsumeTime = (TextView) $(R.id.tv_consume_time);
        mBottomContainer = (LinearLayout) $(R.id.consume_coupon_detail_bottom_container);
        mTvMemberCode = (TextView) $(R.id.tv_member_code);
        mMemberScoreLayout = (RelativeLayout) $(R.id.member_score_layout_container);
        mMemberScoreDescView = (TextView) $(R.id.member_score_layout_detail_desc);
        mTvOperate = (TextView) $(R.id.tv_operate);
        mCopyView = (TextView) $(R.id.tv_copy);
        mViewDivider1 = $(R.id.divider1);
        mIvLeftArrow = (ImageView) $(R.id.iv_coupon_arrow_left);
        mIvRightArrow = (ImageView) $(R.id.iv_coupon_arrow_right);
        // The icon on the coupon count view, and the code refresh (which asks by paramsModel), are
        // removed only when a full model was passed in.
        if (null != detailModel) {
            //清除卡券数量控件上的图标
            mTvCouponSize.setCompoundDrawables(null, null, null, null);
            $(R.id.tv_refresh_code).setVisibility(View.GONE);
        }
    }

    //加载页面数据
    public final void loadData() {
        // Without a passed model the detail and its html content are fetched from paramsModel;
        // with one, the given model is shown directly.
        if (detailModel == null) {
            presenter.loadCouponDetail(paramsModel);
            //html加载详情
            htmlFragment.loadContent(paramsModel.getCouponId(), paramsModel.getCouponType());
        } else {
            presenter.bindCouponDetail(detailModel);
        }

    }

    // 左箭头点击事件
    public void onConsumeCodeLeftArrow(View view) {
        // The index stays at 0 or above because updateArrowVisibility makes the left arrow
        // invisible on the first code, and invisible views get no clicks.
        if (presenter != null) {
            codeCurrentIndex--;
            consumeCodeFragment.updateCodeData(codeEnabled, consumeCodes.get(codeCurrentIndex), consumeCodeStrings, consumeCodeTag, presenter.couponId, presenter.priceText, presenter.doorText);
            updateArrowVisibility();
        }
    }

    // 右箭头点击事件
    public void onConsumeCodeRightArrow(View view) {
        // The index stays below the list size because updateArrowVisibility makes the right arrow
        // invisible on the last code.
        if (presenter != null) {
            codeCurrentIndex++;
            consumeCodeFragment.updateCodeData(codeEnabled, consumeCodes.get(codeCurrentIndex), consumeCodeStrings, consumeCodeTag, presenter.couponId, presenter.priceText, presenter.doorText);
            updateArrowVisibility();
        }
    }

    public void onCopyAndOpenCouponLink(View view) {
        presenter.onExchangeClick();
    }

    public void gotoMemberCodeActivity(View view) {
        // Opens the member QR code page by its route path, with no parameters.
        ARouter.newInstance().build("/userQRCode").navigation();
    }

    @Override
    public void onReload() {
        // A retry repeats the first load with whichever model parseIntentParams chose.
        showLoadingView();
        loadData();
    }

    public void onRefreshQrCodeClick(View view) {
        // The dialog is closed by onRefreshFinished.
        showProgressDialog(R.string.coupon_refreshing);
        // paramsModel is non-null here: bindViews hides the refresh control whenever detailModel
        // was passed, and that is the only case in which paramsModel stays null.
        presenter.refreshCouponDetail(paramsModel.getCouponId(), paramsModel.getCouponState(), paramsModel.getTradeNo());
    }

}
