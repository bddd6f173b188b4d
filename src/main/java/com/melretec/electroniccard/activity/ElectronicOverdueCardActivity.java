/*
 * Hosts an `ElectronicCardPackageFragment` as the base fragment activity's content, passing
 * `electronicType` 3 in its arguments. `initView` adds the background and a title built from the
 * `elector_overdue` string.
 */
package com.melretec.electroniccard.activity;

import android.os.Bundle;

import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.BaseFragmentActivity;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.fragment.ElectronicCardPackageFragment;

public class ElectronicOverdueCardActivity extends BaseFragmentActivity {
    public ElectronicCardPackageFragment cardPackageFragment;

    @Override
    public BaseFragment getContentFragment() {
        Bundle bundle = new Bundle();
        // The fragment reads `electronicType` from its arguments; this page passes 3, where the
        // trade record page passes 1 and 2.
        bundle.putInt("electronicType", 3);
        cardPackageFragment = new ElectronicCardPackageFragment();
        cardPackageFragment.setArguments(bundle);
        return cardPackageFragment;
    }

    @Override
    public void initView() {
        super.initView();
        setDeFaultBg(R.color.backgroud_color, 0);
        initTitleView(getString(R.string.elector_overdue), true, false);
    }

    @Override
    public String getPageId() {
        return "105606";
    }
}
