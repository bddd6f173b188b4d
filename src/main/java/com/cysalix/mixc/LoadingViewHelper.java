/*
 * Final utility class with a static entry point that takes a LoadingView back-click listener.
 */
package com.cysalix.mixc;

import com.melretec.scanpoint.activity.newscanpoint.view.LoadingView;

public final class LoadingViewHelper {


    public static void bindLoadingListener(LoadingView.OnBackClickListener listener) {
    }


}
