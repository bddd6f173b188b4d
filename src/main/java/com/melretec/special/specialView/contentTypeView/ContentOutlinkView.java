/*
 * Shows out-link entries as full-width rows stacked 125dp apart, each with a cover image, title,
 * subtitle and description, and opens the entry's link when tapped.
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
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.special.R;
import com.melretec.special.model.OutLinksModel;

import java.util.List;

public class ContentOutlinkView extends BaseDetailItemView<OutLinksModel> {

    /**
     * Field initializers run after the base constructor, so getContext() is already available
     * here.
     */
    public int itemHeight = ScreenUtils.dp2px(getContext(), 125);
    public ResizeOptions resizeOptions;

    public ContentOutlinkView(@NonNull Context context, List<OutLinksModel> items) {
        super(context, items);
        int size = ScreenUtils.dp2px(getContext(), 115);
        // Cover images are decoded at 115dp square.
        resizeOptions = new ResizeOptions(size, size);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_content_outlink;
    }

    @Override
    public void bindItemView(View view, int index, OutLinksModel item) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        }
        // Rows are placed by top margin inside the frame: with 125dp rows, index 2 starts 250dp
        // down.
        layoutParams.topMargin = index * itemHeight;
        view.setLayoutParams(layoutParams);

        SimpleDraweeView imgPic = view.findViewById(R.id.img_pic);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
        TextView tvPrice = view.findViewById(R.id.tv_price);

        ImageLoader.newInstance(getContext()).setImage(imgPic, item.getCoverUrl(), resizeOptions);

        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubTitle());
        // The price text view shows the item's description.
        tvPrice.setText(item.getDesc());
    }


    @Override
    public void onItemClick(OutLinksModel item, int index) {
        // The link is handed to PublicMethod.onCustomClick with this view's context.
        PublicMethod.onCustomClick(getContext(), item.getLink());
    }

}
