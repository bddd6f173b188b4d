/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.cysalix.mixc;

public final class EmptyStub5 {
}
