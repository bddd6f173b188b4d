/*
 * Vertical list of discount rows, each inflated from layout_discout_view and bound from one
 * DisCountInfo. setData moves the rows it showed last time into a pool and empties the layout. It
 * then binds one row per item, reusing a pooled row before inflating a new one. Display type,
 * single-line mode and text color are read only while binding. They must be set before setData to
 * take effect, and current rows keep their old styling until the next setData.
 */
package com.cysalix.mixc.view.discountView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.model.DisCountInfo;

import java.util.ArrayList;
import java.util.List;

public class DisCountInfoView extends LinearLayout {

    public static final int DISPLAY_NORMAL = 0;
    public static final int DISPLAY_TIME = 1;
    /**
     * Color resource id, resolved through ResourceUtils each time a row is bound.
     */
    private int textResourceColor = R.color.week_color;

    /**
     * 显示样式DISPLAY_NORMAL
     */
    private int displayType = DISPLAY_NORMAL;
    /**
     * Rows handed out since the last setData sit in activeViews and move here on the next call;
     * getView takes rows from the front of this list.
     */
    private ArrayList<View> recycledViews = new ArrayList<>();
    private ArrayList<View> activeViews = new ArrayList<>();
    private boolean singleLine = true;
    int itemPadding;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int mDisplayType) {
        this.displayType = mDisplayType;
    }

    public DisCountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DisCountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DisCountInfoView(Context context) {
        super(context);
        init();
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * Null or empty input hides the view with GONE, after the old rows have already been pooled
     * and removed; any non-empty list makes it VISIBLE again.
     */
    public void setData(List<DisCountInfo> datas) {
        recycledViews.addAll(activeViews);
        activeViews.clear();
        removeAllViews();
        if (datas == null || datas.size() <= 0) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        int iSize = datas.size();
        DisCountInfo disCountInfo;
        for (int i = 0; i < iSize; i++) {
            disCountInfo = datas.get(i);
            addView(bindItem(disCountInfo));
        }
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        itemPadding = ScreenUtils.dpToPx(getContext(), 6f);
    }

    public void setTextResourceColor(int textResourceColor) {
        this.textResourceColor = textResourceColor;
    }

    /**
     * Name, content and content color are set for every display type; the switch then adjusts the
     * time line and sizing per type, and an unknown type changes neither.
     */
    private View bindItem(DisCountInfo item) {
        View view = getView();
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.nameView.setText(item.getDisCountName());
        holder.contentView.setText(item.getDisCountContent());
        holder.contentView.setTextColor(ResourceUtils.getColor(getContext(), textResourceColor));
        if (singleLine)
            holder.contentView.setSingleLine(true);
        else
            holder.contentView.setSingleLine(false);
        switch (displayType) {
            case DISPLAY_NORMAL: {
                holder.timeView.setVisibility(GONE);
                holder.rootView.setPadding(0, 0, 0, itemPadding);
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                holder.contentTmpView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            break;
            // This branch leaves padding and text sizes as the row last had them; when either time
            // is null the time view is hidden.
            case DISPLAY_TIME: {
                holder.timeView.setVisibility(VISIBLE);
                // The time line reads start, a spaced dash, then end, so start 'A' and end 'B'
                // show 'A - B'.
                if (item.getDisCountStartTime() != null && item.getDisCountEndTime() != null)
                    holder.timeView.setText(item.getDisCountStartTime().concat(" - ").concat(item.getDisCountEndTime()));
                else
                    holder.timeView.setVisibility(GONE);
            }
            break;
            default:
                break;

        }

        return view;
    }

    /**
     * Returns a row whose tag already holds a ViewHolder: new inflations get one attached here,
     * and pooled rows keep the one from their inflation.
     */
    private View getView() {
        View tempView;
        if (recycledViews.size() > 0) {
            tempView = recycledViews.remove(0);
        } else {
            // Inflated without a parent, so the row has no layout params until addView in setData
            // gives it LinearLayout defaults.
            tempView = LayoutInflater.from(getContext()).inflate(R.layout.layout_discout_view, null);
            ViewHolder holder = new ViewHolder(tempView);
            tempView.setTag(holder);
        }
        activeViews.add(tempView);
        return tempView;
    }

    /**
     * Caches the row root and its four text views by id, so rebinding a pooled row skips
     * findViewById.
     */
    private class ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView timeView;
        TextView contentTmpView;
        View rootView;

        public ViewHolder(View view) {
            rootView = view;
            nameView = (TextView) view.findViewById(R.id.tv_discount_name);
            contentView = (TextView) view.findViewById(R.id.tv_discount_content);
            timeView = (TextView) view.findViewById(R.id.tv_discount_time);
            contentTmpView = (TextView) view.findViewById(R.id.tv_discount_content_tmp);
        }
    }

}
