/*
 * Marker interface that carries the NonNullByDefaultForTypes annotation and declares no members.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface PublicApi {}
