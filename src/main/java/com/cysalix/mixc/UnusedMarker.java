/*
 * A final class without members that is usable only as a type name.
 */
package com.cysalix.mixc;

public final class UnusedMarker {
}
