/*
 * Declares an empty final class with no members at all.
 */
package com.cysalix.mixc;

public final class EmptyStub25 {}
