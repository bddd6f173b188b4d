/*
 * Declares three callbacks: take a measurer object, reset state, and apply results to a
 * ConstraintWidget.
 */
package com.cysalix.mixc;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintCallbacks {
    void setMeasurer(androidx.constraintlayout.core.widgets.d measurer);

    void reset();

    void applyTo(ConstraintWidget layoutVariable);
}
