/*
 * Declares a final class with no members, which cannot be subclassed.
 */
package com.cysalix.mixc;

public final class ReservedUtils4 {
}
