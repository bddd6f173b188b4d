/*
 * Member-less interface carrying the NonNullByDefaultForTypes annotation and nothing else.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface MarkerAnnotation2 {

}
