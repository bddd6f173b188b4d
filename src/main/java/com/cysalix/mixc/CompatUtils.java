/*
 * Declares a final class with no fields or methods, so it offers nothing to call.
 */
package com.cysalix.mixc;

public final class CompatUtils {
}
