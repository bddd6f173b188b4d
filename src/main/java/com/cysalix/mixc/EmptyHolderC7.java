/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cysalix.mixc;

public final class EmptyHolderC7 {
}
