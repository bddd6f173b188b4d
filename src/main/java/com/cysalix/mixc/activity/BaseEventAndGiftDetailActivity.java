/*
 * Shared detail screen for gift-exchange and event pages, with a banner, detail text and a
 * slide-up HTML section under a navigation bar that switches between a dark and a white style as
 * the user scrolls or opens the lower page. initView creates the collection presenter, finds the
 * views and then registers listeners. Subclasses supply stock, per-user limit, coin price and
 * favorite state, and perform the exchange, share and favorite actions, through the abstract
 * methods. The exchange count lives in mExchangeNumber, which the minus and plus buttons and a
 * text watcher on the count field keep in step, and onBottomBtnClick checks it again before
 * exchangeGiftOrSignUpEvent runs. Loading, empty and error states hide the bottom button and the
 * content behind the LoadingView.
 */
package com.cysalix.mixc.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.collection.presenter.CollectionActionPresenter;
import com.cysalix.mixc.activity.collection.view.ICollectionActionView;
import com.cysalix.mixc.activity.mixcmarket.MixcMakeCoinActivity;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;
import com.cysalix.mixc.view.ParseScrollView;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;
import com.cysalix.mixc.view.slideDetailsLayout.SlideDetailsLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEventAndGiftDetailActivity extends BaseActivity implements View.OnClickListener, AutoScrollBannerView.AutoScrollBannerClickListener, ICollectionActionView, HtmlTextLayout.OnHtmlImageViewClickListener {

    /**
     * 返回顶部layout
     */
    protected LinearLayout mLinearBackTop;

    /**
     * 图片上方展示的图片
     */
    protected AutoScrollBannerView mTopImage;

    /**
     *  标题名字
     */
    protected TextView mTvDetailName;

    /**
     * 标题名字分隔线
     */
    protected TextView mTvPointLine;

    /**
     * 兑换个数
     */
    protected EditText mEditTotalNumber;

    /**
     * 现金券价格
     */
    protected TextView mCashCouponTv;
    /**
     * 橡果价格
     */
    protected TextView mAcornTv;

    /**
     * 已喜欢个数
     */
    protected TextView mLoveNumberTv;

    /**
     * 有效期tv对应
     */
    protected TextView mTermOfValidityTv;

    /**
     * 兑换地址tv
     */
    protected TextView mExchangeAddressTv;

    /**
     * 退换说明textview
     */
    protected TextView mReturnInfoTv;

    /**
     * 使用说明
     */
    protected TextView mInstructionsDetailTv;

    protected HtmlTextLayout mHtmlTextLayout;// 兑换规则tv 对应  描述

    /***
     * 再次下拉，滚动至图文混合layout
     */
    protected ScrollView mullUpScrollViewPageTwo;

    /**
     * 减少按钮
     */
    protected RelativeLayout mDelLayout;

    /**
     * 增加按钮
     */
    protected RelativeLayout mAddLayout;

    /**
     * 兑换数量layout
     */
    protected LinearLayout mLayoutExchangeNumber;

    /**
     * 顶部状态文描
     */
    protected TextView mTopStateTv;

    protected RelativeLayout mLayoutTop;
    private LinearLayout mLayoutDetailTop;

    /**
     * Current exchange count, starting at 1. The minus and plus buttons, the text watcher and
     * onBottomBtnClick change it, and subclasses read it through getExchangeNumber.
     */
    private int mExchangeNumber = 1;

    private SlideDetailsLayout mSlideDetailsLayout;

    /***
     * 网络请求加载
     */
    private LoadingView mLoadingView;

    /**
     * 底部按钮
     */
    private TextView mBottomTextView;

    /**
     * 返回按钮
     */
    protected ImageView mIconLeftBack;

    /***
     * 收藏按钮
     */
    protected ImageView mIconHeart;

    /**
     * 分享按钮
     */
    protected ImageView mIconShare;

    private TextView mTitleView;

    protected CollectionActionPresenter mCollectionActionPresenter;

    protected ParseScrollView mPullUpScrollViewPageOne;

    /**
     * 底部错误提示语
     */
    private TextView mStateTipTextView;

    /**
     * 用户信息
     */
    protected UserInfoModel mUserInfoModel;

    /**
     * 顶部状态布局
     */
    private RelativeLayout mTopStateTipLayout;

    /**
     * Records which bar style is showing, so that collectionActionSuccess can pick the matching
     * un-favorited heart: icon_unfavorite on the dark bar and icon_favorite on the white one.
     */
    private boolean isBalckTitle = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_detail;
    }

    @Override
    protected void initView() {

        // The presenter gets this activity as its ICollectionActionView, so favorite results come
        // back through collectionActionSuccess and collectionActionFail.
        mCollectionActionPresenter = new CollectionActionPresenter(this);
        // The order matters: initListener registers on views found in initBaseView, and the text
        // watcher and updateButtonTvEnable use mBottomTextView, which initBottomView looks up.
        initBaseView();
        initBottomView();
        initListener();
    }


    /**
     * 初始化基本控件
     */
    private void initBaseView() {
        mExchangeAddressTv = (TextView) $(R.id.tv_exchange_address);

        // 导航栏 控件
        mIconLeftBack = (ImageView) $(R.id.icon_left_back);
        mIconHeart = (ImageView) $(R.id.icon_heart);
        mIconShare = (ImageView) $(R.id.icon_share);
        mDelLayout = (RelativeLayout) $(R.id.del_layout);
        mAddLayout = (RelativeLayout) $(R.id.add_layout);
        mHtmlTextLayout = (HtmlTextLayout) $(R.id.layout_htmltext);
        mLinearBackTop = (LinearLayout) $(R.id.Linear_back_to_top);
        mullUpScrollViewPageTwo = (ScrollView) $(R.id.pull_up_scrollview_pagetwo);

        mLayoutExchangeNumber = (LinearLayout) $(R.id.layout_exchange_number);
        mTvDetailName = (TextView) $(R.id.tv_title_name);
        mTvPointLine = (TextView) $(R.id.tv_point1);
        mTopImage = (AutoScrollBannerView) $(R.id.top_image);
        mEditTotalNumber = (EditText) $(R.id.edit_total_number);
        mInstructionsDetailTv = (TextView) $(R.id.tv_gift_instructionsDetail);
        mCashCouponTv = (TextView) $(R.id.cash_coupon_tv);
        mAcornTv = (TextView) $(R.id.acorn_tv);

        mLoveNumberTv = (TextView) $(R.id.tv_love_number);
        mTermOfValidityTv = (TextView) $(R.id.tv_term_of_validity);
        mExchangeAddressTv = (TextView) $(R.id.tv_exchange_address);
        mReturnInfoTv = (TextView) $(R.id.tv_gift_returnInfo);
        mTopStateTv = (TextView) $(R.id.image_message_tv);
        mPullUpScrollViewPageOne = (ParseScrollView) $(R.id.pull_up_scrollview_pageone);

        mSlideDetailsLayout = (SlideDetailsLayout) $(R.id.layout_container);
        mLayoutTop = (RelativeLayout) $(R.id.layout_top);

        mLayoutDetailTop = (LinearLayout) $(R.id.layout_detail_top);

        // INVISIBLE rather than GONE, so the block still takes up its layout space while it is
        // hidden.
        mLayoutDetailTop.setVisibility(View.INVISIBLE);

        mTopImage.setAutoScrollBannerClickListener(this);

        mTopStateTipLayout = (RelativeLayout) $(R.id.layout_top_state);

        mLoadingView = (LoadingView) $(R.id.view_loading);
        mLoadingView.setReloadDataDelegate(this);

        // 默认黑色标题
        mLayoutTop.setBackgroundResource(R.drawable.title_bar);

        // When the lower detail page reaches OPEN, the bar turns white and shows the gift detail
        // title. Any other status restores the dark bar and clears the title.
        mSlideDetailsLayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {

            @Override
            public void onStatuChanged(SlideDetailsLayout.Status status) {

                if(status == SlideDetailsLayout.Status.OPEN){ // show detail
                    setWhiteTitle();
                    mTitleView.setText(R.string.gift_detail);
                }else{
                    setBlackTitle();
                    mTitleView.setText("");
                }
            }
        });

        mTitleView = (TextView) $(R.id.tv_title);
    }

    /**
     * Switches to a white background with dark icons. The heart shows icon_collected when
     * getIsFavorite() returns 1 and icon_favorite otherwise.
     */
    private void setWhiteTitle(){
        isBalckTitle = false;
        mLayoutTop.setBackgroundResource(R.drawable.white);
        mIconLeftBack.setImageResource(R.drawable.ic_title_back);
        mIconShare.setImageResource(R.mipmap.list_share_press);
        if(getIsFavorite() == 1){
            mIconHeart.setImageResource(R.mipmap.icon_collected);
        }else{
            mIconHeart.setImageResource(R.mipmap.icon_favorite);
        }
    }

    /**
     * Dark counterpart of setWhiteTitle: the title_bar background with white icons. An
     * un-favorited item shows icon_unfavorite here instead of icon_favorite.
     */
    private void setBlackTitle(){
        isBalckTitle = true;
        mLayoutTop.setBackgroundResource(R.drawable.title_bar);
        mIconLeftBack.setImageResource(R.drawable.icon_back_white);
        mIconShare.setImageResource(R.mipmap.nav_share);
        if(getIsFavorite() == 1){
            mIconHeart.setImageResource(R.mipmap.icon_collected);
        }else{
            mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
        }
    }

    /**
     * 初始化底部控件
     */
    private void initBottomView() {
        mStateTipTextView = (TextView) $(R.id.tv_state_tip);
        mBottomTextView = (TextView) $(R.id.tv_gift_state);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Banner auto-switching is paired with stopSwitch in onStop.
        mTopImage.startSwitch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTopImage.stopSwitch();
    }

    /**
     * 初始化监听事件
     */
    @TargetApi(23)
    public void initListener() {

        mIconLeftBack.setOnClickListener(this);
        mIconShare.setOnClickListener(this);
        mIconHeart.setOnClickListener(this);
        //返回顶部
        mLinearBackTop.setOnClickListener(this);
        mDelLayout.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);
        mEditTotalNumber.setOnClickListener(this);

        // The cursor stays hidden until the field is tapped. The edit_total_number case in onClick
        // turns it on.
        mEditTotalNumber.setCursorVisible(false);

        // Runs on every change to the count field, including the setText calls made by the minus
        // and plus buttons. Text that fails to parse, such as an empty field, leaves
        // mExchangeNumber at its previous value.
        mEditTotalNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    mExchangeNumber = Integer.parseInt(s.toString());

                } catch (Exception e) {}

                // A non-empty, nonzero count that is over stock or over the limit only raises a
                // toast, and the button is still enabled. For example, with stock 5 and limit 3,
                // typing "4" shows the limit toast and leaves the button enabled, and the final
                // check in onBottomBtnClick stops the exchange. An empty field or 0 raises a toast
                // and disables the button.
                if (!TextUtils.isEmpty(s.toString()) && mExchangeNumber != 0) {

                    if (mExchangeNumber > getGiftCount()) {
                        //库存不足
                        ToastUtils.toast(BaseEventAndGiftDetailActivity.this, R.string.exchange_count_not_enough);
                    }

                    if (mExchangeNumber > getLimitCount()) {
                        //超出限制数
                        ToastUtils.toast(BaseEventAndGiftDetailActivity.this, getString(R.string.exchange_count_limit, getLimitCount()));
                    }
                    updateButtonTvEnable(mExchangeNumber);

                } else {
                    ToastUtils.toast(BaseEventAndGiftDetailActivity.this, "兑换数不能为空");
                    mBottomTextView.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });


        // Applies only once the banner has a measured height. A scroll offset below the banner
        // height keeps the dark bar, and an offset at or past it switches to white. For example,
        // with a 600px banner, t=599 stays dark and t=600 turns white.
        mPullUpScrollViewPageOne.setOnPullUpChangeListenter(new ParseScrollView.PullUpChange() {

            @Override
            public void onPullUpChange(ScrollView view, int l, int t, int oldl, int oldt) {

                if(mTopImage.getHeight() > 0){
                    int imageHeight = mTopImage.getHeight();
                    if (t < imageHeight) {
                        setBlackTitle();
                    } else if (t <= 0) {
                        setBlackTitle();
                    } else {
                        setWhiteTitle();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Back to top: closes the slide-details page and scrolls both pages to their start.
            case R.id.Linear_back_to_top:
                mSlideDetailsLayout.smoothClose(true);
                mPullUpScrollViewPageOne.smoothScrollTo(0, 0);
                mullUpScrollViewPageTwo.scrollTo(0, 0);
                break;

            case R.id.del_layout:
                // The count never drops below 1 this way; when it is 1, minus does nothing.
                if (mExchangeNumber >= 2) {
                    mExchangeNumber -= 1;
                    mEditTotalNumber.setText(mExchangeNumber+"");
                    mEditTotalNumber.setSelection(mEditTotalNumber.length());
                }
                break;

            case R.id.edit_total_number:

                mEditTotalNumber.setCursorVisible(true);

                break;
            case R.id.add_layout:
                // The count is incremented first and rolled back if it exceeds stock or limit. The
                // early return skips the updateButtonTvEnable call at the end. For example, with
                // stock 3 and limit 2, a count of 2 becomes 3, which fails the limit check, so it
                // returns to 2 and the limit toast shows.
                mExchangeNumber += 1;

                if (mExchangeNumber > getGiftCount()) {
                    ToastUtils.toast(this, R.string.exchange_count_not_enough);
                    mExchangeNumber --;
                    return;
                }

                if (mExchangeNumber > getLimitCount()) {
                    mExchangeNumber --;
                    ToastUtils.toast(this, getString(R.string.exchange_count_limit, getLimitCount()));
                    return;
                }
                // setText triggers the text watcher, which runs the checks again. setSelection
                // moves the cursor to the end of the new text.
                mEditTotalNumber.setText(mExchangeNumber+"");
                mEditTotalNumber.setSelection(mEditTotalNumber.length());
                break;

            case R.id.icon_left_back: // 返回
                onBack();
                break;

            case R.id.icon_heart: // 收藏
                colectionAction();
                break;

            case R.id.icon_share: //分享
                onShare();
                break;

            default:
                break;
        }
        // Reached by every click that did not return early, including back, heart and share.
        updateButtonTvEnable(mExchangeNumber);
    }

    /**
     * Enables the bottom button only for a positive count, so 0 or a negative value disables it.
     */
    private void updateButtonTvEnable(int count){
        if (count > 0) {
            mBottomTextView.setEnabled(true);
        }else {
            mBottomTextView.setEnabled(false);
        }
    }

    /**
     * While loading, the bottom button and the slide content are removed from the layout.
     * hideLoadingView restores both.
     */
    @Override
    protected void showLoadingView() {
        mBottomTextView.setVisibility(View.GONE);
        mSlideDetailsLayout.setVisibility(View.GONE);
        mLoadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        mBottomTextView.setVisibility(View.VISIBLE);
        mSlideDetailsLayout.setVisibility(View.VISIBLE);
        mLoadingView.hideLoadingView();
    }

    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId) {
        // Empty and error states reuse showLoadingView to hide the content, then switch what the
        // LoadingView displays.
        showLoadingView();
        mLoadingView.showEmptyView(emptyTip, emptyDrawableResorceId);
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        showLoadingView();
        mLoadingView.showErrorView("", -1);
    }

    public abstract void exchangeGiftOrSignUpEvent();

    public abstract void colectionAction();

    public abstract void onShare();

    /**
     * Available stock. The text watcher, the plus button and onBottomBtnClick compare the count
     * against it.
     */
    public abstract int getGiftCount();

    /**
     * Per-exchange maximum, checked after stock and also used as the argument of the
     * exchange_count_limit message.
     */
    public abstract int getLimitCount();

    /**
     * Coin price. onBottomBtnClick compares it as-is with the user's coin balance.
     */
    public abstract int getMixcCoin();

    /**
     * @return 1 表示已收藏
     */
    public abstract int getIsFavorite();

    /**
     * 是否显示兑换layout
     */
    public abstract boolean isShowExchangeLayout();

    /**
     * Converts the image models into a list of picture URLs and opens GalleryActvity at position
     * pos with saving enabled (SAVA).
     */
    protected void gotoGalleryActvity(List<ImageModel> list, int pos) {
        ArrayList<String> images = new ArrayList<String>();
        for(ImageModel m : list){
            images.add(m.getPictureUrl());
        }
        Intent intent = new Intent(this, GalleryActvity.class);
        intent.putStringArrayListExtra(GalleryActvity.IMAGES, images);
        intent.putExtra(GalleryActvity.NEED_SAVA, GalleryActvity.SAVA);
        intent.putExtra(GalleryActvity.INDEX, pos);

        startActivity(intent);
    }

    /**
     * The checks run in order: login, then coin balance, then parsing the count (a failure becomes
     * 0), then non-empty and nonzero, then stock, then limit; only then does
     * exchangeGiftOrSignUpEvent run. Not logged in leads to the login screen, and a short balance
     * leads to the coin-earning screen. mUserInfoModel must be assigned before this runs, because
     * this class never sets it. For example, a count of 2 with stock 1 shows the stock toast and
     * nothing is exchanged.
     */
    public void onBottomBtnClick(View v){

        if(UserInfoModel.isLogin(this)){
            if(mUserInfoModel.getMixcCoin() >= getMixcCoin()){
                try {
                    mExchangeNumber = Integer.parseInt(mEditTotalNumber.getText().toString());
                } catch (Exception e) {
                    mExchangeNumber = 0;
                }

                if (!TextUtils.isEmpty(mEditTotalNumber.getText().toString()) && mExchangeNumber != 0) {

                    if(mExchangeNumber > getGiftCount()){
                        // 库存不足
                        ToastUtils.toast(this, R.string.exchange_count_not_enough);
                    }else if (mExchangeNumber > getLimitCount()) {
                        // 超出限制数
                        ToastUtils.toast(this, getString(R.string.exchange_count_limit, getLimitCount()));
                    }else {
                        exchangeGiftOrSignUpEvent();
                    }

                }else {
                    ToastUtils.toast(this, "兑换数不能为空");
                }
            }else{
                gotoExchangeMixc();
            }
        }else{
            LoginOrLoginoutUtils.gotoLoginActivity(this, false);
        }
    }

    /**
     * A null list leaves the banner unchanged. Otherwise, each image's big picture URL and picture
     * id become one banner, in list order.
     */
    protected void initBannerData(List<ImageModel> list) {
        if(list != null){
            List<AutoBannerModel> bannerModels = new ArrayList<>();
            for(ImageModel imageModel : list){
                AutoBannerModel bannerModel = new AutoBannerModel(imageModel.getBigPictureUrl());
                bannerModel.setBannerId(imageModel.getPictureId());
                bannerModels.add(bannerModel);
            }
            mTopImage.setBanners(bannerModels);
        }
    }

    @Override
    public void onClick(List<ImageModel> imageModels, int pos) {
    }

    /**
     * "favorite" shows the collected heart. Any other action is treated as un-favoriting, and its
     * icon follows the current bar style through isBalckTitle.
     */
    @Override
    public void collectionActionSuccess(String action) {
        if(action.equals("favorite")){
            ToastUtils.toast(this, R.string.collection_favorite_success);
            mIconHeart.setImageResource(R.mipmap.icon_collected);
        }else{
            ToastUtils.toast(this, R.string.collection_unfavorite_success);
            if(isBalckTitle){
                mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
            }else{
                mIconHeart.setImageResource(R.mipmap.icon_favorite);
            }
        }
    }

    @Override
    public void collectionActionFail(String action, String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    public void setStateTipString(String tip){
        mStateTipTextView.setVisibility(View.VISIBLE);
        mStateTipTextView.setText(tip);
    }

    protected void hideStateTipString(){
        mStateTipTextView.setVisibility(View.GONE);
    }

    /**
     * Sets the label from a string resource and sets clickability. Clickable buttons get the
     * normal selector background, and the others get the flat line color.
     */
    public void setBottomBtnState(int resouceId, boolean clickable){
        mBottomTextView.setText(ResourceUtils.getString(this, resouceId));
        mBottomTextView.setClickable(clickable);
        if(clickable){
            mBottomTextView.setBackgroundResource(R.drawable.button_selector_normal);
        }else{
            mBottomTextView.setBackgroundResource(R.color.line);
        }
    }

    /**
     * Makes both the top state layout and its text visible, then sets the text from a string
     * resource.
     */
    public void setTopStateTip(int stateTip){
        mTopStateTipLayout.setVisibility(View.VISIBLE);
        mTopStateTv.setVisibility(View.VISIBLE);
        mTopStateTv.setText(stateTip);
    }

    protected void gotoExchangeMixc() {
        Intent intent = new Intent(this, MixcMakeCoinActivity.class);
        startActivity(intent);
    }

    protected int getExchangeNumber(){
        return mExchangeNumber;
    }
}
