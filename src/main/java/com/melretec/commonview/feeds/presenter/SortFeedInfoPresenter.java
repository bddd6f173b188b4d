/*
 * Feed presenter that adds a sortType parameter, defaulting to new, on top of the base request
 * parameters.
 */
package com.melretec.commonview.feeds.presenter;

import android.text.TextUtils;

import com.cysalix.mixc.PagedListView2;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.util.HashMap;

public class SortFeedInfoPresenter extends FeedsInfoPresenter {

    public String sortType = "new";

    public SortFeedInfoPresenter(PagedListView2<FeedsInfoModel> suitView, int type, String bizId) {
        super(suitView, type, bizId);
    }

    @NonNull
    @Override
    public HashMap<String, Object> buildParams(int pageNum) {
        HashMap<String, Object> params = super.buildParams(pageNum);

        // A null or empty sort type sends no sortType key, so the request carries the base
        // parameters only.
        if (!TextUtils.isEmpty(sortType)) {
            params.put("sortType", sortType);
        }

        return params;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
