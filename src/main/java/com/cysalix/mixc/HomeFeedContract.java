/*
 * Groups the home feed view contract, whose view must expose its feed RecyclerView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.mixchome.view.MixcHomeFeedRecyclerView;

public class HomeFeedContract {

    /**
     * 首页信息流的View接口
     */
    public interface HomeFeedView extends IBaseView {
        MixcHomeFeedRecyclerView getFeedRecyclerView();
    }

}
