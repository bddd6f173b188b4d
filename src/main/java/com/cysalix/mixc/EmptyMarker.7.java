/*
 * A final class with no members that defines only a type name.
 */
package com.cysalix.mixc;

public final class EmptyMarker {
}
