/*
 * Declares an empty final class that has no members or behavior.
 */
package com.cysalix.mixc;

public final class Filler {
}
