/*
 * The clerk authentication request page. It reads the mall and shop from the intent, shows their
 * names, and on confirm submits the request through UGCCreatorAuthPresenter behind a progress
 * dialog. Results come back through presenterCallback. On success it hides the dialog, opens the
 * authentication page with both models and type 10002, and leaves this page. On a submit failure
 * it hides the dialog and shows the message as a toast. initView reads the intent before creating
 * the presenter and filling the views.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.CreatorAuthCallbackUtil;
import com.cysalix.mixc.UGCCreatorAuthCallback;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;
import com.cysalix.mixc.ugc.presenter.UGCCreatorAuthPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;

/**
 * 店员认证申请页
 */
@Router(path = "/ugc/creator/authApply")
public class UGCAuthApplyActivity extends BaseActivity {

    private static final String DEFAULT_TITLE = "店员认证";
    /**
     * Starts empty, so the text views show blank when the extras are missing.
     */
    public String mallName = "";
    public String shopName = "";
    public TextView mallNameView;
    public TextView shopNameView;
    public TextView confirmButton;

    public MallModel mallModel;
    public BaseShopModel shopModel;

    /**
     * Created in initView. requestAuthApply returns early while it is null.
     */
    public UGCCreatorAuthPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_apply;
    }

    @Override
    public void initView() {
        readIntentData();
        initPresenter();
        initTitleView(DEFAULT_TITLE, true, false);

        mallNameView = (TextView) $(R.id.auth_mall);
        shopNameView = (TextView) $(R.id.auth_shop);
        confirmButton = (TextView) $(R.id.auth_btn_confirm);
        mallNameView.setText(mallName);
        shopNameView.setText(shopName);

        // A tap on the shop name goes back, through goBack and onBack.
        shopNameView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                goBack();
            }
        });

        confirmButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestAuthApply();
                UgcAnalytics.trackButtonClick(ResourceUtils.getString(R.string.ugc_track_authapply_info), "提交申请");
            }
        });
        trackPageExposure();
    }

    private void goBack() {
        onBack();
    }

    private void startAuthentication() {
        navigateToAuthentication();
    }

    /**
     * Passes the same mall and shop models to the authentication page, then calls onBack to leave
     * this page.
     */
    public final void navigateToAuthentication() {
        ARouter.newInstance().build("/ugc/creator/authentication")
                .withInt("ugcAuthType", 10002)
                .withSerializable("mall_info", mallModel)
                .withSerializable("shop_info", shopModel)
                .navigation();
        onBack();
    }

    /**
     * Does nothing when the presenter or either model is missing: no dialog is shown and no
     * request is sent.
     */
    public final void requestAuthApply() {
        if (null == presenter || null == mallModel || null == shopModel) {
            return;
        }
        showProgressDialog("认证中");
        presenter.submitCreatorAuth("0", mallModel.getMallCode(), shopModel.getShopId());
    }

    private void dismissProgressOnSuccess() {
        hideProgressDialog();
    }

    private void dismissProgressOnFail() {
        hideProgressDialog();
    }

    public final void initPresenter() {
        presenter = new UGCCreatorAuthPresenter(presenterCallback);
    }

    public final void readIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Either extra may be absent. The matching name then stays empty, and confirm will not
            // submit.
            mallModel = (MallModel) intent.getSerializableExtra("mall_info");
            shopModel = (BaseShopModel) intent.getSerializableExtra("shop_info");
            if (null != mallModel) {
                mallName = mallModel.getMallName();
            }
            if (null != shopModel) {
                shopName = shopModel.getShopName();
            }
        }
    }

    /**
     * Only the two submit callbacks touch this page's dialog. The generic load callbacks and the
     * creator-auth load callbacks hand off to helpers, passing the callback object itself rather
     * than the activity.
     */
    public UGCCreatorAuthCallback presenterCallback = new UGCCreatorAuthCallback() {

        @Override
        public void onCreatorAuthSubmitted(UGCCreatorAuthModel data) {
            dismissProgressOnSuccess();
            startAuthentication();
        }

        @Override
        public void loadDataSuccess(Object data) {
            ViewHelper.showData(this, data);
        }

        @Override
        public void loadDataFail(String msg) {
            ViewHelper.showMessage(this, msg);
        }

        @Override
        public void onSubmitCreatorAuthFailed(String errorMSg) {
            dismissProgressOnFail();
            showToast(errorMSg);
        }

        @Override
        public void onLoadCreatorAuthFailed(String errorMsg) {
            CreatorAuthCallbackUtil.onCreatorAuthInfoFail(this, errorMsg);
        }

        @Override
        public void onCreatorAuthLoaded(UGCCreatorAuthModel data) {
            CreatorAuthCallbackUtil.onCreatorAuthInfoLoaded(this, data);
        }
    };

    /**
     * Records the page view under the same tracking label the confirm button's click uses.
     */
    public final void trackPageExposure() {
        UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_authapply_info));
    }
}
