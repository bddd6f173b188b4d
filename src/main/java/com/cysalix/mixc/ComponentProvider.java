package com.cysalix.mixc;

/**
 * An adapter of a nested-scroll parent list that knows the child list's controller.
 */
public interface ComponentProvider {

    PlaybackController getComponent();
}
