/*
 * Opens a parking-space map in a form chosen by the site checks in PublicMethod. One site opens an
 * indoor-map web address with the message appended. Two others each pass the space number to
 * RouterNavigator.openMapUrl with a fixed address. Every other site starts this web-view activity,
 * with floor name, floor code and space number as intent extras, and initView shows the floor code
 * and space number in tv_cur_pos.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ToastHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.park.R;

public class CarMapActivity extends WebViewActivity {

    public static final String FLOOR_CODE_EXTRA = "floorCode";

    /**
     * Both startMap and initView use this key only through the constant, so the writer and the
     * reader always match.
     */
    public static final String SPACE_NO_EXTRA = "speaceNo";

    public static void startMap(Context context, String floorName, String floorCode, String spaceNo, String message) {

        if (PublicMethod.isWanXiangTianDi()) {
            // The first branch needs a non-empty message, which becomes the end of the map
            // address; if there is no message, a toast is shown instead.
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.openUrl("https://indoorview.map.qq.com/YOUR_INDOOR_MAP_ID?navigation=;" + message, null);
            } else {
                ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.car_no_null);
            }
        } else if(PublicMethod.isShangHai()) {
            //上海
            RouterNavigator.openMapUrl("http://nav-sh.example/nav?app=1", spaceNo, "");
        } else if (PublicMethod.isSZWan()){
            //深圳
            RouterNavigator.openMapUrl("http://nav-sz.example/navigator.html?", spaceNo, "");
        }else {
            //其他车场使用内置网页地图显示
            Intent intent = new Intent(context, CarMapActivity.class);
            // floorName is used both as the model's constructor argument and as its URL.
            BannerModel bannerModel = new BannerModel(floorName);
            bannerModel.setUrl(floorName);
            intent.putExtra("model", bannerModel);
            intent.putExtra(FLOOR_CODE_EXTRA, floorCode);
            intent.putExtra(SPACE_NO_EXTRA, spaceNo);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_map;
    }

    @Override
    public void initView() {
        super.initView();
        String floorCode = getIntent().getStringExtra(FLOOR_CODE_EXTRA);
        String sapceNo = getIntent().getStringExtra(SPACE_NO_EXTRA);
        TextView curPosView = (TextView) $(R.id.tv_cur_pos);
        // The position line is filled only when a floor code was passed; for example, floor code
        // "B2" with space "015" shows "B2 015".
        if (floorCode != null) {
            curPosView.setText(floorCode.concat(" ").concat(sapceNo));
        }
    }
}
