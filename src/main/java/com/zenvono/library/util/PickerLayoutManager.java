/*
 * Tracks the picked row of a vertical RecyclerView. A LinearSnapHelper, attached when the list
 * joins a window, snaps rows to the centre. Whenever scrolling comes to rest, the middle fully
 * visible row becomes pickedPosition and is reported to the listener. scrollToPosition reports its
 * target at once, without waiting for a scroll.
 */
package com.zenvono.library.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical picker list: the row that settles in the middle is the picked one; the listener hears
 * each pick. The builder keeps the number of rows meant to show (maxItem); the list is as tall as
 * its layout makes it.
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    public interface OnPickerListener {
        void onPicked(RecyclerView recyclerView, int position);
    }

    private final int maxItem;
    private RecyclerView recyclerView;
    private OnPickerListener listener;
    private int pickedPosition;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    private PickerLayoutManager(Context context, int maxItem) {
        super(context, VERTICAL, false);
        this.maxItem = maxItem;
    }

    public void setOnPickerListener(OnPickerListener listener) {
        this.listener = listener;
    }

    public int getPickedPosition() {
        return pickedPosition;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Snapping starts only once the list is attached; a pick made before that passes a null
        // RecyclerView to the listener.
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pick(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with rows 4 to 6 fully visible, (4 + 6) / 2 picks 5; with only 4 and 5
            // visible, integer division picks 4.
            int first = findFirstCompletelyVisibleItemPosition();
            int last = findLastCompletelyVisibleItemPosition();
            // NO_POSITION means no row is fully visible, for example in an empty list, and the
            // previous pick stays.
            if (first != RecyclerView.NO_POSITION) {
                pick((first + last) / 2);
            }
        }
    }

    private void pick(int position) {
        pickedPosition = position;
        if (listener != null) {
            listener.onPicked(recyclerView, position);
        }
    }


    public static final class Builder {
        private final Context context;
        private int maxItem = 3;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItem(int maxItem) {
            this.maxItem = maxItem;
            return this;
        }

        public PickerLayoutManager build() {
            return new PickerLayoutManager(context, maxItem);
        }
    }
}
