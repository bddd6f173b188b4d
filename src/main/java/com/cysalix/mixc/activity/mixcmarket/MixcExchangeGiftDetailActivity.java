/*
 * Shows one gift's redemption details and runs its exchange and favorite actions through a
 * presenter and the shared base detail screen. The gift id comes from the giftId query parameter
 * of a view-intent link, or from a giftId extra. Every resume fetches the detail again, and the
 * presenter answers through updateView or onLoadDataFail. updateView caches the result in model,
 * which later callbacks read: favorite toggling, sharing, the banner gallery, and the coin and
 * count getters. Each of them checks for a null model. Exchanging goes through a confirm dialog
 * and then the presenter, whose outcome opens the results screen or shows a toast.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseEventAndGiftDetailActivity;
import com.cysalix.mixc.activity.GalleryActvity;
import com.cysalix.mixc.activity.mixcmarket.presenter.MixcExchangeGiftDetailPresenter;
import com.cysalix.mixc.activity.mixcmarket.view.IMixcExchangeGiftDetailView;
import com.cysalix.mixc.constants.Config;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.restful.resultdata.GiftExchangeDetailResultData;
import com.cysalix.mixc.utils.DateUtil;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.share_auth.ShareMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换详情
 *
 */
public class MixcExchangeGiftDetailActivity extends BaseEventAndGiftDetailActivity implements IMixcExchangeGiftDetailView, View.OnClickListener, HtmlTextLayout.OnHtmlImageViewClickListener {

    private MixcExchangeGiftDetailPresenter mMixcExchangeProductDetailPresenter;

    private String mGiftId;
    /**
     * Latest detail from the presenter; null until a load delivers one, and the getters below then
     * fall back to 0.
     */
    private GiftExchangeDetailResultData model;

    @Override
    protected void initView() {
        super.initView();
        getGiftId();
        // With no id there is nothing to fetch, so onBack is called; the presenter is still
        // created below.
        if (TextUtils.isEmpty(mGiftId)) {
            onBack();
        }
        mMixcExchangeProductDetailPresenter = new MixcExchangeGiftDetailPresenter(this);
    }

