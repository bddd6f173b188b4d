/*
 * Mutable record of one flex line's layout state: item count, first and last item indexes, edge
 * coordinates, start and end offsets, and the items placed on it. Callers write the public fields
 * directly; the getters only read them.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

public class FlexLineInfo {
    public static final int INITIAL_COUNT = 0;

    public static final int NO_INDEX = -1;

    public int itemCount;

    public int firstIndex;

    public LineItem firstChild;

    public int bottom;

    public int left;

    public int right;

    @dk0
    public int top;

    @dk0
    public int[] indices = null;

    public int offsetStart = 0;

    public int offsetEnd = 0;

    public final List<LineItem> items = new ArrayList<>();

    public boolean wrapped=false;

    /**
     * Starts at -1, the same value as NO_INDEX.
     */
    public int lastIndex = -1;

    public int getItemCount() {
        return itemCount;
    }

    public int getOffsetEnd() {
        return offsetEnd;
    }

    public int getOffsetStart() {
        return offsetStart;
    }

    public int getFirstIndex() {
        return firstIndex;
    }
}
