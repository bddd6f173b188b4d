/*
 * Entry page routed at "/sh/metro" that opens MetroActivity for a mall. initView first works out
 * the mall code, from the "mallNo" intent extra or else the saved "mallNo" preference. If the user
 * is logged in it launches the metro screen at once; otherwise it opens login and waits for an
 * EventListRefreshEvent. A successful event then opens the metro screen, and a failed one leaves.
 */
package com.melretec.main.third;

import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.main.R;
import com.melretec.router.annotation.annotation.Router;
import com.zenvono.myapplication.MetroActivity;

import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/sh/metro")
public class ZenvoNoActivity extends BaseActivity {
    /**
     * Starts empty, so loadMallNo falls back to preferences when the intent has no usable value.
     */
    public String mallCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_delegate;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public void initView() {
        // Must run before openMetro so the launched intent carries the resolved mall code.
        loadMallNo();

        if (UserInfoModel.isLogin(this)) {
            openMetro();
        } else {
            RouterNavigator.openLogin();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Passes the mall code and the stored access token as extras, then calls onBack after
     * startActivity.
     */
    public final void openMetro() {
        Intent intent = new Intent(this, MetroActivity.class);
        intent.putExtra("mallCode", mallCode);
        intent.putExtra("mixcAccessToken", AppPrefs.getToken(this));
        startActivity(intent);
        onBack();
    }

    /**
     * Any EventListRefreshEvent triggers this method; its success flag decides between opening the
     * metro screen and going back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent loginResultEvent) {
        if (loginResultEvent.success) {
            openMetro();
        } else {
            onBack();
        }
    }

    /**
     * 获取当前的mall code
     */
    public final void loadMallNo() {
        Intent intent = getIntent();

        if (intent.hasExtra("mallNo")) {
            mallCode = intent.getStringExtra("mallNo");
        }

        // TextUtils.isEmpty is true for both null and "", so an extra that is present but empty
        // still falls back to preferences.
        if (TextUtils.isEmpty(mallCode)) {
            // With the "" default, mallCode can still be empty here and is passed on that way.
            mallCode = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "");
        }
    }
}
