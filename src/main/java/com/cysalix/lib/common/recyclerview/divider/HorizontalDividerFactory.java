package com.cysalix.lib.common.recyclerview.divider;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds horizontal lines between the rows of a vertical list.
 */
public class HorizontalDividerFactory {

    private final Context context;

    private HorizontalDividerFactory(Context context) {
        this.context = context;
    }

    public static HorizontalDividerFactory newInstance(Context context) {
        return new HorizontalDividerFactory(context);
    }

    /**
     * @param colorResId      line colour resource
     * @param height          line height in px
     * @param showLastDivider whether the last item gets a line too
     */
    public RecyclerView.ItemDecoration createDividerByColorId(int colorResId, int height, boolean showLastDivider) {
        return createDividerByColorId(colorResId, height, 0, 0, showLastDivider);
    }

    /**
     * @param marginLeft  px left free at the start of the line
     * @param marginRight px left free at the end of the line
     */
    public RecyclerView.ItemDecoration createDividerByColorId(int colorResId, int height, int marginLeft, int marginRight, boolean showLastDivider) {
        return new ColorDivider(ContextCompat.getColor(context, colorResId), height, marginLeft, marginRight, showLastDivider, true);
    }

    /**
     * Same as {@link #createDividerByColorId(int, int, int, int, boolean)}.
     */
    public RecyclerView.ItemDecoration createDividerColorResId(int colorResId, int height, int marginLeft, int marginRight, boolean showLastDivider) {
        return createDividerByColorId(colorResId, height, marginLeft, marginRight, showLastDivider);
    }
}
