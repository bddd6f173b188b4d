/*
 * Declares an empty final class with no members of its own.
 */
package com.cysalix.mixc;

public final class ReservedHolder3 {
}
