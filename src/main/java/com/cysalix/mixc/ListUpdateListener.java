/*
 * Position-based callbacks for list changes: changed ranges with an optional payload, insertions,
 * moves and removals.
 */
package com.cysalix.mixc;

import androidx.annotation.Nullable;

public interface ListUpdateListener {
    void onChanged(int position, int count, @Nullable Object payload);

    void onInserted(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onRemoved(int position, int count);
}
