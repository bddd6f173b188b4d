/*
 * Final class with no fields, methods or behavior of its own.
 */
package com.cysalix.mixc;

public final class EmptyHolder {
}
