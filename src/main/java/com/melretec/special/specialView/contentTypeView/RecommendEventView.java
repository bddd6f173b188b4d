/*
 * Shows recommended events as 104dp rows with a picture, a title and a start-to-end time range. A
 * tap first opens the item's URL through the parent class and then reports a click event. The
 * event id and the query parameter it reads depend on the item type.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.EventTracker;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailRecommendModel;

import java.util.List;

public class RecommendEventView extends DetailRecommendView {

    public int itemHeight = ScreenUtils.dp2px(getContext(), 104);
    public ResizeOptions resizeOptions;

    public RecommendEventView(@NonNull Context context, List<SpecialDetailRecommendModel> list) {
        super(context, list);
        // Pictures are decoded at 134 by 84dp.
        int width = ScreenUtils.dp2px(getContext(), 134);
        int height = ScreenUtils.dp2px(getContext(), 84);
        resizeOptions = new ResizeOptions(width, height);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_recommend_event;
    }

    @Override
    public void onItemClick(SpecialDetailRecommendModel item, int index) {
        // Navigation runs before tracking, so an exception in the block below does not stop it.
        super.onItemClick(item, index);
        // Uri.parse throws on a null URL, and reading a query from a non-hierarchical URI throws;
        // the empty catch drops these, and the report is skipped.
        try {
            Uri uri = Uri.parse(item.getUrl());
            String eventId = "1700007";
            String eventIdParamName = "gbId";
            // Type "event" reads eventId and "gift" reads giftId; any other type keeps the default
            // gbId pairing.
            if("event".equals(item.getType())){
                eventId = "1700008";
                eventIdParamName = "eventId";
            }else if("gift".equals(item.getType())){
                eventId = "1700006";
                eventIdParamName = "giftId";
            }

            // Example: a gift item whose URL query holds giftId=42 reports "42" under key "id"
            // with the gift event id; if the parameter is absent, null is reported.
            String recommend_id = uri.getQueryParameter(eventIdParamName);
            EventTracker.onClickEvent(getContext(), eventId, "id", recommend_id);
        } catch (Exception e) { }
    }

    @Override
    public void bindItemView(View view, int index, SpecialDetailRecommendModel item) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        }
        // Rows stack by top margin: with 104dp rows, index 3 starts 312dp down.
        layoutParams.topMargin = index * itemHeight;
        view.setLayoutParams(layoutParams);


        SimpleDraweeView imgPic = view.findViewById(R.id.img_pic);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTime = view.findViewById(R.id.tv_time);


        ImageLoader.newInstance(getContext()).setImage(imgPic, item.getImage().getPictureUrl(), resizeOptions);

        tvTitle.setText(item.getTitle());
        // Both times go through the same dot-date formatter and are joined with " - ".
        tvTime.setText(DateFormats.formatDotDateMinuteString(item.getStartTime()).concat(" - ").concat(DateFormats.formatDotDateMinuteString(item.getEndTime()) ));
    }

}
