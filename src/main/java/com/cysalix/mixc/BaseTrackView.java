/*
 * Declares a view interface that adds nothing to IBaseView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface BaseTrackView extends IBaseView {
}
