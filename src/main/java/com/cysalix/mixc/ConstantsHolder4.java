/*
 * Final class with no members; it exists only as a type.
 */
package com.cysalix.mixc;

public final class ConstantsHolder4 {
}
