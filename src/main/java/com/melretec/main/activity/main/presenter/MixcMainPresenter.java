/*
 * Chooses and builds the home-page fragment: refreshHomeView reads a grey-release value,
 * createHomeFragment maps it to a fragment class, and the view is asked to show the result. For
 * version 3 it also fills an arguments bundle with a launch flag and a home version string taken
 * from the mall service's tab themes. launchedMallNos carries state between refreshes, recording
 * each mall number whose version-3 home has already been built.
 */
package com.melretec.main.activity.main.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.GreyGroupHelper;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.PageContract;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.TabThemeModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.main.fragment.HomeFragment;
import com.melretec.main.mixchome.MixcHomeFragment;
import com.melretec.main.mixchome.MixcHomeFragmentV3;

import java.util.ArrayList;
import java.util.List;

public class MixcMainPresenter extends BaseMvpPresenter<PageContract.PageView> {

    /**
     * Emptied by clearLaunchedMallNos when the fragment is destroyed, so the next build after that
     * counts as a launch again.
     */
    public List<String> launchedMallNos = new ArrayList<>();

    public MixcMainPresenter(PageContract.PageView baseView) {
        super(baseView);
    }

    @Override
    public String getMallNo() {
        // Returns an empty string when no mall number has been stored.
        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
    }

    public final BaseFragment createHomeFragment(int version) {
        BaseFragment fragment = null;

        // Values other than 1, 2 and 3 fall back to the 1.0 home, the same as 1.
        switch (version) {//  1.0首页 2.0首页
            case 1:
                fragment = new HomeFragment();
                break;
            case 2:
                fragment = new MixcHomeFragment();
                break;
            case 3:
                Bundle greyHomeBundle = new Bundle();
                final boolean isInLaunch = launchedMallNos.contains(getMallNo());
                // isFromLaunch is true only for the first build per mall: with mall number A, the
                // first refresh sets it true and records A, and later refreshes set it false.
                greyHomeBundle.putBoolean("isFromLaunch", !isInLaunch);
                // createHomeFragmentV3 writes its version key into this same bundle, which then
                // becomes the fragment's arguments.
                fragment = createHomeFragmentV3(greyHomeBundle);
                fragment.setArguments(greyHomeBundle);
                if (!isInLaunch) {
                    launchedMallNos.add(getMallNo());
                }
                break;
            default:
                fragment = new HomeFragment();
                break;
        }

        return fragment;
    }

    public BaseFragment createHomeFragmentV3(Bundle bundle) {

        List<TabThemeModel> tabThemeModels = ((MallService)ARouter.newInstance().findServiceByName("mallService")).getTabThemes ();

        String url ="";
        if (tabThemeModels != null && tabThemeModels.size() > 0){
            for (TabThemeModel tabThemeModel : tabThemeModels) {
                // Only the first theme whose module name is home is used.
                if (tabThemeModel.getTabModuleName ().equals("home")){
                    url = tabThemeModel.getUrl ();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(url)){
            // Only an exact match with the new-home route selects 12.0; any other URL, or no home
            // theme at all, gives 11.0.
            if (url.equals("mixc://app/home/new")){
                bundle.putString("homeVerssion","12.0");
            }else {
                bundle.putString("homeVerssion","11.0");
            }
        }else {
            bundle.putString("homeVerssion","11.0");

        }
        BaseFragment fragment=new MixcHomeFragmentV3();
        return fragment;
    }

    public void refreshHomeView() {
        int version = getAppReversion();
        BaseFragment currentFragment = createHomeFragment(version);
        getBaseView().showFragment(currentFragment);
    }

    public void clearLaunchedMallNos() {
        if (launchedMallNos != null) {
            launchedMallNos.clear();
        }
    }

    public final int getAppReversion() {
        // The grey value for this key is passed straight to createHomeFragment as the version
        // number.
        return GreyGroupHelper.getGreyValue("appReversion20220530");
    }

}
