/*
 * Empty final class with no members, carrying no state or behaviour.
 */
package com.cysalix.mixc;

public final class SpareMarker {
}
