/*
 * A base view that adds a single call to show content.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface SimpleBaseView extends IBaseView {
    void showContent();
}
