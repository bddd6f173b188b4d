/*
 * Empty interface carrying only the InterfaceMarker annotation.
 */
package com.cysalix.mixc;

@InterfaceMarker
public interface LibraryRestricted {}
