/*
 * Splash screen that waits for the application to finish initializing and then routes the user
 * onward. navigateNext() re-posts itself every 30 ms until MixcApplication reports success. It
 * then schedules one task 800 ms later that opens the guide, the mall list or HomeActivity and
 * closes this screen. Each callback is posted on a static Handler with this activity as the token,
 * so onDestroy() can remove exactly these pending tasks.
 */
package com.cysalix.mixc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.guide.GuideActivity;
import com.cysalix.mixc.activity.malls.MallListActivity;
import com.cysalix.mixc.utils.PreferenceUtils;

public class LoadingActivity extends BaseActivity {

    /**
     * 简单的Handler 实现延时操作
     */
    private static Handler handler = new Handler();

    Runnable openNextPageRunnable = new Runnable() {
        @Override
        public void run() {
            navigateNext();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean needSwipe() {
        return false;
    }


    @Override
    protected boolean reduceLayout() {
        return true;
    }

    @Override
    protected void initView() {
        navigateNext();
        mDefaultBg = R.drawable.bg_mixc_welcome;
    }

    private void navigateNext() {
        if (!MixcApplication.getInstance().isInitSuc) {
            handler.postAtTime(openNextPageRunnable, this, SystemClock.uptimeMillis() + 30);
        } else {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // needGuide is cleared after the guide starts, so the guide is shown once.
                    // Otherwise, an empty stored mall number sends the user to the mall list
                    // before the home screen.
                    boolean showGuide = PreferenceUtils.getBoolean(MixcApplication.getInstance(), "needGuide");
                    Intent showGuideIntent = null;
                    if (showGuide) {
                        showGuideIntent = new Intent(LoadingActivity.this, GuideActivity.class);
                        startActivity(showGuideIntent);
                        PreferenceUtils.putBoolean(LoadingActivity.this, "needGuide", false);
                    } else {
                        String mallNo = PreferenceUtils.getString(MixcApplication.getInstance(), "mallNo", "");
                        if (TextUtils.isEmpty(mallNo)) {
                            MallListActivity.gotoMallListActivity(LoadingActivity.this, false);
                        } else {
                            startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
                        }
                    }
                    // Closes the splash with a custom exit animation after the next screen has
                    // been started.
                    onBack();
                    overridePendingTransition(0, R.anim.babyroom_out);
                }
            }, this, SystemClock.uptimeMillis() + 800);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending polling or routing tasks, so none of them starts a screen after this one
        // is gone.
        handler.removeCallbacksAndMessages(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, is consumed, so the splash cannot be left early.
        return true;
    }

}
