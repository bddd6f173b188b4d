/*
 * Shows gift recommendations as a two-column grid of cards, four at first. Each card is as tall as
 * its width plus 60 dp, is placed by top and left margins, shows an image, a title and a formatted
 * price, and loads its image as a square of the card width.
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
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.List;

public class RecommendGiftView extends DetailRecommendView {
    private int itemSpacing = ScreenUtils.dp2px(getContext(), 8);
    /**
     * Field initializers run after the super constructor, so screenW is already set; for example,
     * at 1080 px and density 3, this gives (1080 − 84) / 2 = 498 px.
     */
    private int itemWidth = (screenW - ScreenUtils.dp2px(getContext(), 28)) / 2;
    private int itemHeight = itemWidth + ScreenUtils.dp2px(getContext(), 60);
    private ResizeOptions resizeOptions;

    public RecommendGiftView(@x Context context, List<SpecialDetailRecommendModel> recommendModels) {
        super(context, recommendModels);
        resizeOptions = new ResizeOptions(itemWidth, itemWidth);
    }

    @Override
    protected int getCurContentHeight(int openCount) {
        // Rows are rounded up from getCurMinCount and ignore openCount; 3 or 4 items give 2 rows,
        // and 1 item gives 1 row.
        return ((getCurMinCount() - 1) / 2 + 1) * itemHeight;
    }

    @Override
    protected int getMinDisplayCount() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_special_recommend_gift;
    }

    @Override
    protected void bindView(View view, int pos, SpecialDetailRecommendModel model) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(itemWidth, itemHeight);
        }
        // Width and height are reset because pooled views may carry params from earlier binds.
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // pos / 2 picks the row and pos % 2 the column; for example, pos 3 sits in row 1 with a
        // left margin of itemWidth + 8 dp.
        layoutParams.topMargin = pos / 2 * itemHeight;
        layoutParams.leftMargin = pos % 2 * (itemWidth + itemSpacing);
        view.setLayoutParams(layoutParams);
        ImageLoader.newInstance(getContext()).setImage((GenericDraweeView) view.findViewById(R.id.img_pic), model.getImage().getPictureUrl(), resizeOptions);
        ((TextView) view.findViewById(R.id.tv_title)).setText(model.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(getContext().getString(R.string.pay_dialog_discount, model.getPrice()));
    }
}
