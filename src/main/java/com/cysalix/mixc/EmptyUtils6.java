/*
 * Final class declaring no fields or methods; it has only the implicit constructor.
 */
package com.cysalix.mixc;

public final class EmptyUtils6 {
}
