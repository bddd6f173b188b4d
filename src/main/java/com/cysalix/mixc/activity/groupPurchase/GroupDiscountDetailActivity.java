/*
 * Shows the detail page of a group-purchase good identified by the gbId extra: banner images,
 * price and sales count, shop info, service tips, purchase notes and a status area at the bottom.
 * GPGoodDetailPresenter loads the good and calls back into the IGPGoodDetailView methods here,
 * which fill the views and store the good, shop and tips for later clicks. The bottom view built
 * by GroupPurchaseStatusViewFactory reports buy and follow taps through GoodActionListener. Follow
 * requests go through GPGoodNotifyActionPresenter, and their replies update the stored good and
 * rebuild that view. The activity is registered with EventBus from initView to onDestroy and
 * reloads on each CountDownEvent.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.event.CountDownEvent;
import com.cysalix.mixc.activity.groupPurchase.event.GoodEvent;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.activity.groupPurchase.presenter.GPGoodDetailPresenter;
import com.cysalix.mixc.activity.groupPurchase.presenter.GPGoodNotifyActionPresenter;
import com.cysalix.mixc.activity.groupPurchase.view.IGPGoodDetailView;
import com.cysalix.mixc.activity.groupPurchase.view.IGoodNotifyActionView;
import com.cysalix.mixc.activity.groupPurchase.view.gpdetail.GroupPurchaseStatusViewFactory;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.activity.usercenter.LoginActivity;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;
import com.cysalix.mixc.view.popupWindow.ServicePopuWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 团购管道团购详情页面
 */

