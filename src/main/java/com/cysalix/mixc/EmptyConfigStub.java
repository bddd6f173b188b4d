package com.cysalix.mixc;

/**
 * An empty final class with no fields, methods or declared constructors.
 */
public final class EmptyConfigStub {
}
