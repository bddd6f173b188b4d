package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * Member consumption: the page learns the days left before the membership ends (-1: nothing to show).
 */
public class MemberConsumptionContract {

    public interface Callback extends IBaseView {
        void onOverdueDiffLoaded(int overdueDifference);
    }
}
