/*
 * An empty interface that carries only the NonNullByDefaultForTypes annotation.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface MarkerInterface {
}
