/*
 * Exposes a nullable ViewState that can be read and replaced.
 */
package com.cysalix.mixc;

public interface StateHolder {

    @Nullable3
    @Stateful
    ViewState getState();

    @Dispatch
    void setState(@Nullable3 ViewState state);
}
