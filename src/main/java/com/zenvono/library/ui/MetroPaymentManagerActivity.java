/*
 * Shows the metro payment channels, the current default channel, and lets the user switch the
 * default or close a channel. Every onResume calls init, which loads either the full or the signed
 * channel list into payWayAdapter and, when a metro uid exists, the default channel into
 * selectedPayChannel. Tapping the default row opens a picker built from the adapter's ACTIVE rows,
 * gated on selectedPayChannel being set. Tapping an ACTIVE row starts a chain of
 * ClosePaymentDialog, CancelPaymentListener, MessageDialog, CloseConfirmListener and
 * UnSignCallback. A successful switch or unsign calls init again to refresh both views.
 */
package com.zenvono.library.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.base.BaseRecordAdapter;
import com.zenvono.library.base.AdapterCallbacks;
import com.zenvono.library.dialog.BaseDialog;
import com.zenvono.library.dialog.MessageDialog;
import com.zenvono.library.dialog.SelectPaymentDialog;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.model.HttpData;
import com.zenvono.library.http.response.ZenvoNoDefaultPaymentResponse;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.http.response.ZenvoNoUnSignPaymentResponse;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.library.util.PayUtils;
import com.zenvono.library.widget.dialogs.ClosePaymentDialog;
import com.zenvono.library.widget.dialogs.ClosePaymentListener;
import com.zenvono.library.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class MetroPaymentManagerActivity extends BaseActivity {
    /**
     * Holds whatever list loadPaymentList last delivered; showSelectPaymentDialog reads it back
     * with getData, so the picker offers only channels from the latest load.
     */
    private BaseRecordAdapter<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> payWayAdapter;
    private RecyclerView recyclerView;
    private DrawableTextView defaultPaymentView;
    /**
     * Written only by loadDefaultPayment: null when the server returns no channel. An empty value
     * blocks the picker, and it is the channel checked by PayUtils.isCardActive before a switch.
     */
    private String selectedPayChannel;


    /**
     * payWayAdapter is created here, and the load callbacks call setData on it, so
     * setupRecyclerView has to run before any init call can finish.
     */
    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);
        setTitleText("上海地铁支付方式管理");
        recyclerView = findViewById(R.id.recycler);
        defaultPaymentView = findViewById(R.id.defaultPaymentTv);
        // Both ids are dispatched to onClick below, which tells them apart by view id.
        setOnClickListener(R.id.backTv, R.id.defaultPayLl);
        setupRecyclerView();

    }

    /**
     * Nothing loads here; loading happens in onResume so the lists refresh every time the screen
     * comes back, for example after returning from MetroInstructionsActivity.
     */
    @Override
    public void initData() {
    }

    // Without a metro uid only the full payment list is shown; otherwise the signed list and the default payment.
    private void init() {
        // The uid is read on each call, so a uid set while another screen was open takes effect on
        // the next resume.
        if (TextUtils.isEmpty(ZenvoNoHelper.getInstance().getConfig().getMetroUid())) {
            loadPaymentList(false);
        } else {
            loadPaymentList(true);
            loadDefaultPayment();
        }
    }

    private void loadDefaultPayment() {
        ZenvoNoHelper.getInstance().getDefaultPayment(this, new IFuncCallback<ZenvoNoDefaultPaymentResponse>() {
            @Override
            public void success(ZenvoNoDefaultPaymentResponse data) {
                // With no default channel the arrow is dropped so the row no longer suggests it
                // can be opened; the text and the stored channel are cleared.
                if (TextUtils.isEmpty(data.payChannel)) {
                    selectedPayChannel = null;
                    defaultPaymentView.setText("");
                    defaultPaymentView.setCompoundDrawablesRelative(null, null, null, null);
                } else {
                    // selectedPayChannel holds a value only when a channel comes back;
                    // showSelectPaymentDialog refuses to open while it is empty.
                    selectedPayChannel = data.payChannel;
                    defaultPaymentView.setText(PayUtils.getPayChannelTitle(data.payChannel));
                    defaultPaymentView.setCompoundDrawablesRelative(null, null, ContextCompat.getDrawable(getActivity(), R.mipmap.metro_payment_arrow_right_ic), null);
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                // On failure the previous selectedPayChannel and row text are kept, so the picker
                // still opens with the last known default.
                ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
            }
        });
    }

    private void setupRecyclerView() {
        payWayAdapter = new BaseRecordAdapter<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>(this) {

            @NonNull
            @Override
            public AdapterCallbacks<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PayWayViewHolder();
            }

            // One row per channel, inflated from metro_item_pay_manager; name and status text both
            // come from PayUtils using the bound item.
            public class PayWayViewHolder extends AdapterCallbacks<AdapterCallbacks<?>.ViewHolder>.ViewHolder {
                private final TextView payNameView;

                private final DrawableTextView payStatusView;

                public PayWayViewHolder() {
                    super(R.layout.metro_item_pay_manager);
                    payNameView = findViewById(R.id.itemPayName);
                    payStatusView = findViewById(R.id.itemPayStatus);
                }

                @Override
                public void onBindView(int position) {
                    payNameView.setText(PayUtils.getPayChannelText(getItem(position)));
                    payStatusView.setText(PayUtils.getStatusText(getItem(position)));
                    // A RELEASE row gets no arrow, while every other status shows one; drawables
                    // are set in both branches because holders are reused across rows.
                    if (TextUtils.equals("RELEASE", getItem(position).status)) {
                        payStatusView.setCompoundDrawablesRelative(null, null, null, null);
                    } else {
                        payStatusView.setCompoundDrawablesRelative(null, null, getDrawable(R.mipmap.metro_payment_arrow_right_ic), null);
                    }
                }
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payWayAdapter.setOnItemClickListener(new AdapterCallbacks.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Drops taps that ClickGuard counts as too fast, so a double tap does not open two
                // screens or dialogs.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Routing by status: INACTIVE opens the instructions screen with the channel and
                // status, ACTIVE starts the close flow, and any other status does nothing.
                String status = payWayAdapter.getItem(position).status;
                if ("INACTIVE".equals(status)) {
                    MetroInstructionsActivity.startInstructions(getActivity(), payWayAdapter.getItem(position).payChannel, status);
                } else if ("ACTIVE".equals(status)) {
                    openCloseConfirm(MetroPaymentManagerActivity.this, payWayAdapter.getItem(position).payChannel);
                }
            }
        });
        recyclerView.setAdapter(payWayAdapter);
    }

    /**
     * Gets its list by filtering the adapter data; it stops with a toast when no default is known
     * or no row is ACTIVE, and silently when the adapter is empty.
     */
    private void showSelectPaymentDialog() {
        if (TextUtils.isEmpty(selectedPayChannel)) {
            ToastUtils.show("请先开通支付方式");
            return;
        }

        List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> data = payWayAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        // Keeps only ACTIVE rows in adapter order, e.g. [A ACTIVE, B INACTIVE, C ACTIVE] gives [A,
        // C]; the current default is passed so the dialog can mark it.
        List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> activeList = new ArrayList<>();
        for (ZenvoNoPayWayResponse.ZenvoNoPayWayBean datum : data) {
            if (TextUtils.equals(datum.status, "ACTIVE")) {
                activeList.add(datum);
            }
        }
        if (activeList.isEmpty()) {
            ToastUtils.show("请先开通支付方式");
            return;
        }
        new SelectPaymentDialog.Builder(getActivity())
                .setPaymentList(activeList)
                .setSelectPayment(selectedPayChannel)
                .setListener(new SelectPaymentDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String paymentType) {
                        // An empty selection from the dialog is ignored without any request.
                        if (TextUtils.isEmpty(paymentType)) {
                            return;
                        }
                        // The trip check uses the current default channel, not the newly picked
                        // paymentType, so a switch is refused while the existing channel is in
                        // use.
                        if (PayUtils.isCardActive(selectedPayChannel)) {
                            ToastUtils.show("行程中无法关闭先乘后付，请行程结束后再试");
                            return;
                        }
                        // The loading indicator is hidden in both callbacks, so it cannot remain
                        // after success or failure.
                        showLoading();
                        ZenvoNoHelper.getInstance().changePaymentWithParam(MetroPaymentManagerActivity.this, paymentType, new IFuncCallback<HttpData<?>>() {
                            @Override
                            public void success(HttpData<?> data) {
                                ToastUtils.show("切换支付渠道成功");
                                hideLoading();
                                // Reloads list and default so selectedPayChannel and the row text
                                // show the new channel.
                                init();
                            }

                            @Override
                            public void error(String errorCode, String errorMsg) {
                                hideLoading();
                                ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                            }
                        });
                    }

                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_payment_manager;
    }

    @Override
    public void onClick(View view) {
        // Back simply finishes the activity; the default row is guarded against fast clicks like
        // the list items.
        if (view.getId() == R.id.backTv) {
            MetroPaymentManagerActivity.this.finish();
        } else if (view.getId() == R.id.defaultPayLl) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            showSelectPaymentDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, including the first, which is where the initial data comes
        // from.
        init();
    }

    /**
     * isLogin picks the endpoint: true asks for signed channels, false for all channels. Both
     * branches handle the result the same way: setData replaces the rows, and on error the old
     * rows stay and the codes are shown in a toast.
     */
    private void loadPaymentList(boolean isLogin) {
        if (isLogin) {
            showLoading();
            ZenvoNoHelper.getInstance().getSignedPaymentList(this, new IFuncCallback<List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>>() {
                @Override
                public void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> data) {
                    hideLoading();
                    payWayAdapter.setData(data);
                }

                @Override
                public void error(String errorCode, String errorMsg) {
                    hideLoading();
                    ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                }
            });
        } else {

            showLoading();
            ZenvoNoHelper.getInstance().getAllPaymentList(this, new IFuncCallback<List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean>>() {
                @Override
                public void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> data) {
                    hideLoading();
                    payWayAdapter.setData(data);
                }

                @Override
                public void error(String errorCode, String errorMsg) {
                    hideLoading();
                    ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                }
            });
        }
    }

    /**
     * Opens the first close dialog for one channel; the listener captures the activity and channel
     * so later steps can reach them.
     */
    private void openCloseConfirm(MetroPaymentManagerActivity activity, String payChannel) {
        new ClosePaymentDialog(activity.getActivity())
                .setPaymentType(payChannel)
                .setListener(new CancelPaymentListener(activity, payChannel))
                .show();
    }

    /**
     * First link of the close chain: holds the activity and channel, and later links read both
     * fields through their reference to it.
     */
    class CancelPaymentListener implements ClosePaymentListener {

        private final String payChannel;
        private final MetroPaymentManagerActivity activity;

        public CancelPaymentListener(MetroPaymentManagerActivity metroPaymentManagerActivity, String payChannel) {
            this.activity = metroPaymentManagerActivity;
            this.payChannel = payChannel;
        }

        @Override
        public void onClosePayment(BaseDialog dialog) {
            // A second confirmation is shown before any request is sent; confirming hands control
            // to CloseConfirmListener.
            new MessageDialog.Builder(activity.getActivity())
                    .setConfirm("确认关闭")
                    .setMessage("我们最快将在7个工作日内审核关闭先乘后付申请，审核过程中会影响您使用二维码乘车功能")
                    .setListener(new CloseConfirmListener(this))
                    .show();
        }
    }

    class CloseConfirmListener implements MessageDialog.OnListener {

        private final CancelPaymentListener cancelListener;

        public CloseConfirmListener(CancelPaymentListener cancelPaymentListener) {
            this.cancelListener = cancelPaymentListener;
        }

        @Override
        public void onConfirm(BaseDialog dialog) {
            // The trip check runs at confirm time for the channel being closed, so the unsign
            // request is never sent while it reports active.
            if (PayUtils.isCardActive(cancelListener.payChannel)) {
                ToastUtils.show("行程中无法关闭先乘后付，请行程结束后再试");
                return;
            }
            // No loading indicator is shown for this request; the result goes to UnSignCallback.
            ZenvoNoHelper.getInstance().unSignPaymentWithParam(cancelListener.activity, cancelListener.payChannel, new UnSignCallback(this));
        }

    }

    /**
     * Last link of the close chain: reports the unsign result and, on success, reaches the
     * activity through the chain to refresh it.
     */
    class UnSignCallback implements IFuncCallback<ZenvoNoUnSignPaymentResponse> {

        private final CloseConfirmListener closeConfirmListener;

        public UnSignCallback(CloseConfirmListener closeConfirmListener) {
            this.closeConfirmListener = closeConfirmListener;
        }

        @Override
        public void success(ZenvoNoUnSignPaymentResponse data) {
            ToastUtils.show("解约成功");
            // init reloads the list and default so the closed channel's new status appears without
            // leaving the screen.
            closeConfirmListener.cancelListener.activity.init();
        }

        @Override
        public void error(String errorCode, String errorMsg) {
            // A failed unsign only shows the codes; the list is not reloaded and keeps the channel
            // as it was.
            ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
        }
    }


}
