/*
 * Leaves a gap above each row that starts a run of goods of one type and draws that run's title in
 * the gap: 正在疯抢 for type 1, 即将开抢 for any other type. sectionStarts holds those adapter positions.
 * refresh fills it from the adapter's current items, and reset, which the adapter's release calls,
 * empties it. getItemOffsets and onDraw both read this same set, so refresh has to run after the
 * list changes for the gaps and titles to line up with the rows.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Section titles of TimeSpikeAdapter: 正在疯抢 above the first good on sale, 即将开抢 above the first coming
 * one. refresh() finds those rows again after the list changed; reset() drops them until the next refresh.
 */
public class TimeSpikeItemDecoration extends RecyclerView.ItemDecoration {
    private final TimeSpikeAdapter adapter;
    private final Set<Integer> sectionStarts = new HashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height = ScreenUtils.dp2px(32f);

    public TimeSpikeItemDecoration(TimeSpikeAdapter adapter) {
        this.adapter = adapter;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(ScreenUtils.dp2px(14f));
    }

    public void refresh() {
        sectionStarts.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Position 0 always starts a section; for example, types 1,1,2,2 give the starts {0,
            // 2}.
            if (i == 0 || adapter.getItem(i).getType() != adapter.getItem(i - 1).getType()) {
                sectionStarts.add(i);
            }
        }
    }

    public void reset() {
        sectionStarts.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view whose adapter position is NO_POSITION (-1) is never in the set, so it gets no
        // gap.
        outRect.top = sectionStarts.contains(parent.getChildAdapterPosition(view)) ? height : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (sectionStarts.contains(position)) {
                String title = adapter.getItem(position).getType() == 1 ? "正在疯抢" : "即将开抢";
                // The text baseline sits a third of the gap above the child's top, inset half the
                // gap from the child's left edge.
                c.drawText(title, child.getLeft() + height / 2f, child.getTop() - height / 3f, paint);
            }
        }
    }
}
