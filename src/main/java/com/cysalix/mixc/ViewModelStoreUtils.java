/*
 * Deprecated static helpers that return the ViewModelStore owned by a Fragment or a
 * FragmentActivity, typed as ViewModelStoreMap. Each one simply calls getViewModelStore on its
 * argument.
 */
package com.cysalix.mixc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 管理 ViewModel 的工具类
 */
@Deprecated
public class ViewModelStoreUtils {

    /**
     * 获取 Fragment 内的 ViewModelStore
     */
    @Deprecated
    @ExperimentalApi2
    @NonNull2
    public static ViewModelStoreMap getFragmentViewModelStore(@NonNull2 Fragment fragment) {
        return fragment.getViewModelStore();
    }

    /**
     * 获取 FragmentActivity 内的 ViewModelStore
     */
    @Deprecated
    @ExperimentalApi2
    @NonNull2
    public static ViewModelStoreMap getActivityViewModelStore(@NonNull2 FragmentActivity activity) {
        return activity.getViewModelStore();
    }


}