    /**
     * Links opened with ACTION_VIEW carry the id as the giftId query parameter of the data URI;
     * any other launch, such as from the gift list, passes it as a string extra. A view intent
     * without data leaves mGiftId null.
     */
    private void getGiftId() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                mGiftId = uri.getQueryParameter("giftId");
            }
        } else {
            mGiftId = intent.getStringExtra("giftId");
        }

    }

    /**
     * 获取详情数据
     */
    private void getGiftInfoData() {
        showLoadingView();
        // The inherited user info is read again from Prefs before each fetch, so handerGiftState
        // compares against the balance stored at the time of this fetch.
        mUserInfoModel = Prefs.getUserInfoModel(this);
        mMixcExchangeProductDetailPresenter.getGiftIno(mGiftId);
    }

    @Override
    public void updateView(GiftExchangeDetailResultData model) {
        // The loading view is hidden even for a null result; a null model clears the cache, so the
        // getters return 0, but the fields already shown stay as they were.
        hideLoadingView();
        this.model = model;
        if (model != null) {
            //设置banner
            initBannerData(model.getGiftPictures());
            //设置礼券名字
            mCashCouponTv.setText(TextUtils.isEmpty(model.getGiftName()) ? "" : model.getGiftName());
            //设置橡果数量
            mAcornTv.setText(model.getMixcCoin());
            //设置礼券剩余份数
            mLoveNumberTv.setText(model.getLeftCount() + " " + getResources().getString(R.string.surplus_number));
            //设置有效时间
            String startDate = DateUtil.getDateStyleOnGiftExchangeDetail(model.getValidityStartDate());
            String endDate = DateUtil.getDateStyleOnGiftExchangeDetail(model.getValidityEndDate());
            // Both dates are formatted by DateUtil and passed as the two arguments of the
            // gift_validity_time format string.
            mTermOfValidityTv.setText(getResources().getString(R.string.gift_validity_time, startDate, endDate));
            //设置驿站地址
            mExchangeAddressTv.setText(TextUtils.isEmpty(model.getExchangePlace()) ? "" : model.getExchangePlace());
            //设置兑换详情及说明
            mInstructionsDetailTv.setText(Html.fromHtml(TextUtils.isEmpty(model.getInstructionsDetail()) ? "" : model.getInstructionsDetail()));
            //设置礼券使用说明
            mReturnInfoTv.setText(Html.fromHtml(TextUtils.isEmpty(model.getReturnInfo()) ? "" : model.getReturnInfo()));

            // isFavorite is an int flag: 1 shows the collected heart, and any other value shows
            // the unfavorite one.
            if (model.getIsFavorite() == 1) {
                mIconHeart.setImageResource(R.mipmap.icon_collected);
            } else {
                mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
            }

            handerGiftState(model);
        }
    }

    /**
     * Status "2" and "3" disable the bottom button and set a top tip with the under-shelf or
     * all-taken string, whether or not the user is logged in. For any other status, a logged-in
     * user whose stored balance covers the price gets an enabled redeem button. One short of it
     * gets an enabled button with the add-coins label, and a logged-out user always sees the
     * redeem state. Example: balance 50 and price "80" give the insufficient tip and
     * state_add_mixc.
     */
    private void handerGiftState(GiftExchangeDetailResultData model) {
        String state = model.getStatus();
        if (UserInfoModel.isLogin(this)) {
            if (state.equals("2")) {
                setBottomBtnState(R.string.gift_state_under_shelf, false);
                setTopStateTip(R.string.gift_state_under_shelf);
            } else if (state.equals("3")) {
                setBottomBtnState(R.string.state_loot_all, false);
                setTopStateTip(R.string.state_loot_all);
            } else {
                // The model's coin price is a string, so it is parsed here; a balance equal to the
                // price counts as enough.
                if (mUserInfoModel.getMixcCoin() >= Integer.parseInt(model.getMixcCoin())) {
                    setStateTipString(getString(R.string.tip_exchange_gift, model.getMixcCoin()));
                    setBottomBtnState(R.string.state_redeem_now, true);
                } else {
                    setStateTipString(getString(R.string.insufficient_number_of_current_oaks));
                    setBottomBtnState(R.string.state_add_mixc, true);
                }
            }
        } else {
            if (state.equals("2")) {
                setBottomBtnState(R.string.gift_state_under_shelf, false);
                setTopStateTip(R.string.gift_state_under_shelf);
            } else if (state.equals("3")) {
                setBottomBtnState(R.string.state_loot_all, false);
                setTopStateTip(R.string.state_loot_all);
            } else {
                setStateTipString(getString(R.string.tip_exchange_gift, model.getMixcCoin()));
                setBottomBtnState(R.string.state_redeem_now, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the status, favorite flag and balance each
        // time the screen comes back to the front, for example after login or after an exchange.
        getGiftInfoData();
    }

    @Override
    public void onLoadDataFail(String errMsg) {
       // Hides the state tip before the error view with the presenter's message takes over the
       // content.
       hideStateTipString();
        showErrorView(errMsg, -1);
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return mHtmlTextLayout;
    }

    @Override
    public HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener() {
        return this;
    }

    @Override
    public void exchangeGiftSuccessful(ExchangeInfoResultData exchangeInfoResultData) {
        hideProgressDialog();
        Intent intent = new Intent(this, MixcExchangeResultsActivity.class);
        // The whole result object is passed under the key couponNo for the results screen.
        intent.putExtra("couponNo", exchangeInfoResultData);
        startActivity(intent);
    }

    @Override
    public void exchangeGiftFail(String errMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errMsg);
    }

    @Override
    public void onClick(List<ImageModel> imageModels, int pos) {

    }

    @Override
    public boolean isShowExchangeLayout() {
        // Always true for gifts, so the base screen shows its exchange layout.
        return true;
    }

    @Override
    public void colectionAction() {
        // Logged-out users are sent to login instead. The current flag picks the request: a
        // favorited gift (1) sends unFavorite, anything else sends favorite; 20 is passed
        // unchanged along with the gift id.
        if (UserInfoModel.isLogin(this)) {
            if (model != null) {
                String action = "favorite";
                if (model.getIsFavorite() == 1) {
                    action = "unFavorite";
                }
                mCollectionActionPresenter.collectionAction(action, 20, model.getGiftId());
            }
        } else {
            LoginOrLoginoutUtils.gotoLoginActivity(this, false);
        }
    }

    @Override
    public void collectionActionSuccess(String action) {
        // The local flag changes only after the presenter reports success, so the next tap sends
        // the opposite action; colectionAction sends a request only when model was set.
        super.collectionActionSuccess(action);
        if ("favorite".equals(action)) {
            model.setIsFavorite(1);
        } else {
            model.setIsFavorite(0);
        }
    }

    /**
     * Confirming dismisses the dialog, shows a progress dialog and asks the presenter to exchange
     * getExchangeNumber() units of mGiftId. The answer arrives in exchangeGiftSuccessful or
     * exchangeGiftFail, and both close the progress dialog. Cancel only dismisses.
     */
    private void showPromptDialog() {
        final PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setContent(R.string.exchange_prompt_tip);
        promptDialog.showSureBtn(R.string.exchange_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                showProgressDialog(R.string.exchange_ing);
                mMixcExchangeProductDetailPresenter.exchangeGift(mGiftId, getExchangeNumber());
            }
        });
        promptDialog.showCancelBtn(R.string.exchange_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 10000 reopens the confirm dialog; every other result
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    showPromptDialog();
                    break;
            }
        }
    }

    /**
     * Price parsed from the model's string; a missing model or an unparseable value gives 0.
     */
    @Override
    public int getMixcCoin() {
        if (model != null) {
            try {
                return Integer.parseInt(model.getMixcCoin());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void exchangeGiftOrSignUpEvent() {
        showPromptDialog();
    }

    @Override
    public void onReload() {
        getGiftInfoData();
    }

    @Override
    public void onShare() {
        if (model != null) {
            ShareContentModel shareContentModel = new ShareContentModel();
            // The share link is the H5 gift-detail base with the gift id appended; the first
            // picture, if there is one, becomes the share image.
            shareContentModel.setUrl(Config.H5_GIFT_DETAIL + model.getGiftId());
            shareContentModel.setText(ResourceUtils.getString(this, R.string.share_gift_contetn));
            if (model.getGiftPictures().size() > 0) {
                shareContentModel.setImageurl(model.getGiftPictures().get(0).getBigPictureUrl());
            }
            shareContentModel.setTitle(model.getGiftName());
            new ShareMenuActivity(this).onShare(shareContentModel);
        }
    }

    @Override
    public int getLimitCount() {
        // Per-user limit from the model, or 0 before any detail has loaded.
        return model != null ? model.getPerLimitCount() : 0;
    }

    @Override
    public int getGiftCount() {
        // leftCount is also a string; a missing model or a parse failure gives 0.
        if (model != null) {
            try {
                return Integer.parseInt(model.getLeftCount());
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Collects every big picture URL and finds the index whose picture id equals the tapped
     * banner's id, so the gallery opens at that picture. With no match it opens at 0, and with
     * several matches the last one wins. Example: a match on the third picture gives index 2.
     */
    @Override
    public void onBannerClicked(AutoBannerModel m) {
        ArrayList<String> images = new ArrayList<>();
        int index = 0;
        if (model != null && model.getGiftPictures() != null && model.getGiftPictures().size() > 0) {
            for (int i = 0; i < model.getGiftPictures().size(); i++) {
                ImageModel imageModel = model.getGiftPictures().get(i);
                if (imageModel.getPictureId().equals(m.getBannerId())) {
                    index = i;
                }
                images.add(imageModel.getBigPictureUrl());
            }

            Intent intent = new Intent(this, GalleryActvity.class);
            intent.putStringArrayListExtra(GalleryActvity.IMAGES, images);
            intent.putExtra(GalleryActvity.NEED_SAVA, GalleryActvity.SAVA);
            intent.putExtra(GalleryActvity.INDEX, index);
            startActivity(intent);
        }
    }

    @Override
    public int getIsFavorite() {
        // 0 until a detail has loaded, otherwise the model's favorite flag.
        return model == null ? 0 : model.getIsFavorite();
    }
}
