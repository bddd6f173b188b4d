/*
 * Final class with an empty body and no behavior.
 */
package com.cysalix.mixc;

public final class EmptyStub {
}
