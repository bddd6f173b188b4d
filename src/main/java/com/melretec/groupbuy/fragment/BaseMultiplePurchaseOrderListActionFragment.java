/*
 * Base fragment for purchase-order lists that turns the adapter's per-order button callbacks into
 * dialogs, page navigation, order actions, payment and sharing. Order actions go through
 * actionPresenter and payment through payPresenter, both built in initData. Their results come
 * back into the view callbacks here, which hide the progress dialog, toast, and broadcast
 * OrderEvents through OrderObserverManager. Payment is a chain: onCommentClick stores
 * selectedOrder and fetches pay types, onFetchSuccess opens PayTypeSelectActivity, and
 * onActivityResult pays again with the chosen type. The model's type number picks the branch in
 * most handlers, with type 19 going to the EcoService when one is found.
 */
package com.melretec.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.GoodsDiscardDialog;
import com.cysalix.mixc.MerchantPhoneDialog;
import com.cysalix.mixc.EcoService;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;
import com.cysalix.mixc.OrderActionDialog;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.IPictureUploadView;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.RefreshCallback;
import com.cysalix.mixc.MultiplePurchaseOrderListener;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VerifyPayView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.baserv.RvFragment;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;
import com.melretec.groupbuy.activity.PayTypeSelectActivity;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.presenter.GPCreateOrderAndPayPresenter;
import com.melretec.groupbuy.presenter.MultiplePurchaseOrderActionPresenter;
import com.umeng.so.model.ShareContentModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * 拼购订单基类
 *
 */
