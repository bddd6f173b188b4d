/*
 * Final class with no members, holding no state or behavior.
 */
package com.cysalix.mixc;

public final class EmptyHolder {
}
