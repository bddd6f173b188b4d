/*
 * Final class with no fields or methods, so it carries no state or behaviour.
 */
package com.cysalix.mixc;

public final class EmptyMarker11 {}
