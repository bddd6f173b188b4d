/*
 * Shows a single group-buying good as a one-item detail view, reusing the special recommend gift
 * layout. The base class receives the good wrapped in a one-element list. bindItemView fills the
 * picture, title and price, and a click opens the page for the good's group-buying id.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.special.R;
import com.melretec.special.model.SpecialGroupBuyingGoodInfoModel;
import com.melretec.special.specialView.contentTypeView.BaseDetailItemView;

import java.util.Collections;

/**
 * One group-buying good in a special's detail: picture, title and group price; a click opens the
 * good's group-buying page.
 */
public class GroupBuyingGoodView extends BaseDetailItemView<SpecialGroupBuyingGoodInfoModel> {

    public GroupBuyingGoodView(Context context, SpecialGroupBuyingGoodInfoModel good) {
        super(context, Collections.singletonList(good));
        // updateGoodInfo is also how a new good replaces the shown one, always as a one-element
        // list.
        updateGoodInfo(good);
    }

    public void updateGoodInfo(SpecialGroupBuyingGoodInfoModel good) {
        setRecommends(Collections.singletonList(good));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_special_recommend_gift;
    }

    @Override
    public void bindItemView(View view, int index, SpecialGroupBuyingGoodInfoModel good) {
        SimpleDraweeView picture = view.findViewById(R.id.img_pic);
        // Only the first group-buying picture is shown; when there is none, the image is left
        // unset.
        if (good.getGbPictures() != null && !good.getGbPictures().isEmpty()) {
            ImageLoader.newInstance(getContext()).setImage(picture, good.getGbPictures().get(0));
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(good.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(getContext().getString(R.string.pay_dialog_discount, good.getGroupBuyPrice()));
    }

    @Override
    public void onItemClick(SpecialGroupBuyingGoodInfoModel good, int index) {
        RouterNavigator.openGroupBuyingDetail(good.getGbId());
    }
}
