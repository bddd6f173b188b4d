/*
 * Shows event recommendations as a vertical stack of 116 dp rows, two at first. Each row is placed
 * by its top margin, shows an image, a title and a start-to-end date range, and loads its image
 * resized to 96 by 144 dp.
 */
package com.cysalix.mixc.activity.special.specialView;

import android.content.Context;
import android.support.annotation.x;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.model.SpecialDetailRecommendModel;
import com.cysalix.mixc.utils.DateUtils;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.List;

public class RecommendEventView extends DetailRecommendView {
    private int itemHeight = ScreenUtils.dp2px(getContext(), 116);
    private ResizeOptions resizeOptions;

    public RecommendEventView(@x Context context, List<SpecialDetailRecommendModel> recommendModels) {
        super(context, recommendModels);
        int h = ScreenUtils.dp2px(getContext(), 144);
        int w = ScreenUtils.dp2px(getContext(), 96);
        resizeOptions = new ResizeOptions(w, h);
    }

    @Override
    protected int getCurContentHeight(int openCount) {
        // Collapsed, the height covers at most two rows; for example, 5 items give 2 × 116 dp. In
        // open mode, it covers openCount rows.
        return itemHeight * (isOpenMode ? openCount : (recommendModels.size() > 2 ? 2 : recommendModels.size()));
    }

    @Override
    protected int getMinDisplayCount() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_special_recommend_event;
    }

    @Override
    protected void bindView(View view, int pos, SpecialDetailRecommendModel model) {
        // Pooled views keep their earlier params; only fresh views get new full-width, one-row
        // params.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        }
        // Row pos starts pos row heights down; for example, pos 3 starts at 348 dp.
        layoutParams.topMargin = itemHeight * pos;
        view.setLayoutParams(layoutParams);
        ImageLoader.newInstance(getContext()).setImage((GenericDraweeView) view.findViewById(R.id.img_pic), model.getImage().getPictureUrl(), resizeOptions);
        ((TextView) view.findViewById(R.id.tv_title)).setText(model.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtils.formatDate(model.getStartTime()).concat(" - ").concat(DateUtils.formatDate(model.getEndTime())));
    }
}
