/*
 * Defines a fixed ladder of threshold levels 0 to 10, each flagged strict or not, with a second,
 * strict entry at 10. VALUES lists them so the index equals the level for every entry but
 * LEVEL_10_STRICT, which sits at 11. next and previous step through that array by level, and
 * covers compares two levels. The constructor is public, so instances outside VALUES can exist.
 */
package com.cysalix.mixc;

public class ThresholdLevel {
    public static final ThresholdLevel LEVEL_0 = new ThresholdLevel(0, false);
    public static final ThresholdLevel LEVEL_1_STRICT = new ThresholdLevel(1, true);
    public static final ThresholdLevel LEVEL_2 = new ThresholdLevel(2, false);
    public static final ThresholdLevel LEVEL_3_STRICT = new ThresholdLevel(3, true);
    public static final ThresholdLevel LEVEL_4 = new ThresholdLevel(4, false);
    public static final ThresholdLevel LEVEL_5_STRICT = new ThresholdLevel(5, true);
    public static final ThresholdLevel LEVEL_6 = new ThresholdLevel(6, false);
    public static final ThresholdLevel LEVEL_7_STRICT = new ThresholdLevel(7, true);
    public static final ThresholdLevel LEVEL_8 = new ThresholdLevel(8, false);
    public static final ThresholdLevel LEVEL_9_STRICT = new ThresholdLevel(9, true);
    public static final ThresholdLevel LEVEL_10 = new ThresholdLevel(10, false);
    public static final ThresholdLevel LEVEL_10_STRICT = new ThresholdLevel(10, true);

    public static final ThresholdLevel[] VALUES = new ThresholdLevel[]{
            LEVEL_0,
            LEVEL_1_STRICT,
            LEVEL_2,
            LEVEL_3_STRICT,
            LEVEL_4,
            LEVEL_5_STRICT,
            LEVEL_6,
            LEVEL_7_STRICT,
            LEVEL_8,
            LEVEL_9_STRICT,
            LEVEL_10,
            LEVEL_10_STRICT,
    };

    /**
     * Returns true when this level is lower than other's and false when it is higher. At equal
     * levels, a strict level fails except the LEVEL_9_STRICT constant, matched by identity, so new
     * ThresholdLevel(9, true) still fails. For example, LEVEL_3_STRICT.covers(LEVEL_3_STRICT) is
     * false and LEVEL_10.covers(LEVEL_10_STRICT) is true.
     */
    public boolean covers(ThresholdLevel other) {
                if(level < other.level)
                    return true;
                else if(level == other.level) {
                    if(strict && LEVEL_9_STRICT != this)
                        return false;
                    else
                        return true;
                }
                return false;
            }

    public final int level;
    public final boolean strict;

    public ThresholdLevel(int level, boolean strict) {
        this.level = level;
        this.strict = strict;
    }

    /**
     * A strict level stays put, and a non-strict one moves to the array slot after its level. For
     * example, LEVEL_4 goes to VALUES[5] = LEVEL_5_STRICT and LEVEL_10 to VALUES[11] =
     * LEVEL_10_STRICT. A non-strict level built with level+1 outside 0..11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public ThresholdLevel next() {
        if(strict)
            return this;
        else
            return VALUES[level + 1];
    }

    /**
     * Mirrors next: a non-strict level stays put and a strict one steps down. For example,
     * LEVEL_3_STRICT goes to LEVEL_2 and LEVEL_1_STRICT to LEVEL_0.
     */
    public ThresholdLevel previous() {
        if(strict) {
            // LEVEL_10_STRICT sits at index 11, so its slot down is LEVEL_10, not VALUES[9]. A
            // strict result falls back to LEVEL_0.
            ThresholdLevel prev = level == 10 ? LEVEL_10 : VALUES[level-1];
            if(prev.strict)
                return LEVEL_0;
            else
                return prev;
        }
        else
            return this;
    }
}
