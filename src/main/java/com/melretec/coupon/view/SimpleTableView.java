/*
 * Renders a vertical list of label and content rows from use-instruction items, reusing row views
 * between refreshes. setLablesAndContents stores the items and calls refreshRows. refreshRows
 * moves every current child into a recycle pool, clears the layout, then asks obtainRowView for
 * one row per item. obtainRowView takes pooled views from the front of the pool before inflating
 * new ones.
 */
package com.melretec.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.coupon.R;
import com.melretec.coupon.model.UseInstructionsBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleTableView extends LinearLayout {

    public ArrayList<View> recycledViews = new ArrayList<>(10);
    public List<UseInstructionsBean> items;

    public SimpleTableView(Context context) {
        super(context);
    }

    public SimpleTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final View obtainRowView(UseInstructionsBean item) {
        View obtainedRowView;
        // A pooled row keeps whatever state it had before; only its two texts are overwritten
        // here.
        if (recycledViews != null && recycledViews.size() > 0) {
            obtainedRowView = recycledViews.remove(0);
        } else {
            obtainedRowView = LayoutInflater.from(getContext()).inflate(R.layout.layout_table_item, null);
        }

        TextView tvLabel = obtainedRowView.findViewById(R.id.tv_label);
        tvLabel.setText(item.getLabel());

        TextView tvContent = obtainedRowView.findViewById(R.id.tv_content);
        tvContent.setText(item.getText());


        return obtainedRowView;
    }

    public final void refreshRows() {
        // 将所有子 View 都回收掉，
        for (int i = 0; i < getChildCount(); i++) {
            // The pool has no size limit: with three rows shown and two new items, two rows are
            // reused and one stays in the pool.
            recycledViews.add(getChildAt(i));
        }
        removeAllViews();

        List<UseInstructionsBean> currentItems = this.items;

        // Null or empty items leave the table empty, and all former rows stay in the pool.
        if (currentItems == null || currentItems.size() == 0) {
            return;
        }

        // 根据 item 生成子 View
        for (int i = 0; i < currentItems.size(); i++) {
            UseInstructionsBean item = currentItems.get(i);
            this.addView(obtainRowView(item));
        }
    }


    public void setLablesAndContents(List<UseInstructionsBean> items) {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(ScreenUtils.dp2px(14.0F), 0, ScreenUtils.dp2px(14.0F), 0);
        this.items = items;
        refreshRows();
    }


}
