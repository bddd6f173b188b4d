/*
 * Shows one exchangeable gift and lets the user choose a quantity and redeem it with points. The
 * gift id comes from an extra or a view URI, and loadData asks ExchangeGiftPresenter for the gift
 * details. The presenter calls back updateView, which stores giftDetail and fills the banner, text
 * fields, status and card info. The quantity lives in exchangeCount, which the plus/minus clicks
 * and a text watcher keep in step with the edit box and check against the presenter's left and
 * limit counts. The bottom button's text and clickability are recomputed from the gift status,
 * login state and the user's points, and a status of "4" runs a one-second countdown that
 * re-renders until exchange opens. A confirmed exchange goes through the presenter and, on
 * success, lowers the local stock before opening the results screen.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ExchangeGiftPresenter;
import com.cysalix.mixc.ExchangeGiftView;
import com.cysalix.mixc.activity.BaseInfoDetailActivity;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.InfoDetailModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.restful.resultdata.GiftExchangeDetailResultData;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.view.memberPrice.MemberPriceViewByTip;

public class MixcExchangeGiftDetailInfoActivity extends BaseInfoDetailActivity implements View.OnClickListener, ExchangeGiftView {
    private TextView bottomButton;
    private RelativeLayout delLayout;
    private RelativeLayout addLayout;
    private EditText totalNumberEdit;
    private TextView cashCouponText;
    private TextView acornText;
    private TextView loveNumberText;
    private TextView validityText;
    private TextView addressText;
    private TextView instructionsText;
    private TextView returnInfoText;
    private TextView statusText;
    private TextView downTipText;
    private View statusView;
    private View detailLayout;
    private TextView titleText;

    /**
     * Starts at 1 so the first render prices a single item. It is set to 0 whenever the edit box
     * holds no parseable number.
     */
    private int exchangeCount = 1;
    private String giftId;
    private GiftExchangeDetailResultData giftDetail;
    private ExchangeGiftPresenter exchangePresenter;
    /**
     * Result of DateUtils.getCountdown. Element 0 picks the branch in startCountdown, and elements
     * 1 to 4 build the tip text.
     */
    private long[] remainingTime;

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_gift_content;
    }

    @Override
    protected int getBottomViewResourceId() {
        return R.layout.view_gift_bottom;
    }

    @Override
    protected void initBaseView() {
        parseIntent();
        if (TextUtils.isEmpty(giftId)) {
            onBack();
        }
        exchangePresenter = new ExchangeGiftPresenter(this);
        bindViews();
        initListeners();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent carries the id as the giftId query parameter of its data URI. Any other
        // action, including none, reads the giftId extra that gotoGiftDetailActivity puts.
        if (TextUtils.isEmpty(action) || !Intent.ACTION_VIEW.equals(action)) {
            giftId = intent.getStringExtra("giftId");
        } else {
            //通过URI传递参数
            Uri uri = intent.getData();
            if (uri != null) {
                giftId = uri.getQueryParameter("giftId");
            }
        }
    }

    private void bindViews() {
        delLayout = (RelativeLayout) $(R.id.del_layout);
        addLayout = (RelativeLayout) $(R.id.add_layout);
        totalNumberEdit = (EditText) $(R.id.edit_total_number);
        instructionsText = (TextView) $(R.id.tv_gift_instructionsDetail);
        cashCouponText = (TextView) $(R.id.cash_coupon_tv);
        acornText = (TextView) $(R.id.acorn_tv);
        loveNumberText = (TextView) $(R.id.tv_love_number);
        validityText = (TextView) $(R.id.tv_term_of_validity);
        addressText = (TextView) $(R.id.tv_exchange_address);
        returnInfoText = (TextView) $(R.id.tv_gift_returnInfo);
        statusText = (TextView) $(R.id.tv_status);
        statusView = $(R.id.view_status);
		
		((TextView) $(R.id.tv_detail_name)).setText(R.string.gift_detail);

        // mCardLayout, mCardView and mMemberPriceView are inherited fields. bindCardInfo later
        // reads them through updateCardLayout and updateMemberPriceView.
        mCardLayout = (RelativeLayout) $(R.id.layout_member);
        mCardView = (TextView) $(R.id.sdcv_card);
        bottomButton = (TextView) $(R.id.tv_gift_state);
        titleText = (TextView) $(R.id.tv_detail_name);
        // The same view was given R.string.gift_detail above. This call replaces that text with
        // the title from getDetailTitleResourceId.
        titleText.setText(getDetailTitleResourceId());

        mMemberPriceView = (MemberPriceViewByTip) $(R.id.view_member_price);

        downTipText = (TextView) $(R.id.tv_down_tip);
        statusText.setTextSize(18);
        reSetTopStatusLayoutParams($(R.id.iv_status));
        detailLayout = $(R.id.layout_detail);
    }

    private void initListeners() {
        delLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        totalNumberEdit.setOnClickListener(this);
        // The cursor stays hidden until the box is tapped, and the edit_total_number case in
        // onClick then shows it.
        totalNumberEdit.setCursorVisible(false);
        totalNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the whole text on every edit. An empty value, a non-numeric value or one
                // beyond int range falls to 0, which disables the bottom button through
                // updateSubmitEnabled.
                try {
                    exchangeCount = Integer.parseInt(totalNumberEdit.getText().toString());
                } catch (Exception e) {
                    exchangeCount = 0;
                }
                // checkExchangeCount may rewrite the text to the limit, which re-enters this
                // watcher with the limit value.
                checkExchangeCount();
                updateSubmitEnabled(exchangeCount);
                refreshBottomButton();
            }
        });
    }

    public void onBottomBtnClick(View v) {
        if (UserInfoModel.isLogin(this)) {
            // Cost is points per item times quantity. For example, 200 × 3 = 600: with 600 or more
            // points the confirm dialog opens, and with fewer the user is sent to
            // gotoExchangeMixc.
            int totalPoint = giftDetail.getUserNeedPoint() * exchangeCount;
            if (!checkExchangeCount()) {
                return;
            }
            if (mUserInfoModel.getPoint() >= totalPoint)
                showExchangeDialog();
            else {
                gotoExchangeMixc();
            }
        } else {
            LoginHelper.gotoLogin(this);
        }
    }

    private void showExchangeDialog() {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setIcon(R.mipmap.dialog_exchange_gift_icon);
        // The dialog text shows the same total, points per item times exchangeCount.
        dialog.setContent(getResources().getString(R.string.tip_exchange_gift, exchangeCount * giftDetail.getUserNeedPoint()));
        dialog.showSureBtn(R.string.exchange_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The progress dialog stays up until the presenter calls exchangeGiftSuccessful or
                // exchangeGiftFail, and both of these hide it.
                showProgressDialog(R.string.exchange_ing);
                exchangePresenter.exchangeGift(giftId, exchangeCount);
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

    private boolean checkExchangeCount() {
        boolean canSubmit = true;
        // An empty box or a zero count fails first with the empty-count toast. Otherwise both the
        // left-count check and the limit check run, so both toasts can appear for one value.
        if (TextUtils.isEmpty(totalNumberEdit.getText().toString()) || exchangeCount == 0) {
            canSubmit = false;
            showToast(R.string.exchange_count_cannot_empty);
        } else {
            if (exchangeCount > exchangePresenter.getLeftCount()) {
                showToast(R.string.exchange_count_not_enough);
                canSubmit = false;
            }
            if (exchangeCount > exchangePresenter.getLimitCount()) {
                canSubmit = false;
                showToast(getString(R.string.exchange_count_limit, String.valueOf(exchangePresenter.getLimitCount())));
                // Over the limit, the box is clamped to the limit and the cursor is moved to the
                // end. This fires the text watcher again.
                totalNumberEdit.setText(String.valueOf(exchangePresenter.getLimitCount()));
                totalNumberEdit.setSelection(totalNumberEdit.getText().toString().length());
            }
        }

        return canSubmit;
    }

    @Override
    protected RelativeLayout.LayoutParams getTopImageLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopImage.getLayoutParams();
        params.height = ResourceUtils.getDimension(this, R.dimen.banner_height_gift);
        return params;
    }

    @Override
    protected boolean hasCollectionIcon() {
        return true;
    }

    @Override
    protected int isFavorite() {
        // Reports 0 until the details have loaded.
        return giftDetail == null ? 0 : giftDetail.getIsFavorite();
    }

    @Override
    protected void loadData() {
        exchangePresenter.loadGiftDetail(giftId);
    }

    @Override
    public void onBannerClicked(AutoBannerModel banner) {
        onBannerClicked(giftDetail.getGiftPictures(), banner.getBannerId());
    }

    @Override
    public void updateCollectionStatus(int collectionStatus) {
        // Only the cached flag in giftDetail changes here. isFavorite and onCollectionClick read
        // that flag.
        giftDetail.setIsFavorite(collectionStatus);
    }

    @Override
    public void updateView(GiftExchangeDetailResultData model) {
        hideLoadingView();
        // giftDetail must be assigned before renderGiftStatus and bindCardInfo run, because
        // startCountdown and bindCardInfo read the field rather than the argument.
        giftDetail = model;
        initBannerData(model.getGiftPictures());
        bindGiftInfo(model);
        renderGiftStatus(model);
        bindCardInfo();
    }

    private void bindCardInfo() {

        updateCardLayout(giftDetail.getCardNameLevels(), R.string.gift_card_level_tip);

        updateMemberPriceView(giftDetail.getMemeberPriceCardNames(),
                giftDetail.getMemeberPrice(),
                1
        );

        // tv_point1 is hidden only when neither the card-level row nor the member price view ended
        // up visible after the two updates above.
        if (mCardLayout.getVisibility() != View.VISIBLE && mMemberPriceView.getVisibility() != View.VISIBLE) {
            $(R.id.tv_point1).setVisibility(View.GONE);
        }
    }

    private void bindGiftInfo(GiftExchangeDetailResultData data) {
        // Empty or null strings are shown as "". Instructions go through
        // PublicMethod.getHtmlSpannable, and the return info goes through Html.fromHtml.
        cashCouponText.setText(TextUtils.isEmpty(data.getGiftName()) ? "" : data.getGiftName());
        acornText.setText(PublicMethod.getValueString(data.getType(), data.getValue()));
        loveNumberText.setText(getResources().getString(R.string.surplus, String.valueOf(data.getLeftCount())));
        String formatStartTime = DateUtils.formatDate(data.getValidityStartDate());
        String fornatEndTime = DateUtils.formatDate(data.getValidityEndDate());
        validityText.setText(getResources().getString(R.string.gift_validity_time, formatStartTime, fornatEndTime));
        addressText.setText(TextUtils.isEmpty(data.getExchangePlace()) ? "" : data.getExchangePlace());
        instructionsText.setText(TextUtils.isEmpty(data.getInstructionsDetail()) ? "" : PublicMethod.getHtmlSpannable(data.getInstructionsDetail()));
        returnInfoText.setText(Html.fromHtml(TextUtils.isEmpty(data.getReturnInfo()) ? "" : data.getReturnInfo()));

        if (data.getIsFavorite() == 1) {
            mCollectionHeart.setImageResource(R.mipmap.icon_collected);
        } else {
            // The unfilled heart picks one of two icons depending on isBlackTitle.
            mCollectionHeart.setImageResource(isBlackTitle ? R.mipmap.icon_unfavorite : R.mipmap.icon_favorite);
        }
        $(R.id.layout_bottom_state).setVisibility(View.VISIBLE);
    }

    private void renderGiftStatus(GiftExchangeDetailResultData data) {
        // Cancels any pending countdown tick first, so repeated renders, such as after a stock
        // update, never leave two ticks queued.
        bottomButton.removeCallbacks(countdownRunnable);
        updateDetailVisibility(data.getImageTextDescription());
        String status = data.getStatus();

        // The button is shown by default, and startCountdown hides it again for status "4".
        bottomButton.setVisibility(View.VISIBLE);

        hideDownTip();

        if (status.equals("4")) {//即将开始兑换
            startCountdown();
        } else {
            // The logged-in and logged-out branches differ only in the last case. A logged-in user
            // sees redeem or add-points from comparing points to the cost, while a logged-out user
            // always sees redeem, and onBottomBtnClick then routes to login.
            if (UserInfoModel.isLogin(this)) {
                if (status.equals("2")) {//已下架
                    setBottomBtnState(R.string.gift_state_under_shelf, false);
                    setTopStateTip(R.string.gift_state_under_shelf);
                } else if (status.equals("3")) { //被抢光
                    setBottomBtnState(R.string.state_loot_all, false);
                    setTopStateTip(R.string.state_loot_all);
                    // For a sold-out gift, the remaining-count line is replaced with the stock
                    // number.
                    loveNumberText.setText(getString(R.string.exchange_loot_all, String.valueOf(data.getStockNumb())));
                } else {
                    int totalPoint = data.getUserNeedPoint() * exchangeCount;
                    if (mUserInfoModel.getPoint() >= totalPoint) {
                        setBottomBtnState(R.string.state_redeem_now, true);
                    } else {
                        setBottomBtnState(R.string.state_add_mixc, true);
                    }
                }
            } else {
                if (status.equals("2")) {//已下架
                    setBottomBtnState(R.string.gift_state_under_shelf, false);
                    setTopStateTip(R.string.gift_state_under_shelf);
                } else if (status.equals("3")) { //被抢光
                    setBottomBtnState(R.string.state_loot_all, false);
                    setTopStateTip(R.string.state_loot_all);
                    loveNumberText.setText(getString(R.string.exchange_loot_all, String.valueOf(data.getStockNumb())));
                } else {
                    setBottomBtnState(R.string.state_redeem_now, true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped before the details load. Otherwise it recomputes the button from the current
        // login state and mUserInfoModel points.
        if (giftDetail != null) {
            refreshBottomButton();
        }
    }

    private void updateDetailVisibility(InfoDetailModel data) {
        // The image-text section is hidden when the description is null or its text is empty.
        if (data == null || TextUtils.isEmpty(data.getText())) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startCountdown() {
        bottomButton.setVisibility(View.GONE);
        remainingTime = DateUtils.getCountdown(giftDetail.getValidityStartDate(), countdownParts);
        // When element 0 is 0, the gift is marked status "1" and re-rendered at once, which then
        // takes the normal redeem/add-points branch.
        if (remainingTime[0] == 0) {
            giftDetail.setStatus("1");
            renderGiftStatus(giftDetail);
        } else {
            // When element 0 is 1, a tip is shown and the next tick is scheduled. Any other value
            // shows no tip and schedules nothing.
            if (remainingTime[0] == 1) {
                if (remainingTime[1] >= 1) {
                    // When element 1 is at least 1, the tip shows the formatted start date with
                    // dots turned into dashes. Otherwise elements 2 to 4 become two-digit fields
                    // joined by colons, so 1, 5, 9 gives 01:05:09.
                    setTvDownTip(DateUtils.formatDateTime(giftDetail.getValidityStartDate()).replace(".", "-") + " " + getString(R.string.start_exchange_tip));
                } else {
                    setTvDownTip(getString(R.string.start_exchange_down_tip) + " " + String.format("%02d:%02d:%02d", remainingTime[2], remainingTime[3], remainingTime[4]));
                }

                // The tick is posted on bottomButton so that renderGiftStatus and onDestroy can
                // remove it. Each tick re-renders, which recomputes the countdown from the start
                // date.
                bottomButton.postDelayed(countdownRunnable, 1000);
            }
        }
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            renderGiftStatus(giftDetail);
        }
    };

    /**
     * Buffer handed to every getCountdown call.
     */
    long[] countdownParts = new long[5];

    /**
     * Clickable states get the selector background, and the others get the flat line colour.
     * Clickability is separate from setEnabled, which updateSubmitEnabled drives from the
     * quantity.
     */
    public void setBottomBtnState(int resouceId, boolean clickable) {
        bottomButton.setText(ResourceUtils.getString(this, resouceId));
        bottomButton.setClickable(clickable);
        if (clickable) {
            bottomButton.setBackgroundResource(R.drawable.button_selector_normal);
        } else {
            bottomButton.setBackgroundResource(R.color.line);
        }
    }


    public void setTopStateTip(int stateTip) {
        statusView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(stateTip);
    }

    public void setTvDownTip(String tip) {
        downTipText.setVisibility(View.VISIBLE);
        downTipText.setText(tip);
    }

    public void hideDownTip() {
        downTipText.setVisibility(View.GONE);
    }


    @Override
    public void onLoadDataFail(String errMsg) {
        showErrorView(errMsg, -1);
    }

    @Override
    public void exchangeGiftSuccessful(ExchangeInfoResultData exchangeInfoResultData) {
        // The stock update runs before the results screen opens, so this page already shows the
        // reduced count when the user returns.
        hideProgressDialog();
        updateLocalStock();
        Intent intent = new Intent(this, MixcExchangeResultsActivity.class);
        intent.putExtra(MixcExchangeResultsActivity.EXCHANGE_INFOR_MODEL, exchangeInfoResultData);
        startActivity(intent);
    }

    private void updateLocalStock() {
        // For example, 5 left minus 5 exchanged gives 0, which marks status "3". Re-rendering then
        // shows the sold-out state, and refreshBottomButton leaves that button alone.
        int leftCount = giftDetail.getLeftCount() - exchangeCount;
        if (leftCount == 0) {
            giftDetail.setStatus("3");
        }
        giftDetail.setLeftCount(leftCount);
        bindGiftInfo(giftDetail);
        renderGiftStatus(giftDetail);
    }

    @Override
    public void exchangeGiftFail(String errMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_layout:
                // Minus lowers the count only while it is at least 2, so the buttons never take it
                // below 1. The setText call also triggers the text watcher.
                if (exchangeCount >= 2) {
                    exchangeCount--;
                    totalNumberEdit.setText("" + exchangeCount);
                    totalNumberEdit.setSelection(totalNumberEdit.length());
                }
                refreshBottomButton();
                break;
            case R.id.edit_total_number:
                totalNumberEdit.setCursorVisible(true);
                break;
            case R.id.add_layout:
                // Increments first, then tests; on failure it undoes the step and returns,
                // skipping setText, refresh and updateSubmitEnabled. For example, with 3 left and
                // a count of 3, the count becomes 4, which is more than 3, so a toast shows and
                // the count goes back to 3.
                exchangeCount++;
                if (exchangeCount > exchangePresenter.getLeftCount()) {
                    ToastUtils.toast(this, R.string.exchange_count_not_enough);
                    exchangeCount--;
                    return;
                }
                if (exchangeCount > exchangePresenter.getLimitCount()) {
                    exchangeCount--;
                    ToastUtils.toast(this, getString(R.string.exchange_count_limit, String.valueOf(exchangePresenter.getLimitCount())));
                    return;
                }
                totalNumberEdit.setText("" + exchangeCount);
                totalNumberEdit.setSelection(totalNumberEdit.length());
                refreshBottomButton();
                break;
        }
        // Reached after the minus and edit-box cases and after a successful plus.
        updateSubmitEnabled(exchangeCount);
    }

    private void refreshBottomButton() {
        // Sold-out and off-shelf gifts keep the non-clickable state that renderGiftStatus set.
        if (giftDetail == null || giftDetail.getStatus().equals("3") || giftDetail.getStatus().equals("2")) {
            return;
        }
        if (UserInfoModel.isLogin(this)) {
            int totalPoint = giftDetail.getUserNeedPoint() * exchangeCount;
            if (mUserInfoModel.getPoint() >= totalPoint) {
                setBottomBtnState(R.string.state_redeem_now, true);
            } else {
                setBottomBtnState(R.string.state_add_mixc, true);
            }
        } else {
            setBottomBtnState(R.string.state_redeem_now, true);
        }
    }

    private void updateSubmitEnabled(int exchangeCount) {
        // A count of 0, from an empty or unparseable box, disables the button.
        if (exchangeCount > 0) {
            bottomButton.setEnabled(true);
        } else {
            bottomButton.setEnabled(false);
        }
    }

    @Override
    public void onCollectionClick(View v) {
        if (giftDetail != null) {
            // Does nothing until the details have loaded.
            collectionAction(20, giftDetail.getGiftId(), giftDetail.getIsFavorite());
        }
    }

    @Override
    public void onShareClick(View v) {
        if (giftDetail != null) {
            // Uses the first picture's big URL, or "" when the gift has no pictures.
            String imageUrl = giftDetail.getGiftPictures().size() > 0 ? ((ImageModel) giftDetail.getGiftPictures().get(0)).getBigPictureUrl() : "";
            // The share link is built from the gift id and the stored "mallNo" preference, with a
            // fixed fallback when none is stored.
            share(String.format(UrlConstants.SHARE_GIFT_URL, giftDetail.getGiftId(), PreferenceUtils.getString(this, "mallNo", "1102A001")),
                    ResourceUtils.getString(this, R.string.share_gift_contetn), imageUrl, giftDetail.getGiftName());
        }
    }

    public static void gotoGiftDetailActivity(Context context, String giftId) {
        Intent intent = new Intent(context, MixcExchangeGiftDetailInfoActivity.class);
        intent.putExtra("giftId", giftId);
        context.startActivity(intent);
    }

    @Override
    protected int getDetailTitleResourceId() {
        return R.string.gift_detail_other;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomButton != null) {
            // Removes any queued countdown tick so it cannot re-render after the activity is
            // destroyed.
            bottomButton.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    protected boolean isActionNeedOvalBg() {
        return true;
    }

    @Override
    protected String getPageId() {
        return "105002";
    }
}
