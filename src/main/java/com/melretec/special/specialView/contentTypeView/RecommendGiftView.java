/*
 * Shows recommended items in a two-column grid of square pictures, each with a title and a price
 * line. Cell size comes from the screen width, and each cell is placed inside the frame by its top
 * and left margins. A tap opens the item's URL, then reports two click events carrying an id read
 * from that URL.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.EventTracker;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailRecommendModel;

import java.util.List;

public class RecommendGiftView extends DetailRecommendView {

    public int spacing = ScreenUtils.dp2px(getContext(), 8);
    /**
     * The 28dp covers the 10dp padding on each side plus the 8dp gap, so two cells fill the width.
     * Example: with screenWidth 1080 and dp2px scaling by 3, (1080 - 84) / 2 = 498px per cell.
     */
    public int itemWidth = (screenWidth - ScreenUtils.dp2px(getContext(), 28)) / 2;
    /**
     * A cell is the square picture plus 76dp for text: 498 + 228 = 726px in that example.
     */
    public int itemHeight = itemWidth + ScreenUtils.dp2px(getContext(), 76);

    public ResizeOptions resizeOptions;

    public RecommendGiftView(@NonNull Context context, List<SpecialDetailRecommendModel> list) {
        super(context, list);
        int size = itemWidth;
        // The picture is decoded at the cell width, square.
        resizeOptions = new ResizeOptions(size, size);
        setPadding(ScreenUtils.dp2px(getContext(), 10), 0, ScreenUtils.dp2px(getContext(), 10), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_recommend_gift;
    }

    @Override
    public void onItemClick(SpecialDetailRecommendModel item, int index) {
        super.onItemClick(item, index);
        // Exceptions from parsing, reading the query or tracking are dropped, after navigation has
        // already run.
        try {
            Uri uri = Uri.parse(item.getUrl());
            String eventId = "1700007";
            String eventIdParamName = "gbId";
            // The type chooses the event id and the query parameter name, with gbId as the
            // default.
            if("event".equals(item.getType())){
                eventId = "1700008";
                eventIdParamName = "eventId";
            }else if("gift".equals(item.getType())){
                eventId = "1700006";
                eventIdParamName = "giftId";
            }

            String recommend_id = uri.getQueryParameter(eventIdParamName);
            EventTracker.onClickEvent(getContext(), eventId, "id", recommend_id);
            // The same id is also sent under a second, fixed event id.
            EventTracker.onClickEvent(getContext(), "1000002", "id", recommend_id);
        } catch (Exception e) { }
    }

    @Override
    public void bindItemView(View view, int index, SpecialDetailRecommendModel item) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new LayoutParams(itemWidth, itemHeight);
        }
        // Width and height are reset on reused params too, so every cell matches the current size.
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Even indexes go in the left column and odd ones in the right; index 3 in the example
        // sits at top 726px, left 498 + 24 = 522px.
        layoutParams.topMargin = (index / 2) * itemHeight;
        layoutParams.leftMargin = (index % 2) * (itemWidth + spacing);
        view.setLayoutParams(layoutParams);

        SimpleDraweeView imgPic = view.findViewById(R.id.img_pic);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPrice = view.findViewById(R.id.tv_price);

        ImageLoader.newInstance(getContext()).setImage(imgPic, item.getImage().getPictureUrl(), resizeOptions);

        tvTitle.setText(item.getTitle());
        // Only "gift" items use the mixc_point string; other types use pay_dialog_discount, each
        // formatted with the price.
        if("gift".equals(item.getType())){
            tvPrice.setText(getContext().getString(R.string.mixc_point, item.getPrice()));
        }else{
            tvPrice.setText(getContext().getString(R.string.pay_dialog_discount, item.getPrice()));
        }
    }


}
