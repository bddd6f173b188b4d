/*
 * Shows items for sale in a two-column grid built like the gift view's, with the picture taken
 * from the cover URL and each price formatted through pay_dialog_discount; taps only open the
 * item's URL.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailRecommendModel;

import java.util.List;

public class RecommendSellView extends DetailRecommendView {

    public int spacing = ScreenUtils.dp2px(getContext(), 8);
    /**
     * The base constructor has already set screenWidth before these initializers run; subtracting
     * 28dp leaves room for the 10dp side padding and the 8dp gap.
     */
    public int itemWidth = (screenWidth - ScreenUtils.dp2px(getContext(), 28)) / 2;
    /**
     * Cell height is the square picture plus 76dp of text.
     */
    public int itemHeight = itemWidth + ScreenUtils.dp2px(getContext(), 76);

    public ResizeOptions resizeOptions;

    public RecommendSellView(@NonNull Context context, List<SpecialDetailRecommendModel> list) {
        super(context, list);
        int size = itemWidth;
        // Pictures are decoded square at the cell width.
        resizeOptions = new ResizeOptions(size, size);
        setPadding(ScreenUtils.dp2px(getContext(), 10), 0, ScreenUtils.dp2px(getContext(), 10), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_recommend_gift;
    }


    @Override
    public void bindItemView(View view, int index, SpecialDetailRecommendModel item) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new LayoutParams(itemWidth, itemHeight);
        }
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Two cells per row: index 4 lands in the third row on the left, and index 5 sits one cell
        // width plus spacing to its right.
        layoutParams.topMargin = (index / 2) * itemHeight;
        layoutParams.leftMargin = (index % 2) * (itemWidth + spacing);
        view.setLayoutParams(layoutParams);

        SimpleDraweeView imgPic = view.findViewById(R.id.img_pic);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPrice = view.findViewById(R.id.tv_price);

        // The picture comes from getPicCoverUrl rather than from the image model the other
        // recommendation views use.
        ImageLoader.newInstance(getContext()).setImage(imgPic, item.getPicCoverUrl(), resizeOptions);

        tvTitle.setText(item.getTitle());
        tvPrice.setText(getContext().getString(R.string.pay_dialog_discount, item.getPrice()));
    }


}
