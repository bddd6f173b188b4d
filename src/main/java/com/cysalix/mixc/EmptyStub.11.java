/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.cysalix.mixc;

public final class EmptyStub {
}
