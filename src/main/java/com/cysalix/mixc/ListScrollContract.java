/*
 * Declares a generic contract for a list that takes two kinds of listener. One is told about item
 * binding, moves and range changes. The other is told about measurement, scroll offsets, selection
 * and adapter data. Each with-method takes a listener and returns one of the same type.
 */
package com.cysalix.mixc;

public interface ListScrollContract<T> {

    interface ItemChangeListener<T> {
        void onBind(int pos, CallbackHolder.ResultCallback<T> data);

        void onMove(int pos, int targetPos);

        void onRangeChanged(int start, int num);
    }

    interface ScrollListener<T> {
        void onMeasure(int left, int top, int right, int bottom, int orientation);

        void onScrollChanged(int l, int t);

        void onItemSelected(int position);

        void setAdapter(CallbackHolder.ResultCallback<T> resultCallback);
    }

    ScrollListener<T> withScrollListener(ScrollListener<T> scrollListener);

    ItemChangeListener<T> withItemListener(ItemChangeListener<T> itemChangeListener);


}
