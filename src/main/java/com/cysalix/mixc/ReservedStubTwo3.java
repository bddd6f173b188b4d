/*
 * Final class with no members; it declares nothing and holds no state.
 */
package com.cysalix.mixc;

public final class ReservedStubTwo3 {
}
