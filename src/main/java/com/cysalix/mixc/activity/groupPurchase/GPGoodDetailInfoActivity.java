/*
 * Shows the detail page of one group-purchase or timed flash-sale good. It takes the good id from
 * a deep-link URI query or an intent extra, asks the detail presenter for the good, and fills in
 * the banner, prices, counts, shop and usage info, tips, member price and a bottom action bar once
 * the data arrives. The loaded data stays in goodInfo, which the click, share, banner and follow
 * handlers all read, so they depend on a successful load first. Follow toggles go through the
 * follow presenter; on success the page updates goodInfo, posts a GoodNotifyEvent and redraws its
 * counts and bottom bar. When a countdown ends, the whole good is loaded again.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.GoodActionListener;
import com.cysalix.mixc.GoodBottomBar;
import com.cysalix.mixc.GoodBottomBarFactory;
import com.cysalix.mixc.GoodDetailPresenter;
import com.cysalix.mixc.GoodFollowPresenter;
import com.cysalix.mixc.GoodFollowView;
import com.cysalix.mixc.GoodNotifyEvent;
import com.cysalix.mixc.GroupPurchaseDetailView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TipsPopupWindow;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseInfoDetailActivity;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.activity.usercenter.LoginActivity;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.InfoDetailModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.cysalix.mixc.utils.ActionStatistics;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.view.CountdownView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GPGoodDetailInfoActivity extends BaseInfoDetailActivity implements
                                                                    View.OnClickListener,
                                                                    CountdownView.CountdownEndListener,
                                                                    GroupPurchaseDetailView,
                                                                    GoodActionListener,
                                                                    GoodFollowView {

    private SimpleDraweeView shopIcon; //门店Logo

    private GoodDetailPresenter detailPresenter;
    private GoodFollowPresenter followPresenter;

    //BannerLayout
    private TextView giftName;
    private TextView oldPrice;
    private TextView nowPrice;
    private TextView buyNumber;

    //使用信息
    private TextView shopName;
    private TextView shopType;
    private TextView shopFloor;
    private TextView buyInfo;

    private List<PGGoodInfoResultData.Tip> tips;

    private RelativeLayout shopDetailBottom;
    private TextView goShop;
    private FrameLayout bottomStatusLayout;

    private GoodBottomBar bottomBar;
    private PGGoodInfoResultData goodInfo;
    private CollectionShopModel shopModel;
    private String shopPhoneNumber;

    /**
     * Good id read in inflateContentViews and sent with every load, statistics event and shop-list
     * request.
     */
    private String gbId;
    /**
     * Stays 0 unless the intent carries a "type" extra, and a deep link never sets it.
     */
    private int goodType;

    private View statusView;
    private TextView statusText;


    @Override
    public void updateCollectionStatus(int collectionStatus) {
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_gb_good_content;
    }

    @Override
    protected int getBottomViewResourceId() {
        return R.layout.view_gb_good_bottom;
    }

    @Override
    protected void initBaseView() {
        inflateContentViews();
        // Setup below still runs after onBack within this method, so the views are bound even when
        // the id is missing.
        if (TextUtils.isEmpty(gbId)) {
            onBack();
        }
        initTitleViews();
        initHtmlTextLayout();
    }


    private void inflateContentViews() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // For an ACTION_VIEW deep link only the "gbId" query parameter is read, so goodType keeps
        // its default 0; any other launch reads the extras instead.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                gbId = uri.getQueryParameter("gbId");
            }
        } else {
            gbId = intent.getStringExtra("gbId");
            if (intent.hasExtra("type") ) {
                goodType = intent.getIntExtra("type", 0);
            }
        }
    }

    private void initTitleViews() {
        detailPresenter = new GoodDetailPresenter(this);
        followPresenter = new GoodFollowPresenter(this);
    }

    private void initHtmlTextLayout() {
        shopIcon = $(R.id.icon_shop);

        giftName = $(R.id.tv_gift_name);
        oldPrice = $(R.id.tv_old_price);
        nowPrice = $(R.id.tv_now_price);
        buyNumber = $(R.id.tv_buy_number);

        //使用信息
        shopName = $(R.id.tv_shop_name);
        shopType = $(R.id.tv_shop_type);
        shopFloor = $(R.id.tv_shop_floor);
        buyInfo = $(R.id.tv_buy_info);
        bottomStatusLayout = $(R.id.layout_bottom_staus);

        //go shop
        goShop = $(R.id.tv_go_shop);
        $(R.id.layout_shop_detail).setOnClickListener(this);
        shopDetailBottom = $(R.id.layout_shop_detail_bottom);
        shopDetailBottom.setOnClickListener(this);

        mMemberPriceView = $(R.id.view_member_price);

        statusView=$(R.id.view_status);
        statusText=$(R.id.tv_status);
        statusText.setTextSize(18);
        // Status tip views start hidden here; setTopStateTip makes them visible when the presenter
        // reports a state.
        reSetTopStatusLayoutParams($(R.id.iv_status));

    }

    @Override
    protected RelativeLayout.LayoutParams getTopImageLayout() {
        return null;
    }

    @Override
    protected boolean hasCollectionIcon() {
        return false;
    }

    @Override
    protected int isFavorite() {
        return 0;
    }

    @Override
    protected void loadData() {
        // Results come back through the view callbacks, getGoodInfoSuccessful or
        // getGoodInfoDetailFail, and onEnd calls this again to refresh.
        detailPresenter.getGoodInfo(gbId, goodType);
    }

    @Override
    protected int getDetailTitleResourceId() {
        return R.string.gift_detail;
    }

    @Override
    protected boolean isActionNeedOvalBg() {
        return true;
    }

    @Override
    public void onBannerClicked(AutoBannerModel model) {
        // Reads goodInfo's picture list, so a banner click is only valid after a successful load.
        onBannerClicked(goodInfo.getGbPictures(), model.getBannerId());
    }

    @Override
    public void updateBuyInfo(String buyInfo) {
        this.buyInfo.setText(buyInfo);
    }

    @Override
    public void updateTipsView(LinkedList<PGGoodInfoResultData.Tip> tips, PGGoodInfoResultData.Tip tip) {
        // tips is the full list shown by the popup; tip is the highlighted entry shown in the
        // expiry_date block. The inline list shows each tip whose id differs from tip. Example:
        // tips [A, B] with tip A shows A's title in expiry_date and only B in the list; [A] with
        // tip A hides the list; [A] with tip null hides expiry_date and lists A.
        this.tips = tips;
        LinearLayout tiplayout = $(R.id.layout_tip);
        tiplayout.setOnClickListener(this);
        RelativeLayout out = $(R.id.tips_out);
        out.setOnClickListener(this);
        // Cleared first so a repeated update does not add the rows a second time.
        tiplayout.removeAllViews();

        if (this.tips == null || this.tips.isEmpty()) {
            out.setVisibility(View.GONE);
        } else {
            out.setVisibility(View.VISIBLE);

            //显示输入核销码提示
            if (tip == null) {
                $(R.id.expiry_date).setVisibility(View.GONE);
            } else {
                $(R.id.expiry_date).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tip.getTitle())) {
                    ((TextView)$(R.id.info)).setText(tip.getTitle());
                }
            }

            if (this.tips.size() == 1 && tip != null) {
                tiplayout.setVisibility(View.GONE);
            } else {
                tiplayout.setVisibility(View.VISIBLE);
                for (PGGoodInfoResultData.Tip tip2 : tips) {
                    if (tip == null || !tip2.getId().equals(tip.getId())) {
                        View view = LayoutInflater.from(this).inflate(R.layout.view_gp_tip, null);
                        ((TextView)view.findViewById(R.id.info)).setText(tip2.getTitle());
                        tiplayout.addView(view);
                    }
                }
            }
        }
    }

    @Override
    public void updateShopInfo(CollectionShopModel shopInfo) {
        // Kept for onPhoneNumClick, and shopModel for the shop-detail click; both stay null until
        // shop info arrives.
        this.shopPhoneNumber = shopInfo.getShopPhoneNumber();
        shopName.setText(shopInfo.getShopName());
        shopType.setText(shopInfo.getShopTypeName());
        StringBuilder data = new StringBuilder();
        // Floor and shop code joined with a dash, e.g. "L2" and "101" give "L2-101".
        data.append(shopInfo.getShopFloor()).append("-").append(shopInfo.getShopCode());
        shopFloor.setText(data.toString());
        loadImage(shopIcon, shopInfo.getShopPicture());
        this.shopModel = shopInfo;
    }

    @Override
    public void updateBanner(List<ImageModel> models) {
        initBannerData(models);
    }

    @Override
    public void getGoodInfoSuccessful(PGGoodInfoResultData data) {
        // Stored before the helpers below run because they all read goodInfo rather than the
        // parameter.
        this.goodInfo = data;

        updateDetailText(data.getImageTextDescription());
        hideLoadingView();
        initTopImage();
        initScrollListener();
        initPresenter();
        updateBottomBar();

        //update usage info
        updateUsageInfo();

        //update member price
        updateMemberPriceView(goodInfo.getMemeberPriceCardNames(), goodInfo.getMemeberPrice(), 3);

    }


    @Override
    protected void updateMemberPriceView(List<String> cardNames, String memberPrice, int type) {
        // The parent sets mMemberPriceView's visibility, and the enclosing layout then copies it
        // so the whole block hides with the view.
        super.updateMemberPriceView(cardNames, memberPrice, type);
        $(R.id.layout_member_price).setVisibility(mMemberPriceView.getVisibility());
    }

    private void initTopImage() {
        // Both branches use the same full-width layout with height set to the screen width, so the
        // top image is square for every type.
        if (goodInfo.getType() == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = UITools.getScreenWidth(this);
            setTopImageLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = UITools.getScreenWidth(this) ;
            setTopImageLayoutParams(layoutParams);
        }
    }

    private void updateDetailText(InfoDetailModel imageTextDescription) {
        // The detail title and HTML body hide together when there is no description text and show
        // together otherwise.
        if (imageTextDescription == null || TextUtils.isEmpty(imageTextDescription.getText())) {
            $(R.id.layout_detail_title).setVisibility(View.GONE);
            mHtmlTextLayout.setVisibility(View.GONE);
        } else {
            mHtmlTextLayout.setVisibility(View.VISIBLE);
            $(R.id.layout_detail_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the count line under the price. Type 1 with status 1 shows the follower count; type 1
     * otherwise shows "sold out" with the initial stock when leftNumb is 0, else the remaining
     * count, e.g. leftNumb 5 shows 5 left; any other type shows the number sold.
     */
    private void initPresenter() {
        //设置关注人数
        if (goodInfo.getType() == 1) {
            if(goodInfo.getStatus() == 1){
                buyNumber.setText(getResources().getString(R.string.gplist_follow_people,goodInfo.getWatchNumb()));
            }else{
                if (goodInfo.getLeftNumb() == 0) {
                    buyNumber.setText(getResources().getString(R.string.exchange_loot_all, String.valueOf(goodInfo.getInitNumb())));
                } else {
                    buyNumber.setText(getResources().getString(R.string.gplist_surplus, String.valueOf(goodInfo.getLeftNumb())));
                }
            }
        } else {
            buyNumber.setText(getResources().getString(R.string.gplist_buy_number, goodInfo.getSellNumb()));
        }
    }

    private void initScrollListener() {
        giftName.setText(goodInfo.getTitle());

        //设置原价显示状态
        if (goodInfo.getIsShowMarketPrice() == 1) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText(String.format("￥%s", goodInfo.getMarketPrice()));
            // OR-ing the strike-through flag keeps the paint's existing flags.
            oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE rather than GONE keeps the old price's space, so the row layout does not
            // shift.
            oldPrice.setVisibility(View.INVISIBLE);
        }

        nowPrice.setText(goodInfo.getGbPrice());

    }

    private void updateUsageInfo() {
        // goShop starts hidden and only the multi-shop branch shows it again; when allCanUse is
        // empty nothing else here changes.
        goShop.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(goodInfo.getAllCanUse())) {
            // "Y" means the good can be used in every shop: the single-shop detail fields are
            // hidden and the bottom shop link stays visible.
            if (goodInfo.getAllCanUse().equals("Y")) {
                shopDetailBottom.setVisibility(View.VISIBLE);
                goShop.setText(getString(R.string.group_discount_all_can_use));
                shopType.setVisibility(View.GONE);
                shopFloor.setVisibility(View.GONE);
                $(R.id.tv_lines).setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shopName.getLayoutParams();
                // With type and floor shown, the shop name is pinned to the top edge of the shop
                // icon.
                lp.addRule(RelativeLayout.ALIGN_TOP, R.id.icon_shop);
                shopName.setLayoutParams(lp);
                shopType.setVisibility(View.VISIBLE);
                shopFloor.setVisibility(View.VISIBLE);
                $(R.id.tv_lines).setVisibility(View.VISIBLE);
                // With more than one shop, the tip naming the shop count replaces the single-shop
                // bottom link, and tapping layout_shop_detail opens the shop list.
                if (goodInfo.getApplyShopCount() > 1) {
                    goShop.setVisibility(View.VISIBLE);
                    goShop.setText(getString(R.string.group_many_shops_tip, goodInfo.getApplyShopCount()));
                    shopDetailBottom.setVisibility(View.GONE);
                } else {
                    shopDetailBottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setTopStateTip(int stringId) {
        statusView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(stringId);
    }

    private void updateBottomBar() {
        // The old bar is destroyed before a new one replaces it, so a reload (e.g. after a
        // countdown ends) leaves only one bar alive; the factory picks the bar kind from goodInfo.
        bottomStatusLayout.removeAllViews();
        if (bottomBar != null) {
            bottomBar.destroy();
        }
        bottomBar = GoodBottomBarFactory.createBottomBar(this, goodInfo, this);
        bottomStatusLayout.addView(bottomBar.getView());
    }

    @Override
    public void getGoodInfoDetailFail(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void goodNotifyActionSuccess(String gbid, int action, String watchNumb) {
        hideProgressDialog();
        // A result for a different good id is ignored, apart from closing the progress dialog.
        if (gbid.equals(goodInfo.getGbid())) {
            // Action 1 turns the notification on (flag 1, event code 12); any other action turns
            // it off (flag 2, event code 11).
            if (action == 1) {
                goodInfo.setIsOpenNofity(1);
                EventBus.getDefault().post(new GoodNotifyEvent(12, gbid, watchNumb));
            } else {
                EventBus.getDefault().post(new GoodNotifyEvent(11, gbid, watchNumb));
                goodInfo.setIsOpenNofity(2);
            }
            goodInfo.setWatchNumb(watchNumb);
            if (bottomBar != null) {
                bottomBar.updateGoodInfo(goodInfo);
            }
            // Redraws the count line so a type 1 good in status 1 shows the new follower count.
            initPresenter();
        }
    }

    //限时计时结束回调
    @Override
    public CountdownView.CountdownEndListener getCountdownEndListener() {
        return this;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        // A countdown ending refetches the good, so status, counts and bottom bar reflect the new
        // phase.
        loadData();
    }

    @Override
    public void goodNotifyActionFail(String gbid, int action, String msg) {
        hideProgressDialog();
        // The server message is shown as is; goodInfo and the bar stay unchanged.
        ToastUtils.toast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar still held after the activity finishes, matching the cleanup in
        // updateBottomBar.
        if (bottomBar != null) {
            bottomBar.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the tip list or the outer tips block opens the same popup at the bottom of
            // the screen, with the same statistics.
            case R.id.layout_tip:
                StatisticsUtils.onEventWithParam(this, "1000003", "id", gbId);
                ActionStatistics.onAction(this, "MSXQ3000");
                TipsPopupWindow window = new TipsPopupWindow(this, tips);
                window.showAtLocation(findViewById(R.id.layout_bottom_staus), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_shop_detail_bottom:
                ActionStatistics.onAction(this, "MSXQ5000");
                // Uses shopModel stored by updateShopInfo.
                ShopDetailActivity.gotoShopDetailActivity(this, shopModel.getShopId());
                break;
            case R.id.layout_shop_detail:
                // Only a good limited to some shops and sold in more than one of them opens the
                // shop list; other taps do nothing.
                if (!"Y".equals(goodInfo.getAllCanUse())) {
                    if (goodInfo.getApplyShopCount() > 1) {
                        ActionStatistics.onAction(this, "MSXQ4000");
                        StatisticsUtils.onEventWithParam(this, "1000004", "id", gbId);
                        GoodShopListActivity.startShopList(this, goodInfo.getApplyShopCount(), String.valueOf(gbId), "10");
                    }
                }
                break;
            case R.id.tips_out:
                ActionStatistics.onAction(this, "MSXQ3000");
                StatisticsUtils.onEventWithParam(this, "1000003", "id", gbId);
                new TipsPopupWindow(this, tips).showAtLocation(findViewById(R.id.layout_bottom_staus), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void buyRightNow(GroupPurchaseGoodModel model) {
        ActionStatistics.onAction(this, "MSXQ6000");
        StatisticsUtils.onEventWithParam(this, "1000006", "id", gbId);
        // Statistics are logged before the login check, so taps by logged-out users are counted as
        // well.
        if (UserInfoModel.isLogin(this)) {
            GPOrderConfirmActivity.gotoOrderConfirmActivity(this, model);
        } else {
            LoginHelper.gotoLogin(this);
        }
    }

    @Override
    public void followGoodAction(GroupPurchaseGoodModel model) {
        if (UserInfoModel.isLogin(this)) {
            showProgressDialog("");
            // Toggles: an open notification (1) asks for action 2 to turn it off, anything else
            // asks for action 1; the dialog shown above is closed in the success or fail callback.
            if (model.getIsOpenNofity() == 1) {
                followPresenter.setGoodNotify(model.getGbid(), 2, model.getType());
            } else {
                followPresenter.setGoodNotify(model.getGbid(), 1, model.getType());
            }
        } else {
            // Logged-out users go to login with request code 10000 instead.
            startActivityForResult(new Intent(this, LoginActivity.class), 10000);
        }

    }

    @Override
    public void onShareClick(View view) {
        // Share does nothing until the good has loaded.
        if (goodInfo != null) {
            StatisticsUtils.onEventWithParam(this, "1000005", "id", gbId);
            ActionStatistics.onAction(this, "MSXQ2000");
            String imgUrl = "";
            if (goodInfo.getGbPictures().size() > 0) {
                imgUrl = goodInfo.getGbPictures().get(0).getBigPictureUrl();
            }
            // Share link built from the good id and the stored mall number, falling back to
            // "1102A001" when none is stored.
            String url = String.format(UrlConstants.GOOD_DETAIL_SHARE_URL, goodInfo.getGbid(), PreferenceUtils.getString(this, "mallNo", "1102A001"));
            // Type 1 goods use the flash-sale share text, all others the group-purchase text.
            String shareContent = (goodInfo.getType() == 1) ? ResourceUtils.getString(this, R.string.share_miaosha_detail_contetn) : ResourceUtils.getString(this, R.string.share_group_detail_contetn);
            share(url, shareContent, "", goodInfo.getTitle());
        }
    }

    /**
     * Launches without a "type" extra, so goodType stays 0.
     */
    public static void gotoGoodDetailInfoActivity(Context context, String gbid) {
        StatisticsUtils.onEventWithParam(context, "1000002", "id", gbid);
        Intent intent = new Intent(context, GPGoodDetailInfoActivity.class);
        intent.putExtra("gbId", gbid);
        context.startActivity(intent);
    }

    /**
     * Also passes the type, which loadData sends to the presenter.
     */
    public static void gotoGoodDetailInfoActivity(Context context, String gbid, int type) {
        StatisticsUtils.onEventWithParam(context, "1000002", "id", gbid);
        Intent intent = new Intent(context, GPGoodDetailInfoActivity.class);
        intent.putExtra("gbId", gbid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void onPhoneNumClick(View view) {
        // shopPhoneNumber is null until updateShopInfo has run.
        requestPhoneCall(shopPhoneNumber);
    }

    @Override
    protected String getPageId() {
        return "101003";
    }
}
