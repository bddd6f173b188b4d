/*
 * Final class declaring no fields or methods; only the implicit constructor exists.
 */
package com.cysalix.mixc;

public final class EmptyStaticHolderB {
}
