/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.cysalix.mixc;

public final class EmptyStubC {
}
