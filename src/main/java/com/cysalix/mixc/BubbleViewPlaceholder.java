/*
 * Empty final class with no fields or methods of its own.
 */
package com.cysalix.mixc;

public final class BubbleViewPlaceholder {
}
