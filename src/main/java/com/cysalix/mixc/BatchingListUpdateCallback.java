package com.cysalix.mixc;

import androidx.annotation.NonNull;

/**
 * A ListUpdateListener implementation that can batch notify events dispatched to another ListUpdateListener. This
 * class can be useful if you want to do multiple operations (e.g. insertions or deletions) on a list of items
 * that will trigger numerous notification events, and want to coalesce the notifications.
 *
 * Instead of dispatching each event immediately, this callback tries to merge compatible events (e.g., adding a
 * range of items that touches an already added range, and removing a range of items that touches the previously
 * removed one) to have less number of notifications.
 */
public class BatchingListUpdateCallback implements ListUpdateListener {

    /**
     * No event type is set yet.
     */
    public static final int TYPE_NONE = 0;
    /**
     * The last event was an add event.
     */
    public static final int TYPE_ADD = 1;
    /**
     * The last event was a remove event.
     */
    public static final int TYPE_REMOVE = 2;
    /**
     * The last event was a change event.
     */
    public static final int TYPE_CHANGE = 3;

    public final ListUpdateListener callback;
    // This can be one of the TYPE_* constants above. Default is TYPE_NONE;
    public int type = TYPE_NONE;
    // position for pending events.
    public int position = -1;
    // count for pending events.
    public int count = -1;
    /**
     * Only change events carry a payload. Change events merge only when they share the same
     * payload instance (==).
     */
    public Object payload = null;

    /**
     * Creates a new BatchingListUpdateCallback that will dispatch events to the given {@code callback}.
     *
     * @param callback The callback that will receive all notifications dispatched by this
     * BatchingListUpdateCallback.
     */
    public BatchingListUpdateCallback(@NonNull ListUpdateListener callback) {
        this.callback = callback;
    }


    /**
     * Dispatches the last event to the listener and resets the internal state.
     */
    public void dispatchLastEvent() {
        // Callers must call this after their last update, or the pending batch is never sent. Only
        // type and payload are reset; position and count keep their values.
        if (type == TYPE_NONE) {
            return;
        }
        switch (type) {
            case TYPE_ADD:
                callback.onInserted(position, count);
                break;
            case TYPE_REMOVE:
                callback.onRemoved(position, count);
                break;
            case TYPE_CHANGE:
                callback.onChanged(position, count, payload);
                break;
        }
        payload = null;
        type = TYPE_NONE;
    }

    @Override
    public void onInserted(int position, int count) {
        // An insert merges when it starts inside or at the end of the pending range. For example,
        // pending add at 5 with count 3 plus an insert at 8 with count 2 gives position 5, count
        // 5.
        if (type == TYPE_ADD && position >= this.position
                && position <= this.position + this.count) {
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }
        dispatchLastEvent();
        this.position = position;
        this.count = count;
        type = TYPE_ADD;
    }

    @Override
    public void onRemoved(int position, int count) {
        // A remove merges when the pending position falls within [position, position + count]. For
        // example, pending remove at 5 with count 2 plus a remove at 3 with count 2 gives position
        // 3, count 4.
        if (type == TYPE_REMOVE && this.position >= position
                && this.position <= position + count) {
            this.count += count;
            this.position = position;
            return;
        }
        dispatchLastEvent();
        this.position = position;
        this.count = count;
        type = TYPE_REMOVE;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves are never batched. The pending event is flushed first to keep the event order.
        dispatchLastEvent();
        callback.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Ranges that overlap or touch merge into their union. For example, pending 10 with count
        // 5 plus a change at 13 with count 4 gives position 10, count max(15, 17) - 10 = 7.
        if (type == TYPE_CHANGE &&
                !(position > this.position + this.count
                        || position + count < this.position)
                && this.payload == payload) {
            // take potential overlap into account
            int previousEnd = this.position + this.count;
            this.position = Math.min(position, this.position);
            this.count = Math.max(previousEnd, position + count) - this.position;
            return;
        }
        dispatchLastEvent();
        this.position = position;
        this.count = count;
        this.payload = payload;
        type = TYPE_CHANGE;
    }

}
