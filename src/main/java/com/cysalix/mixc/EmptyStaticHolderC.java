/*
 * Final class with an empty body, so only the implicit constructor exists.
 */
package com.cysalix.mixc;

public final class EmptyStaticHolderC {
}
