/*
 * Hosts the newer login flow as a navigation graph inside a transparent screen that slides in from
 * the bottom. Launch extras set loginType, which becomes the start argument of the login fragment,
 * and loginForce, which is handed to a shared LoginViewModel. After setup the activity only reacts
 * to that view model: step values 1 and 3 close the screen, and result pairs show or hide a
 * progress dialog. Back presses move up the graph first, and the screen closes itself when a
 * logged-in user returns to it.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.LoginViewModel;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Observer;
import com.melretec.basecommonlib.page.NavBaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

@Router(path = "/user/loginV2")
public class LoginActivityV2 extends NavBaseActivity {
    public LoginViewModel loginViewModel;
    public NavController navController;

    /**
     * 要登录的类型，默认为 full
     */
    public String loginType = "full";

    /**
     * 登录模式，默认为 force
     */
    public String loginForce = "force";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    @Override
    public boolean shouldSecureWindow() {
        return true;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation is applied right after super.finish, so the closing transition uses
        // it.
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out);
    }

    @Override
    public void initView() {
        setDeFaultBg(android.R.color.transparent);
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out);
        // parseIntent must run first, because initViewModel reads loginForce and setupNavGraph
        // reads loginType.
        parseIntent();
        initViewModel();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        setupNavGraph();
    }

    public final void setupNavGraph() {
        NavInflater navInflater = navController.getNavInflater();
        NavGraph graph = navInflater.inflate(R.xml.nav_graph_login);
        // The start destination and the loginType argument are set before setGraph, so the first
        // fragment receives them.
        graph.setStartDestination(R.id.loginFragment);
        Bundle bundle = new Bundle();
        bundle.putString("loginType", loginType);
        navController.setGraph(graph, bundle);
    }

    /**
     * loginType falls back to "full" when missing or empty, but loginForce falls back to "force"
     * only when missing, so an empty loginForce string is kept. Without an intent, both keep their
     * field defaults.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getStringExtra("loginType");
            if (TextUtils.isEmpty(loginType)) {
                loginType = "full";
            }
            loginForce = intent.getStringExtra("loginForce");
            if (loginForce == null) {
                loginForce = "force";
            }
        }
    }

    /**
     * 设置状态栏字体为黑色
     */
    public final void setLightStatusBar() {
        WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(true);
        }
    }

    public final void initViewModel() {
        // The view model is scoped to this activity, so any other owner that asks this activity's
        // provider gets the same instance.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.setLoginType(1);
        loginViewModel.setLoginMode(loginForce);
        loginViewModel.getStepData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                // Only steps 1 and 3 close the screen; any other step value is ignored here.
                switch (step) {
                    case 1:
                        LoginActivityV2.this.onBack();
                        break;
                    case 3:
                        LoginActivityV2.this.onBack();
                        break;
                }
            }
        });
        loginViewModel.getResultData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> pair) {
                // When pair.first is true, the progress dialog is shown with pair.second as its
                // text; when it is false, the dialog is hidden.
                if (pair.first) {
                    showLoadingDialog(LoginActivityV2.this, pair.second);
                } else {
                    hideLoadingDialog(LoginActivityV2.this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes as soon as the screen returns with a user already logged in.
        if (UserInfoModel.isLogin(this)) {
            onBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (navController == null) {
            super.onBackPressed();
            return;
        }
        // navigateUp returns false at the graph's start destination, and only then does the
        // default back handling run.
        if (!navController.navigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only loginForce is passed on to the view model; the graph keeps the loginType it was
        // created with.
        parseIntent();
        if (loginViewModel != null) {
            loginViewModel.setLoginMode(loginForce);
        }
    }

    @Override
    public void onBack() {
        setResult(RESULT_OK);
        super.onBack();
        UITools.hideSoftInput(getRootView());
    }

    @Override
    public void onDestroy() {
        // The list refresh with false is posted only when the user leaves without being logged in.
        if (!UserInfoModel.isLogin(this)) {
            EventBus.getDefault().post(new EventListRefreshEvent(1, false));
        }
        super.onDestroy();
    }

    /**
     * 页面显示登录中或隐藏登录中
     */
    private static void showLoadingDialog(LoginActivityV2 activityV2, String message) {
        activityV2.showProgressDialog(message);
    }

    private static void hideLoadingDialog(LoginActivityV2 activityV2) {
        activityV2.hideProgressDialog();
    }
}
