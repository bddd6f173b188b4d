/*
 * Empty final class with no members that only declares the type.
 */
package com.cysalix.mixc;

public final class PlaceholderStub2 {}
