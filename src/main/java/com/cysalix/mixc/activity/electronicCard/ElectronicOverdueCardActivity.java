/*
 * Hosts a single ElectronicCardPackageFragment built with electronicType 3, which
 * BaseFragmentActivity obtains through getTargetFragment, under an overdue title.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.os.Bundle;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseFragmentActivity;
import com.cysalix.mixc.activity.electronicCard.fragment.ElectronicCardPackageFragment;
import com.cysalix.mixc.fragment.BaseFragment;

public class ElectronicOverdueCardActivity extends BaseFragmentActivity
{
    private ElectronicCardPackageFragment packageFragment;
    @Override
    public BaseFragment getTargetFragment()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("electronicType",3);
        packageFragment = new ElectronicCardPackageFragment();
        packageFragment.setArguments(bundle);
        return packageFragment;
    }


    @Override
    protected void initView()
    {
        // Runs the base initView before setting this screen's title.
        super.initView();
        initTitleView(getString(R.string.elector_overdue), true,false);
    }

}
