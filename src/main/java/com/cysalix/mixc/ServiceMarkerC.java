/*
 * Empty interface with no methods, carrying only the MarkerAnnotation annotation.
 */
package com.cysalix.mixc;

@MarkerAnnotation
public interface ServiceMarkerC {

}
