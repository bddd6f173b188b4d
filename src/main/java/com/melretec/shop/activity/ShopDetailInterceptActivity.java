/*
 * Routing entry that reads the shop id and target mall from a deep link or extras, opens either
 * the original or the V2 shop detail page, then finishes itself. The original page opens only when
 * the mall service is found and returns grey info whose isShopDetail is false; every other case
 * opens V2.
 */
package com.melretec.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.mixc.MallService;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.grey.MallGreyInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;

/**
 * Registered under the shopDetail route with the shop id as its parameter; no layout is used,
 * since reduceLayout is true and the layout id is 0.
 */
@Router(path = "/shopDetail?shopId=%1$s")
public class ShopDetailInterceptActivity extends BaseActivity {

    public String shopId;
    public String targetMallCode;

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public final void startShopDetail(){
        Intent intent = new Intent();
        intent.setClass(this, ShopDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("targetMallCode", targetMallCode);
        startActivity(intent);
    }

    public final void startShopDetailV2(){
        Intent intent = new Intent();
        intent.setClass(this, ShopDetailActivityV2.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("targetMallCode", targetMallCode);
        startActivity(intent);
    }

    /**
     * Same parsing as ShopDetailActivity, without the mall fallback; both values are forwarded as
     * extras even when null.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                shopId = uri.getQueryParameter("shopId");
                targetMallCode = uri.getQueryParameter("targetMallCode");
            }
        } else {
            shopId = intent.getStringExtra("shopId");
            targetMallCode = intent.getStringExtra("targetMallCode");
        }
    }

    @Override
    public void initView() {
        parseIntent();
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        if (mallService != null) {
            MallGreyInfoModel model = mallService.getMallGreyInfo();
            if (model != null) {
                if (model.isShopDetail()) {
                    startShopDetailV2();
                }else {
                    startShopDetail();
                }
            }else {
                startShopDetailV2();
            }
        }else {
            startShopDetailV2();
        }
        // Finishing right after starting the target keeps this page off the back stack.
        finish();
    }
}
