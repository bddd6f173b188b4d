/*
 * Callback told that count items starting at startPosition changed.
 */
package com.cysalix.mixc;

public interface ItemRangeCallback {
    void onItemRangeChanged(int startPosition, int count);
}
