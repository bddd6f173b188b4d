/*
 * Shows a vertical list of discount entries, one inflated row per DisCountInfo, in either a plain
 * style or a style with a start–end time line. setData is the entry point: it returns the current
 * rows to a pool, then bindItemView fills one row per entry. Rows come from the pool through
 * getView, which inflates new ones only when the pool is empty. Style options (display type,
 * single-line content, content color) are read only during binding, so they must be set before
 * setData to affect the shown rows.
 */
package com.melretec.basecommonlib.view.discountView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.DisCountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description 显示优惠信息。支持两种样式，一种普通的显示，一种显示到期时间
 */

public class DisCountInfoView extends LinearLayout {
    public static final int DISPLAY_TYPE_NORMAL = 0;
    public static final int DISPLAY_TYPE_TIME = 0x01;
    public int bottomPadding;
    public int textColorResId = R.color.week_color;
    public int displayType = DISPLAY_TYPE_NORMAL;
    /**
     * Rows detached by the last setData and waiting for reuse; each carries its ViewHolder as its
     * tag.
     */
    public ArrayList<View> recycledViews = new ArrayList<>();
    /**
     * Rows handed out since the last setData; all of them move into the pool on the next call.
     */
    public ArrayList<View> usedViews = new ArrayList<>();

    public boolean singleLine = true;

    public DisCountInfoView(Context context) {
        super(context);
        initLayout();
    }

    public DisCountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DisCountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public final void initLayout() {
        setOrientation(VERTICAL);
        bottomPadding = ScreenUtils.dp2px(getContext(), 6);
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int mDisplayType) {
        this.displayType = mDisplayType;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setTextResourceColor(int mTextResourceColor) {
        this.textColorResId = mTextResourceColor;
    }

    public void setData(List<DisCountInfo> dataList) {
        // Rows are pooled first and then detached together; a row must have no parent before
        // addView, which removeAllViews ensures for every pooled row.
        recycledViews.addAll(usedViews);
        usedViews.clear();
        removeAllViews();

        // A null or empty list hides the whole view rather than leaving an empty container, and
        // the pool keeps its rows for a later call.
        if (dataList != null && dataList.size() > 0) {
            setVisibility(VISIBLE);
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                DisCountInfo disCountInfo = dataList.get(i);
                View itemView = bindItemView(disCountInfo);
                addView(itemView);
            }
        } else {
            setVisibility(GONE);
        }

    }

    /**
     * Relies on getView returning a row whose tag is a ViewHolder, which holds for every pooled
     * row since only getView creates rows.
     */
    public final View bindItemView(DisCountInfo disCountInfo) {
        View itemView = getView();
        ViewHolder viewHolder = (ViewHolder) itemView.getTag();
        viewHolder.nameText.setText(disCountInfo.getDisCountName());
        viewHolder.contentText.setText(disCountInfo.getDisCountContent());
        viewHolder.contentText.setTextColor(ResourceUtils.getColor(getContext(), textColorResId));
        if (singleLine) {
            viewHolder.contentText.setSingleLine(true);
        } else {
            viewHolder.contentText.setSingleLine(false);
        }

        switch (displayType) {
            case DISPLAY_TYPE_NORMAL: {
                viewHolder.timeText.setVisibility(GONE);
                viewHolder.itemView.setPadding(0, 0, 0, bottomPadding);
                viewHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                viewHolder.contentTmpText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            break;
            // This style sets neither padding nor text sizes, so a reused row keeps those from
            // whatever binding it last had, and a new row keeps the layout's values.
            case DISPLAY_TYPE_TIME: {
                viewHolder.timeText.setVisibility(VISIBLE);
                // Time text is only set when both ends are present, e.g. "start - end". Otherwise
                // the time view is hidden.
                if (disCountInfo.getDisCountStartTime() != null && disCountInfo.getDisCountEndTime() != null) {
                    viewHolder.timeText.setText(disCountInfo.getDisCountStartTime().concat(" - ").concat(disCountInfo.getDisCountEndTime()));
                } else {
                    viewHolder.timeText.setVisibility(GONE);
                }

            }
            break;
            // Any other type leaves the time row's visibility and the text sizes untouched.
            default: {
            }
        }
        return itemView;
    }

    /**
     * Takes the oldest pooled row first; otherwise it inflates without a parent, so the layout
     * root's own layout params are dropped and addView supplies LinearLayout defaults.
     */
    private View getView() {
        View itemView;
        if (recycledViews.size() > 0) {
            itemView = recycledViews.remove(0);
        } else {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_discout_view, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        }
        usedViews.add(itemView);
        return itemView;
    }

    public class ViewHolder {
        public View itemView;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public TextView contentTmpText;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_discount_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_discount_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_discount_time);
            contentTmpText = (TextView) itemView.findViewById(R.id.tv_discount_content_tmp);
        }
    }
}
