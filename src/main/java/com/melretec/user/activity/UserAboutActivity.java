/*
 * Shows the About page with the app's version name. Tapping the update row runs an upgrade check
 * through AppUpgradeManager and updateCallback. A long press on that row toasts the channel config
 * value. Ten taps on the logo within ten seconds toggle a hidden field whose address is opened
 * through PublicMethod.onCustomClick. Further click handlers, with no wiring in this class, open
 * the privacy, declaration and stored policy pages. On every resume, newVersionState decides
 * whether the new-version label is shown.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.appupgrade.AppUpdateInfoModel;
import com.melretec.basecommonlib.utils.appupgrade.AppUpgradeManager;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

/**
 * @description 关于我们
 */
@Router(path = "/update")
public class UserAboutActivity extends BaseActivity implements View.OnClickListener {

    public TextView versionText;
    public TextView newVersionText;
    public LinearLayout updateLayout;
    public LinearLayout hiddenLayout;
    public EditText urlEditText;
    public Button confirmButton;
    public SimpleDraweeView logoView;

    /**
     * 当前版本状态
     */
    public int newVersionState;

    /**
     * 没有新版本
     */
    public static final int STATE_NO_NEW_VERSION = 0;

    /**
     * 有新版本
     */
    public static final int STATE_NEW_VERSION = 1;

    @Override
    public String getPageId() {
        return "104730";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_about;
    }

    /**
     * Tap counter and start time for the logo gesture in onClick. They persist across taps until
     * ten taps are reached.
     */
    public int clickCount = 0;
    public long firstClickTime = 0;

    public final void initData() {
        // The version name comes from NetTools and is shown as given.
        String versionName = NetTools.getVersionName(this);
        versionText.setText(versionName);

    }

    @Override
    public void initView() {

        initTitleView(getString(R.string.user_about), true, false);
        // Views must be bound before initData, which writes into versionText.
        initViews();
        initData();
    }

    public final void initViews() {
        versionText = (TextView) $(R.id.tv_edition);
        newVersionText = (TextView) $(R.id.tv_new_version);
        updateLayout = (LinearLayout) $(R.id.layout_update);
        hiddenLayout = (LinearLayout) $(R.id.ll_hide_layout);
        logoView = (SimpleDraweeView) $(R.id.sdv_logo);
        urlEditText = (EditText) $(R.id.et_url);
        confirmButton = (Button) $(R.id.btn_confirm);
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateCallback receives the result of this check.
                AppUpgradeManager.getInstance().checkUpdate(updateCallback, true);
            }
        });
        // A long press on the same row toasts the channel config value. A missing value becomes ""
        // so the toast always gets a string. Returning true consumes the long press, so the tap
        // handler does not also run when the finger lifts.
        findViewById(R.id.layout_update).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String umCha = NetTools.getConfigString(UserAboutActivity.this, NetTools.UMENG_CHANNEL);
                if (umCha == null) {
                    umCha = "";
                }
                showToast(umCha);
                return true;
            }
        });
        logoView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        $(R.id.tv_recordation).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the record-filing site in a browser. CustomClickListener routes the tap
                // through onSingleClick.
                PublicMethod.openBrowser(UserAboutActivity.this, "https://beian.miit.gov.cn");
            }
        });
    }

    public final void updateNewVersionVisibility() {
        if (newVersionState == STATE_NEW_VERSION) {
            newVersionText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the label keeps its space and the row layout does not
            // shift when it appears.
            newVersionText.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sdv_logo) {
            //10秒内连续点击logo 10次，显示或隐藏地址输入框
            if (clickCount == 0) {
                firstClickTime = System.currentTimeMillis();
            }

            clickCount++;

            // The counter resets at ten taps whether or not the time test passes, so a slow series
            // simply starts a fresh ten-tap window on the next tap.
            if (clickCount == 10) {
                clickCount = 0;
                long secondClickTime = System.currentTimeMillis();
                // Integer division drops the fraction of a second: 9.9 s gives 9 and toggles the
                // field, while 10.2 s gives 10 and does nothing.
                long diff = (secondClickTime - firstClickTime) / 1000;
                if (diff < 10) {
                    if (hiddenLayout.getVisibility() == View.GONE) {
                        hiddenLayout.setVisibility(View.VISIBLE);
                    } else {
                        hiddenLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else if (id == R.id.btn_confirm) {
            // Trimmed first, so input made only of spaces counts as empty and gets the prompt
            // toast.
            String url = urlEditText.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.toast(this, "请输入地址");
            } else {
                PublicMethod.onCustomClick(this, url);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the label follows the current newVersionState.
        updateNewVersionVisibility();
    }

    /**
     * 检查更新回调
     */
    public AppUpgradeManager.UpgradeListener updateCallback = new AppUpgradeManager.UpgradeListener() {
        @Override
        public void onUpdateInfo(AppUpdateInfoModel record) {
            if (!record.isHasUpdate()) {
                // The toast is posted with ThreadPoolUtil.runOnUiThread, so it is always shown on
                // the UI thread.
                ThreadPoolUtil.runOnUiThread(() -> showNoUpdateToast());
            } else {
                // Opens the update page with FLAG_ACTIVITY_NEW_TASK, so it starts in a new task.
                ARouter.newInstance().build("/home/appUpdate").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
        }

        public void showNoUpdateToast() {
            // Uses the application context, not the activity, for the toast.
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.no_update_version);
        }
    };

    public void onNewClick(View view) {
    }

    public void onPrivacyClick(View view) {
        //跳转到隐私政策
        ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL,"104103");
    }

    public void onDeclareClick(View view) {
        // Two separate click events are logged before the declaration page opens.
        EventTracker.onClickEvent(this, "4700009");
        EventTracker.onClickEvent(this, "4100003");

        ToastHelper.openUrl(UrlConstants.DECLARE_URL,"104103");
    }

    public void onUserInfoPrivacyClick(View view) {
        // The policy address is read from stored preferences with "" as default. When nothing is
        // stored, the tap does nothing.
        String link = BasePrefs.getString(this, "userInfoPrivacyUrl", "");
        if (!TextUtils.isEmpty(link)) {
            ToastHelper.openWebUrl(link);
        }
    }

    public void onThirdPartyPrivacyClick(View view) {
        // Same rule as the user-info policy: no stored address means no page is opened.
        String link = BasePrefs.getString(this, "thirdPartyPrivacyUrl", "");
        if (!TextUtils.isEmpty(link)) {
            ToastHelper.openWebUrl(link);
        }
    }

}
