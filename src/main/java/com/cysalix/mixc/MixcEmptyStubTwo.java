/*
 * A second empty final class, with no members or behaviour.
 */
package com.cysalix.mixc;

public final class MixcEmptyStubTwo{}
