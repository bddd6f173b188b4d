/*
 * Final class with an empty body: no fields, constructors or methods.
 */
package com.cysalix.mixc;

public final class EmptyStub {
}
