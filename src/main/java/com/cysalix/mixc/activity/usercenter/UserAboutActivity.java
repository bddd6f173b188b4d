/*
 * About screen. It shows the app version name, starts an upgrade check through Beta when the
 * update row is tapped, and toasts the channel config string on a long press of that row. The
 * new-version marker is re-evaluated in every onResume, visible only while Beta holds upgrade
 * info. The declaration link logs two statistics events and opens the user agreement page.
 */
package com.cysalix.mixc.activity.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysalix.lib.utils.NetTools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.tencent.bugly.beta.Beta;

/***
 * 关于activity
 */
public class UserAboutActivity extends BaseActivity {

    private TextView editionText, newVersionText;

    private LinearLayout updateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.user_about), true, false);
        bindViews();
        showVersion();
    }

    @Override
    protected String getPageId() {
        return "104730";
    }

    private void bindViews() {
        editionText = $(R.id.tv_edition);
        newVersionText = $(R.id.tv_new_version);
        updateLayout = $(R.id.layout_update);
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.checkUpgrade();
            }
        });
        // This looks up the same view as updateLayout, adding a long-press handler beside the
        // click handler.
        findViewById(R.id.layout_update).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String channel = NetTools.getConfigString(UserAboutActivity.this, NetTools.UMENG_CHANNEL);
                // A missing config value becomes an empty string before it is passed to the toast.
                if (channel == null)
                    channel = "";
                Toast.makeText(UserAboutActivity.this, channel, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }



    /***
     * 显示版本
     */
    private void showVersion() {
        String version = NetTools.getVersionName(this);
        // The version name comes from NetTools and is shown as returned.
        editionText.setText(version);
    }

    public void onNewClick(View v) {

    }

    public void onDeclareClick(View v) {
        StatisticsUtils.onEvent(this, "4700009");
        // Both events are logged for this one click.
        StatisticsUtils.onEvent(this, "4100003");
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.USER_AGREEMENT_URL,"104103");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checking in onResume lets the marker update after an upgrade check run from this screen.
        refreshNewVersionVisibility();
    }


    private void refreshNewVersionVisibility() {
        if (Beta.getUpgradeInfo() == null) {
            newVersionText.setVisibility(View.INVISIBLE);
        } else {
            newVersionText.setVisibility(View.VISIBLE);
        }
    }

}
