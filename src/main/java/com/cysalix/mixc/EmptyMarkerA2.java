/*
 * Final class with no fields or methods; it carries only its type.
 */
package com.cysalix.mixc;

public final class EmptyMarkerA2 {}
