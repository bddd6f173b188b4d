/*
 * Base for the recommendation views: it gives them a click action that opens the item's URL
 * through PublicMethod.onCustomClick, while the layout id and binding stay abstract.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;

import androidx.annotation.NonNull;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.special.model.SpecialDetailRecommendModel;

import java.util.List;

public abstract class DetailRecommendView extends BaseDetailItemView<SpecialDetailRecommendModel> {


    public DetailRecommendView(@NonNull Context context, List<SpecialDetailRecommendModel> items) {
        super(context, items);
    }


    @Override
    public void onItemClick(SpecialDetailRecommendModel item, int index) {
        PublicMethod.onCustomClick(getContext(), item.getUrl());
    }
}
