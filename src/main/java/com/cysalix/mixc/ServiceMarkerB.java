/*
 * Method-free interface that only carries the NonNullByDefaultForTypes annotation.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ServiceMarkerB {

}
