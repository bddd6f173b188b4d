/*
 * Holds a barrier's direction and margin in public fields through its setters, and copies them
 * onto one lazily created barrier widget only when apply() runs. A direction has to be set before
 * apply(), because apply() switches on it.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;

public class BarrierReference extends androidx.constraintlayout.core.state.a {
  public State.Direction barrierDirection;

  public int barrierMargin;

  public androidx.constraintlayout.core.widgets.a barrierWidget;

  public BarrierReference(State state) {
    super(state, State.Helper.BARRIER);
  }

  /** Lazily creates the barrier widget. */
  @Override
  public LayoutWidget M0() {
    // The widget is created on the first call and then reused, so apply() and every other caller
    // of M0 work on the same instance.
    if (barrierWidget == null) {
      barrierWidget = new androidx.constraintlayout.core.widgets.a();
    }
    return barrierWidget;
  }

  public void setBarrierDirection(State.Direction direction) {
    barrierDirection = direction;
  }

  /**
   * Sets the barrier margin.
   *
   * @return this (for chaining calls)
   */
  @Override
  public ConstraintReference b0(int value) {
    barrierMargin = value;
    return this;
  }

  /**
   * Sets the barrier margin from a value object.
   *
   * @return this (for chaining calls)
   */
  @Override
  public ConstraintReference c0(Object value) {
    // Converts the value with ConstraintValues.toInt and then goes through b0, so both setters
    // store the margin in the same way.
    return b0(ConstraintValues.toInt(value));
  }

  @Override
  public void apply() {
    M0();

    // START is handled like LEFT and END like RIGHT, so the widget only ever gets one of four
    // codes, 0 to 3.
    switch (barrierDirection) {
      case LEFT:
      case START:
        barrierWidget.u2(0);
        break;
      case RIGHT:
      case END:
        barrierWidget.u2(1);
        break;
      case TOP:
        barrierWidget.u2(2);
        break;
      case BOTTOM:
        barrierWidget.u2(3);
        break;
    }

    barrierWidget.v2(barrierMargin);
  }
}
