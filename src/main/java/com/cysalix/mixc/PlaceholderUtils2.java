/*
 * A final class that declares no members, so it holds no state or behaviour.
 */
package com.cysalix.mixc;

public final class PlaceholderUtils2 {
}
