/*
 * Declares an empty final class holding no fields or methods.
 */
package com.cysalix.mixc;

public final class Reserved {
}
