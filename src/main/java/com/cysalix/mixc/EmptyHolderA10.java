/*
 * A final class that declares no members at all.
 */
package com.cysalix.mixc;

public final class EmptyHolderA10 {
}
