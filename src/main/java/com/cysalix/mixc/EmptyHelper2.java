/*
 * Final class with no members, so it holds no state and no behaviour.
 */
package com.cysalix.mixc;

public final class EmptyHelper2 {
}
