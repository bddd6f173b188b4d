/*
 * Final class with no fields or methods, so it defines no constants.
 */
package com.cysalix.mixc;

public final class PushConstants {
}
