/*
 * Empty final class with no members; it declares nothing to call.
 */
package com.cysalix.mixc;

public final class ReservedQ1 {}
