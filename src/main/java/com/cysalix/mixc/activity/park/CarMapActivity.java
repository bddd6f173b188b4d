/*
 * Shows where a car is parked. The static launcher hands only the space number to
 * ThirdPartShopMapActivity when PublicMethod.isWanXiangTianDi() is true. Otherwise it opens this
 * web view page with the map URL plus floor and space extras, and initView writes "floor space"
 * into a label.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.shopmap.ThirdPartShopMapActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.utils.PublicMethod;

public class CarMapActivity extends WebViewActivity {
    public static final String FLOOR_CODE = "floorCode";
    public static final String SPEACE_NO = "speaceNo";

    public static void gotoCarMapActivity(Context context,String url, String floorCode, String speaceNo) {
        if (PublicMethod.isWanXiangTianDi()) {
            ThirdPartShopMapActivity.gotoThirdPartShopMapActivity(context, speaceNo);
        } else {
            Intent it = new Intent(context, CarMapActivity.class);
            // The URL travels in a BannerModel under the "model" extra, while the floor and space
            // go as separate string extras.
            BannerModel model = new BannerModel(url);
            model.setUrl(url);
            it.putExtra("model", model);
            it.putExtra(FLOOR_CODE, floorCode);
            it.putExtra(SPEACE_NO, speaceNo);
            context.startActivity(it);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_map;
    }

    @Override
    protected void initView() {
        // Base setup runs first; then the label is built from the two extras, so "B2" and "A018"
        // show as "B2 A018". Both extras must be present, as gotoCarMapActivity sets them.
        super.initView();
        String floorCode = getIntent().getStringExtra(FLOOR_CODE);
        String speaceNo = getIntent().getStringExtra(SPEACE_NO);
        TextView currPos = (TextView) $(R.id.tv_cur_pos);
        currPos.setText(floorCode.concat(" ").concat(speaceNo));
    }
}
