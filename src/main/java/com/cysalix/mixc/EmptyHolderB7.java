/*
 * Final class without fields or methods; it carries nothing.
 */
package com.cysalix.mixc;

public final class EmptyHolderB7 {
}
