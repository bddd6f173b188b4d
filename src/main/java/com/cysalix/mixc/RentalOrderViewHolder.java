/*
 * Shows one rental order in a list row and sends its actions onward. initView finds the views and
 * registers this holder for countdown end and for clicks on the two buttons, so it must run before
 * setData. setData stores the item, fills the image, name, location and fee, then calls
 * bindStatus. bindStatus picks the buttons, status text and countdown from orderStatus and hands
 * any status outside 1 to 3 to bindSubOrderStatus. It then replaces the bottom text based on
 * adminOrderStatus. The pendingAction value set during binding decides which route the detail
 * button opens, while back clicks and countdown end go to the OrderActionListener with the current
 * item.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalMyOrderListItemModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.CountdownView;

/**
 * 租赁订单列表ViewHolder
 */
public class RentalOrderViewHolder extends BaseRecyclerViewHolder<RentalMyOrderListItemModel> implements View.OnClickListener, CountdownView.OnCountdownEndListener {

    /**
     * View references filled by initView; they stay null until it has run, and setData and the
     * bind methods use them without checks.
     */
    public CountdownView countDownView;
    public TextView bottomStatusText;
    public TextView statusText;
    public TextView backButton;
    public TextView detailButton;
    public SimpleDraweeView coverImage;
    public TextView nameText;
    public TextView feeText;
    public TextView locationText;
    public View divider;
    public RelativeLayout bottomContainer;

    /**
     * The model last passed to setData; the click handlers and onEnd read it, so in a recycled
     * holder they act on whichever row is bound at that moment.
     */
    public RentalMyOrderListItemModel item;

    /**
     * May be null: onEnd and onBackClick check it before forwarding, while the detail button
     * routes directly and does not need it.
     */
    public OrderActionListener listener;

    public RentalOrderViewHolder(ViewGroup viewGroup, @LayoutRes int layoutRes, OrderActionListener listener) {
        super(viewGroup, layoutRes);
        this.listener = listener;
    }

    /**
     * Called when countDownView, registered in initView, finishes; the only start shown is for
     * orderStatus 1, and the listener receives the item bound at that time.
     */
    @Override
    public void onEnd(CountdownView cv) {
        if (listener != null) {
            listener.onCountdownEnd(item);
        }
    }


