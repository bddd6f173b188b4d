/*
 * Declares an empty final class without any fields or methods.
 */
package com.cysalix.mixc;

public final class UnusedRegistry {
}
