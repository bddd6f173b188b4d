package com.cysalix.mixc;

import androidx.fragment.app.Fragment;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;

/**
 * Page names the statistics report for the home pages.
 */
public class PageInfoHelper {

    public static String getPageName(Fragment fragment) {
        return ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_home);
    }
}
