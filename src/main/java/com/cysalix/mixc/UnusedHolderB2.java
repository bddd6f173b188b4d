/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package com.cysalix.mixc;

public final class UnusedHolderB2 {
}
