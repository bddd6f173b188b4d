/*
 * Shows the outcome of a single coupon ticket and the shop where it can be used. Coupon id,
 * category, result id and new-type flag come either from the query of a VIEW intent's URI or from
 * intent extras, and are then passed to a TicketResultPresenter. The presenter answers through
 * getTicketResultSuc or getTicketResultFaild. On success the result is kept, and when it carries
 * coupon info the subclass's initResult and then initShopInfo draw it. The presenter and the login
 * event check share this instance's toString() as a tag, and coupon status events trigger a
 * reload.
 */
package com.cysalix.mixc.activity.ticket;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.TicketResultPresenter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.GoodShopListActivity;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.activity.ticket.view.TicketResultView;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.restful.resultdata.TicketResultResultData;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply only initResult; loading, the shop card, shop navigation and event handling
 * live here.
 */
public abstract class BaseTicketResultActivity extends BaseActivity implements TicketResultView  {

    protected TextView mTicketTitle;

    protected TextView mTicketName;

    /**
     * Last successful result, null until the first one arrives; jumpShop does nothing while it is
     * null.
     */
    protected TicketResultResultData mTicketResultModel;

    protected FrameLayout mFlContent;

    /**
     * This and the next three fields are set only by parseIntent and stay null when the key is
     * absent.
     */
    protected String mCouponId;

    protected String mCouponCateogry;

    protected String mResultId;

    protected String mIsNewType;

    private SimpleDraweeView shopIcon;

    private TextView shopName;

    private TextView shopType;

    private TextView shopFloor;

    private TextView shopLines;

    private RelativeLayout shopDetailBottom;

    private TextView goShop;

    /**
     * nothing is dialled if the phone button is tapped before a result has arrived; each
     * successful load replaces it with the shop's number
     */
    private String shopPhoneNumber = null;

    private TicketResultPresenter resultPresenter;

    /**
     * True between onResume and onPause; it gates the coupon status dialog.
     */
    private boolean resumed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_ticket_result;
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    /**
     * For a VIEW intent with the URI query "couponId=5&id=9", mCouponId becomes "5", mResultId
     * becomes "9", and category and isNewType stay null; a VIEW intent with no data leaves all
     * four null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any action other than VIEW, including no action at all, reads the same four keys from
        // the extras instead.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                mCouponId = uri.getQueryParameter("couponId");
                mResultId = uri.getQueryParameter("id");
                mCouponCateogry = uri.getQueryParameter("category");
                mIsNewType = uri.getQueryParameter("isNewType");
            }
        } else {
            mResultId = intent.getStringExtra("id");
            mCouponCateogry = intent.getStringExtra("category");
            mCouponId = intent.getStringExtra("couponId");
            mIsNewType = intent.getStringExtra("isNewType");

        }
    }

    @Override
    protected void initView() {
        // Must run before loadData, which sends these four fields to the presenter.
        parseIntent();
        initTitleView("", true, false);
        mTitleBarLayout.setBackgroundResource(R.color.transparent);
        mTitleBarLayout.setBackImg(R.mipmap.icon_scan_point_normal);
        mLoadingView.setBackgroundResource(R.color.ticket_result_bg);
        // Sets the inherited default background to the same colour as the loading view.
        mDefaultBg = R.color.ticket_result_bg;

        // Views are bound and the presenter is created before the first load, because the result
        // callbacks write into these views and loadData dereferences resultPresenter.
        bindViews();
        // The tag given here is the same string that onEventMainThread(LoginResultEvent) compares
        // against.
        resultPresenter = new TicketResultPresenter(this, toString());
        loadData();
    }

    /**
     * Runs on start, on reload, after a successful login and on every coupon status event; each
     * call shows the loading view until a callback hides it.
     */
    protected void loadData() {
        showLoadingView();
        resultPresenter.loadTicketResult(mCouponId, mCouponCateogry, mResultId,mIsNewType);

    }

    private void bindViews() {
        mTicketTitle = (TextView) $(R.id.tv_ticket_title);
        mTicketName = (TextView) $(R.id.tv_ticket_name);

        shopIcon = (SimpleDraweeView) $(R.id.icon_shop);
        shopName = (TextView) $(R.id.tv_shop_name);
        shopType = (TextView) $(R.id.tv_shop_type);
        shopFloor = (TextView) $(R.id.tv_shop_floor);
        shopLines = (TextView) $(R.id.tv_lines);
        shopDetailBottom = (RelativeLayout) $(R.id.layout_shop_detail_bottom);
        goShop = (TextView) $(R.id.tv_go_shop);
        mFlContent = (FrameLayout) $(R.id.rl_bottom_bg);

    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent event) {
        // Ignores login results tagged for any other screen or request.
        if (event.tag.equals(toString())) {
            if (event.success) {
                onReload();
            } else {
                showErrorView(getString(R.string.login_failed_tip),-1);
            }
        }
    }

