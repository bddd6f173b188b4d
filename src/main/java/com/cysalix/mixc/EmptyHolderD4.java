/*
 * Non-final class with no members, so it carries no state.
 */
package com.cysalix.mixc;

public class EmptyHolderD4 {
}
