/*
 * Lays out one vertical row per item, each showing the item's label and text, and reuses row views
 * from an earlier call. setLablesAndContents stores the list and calls populateRows. populateRows
 * moves every current child into cachedViews, empties the layout, and has createRow fill a pooled
 * row or inflate a new one for each item.
 */
package com.cysalix.mixc.view.simpleTableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.model.UseInstructionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple table view
 */
public class SimpleTableView extends LinearLayout {

    private List<UseInstructionsBean> tables;

    /**
     * Pool of detached rows; rows left over after a shorter list stay here for the next call.
     */
    ArrayList<View> cachedViews = new ArrayList<View>(10);


    public SimpleTableView(Context context) {
        super(context);
    }

    public SimpleTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setLablesAndContents(List<UseInstructionsBean> tables){
        setOrientation(LinearLayout.VERTICAL);
        // Adds 14 dp of horizontal padding and none vertically.
        setPadding(ScreenUtils.dip2px(14.0F),0,ScreenUtils.dip2px(14.0F),0);
        this.tables = tables;

        populateRows();
    }

    private void populateRows() {
        for (int i = 0; i < getChildCount(); i++) {
            cachedViews.add(getChildAt(i));
        }
        // cached rows must be detached before they can be added again
        removeAllViews();
        // A null or empty list leaves the layout empty, with all the old rows pooled.
        if (tables == null || tables.size() == 0) {
            return;
        }
        for (int i = 0; i < tables.size(); i++) {
            UseInstructionsBean item = tables.get(i);
            View row = createRow(item);
            addView(row);
        }
    }


    private View createRow(UseInstructionsBean item){
        View tempView;
        if (cachedViews != null && cachedViews.size() > 0) {
            // Reuses the front of the pool before inflating a new row from layout_table_item.
            tempView = cachedViews.remove(0);
        }else{
            tempView = LayoutInflater.from(getContext()).inflate(R.layout.layout_table_item,null);
        }
        ((TextView)tempView.findViewById(R.id.tv_label)).setText(item.getLabel());
        ((TextView)tempView.findViewById(R.id.tv_content)).setText(item.getText());
        return tempView;
    }
}
