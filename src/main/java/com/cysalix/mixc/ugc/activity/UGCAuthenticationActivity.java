/*
 * Shows one of four creator-authentication screens, chosen by authType. authType comes from the
 * "ugcAuthType" intent extra. When that extra is absent or 0, the status is fetched through
 * detailPresenter instead, and onUserInfoLoaded maps it and redraws. updateAuthView hides every
 * section, logs a page view and shows the section for the current state; its default branch starts
 * the network load. Mall and shop names are shared fields filled from intent extras or from the
 * server profile. Cancelling goes through a confirmation dialog and authPresenter, and a
 * successful response leaves the page.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.BottomTwoButtonDialog;
import com.cysalix.mixc.CreatorAuthCallbackUtil;
import com.cysalix.mixc.UGCCreatorAuthCallback;
import com.cysalix.mixc.UGCUserPersonalView;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.cysalix.mixc.ugc.presenter.UGCCreatorAuthPresenter;
import com.cysalix.mixc.ugc.presenter.UGCCreatorDetailPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;

/**
 * 创作者认证页
 */
@Router(path = "/ugc/creator/authentication")
public class UGCAuthenticationActivity extends BaseActivity {

    /**
     * Used only as the tag for the debug logs written by the cancel dialog's listener.
     */
    private static final String TAG = UGCAuthenticationActivity.class.getSimpleName();

    //默认状态，通过后台接口获取认证状态
    private static final int UGC_AUTH_DEFAULT = 0;
    /**
     * Four distinct page states. Any other value, including UGC_AUTH_DEFAULT, sends updateAuthView
     * to its default branch, which fetches the real status from the server.
     */
    private static final int UGC_AUTH_TYPE_MAIN = 0x2711;
    private static final int UGC_AUTH_TYPE_APPLY = 0x2712;
    private static final int UGC_AUTH_TYPE_OK = 0x2713;
    private static final int UGC_AUTH_TYPE_REFUSE = 0x2714;

    /**
     * 页面状态：认证申请主页，认证申请中
     * 认证成功
     * 认证失败
     */
    private int authType = UGC_AUTH_DEFAULT;


    /**
     * Filled from the "mall_info"/"shop_info" extras or rebuilt from the server profile. The names
     * start as "" so updateMallShopInfo can hide the row when either one is unknown.
     */
    private MallModel mallModel;
    private String mallName = "";
    private BaseShopModel shopModel;
    private String shopName = "";

    //拆分presenter
    UGCCreatorDetailPresenter detailPresenter;
    /**
     * Created in initPresenters before the first updateAuthView, so loadAuthInfo can use
     * detailPresenter. onConfirmClick still checks authPresenter for null before sending a
     * request.
     */
    UGCCreatorAuthPresenter authPresenter;

    /**
     * layoutMain holds the first-time application screen. layoutAuth holds the shared layout for
     * the applying, certified and refused states, which differ only in which of its children they
     * show.
     */
    private ViewGroup layoutMain;
    private ViewGroup confirmLayout;

