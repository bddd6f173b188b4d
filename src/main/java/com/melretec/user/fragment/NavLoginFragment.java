/*
 * Base for the login-flow fragments. It shares one activity-scoped LoginViewModel, through which
 * the flow is closed and a loading state is reported, and a NavController for moving between
 * steps. pendingRefresh is set in onCreate and cleared in the following onResume, so
 * restoreCodeCountdown runs only on the first resume after each onCreate.
 */
package com.melretec.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.cysalix.mixc.LoginViewModel;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.page.BaseFragment;

public abstract class NavLoginFragment extends BaseFragment {
    public NavController navController;
    public LoginViewModel loginViewModel;
    public boolean pendingRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 拿到 Activity 级别的共享 VM
        loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        pendingRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            restoreCodeCountdown();
        }
        pendingRefresh = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up only once the view exists; until then navController is null, and handleBack
        // does nothing.
        navController = Navigation.findNavController(getRootView());
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    /**
     * Called from onResume only on the first resume after onCreate.
     */
    public abstract void restoreCodeCountdown();

    /** 关闭整个登录流程 */
    public void closeLogin() {
        // Relies on loginViewModel, which is set in onCreate, so this must not run before
        // onCreate.
        loginViewModel.postStep(3);
    }

    /** 逐级返回，到顶了才关闭流程 */
    public void handleBack() {
        // Closes the flow only when navigateUp() returns false. Without a navController nothing
        // happens.
        if (navController != null && !navController.navigateUp()) {
            closeLogin();
        }
    }

    public void showLoading(String message) {
        if (loginViewModel != null) loginViewModel.postResult(true, message);
    }

    public void hideLoading() {
        if (loginViewModel != null) loginViewModel.postResult(false, "");
    }
}
