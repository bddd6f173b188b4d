/*
 * Shows recommended specials as full-width banner images, one per row, sized from the screen width
 * and separated by a 10dp margin.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailRecommendModel;

import java.util.List;

public class RecommendSpecialView extends DetailRecommendView {

    public int margin = ScreenUtils.dp2px(getContext(), 10);
    public int itemWidth;
    public int itemHeight;

    public ResizeOptions resizeOptions;

    public RecommendSpecialView(@NonNull Context context, List<SpecialDetailRecommendModel> list) {
        super(context, list);
        // The width is the screen width from ScreenUtils.getScreenW(getContext()) minus 10dp on
        // each side.
        itemWidth = ScreenUtils.getScreenW(getContext()) - margin * 2;
        // The height is the width divided by 1.77 and truncated: a width of 1020px gives 576px.
        itemHeight = (int) (itemWidth / 1.77f);

        resizeOptions = new ResizeOptions(itemWidth, itemHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_recommend_special;
    }


    @Override
    public void bindItemView(View view, int index, SpecialDetailRecommendModel item) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        }else{
            // Reused params get their width and height reset so they follow the current
            // itemHeight.
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = itemHeight;
        }
        // Each row steps by image height plus margin: with 576px images and a 30px margin, index 2
        // starts at 1212px.
        layoutParams.topMargin = (itemHeight + margin) * index;
        view.setLayoutParams(layoutParams);

        // The root of the inflated layout must itself be a SimpleDraweeView, or this cast throws
        // ClassCastException.
        SimpleDraweeView imgPic = (SimpleDraweeView) view;
        ImageLoader.newInstance(getContext()).setImage(imgPic, item.getImage().getPictureUrl(), resizeOptions);
    }

}
