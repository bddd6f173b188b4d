/*
 * Shows recommended stores as full-width rows with a logo, a name, a scope and a location.
 * showDivider picks between 87dp rows with a divider and 77dp rows without one.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailRecommendModel;

import java.util.List;

public class RecommendStoreView extends DetailRecommendView {

    /**
     * It is read while binding, so it must be set before setRecommends to take effect.
     */
    public boolean showDivider = true;
    public int itemHeight = ScreenUtils.dp2px(getContext(), 87);
    public int compactItemHeight = ScreenUtils.dp2px(getContext(), 77);
    public ResizeOptions resizeOptions;

    public RecommendStoreView(@NonNull Context context, List<SpecialDetailRecommendModel> list) {
        super(context, list);
        int size = ScreenUtils.dp2px(getContext(), 48);
        // Logos are decoded at 48dp square.
        resizeOptions = new ResizeOptions(size, size);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_recommend_store;
    }

    @Override
    public void bindItemView(View view, int index, SpecialDetailRecommendModel item) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if(layoutParams == null){
            // New params get the same height as the row step, which switches with showDivider.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, showDivider ? itemHeight : compactItemHeight);
        }
        // Rows stack by the same step: index 2 starts at 174dp with the divider or 154dp without
        // it. Reused views keep the height they were created with; only this margin follows
        // showDivider.
        layoutParams.topMargin = (showDivider ? itemHeight : compactItemHeight) * index;
        view.setLayoutParams(layoutParams);

        GenericDraweeView imgPic = view.findViewById(R.id.img_pic);
        TextView tvTitle = view.findViewById(R.id.tv_shop_name);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvLocation = view.findViewById(R.id.tv_location);
        // The layout must contain a view with id divider, or this call throws
        // NullPointerException.
        view.findViewById(R.id.divider).setVisibility(showDivider ? VISIBLE : GONE);

        ImageLoader.newInstance(getContext()).setImage(imgPic, item.getImage().getPictureUrl(), resizeOptions);

        tvTitle.setText(item.getTitle());
        // The type text view shows the item's scope.
        tvType.setText(item.getScope());
        tvLocation.setText(item.getLocation());
    }

}
