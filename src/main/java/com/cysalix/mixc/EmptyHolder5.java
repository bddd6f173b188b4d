/*
 * Declares a final class with no members, state or behavior.
 */
package com.cysalix.mixc;

public final class EmptyHolder5 {
}
