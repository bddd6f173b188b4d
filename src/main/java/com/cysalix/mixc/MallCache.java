package com.cysalix.mixc;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.MallModel;

/**
 * The mall list (v2/mall/malls) that the post pages' mall pickers fetched, kept for the app's run.
 */
public final class MallCache {
    private static BaseRestfulListResultData<MallModel> malls;

    public static boolean hasCache() {
        return malls != null && malls.getList() != null && !malls.getList().isEmpty();
    }

    public static void saveMalls(BaseRestfulListResultData<MallModel> data) {
        malls = data;
    }

    public static BaseRestfulListResultData<MallModel> loadMalls() {
        return malls;
    }
}
