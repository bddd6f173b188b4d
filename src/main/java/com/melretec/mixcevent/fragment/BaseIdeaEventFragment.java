/*
 * Handles the order actions shared by the creative event lists: paying, cancelling, deleting,
 * refund requests, and opening coupon or result pages. Each click either starts an Activity or
 * shows a confirm dialog, then a progress dialog, and hands the request to one of the three
 * presenters built in initData. The presenter answers through the view callbacks here, which hide
 * the progress dialog, show a toast and broadcast a MyIdeaEventObserverModel so every registered
 * list fragment can update. The payment flow keeps couponNo and eventModel from onPayClick for its
 * later pay-type, result and success steps.
 */
package com.melretec.mixcevent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AccountView;
import com.cysalix.mixc.CreativeEventCallback;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.ObserverManager;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.IdeaEventOrderActionView;
import com.cysalix.mixc.MessageView2;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.MyIdeaEventObserverModel;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.baserv.RvFragment;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.activity.EventResultActivity;
import com.melretec.mixcevent.activity.IdeaEventApplyRefundActivity;
import com.melretec.mixcevent.activity.IdeaEventOrderResultActivity;
import com.melretec.mixcevent.presenter.IdeaEventCancelRefundPresenter;
import com.melretec.mixcevent.presenter.IdeaEventOrderActionPresenter;
import com.melretec.mixcevent.presenter.IdeaEventWaitPayPresenter;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * 创意活动基类
 */
