/*
 * An empty final class with no members to use.
 */
package com.cysalix.mixc;

public final class PlaceholderHolder7 {
}
