/*
 * Generic single-method interface that yields a T from a ValueSource of the same T. It can be a
 * lambda target.
 */
package com.cysalix.mixc;

public interface ValueResolver<T> {

    T resolve(ValueSource<T> valueSource);

}
