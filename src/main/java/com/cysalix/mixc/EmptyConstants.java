/*
 * Final class with no members; only the implicit constructor exists.
 */
package com.cysalix.mixc;

public final class EmptyConstants {
}
