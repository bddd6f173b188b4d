/*
 * Empty final class with no members, fields or behaviour; it cannot be subclassed.
 */
package com.cysalix.mixc;

public final class EmptyStub {
}
