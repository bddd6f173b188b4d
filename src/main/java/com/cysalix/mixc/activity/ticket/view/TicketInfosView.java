/*
 * A horizontally scrolling strip of ticket items. It holds one horizontal LinearLayout, and
 * ticketItems keeps the item objects in the same order as their views in that layout. setTickets
 * rebuilds both together. The action listener is stored so that items built later receive it too,
 * and setting it also updates every existing item.
 */
package com.cysalix.mixc.activity.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.model.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class TicketInfosView extends HorizontalScrollView {

    private TicketInfoItem.TicketInfoActionListener actionListener;
    private LinearLayout container;

    ArrayList<TicketInfoItem> ticketItems = new ArrayList<>();

    public TicketInfosView(Context context) {
        super(context);
        initViews();
    }

    public TicketInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TicketInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The listener can be set before or after setTickets. Items that already exist are updated in
     * this loop, and the stored copy is handed to items built afterwards.
     */
    public void setmTicketInfoAcitonListener(TicketInfoItem.TicketInfoActionListener mTicketInfoAcitonListener) {
        actionListener = mTicketInfoAcitonListener;
        for(int i = 0; i < ticketItems.size(); i++){
            ticketItems.get(i).setActionListener(mTicketInfoAcitonListener);
        }
    }

    private void initViews(){
        // Each side gets 10 dp of padding, converted to pixels for the current screen density.
        setPadding(ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(10.0F));
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // The container wraps its width so that it can grow wider than the scroll view, which is
        // what makes horizontal scrolling possible.
        addView(container, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Rebuilds every item from the list. Items made here are given the stored listener.
     */
    public void setTickets(List<TicketModel> couponList){
        // Both the views and the item list are cleared, so after the call they hold exactly one
        // entry per ticket, in list order.
        container.removeAllViews();
        ticketItems.clear();
        for(int i = 0; i < couponList.size(); i++){
            TicketInfoItem ticketItem = new TicketInfoItem(getContext(), couponList.get(i));
            ticketItem.setActionListener(actionListener);
            container.addView(ticketItem.getView());
            ticketItems.add(ticketItem);
        }
    }
}
