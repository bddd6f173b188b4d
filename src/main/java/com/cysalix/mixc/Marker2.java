/*
 * Empty marker interface with no methods to implement.
 */
package com.cysalix.mixc;

public interface Marker2 {}
