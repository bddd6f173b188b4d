/*
 * Empty marker interface annotated with NonNullByDefaultForTypes, declaring no methods.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ServiceMarkerA {

}
