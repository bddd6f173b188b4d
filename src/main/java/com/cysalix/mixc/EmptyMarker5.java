/*
 * Interface with no methods, marked only by the ds7 annotation.
 */
package com.cysalix.mixc;

@ds7
public interface EmptyMarker5 {

}
