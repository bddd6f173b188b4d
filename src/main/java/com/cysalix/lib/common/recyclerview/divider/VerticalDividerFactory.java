package com.cysalix.lib.common.recyclerview.divider;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds vertical lines between the items of a horizontal list (or the columns of a grid).
 */
public class VerticalDividerFactory {

    private final Context context;

    private VerticalDividerFactory(Context context) {
        this.context = context;
    }

    public static VerticalDividerFactory newInstance(Context context) {
        return new VerticalDividerFactory(context);
    }

    /**
     * @param colorResId      line colour resource
     * @param width           line width in px
     * @param showLastDivider whether the last item gets a line too
     */
    public RecyclerView.ItemDecoration createDividerByColorId(int colorResId, int width, boolean showLastDivider) {
        return new ColorDivider(ContextCompat.getColor(context, colorResId), width, 0, 0, showLastDivider, false);
    }
}
