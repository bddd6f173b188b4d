/*
 * A transparent popup routed at /ugc/addPop that expands UGCAddNewContentView when it starts. On
 * the normal or discount choice it finishes itself and opens the matching publish page, passing
 * along the pathTagData string from the launching intent. Both choices share lastClickTime, so
 * within CLICK_INTERVAL (1000 ms) of an accepted tap any further tap on either choice is ignored.
 * When the view finishes collapsing, the popup closes.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;
import android.view.WindowManager;

import com.cysalix.mixc.UgcPublishNavigator;
import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.dialog.UGCAddNewContentView;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/ugc/addPop")
public class UGCAddNewContentActivity extends BaseActivity {

    public UGCAddNewContentView contentView;
    public long lastClickTime = 0;
    public static final int CLICK_INTERVAL = 1000;
    public String pathTag;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_add_ugc;
    }

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setSwipeBackEnable(false);
        mStatusBar.setBackgroundResource(R.color.color_80000000);
        setDeFaultBg(R.color.transparent, 0);
        initPathTag();
        contentView = (UGCAddNewContentView) findViewById(R.id.add_ugc_view_content);
        contentView.setContentViewListener(new UGCAddNewContentView.ContentViewListener() {
            @Override
            public void onNormalClick() {
                long currTime = System.currentTimeMillis();
                // The comparison is strict greater-than, so a tap exactly 1000 ms later is still
                // dropped. lastClickTime starts at 0, which lets the first tap through.
                if ((currTime - lastClickTime) > CLICK_INTERVAL) {
                    lastClickTime = currTime;
                    closeActivity();
                    UgcPublishNavigator.openUgcPublish(pathTag);
                }
            }

            @Override
            public void onDiscountClick() {
                long currTime = System.currentTimeMillis();
                if ((currTime - lastClickTime) > CLICK_INTERVAL) {
                    lastClickTime = currTime;
                    closeActivity();
                    UgcPublishNavigator.openDiscountPublish(pathTag);
                }
            }

            @Override
            public void onToggleClick(boolean isOpen) {

            }

            @Override
            public void onBackgroundClick() {

            }

            // Only a collapse closes the popup. A toggle that ends open leaves it showing.
            @Override
            public void onToggleEnd(boolean isOpen) {
                if (!isOpen) {
                    closeActivity();
                }
            }

            @Override
            public boolean canToggle(boolean isCurrentOpen) {
                return true;
            }
        });
        contentView.expand();
    }

    public void closeActivity() {
        finish();
    }

    public final void initPathTag() {
        Intent intent = getIntent();
        // Null when the extra is absent, and it is passed to the publish navigator unchanged.
        pathTag = intent.getStringExtra("pathTagData");
    }

    @Override
    public int contentMode() {
        return 2;
    }
}
