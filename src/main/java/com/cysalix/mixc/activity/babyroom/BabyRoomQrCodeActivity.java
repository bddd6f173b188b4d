/*
 * Shows the user's barcode, QR code and code number, fetched through UserCodePresenter. After each
 * successful fetch a runnable on a shared static handler refreshes them 60 seconds later. A push
 * connection runs alongside. A message of type link runs its first button's action, and any other
 * message opens a prompt dialog with one or two buttons. The static entry point checks login and
 * card binding, and the transparent flag selects a half-transparent or grey background. onDestroy
 * marks the screen destroyed, releases the presenter, disconnects push and removes the pending
 * refresh.
 */
package com.cysalix.mixc.activity.babyroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BabyRoomQrCodeView;
import com.cysalix.mixc.PushMessageManager;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UserCodePresenter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.usercenter.CreateCardActivity;
import com.cysalix.mixc.model.BabyRoomPushModel;
import com.cysalix.mixc.model.UserCodeModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PublicMethod;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BabyRoomQrCodeActivity extends BaseActivity implements PushMessageManager.PushMessageListener, BabyRoomQrCodeView {

    /**
     * Static, so a posted refresh stays queued until removed; onReload and onDestroy both remove
     * reloadRunnable.
     */
    private static final Handler handler = new Handler();

    /**
     * Sent as the login tag and matched by BabyRoomListActivity's login result subscriber.
     */
    public static final String LOGIN_RESULT_BY_BABYROOM = "login_result_by_babyroom";

    private static String transparentKey = "transparent";
    private SimpleDraweeView barcodeImage;
    private SimpleDraweeView qrcodeImage;
    private TextView codeNumText;
    private ScrollView scrollView;

    private PushMessageManager pushPresenter;

    private UserCodePresenter qrCodePresenter;
    // 是否正在加载数据
    private boolean loading = false;
    /**
     * Set in onDestroy so push messages that arrive later are ignored and open no dialogs.
     */
    private boolean destroyed = false;

    private boolean transparent;

    public static void startBabyRoomQrCode(Context context, boolean transparent) {
        if (!UserInfoModel.isLogin(context)) {
            // Login is started with this screen's tag; BabyRoomListActivity's subscriber decides
            // what opens after a successful login.
            LoginHelper.gotoLoginForResult(context, LOGIN_RESULT_BY_BABYROOM, false);
        } else if (!UserInfoModel.isBindingCard(context)) {
            // Logged in but without a bound card: a prompt offers card creation instead of opening
            // the codes.
            final PromptDialog dialog = new PromptDialog(context);
            dialog.setContent(R.string.baby_room_unbind_card_tip);
            dialog.showSureBtn(R.string.baby_room_bind_card_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CreateCardActivity.class);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Intent intent = new Intent(context, BabyRoomQrCodeActivity.class);
            intent.putExtra(transparentKey, transparent);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_room_qrcode;
    }

    @Override
    protected void initView() {
        destroyed = false;

        transparent = getIntent().getBooleanExtra(transparentKey, false);
        // 默认背景是否透明
        mDefaultBg = transparent ? R.color.color_7F000000 : R.color.color_797979;

        bindViews();
        initTitleBarStyle();
        initTitleView("", true, false);

        setSwipeBackEnable(false);
        mLoadingView.setReloadDataDelegate(this);

        qrCodePresenter = new UserCodePresenter(this);

        pushPresenter = new PushMessageManager(this, this);
        // Starts the first fetch; getCodeSuc hides the loading view shown just after.
        onReload();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 不允许截屏
        showLoadingView();

        // The push connection is opened last, and onDestroy disconnects it.
        pushPresenter.connect();
    }

    private void initTitleBarStyle() {
        mTitleBarLayout.setBackImg(R.mipmap.back_arrow);
        mTitleBarLayout.setBackgroundResource(R.color.transparent);
        mLoadingView.setBackgroundColor(transparent ? Color.parseColor("#7F000000") : Color.parseColor("#797979"));
    }

    private void bindViews() {
        scrollView = (ScrollView) $(R.id.rl_bg);
        barcodeImage = (SimpleDraweeView) $(R.id.img_odcode);
        qrcodeImage = (SimpleDraweeView) $(R.id.img_qrcode);
        codeNumText = (TextView) $(R.id.tv_code_num);
    }

    @Override
    public void onReload() {
        // Drops any queued timed refresh first, so a manual retry does not leave two queued;
        // getCodeSuc queues the next one.
        handler.removeCallbacks(reloadRunnable);
        requestCode();
    }

    private void requestCode() {
        // Stays true until getCodeSuc or getCodeFailed clears it, so onRefresh ignores taps in
        // between.
        loading = true;
        qrCodePresenter.getUserCode();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish plays this screen's own transition animations.
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }

    @Override
    public void getCodeSuc(UserCodeModel model) {
        loading = false;
        hideLoadingView();
        // The barcode and QR data are formatted into the image_base64 string resource before
        // loading.
        loadImage(barcodeImage, getString(R.string.image_base64, model.getBarcode()));
        loadImage(qrcodeImage, getString(R.string.image_base64, model.getQrcode()));
        codeNumText.setText(model.getCode());

        // The next refresh comes one minute later; a failed fetch queues none, so timed refreshing
        // pauses until a reload is triggered.
        handler.postDelayed(reloadRunnable, 60000);
    }

    @Override
    public void getCodeFailed(String message) {
        loading = false;
        // With codes already on screen, a failure only shows a toast and keeps the old codes;
        // otherwise the error view is shown.
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            showToast(message);
        } else {
            showErrorView(message, -1);
        }
    }

    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            BabyRoomQrCodeActivity.this.onReload();
        }
    };


    @Override
    public void onMessage(BabyRoomPushModel model) {

        if (destroyed)
            return;

        // Type "link" runs the first non-null button's action with no dialog; any other type,
        // including null, shows a prompt.
        if (model.getType() != null && model.getType().equals("link")) {// 调到外部链接
            if (model.getButtons() != null && !model.getButtons().isEmpty() && model.getButtons().get(0) != null) {
                BabyRoomPushModel.ButtonsBean button = model.getButtons().get(0);
                PublicMethod.onCustomClick(this, button.getAction());
            }
        } else {// 弹窗
            LogUtil.e(" baby room onMessage " + model.getContent());
            PromptDialog dialog = new PromptDialog(this);
            dialog.setContent(model.getContent());
            List<BabyRoomPushModel.ButtonsBean> buttons = model.getButtons();

            // No buttons gives one confirm button, one button gives just that button, and two or
            // more use the first as cancel and the second as sure; any buttons past the second are
            // ignored.
            if (buttons == null || buttons.size() == 0) {
                addDialogButton(dialog, false, true, null);
            } else {
                if (buttons.size() == 1) {
                    addDialogButton(dialog, false, true, buttons.get(0));
                } else {
                    addDialogButton(dialog, true, false, buttons.get(0));
                    addDialogButton(dialog, false, false, buttons.get(1));
                }
            }
            dialog.show();
        }
    }


    public void onRefresh(View view) {
        // Taps are ignored while a fetch is in flight, so requests do not overlap.
        if (!loading)
            onReload();
    }

    private void addDialogButton(final PromptDialog dialog, boolean showCancel, boolean justShowCancle, final BabyRoomPushModel.ButtonsBean buttonBean) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null button, a missing action, "ok" and "cancel" only dismiss; any other
                // action goes to PublicMethod.onCustomClick first.
                if (buttonBean != null && buttonBean.getAction() != null && !buttonBean.getAction().equals("ok") && !buttonBean.getAction().equals("cancel")) {
                    PublicMethod.onCustomClick(BabyRoomQrCodeActivity.this, buttonBean.getAction());
                }
                dialog.dismiss();
            }
        };
        // justShowCancle wins over showCancel; a null button falls back to the confirm or cancel
        // string as its label.
        if (justShowCancle) {
            dialog.justShowCancleBtn(buttonBean == null ? getString(R.string.confirm) : buttonBean.getText(),
                    listener
            );
        } else if (showCancel) {
            dialog.showCancelBtn(buttonBean == null ? getString(R.string.cancel) : buttonBean.getText(), listener);
        } else {
            dialog.showSureBtn(buttonBean == null ? getString(R.string.confirm) : buttonBean.getText(), listener);
        }
    }


    @Override
    protected void onDestroy() {
        // Set before teardown so a push message delivered during it is dropped.
        destroyed = true;

        super.onDestroy();
        qrCodePresenter.release();

        if (pushPresenter != null)
            pushPresenter.disconnect();

        // Keeps the static handler from calling onReload on this destroyed activity.
        handler.removeCallbacks(reloadRunnable);
    }
}
