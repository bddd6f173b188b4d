/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.cysalix.mixc;

public final class Blank {
}
