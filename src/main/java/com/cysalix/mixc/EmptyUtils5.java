/*
 * Empty final class declaring no fields, constructors or methods.
 */
package com.cysalix.mixc;

public final class EmptyUtils5 {
}