    /**
     * isShow true hides the divider and the bottom container and false shows them, so statuses
     * without actions, such as orderStatus 2 and 3, pass true.
     */
    public void setBottomBarVisible(boolean isShow) {
        divider.setVisibility(isShow ? View.GONE : View.VISIBLE);
        bottomContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView() {
        coverImage = (SimpleDraweeView) $(R.id.rental_cnfirm_purchase_goods_info_image);
        nameText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_name);
        feeText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_fee);
        statusText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_status);
        bottomStatusText = (TextView) $(R.id.rental_my_order_list_bottom_status);
        backButton = (TextView) $(R.id.rental_order_status_back_button);
        detailButton = (TextView) $(R.id.rental_order_status_detail_button);
        countDownView = (CountdownView) $(R.id.rental_my_order_list_bottom_count_down_view);
        locationText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_location);
        divider = $(R.id.rental_cnfirm_purchase_goods_info_divider);
        bottomContainer = (RelativeLayout) $(R.id.rental_my_order_list_bottom_container);
        // Registering this holder here routes the countdown end to onEnd and both button clicks to
        // onClick.
        countDownView.setOnCountdownEndListener(this);
        detailButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    /* 重置视图状态 */
    public void resetStatusViews() {
        // Brings back feeText after orderStatus 3 made it INVISIBLE, since a reused holder may
        // have shown such a row before.
        feeText.setVisibility(View.VISIBLE);
        bottomStatusText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
    }


    public void onBackClick() {
        if (listener != null) {
            listener.onBackButtonClick(item);
        }
    }

    /**
     * Chooses the detail button's route in onDetailButtonClick: ACTION_PAY comes from orderStatus
     * 1, ACTION_GET and ACTION_RETURN come from subOrderStatus 1 and 2, and the starting 0 falls
     * through to the order detail page.
     */
    public int pendingAction = 0;
    public final int ACTION_PAY = 1;
    public final int ACTION_GET = 2;
    public final int ACTION_RETURN = 3;

    /**
     * 详情按钮点击处理
     */
    public final void onDetailButtonClick() {
        switch (pendingAction) {
            case ACTION_PAY:
                // 待付款逻辑
                openWaitPayDetail();
                break;
            case ACTION_GET:
            case ACTION_RETURN:
                // 待取货/待归还逻辑
                openRentalResultQr();
                break;
            default:
                openOrderDetail();
                break;
        }
    }

    @Override
    public void setData(final RentalMyOrderListItemModel model) {
        // Stored first so that bindStatus and any later click or countdown end see this model.
        item = model;

        coverImage.setImageURI(model.getCategoryCoverImg());
        nameText.setText(model.getCategoryName());
        locationText.setText(model.getLocLabel());

        // 设置价格
        if (model.getOrderStatus() != 2) {
            if (model.getPayWay() == 11) {
                String fee = BaseLibApplication.getInstance().getResources().getString(
                        R.string.rental_rental_confirm_score_aftfix, TextHelper.trimTrailingZeros(String.valueOf(model.getPayPointAmt())));
                feeText.setText(fee);
            } else {
                String fee = BaseLibApplication.getInstance().getResources().getString(
                        R.string.rental_rental_confirm_money_prefix, TextHelper.trimTrailingZeros(String.valueOf(model.getPayCashAmt())));
                feeText.setText(fee);
            }
        } else {
            feeText.setText("");
        }

        // 绑定状态
        bindStatus(model);
    }

    // 主状态分发
    public final void bindStatus(RentalMyOrderListItemModel model) {
        // Runs first so that values left from a previously bound row are reset before the switch
        // sets them again.
        resetStatusViews();
        // Statuses 1 to 3 are handled here; any other orderStatus hides the back button and is
        // resolved by subOrderStatus.
        switch (model.getOrderStatus()) {
            case 1:
                setBottomBarVisible(false);
                backButton.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.VISIBLE);
                pendingAction = ACTION_PAY;
                detailButton.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_to_pay));
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_pay_wait));
                // payCountDown is multiplied by 1000 as a long, so 900 becomes 900000 without int
                // overflow even for large values.
                countDownView.start(model.getPayCountDown() * 1000L);
                countDownView.setVisibility(View.VISIBLE);
                bottomStatusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_pay_close));
                break;
            case 2:
                setBottomBarVisible(true);
                backButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.GONE);
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_pay_overdue));
                break;
            case 3:

                setBottomBarVisible(true);
                backButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.GONE);
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_pay_cancel));
                feeText.setVisibility(View.INVISIBLE);
                break;
            default:
                backButton.setVisibility(View.GONE);
                bindSubOrderStatus(model);
                break;
        }
        // Every status but 1, which keeps its pay-close text, reaches this point with empty bottom
        // text; all get color 666666. Only adminOrderStatus 6 to 10 puts text back.
        if (model.getOrderStatus() != 1) {
            bottomStatusText.setText("");
        }
        bottomStatusText.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        // adminOrderStatus, read from getTransferData(), replaces the bottom text only for 6 to
        // 10. Case 7 also turns the text color fe694b but sets text only when subOrderStatus is 4
        // or 3, so other sub statuses leave it empty.
        switch (model.getTransferData().adminOrderStatus) {
            case 6:
                bottomStatusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_rent_caculate));
                break;
            case 7: {
                bottomStatusText.setTextColor(getContext().getResources().getColor(R.color.color_fe694b));
                if (model.getSubOrderStatus() == 4) {
                    bottomStatusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_rent_caculate_fail));

                } else if (model.getSubOrderStatus() == 3) {
                    // Sub status 3 is the one branch here that forces the bottom text visible.
                    bottomStatusText.setVisibility(View.VISIBLE);
                    bottomStatusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_back_fail_overdue));
                }
                break;
            }
            case 8:
            case 9:
                bottomStatusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_back_rent_finish));
                break;
            case 10:
                bottomStatusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_rent_overdue));
                break;
        }
    }


    // 子状态处理
    public final void bindSubOrderStatus(RentalMyOrderListItemModel model) {
        // Reached only for orderStatus outside 1 to 3. Sub statuses 1 and 2 show the detail button
        // and set its action, 3 to 5 set only the status text, and any other value hides the bar
        // and both buttons.
        switch (model.getSubOrderStatus()) {
            case 1:
                setBottomBarVisible(false);
                detailButton.setVisibility(View.VISIBLE);
                pendingAction = ACTION_GET;
                detailButton.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_to_get));
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_wait_pay));
                countDownView.setVisibility(View.GONE);
                break;
            case 3:
                setBottomBarVisible(false);
                detailButton.setVisibility(View.GONE);
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_get_overdue));
                countDownView.setVisibility(View.GONE);
                break;
            case 2:
                setBottomBarVisible(false);
                pendingAction = ACTION_RETURN;
                detailButton.setVisibility(View.VISIBLE);
                detailButton.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_to_return));
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_wait_back));
                countDownView.setVisibility(View.GONE);
                break;
            case 4:
                setBottomBarVisible(false);
                detailButton.setVisibility(View.GONE);
                // Refund status 1 or 2 shows the processing text; every other value, including 0,
                // shows the completed text.
                if (model.getRefundStatus() == 1 || model.getRefundStatus() == 2) {
                    statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_get_back_processing));
                } else {
                    statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_get_back_ok));
                }
                countDownView.setVisibility(View.GONE);
                break;
            case 5:
                setBottomBarVisible(false);
                detailButton.setVisibility(View.GONE);
                statusText.setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_get_back_overdue));
                countDownView.setVisibility(View.GONE);
                break;
            default:
                setBottomBarVisible(true);
                countDownView.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Two separate ID comparisons, so each of the two registered buttons runs only its own
        // handler.
        if (v.getId() == R.id.rental_order_status_detail_button) {
            onDetailButtonClick();
        }
        if (v.getId() == R.id.rental_order_status_back_button) {
            onBackClick();
        }
    }

    /**
     * Each open method builds an ARouter route carrying the current item's order number under
     * RentalExtraKeys.EXTRA_ORDER_NO, so item must already be set by setData.
     */
    public final void openOrderDetail() {
        ARouter.newInstance().build("/rental/orderDetail")
                .withString(RentalExtraKeys.EXTRA_ORDER_NO, item.getOrderNo())
                .navigation();
    }

    /**
     * Shared by ACTION_GET and ACTION_RETURN, which both open this same route.
     */
    public final void openRentalResultQr() {
        ARouter.newInstance().build("/rental/rentalResultQr")
                .withString(RentalExtraKeys.EXTRA_ORDER_NO, item.getOrderNo())
                .navigation();
    }

    /**
     * Used only for ACTION_PAY, which orderStatus 1 sets.
     */
    public final void openWaitPayDetail() {
        ARouter.newInstance().build("/rental/orderDetail/waitPay")
                .withString(RentalExtraKeys.EXTRA_ORDER_NO, item.getOrderNo())
                .navigation();
    }


    /**
     * 租赁订单列表操作监听
     */

    public interface OrderActionListener {
        /**
         * 倒计时结束
         *
         * @param item 数据
         */
        void onCountdownEnd(RentalMyOrderListItemModel item);

        /**
         * 返回按钮点击
         *
         * @param item 数据
         */
        void onBackButtonClick(RentalMyOrderListItemModel item);

    }
}
