/*
 * Declares an empty marker interface with no methods, annotated NonNullByDefaultForTypes.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ScanMarker {}
