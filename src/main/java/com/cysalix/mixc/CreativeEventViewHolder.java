/*
 * Binds one class-order row from a CreativeEventModel and routes each tap to a shared
 * CreativeEventCallback. setData picks the row's actions from the status code. Status 1 runs a
 * payment countdown with cancel and pay. Status 2 or 10 shows the paid actions. Status 6, 7 or 8
 * and every other status each add their own view to the action container. The holder is recycled,
 * so each bind resets whatever an earlier bind turned on before setting up the current order.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

/**
 * A row of my class orders: the class, its state, and the actions of that state (status 1 waits
 * for payment, 2 and 10 are paid, 6, 7 and 8 are refunding; any other is closed).
 */
public class CreativeEventViewHolder extends BaseRecyclerViewHolder<CreativeEventModel> {

    /**
     * Set once in the constructor and shared by every listener the holder installs, so all row
     * taps reach the same list-level handler.
     */
    public CreativeEventCallback callback;
    public SimpleDraweeView pictureView;
    public TextView subjectView;
    public TextView statusView;
    public TextView countView;
    /**
     * Shown only for status 1, the only case that runs the countdown.
     */
    public View waitPayLayout;
    public CountdownView countdownView;
    public TextView cancelOrderView;
    public TextView payView;
    /**
     * Shown only for status 2 or 10; hidden otherwise.
     */
    public View paidLayout;
    public TextView applyRefundView;
    public TextView viewCodeView;
    /**
     * Emptied on every bind and refilled with one view for statuses other than 1, 2 and 10.
     */
    public FrameLayout actionContainer;

    public CreativeEventViewHolder(ViewGroup parent, int layoutId, CreativeEventCallback callback) {
        super(parent, layoutId);
        this.callback = callback;
    }

    @Override
    public void initView() {
        pictureView = (SimpleDraweeView) $(R.id.iv_event_picture);
        subjectView = (TextView) $(R.id.tv_event_subject);
        statusView = (TextView) $(R.id.tv_order_status);
        countView = (TextView) $(R.id.tv_order_count);
        waitPayLayout = $(R.id.layout_wait_pay);
        countdownView = (CountdownView) $(R.id.cv_pay_countdown);
        cancelOrderView = (TextView) $(R.id.tv_cancel_order);
        payView = (TextView) $(R.id.tv_go_pay);
        paidLayout = $(R.id.layout_paid);
        applyRefundView = (TextView) $(R.id.tv_apply_refund);
        viewCodeView = (TextView) $(R.id.tv_view_code);
        actionContainer = (FrameLayout) $(R.id.layout_order_action);
    }

    @Override
    public void setData(CreativeEventModel model) {
        loadImage(model.getEventPictureUrl(), pictureView);
        subjectView.setText(model.getEventSubject());
        countView.setText(getContext().getString(R.string.idea_event_order_count, String.valueOf(model.getNumb())));
        String[] statusTexts = getContext().getResources().getStringArray(R.array.idea_event_order_status);
        // The status code indexes the string array directly. A negative code or one at or past the
        // array length shows an empty status instead of throwing.
        statusView.setText(model.getStatus() >= 0 && model.getStatus() < statusTexts.length ? statusTexts[model.getStatus()] : "");
        // Stopped before anything else, so a recycled row does not keep counting down for the
        // order it showed before.
        countdownView.stop();
        waitPayLayout.setVisibility(model.getStatus() == 1 ? View.VISIBLE : View.GONE);
        paidLayout.setVisibility(model.getStatus() == 2 || model.getStatus() == 10 ? View.VISIBLE : View.GONE);
        // Cleared on every bind, or a recycled row would pile up action views from earlier orders.
        actionContainer.removeAllViews();
        if (model.getStatus() == 1) {
            // The tag and end listener are set before start, so they are already in place when the
            // countdown runs out.
            countdownView.setTag(model.getCouponNo());
            countdownView.setOnCountdownEndListener(callback.getCountdownListener());
            // Counts the time left until the order's timeout. For example, a timeout 900,000 ms
            // after now starts a 15-minute countdown.
            countdownView.start(model.getTimeOutStamp() - System.currentTimeMillis());
            cancelOrderView.setOnClickListener(v -> callback.onCancelOrderClick(model));
            payView.setOnClickListener(v -> callback.onPayClick(model));
        } else if (model.getStatus() == 2 || model.getStatus() == 10) {
            // Refund is offered only when canRefund equals TYPE_CAN_REFUND. The view-code button
            // stays available for every paid order.
            applyRefundView.setVisibility(model.getCanRefund() == CreativeEventModel.TYPE_CAN_REFUND ? View.VISIBLE : View.GONE);
            applyRefundView.setOnClickListener(v -> callback.onApplyRefundClick(model));
            viewCodeView.setOnClickListener(v -> callback.onViewResultClick(model));
        } else if (model.getStatus() == 6) {
            actionContainer.addView(new RefundConfirmDialog(getContext(), model, callback));
        } else if (model.getStatus() == 7 || model.getStatus() == 8) {
            actionContainer.addView(new RefundSuccessHolder(getContext(), model, callback));
        } else {
            // The fallback for all statuses not matched above.
            actionContainer.addView(new OrderConsumedOverdueView(getContext(), model, callback));
        }
    }
}
