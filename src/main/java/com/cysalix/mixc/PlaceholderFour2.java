/*
 * Declares an empty final class that has no members of its own.
 */
package com.cysalix.mixc;

public final class PlaceholderFour2 {

}
