package com.cysalix.mixc;

/**
 * Maps one input to one output. Nothing here constrains nulls or side effects.
 */
public interface ValueMapper<I, O> {
    O apply(I input);
}
