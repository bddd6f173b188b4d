/*
 * Hosts the flash-sale list. The activity only wires the back button to finish() and places one
 * FlashSaleFragment in fl_fragment_container, leaving the list itself to that fragment.
 */
package com.melretec.groupbuy.activity;

import android.view.View;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.fragment.FlashSaleFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 限时购
 */
@Router(path = "/flashsale")
public class FlashSaleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_sale;
    }

    @Override
    public void initView() {
        bindBackButton();
        addFlashSaleFragment();
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    /**
     * 返回按钮
     */
    public final void bindBackButton() {
        $(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加限时购列表界面
     */
    public final void addFlashSaleFragment() {
        // A new fragment is added to fl_fragment_container only when none is present there yet.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container) != null) {
            return;
        }
        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, so the guard above stops a second copy from being stacked on top.
        FlashSaleFragment fragment = new FlashSaleFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
    }
}
