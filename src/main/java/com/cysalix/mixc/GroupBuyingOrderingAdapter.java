/*
 * Shows group-buying orders in a recycler view, each row a full-width GroupBuyingOrderingView 48dp
 * tall. The adapter reads the list it was given directly, so changes to that list need a notify
 * call to appear. Every created view shares the same countdown listener, and a view's countdown is
 * cancelled when its holder leaves the window.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.groupbuy.customView.groupbuying.GroupBuyingOrderingView;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;

import java.util.ArrayList;

/**
 * description 拼团下单界面拼团的adapter
 */
public class GroupBuyingOrderingAdapter extends RecyclerView.Adapter<GroupBuyingOrderingAdapter.OrderViewHolder> {
    public ArrayList<GroupBuyingOrderingModel> orders;
    public GroupBuyingOrderingView.ActionListener countDownListener;

    public GroupBuyingOrderingAdapter(ArrayList<GroupBuyingOrderingModel> orders, GroupBuyingOrderingView.ActionListener countDownListener) {
        this.orders = orders;
        this.countDownListener = countDownListener;
    }

    @Override
    public void onBindViewHolder(GroupBuyingOrderingAdapter.OrderViewHolder holder, int position) {
        // Binding only passes the model; a recycled view gets its new order through setInfo.
        holder.orderView.setInfo(orders.get(position));
    }

    @Override
    public GroupBuyingOrderingAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupBuyingOrderingView groupBuyingOrderingView = new GroupBuyingOrderingView(parent.getContext());
        // Set once when the view is created, because the same listener serves every row.
        groupBuyingOrderingView.setCountDownListener(countDownListener);
        return new GroupBuyingOrderingAdapter.OrderViewHolder(groupBuyingOrderingView);
    }

    /**
     * viewholder从窗口分离时，取消倒计时
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(OrderViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached rows stop their countdown, so only rows attached to the window keep counting.
        holder.orderView.cancelCountDown();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public GroupBuyingOrderingView orderView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // The item view is the ordering view built in onCreateViewHolder, so the cast holds
            // for holders this adapter creates.
            orderView = ((GroupBuyingOrderingView) itemView);
            // Layout params are set here because the view is built in code with no params of its
            // own; dp2px converts the fixed 48dp height to pixels.
            orderView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48.0F)));
        }
    }
}
