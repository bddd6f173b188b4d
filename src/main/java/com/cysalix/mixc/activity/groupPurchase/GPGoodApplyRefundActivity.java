/*
 * Drives the screen where a group-purchase order is put up for refund. The order comes in through
 * the intent, and a header with the goods, prices and pay type sits above a list of refund
 * reasons. RefundApplyPresenter loads the reasons and submits the refund, and OrderRefundPresenter
 * fetches the refund amounts; both report back through this activity's view callbacks. Picking a
 * list item goes to the presenter, the chosen reason arrives in setSelectReasonMondel, and
 * onApplyRefund submits it. On success the activity broadcasts an order event, opens the refund
 * detail web page and closes.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.RefundReasonAdapter;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.RefundApplyPresenter;
import com.cysalix.mixc.OrderRefundPresenter;
import com.cysalix.mixc.EventCenter;
import com.cysalix.mixc.RefundApplyView;
import com.cysalix.mixc.OrderRefundView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.groupPurchase.fragment.BaseGPGoodOrderCenterFragment;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.model.GPRefundReasonModel;
import com.cysalix.mixc.model.PayType;
import com.cysalix.mixc.restful.resultdata.OrderRefundInfoResultData;
import com.cysalix.mixc.restful.resultdata.RefundInfoResultData;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GPGoodApplyRefundActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener, RefundApplyView, OrderRefundView {

    private GPOrderModel orderModel;
    private CustomRecyclerView recyclerView;
    private RefundReasonAdapter reasonAdapter;
    private View headerView;
    private SimpleDraweeView goodPicture;
    private TextView titleText;
    private TextView marketPriceText;
    private TextView salePriceText;
    private TextView refundPriceText;
    private TextView payTypeText;
    private TextView marketCountText;

    //退款数据
    private RelativeLayout refundAmountLayout; //退款总金额；
    private RelativeLayout couponLayout; //优惠券的钱数
    private RelativeLayout returnCouponLayout; //退回的优惠券
    private TextView couponMoneyText;         /**退的优惠券的钱数*/
    private TextView returnCouponMoneyText;
    private TextView returnMoneyText;
    private RefundApplyPresenter refundApplyPresenter;
    private OrderRefundPresenter refundInfoPresenter;
    /**
     * Stays null until a reason is reported back, and onApplyRefund refuses to submit while it is
     * null.
     */
    private GPRefundReasonModel selectedReason;

    /**
     * The adapter holds this same list, so loadDataComplete changes it in place instead of
     * replacing it.
     */
    private List<GPRefundReasonModel> reasonList = new ArrayList<GPRefundReasonModel>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpgood_apply_refund;
    }

    @Override
    protected void initView() {
        orderModel = (GPOrderModel) getIntent().getSerializableExtra(BaseGPGoodOrderCenterFragment.GP_ORDER_MODEL);
        // Without an order nothing can be shown, so the activity leaves and returns before any
        // step below dereferences the model.
        if (orderModel == null) {
            onBack();
            return;
        }
        initTitleView(getString(R.string.gpgood_apply_refund), true, false);
        // The order of these steps matters: the header must exist before setupRecyclerView adds
        // it, its views must be bound before bindOrderInfo fills them, and loading comes last
        // because it needs the presenters and the order number.
        initPresenters();
        findRecyclerView();
        initHeaderView();
        setupRecyclerView();
        bindOrderInfo();
        loadRefundInfo();
    }

    private void loadRefundInfo() {
        // Both requests start together. Only the refund-info callbacks (updateRefundInfoView or
        // getRefundInfoFail) hide the loading view, and the reasons result does not.
        showLoadingView();
        refundApplyPresenter.loadRefundReasons();
        refundInfoPresenter.getRefundInfo(orderModel.getOrderNo());
    }


    private void initPresenters() {
        refundInfoPresenter = new OrderRefundPresenter(this);
        refundApplyPresenter = new RefundApplyPresenter(this);
    }

    private void findRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_refund);
    }

    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.layout_gpgood_apply_refund_header, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        bindHeaderViews();
    }


    private void bindHeaderViews() {
        goodPicture = (SimpleDraweeView) headerView.findViewById(R.id.good_picture);
        titleText = (TextView) headerView.findViewById(R.id.tv_good_title);
        marketPriceText = (TextView) headerView.findViewById(R.id.tv_market_price);
        // ORs the strike-through flag into the existing paint flags, so the other flags are kept.
        marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        salePriceText = (TextView) headerView.findViewById(R.id.tv_sale_price);
        refundPriceText = (TextView) headerView.findViewById(R.id.tv_refund_price);
        payTypeText = (TextView) headerView.findViewById(R.id.tv_pay_type);
        marketCountText = (TextView) headerView.findViewById(R.id.tv_market_count);
        refundAmountLayout = (RelativeLayout) headerView.findViewById(R.id.layout_refund_amount);
        couponLayout = (RelativeLayout) headerView.findViewById(R.id.layout_coupon_money);
        returnCouponLayout = (RelativeLayout) headerView.findViewById(R.id.layout_return_coupon_money);
        // The refund total row starts visible, and updateRefundInfoView later decides whether it
        // stays.
        refundAmountLayout.setVisibility(View.VISIBLE);
        couponMoneyText = (TextView) headerView.findViewById(R.id.tv_coupon_money);
        returnCouponMoneyText = (TextView) headerView.findViewById(R.id.tv_return_coupon_money);
        returnMoneyText = (TextView) headerView.findViewById(R.id.tv_return_money);
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemClickListener(this);
        recyclerView.addHeaderView(headerView);
        recyclerView.setPullRefreshEnabled(false);
        reasonAdapter = new RefundReasonAdapter(this, reasonList);
        recyclerView.setAdapter(reasonAdapter);
    }

    @Override
    public void applyRefundSuccess(RefundInfoResultData resultData) {
        // Notifies EventCenter subscribers with code 5 and this order's number before the screen
        // closes.
        EventCenter.getInstance().post(new OrderEvent(5, orderModel.getOrderNo()));
        ToastUtils.toast(this, "申请退款成功");
        // The base constant is appended as is and followed by token=T&mallNo=M&refundsNo=R, so it
        // must already end where the first parameter can begin. mallNo falls back to a fixed value
        // when the preference is absent.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(UrlConstants.REFUND_DETAIL_URL);
        stringBuffer.append("token").append("=").append(PreferenceUtils.getToken(this)).append("&");
        stringBuffer.append("mallNo").append("=").append(PreferenceUtils.getString(this, "mallNo", "1102A001")).append("&");
        stringBuffer.append("refundsNo").append("=").append(resultData.getRefundsNo());
        WebViewActivity.gotoWebViewActivity(this, stringBuffer.toString());
        // The activity closes right after starting the web page, so going back from the page skips
        // this form.
        onBack();
    }

    @Override
    public void applyRefundFail(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void loadDataComplete(List<GPRefundReasonModel> refundReasonModels) {
        reasonList.clear();
        reasonList.addAll(refundReasonModels);
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectReasonMondel(GPRefundReasonModel refundReasonModel) {
        // A null reason is ignored and the previous selection is kept; otherwise the list is
        // redrawn.
        if (null != refundReasonModel) {
            selectedReason = refundReasonModel;
            reasonAdapter.notifyDataSetChanged();
        }
    }

    private void bindOrderInfo() {
        loadImage(goodPicture, orderModel.getPicCoverUrl());
        titleText.setText(orderModel.getTitle());
        // The market price appears only when the flag is exactly 1. INVISIBLE hides it but keeps
        // its space in the layout.
        if (orderModel.getIsShowMarketPrice() == 1) {
            marketPriceText.setVisibility(View.VISIBLE);
            marketPriceText.setText(String.format("￥%s", orderModel.getMarketPrice()));
        } else {
            marketPriceText.setVisibility(View.INVISIBLE);
        }
        salePriceText.setText(String.format("￥%s", orderModel.getSalePrice()));
        // This is the order's own total, shown until updateRefundInfoView replaces it with the
        // server's refund total.
        refundPriceText.setText(String.format("￥%s", orderModel.getSumTotalAmount()));
        payTypeText.setText(getString(R.string.gpgood_order_back_pay, PayType.getPayTypeByType(orderModel.getPayType()).getPayValue()));
        marketCountText.setText(String.format("x%s", orderModel.getNumb()));
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are dropped, and any other position is resolved to a reason by the
        // presenter.
        if (position >= 0) {
            refundApplyPresenter.selectReason(position);
        }
    }

    public void onApplyRefund(View view) {
        // Submits the order number with the reason's content and type, and without a selection
        // only a toast appears.
        if (selectedReason != null) {
            refundApplyPresenter.applyRefund(orderModel.getOrderNo(), selectedReason.getReasonContent(), selectedReason.getReasonType());
        } else {
            ToastUtils.toast(this, R.string.gbgood_refund_reason_null);
        }
    }

    @Override
    public void updateRefundInfoView(OrderRefundInfoResultData returnMsgBean) {
        hideLoadingView();
        refundPriceText.setText(getString(R.string.gbgood_price, returnMsgBean.getRefundTotalMoney()));
        // The coupon row is shown only when a coupon amount is present.
        if (TextUtils.isEmpty(returnMsgBean.getCouponMoney())) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponMoneyText.setText(getString(R.string.gbgood_price_reduce, returnMsgBean.getCouponMoney()));
        }
        // The returned-coupon row is hidden when the value is empty or exactly the string "0".
        if (TextUtils.isEmpty(returnMsgBean.getReturnCouponMoney()) || returnMsgBean.getReturnCouponMoney().equals("0")) {
            returnCouponLayout.setVisibility(View.GONE);
        } else {
            returnCouponLayout.setVisibility(View.VISIBLE);
            returnCouponMoneyText.setText(getString(R.string.gbgood_coupon_price, returnMsgBean.getReturnCouponMoney()));
        }
        // The total row hides only when both strings are empty. For example, couponMoney "" with
        // returnCouponMoney "0" hides both coupon rows but keeps the total row visible, since "0"
        // is not empty.
        if (TextUtils.isEmpty(returnMsgBean.getCouponMoney()) && TextUtils.isEmpty(returnMsgBean.getReturnCouponMoney())) {
            refundAmountLayout.setVisibility(View.GONE);
        } else {
            refundAmountLayout.setVisibility(View.VISIBLE);
        }
        // Sets the same pay-type text as bindOrderInfo, taken from the order model rather than
        // from the response.
        payTypeText.setText(getString(R.string.gpgood_order_back_pay, PayType.getPayTypeByType(orderModel.getPayType()).getPayValue()));
        returnMoneyText.setText(getString(R.string.gbgood_price, returnMsgBean.getReturnMoney()));
    }

    @Override
    public void getRefundInfoFail(String errorMsg) {
        hideLoadingView();
        // Shows the error with its message, and onReload then repeats both requests through
        // loadRefundInfo.
        showErrorView(errorMsg, -1);
    }

    @Override
    public void onReload() {
        loadRefundInfo();
    }


    @Override
    protected String getPageId() {
        return "104205";
    }
}
