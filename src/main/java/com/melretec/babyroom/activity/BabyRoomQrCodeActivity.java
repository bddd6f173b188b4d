/*
 * Member code screen that shows a barcode and a QR code from BabyRoomCodePresenter, refreshes them
 * on a countdown, runs a clock from the server time and reacts to messages pushed over
 * BabyRoomWebSocket. openQrCodePage is the entry point: it sends the user to login or card binding
 * first and starts the screen only when both are in place. initView creates the presenter and the
 * socket, requests a code and connects. onCodeLoaded draws both images and starts the countdown
 * and clock Runnables on a static Handler, and the countdown calls onReload when it reaches zero.
 * onDestroy sets destroyed2, closes the socket and removes both Runnables.
 */
package com.melretec.babyroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BabyRoomQrCodeView;
import com.cysalix.mixc.BabyRoomWebSocket;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.MallService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.babyroom.R;
import com.melretec.babyroom.model.UserCodeModel;
import com.melretec.babyroom.presenter.BabyRoomCodePresenter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BabyRoomPushModel;
import com.melretec.basecommonlib.model.MemberCardThemeModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;

import java.util.Date;
import java.util.List;

/**
 * 宝贝房支付码页面
 */
@Router(path = "/userQRCode")
public class BabyRoomQrCodeActivity extends BaseActivity implements BabyRoomQrCodeView, BabyRoomWebSocket.BabyRoomStateListener {

    public BabyRoomCodePresenter presenter;

    /**
     * Set in getData and cleared in onCodeLoaded or onCodeFail, so onRefresh ignores taps while a
     * request is in flight.
     */
    public boolean loading = false;
    public SimpleDraweeView barcodeView;
    public SimpleDraweeView qrcodeView;
    public TextView phoneNumView;
    public TextView refreshCodeView;
    public TextView currentTimeView;
    /**
     * Shows 30 before the first response; onCodeLoaded replaces it with the server's refresh time.
     */
    public int refreshSeconds = 30;
    public long codeTimestamp;
    /**
     * Static, so every instance of this screen shares it; each instance must remove its own
     * Runnables in onDestroy.
     */
    public static final Handler handler = new Handler();
    public BabyRoomWebSocket webSocket;
    /**
     * Becomes true in onDestroy, so onBabyRoomPush drops pushes that arrive after teardown.
     */
    public boolean destroyed2 = false;

