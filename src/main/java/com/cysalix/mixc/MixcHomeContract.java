/*
 * Groups the home screen's view and data contracts. MixcHomeBaseView gives access to the host
 * activity, the main list, the title bar and its size, and receives the loaded data.
 * MixcHomeFullView adds further widgets and the current scroll offset. MixcHomeRequester loads
 * home data for a page sign and reports back through a LoadCallback instead of a return value.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.activity.view.IBaseView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.commonview.view.FakeGaussianBlurView;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.MixcHomeModel;
import com.melretec.main.mixchome.view.MixcHomeMainRecyclerView;
import com.melretec.main.mixchome.view.MixcHomeMallV2View;
import com.melretec.main.mixchome.view.MixcMessageView;
import com.melretec.main.model.HomeMessageModel;

import java.util.List;

public class MixcHomeContract {

    public interface MixcHomeBaseView extends IBaseView {

        /**
         * Delivers the card list together with the message and ad models in one call, so an
         * implementation receives all three at the same time.
         */
        void showHomeData(List<HomeCardModel> dataList, HomeMessageModel messageModel, AdModel adModel);

        Activity getHostActivity();

        MixcHomeMainRecyclerView getMainRecyclerView();

        /**
         * The title bar height and status bar height are separate values, so an implementation
         * returns each one on its own.
         */
        int getTitleBarHeight();

        int getStatusBarHeight();

        TextView getTitleView();

        HomeCardListAdapter getPresenter();

        SimpleDraweeView getBackgroundImage();

        ConstraintLayout getSwitchMallTipLayout();
    }

    /**
     * An implementation must provide every MixcHomeBaseView method as well as these.
     */
    public interface MixcHomeFullView extends MixcHomeBaseView {
        MixcHomeMallV2View getMallView();

        SimpleDraweeView getLogoImage();

        FakeGaussianBlurView getBlurImageView();

        PullRefreshLayout getRefreshLayout();

        MixcMessageView getMessageView();

        int getScrollOffset();
    }


    public interface MixcHomeRequester {
        /**
         * Returns nothing. The MixcHomeModel result reaches the caller only through the callback.
         */
        void requestHomeData(String pageSign, LoadCallback<MixcHomeModel> callback);
    }
}
