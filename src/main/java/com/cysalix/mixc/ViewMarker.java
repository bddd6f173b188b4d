/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.cysalix.mixc;

public interface ViewMarker {}
