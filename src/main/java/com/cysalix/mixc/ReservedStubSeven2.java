/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.cysalix.mixc;

public final class ReservedStubSeven2 {
}
