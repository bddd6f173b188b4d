/*
 * Empty class with no members; not final, so it may be subclassed.
 */
package com.cysalix.mixc;

public class OpenStub {
}
