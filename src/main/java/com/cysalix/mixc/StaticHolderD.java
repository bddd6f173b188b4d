/*
 * Empty final class with no members, state or behaviour.
 */
package com.cysalix.mixc;

public final class StaticHolderD {}
