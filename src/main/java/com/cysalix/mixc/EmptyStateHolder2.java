/*
 * An empty final class declaring no members at all.
 */
package com.cysalix.mixc;

public final class EmptyStateHolder2 {
}
