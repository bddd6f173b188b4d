package com.cysalix.mixc;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class EmptyHolderFour2 {

}
