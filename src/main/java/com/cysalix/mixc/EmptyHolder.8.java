/*
 * A final class with no members beyond the implicit default constructor.
 */
package com.cysalix.mixc;

public final class EmptyHolder {}
