/*
 * Hosts the code-entry step for changing or setting a login password inside a Navigation graph.
 * initView reads the intent to choose the subtask type: 3, or 5 when changeType is "set". It then
 * creates a LoginViewModel scoped to this activity and inflates nav_graph_reset_pwd, which starts
 * at the code fragment. The view model gets the phone and country code from the userInfo service.
 * Its step data closes the page at step 3, and its result data shows or hides a progress dialog.
 * Back presses go to the nav controller first.
 */
package com.melretec.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.UITools;
import androidx.lifecycle.Observer;
import com.cysalix.mixc.LoginViewModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.NavBaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

/**
 * 验证码输入界面
 */
@Router(path = "/user/changeLoginPswV2")
public class FindPswByCodeActivityV2 extends NavBaseActivity {

    public NavController navController;

    /**
     * Starts at 3. parseIntent may change it to 5, and initViewModel copies it into the view
     * model, so parseIntent must run first.
     */
    public int subtaskType = 3;
    public LoginViewModel viewModel;



    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom slide animations also play when the page closes, matching the ones set in
        // initView.
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }



    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void initView() {
        setDeFaultBg(android.R.color.transparent);
        overridePendingTransition(R.anim.anim_one_bottom_in, R.anim.anim_one_bottom_out);

        // This must run before initViewModel, which reads subtaskType.
        parseIntent();

        initViewModel();

        // The controller must exist before initNavGraph, which inflates the graph through it.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        initNavGraph();

    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    public final void initNavGraph(){
        NavGraph navGraph = navController.getNavInflater().inflate(R.xml.nav_graph_reset_pwd);
        navGraph.setStartDestination(R.id.loginVerifCodeFragment);
        Bundle bundle = new Bundle();
        // The start argument is always 3 and does not follow subtaskType, so a "set" launch also
        // passes 3 here.
        bundle.putInt("subtask", 3);
        navController.setGraph(navGraph, bundle);
    }


    @Override
    public void onBack() {
        // RESULT_OK is set on every call, including the one the step observer makes at step 3.
        setResult(Activity.RESULT_OK);
        super.onBack();
        UITools.hideSoftInput(getRootView());
    }


    @Override
    public void onBackPressed() {
        // With no controller, or when navigateUp returns false, the activity's own back handling
        // runs. Otherwise nothing more is done here.
        if(navController == null){
            super.onBackPressed();
            return;
        }
        if(!navController.navigateUp()){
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
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        viewModel.setLoginType(subtaskType);

        // If the service is not found, the view model gets no phone or country code.
        IUserInfoService service = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        if(service != null) {
            String phone = service.getMobile();
            viewModel.setPhone(phone);
            // PublicMethod derives the country code from the phone and the service's national
            // code.
            viewModel.setCountryCode(PublicMethod.getMobileNationCode(phone, service.getNationalCode()));

        }

        viewModel.getStepData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only step 3 ends the page; any other step value is ignored here.
                if(integer == 3) {
                    onBack();
                }
            }
        });

        viewModel.getResultData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> pair) {
                // first decides whether to show or hide the dialog; second is the message, used
                // only when showing.
                if(pair.first) {
                    showProgress(FindPswByCodeActivityV2.this, pair.second);
                } else {
                    hideProgress(FindPswByCodeActivityV2.this);
                }
            }
        });

    }

    /**
     * These static helpers let the anonymous observers reach the dialog methods of a given
     * activity.
     */
    public static void showProgress(FindPswByCodeActivityV2 activity, String msg) {
        activity.showProgressDialog(msg);
    }

    public static void hideProgress(FindPswByCodeActivityV2 activity) {
        activity.hideProgressDialog();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            String changeType = intent.getStringExtra("changeType");
            // Only the exact value "set" switches to type 5. A missing intent, a missing extra or
            // any other value keeps 3.
            if("set".equals(changeType)) {
                subtaskType = 5;
            }
        }
    }

   }
