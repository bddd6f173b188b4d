/*
 * Declares an empty, non-final class with no fields or methods.
 */
package com.cysalix.mixc;

public class EmptyBase {
}
