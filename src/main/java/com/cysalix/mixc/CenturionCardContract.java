/*
 * Groups the view contract that shows a user's centurion card info with the requester contract
 * that loads it through a DataCallback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;

public class CenturionCardContract {

    public interface CenturionCardView extends IBaseView{

        void showCenturionCard(UserCenturionCardInfo model);

    }

    public interface CenturionCardRequester {

        /**
         * 加载百夫长卡信息
         */
        void loadCenturionCardInfo(DataCallback<UserCenturionCardInfo> callback);
    }
}
