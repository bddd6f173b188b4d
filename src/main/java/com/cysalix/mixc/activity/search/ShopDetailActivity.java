/*
 * Shop detail screen. initView resolves the shop id from a VIEW intent's query parameter or from a
 * "shopId" extra, shows the loading view and asks ShopDetailPresenter for the detail. The
 * presenter answers through updateShopInfo (favorite icon, buy button), updateShopInfoDetail (list
 * rows) or loadShopDetailInfoFail. The detail kept by updateShopInfo is shared state that favorite
 * toggling, sharing and buying all read. A blurred background comes from BlurUtils through
 * imageHanlder, ticket taps in the list open ticket screens, and a posted TicketReceiveEvent
 * reloads the page.
 */
package com.cysalix.mixc.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.search.view.TicketActionListener;
import com.cysalix.mixc.activity.ticket.TicketDetailActivity;
import com.cysalix.mixc.activity.ticket.TicketResultActivity;
import com.cysalix.mixc.ShopEventAdapter;
import com.cysalix.mixc.ShopDetailPresenter;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.TicketReceiveEvent;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.TicketModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.ShopDetailResultData;
import com.cysalix.mixc.utils.BlurUtils;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.CollectionActionPresenter;
import com.cysalix.mixc.CollectionActionListener;
import com.umeng.so.model.ShareContentModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description :商铺详情<br>
 */

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener, TicketActionListener, ShopEventAdapter.OnPhoneClickListener, CollectionActionListener {

    /**
     * Sends favorite and unfavorite requests; results come back through collectionActionSuccess or
     * collectionActionFail.
     */
    private CollectionActionPresenter collectionPresenter;

    private ShopDetailPresenter presenter;

    private String   shopId;

    /**
     * Latest shop detail from updateShopInfo. It is null until that arrives, which is why favorite
     * and share check it first.
     */
    private ShopDetailResultData shopDetailResultData;

    private CustomRecyclerView shopDetailRecycler;

    private ImageView                  backImageView;

    private ImageView                  heartImageview;

    private ShopEventAdapter           adapter;

    private ImageView                  shareImageView;

    private TextView                   shopBuyBtn;

    /**
     * Rows for the event list, filled by updateShopInfoDetail and drawn by adapter.
     */
    private List<ShopDetailResultData> eventList = new ArrayList<>();

    /**
     * Created with no Looper on the activity's thread, so handleMessage runs on that thread and
     * may touch views. msg.obj is expected to be a Drawable.
     */
    private Handler imageHanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Drawable bitmap = (Drawable) msg.obj;
            // A null message object leaves the current background in place.
            if (bitmap != null) {
                findViewById(R.id.fl_out).setBackgroundDrawable(bitmap);
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        // Order matters: the id must be known before loadShopDetail, and the presenters and views
        // must exist before any callback can arrive.
        parseIntent();
        initPresenters();
        initViews();
        initEventList();
        showLoadingView();
        loadShopDetail();
        loadBackground();
    }

    private void loadBackground() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the bundled background image and hands it to BlurUtils together with
        // imageHanlder, which receives the blurred result.
        Bitmap fastBlurBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_shop_detail, options);
        BlurUtils.blur(fastBlurBitmap, imageHanlder);
    }

    @Override
    protected String getPageId() {
        return "106002";
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction(); // 获得Action
        // A VIEW intent carries the id as a query parameter on its data URI. Any other launch,
        // such as gotoShopDetailActivity or the search screen, passes it as the "shopId" extra.
        if (!TextUtils.isEmpty(action) && "android.intent.action.VIEW".equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                shopId = uri.getQueryParameter("shopId");
            }
        }else{
            shopId = intent.getStringExtra("shopId");
        }
        // Without an id there is nothing to load, so the screen backs out.
        if (TextUtils.isEmpty(shopId)) {
            onBack();
        }
    }

    private void initPresenters() {
        presenter = new ShopDetailPresenter(this);
        collectionPresenter = new CollectionActionPresenter(this);
    }

    private void loadShopDetail() {
        presenter.getShopDetail(shopId);
    }

    private void initViews() {
        backImageView = $(R.id.icon_left_back);
        heartImageview = $(R.id.icon_heart);
        shareImageView = $(R.id.icon_share);
        backImageView.setBackgroundResource(R.drawable.bg_oval);
        shareImageView.setBackgroundResource(R.drawable.bg_oval);
        heartImageview.setBackgroundResource(R.drawable.bg_oval);
        shopBuyBtn = $(R.id.tv_shop_buy);
        backImageView.setOnClickListener(this);
        heartImageview.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
    }

    private void initEventList() {
        shopDetailRecycler = $(R.id.iv_shop_event);
        adapter = new ShopEventAdapter(this, eventList,this);
        shopDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        shopDetailRecycler.setAdapter(adapter);
        shopDetailRecycler.setPullRefreshEnabled(false);
    }

    @Override
    public void onPhoneNumClick(String phoneName) {
        // Empty numbers are ignored instead of being dialled.
        if (!TextUtils.isEmpty(phoneName)) {
            requestPhoneCall(phoneName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_left_back:
                onBack();
                break;
            case R.id.icon_heart:
                // The statistics event is tagged with the shop id and sent before the action
                // itself.
                StatisticsUtils.onEvent(this, "600003", "id", shopId);
                colectionAction();
                break;
            case R.id.icon_share:
                StatisticsUtils.onEvent(this, "600004", "id", shopId);
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the opposite of the current state: isFavorite 1 sends "unFavorite", and any other
     * value sends "favorite". Logged-out users are sent to login, and taps before the detail loads
     * do nothing.
     */
    public void colectionAction() {
        if (UserInfoModel.isLogin(this)) {
            if (shopDetailResultData != null) {
                String action;
                if (shopDetailResultData.getIsFavorite() == 1) {
                    action = "unFavorite";
                } else {
                    action = "favorite";
                }
                collectionPresenter.requestCollection(action, 30, shopDetailResultData.getShopId());
            }
        } else {
            LoginHelper.gotoLogin(this, false);
        }
    }

    private void share() {
        if (shopDetailResultData != null) {
            ShareContentModel shareContentModel = new ShareContentModel();
            // Share fields come from the loaded detail. The mall number is read from preferences,
            // with a fixed default when none is stored.
            shareContentModel.a(String.format(UrlConstants.SHOP_SHARE_URL, shopDetailResultData.getShopId(),
                    PreferenceUtils.getString(ShopDetailActivity.this, "mallNo", "1102A001")));
            shareContentModel.c(shopDetailResultData.getShopName());
            shareContentModel.b(ResourceUtils.getString(this, R.string.share_shop_detail));
            shareContentModel.d(shopDetailResultData.getShopPicture());
            new ShareHelper(this).share(shareContentModel);
        }
    }

    @Override
    public void updateShopInfo(ShopDetailResultData shopDetail) {
        shopDetailResultData = shopDetail;
        hideLoadingView();
        // Only the value 1 counts as favorited; any other value shows the unfavorite icon.
        if (shopDetailResultData.getIsFavorite() == 1) {
            heartImageview.setImageResource(R.mipmap.icon_collected);
        } else {
            heartImageview.setImageResource(R.mipmap.icon_unfavorite);
        }
        // Buying is offered only when the shop reports 1 for ordering.
        if (shopDetail.getIsCanBuyOrder() == 1) {
            shopBuyBtn.setVisibility(View.VISIBLE);
        } else {
            shopBuyBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadShopDetailInfoFail(String errorMsg) {
        hideLoadingView();
        showErrorView(errorMsg,-1);
    }


    @Override
    public void collectionActionSuccess(String action) {
        if (action.equals("favorite")) {
            ToastUtils.toast(this, R.string.collection_favorite_success);
            heartImageview.setImageResource(R.mipmap.icon_collected);
            shopDetailResultData.setIsFavorite(1);
        } else {
            ToastUtils.toast(this, R.string.collection_unfavorite_success);
            heartImageview.setImageResource(R.mipmap.icon_unfavorite);
            shopDetailResultData.setIsFavorite(0);
        }
    }

    @Override
    public void collectionActionFail(String action, String errorMsg) {
        // On failure the icon and the cached flag stay unchanged.
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void onReload() {
        // Shows the loading view again and repeats the detail request; the ticket event handler
        // below also calls this.
        showLoadingView();
        loadShopDetail();
    }

    @Subscribe
    public void onEventMainThread(TicketReceiveEvent event) {
        onReload();
    }

    @Override
    public void onGetTicket(TicketModel model) {
        TicketDetailActivity.startTicketDetail(this, model.getId(), model.getCategory());
    }

    @Override
    public void onUseTicket(TicketModel model) {
        TicketResultActivity.startTicketResult(this, null, model.getId(), model.getCategory(), model.getIsNewType());
    }

    @Override
    public void onEmptyTicket(TicketModel model) {
        TicketDetailActivity.startTicketDetail(this, model.getId(), model.getCategory());
    }

    @Override
    public void onUnStartTicket(TicketModel model) {
        TicketDetailActivity.startTicketDetail(this, model.getId(), model.getCategory());
    }

    /**
     * Entry point for other screens; it passes the id as the "shopId" extra that parseIntent
     * reads.
     */
    public static void gotoShopDetailActivity(Context context, String shopId) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public void updateShopInfoDetail(List<ShopDetailResultData> data) {
        // Replaces the rows wholesale, then refreshes the favorite icon from the detail kept by
        // updateShopInfo.
        eventList.clear();
        eventList.addAll(data);
        adapter.notifyDataSetChanged();
        hideLoadingView();
        if (shopDetailResultData.getIsFavorite() == 1) {
            heartImageview.setImageResource(R.mipmap.icon_collected);
        } else {
            heartImageview.setImageResource(R.mipmap.icon_unfavorite);
        }
    }

    /**
     * Requires login. The pay URL is built from the stored mall number and user id (empty if
     * absent) plus the shop id and item number of the loaded detail. It is wrapped in a
     * BannerModel and passed as the "model" extra. updateShopInfo shows the buy button only for
     * shops that accept orders.
     */
    public void gotoShopBuy(View v) {
        if (UserInfoModel.isLogin(this)) {
            Intent intent = new Intent(this, ShopPayActivity.class);
            BannerModel bannerModel = new BannerModel();
            bannerModel.setUrl(String.format(UrlConstants.SHOP_PAY_URL,
                    PreferenceUtils.getString(this, "mallNo", ""),
                    shopDetailResultData.getShopId(),
                    shopDetailResultData.getItemNo(),
                    PreferenceUtils.getString(this, "userId", "")));
            intent.putExtra("model", bannerModel);
            startActivity(intent);
        } else {
            LoginHelper.gotoLogin(this, false);
        }
    }
}
