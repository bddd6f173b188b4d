package com.huawei.hms.kit.awareness.barrier.internal.type;

/**
 * A self-defined barrier's three operations, AND, OR and NOT.
 *
 * States: 0 = FALSE, 1 = TRUE, 2 = UNKNOWN.
 */
public abstract class State$$CC {
    // and规则:任一FALSE为FALSE,否则任一UNKNOWN为UNKNOWN,否则TRUE
    public static int and$$STATIC$$(int b1, int b2) {
        // FALSE is checked first, so and(0, 2) gives 0, not UNKNOWN.
        if (b1 == 0 || b2 == 0) {
            return 0; // 只要其中一项false,结果一定为false
        } else if (b1 == 2 || b2 == 2) {
            return 2; // false排除后,若是有UNKNOWN,则结果为UNKNOWN
        }
        return 1;
    }

    // or规则:任一TRUE为TRUE,否则任一UNKNOWN为UNKNOWN,否则FALSE
    public static int or$$STATIC$$(int b1, int b2) {
        // TRUE wins over UNKNOWN, so or(1, 2) gives 1.
        if (b1 == 1 || b2 == 1) {
            return 1;
        } else if (b1 == 2 || b2 == 2) {
            return 2;
        }
        return 0;
    }

    // not规则,二取一,仅UNKNOWN返回UNKNOWN
    public static int not$$STATIC$$(int b) {
        if (b == 2) {
            return 2;
        }
        // Only 1 maps to 0; 0 and any value outside 0 to 2 map to 1.
        return b == 1 ? 0 : 1;
    }
}
