package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View of the logout presenter: a failed logout's message, and the end of the logout.
 */
public interface PageView extends IBaseView {

    default void showMessage(String message) {
    }

    default void showLoginOut() {
    }
}
