/*
 * Final class with no fields, methods or behaviour.
 */
package com.cysalix.mixc;

public final class Placeholder2 {
}
