/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.cysalix.mixc;

public final class ReservedStates {
}
