/*
 * Declares an empty marker interface annotated with NonNullByDefaultForTypes.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ComponentMarker {}
