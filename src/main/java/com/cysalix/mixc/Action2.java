package com.cysalix.mixc;

/** An operation that performs actions, but cannot return values or throw checked exceptions. */
public interface Action2 {
  /**
   * Calling perform() on NO_OP always throws UnsupportedOperationException.
   */
  Action2 NO_OP =
      new Action2() {
        @Override
        public void perform() {
          throw new UnsupportedOperationException();
        }
      };

  /** Performs the action. */
  void perform();
}
