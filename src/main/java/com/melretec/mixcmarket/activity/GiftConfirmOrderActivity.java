/*
 * Shows the order confirmation for a points gift. The gift model arrives serialized in the launch
 * intent, and its image, name, points and purchase limits are shown. The user picks a quantity
 * with the minus and plus buttons or by typing, and each change updates the shared count field.
 * Count is checked against stock (maxCount), the remaining per-person allowance (perPersonLimit),
 * the per-order limit and the user's points, with the daily limit checked on plus; totals and
 * button states are redrawn afterwards. Exchanging requires login, rechecks count and points and
 * asks for confirmation, then GiftExchangePresenter places the order, and the success or failure
 * callback closes the progress dialog.
 */
package com.melretec.mixcmarket.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.GiftExchangeView;
import com.cysalix.mixc.KeyboardVisibilityHelper;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.model.GiftConfirmModel;
import com.melretec.mixcmarket.presenter.GiftExchangePresenter;
import com.melretec.mixcmarket.restful.resultdata.ExchangeSuccessModel;

/**
 * 积分兑换，确认订单页面
 */
public class GiftConfirmOrderActivity extends BaseActivity implements View.OnClickListener, GiftExchangeView, TextWatcher {
    public SimpleDraweeView picView;
    public TextView titleText;
    public TextView scoreText;
    public TextView limitText;

    public TextView decreaseButton;
    public TextView increaseButton;
    public EditText countEdit;

    public TextView totalCountText;
    public TextView totalScoreText;
    public TextView exchangeButton;

    //兑换礼品实体
    public GiftConfirmModel model;

