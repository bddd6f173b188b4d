/*
 * Acts as a routing trampoline: on each resume it reads the pointType and versionType extras,
 * forwards to the new router page or to MakePointActivity, and then finishes itself.
 */
package com.melretec.scanpoint.activity;

import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;

/**
 * Both query values arrive as string extras, and onResume parses them.
 */
@Router(path = "/autoPoint?pointType=%1$s&versionType=%2$s")
public class EarnPointInterceptActivity extends BaseActivity {

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_point;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // These defaults apply when the extras are missing or pointType cannot be parsed. In that
        // case the old flow is opened with type 0.
        int type = 0;
        String versionType = "0";
        try {
            versionType = getIntent().getStringExtra("versionType");
            type = Integer.parseInt(getIntent().getStringExtra("pointType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only "1" chooses the new flow, which always opens with selectType "camera", after the
        // login interceptor.
        if (versionType != null && versionType.equals("1")) {
            ARouter.newInstance().build(String.format("/autoPoint/home/new?pointType=%1s&selectType=%2$s", type, "camera"))
                    .setInterceptorNames("login")
                    .navigation();

        } else {
            MakePointActivity.startWithPointType(this, type);
        }
        // The activity finishes right after forwarding, so it does not stay in the back stack.
        finish();
    }
}
