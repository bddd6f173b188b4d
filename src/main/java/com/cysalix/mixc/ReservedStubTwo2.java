/*
 * Empty final class with no members, fields or behavior of its own.
 */
package com.cysalix.mixc;

public final class ReservedStubTwo2 { }
