/*
 * An empty final class with no fields, constructors or methods.
 */
package com.cysalix.mixc;

public final class EmptyPlaceholderA {
}
