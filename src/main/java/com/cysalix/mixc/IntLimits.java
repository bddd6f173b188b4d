/*
 * Shared int constants: the bounds of the int range, zero, and plus and minus 100 and 1000.
 */
package com.cysalix.mixc;

public interface IntLimits {

    int MAX_INT = 0x7FFFFFFF;

    int MIN_INT = 0x80000000;

    int ONE_THOUSAND = 1000;

    int ONE_HUNDRED = 100;

    int ZERO = 0;
    //负100
    int NEG_ONE_HUNDRED = -100;

    int NEG_ONE_THOUSAND = -1000;
}
