/*
 * Final class with no members, fields or methods.
 */
package com.cysalix.mixc;

public final class UtilityHolder {}