public class GroupDiscountDetailActivity extends BaseActivity implements View.OnClickListener, IGPGoodDetailView, HtmlTextLayout.OnHtmlImageViewClickListener
            , GoodActionListener, IGoodNotifyActionView {

    protected ImageView mIconHeart;
    protected ImageView mIconShare;
    protected ImageView mIconLeftBack;
    private AutoScrollBannerView mBanner;
    private SimpleDraweeView mIconShop;
    private TextView mShopName;
    private TextView mShopType;
    private TextView mShopFloor;
    private LinearLayout mLayoutTip;
    private ImageView mIconDetail;
    private ImageView mBackTop;
    private HtmlTextLayout mHtmlTextLayout;
    private TextView mTvGiftName;
    private TextView mTvOldPrice;
    private TextView mTvNowPrice;
    private TextView mTvBuyNumber;
    private TextView mTvBuyInfo;
    private FrameLayout mBottoStatusLayout;
    private ScrollView mScrollView;
    /**
     * Tips from the last updateTipsView call, handed to the service popup; null until that call.
     */
    private List<PGGoodInfoResultData.Tip> mTips;
    /**
     * Tip rows this activity added to mLayoutTip, kept so the next update can remove exactly those
     * rows.
     */
    private List<View> mTipViews = new ArrayList<>();
    private LayoutInflater mInflater;
    private GPGoodDetailPresenter mPresenter;
    private String mGoodId;
    /**
     * Good from the last successful load; the bottom status view and the follow replies both read
     * and update it.
     */
    private PGGoodInfoResultData mPGGoodInfo;
    /**
     * Set by updateShopInfo; onPhoneNumClick does nothing while it is empty.
     */
    private String mPhoneNumber;
    /**
     * Null until updateShopInfo runs, so the shop row ignores taps before shop info arrives.
     */
    private CollectionShopModel mShopModel;
    private GPGoodNotifyActionPresenter mActionPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_discount_detail;
    }
    @Override
    protected void initView() {
        // Registered first so that posted CountDownEvents reach this page; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // The key must match the extra written by gotoGoodDetailInfoActivity.
        mGoodId = getIntent().getStringExtra("gbId");
        if (TextUtils.isEmpty(mGoodId)) {
            onBack();
        }
        // Presenters and views are set up before loadData, since the request's callbacks use both.
        initPresenter();
        initBaseView();
        loadData();
    }

    private void initPresenter() {
        mPresenter = new GPGoodDetailPresenter(this);
        mActionPresenter = new GPGoodNotifyActionPresenter(this);
    }

    /**
     * Shows the loading view and requests the good. updateBanner or getGoodInfoSuccessful hides
     * the loading view again, and getGoodInfoDetailFail replaces it with the error view.
     */
    private void loadData() {
        showLoadingView();
        mPresenter.getGoodInfo(mGoodId);
    }

    private void initBaseView() {
        mBanner = $(R.id.image_gift);
        mIconShop = $(R.id.icon_shop);
        mBackTop = $(R.id.image_back_to_top);
        mHtmlTextLayout = $(R.id.layout_htmltext);
        mTvGiftName = $(R.id.tv_gift_name);
        mTvOldPrice = $(R.id.tv_old_price);
        mTvNowPrice = $(R.id.tv_now_price);
        mTvBuyNumber = $(R.id.tv_buy_number);
        mShopName = $(R.id.tv_shop_name);
        mShopType = $(R.id.tv_shop_type);
        mShopFloor = $(R.id.tv_shop_floor);
        mTvBuyInfo = $(R.id.tv_buy_info);//抢购说明
        mBottoStatusLayout = $(R.id.layout_bottom_staus);
        mScrollView = $(R.id.scrollView);
        mIconLeftBack = $(R.id.icon_left_back);
        mIconHeart = $(R.id.icon_heart);
        mIconShare = $(R.id.icon_share);
        mLayoutTip = $(R.id.layout_tip);
        mIconDetail = $(R.id.icon_detail);
        mInflater = LayoutInflater.from(this);

        // INVISIBLE hides the heart icon but keeps the space it takes in the layout.
        mIconHeart.setVisibility(View.INVISIBLE);
        mBackTop.setOnClickListener(this);
        mIconLeftBack.setOnClickListener(this);
        mIconDetail.setOnClickListener(this);
        mLayoutTip.setOnClickListener(this);
        $(R.id.layout_shop_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tip row and the detail icon open the same popup, listing mTips and anchored to
            // the bottom of layout_service.
            case R.id.layout_tip:
                ServicePopuWindow pop = new ServicePopuWindow(this, mTips);
                pop.showAtLocation(findViewById(R.id.layout_service), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.icon_detail:
                ServicePopuWindow popuWindow = new ServicePopuWindow(this, mTips);
                popuWindow.showAtLocation(findViewById(R.id.layout_service), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.image_back_to_top:
                mScrollView.smoothScrollTo(0, 0);
                break;

            // Opens the shop page with the stored shop id.
            case R.id.layout_shop_detail:
                if (mShopModel == null) {
                    break;
                }
                Intent intent = new Intent(this, ShopDetailActivity.class);
                intent.putExtra("shopId", mShopModel.getShopId());
                startActivity(intent);
                break;

            case R.id.icon_left_back:
                onBack();
                break;
        }
    }

    /**
     * Keeps the phone number for onPhoneNumClick and stores the model last, which makes the shop
     * row respond to taps.
     */
    @Override
    public void updateShopInfo(CollectionShopModel shopModel) {

        mPhoneNumber = shopModel.getShopPhoneNumber();
        mShopName.setText(shopModel.getShopName());
        mShopType.setText(shopModel.getShopType());
        mShopFloor.setText(shopModel.getShopFloor());
        loadImage(mIconShop, shopModel.getShopPicture());
        mShopModel = shopModel;
    }

    /**
     * A null list leaves the banner as it is. Otherwise, each image's big picture URL becomes a
     * banner that carries the picture id.
     */
    @Override
    public void updateBanner(List<ImageModel> bannerModels) {
        hideLoadingView();
        if (bannerModels != null) {

            List<AutoBannerModel> bannerModelList = new ArrayList<>();
            for (ImageModel imageModel : bannerModels) {
                AutoBannerModel bannerModel = new AutoBannerModel(imageModel.getBigPictureUrl());
                bannerModel.setBannerId(imageModel.getPictureId());
                bannerModelList.add(bannerModel);
            }
            mBanner.setBanners(bannerModelList);
        }
    }

    /**
     * Fills in the title and prices, then stores the good and rebuilds the bottom status view from
     * it.
     */
    @Override
    public void getGoodInfoSuccessful(PGGoodInfoResultData resultData) {
        hideLoadingView();
        mTvGiftName.setText(resultData.getTitle());
        mTvOldPrice.setText("￥" + resultData.getMarketPrice());
        // OR-ing in the strike-through flag keeps the paint's other flags, so the market price
        // shows crossed out.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvNowPrice.setText(resultData.getGbPrice());
        // The sell count is formatted into the gplist_buy_number string resource.
        mTvBuyNumber.setText(getResources().getString(R.string.gplist_buy_number, resultData.getSellNumb()));
        mPGGoodInfo = resultData;
        updateBottomStatusView();
    }

    /**
     * Drops the previous status view before adding one built from mPGGoodInfo, with this activity
     * as its action listener; mPGGoodInfo must already be set.
     */
    private void updateBottomStatusView() {
        mBottoStatusLayout.removeAllViews();
        mBottoStatusLayout.addView(GroupPurchaseStatusViewFactory.createGoodStatusView(this , mPGGoodInfo ,this));
    }

    @Override
    public void getGoodInfoDetailFail(String errorMsg) {
        showErrorView(errorMsg , -1);
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return mHtmlTextLayout;
    }

    @Override
    public HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener() {
        return this;
    }

    /**
     * Stores the tips for the popup and builds one inflated row per tip, each showing that tip's
     * title.
     */
    @Override
    public void updateTipsView(List<PGGoodInfoResultData.Tip> tips) {
        mTips = tips;
        // Rows added by an earlier call are removed first, so only the current tips are shown.
        for (View oldTipView : mTipViews) {
            mLayoutTip.removeView(oldTipView);
        }
        mTipViews.clear();
        for (int i = 0; i < tips.size(); i++) {
            View tipView = mInflater.inflate(R.layout.view_gp_tip, null);
            TextView info = (TextView) tipView.findViewById(R.id.info);
            info.setText(tips.get(i).getTitle());
            mLayoutTip.addView(tipView);
            mTipViews.add(tipView);
        }
    }

    @Override
    public void updateBuyInfo(String buyInfo) {
        mTvBuyInfo.setText(buyInfo);
    }

    @Override
    public void onClick(List<ImageModel> imageModels, int pos) {

    }


    /**
     * Asks for confirmation with the number shown. The call button starts an ACTION_CALL intent,
     * which dials the number directly instead of opening the dialer; cancel just closes the
     * dialog.
     */
    public void onPhoneNumClick(View v) {
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptDialog.dismiss();
                }
            });
            promptDialog.showSureBtn(R.string.call, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNumber));
                    startActivity(intent);
                    promptDialog.dismiss();
                }
            });
            promptDialog.setContent(mPhoneNumber);
            promptDialog.show();
        }

    }

    @Override
    public void buyRightNow(GroupPurchaseGoodModel model) {
        GPOrderConfirmActivity.gotoOrderConfirmActivity(this , model);
    }

    /**
     * Logged-out users are sent to LoginActivity with request code 10000. Otherwise, a progress
     * dialog is shown and the opposite of the current state is requested: isOpenNofity 1 sends
     * action 2, and any other value sends action 1.
     */
    @Override
    public void followGoodAction(GroupPurchaseGoodModel model) {
        if (UserInfoModel.isLogin(this)) {
            showProgressDialog("");
            if(model.getIsOpenNofity() == 1){
                mActionPresenter.followAction(model.getGbid(), 2);
            }else{
                mActionPresenter.followAction(model.getGbid(), 1);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 10000);
        }
    }

    /**
     * Replies for another good only close the progress dialog. Action 1 sets isOpenNofity to 1 and
     * posts GoodEvent 12; any other action sets it to 2 and posts GoodEvent 11. For example, with
     * isOpenNofity 1 a tap sends 2, the reply sets it to 2, and the next tap sends 1.
     */
    @Override
    public void goodNotifyActionSuccess(String gbid, int action, String followNumb) {
        hideProgressDialog();
        if(gbid.equals(mPGGoodInfo.getGbid())){
            if(action == 1){
                mPGGoodInfo.setIsOpenNofity(1);
                EventBus.getDefault().post(new GoodEvent(12 , gbid));
            }else{
                EventBus.getDefault().post(new GoodEvent(11 , gbid));
                mPGGoodInfo.setIsOpenNofity(2);
            }
            mPGGoodInfo.setWatchNumb(followNumb);
            updateBottomStatusView();
        }
    }

    /**
     * The stored good is left unchanged; only the server message is shown.
     */
    @Override
    public void goodNotifyActionFail(String gbid, int action, String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this , errorMsg);
    }

    /**
     * Every CountDownEvent reloads the whole page and shows the loading view again; the event's
     * contents are not read.
     */
    @Subscribe
    public void onEventMainThread(CountDownEvent goodEvent){
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for other screens; the id goes into the gbId extra that initView reads.
     */
    public static void gotoGoodDetailInfoActivity(Context context , String gbid){
        Intent intent = new Intent(context ,GroupDiscountDetailActivity.class);
        intent.putExtra("gbId", gbid);
        context.startActivity(intent);
    }

    /**
     * Retries the load with the same mGoodId.
     */
    @Override
    public void onReload() {
        loadData();
    }
}
