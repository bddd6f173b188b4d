package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;

import java.util.List;

/**
 * The special detail presenter's view: a special's detail or the next page of the specials list,
 * or their errors.
 */
public interface SpecialDataListener extends IBaseView {

    void onDetailLoaded(SpecialDetailModel detail);

    void onDetailError(String message);

    void onSpecialListLoaded(List<SpecialModel> specials, boolean isEnd);

    void onListError(String message);
}
