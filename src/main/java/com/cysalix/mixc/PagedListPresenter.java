package com.cysalix.mixc;

import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.model.UGCBrandModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The brand tag page: loading a brand's head (gateway posts.tag) and the views its presenter fills.
 */
public interface PagedListPresenter {

    interface BrandLoadListener {
        void loadBrandDetail(String code, LoadCallback<UGCBrandModel> loadCallback);
    }

    interface PagedListView<T> extends IBaseView {
        TextView getHeaderTitleView();

        TextView getBarTitleView();

        SimpleDraweeView getBackgroundView();

        SimpleDraweeView getLogoView();
    }
}