public abstract class BaseIdeaEventFragment<M, A extends BaseRecyclerViewAdapter<M>, P extends BaseRvPresenter> extends RvFragment<M, BaseRestfulListResultData<M>, A, P> implements PagedListView2<M>
        , CreativeEventCallback, IdeaEventOrderActionView, AccountView, CountdownView.OnCountdownEndListener, MessageView2, PayTypeListFetchListener {

    /**
     * Coupon of the order whose payment is in progress. onPayClick sets it, and onActivityResult
     * and dismissLoading read it later, so a second pay click before they run replaces it.
     */
    public String couponNo;
    public IdeaEventWaitPayPresenter waitPayPresenter;
    public IdeaEventOrderActionPresenter orderActionPresenter;
    public IdeaEventCancelRefundPresenter cancelRefundPresenter;
    /**
     * Order chosen in onPayClick. onFetchSuccess reads its total amount, so it must be set before
     * a pay-type fetch returns.
     */
    public CreativeEventModel eventModel;

    /**
     * Presenters exist only after this runs. Click handlers below assume initData has already
     * been called.
     */
    @Override
    public void initData() {
        initPresenters();
    }


    /**
     * Builds the three presenters with this fragment as their view. waitPayPresenter also takes
     * the current Activity, so this must run while the fragment is attached.
     */
    public final void initPresenters(){
        orderActionPresenter = new IdeaEventOrderActionPresenter(this);
        cancelRefundPresenter = new IdeaEventCancelRefundPresenter(this);
        waitPayPresenter = new IdeaEventWaitPayPresenter(getActivity(), this);
    }

    /**
     * Success callback of the cancel-refund request. The first argument is broadcast as the coupon
     * with action 4, so lists that watch that action drop or reload that order.
     */
    @Override
    public void showAccountInfo(String s, String s1) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), R.string.idea_event_cancel_refund_success);
        ObserverManager.getInstance().notifyObservers(new MyIdeaEventObserverModel(4, s));
    }

    /**
     * Second step of paying: the pay types fetched for eventModel's coupon open the pay-type
     * picker with that order's total amount.
     */
    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> arrayList) {
        hideProgressDialog();
        RouterNavigator.openPayType(getActivity(), arrayList, eventModel.getPriceInfo().getSumTotalAmount(), R.string.idea_event_order_money_confirm);
    }

    /**
     * First step of paying: saves the order, then asks for the pay types for its coupon and
     * merchant. The answer comes back in onFetchSuccess or onFetchFail.
     */
    @Override
    public void onPayClick(CreativeEventModel model) {
        couponNo = model.getCouponNo();
        eventModel = model;
        showProgressDialog(BaseLibApplication.getInstance().getResources().getString(R.string.is_loading_please_wait));
        waitPayPresenter.fetchPayTypeListByCoupon(getActivity(), model.getCouponNo(), model.getMerchantCode(), this);
    }

    /**
     * Final step of a successful payment: broadcasts action 1 with the coupon saved by onPayClick.
     */
    @Override
    public void dismissLoading() {
        hideProgressDialog();
        ObserverManager.getInstance().notifyObservers(new MyIdeaEventObserverModel(1, couponNo));
        ToastUtils.toast(getContext(), R.string.idea_event_pay_success);
    }


    @Override
    public void onOrderActionFail(String s, int i, String message) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), message);
    }

    /**
     * Empty by default. List subclasses override it to drop or reload the order whose countdown
     * ended.
     */
    public void onCountdownFinish(String s) {
    }

    /**
     * A row's payment countdown ran out; the row tagged its countdown with the order's coupon.
     */
    @Override
    public void onEnd(CountdownView countdownView) {
        // The cast assumes the tag is a String or null.
        onCountdownFinish((String) countdownView.getTag());
    }

    /**
     * Cancel broadcasts action 2 and delete broadcasts action 3, each with the acted-on coupon.
     * Any other msgType only hides the progress dialog.
     */
    @Override
    public void onOrderActionSuccess(String couponNo, int msgType) {
        hideProgressDialog();
        if (msgType == IdeaEventOrderActionPresenter.ACTION_CANCEL) {
            ToastUtils.toast(getContext(), R.string.idea_event_cancel_order_success);
            ObserverManager.getInstance().notifyObservers(new MyIdeaEventObserverModel(2, couponNo));
        }
        else if (msgType == IdeaEventOrderActionPresenter.ACTION_DELETE) {
            ToastUtils.toast(getContext(), R.string.idea_event_delete_order_success);
            ObserverManager.getInstance().notifyObservers(new MyIdeaEventObserverModel(3, couponNo));
        }
    }

    @Override
    public void onFetchFail() {
        hideProgressDialog();
        ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.get_pay_type_error));
    }

    /**
     * Only RESULT_OK results are handled. Request code 100 carries the chosen PayTypeModel under
     * payTypeCompleteInfoKey, which starts payAgain for the coupon saved in onPayClick. Every
     * other code goes to waitPayPresenter to finish the pay flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                PayTypeModel payTypeModel = (PayTypeModel) data.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
                if (payTypeModel != null && waitPayPresenter != null) {
                    showProgressDialog(R.string.idea_event_order_info);
                    waitPayPresenter.payAgain(couponNo, payTypeModel);
                }
            } else {
                waitPayPresenter.onPayActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public CountdownView.OnCountdownEndListener getCountdownListener() {
        return this;
    }

    @Override
    public void onViewCouponClick(CreativeEventModel model) {
        openCouponWebPage(model.getCouponNo());
    }

    @Override
    public void onCancelOrderClick(CreativeEventModel model) {
        // The request is sent only after the user confirms. Its result arrives in
        // onOrderActionSuccess or onOrderActionFail.
        PromptDialog dialog = new PromptDialog(getContext());
        dialog.setContent(R.string.idea_event_cancel_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.idea_event_cancel_order_ing);
                orderActionPresenter.requestOrderAction(model.getCouponNo(), IdeaEventOrderActionPresenter.ACTION_CANCEL);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDeleteOrderClick(CreativeEventModel model) {
        PromptDialog dialog = new PromptDialog(getContext());
        dialog.setContent(R.string.idea_event_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.idea_event_delete_order_ing);
                orderActionPresenter.requestOrderAction(model.getCouponNo(), IdeaEventOrderActionPresenter.ACTION_DELETE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onApplyRefundClick(CreativeEventModel model) {
        IdeaEventApplyRefundActivity.launch(getActivity(), model);
    }

    @Override
    public void onCancelRefundClick(CreativeEventModel model) {
        // Without a coupon no request is made, and the user sees only the empty-refund toast.
        if (!TextUtils.isEmpty(model.getCouponNo())) {
            PromptDialog dialog = new PromptDialog(getContext());
            dialog.setContent(R.string.idea_event_cancel_refund_tip);
            dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog(R.string.idea_event_cancel_order_ing);
                    cancelRefundPresenter.requestCancelRefund(model.getCouponNo(), model.getRefundsNo());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            ToastUtils.toast(getContext(), R.string.idea_event_empty_refund);
        }
    }

    @Override
    public void showAuthResult(String couponNo, String refundNo, String tip) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), tip);
    }

    @Override
    public void onViewResultClick(CreativeEventModel model) {
        // Orders whose event type is 5 open the order result page. Every other type opens the
        // event result page by coupon.
        if (isIdeaClassEvent(model)) {
            IdeaEventOrderResultActivity.launch(getContext(), model.getCouponNo());
        } else {
            EventResultActivity.launchWithCouponNo(getContext(), model.getCouponNo());
        }
    }

    @Override
    public void showMessage(String msg) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), msg);
    }

    /**
     * True only for a non-null model whose event type is 5. For example, 5 gives true, while 0 or
     * 3 give false.
     */
    public boolean isIdeaClassEvent(CreativeEventModel model) {
        return null != model && model.getEventType() != 0
                && model.getEventType() == 5;
    }

    /**
     * Opens the coupon page in a WebView with the token, the coupon and type=1 as query
     * parameters. The token is appended directly after IDEA_EVENT_COUPON_URL with no separator
     * added, so that constant must supply it.
     */
    public final void openCouponWebPage(String couponNo){
        StringBuffer sb = new StringBuffer();
        sb.append(UrlConstants.IDEA_EVENT_COUPON_URL)
                .append("token").append("=").append(AppPrefs.getToken(getContext()))
                .append("&").append("couponNo").append("=").append(couponNo)
                .append("&").append("type").append("=").append(1);
        WebViewActivity.start(getContext(), sb.toString());
    }
}
