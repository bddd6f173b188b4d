package com.cysalix.mixc;

/**
 * This class has no members, so it carries no state or behaviour.
 */
public final class EmptyPlaceholder {
}
