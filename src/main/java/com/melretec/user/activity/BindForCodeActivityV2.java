/*
 * Navigation-based version of phone binding for third-party login, reached through
 * "/phoneBindThirdPlatformV2". It hosts nav_graph_bind_code starting at loginBindPhoneFragment and
 * shares a LoginViewModel with that graph. initView reads the WeChat info, creates the ViewModel,
 * finds the NavController and installs the graph, in that order. The ViewModel drives the
 * activity: step 3 closes it, and the result pair shows or hides the loading dialog.
 */
package com.melretec.user.activity;

import android.app.Activity;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.cysalix.lib.utils.UITools;
import androidx.lifecycle.Observer;
import com.cysalix.mixc.LoginViewModel;
import com.melretec.basecommonlib.page.NavBaseActivity;
import com.melretec.basecommonlib.wechat.WeChatLoginInfo;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

@Router(path = "/phoneBindThirdPlatformV2")
public class BindForCodeActivityV2 extends NavBaseActivity {
    public LoginViewModel bindViewModel;
    public NavController navController;
    public WeChatLoginInfo wechatLoginInfo;

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public boolean shouldSecureWindow() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The same bottom animation pair is applied on opening in initView, so the screen slides
        // in and out the same way.
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    @Override
    public void initView() {
        setDeFaultBg(android.R.color.transparent);
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out);
        // Must precede initViewModel, which copies wechatLoginInfo into the ViewModel; reversing
        // them would store null.
        readWeChatLoginInfo();

        initViewModel();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        setupNavGraph();
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    public final void setupNavGraph() {
        // The start destination is set on the inflated graph before setGraph attaches it to the
        // controller.
        NavGraph navGraph = navController.getNavInflater().inflate(R.xml.nav_graph_bind_code);

        navGraph.setStartDestination(R.id.loginBindPhoneFragment);

        navController.setGraph(navGraph);
    }

    @Override
    public void onBack() {
        // RESULT_OK is set on every exit through onBack, including the automatic close at step 3.
        setResult(Activity.RESULT_OK);
        super.onBack();

        // Hides the keyboard of the root view after the base back handling.
        UITools.hideSoftInput(getRootView());
    }

    @Override
    public void onBackPressed() {
        // Guards a back press that arrives before initView has assigned the controller.
        if (navController == null) {
            super.onBackPressed();
            return;
        }

        // navigateUp returns false at the start destination, and then the activity itself handles
        // the back press.
        if (!navController.navigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViewModel() {
        bindViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The fixed login type 4 and the WeChat info are stored before the observers are
        // registered.
        bindViewModel.setLoginType(4);
        bindViewModel.setWeChatInfo(wechatLoginInfo);

        bindViewModel.getStepData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                // Only step 3 acts here; other steps leave the activity open.
                if (step == 3) {
                    BindForCodeActivityV2.this.onBack();
                }
            }
        });

        bindViewModel.getResultData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                // first selects the action: true shows the dialog with second as its text, false
                // hides it.
                if (booleanStringPair.first) {
                    showLoadingDialog(BindForCodeActivityV2.this, booleanStringPair.second);
                } else {
                    hideLoadingDialog(BindForCodeActivityV2.this);
                }
            }
        });
    }

    public final void readWeChatLoginInfo() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getIntExtra("registerTypeFrom", 0) == 1) {
            wechatLoginInfo = (WeChatLoginInfo) getIntent().getSerializableExtra("wechatLoginInfo");
        }
    }

    /**
     * Static helpers take the activity explicitly, since the observer callbacks are anonymous
     * classes.
     */
    public static void showLoadingDialog(BindForCodeActivityV2 activity, String tips) {
        activity.showProgressDialog(tips);
    }

    public static void hideLoadingDialog(BindForCodeActivityV2 activity) {
        activity.hideProgressDialog();
    }
}
