/*
 * Declares no members, and its final modifier forbids any subclass.
 */
package com.cysalix.mixc;

public final class PlaceholderStubC {
}
