/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.cysalix.mixc;

public final class ReservedStubB2 {
}
