/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.cysalix.mixc;

public final class EmptyHolderA7 {
}
