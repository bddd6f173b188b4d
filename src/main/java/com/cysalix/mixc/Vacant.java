/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.cysalix.mixc;

public final class Vacant {
}
