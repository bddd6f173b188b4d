package com.cysalix.mixc;

/**
 * Can be linked to another instance of the same interface.
 */
public interface Linkable {
  /**
   * Receives the next instance in a chain.
   */
  void link(Linkable next);
}
