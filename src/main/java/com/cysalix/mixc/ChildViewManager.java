/*
 * Declares adding and removing child views on top of DrawableOverlay.
 */
package com.cysalix.mixc;

import android.view.View;

/**
 * 子view管理
 * */
public interface ChildViewManager extends DrawableOverlay {

    void add(@NonNull View drawable);

    void remove(@NonNull View drawable);
}
