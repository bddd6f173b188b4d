/*
 * Shows a vertical list of label/content rows, one per UseInstructionsBean. setLablesAndContents
 * sets the orientation and 14dp side padding, stores the list, then calls rebuildRows. rebuildRows
 * moves the current children into recycledViews, clears the layout and adds one row per item.
 * createRow takes a pooled row if there is one and otherwise inflates a new one.
 */
package com.melretec.ticket.simpleTableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.TicketResources;
import com.melretec.basecommonlib.utils.DensityUtils;
import com.melretec.ticket.model.UseInstructionsBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleTableView extends LinearLayout {
    /**
     * Pool of row views from earlier builds. createRow takes rows from the front, so they are
     * reused in their old order, and rows not reused stay here for later calls.
     */
    ArrayList<View> recycledViews = new ArrayList<View>(10);
    private List<UseInstructionsBean> items;

    public SimpleTableView(Context context) {
        super(context);
    }

    public SimpleTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLablesAndContents(List<UseInstructionsBean> items){
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(DensityUtils.dp2px(14.0F), 0, DensityUtils.dp2px(14.0F), 0);
        this.items = items;
        rebuildRows();
    }

    private void rebuildRows() {
        //recycle
        int cnt = this.getChildCount();
        for(int i = 0; i < cnt; ++i) {
            View row = this.getChildAt(i);
            recycledViews.add(row);
        }
        // detach the old rows so they can be added again
        this.removeAllViews();
        //reuse / create new ones
        if(items == null || items.size() == 0)
            return;

        // Example: with three pooled rows and two items, the first two pooled rows are refilled
        // and the third stays in recycledViews.
        for(int i = 0; i < items.size(); i++)
            this.addView(createRow(items.get(i)));
    }

    private View createRow(final UseInstructionsBean bean) {
        //create new Row
        View row = null;
        if(recycledViews != null && recycledViews.size() > 0)
            row = recycledViews.remove(0);
        else
            row = LayoutInflater.from(getContext()).inflate(TicketResources.LayoutRes.layout_table_item, null);

        // The row layout must contain both tv_label and tv_content, or findViewById returns null
        // and setText throws.
        TextView label = (TextView)row.findViewById(TicketResources.IdRes.tv_label);
        label.setText(bean.getLabel());
        TextView content = (TextView)row.findViewById(TicketResources.IdRes.tv_content);
        content.setText(bean.getText());
        return row;
    }

}
