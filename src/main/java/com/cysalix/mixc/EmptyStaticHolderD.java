/*
 * Final class with no declared members; instances carry no state at all.
 */
package com.cysalix.mixc;

public final class EmptyStaticHolderD {
}
