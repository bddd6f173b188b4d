/*
 * Declares an empty final class with no fields or methods.
 */
package com.cysalix.mixc;

public final class EmptyHolderC3 {
}
