/*
 * Contract for a component wrapping a view that can be activated, deactivated and queried.
 */
package com.cysalix.mixc;

import android.view.View;

public interface ActivatableView {

    void deactivate();

    void activate();

    View getView();

    boolean isActive();
}
