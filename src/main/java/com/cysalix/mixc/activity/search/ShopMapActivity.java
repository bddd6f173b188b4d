/*
 * Shows a mall map in an embedded web page and lets two native lists, floors and public areas,
 * drive it. The activity reads the shop id and floor from its launch intent and takes both module
 * lists from ShopMapHelper before binding them. It then adds a WebFragment whose URL carries the
 * floor, shop id and mall number. Taps on the lists are sent to the page as JavaScript calls. The
 * page calls back through the object registered as "AndroidWebInterface" when a shop is tapped,
 * which fills a bottom panel that opens the shop detail screen; the two lists appear only after
 * the page reports a successful load.
 */
package com.cysalix.mixc.activity.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ShopMapHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.BasePresenter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.search.view.BaseMapTypeListView;
import com.cysalix.mixc.activity.search.view.FloorListView;
import com.cysalix.mixc.activity.search.view.PublicAreaListView;
import com.cysalix.mixc.activity.shopmap.ThirdPartShopMapActivity;
import com.cysalix.mixc.fragment.WebFragment;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

public class ShopMapActivity extends BaseActivity implements IBaseView,
        BaseMapTypeListView.MapTypeItemClickListener ,WebFragment.WebLoadCallback{
    private TextView shopNameView;
    private TextView shopTypeView;
    private TextView shopFloorView;
    private SimpleDraweeView shopIconView;
    private RelativeLayout detailBottomLayout;
    private FloorListView floorListView;
    private PublicAreaListView publicAreaListView;
    /**
     * Supplies the floor and public-area module lists that feed the two native list views.
     */
    private ShopMapHelper moduleHelper;
    /**
     * Holds the last shop parsed from the page; it stays null until the first shop tap, and while
     * null the bottom panel click does nothing.
     */
    private CollectionShopModel selectedShop;
    private String shopFloor;
    private String shopId;
    private List<ModuleModel> floorModules;
    private List<ModuleModel> publicModules;
    private WebFragment webFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void initView() {
        // Either extra may be missing, in which case the field is null and StringBuffer.append
        // writes it into the map URL as the text "null".
        shopFloor = getIntent().getStringExtra("shopFloor");
        shopId = getIntent().getStringExtra("shopId");
        moduleHelper = new ShopMapHelper(this);
        // Must run before initViews, because initViews hands floorModules and publicModules to the
        // list views and they would still be null otherwise.
        loadModuleData();
        initViews();
        setupWebFragment();
    }

    private void setupWebFragment() {

        // The floor is appended straight after the base URL with no separator, and the shop id and
        // mall number follow as name=value pairs; for example, floor F2, shop 88 and mall M1 give
        // SHOP_MAP_URL + "F2&shopId=88&mallNo=M1".
        StringBuffer stringBuffer=new StringBuffer(UrlConstants.SHOP_MAP_URL);
        //追加聚焦楼层、店铺id及商场编号参数
        stringBuffer.append(shopFloor).append("&").append("shopId=")
                .append(shopId).append("&").append("mallNo=")
                .append(BasePresenter.getMallNo());
        webFragment = new WebFragment(stringBuffer.toString(), false, true);
        webFragment.setDebug(true);
        webFragment.setWebViewCallBack(this);
        // commitAllowingStateLoss lets the add go through even if the activity's state has already
        // been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, webFragment).commitAllowingStateLoss();
        // Exposes this activity to the page's script under the name AndroidWebInterface, so the
        // page can call the @JavascriptInterface methods onShopClick and onPublicClickError.
        webFragment.addJavascriptInterface(new WebFragment.JsInterfaceInfo(this, "AndroidWebInterface"));
    }

    private void initViews() {
        initTitleView("", true, false);
        floorListView = (FloorListView) $(R.id.lv_shop_floor);
        publicAreaListView = (PublicAreaListView) $(R.id.lv_shop_public);
        floorListView.setList(floorModules, this, shopFloor);
        publicAreaListView.setList(publicModules, this);
        detailBottomLayout = (RelativeLayout) $(R.id.layout_shop_detail_bottom);
        // INVISIBLE keeps the panel's layout space while hiding it until the first shop tap makes
        // it visible.
        detailBottomLayout.setVisibility(View.INVISIBLE);
        detailBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedShop != null) {
                    Intent intent = new Intent(ShopMapActivity.this, ShopDetailActivity.class);
                    intent.putExtra("shopId", selectedShop.getShopId());
                    startActivity(intent);
                }
            }
        });
        shopNameView = (TextView) $(R.id.tv_shop_name);
        shopTypeView = (TextView) $(R.id.tv_shop_type);
        shopFloorView = (TextView) $(R.id.tv_shop_floor);
        shopIconView = (SimpleDraweeView) $(R.id.icon_shop);
    }

    /**
     * Called by the page's script on a WebView background thread, so all view work is posted with
     * runOnUiThread. The panel is made visible before the JSON is parsed. Any parse or binding
     * exception is caught and logged, leaving the text views with whatever they last showed.
     */
    @JavascriptInterface
    public void onShopClick(final String shopJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("shopJson", shopJson);
                try {
                    detailBottomLayout.setVisibility(View.VISIBLE);
                    selectedShop = new Gson().fromJson(shopJson, CollectionShopModel.class);
                    shopNameView.setText(selectedShop.getShopName());
                    shopTypeView.setText(selectedShop.getShopTypeName());
                    StringBuilder floorBuilder=new StringBuilder();
                    // The floor label joins floor and shop code with a dash; for example, floor
                    // "L3" and code "012" display as "L3-012".
                    floorBuilder.append(selectedShop.getShopFloor()).append("-").append(selectedShop.getShopCode());
                    shopFloorView.setText(floorBuilder.toString());
                    loadImage(shopIconView, selectedShop.getShopPicture());
                } catch (Exception e) {
                    Log.e("t", e.toString());
                }
            }
        });
    }

    /**
     * Called by the page's script to report a failure; the message it passes is shown unchanged as
     * a toast.
     */
    @JavascriptInterface
    public void onPublicClickError(String error) {
        ToastUtils.toast(this, error);
    }

    private void loadModuleData() {
        floorModules = moduleHelper.getFloorList();
        publicModules = moduleHelper.getPublicAreaList();
    }

    /**
     * Logs event 600002 with the shop id, then chooses the screen. When
     * PublicMethod.isWanXiangTianDi() is true, the third-party map gets only the shop id and the
     * floor is dropped. Otherwise this activity starts with both extras.
     */
    public static void gotoShopMapActivity(Context context, String shopId, String shopFloor) {
        StatisticsUtils.onEvent(context, "600002", "id", shopId);
        if (PublicMethod.isWanXiangTianDi()) {
            ThirdPartShopMapActivity.gotoThirdPartShopMapActivity(context, shopId);
        } else {
            Intent intent = new Intent(context, ShopMapActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopFloor", shopFloor);
            context.startActivity(intent);
        }
    }

    @Override
    public void onFloorClick(ModuleModel floor) {
        // Wraps the module code in single quotes as a JavaScript string argument; for example,
        // code "F1" loads javascript:onFloorClick('F1') in the page.
        webFragment.loadUrl("javascript:onFloorClick('" + floor.getCode() + "')");

    }

    @Override
    public void onPublicClick(ModuleModel floor) {
        webFragment.loadUrl("javascript:onPublicClick('" + floor.getCode() + "')");
    }

    @Override
    protected String getPageId() {
        return "106003";
    }

    @Override
    public void loadWebViewSuccess() {
        // The lists are shown only when the fragment itself confirms the load succeeded, even
        // though this callback has fired.
        if (webFragment.isLoadSuccessful()) {
            publicAreaListView.setVisibility(View.VISIBLE);
            floorListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadWebViewFail() {
        // INVISIBLE hides the lists on a failed page load while keeping their space in the layout.
        publicAreaListView.setVisibility(View.INVISIBLE);
        floorListView.setVisibility(View.INVISIBLE);
    }
}
