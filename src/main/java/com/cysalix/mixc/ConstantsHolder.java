/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.cysalix.mixc;

public final  class ConstantsHolder {
}
