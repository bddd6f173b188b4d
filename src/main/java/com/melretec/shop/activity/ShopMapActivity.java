/*
 * Shows a mall map for one shop inside an embedded web page and links native floor and public-area
 * pickers to it. initView reads the shop id and floor from the launching intent and fills both
 * pickers from the presenter. It then adds a WebFragment whose page URL carries the floor, the
 * shop id and the mall number. Native picks are pushed into the page as JavaScript calls, and the
 * page calls back into this activity through the bridge registered as AndroidWebInterface. A shop
 * tapped on the map is parsed from JSON into shopModel and shown in the bottom card, and tapping
 * that card opens the shop's detail page.
 */
package com.melretec.shop.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.Constants;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareImageHelper;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.presenter.ShopMapPresenter;
import com.melretec.shop.view.BaseMapTypeListView;
import com.melretec.shop.view.FloorListView;
import com.melretec.shop.view.PublicAreaListView;

import java.util.List;

/**
 * 由webfragment提供页面内容
 */
@Router(path = "/shop/shopMap?shopId=%1$s&shopFloor=%2$s")
public class ShopMapActivity extends BaseActivity implements IBaseView, BaseMapTypeListView.MapTypeItemClickListener, WebFragment.WebViewCallback {
    /**
     * Created in initWebFragment. Every picker and load callback goes through it, so those
     * callbacks rely on initView having already run.
     */
    private WebFragment webFragment;
    private FloorListView floorListView;
    private PublicAreaListView publicAreaListView;
    private RelativeLayout bottomLayout;
    private TextView shopNameView;
    private TextView shopTypeView;
    private TextView shopFloorView;
    private SimpleDraweeView shopIconView;
    /**
     * Holds the last shop reported by the page through onShopClick. It is null until the first tap
     * and is overwritten by every later tap that parses, including ones whose JSON has no shop id.
     */
    private BaseShopModel shopModel;

    private ShopMapPresenter presenter;
    private List<ModuleModel> floorModels;
    private List<ModuleModel> publicAreaModels;

    private String shopFloor;
    private String shopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_map;
    }

    @Override
    public String getPageId() {
        return "106003";
    }

    private void initData() {
        floorModels = presenter.getModuleList();
        publicAreaModels = presenter.getPublicAreaList();
    }


    @Override
    public void initView() {
        // Either extra is null when the intent lacks it, and that value is passed on unchanged to
        // the floor picker and the page URL.
        shopFloor = getIntent().getStringExtra("shopFloor");
        shopId = getIntent().getStringExtra("shopId");
        // The presenter must exist before initData, which reads both lists from it. initData must
        // run before initViews, which hands those lists to the pickers.
        presenter = new ShopMapPresenter(this);
        titleRes = R.string.shop_datastatistics_shop_map;
        bizId = shopId;
        initData();
        initViews();
        initWebFragment();
    }

    private void initViews() {


        initTitleView("", true, false);
        floorListView = (FloorListView) $(R.id.lv_shop_floor);
        publicAreaListView = (PublicAreaListView) $(R.id.lv_shop_public);
        floorListView.setList(floorModels, this, shopFloor);
        publicAreaListView.setList(publicAreaModels, this);
        bottomLayout = (RelativeLayout) $(R.id.layout_shop_detail_bottom);
        // The card starts invisible, so it keeps its layout space but shows nothing. onShopClick
        // later makes it visible or removes it with GONE.
        bottomLayout.setVisibility(View.INVISIBLE);

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps made before the page has reported any shop.
                if (shopModel != null) {
                    RouterNavigator.openShopDetail(shopModel.getShopId());
                }
            }
        });

        shopNameView = (TextView) $(R.id.tv_shop_name);
        shopTypeView = (TextView) $(R.id.tv_shop_type);
        shopFloorView = (TextView) $(R.id.tv_shop_floor);
        shopIconView = (SimpleDraweeView) $(R.id.icon_shop);
    }

    private void initWebFragment() {
        // The floor is appended right after the base constant with no key of its own, and shopId
        // and mallNo follow as query pairs. For floor L2, shop 88 and mall 7, the tail reads
        // L2&shopId=88&mallNo=7.
        StringBuffer url = new StringBuffer(Constants.SHOP_MAP_URL).append(shopFloor).append("&").append("shopId=")
                .append(shopId).append("&").append("mallNo=").append(BasePresenter.getMallNo());
        webFragment = new WebFragment(url.toString(),false,true);
        webFragment.setDebug(true);
        webFragment.setWebViewCallBack(this);
        // The fragment is added with a commit that runs later, and the bridge is registered on it
        // straight after. The bridge wraps this activity, so the page reaches its
        // JavascriptInterface methods under the name AndroidWebInterface.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, webFragment).commit();
        webFragment.addJavascriptInterface(new WebFragment.JsBridge(this,"AndroidWebInterface"));
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @JavascriptInterface
    public void onShopClick(final String json) {
        // WebView bridge calls arrive off the main thread, so parsing and all view updates are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("shopJson", json);
                try {
                    shopModel = new Gson().fromJson(json, BaseShopModel.class);

                    // A null result or an empty shop id hides the card entirely. Otherwise the
                    // card shows the name, the type, the floor and code pair, and the picture.
                    if (shopModel == null || TextUtils.isEmpty(shopModel.getShopId())) {

                        bottomLayout.setVisibility(View.GONE);
                    } else {

                        bottomLayout.setVisibility(View.VISIBLE);
                        shopNameView.setText(shopModel.getShopName());
                        shopTypeView.setText(shopModel.getShopTypeName());
                        String floorExt = shopModel.getShopFloorExt();
                        String shopCode = shopModel.getShopCode();
                        // Joins the floor extension and the shop code with a hyphen, so B1 and 012
                        // show as B1-012.
                        shopFloorView.setText(floorExt + "-" + shopCode);
                        loadImage(shopIconView, shopModel.getShopPicture());
                    }
                } catch (Exception e) {
                    LogUtil.e("t",e.toString());
                }

            }
        });

    }

    @JavascriptInterface
    public void onPublicClickError(String errorCode) {
        ToastUtils.toast(this,errorCode);
    }

    @Override
    public void onFloorClick(ModuleModel model) {
        // Calls the page's onFloorClick function with the picked code as a quoted string. For code
        // 3F the URL is javascript:onFloorClick('3F').
        webFragment.loadUrl("javascript:onFloorClick('" + model.getCode() + "')");

    }

    @Override
    public void onPublicClick(ModuleModel model) {
        webFragment.loadUrl("javascript:onPublicClick('" + model.getCode() + "')");
    }

    @Override
    public void onLoadFinished() {
        // Both pickers are revealed only when the fragment reports a successful load. onLoadError
        // hides them.
        boolean webLoadSuccess = webFragment.isLoadSuccessful();
        if (webLoadSuccess) {
            publicAreaListView.setVisibility(View.VISIBLE);
            floorListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadError() {
        publicAreaListView.setVisibility(View.INVISIBLE);
        floorListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShareImage(String imgUrl, float shareJson) {
        ShareImageHelper.shareImage(this,imgUrl,shareJson);
    }
}
