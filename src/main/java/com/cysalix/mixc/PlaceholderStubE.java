/*
 * Empty class with no members; not being final, it may be subclassed.
 */
package com.cysalix.mixc;

public class PlaceholderStubE {
}