    private ViewGroup layoutAuth;
    private TextView topHintView;
    private ViewGroup mallShopLayout;
    private ImageView iconView;
    private TextView mallNameView;
    private TextView shopNameView;
    private TextView applyMsgView;
    private TextView confirmButton;
    private TextView retryButton;
    private ViewGroup retryWarnLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_authentication;
    }

    @Override
    public void initView() {
        // The order matters: authType must be read first, the presenters must exist before
        // updateAuthView can call loadAuthInfo, and every view must be bound before updateAuthView
        // touches it.
        readIntentData();
        initPresenters();
        layoutMain = (ViewGroup) $(R.id.layout_main);
        confirmLayout = (ViewGroup) $(R.id.main_vg_confirm);
        layoutAuth = (ViewGroup) $(R.id.layout_auth);
        topHintView = (TextView) $(R.id.auth_top_hint);
        mallShopLayout = (ViewGroup) $(R.id.auth_vg_mall_shop);
        iconView = (ImageView) $(R.id.auth_icon);
        mallNameView = (TextView) $(R.id.auth_mall);
        shopNameView = (TextView) $(R.id.auth_shop);
        applyMsgView = (TextView) $(R.id.auth_apply_msg);
        confirmButton = (TextView) $(R.id.auth_btn_confirm);
        retryButton = (TextView) $(R.id.auth_btn_retry);
        retryWarnLayout = (ViewGroup) $(R.id.auth_vg_retry_warn);
        updateAuthView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes readIntentData, which calls getIntent(), read the new
        // extras and not the launch ones. A new intent without "ugcAuthType" resets authType to 0
        // and triggers a fresh status load.
        setIntent(intent);
        readIntentData();
        updateAuthView();
    }

    private void initPresenters() {
        detailPresenter = new UGCCreatorDetailPresenter(detailCallback);
        authPresenter = new UGCCreatorAuthPresenter(authCallback);
    }

    private UGCUserPersonalView detailCallback = new UGCUserPersonalView() {
        @Override
        public void loadDataSuccess(Object data) {
            ViewHelper.showData(this, data);
        }

        @Override
        public void loadDataFail(String message) {
            ViewHelper.showMessage(this, message);
        }

        @Override
        public void onUserInfoLoaded(UGCUserPersonalModel model) {
            hideLoadingView();
            // Example: status 3 gives APPLY, 1 gives OK and 2 gives REFUSE. Any other value, such
            // as 0, gives MAIN, so authType never stays at UGC_AUTH_DEFAULT and the updateAuthView
            // call below cannot start another load.
            int status = model.getCertificationStatus();
            //后台认证状态：1认证成功，2认证失败，3申请中
            switch (status) {
                case 3:
                    authType = UGC_AUTH_TYPE_APPLY;
                    break;
                case 1:
                    authType = UGC_AUTH_TYPE_OK;
                    break;
                case 2:
                    authType = UGC_AUTH_TYPE_REFUSE;
                    break;
                default:
                    authType = UGC_AUTH_TYPE_MAIN;
                    break;
            }
            // Mall and shop are replaced only when the server returns a non-empty code; otherwise
            // earlier values remain. The name is copied as returned, so an empty name still hides
            // the row in updateMallShopInfo.
            if (!TextUtils.isEmpty(model.getProjectNo())){
                mallModel = new MallModel();
                mallModel.setMallCode(model.getProjectNo());
                mallModel.setMallName(model.getProjectName());
                mallName = model.getProjectName();
            }
            if (!TextUtils.isEmpty(model.getShopNo())){
                shopModel = new BaseShopModel();
                shopModel.setShopId(model.getShopNo());
                shopModel.setShopName(model.getShopName());
                shopName = model.getShopName();
            }
            updateAuthView();
        }

        @Override
        public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
            // A failed status load has no state to display, so the page shows the message and
            // leaves.
            hideLoadingView();
            showToast(message);
            onBack();
        }
    };

    private UGCCreatorAuthCallback authCallback = new UGCCreatorAuthCallback() {
        @Override
        public void loadDataSuccess(Object data) {
            ViewHelper.showData(this, data);
        }

        @Override
        public void loadDataFail(String message) {
            ViewHelper.showMessage(this, message);
        }

        @Override
        public void onCreatorAuthSubmitted(UGCCreatorAuthModel authModel) {
            // Results of a submission are handed to CreatorAuthCallbackUtil together with this
            // callback, not handled by the activity.
            CreatorAuthCallbackUtil.onCreatorAuthInfoLoaded(this, authModel);
        }

        @Override
        public void onCreatorAuthLoaded(UGCCreatorAuthModel authModel) {
            // This is the success path of the cancel request. The page leaves through onBack
            // instead of redrawing, so the new status is never shown here.
            hideProgressDialog();
            onBack();
        }

        @Override
        public void onLoadCreatorAuthFailed(String error) {
            hideProgressDialog();
            // A failed cancel keeps the current screen and its buttons, so the user can try again.
            showToast(error);
        }

        @Override
        public void onSubmitCreatorAuthFailed(String msg) {
            CreatorAuthCallbackUtil.onCreatorAuthInfoFail(this, msg);
        }
    };

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields UGC_AUTH_DEFAULT. The early return leaves the mall and shop
            // fields unchanged, because onUserInfoLoaded will supply them.
            authType = intent.getIntExtra("ugcAuthType", UGC_AUTH_DEFAULT);
            if (authType == UGC_AUTH_DEFAULT) {
                //未指定时从接口获取认证状态
                return;
            }

            // Either extra may be absent. A null model is not dereferenced, and the matching name
            // keeps its previous value.
            mallModel = (MallModel) intent.getSerializableExtra("mall_info");
            shopModel = (BaseShopModel) intent.getSerializableExtra("shop_info");

            if (mallModel != null){
                mallName = mallModel.getMallName();
            }
            if (shopModel != null){
                shopName = shopModel.getShopName();
            }
        }
    }

    /**
     * Logs a page view for each drawn state. The default state logs nothing. Example: a launch
     * without an extra logs nothing at first, then logs ugc_track_auth_true once the server
     * returns status 1 and the page redraws.
     */
    private void trackAuthStatus(){
        switch (authType) {
            case UGC_AUTH_TYPE_APPLY:
                UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_auth_applying));
                break;
            case UGC_AUTH_TYPE_OK:
                UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_auth_true));
                break;
            case UGC_AUTH_TYPE_MAIN:
                UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_auth_authmain));
                break;
            case UGC_AUTH_TYPE_REFUSE:
                UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_auth_false));
                break;
            default:
                break;

        }
    }

    private void updateAuthView() {
        // Clearing everything first keeps a state switch from leaving the previous section visible
        // or its click handler attached. This matters because confirmButton serves two states with
        // different handlers.
        hideAllViews();
        trackAuthStatus();
        switch (authType) {
            case UGC_AUTH_TYPE_MAIN:
                showAuthMainView();
                break;
            case UGC_AUTH_TYPE_OK:
                showCancelConfirmView();
                break;
            case UGC_AUTH_TYPE_APPLY:
                showApplySuccessView();
                break;
            case UGC_AUTH_TYPE_REFUSE:
                showRetryView();
                break;
            default:
                showDefaultView();
                break;
        }
    }

    //页面默认view，从接口获取认证状态
    private void showDefaultView() {
        initTitleView("", true, false);
        // The loading view shown here is hidden by onUserInfoLoaded or onError.
        loadAuthInfo();
    }

    private void showAuthMainView(){
        initTitleView("", true, false);
        layoutMain.setVisibility(View.VISIBLE);
        // The whole confirm container is the click target on this screen, not a single button.
        confirmLayout.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                startChooseMall();
                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_auth_authmain),"店员认证");
            }
        });
    }

    //显示认证成功view
    private void showCancelConfirmView() {
        initTitleView("店员认证", true, false);
        layoutAuth.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.mipmap.icon_ugc_auth_ok);
        // The mall/shop row appears only when both names are non-empty.
        updateMallShopInfo();
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("取消认证");
        confirmButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                cancelAuth();
                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_auth_true),"取消认证");
            }
        });
    }

    //显示申请中view
    private void showApplySuccessView() {
        initTitleView("申请成功", false, false);
        layoutAuth.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.mipmap.icon_ugc_auth_ok);
        updateMallShopInfo();
        applyMsgView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("完成");
        confirmButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // "完成" only leaves the page and sends no request.
                onBack();
            }
        });
    }

    //显示认证失败view
    private void showRetryView() {
        // This state never calls updateMallShopInfo, so the mall/shop row stays hidden from
        // hideAllViews. It uses retryButton, not confirmButton.
        initTitleView("认证店员", true, false);
        layoutAuth.setVisibility(View.VISIBLE);
        topHintView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.mipmap.icon_ugc_auth_retry);
        retryWarnLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                startChooseMall();
                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_auth_false),"重新认证");
            }
        });
    }

    private void loadAuthInfo() {
        showLoadingView();
        // The answer arrives in detailCallback, either onUserInfoLoaded or onError.
        detailPresenter.loadCreatorDetail();
    }

    private void cancelAuth() {
        BottomTwoButtonDialog dialog = new BottomTwoButtonDialog(this);
        dialog.setTitleText("确认取消认证？");
        dialog.setMessageText("取消认证后创作者身份标识将被取消,\n已发布内容依然保留。");
        dialog.setLeftText("不取消");
        dialog.setRightText("确认");
        dialog.setListener(new BottomTwoButtonDialog.BottomDialogListener() {
            @Override
            public void onCancelClick() {
                // The "不取消" button only logs and tracks the click; no request is sent.
                LogUtil.d(TAG, "dialog onBtnLeftClick");
                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_auth_cancel_dialog),"取消");
            }

            @Override
            public void onConfirmClick() {
                LogUtil.d(TAG, "dialog onBtnRightClick");
                if (authPresenter != null) {
                    showProgressDialog("取消认证中");
                    // Sent only from the cancel confirmation, with argument "0". The progress
                    // dialog is hidden in authCallback's onCreatorAuthLoaded and onLoadCreatorAuthFailed.
                    authPresenter.loadCreatorAuth("0");
                }
                // The click is tracked even when authPresenter is null and no request goes out.
                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_auth_cancel_dialog),"确认");
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "dialog onCancel");
            }
        });
        dialog.show();
    }

    private void updateMallShopInfo() {
        // Example: mallName "A" with shopName "" hides the row; both non-empty shows it with the
        // two texts.
        if (TextUtils.isEmpty(mallName) || TextUtils.isEmpty(shopName)) {
            mallShopLayout.setVisibility(View.GONE);
        } else {
            mallShopLayout.setVisibility(View.VISIBLE);
            mallNameView.setText(mallName);
            shopNameView.setText(shopName);
        }
    }

    private void hideAllViews() {
        layoutMain.setVisibility(View.GONE);
        confirmLayout.setOnClickListener(null);
        layoutAuth.setVisibility(View.GONE);
        topHintView.setVisibility(View.GONE);
        mallShopLayout.setVisibility(View.GONE);
        applyMsgView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(null);
        retryButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(null);
        retryWarnLayout.setVisibility(View.GONE);
    }

    private void startChooseMall() {
        // Opens the mall chooser with "finish_jump_link" set to the apply route and "reportType"
        // "auth". This activity is not finished here.
        ARouter.newInstance().build("/ugc/choose/mall")
                .withString("finish_jump_link", "/ugc/creator/authApply")
                .withString("reportType", "auth")
                .navigation();
    }
}