    //兑换数量
    public int count = 1;
    //最多兑换数量
    public int maxCount;
    //每人剩余可兑换数量
    public int perPersonLimit;
    //IUserInfoService
    public IUserInfoService userInfoService;
    /**
     * Created in initPresenter before readIntent, because bindGiftInfo and both validation paths
     * call isCardGift on it.
     */
    public GiftExchangePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_comfirm_order;
    }

    /**
     * The order matters. Views and presenter must exist before the model is read, and a missing
     * model ends setup before any step that dereferences model. Listeners come last, once count
     * and the limits are filled.
     */
    @Override
    public void initView() {
        // The service looked up here by name supplies the point balance used in hasEnoughPoints.
        userInfoService = (IUserInfoService) ARouter
                .newInstance()
                .findServiceByName("userInfo");
        initTitleView(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.order_confirm_title), true, false);
        setTitleDividerVisible(true);
        initViews();
        initPresenter();
        readIntent();
        // readIntent leaves model null when the extra is absent, and every later step dereferences
        // model, so the page closes instead.
        if (model == null) {
            onBack();
            return;
        }
        bindGiftInfo();
        updateButtonStates();
        updateTotals(count);
        initListener();
    }

    /**
     * Exchange is enabled only for a positive count, and the plus and minus highlight states are
     * refreshed in the same pass.
     */
    public final void updateExchangeButton(int curCount) {
        if (curCount > 0) {
            exchangeButton.setEnabled(true);
        } else {
            exchangeButton.setEnabled(false);
        }
        updateButtonStates();
    }

    public final void updateButtonStates() {
        // Plus is highlighted only while count is below both stock and the remaining allowance.
        // For example, maxCount 5, perPersonLimit 2 and count 2 give a minimum of 2, so plus is
        // unselected. Minus is highlighted only above 1.
        if (count < Math.min(maxCount, perPersonLimit)) {
            increaseButton.setSelected(true);
        } else {
            increaseButton.setSelected(false);
        }
        if (count > 1) {
            decreaseButton.setSelected(true);
        } else {
            decreaseButton.setSelected(false);
        }
    }

    public final void updateTotals(int count) {
        //计算总数
        totalCountText.setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gift_score_total_count), String.valueOf(count)));
        // Total points are count times unit points; for example, 3 × 200 gives 600.
        int totalScore = count * model.getUserNeedPoint();
        totalScoreText.setText(String.valueOf(totalScore));
    }

    public final void bindGiftInfo() {
        //加载图片
        loadImage(picView, model.getPictureUrl());
        //标题
        titleText.setText(TextUtils.isEmpty(model.getGiftName()) ? "" : model.getGiftName());
        //积分
        scoreText.setText("" + model.getUserNeedPoint());
        //限购信息
        StringBuffer stringBuffer = new StringBuffer();
        // Card gifts and other gifts use different limit templates, both filled with the per-order
        // limit and then the per-person limit. The daily-limit sentence is appended only when that
        // limit is positive.
        if (presenter.isCardGift(model)) {
            //卡类礼品
            stringBuffer.append(String.format(
                    ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.exchange_detail_buy_limit_tip3),
                    model.getLimitedCountPerOrder(),
                    model.getPerLimitCount()
            ));
        } else {
            stringBuffer.append(String.format(
                    ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.exchange_detail_buy_limit_tip2),
                    model.getLimitedCountPerOrder(),
                    model.getPerLimitCount()
            ));
        }
        if (model.getDailyPurchaseLimit() > 0) {
            stringBuffer.append(BaseCommonLibApplication.getApp().getString(R.string.good_detail_daily_gift_limit, model.getDailyPurchaseLimit()));
        }
        limitText.setText(stringBuffer.toString());
    }

    public final void initListener() {
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        countEdit.setCursorVisible(false);
        // The starting value is written before the watcher is added, so this first setText does
        // not run afterTextChanged.
        countEdit.setText(String.valueOf(model.getMinLimitBuy()));
        countEdit.addTextChangedListener(this);
        KeyboardVisibilityHelper.register(this, new KeyboardVisibilityHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int heightDiff) {
                countEdit.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHidden(int heightDiff) {
                countEdit.setCursorVisible(false);
                // When the keyboard closes, text that does not parse counts as the minimum, and a
                // value below the minimum purchase is written back as the minimum. That setText
                // triggers afterTextChanged, because the watcher is attached by then.
                int input;
                try {
                    input = Integer.parseInt(countEdit.getText().toString());
                } catch (Exception e) {
                    input = model.getMinLimitBuy();
                }
                if (input < model.getMinLimitBuy()) {
                    countEdit.setText(String.valueOf(model.getMinLimitBuy()));
                }
            }
        });
    }

    public final void onExchangeClick() {
        if (UserInfoModel.isLogin(this)) {
            //校验所有输入
            if (!validateCount()) {
                return;
            }

            //校验积分
            if (!hasEnoughPoints()) {
                ToastUtils.toast(R.string.exchange_point_no_enough);
                return;
            }

            //弹出确认对话框
            showExchangeDialog();
        } else {
            // A logged-out user is sent to the login route with request code 10000, and no
            // exchange happens.
            ARouter.newInstance()
                    .build("/user/login")
                    .setRequestCode(10000)
                    .navigation(this);
        }
    }

    /**
     * Checks count in this order: empty text or zero, stock, points, per-person allowance,
     * per-order limit. Failing on points returns at once. The other failures only clear
     * validation, and the last two may clamp count and the text. For example, with perPersonLimit
     * 3, a count of 5 is set to 3. When called from afterTextChanged the watcher is detached, so
     * this clamping does not re-enter it.
     */
    public final boolean validateCount() {
        if (TextUtils.isEmpty(countEdit.getText().toString()) || count == 0) {
            // Moves the cursor to the end of the text and fails without a message.
            countEdit.setSelection(countEdit.getText().toString().length());
            return false;
        }

        boolean validation = true;
        //库存校验
        if (count > maxCount) {
            validation = false;
        }

        //积分校验
        if (!hasEnoughPoints()) {
            ToastUtils.toast(R.string.exchange_point_no_enough);
            return false;
        }

        //每人限购校验
        if (count > perPersonLimit) {
            validation = false;
            // An allowance of 0 means the bought amount has reached the per-person limit, so the
            // message shows the full limit instead of the remainder.
            if (0 == perPersonLimit) {
                showToast(getResources().getString(R.string.gift_max_per_person, model.getPerLimitCount()));
            } else {
                if (presenter.isCardGift(model)) {
                    //卡类礼品
                    showToast(getResources().getString(R.string.gift_max_card_per_person, perPersonLimit));
                } else {
                    //积分
                    showToast(getResources().getString(R.string.gift_max_per_person, perPersonLimit));
                }
            }
            // Clamping happens only for a positive allowance; at zero or below, count keeps its
            // value.
            if (perPersonLimit > 0) {
                countEdit.setText(String.valueOf(perPersonLimit));
                count = perPersonLimit;
                countEdit.setSelection(countEdit.getText().toString().length());
            }
        }

        //一单限购
        if (count > model.getLimitedCountPerOrder()) {
            validation = false;
            showToast(getResources().getString(R.string.gift_max_per, model.getLimitedCountPerOrder()));
            countEdit.setText(String.valueOf(model.getLimitedCountPerOrder()));
            count = model.getLimitedCountPerOrder();
            countEdit.setSelection(countEdit.getText().toString().length());
        }
        return validation;
    }

    public final boolean hasEnoughPoints() {
        // Compares the balance with unit points times count. With 1000 points at 300 each, count 3
        // needs 900 and passes, while count 4 needs 1200 and fails.
        return userInfoService.getUserPoint() >= model.getUserNeedPoint() * count;
    }

    public final void initPresenter() {
        presenter = new GiftExchangePresenter(this);
    }

    public final void showExchangeDialog() {
        final PromptDialog dialog = new PromptDialog(this);
        // The message shows the total cost inside font markup, which Html.fromHtml turns into
        // styled text.
        dialog.setContent(Html.fromHtml(getResources().getString(R.string.tip_exchange_gift) +
                "<FONT COLOR = '#fe694b'>" + count * model.getUserNeedPoint() + "</FONT>" +
                getResources().getString(R.string.coin_name)));
        dialog.showSureBtn(R.string.exchange_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The progress dialog shown here is hidden by onExchangeSuccess or onExchangeFail.
                showProgressDialog(R.string.exchange_ing);
                presenter.exchangeGift(model.getGiftId(), count, "");
            }
        });
        dialog.showCancelBtn(R.string.exchange_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setSureBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333))
                .setCancelBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999));
        dialog.show();
    }

    public final void initViews() {
        picView = $(R.id.sdv_goods_pic);              //商品图片
        titleText = $(R.id.tv_goods_title);           //商品标题
        scoreText = $(R.id.tv_goods_score);           //商品积分
        limitText = $(R.id.tv_exchange_limit_count);  //商品限制

        decreaseButton = $(R.id.tv_sub);          //减法按钮
        increaseButton = $(R.id.tv_add);          //加法按钮
        countEdit = $(R.id.tv_cur_count);             //当前数量

        totalCountText = $(R.id.tv_goods_count_total);    //商品总数
        totalScoreText = $(R.id.tv_goods_score_total);    //商品总积分
        exchangeButton = $(R.id.tv_go_exchange);      //立即兑换按钮
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is detached while count is normalized, so the setText calls inside cannot
        // re-enter this method; it is reattached below.
        countEdit.removeTextChangedListener(this);

        // A typed 0 becomes 1 and the field is rewritten. Text that does not parse, such as an
        // empty field, sets count to 1 but leaves the text alone, so validateCount still sees the
        // empty text and fails.
        try {
            count = Integer.parseInt(countEdit.getText().toString());
            if (count == 0) {
                count = 1;
                countEdit.setText(String.valueOf(count));
                countEdit.addTextChangedListener(this);
                countEdit.setSelection(countEdit.getText().toString().length());
            }
        } catch (Exception e) {
            count = 1;
        }
        // Validation may clamp count and the text before the button states and totals are redrawn
        // from count.
        validateCount();
        updateExchangeButton(count);
        countEdit.addTextChangedListener(this);
        updateTotals(count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View v) {
        if (v == decreaseButton) {
            // Minus lowers count only while it is at least 2, so its lowest result is 1.
            if (count >= 2) {
                count--;
                countEdit.setText(count + "");
                countEdit.setSelection(String.valueOf(count).length());
            }
        } else if (v == increaseButton) {
            // Plus raises count first, and each failed check below undoes the step and returns
            // before the redraw at the end. The checks are points, stock, the daily limit,
            // per-person allowance and per-order limit. For the daily check, a limit of 5 with 3
            // bought today rejects a new count of 3, since 3 + 3 = 6 > 5.
            count++;
            //积分校验
            if (!hasEnoughPoints()) {
                ToastUtils.toast(R.string.exchange_point_no_enough);
                count--;
                return;
            }
            //不能超过库存
            if (count > maxCount) {
                ToastUtils.toast(this, R.string.gift_max_sku_num);
                count--;
                return;
            }
            if(model.getDailyPurchaseLimit()>0&&model.getDailyPurchaseNum()+count > model.getDailyPurchaseLimit()){
                showToast(getResources().getString(R.string.event_buy_limit_gift));
                count--;
                return;
            }
            //限购
            if (count > perPersonLimit) {
                count--;
                if (0 == perPersonLimit) {
                    showToast(getResources().getString(R.string.gift_max_per_person, model.getPerLimitCount()));
                } else {
                    if (presenter.isCardGift(model)) {
                        //卡类礼品
                        showToast(getResources().getString(R.string.gift_max_card_per_person, perPersonLimit));
                    } else {
                        //积分
                        showToast(getResources().getString(R.string.gift_max_per_person, perPersonLimit));
                    }
                }
                return;
            }
            //一单限购
            if (count > model.getLimitedCountPerOrder()) {
                showToast(getResources().getString(R.string.gift_max_per, model.getLimitedCountPerOrder()));
                count--;
                return;
            }

            // Writing the new count also triggers afterTextChanged, which validates and redraws
            // again.
            countEdit.setText(count + "");
            countEdit.setSelection(String.valueOf(count).length());
        } else if (v == countEdit) {
            countEdit.setCursorVisible(true);
        } else if (v == exchangeButton) {
            onExchangeClick();
        }
        // Reached by minus, the count field, exchange and accepted plus steps; it redraws the
        // button states and totals from count.
        updateExchangeButton(count);
        updateTotals(count);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onExchangeFail(String message) {
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    @Override
    public void onExchangeSuccess(ExchangeSuccessModel model) {
        hideProgressDialog();
        // On success the page opens order detail, with the returned order number filled into the
        // route.
        ARouter.newInstance()
                .build(String.format("/orderDetail?orderNo=%1$s", model.getOrderNo()))
                .navigation();
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }


    /**
     * 页面跳转
     */
    public static void start(Context ctx, GiftConfirmModel model) {
        Intent intent = new Intent(ctx, GiftConfirmOrderActivity.class);
        // readIntent reads this back with getSerializableExtra under the same giftModel key.
        intent.putExtra("giftModel", model);
        ctx.startActivity(intent);
    }

    /**
     * 读取Intent
     */
    public final void readIntent() {
        model = (GiftConfirmModel) getIntent().getSerializableExtra("giftModel");
        if (model == null) {
            return;
        }
        // maxCount is the stock left. perPersonLimit is the per-person limit minus what is already
        // bought, for example 5 − 3 = 2. count starts at the minimum purchase, replacing the field
        // default of 1.
        maxCount = model.getLeftCount();
        perPersonLimit = model.getPerLimitCount() - model.getAlreadyBuyNum();
        count = model.getMinLimitBuy();
    }
}
