/*
 * Final class with no members beyond the implicit public no-argument constructor.
 */
package com.cysalix.mixc;

public final class EmptyStaticHolderA {
}