public abstract class BaseMultiplePurchaseOrderListActionFragment<M, A extends BaseRecyclerViewAdapter<M>, P extends BaseRvPresenter> extends RvFragment<M, BaseRestfulListResultData<M>, A, P> implements PagedListView2<M>, MultiplePurchaseOrderListener,
        IPictureUploadView, CountdownView.CountdownCallback, VerifyPayView, RefreshCallback, PayTypeListFetchListener, GoodsDiscardDialog.DiscardListener, EcoService.Listener {

    /**
     * Created in initData and null before it.
     */
    public MultiplePurchaseOrderActionPresenter actionPresenter;

    /**
     * Created in initPresenters; its getOrderNo is what the payment callbacks broadcast, so it
     * must exist before any payment callback runs.
     */
    public GPCreateOrderAndPayPresenter payPresenter;

    /**
     * Set by onCommentClick and read later by onFetchSuccess and onActivityResult, so those steps
     * depend on it being set first.
     */
    public MultiplePurchaseOrderModel selectedOrder;

    /**
     * Set by onQrCodeClick so that onRefundReasonSelected, which receives only the reason, knows
     * which order to act on.
     */
    public MultiplePurchaseOrderModel actionOrder;

    /**
     * Looked up by name in initData. It stays null if no service is found, so every use checks it
     * first.
     */
    public EcoService ecoService;

    @Override
    public void onQrCodeClick(MultiplePurchaseOrderModel model) {
        actionOrder = model;
        // Type 12 opens the discard dialog, whose confirmation comes back to onDiscard with the
        // order number; type 19 hands off to the EcoService; other types open OrderActionDialog
        // with this fragment as its listener.
        if(model.getType() == 12){
            new GoodsDiscardDialog(getActivity(), model.getOrderNo(),this).show();
        }else if(model.getType() == 19){
            if (ecoService != null) {
                ecoService.showQrCode(getContext(),model.getOrderNo(),this);
            }
        } else {
            OrderActionDialog operationDialog = new OrderActionDialog(getContext(), this);
            // The dialog is shown only while the fragment is attached to an activity.
            if (getActivity() != null) {
                operationDialog.show();
            }
        }
    }


    @Override
    public void onCopyCodeClick(MultiplePurchaseOrderModel model) {
        new MerchantPhoneDialog(getContext(), model.getMerchantPhone()).show();
    }

    @Override
    public void onDeleteClick(MultiplePurchaseOrderModel model) {
        // A null model or empty bizId does nothing; otherwise type 3 opens the discount package
        // detail, types 4 and 5 the group-buying detail, and all others the default detail, each
        // keyed by bizId.
        if (model == null || TextUtils.isEmpty(model.getBizId())) {
            return;
        }
        String bizId = model.getBizId();
        // 跳转到详情
        if (model.getType() == 3) {
            RouterNavigator.openDiscountPackageDetail(bizId);
        } else if (model.getType() == 4 || model.getType() == 5) {
            RouterNavigator.openGroupBuyingDetail(bizId);
        } else {
            RouterNavigator.openGroupBuyDetailDefault(bizId);
        }
    }

    @Override
    public void onRefundClick(MultiplePurchaseOrderModel model) {
        PromptDialog dialog = new PromptDialog(getContext());
        dialog.setContent(R.string.gpgood_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // actionPresenter is created in initData, so this needs initData to have run; mode
                // 2 is one of the modes onOperationSuccess and showUploadProgress handle, and the
                // dialog is dismissed once the request has started.
                showProgressDialog(R.string.gpgood_delete_order_ing);
                actionPresenter.performOrderAction(model.getOrderNo(), 2,null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onShareClick(MultiplePurchaseOrderModel model) {
        // Type 2 with a delivery way other than 5 goes to the delivery detail route, type 19 to
        // the eco order detail, and everything else opens MixtureOrderDetailActivity.
        if (model.getType() == 2  && model.getDeliveryWay() != 5) {
            ARouter.newInstance().build("/deliveryOrderDetail?orderNo=%1$s").withString("orderNo", model.getOrderNo()).navigation();
        }else if(model.getType() == 19){
            RouterNavigator.openEcoOrderDetail(model.getOrderNo());
        } else {
            MixtureOrderDetailActivity.start(getContext(), model.getOrderNo());
        }
    }


    @Override
    public void onCommentClick(MultiplePurchaseOrderModel model) {
        this.selectedOrder = model;
        showProgressDialog(BaseLibApplication.getInstance().getResources().getString(R.string.is_loading_please_wait));
        String couponId = null;
        // The coupon comes from the first goods entry only; with no goods it stays null.
        if (model.getGoods() != null && !model.getGoods().isEmpty()) {
            couponId = model.getGoods().get(0).getCouponId();
        }
        // Type 19 fetches pay ways by mall code, other types fetch by order; both report back to
        // onFetchSuccess or onFetchFail.
        if(model.getType() == 19){
            payPresenter.fetchPayWays(getActivity(), model.getMallCode(), 2,this);
        }else {
            payPresenter.fetchPayTypeListByOrder(getActivity(), couponId, model.getBizId(), model.getOrderNo(), model.getMerchantCode(), String.valueOf(model.getType()),model.getMallCode(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Of the successful results only request code 100 is handled, and it carries the chosen
        // PayTypeModel; every non-OK result is handed to payPresenter instead, and an OK result
        // with another code is dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                PayTypeModel payTypeModel = (PayTypeModel) data.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
                if (payTypeModel != null && selectedOrder != null) {
                    showProgressDialog(R.string.gpgood_get_order_info);
                    // Type 19 uses payAgainMixc and the rest payAgain, matching the split used
                    // when the pay types were fetched.
                    if(selectedOrder.getType() == 19){
                        payPresenter.payAgainMixc(selectedOrder.getOrderNo(),payTypeModel);
                    }else {
                        payPresenter.payAgain(selectedOrder.getOrderNo(), payTypeModel);
                    }
                }
            }
        } else {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public CountdownView.CountdownCallback getCountdownListener() {
        // Countdowns report to this fragment, whose onCountdownEnd a subclass supplies.
        return this;
    }

    @Override
    public void initData() {
        // Presenters are built before the service lookup; a subclass that overrides initData must
        // call super or both presenters stay null.
        initPresenters();
        ecoService = (EcoService) ARouter.newInstance().findServiceByName("ECOService");
    }

    public final void initPresenters() {
        actionPresenter = new MultiplePurchaseOrderActionPresenter(this);
        payPresenter = new GPCreateOrderAndPayPresenter(getActivity(), this);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // After a payment made by phone, the result is reported once when the page is shown again:
        // the flag is cleared before onPayResult so a later show does not repeat it. All four
        // checks must pass, so a missing order number or pay type skips the report and leaves the
        // flag set.
        if(payPresenter != null && payPresenter.phonePay && !TextUtils.isEmpty(payPresenter.getOrderNo()) && payPresenter.getPayTypeModel() != null){
            payPresenter.phonePay = false;
            payPresenter.onPayResult(payPresenter.getOrderNo(),payPresenter.getPayTypeModel().getPayType(),"",4);
        }
    }

    @Override
    public void onPayClick(MultiplePurchaseOrderModel model) {
        // Without an EcoService this does nothing.
        if(ecoService != null){
            ecoService.payOrder(getContext(),model.getOrderNo(),this);
        }
    }

    @Override
    public void onRequestError(String orderNo, int mode, String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), errorMsg);
    }

    @Override
    public void onRequestEnd() {
        hideProgressDialog();
    }


    @Override
    public void showVerifyResult(VerifyPayResultData verifyPayResultData) {
        hideProgressDialog();
        // Event code 1 follows a payment here and in showToast. Code 2 follows a cancel and code
        // 3 a delete.
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, payPresenter.getOrderNo()));
        ToastUtils.toast(getContext(), R.string.gbgood_pay_success);
    }

    @Override
    public void showUploadProgress(String orderNo, int flag) {
        hideProgressDialog();
        // 取消订单
        if (flag == 1) {
            ToastUtils.toast(getContext(), R.string.gpgood_cancel_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(2, orderNo));
        } else if (flag == 2) { // 删除订单
            ToastUtils.toast(getContext(), R.string.gpgood_delete_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(3, orderNo));
        }
    }

    @Override
    public void showUploadError(String url, int mode, String error) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), error);
    }

    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> list) {
        hideProgressDialog();
        // selectedOrder was set by onCommentClick before the fetch, and its sum total is passed on
        // as the amount to pay.
        PayTypeSelectActivity.startFromFragment(this,list,selectedOrder.getSumTotalAmount());
    }

    @Override
    public void onFetchFail() {
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        // Hiding first leaves only the verify dialog on screen instead of stacking two dialogs.
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String message) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), message);
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, payPresenter.getOrderNo()));
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), errorMsg);
    }

    @Override
    public void onDetailClick(MultiplePurchaseOrderModel model) {
        EventTracker.onClickEvent(getContext(), "4200011");
        // The mall number comes from preferences with a fixed fallback, and a null businessId
        // becomes an empty string so String.format does not write "null" into the link.
        String mallNo = BasePrefs.getString(getContext(), "mallNo", "0205A101");
        String businessId = model.getBusinessId() != null ? model.getBusinessId() : "";
        String url = String.format(UrlConstants.GROUP_BUYING_SHARE_URL, mallNo, businessId);
        String content = "";
        String icon;
        String title;
        // With goods, the first entry supplies title, content and icon; the title is the shared
        // prefix alone when the goods title is empty, else the prefix followed by the goods title.
        // Without goods, content, icon and title are all empty strings.
        if (model.getGoods() != null && model.getGoods().size() > 0) {
            MultiplePurchaseGoodsModel goodsModel = model.getGoods().get(0);
            String shareTitle = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.group_buying_share_title);
            title = TextUtils.isEmpty(goodsModel.getTitle()) ? shareTitle : shareTitle.concat(goodsModel.getTitle());
            content = goodsModel.getShareContent();
            icon = goodsModel.getPicCoverUrl();
        } else {
            icon = "";
            title = "";
        }
        shareContent(url, content, icon, title);
    }

    public void shareContent(String url, String content, String icon, String title) {
        ShareContentModel model = new ShareContentModel();
        model.setUrl(url);
        model.setText(content);
        model.setImageurl(icon);
        model.setTitle(title);
        // The same fixed business type is sent with every share.
        model.setBizType("66");
        ShareHelper shareHelper = new ShareHelper(getActivity(), null);
        shareHelper.share(model);
    }


    @Override
    public void onRefundReasonSelected(MultipleRefundReasonModel multipleRefundReasonModel) {
        // Uses actionOrder set by onQrCodeClick, with mode 1 and the chosen reason type.
        actionPresenter.performOrderAction(actionOrder.getOrderNo(), 1, multipleRefundReasonModel.getReasonType());
    }

    public void onRefundStart(String refundType, int qrCodeShow) {
        // Only shows the loading dialog; neither argument is used.
        showProgressDialog(getString(R.string.loading));
    }

    @Override
    public void onDiscard(String orderNo) {
        showProgressDialog(getString(R.string.loading));
        // Mode 1 with no reason type, the same mode used after a refund reason is chosen.
        actionPresenter.performOrderAction(orderNo,1,null);
    }

    @Override
    public void onOperationSuccess(String orderNo, int mode, Object result) {
        hideProgressDialog();
        // Modes other than 1 and 2 only hide the dialog.
        if (mode == 1) { // 取消订单
            ToastUtils.toast(getContext(), R.string.gpgood_cancel_order_success);
        } else if (mode == 2) { // 确认收货
            ToastUtils.toast(getContext(), R.string.gpgood_receive_good_success);
        }
    }

}
