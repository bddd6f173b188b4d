/*
 * A final class with no members; it holds no state or behavior.
 */
package com.cysalix.mixc;

public final class EmptyHolder18 {
}