    @Override
    public void onReload() {
        loadData();
    }

    public void onPhoneNumClick(View view) {
        // A null or empty number returns without dialling.
        if (TextUtils.isEmpty(shopPhoneNumber)) {
            return;
        }
        requestPhoneCall(shopPhoneNumber);
    }

    /**
     * Chooses a layout from the coupon's service scope. With 0 it shows the "all can use" text
     * without an arrow and hides type, floor and lines. With more than 1 it shows the shop-count
     * text and hides the bottom bar. Any other value, including 1, shows the go-shop text with the
     * bottom bar.
     */
    protected void initShopInfo(TicketResultResultData data) {
        BaseShopModel shopInfo = data.getShopInfo();
        loadImage(shopIcon, shopInfo.getShopPicture());
        shopPhoneNumber = shopInfo.getShopPhoneNumber();
        shopName.setText(shopInfo.getShopName());
        // A floor "L2" and code "05" display as "L2-05".
        shopFloor.setText(shopInfo.getShopFloor() + "-" + shopInfo.getShopCode());
        shopType.setText(shopInfo.getShopTypeName());
        if (data.getCouponInfo().getServiceScope() == 0) {
            shopDetailBottom.setVisibility(View.VISIBLE);
            goShop.setText(getString(R.string.group_discount_all_can_use));
            goShop.setCompoundDrawables(null, null, null, null);
            shopType.setVisibility(View.GONE);
            shopFloor.setVisibility(View.GONE);
            $(R.id.tv_lines).setVisibility(View.GONE);

        } else {
            // Once type and floor are shown, the name is pinned to the top of the icon.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shopName.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.icon_shop);
            shopName.setLayoutParams(params);
            shopType.setVisibility(View.VISIBLE);
            shopFloor.setVisibility(View.VISIBLE);
            $(R.id.tv_lines).setVisibility(View.VISIBLE);
            Drawable rightCompound = ContextCompat.getDrawable(this, R.mipmap.gpgood_order_right_arrow);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size or the arrow would not be sized.
            rightCompound.setBounds(new Rect(0, 0, rightCompound.getMinimumWidth(), rightCompound.getMinimumHeight()));
            goShop.setCompoundDrawables(null, null, rightCompound, null);
            if (data.getCouponInfo().getServiceScope() > 1) {
                // A scope of 3 formats the count 3 into the tip.
                goShop.setText(getString(R.string.group_many_shops_tip, data.getCouponInfo().getServiceScope()));
                shopDetailBottom.setVisibility(View.GONE);

            } else {
                goShop.setText(getString(R.string.group_discount_go_shop));
                shopDetailBottom.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A scope of 1 opens the single shop's detail; a scope above 1 opens the shop list with the
     * scope and the coupon id as a string; a scope of 0 or below does nothing.
     */
    protected void jumpShop() {
        if (mTicketResultModel != null) {
            if (mTicketResultModel.getCouponInfo().getServiceScope() == 1) {
                Intent intent = new Intent(this, ShopDetailActivity.class);
                intent.putExtra("shopId", mTicketResultModel.getShopInfo().getShopId());
                startActivity(intent);
            } else if (mTicketResultModel.getCouponInfo().getServiceScope() > 1) {
                GoodShopListActivity.startShopList(this, mTicketResultModel.getCouponInfo().getServiceScope(),
                        String.valueOf(mTicketResultModel.getCouponInfo().getId()),"20");
            }
        }

    }

    @Subscribe
    public void onEventMainThread(CouponStatusEvent event) {
        // The reload runs for every event, even while paused; the dialog additionally requires a
        // non-null event with coupon status equal to 1.
        loadData();
        // only notify while this screen is in the foreground
        if (event != null && event.getMessageModel().getMsgExtraParams().getCouponStatus() == 1 && resumed) {
            CustomMessageDialog messageDialog = new CustomMessageDialog(this);
            messageDialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_coupon));
            messageDialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
            messageDialog.show();
        }
    }

    @Override
    public void getTicketResultSuc(TicketResultResultData data) {
        // The loading view is hidden even when the coupon info is null; in that case nothing is
        // drawn, but the data is still stored for jumpShop.
        hideLoadingView();
        mTicketResultModel = data;
        if (mTicketResultModel.getCouponInfo() != null) {
            initResult(data);
            initShopInfo(data);
        }
    }

    @Override
    public void getTicketResultFaild(String errMsg) {
        hideLoadingView();
        showErrorView(errMsg, -1);
    }

    /**
     * Called with the same data just before initShopInfo, and only when the coupon info is
     * non-null.
     */
    protected abstract void initResult(TicketResultResultData data);

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
