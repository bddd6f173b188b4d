/*
 * Declares an empty final class with a public no-argument constructor.
 */
package com.cysalix.mixc;

public final class ReservedStubB {
    public ReservedStubB() {}
}
