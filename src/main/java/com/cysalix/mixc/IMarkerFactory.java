/*
 * Declares lookup, existence checks and detaching of SLF4J Markers by name.
 */
package com.cysalix.mixc;

import org.slf4j.Marker;

public interface IMarkerFactory {

    Marker getMarker(String name);
    
    boolean exists(String name);

    boolean detachMarker(String name);

    Marker getDetachedMarker(String name);
}
