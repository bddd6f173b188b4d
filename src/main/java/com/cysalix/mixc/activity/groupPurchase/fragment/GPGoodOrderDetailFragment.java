/*
 * Shows the detail page of one group-purchase order, identified by the "orderNo" fragment
 * argument. Each time the fragment resumes, and on reload, payment success, coupon events and some
 * status events, it shows a loading view and asks OrderDetailPresenter to fetch the order. The
 * presenter then calls back through the OrderDetailView methods to fill the top and bottom status
 * views (built by OrderViewFactory), the shop, goods, payment, coupon and order-number sections,
 * or to show an error or empty view. The latest model is kept in orderDetailInfo for the shop
 * click and the countdown. The fragment subscribes to EventBus and OrderStatusManager in initView
 * and releases both in onDestroyView.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.OrderDetailPresenter;
import com.cysalix.mixc.OrderDetailView;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderStatusManager;
import com.cysalix.mixc.OrderViewFactory;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.GPGoodDetailInfoActivity;
import com.cysalix.mixc.activity.groupPurchase.GPOrderPaySuccessfulActivity;
import com.cysalix.mixc.activity.groupPurchase.GoodShopListActivity;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GPGoodOrderDetailFragment extends BaseOrderActionFragment implements OrderStatusManager.OrderEventListener,OrderDetailView{

    /**
     * Created in initView. Every fetch goes through it, and its results come back only through
     * this fragment's OrderDetailView callbacks.
     */
    private OrderDetailPresenter orderDetailPresenter;

    /**
     * Holds the status view built by OrderViewFactory; renderTopView replaces its single child on
     * each status update.
     */
    private FrameLayout topContentLayout;
    private FrameLayout bottomContentLayout;

    /**
     * Read once from the arguments. It drives every detail fetch and is also passed to the
     * payment-success screen.
     */
    private String orderNo;
    private LinearLayout shopInfoLayout;
    private LinearLayout couponLayout;
    private LinearLayout payLayout;
    private RelativeLayout goodInfoLayout;
    private RelativeLayout shopBottomLayout;
    private TextView shopNameText;
    private TextView goShopText;
    /**
     * The model last given to updateOrderStatusView. It stays null until the first load, and the
     * shop click handler and onCountdown read it.
     */
    private OrderDetailInfoResultData orderDetailInfo;
    /**
     * Captured in onAttach so that orderStatusChange can finish the hosting activity directly.
     */
    private Activity hostActivity;
    private TextView goodTypeText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpgood_order_detail;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    protected void initView() {
        // Both registrations must come before any event can arrive; onDestroyView undoes them.
        EventBus.getDefault().register(this);

        OrderStatusManager.getInstance().addListener(this);
        super.initView();
        shopBottomLayout = (RelativeLayout) $(R.id.layout_shop_detail_bottom);
        goShopText = (TextView) $(R.id.tv_go_shop);
        orderDetailPresenter = new OrderDetailPresenter(this);
        // A missing or empty order number triggers onBack, but initView still goes on to
        // initPresenters afterwards.
        orderNo = getArguments().getString("orderNo");
        if(TextUtils.isEmpty(orderNo)){
            onBack();
        }
        initPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, not just the first, so the page shows the server state
        // each time it returns to the foreground.
        initDialogAndPayTypes();
    }


    private void initDialogAndPayTypes(){
        // The loading view stays until loadOrderInfoSuccessful hides it, or until loadInfoFail or
        // loadInfoEmpty replaces it.
        showLoadingView();
        orderDetailPresenter.loadDetail(orderNo);
    }


    @Override
    public void onReload() {
        initDialogAndPayTypes();
    }


    /**
     * Looks up the section containers. This must run before any presenter callback that touches
     * these fields.
     */
    private void initPresenters(){
        topContentLayout = (FrameLayout)$(R.id.layout_top_content);
        bottomContentLayout = (FrameLayout)$(R.id.layout_order_bottom);
        shopInfoLayout = (LinearLayout) $(R.id.layout_shop_detail);
        goodInfoLayout = (RelativeLayout)$(R.id.layout_content_detail);
        couponLayout = (LinearLayout)$(R.id.content_coupon);
        payLayout = (LinearLayout)$(R.id.content_bottom);
        goodTypeText = (TextView)$(R.id.tv_good_type);

    }

    @Override
    public void loadOrderInfoSuccessful(OrderDetailInfoResultData orderDetailInfo) {
        // Only hides the loading view; the presenter fills each section through the other update
        // callbacks.
        hideLoadingView();
    }

    @Override
    public void updateOrderStatusView(OrderDetailInfoResultData model) {
        // The model is cached before rendering so that later clicks and countdown handling see
        // this version.
        orderDetailInfo = model;
        renderTopView(model);
        renderBottomView(model);
    }

    @Override
    public void updateShopInfoView(final CollectionShopModel shopModel) {
        loadImage((SimpleDraweeView) $(R.id.icon_shop), shopModel.getShopPicture());
        shopNameText = (TextView)$(R.id.tv_shop_name);
        shopNameText.setText(shopModel.getShopName());
        ((TextView)$(R.id.tv_shop_type)).setText(shopModel.getShopTypeName());
        ((TextView)$(R.id.tv_shop_floor)).setText(shopModel.getShopFloor()+"_"+shopModel.getShopCode());
        $(R.id.image_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPhoneCall(shopModel.getShopPhoneNumber());
            }
        });
        // The shop section opens different screens depending on allCanUse. When it is null, the
        // shop's detail opens. When it is anything other than "Y" and more than one shop applies,
        // the shop list opens with the gbId and "10". Otherwise, for a value other than "Y", the
        // shop's detail opens. When it is "Y", the click does nothing.
        shopInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderDetailInfo is read at click time, so the choice follows the most recently
                // loaded model rather than the one present when the listener was set.
                if(orderDetailInfo.getAllCanUse() == null){
                    Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                    intent.putExtra("shopId",shopModel.getShopId());
                    startActivity(intent);
                }else if(!orderDetailInfo.getAllCanUse().equals("Y")){
                    if(orderDetailInfo.getApplyShopCount() > 1) {
                        GoodShopListActivity.startShopList(getContext(), orderDetailInfo.getApplyShopCount(),
                                orderDetailInfo.getGbId(), "10");
                    }else {
                        Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                        intent.putExtra("shopId",shopModel.getShopId());
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public void updateApplyShopInfo(OrderDetailInfoResultData model) {
        // A null allCanUse leaves the shop section exactly as it was.
        if(model.getAllCanUse() != null){
            // In the "Y" case the shop type, floor and divider are hidden, and the go-to-shop text
            // shows the all-can-use message without an arrow.
            if(model.getAllCanUse().equals("Y")){
                shopBottomLayout.setVisibility(View.VISIBLE);
                setShopViewsVisibility(View.GONE);
                goShopText.setVisibility(View.VISIBLE);
                goShopText.setText(R.string.group_discount_all_can_use);
                goShopText.setCompoundDrawables(null,null,null,null);
            }else {
                // Reads shopNameText, which updateShopInfoView assigns, so that callback must run
                // before this one.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shopNameText.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.icon_shop);
                shopNameText.setLayoutParams(layoutParams);
                setShopViewsVisibility(View.VISIBLE);
                goShopText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(goShopText.getContext(),R.mipmap.gpgood_order_right_arrow);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(new Rect(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight()));
                goShopText.setCompoundDrawables(null,null,drawable,null);
                // For example, a count of 3 shows the many-shops tip with 3 and hides the bottom
                // bar. A count of 1 or 0 shows the go-into-shop text and keeps the bar visible.
                if(model.getApplyShopCount() > 1){
                    goShopText.setText(MixcApplication.getInstance().getString(R.string.group_many_shops_tip,model.getApplyShopCount()));
                    shopBottomLayout.setVisibility(View.GONE);
                }else {
                    goShopText.setText(R.string.order_detail_go_into_shop);
                    shopBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setGoodInfoVisible(int visible) {
        goodInfoLayout.setVisibility(visible);
    }

    @Override
    public void updateGoodInfoView(final OrderDetailInfoResultData model) {
        loadImage((SimpleDraweeView) $(R.id.order_picture), model.getPicCoverUrl());
        ((TextView)$(R.id.tv_order_describe)).setText(model.getTitle());
        TextView priceText = (TextView)$(R.id.tv_price);
        // The market price appears only when the flag equals 1. Otherwise it is made INVISIBLE
        // rather than GONE, so it keeps its place in the layout.
        if(model.getIsShowMarketPrice() == 1){
            priceText.setVisibility(View.VISIBLE);
            // OR-ing in STRIKE_THRU_TEXT_FLAG adds the strike-through while keeping the paint's
            // existing flags.
            priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceText.setText(String.format("￥%s",model.getMarketPrice()));
        }else {
            priceText.setVisibility(View.INVISIBLE);
        }
        ((TextView)$(R.id.tv_discount_price)).setText(String.format("￥%s",model.getSalePrice()));
        ((TextView)$(R.id.tv_order_count)).setText(String.format("x%s",model.getNumb()));
        goodTypeText.setVisibility(View.VISIBLE);
        // A type of 1 selects the spike label; every other value falls through to the
        // group-purchase label.
        if (model.getType() == 1) {
            goodTypeText.setText(R.string.gplist_time_spike);
        }else {
            goodTypeText.setText(R.string.gplist_group_purchase_discount);
        }

        // Tapping the goods block opens the goods detail for this order's gbId.
        $(R.id.layout_content_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GPGoodDetailInfoActivity.gotoGoodDetailInfoActivity(getContext(),model.getGbId());
            }
        });
    }

    @Override
    public void setPayTypeNameLayoutVisible(int visible) {
        payLayout.setVisibility(visible);
    }

    @Override
    public void updatePayTypeView(OrderDetailInfoResultData model) {
        ((TextView)$(R.id.tv_pay_method)).setText(model.getPayTypeName());
        ((TextView)$(R.id.tv_sum_price)).setText(String.format("￥%s",model.getSumTotalAmount()));
    }

    @Override
    public void setUserCouponViewVisible(int visible) {
        couponLayout.setVisibility(visible);
    }

    @Override
    public void setOrderTypeViewVisible(int visible) {
        goodTypeText.setVisibility(visible);
    }

    @Override
    public void updateUserCouponView(OrderDetailInfoResultData model) {
        // An amount of exactly 0 hides the coupon row. Any other amount shows it, formatted with
        // the price-reduce string.
        if(model.getCouponAmount() == 0) {
            couponLayout.setVisibility(View.GONE);
        }else {
            couponLayout.setVisibility(View.VISIBLE);
            ((TextView)$(R.id.tv_coupon_value)).setText(getString(R.string.gbgood_price_reduce,model.getCouponAmount()));
        }
    }



    /**
     * Both branches of updateApplyShopInfo use this to hide or show the three shop detail texts
     * together.
     */
    private void setShopViewsVisibility(int visibility){
        ((TextView)$(R.id.tv_shop_type)).setVisibility(visibility);
        ((TextView)$(R.id.tv_shop_floor)).setVisibility(visibility);
        ((TextView)$(R.id.tv_lines)).setVisibility(visibility);


    }



    @Override
    public void updateOrderInfoView(OrderDetailInfoResultData model) {
        ((TextView)$(R.id.tv_order_no)).setText(model.getOrderNo());
        ((TextView)$(R.id.tv_create_time)).setText(model.getCreateTime());

    }

    @Override
    public void loadInfoFail(String desc) {
        showErrorView(desc,-1);
    }

    /**
     * 绘制顶部UI
     * @param orderDetailInfoResultData
     */
    private void renderTopView(OrderDetailInfoResultData orderDetailInfoResultData){
        // A null view from the factory leaves the previously shown top view in place.
        View topView = OrderViewFactory.createTopView(MixcApplication.getInstance(),orderDetailInfoResultData);
        if(topView == null ){
            return;
        }
        // The old child is removed before adding the new one so the container never holds more
        // than one status view.
        topContentLayout.removeAllViews();
        topContentLayout.addView(topView);
    }

    /**
     * 绘制底部UI
     * @param orderDetailInfoResultData
     */
    private void renderBottomView(OrderDetailInfoResultData orderDetailInfoResultData){
        // The factory receives this fragment along with the model; a null result keeps the old
        // bottom view.
        View bottomView = OrderViewFactory.createBottomView(MixcApplication.getInstance(), orderDetailInfoResultData,this);
        if(bottomView == null){
            return;
        }
        bottomContentLayout.removeAllViews();
        bottomContentLayout.addView(bottomView);
    }

    @Override
    public void onPhoneCallGranted(final String phoneNum, int eventId) {
        // An empty number shows no dialog.
        if(!TextUtils.isEmpty(phoneNum)){
            final PromptDialog promptDialog = new PromptDialog(getContext());
            promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptDialog.dismiss();
                }
            });
            promptDialog.showSureBtn(R.string.call, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 开始拨号
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                    promptDialog.dismiss();
                }
            });
            promptDialog.setContent(phoneNum);
            promptDialog.show();
        }

    }

    @Override
    public void loadInfoEmpty() {
        showEmptyView("",-1);
    }


    @Override
    public void onCountdown(String orderNo) {
        if(TextUtils.isEmpty(orderNo)){
            return;
        }
        // Only an event for the order on screen counts. It sets status 5 on the cached model and
        // re-renders the top and bottom views locally, without a new fetch.
        if(orderDetailInfo != null && orderNo.equals(orderDetailInfo.getOrderNo())){
            orderDetailInfo.setStatus(5);
            updateOrderStatusView(orderDetailInfo);
        }
    }

    @Override
    public void orderStatusChange(OrderEvent orderEvent) {
        // Status 2 or 3 closes the host activity, status 4 or 5 refetches the detail, and any
        // other status is ignored.
        if (orderEvent.getStatus() == 2 ||orderEvent.getStatus() == 3) {
            hostActivity.finish();
        } else if (orderEvent.getStatus() == 4 || orderEvent.getStatus() == 5) {
            initDialogAndPayTypes();
        }
    }

    @Override
    public void actionSuccessful(String targetOrderNo, int actionType) {
        super.actionSuccessful(targetOrderNo, actionType);
        // The base class handles the action first; only action type 2 also leaves the page.
        if(actionType == 2){
            onBack();
        }
    }

    @Override
    public void paySuccessful(VerifyPayResultData resultData) {
        // The base handling runs first, then the success screen opens with the consume info and
        // order number, and finally onReload refetches this page.
        super.paySuccessful(resultData);

        Intent intent = new Intent(getActivity(),GPOrderPaySuccessfulActivity.class);
        intent.putExtra("consumeInfo",resultData.getConsumeInfo());
        intent.putExtra("orderNo",orderNo);
        getActivity().startActivity(intent);

        onReload();
    }



    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent){
        // Every coupon event refetches the detail, whatever its content.
        initDialogAndPayTypes();

        // The notice dialog appears only when the event's coupon status is 1; the getData and
        // getMsgExtraParams chain is not null-checked.
        if(messageEvent != null&& messageEvent.getData().getMsgExtraParams().getCouponStatus() == 1){
            CustomMessageDialog customMessageDialog = new CustomMessageDialog(getContext());
            customMessageDialog.setContentMessage(ResourceUtils.getString(getContext(),R.string.coupon_good));
            customMessageDialog.setBottomMessage(ResourceUtils.getString(getContext(),R.string.know));
            customMessageDialog.show();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and the order status manager when the view is destroyed,
        // matching the register calls in initView.
        EventBus.getDefault().unregister(this);
        OrderStatusManager.getInstance().removeListener(this);
    }

    @Override
    public boolean isFinish() {
        // Returns the isFinish flag inherited from the base class.
        return isFinish;
    }

}
