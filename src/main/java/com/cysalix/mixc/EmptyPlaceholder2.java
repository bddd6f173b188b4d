/*
 * Non-final class with no members, so it can be subclassed.
 */
package com.cysalix.mixc;

public class EmptyPlaceholder2 {
}
