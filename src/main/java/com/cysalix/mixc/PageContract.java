/*
 * Contract for a page view that can show a given BaseFragment, on top of the base view behaviour.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.page.BaseFragment;

public interface PageContract {
    interface PageView extends IBaseView {
        void showFragment(BaseFragment fragment);
    }
}
