/*
 * A marker interface with no members that carries the NonNullByDefaultForTypes annotation.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ServiceMarker {

}
