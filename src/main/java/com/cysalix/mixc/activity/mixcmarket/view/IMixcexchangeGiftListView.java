/*
 * A marker view for the gift list screen, which adds nothing to IBaseView.
 */
package com.cysalix.mixc.activity.mixcmarket.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface IMixcexchangeGiftListView extends IBaseView{
}
