/*
 * Forwards the find-shop route to the map home screen in find-shop mode with the target shop's POI
 * id, then closes itself so that only the map is left on the back stack.
 */
package com.melretec.shop.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.veltara.mapkit.MapKitHomeActivity;

/**
 * 找店逻辑：带上目标POI ID跳转地图首页
 */
@Router(path = "/zht/ARShopMap")
public class MapKitHomeDelegateActivity extends BaseActivity {

    public static final String POI_ID_KEY = "poiId";

    @Override
    public int getLayoutId() {
        return R.layout.activity_rt_map_delegate;
    }

    @Override
    public void initView() {
        String poiId = getIntent().getStringExtra(POI_ID_KEY);//目标点{门店POI ID}
        // A missing or null extra becomes an empty string, so the map screen receives a string
        // "shopCode" whatever the caller sent.
        if (TextUtils.isEmpty(poiId)) {
            poiId = "";
        }
        Intent intent = new Intent(this, MapKitHomeActivity.class);
        intent.putExtra("flag","findShop");//找店模式
        intent.putExtra("shopCode",poiId);
        startActivity(intent);
        finish();
    }
}
