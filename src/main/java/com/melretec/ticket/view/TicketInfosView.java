/*
 * Shows a horizontally scrolling strip with one TicketInfoItem per TicketModel. Each constructor
 * builds an inner horizontal LinearLayout as the scroll view's child, and setTickets replaces its
 * views and the items list together. The stored action listener is applied to existing items when
 * it is set and to each item setTickets creates, so the two calls may happen in either order.
 */
package com.melretec.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.basecommonlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketInfosView extends HorizontalScrollView{

    /**
     * Kept in step with container's children, so a listener set later reaches every item currently
     * shown.
     */
    ArrayList<TicketInfoItem> items = new ArrayList<>();

    private TicketInfoItem.ActionListener actionListener;

    public void setmTicketInfoAcitonListener(TicketInfoItem.ActionListener actionListener){
        this.actionListener = actionListener;
        for(int i = 0; i < items.size(); i++){
            items.get(i).setActionListener(actionListener);
        }
    }

    private LinearLayout container;

    public TicketInfosView(Context context) {
        super(context);

        setupContainer();
    }

    public TicketInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupContainer();
    }

    public TicketInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupContainer();
    }

    private void setupContainer() {
        this.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
        this.setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(this.getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // HorizontalScrollView takes a single direct child, so item views go into container rather
        // than into this view.
        addView(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setTickets(List<TicketModel> data) {
        container.removeAllViews();
        items.clear();
        // data must not be null; an empty list leaves the strip empty. actionListener may still be
        // null here if it has not been set yet.
        for (int i = 0; i < data.size(); i++) {
            TicketInfoItem item = new TicketInfoItem(getContext(), data.get(i));
            item.setActionListener(actionListener);
            container.addView(item.getView());
            items.add(item);
        }
    }
}
