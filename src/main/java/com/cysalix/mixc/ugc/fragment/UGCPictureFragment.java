/*
 * A fragment with layout id 0 and an empty initView.
 */
package com.cysalix.mixc.ugc.fragment;

import com.melretec.basecommonlib.page.BaseFragment;

public class UGCPictureFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }
}
