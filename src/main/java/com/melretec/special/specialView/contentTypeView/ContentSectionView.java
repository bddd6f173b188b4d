/*
 * Shows section headings, each with a title and subtitle, in the shared frame; taps reach the base
 * onItemClick, which does nothing.
 */
package com.melretec.special.specialView.contentTypeView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailSectionModel;

import java.util.List;

public class ContentSectionView extends BaseDetailItemView<SpecialDetailSectionModel> {

    public ContentSectionView(@NonNull Context context, List<SpecialDetailSectionModel> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_content_section;
    }


    @Override
    public void bindItemView(View view, int index, SpecialDetailSectionModel item) {
        // No layout params are changed here, so placement comes from the inflated layout, with no
        // offset per index.
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);

        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubTitle());
    }

}