    public static void openQrCodePage(Context context) {
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // Login is checked first, then card binding. Only a logged-in user with a bound card
        // reaches the screen; the others get the login page or a dialog that leads to card
        // creation.
        if (!userInfoService.isLogin()) {
            ARouter.newInstance().build("/user/login").navigation();
        } else if (!UserInfoModel.isBindingCard(context)) {
            PromptDialog dialog = new PromptDialog(context);
            dialog.setContent(R.string.baby_room_unbind_card_tip);
            dialog.showSureBtn(R.string.baby_room_bind_card_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.newInstance().build("/createCard").navigation();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Intent intent = new Intent(context, BabyRoomQrCodeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Ticks once a second: it decrements, reloads at exactly 0 and otherwise reposts. With a
     * refresh time of 3, the ticks show 2 and then 1, and the third tick reloads. A refresh time
     * of 0 or less drops below zero on the first tick, so nothing reposts and no reload happens.
     */
    public Runnable refreshCountdown = new Runnable() {
        @Override
        public void run() {
            refreshSeconds--;
            if (refreshSeconds == 0) {
                onReload();
            } else if (refreshSeconds > 0) {
                refreshCodeView.setText(String.format(ResourceUtils.getString(BabyRoomQrCodeActivity.this, R.string.baby_room_refresh_tip), String.valueOf(refreshSeconds)));
                handler.postDelayed(refreshCountdown, 1000);
            }
        }
    };

    /**
     * Reposts itself every second with no stop condition, so it runs until onDestroy or
     * onCodeLoaded removes it.
     */
    public Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            currentTimeView.setText(DateFormats.formatDotDateTime.format(new Date(BaseCommonLibApplication.getApp().getCurServiceTime())));
            handler.postDelayed(clockTicker, 1000);
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Leaving the screen uses the same transition that onCreate applies.
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_room_qrcode;
    }

    @Override
    public void initView() {
        titleRes = R.string.analysys_qrcode;
        destroyed2 = false;
        initCodeViews();
        setSwipeBackEnable(false);
        mLoadingView.setReloadDataDelegate(this);
        // The presenter must exist before onReload below, because onReload reaches
        // presenter.loadUserCode through getData.
        presenter = new BabyRoomCodePresenter(this);
        webSocket = new BabyRoomWebSocket(this, this);
        onReload();
        showLoadingView();
        webSocket.connect();
        // Relies on phoneNumView, which initCodeViews bound above.
        loadUserInfo();
    }

    public final void initCodeViews() {
        barcodeView = (SimpleDraweeView) $(R.id.img_odcode);
        qrcodeView = (SimpleDraweeView) $(R.id.img_qrcode);
        phoneNumView = (TextView) $(R.id.tv_code_num);
        refreshCodeView = (TextView) $(R.id.tv_refresh_code);
        // The initial texts use the default 30 seconds and the current server time until the first
        // code and the first clock tick arrive.
        refreshCodeView.setText(String.format(ResourceUtils.getString(this, R.string.baby_room_refresh_tip), String.valueOf(refreshSeconds)));
        currentTimeView = (TextView) $(R.id.tv_current_time);
        currentTimeView.setText(DateFormats.formatDotDateTime.format(new Date(BaseCommonLibApplication.getApp().getCurServiceTime())));
    }

    @Override
    public void onBabyRoomPush(BabyRoomPushModel model) {
        if (destroyed2) {
            return;
        }
        LogUtil.e(" baby room onMessage " + model.getContent());
        // Code 0 closes the screen. A "link" message runs the first button's action with no
        // dialog. Anything else opens a dialog.
        if (model.getCode() == 0) {
            finish();
        } else if (model.getType() != null && model.getType().equals("link")) {
            if (model.getButtons() != null && !model.getButtons().isEmpty() && model.getButtons().get(0) != null) {
                PublicMethod.onCustomClick(BabyRoomQrCodeActivity.this, model.getButtons().get(0).getAction());
            }
        } else {
            PromptDialog dialog = new PromptDialog(this);
            dialog.setContent(model.getContent());
            List<BabyRoomPushModel.ButtonsBean> buttons = model.getButtons();
            // Buttons map onto the dialog by count: none gives one confirm button, one gives that
            // button alone, and two or more use the first as cancel and the second as confirm,
            // ignoring the rest.
            if (buttons == null || buttons.size() == 0) {
                addPushButton(dialog, false, true, null);
            } else if (buttons.size() == 1) {
                addPushButton(dialog, false, true, buttons.get(0));
            } else {
                //cancel
                addPushButton(dialog, true, false, buttons.get(0));
                //ok
                addPushButton(dialog, false, false, buttons.get(1));
            }
            dialog.show();
        }
    }

    public final void loadUserInfo() {
        TextView userNameView = (TextView) $(R.id.tv_user_name);
        TextView cardLevelView = (TextView) $(R.id.tv_card_level);
        TextView myPointView = (TextView) $(R.id.tv_my_point);
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        userNameView.setText(userInfoService.getUserAuthUserName());
        cardLevelView.setText(ResourceUtils.getString(R.string.member_code_card_level, userInfoService.getBindCard().getCardLevelName()));
        myPointView.setText(PublicMethod.getMoneyFormatString("" + userInfoService.getUserPoint()));
        phoneNumView.setText(ResourceUtils.getString(R.string.member_code_phone, PublicMethod.getTransPhoneNum(userInfoService.getMobile())));
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        // A theme is applied only when the mall info has themes and the card level is not empty.
        // The loop has no break, so if several themes share the level, each is applied in turn and
        // the last one wins.
        String level = userInfoService.getBindCard().getCardLevel();
        List<MemberCardThemeModel> cardThemeModelList = mallService.getMallInfo() == null ? null : mallService.getMallInfo().getMemberCardTheme();
        if (cardThemeModelList != null && cardThemeModelList.size() > 0 && !TextUtils.isEmpty(level)) {
            for (MemberCardThemeModel model : cardThemeModelList) {
                //寻找当前等级会员卡主题
                if (model.getCardLevel().equals(level)) {
                    //加载背景图
                    if (model.getSubBg() != null && !TextUtils.isEmpty(model.getSubBg().getUrl())) {
                        SimpleDraweeView bgImage = (SimpleDraweeView) $(R.id.bg_image);
                        loadImage(bgImage, model.getSubBg().getUrl());
                    }
                    // 设置颜色
                    if (!TextUtils.isEmpty(model.getMainThemeColor())) {
                        cardLevelView.setTextColor(ColorUtil.alpha(70, model.getMainThemeColor()));
                        userNameView.setTextColor(ColorUtil.parseColor(model.getMainThemeColor()));
                        phoneNumView.setTextColor(ColorUtil.parseColor(model.getMainThemeColor()));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        destroyed2 = true;
        super.onDestroy();
        presenter.onDetach();
        if (webSocket != null) {
            webSocket.onDestroy();
        }
        // Both Runnables must be removed here, because the static Handler would otherwise keep
        // firing them against this destroyed screen every second.
        handler.removeCallbacks(refreshCountdown);
        handler.removeCallbacks(clockTicker);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onRefresh(View view) {
        if (loading) {
            return;
        }
        onReload();
    }

    public final void getData() {
        loading = true;
        presenter.loadUserCode();
    }

    @Override
    public boolean shouldSecureWindow() {
        return true;
    }

    @Override
    public void onReload() {
        // Any pending countdown tick is removed before the fetch, so that only one countdown runs
        // once onCodeLoaded posts a fresh one.
        handler.removeCallbacks(refreshCountdown);
        getData();
    }

    @Override
    public void onCodeFail(String message) {
        loading = false;
        // If a code is already on screen, a failure only shows a toast and keeps the old code;
        // otherwise the error view is shown with the message.
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            showToast(message);
        } else {
            showErrorView(message, -1);
        }
    }

    @Override
    public void onCodeLoaded(UserCodeModel data) {
        loading = false;
        hideLoadingView();
        loadImage(barcodeView, getString(R.string.image_base64, data.getBarcode()));
        loadImage(qrcodeView, getString(R.string.image_base64, data.getQrcode()));
        refreshSeconds = data.getRefreshTime();
        refreshCodeView.setText(String.format(ResourceUtils.getString(this, R.string.baby_room_refresh_tip), String.valueOf(refreshSeconds)));
        handler.postDelayed(refreshCountdown, 1000);
        codeTimestamp = data.getTimestamp();
        // 避免每次刷新码后叠加多个时钟任务
        handler.removeCallbacks(clockTicker);
        handler.postDelayed(clockTicker, 1000);
    }

    /**
     * Adds one button to the dialog. isShowCancel takes priority and shows a single button;
     * otherwise isCancel picks the cancel slot, and if neither is set the button goes in the
     * confirm slot. A null button falls back to the confirm or cancel string. On tap, the action
     * runs unless it is null, "ok" or "cancel", and then the dialog closes.
     */
    public final void addPushButton(PromptDialog dialog, boolean isCancel, boolean isShowCancel, final BabyRoomPushModel.ButtonsBean mSure) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSure != null && mSure.getAction() != null && !mSure.getAction().equals("ok")
                        && !mSure.getAction().equals("cancel")) {
                    PublicMethod.onCustomClick(BabyRoomQrCodeActivity.this, mSure.getAction());
                }
                dialog.dismiss();
            }
        };
        if (isShowCancel) {
            dialog.justShowCancleBtn(mSure == null ? getString(R.string.confirm) : mSure.getText(), onClickListener);
        } else if (isCancel) {
            dialog.showCancelBtn(mSure == null ? getString(R.string.cancel) : mSure.getText(), onClickListener);
        } else {
            dialog.showSureBtn(mSure == null ? getString(R.string.confirm) : mSure.getText(), onClickListener);
        }
    }
}
