package com.cysalix.mixc

import kotlin.coroutines.CoroutineContext

/**
 * @param S The type of the element's state.
 */
@ey1
@q91
public interface ScopedContextElement<S : Any?> : xa7<S> {
    public fun mergeInto(overwritingElement: CoroutineContext.Element): CoroutineContext

    public fun copyForChild(): ScopedContextElement<S>
}
