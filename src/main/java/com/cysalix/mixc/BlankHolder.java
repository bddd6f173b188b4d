/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.cysalix.mixc;

public final class BlankHolder {
}
