/*
 * Forwards the indoor-map route to the map home screen, passing along the mall number when the
 * caller gave one. It finishes itself on either path.
 */
package com.melretec.shop.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.solrotro.parking.RTMapHomeActivity;

/**
 * 室内地图首页的跳转代理
 */
@Router(path = "/ARMap")
public class RtMapDelegateActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_rt_map_delegate;
    }

    @Override
    public void initView() {
        launchMap();
    }

    public final void launchMap(){
        String mallNo = getIntent().getStringExtra("mallNo");
        // Only a non-empty mall number is forwarded; in other cases the map opens with no mall
        // extra.
        if(!TextUtils.isEmpty(mallNo)){
            Intent intent = new Intent(this, RTMapHomeActivity.class);
            intent.putExtra("mallNo", mallNo);
            startActivity(intent);
            finish();
            // Returning here keeps the default launch from also running and starting a second map
            // screen.
            return;
        }
        launchDefaultMap();
    }

    public final void launchDefaultMap(){
        Intent intent = new Intent(this, RTMapHomeActivity.class);
        startActivity(intent);
        finish();
    }
}
