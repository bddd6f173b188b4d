/*
 * Empty final class with no members; it holds no state or behaviour.
 */
package com.cysalix.mixc;

public final class StubMarker {
}
