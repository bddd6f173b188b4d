/*
 * Final class declaring no members; it cannot be subclassed.
 */
package com.cysalix.mixc;

public final class ConstantsHolderA {
}
