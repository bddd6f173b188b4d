/*
 * Binds a BaseShopModel into a shop row: the picture or the shop name in text, an optional label
 * image, a name and type line, category tags, tip rows and a post preview. initView finds the
 * views once, and setData then runs each bind step. The tag and tip containers are cleared before
 * they are refilled, because a recycled holder still holds the previous shop's children. All sizes
 * are converted from dp to pixels when the holder is built.
 */
package com.cysalix.mixc;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.PostInfoModel;
import com.melretec.basecommonlib.model.TipMode;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.shop.R;

import java.util.List;

/**
 * 品牌项显示
 */

public class ShopItemViewHolder3 extends BaseRecyclerViewHolder<BaseShopModel> {
    /**
     * Label padding of 4dp horizontally and 2dp vertically, converted to pixels once per holder.
     */
    public int labelPaddingH = ScreenUtils.dp2px(4);
    public int labelPaddingV = ScreenUtils.dp2px(2);
    public TextView noPicNameView;
    public SimpleDraweeView picture;
    public TextView nameView;
    public AutoNextLineLayout categoryContainer;
    public TextView typeView;
    /**
     * Number of characters colored in bindName; 1 matches the one-character separator.
     */
    public int spanLength = 1;
    public SimpleDraweeView labelPicture;
    public LinearLayout tipsContainer; // tips 条目父布局
    public LinearLayout postContainer;
    /**
     * Decode size hints passed to loadImage: a 36dp square for the shop picture and a 16dp square
     * for the post avatar.
     */
    public ResizeOptions pictureSize = new ResizeOptions(ScreenUtils.dp2px(36), ScreenUtils.dp2px(36));

    public ResizeOptions avatarSize = new ResizeOptions(ScreenUtils.dp2px(16), ScreenUtils.dp2px(16));

    public ShopItemViewHolder3(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Builds one category chip with 11dp text in color_333333, padded by labelPaddingH and
     * labelPaddingV, on bg_shop_list_label; the text goes through StringUtil.null2Length0.
     */
    public final TextView createLabelView(String label) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        tv.setTextColor(ResourceUtils.getColor(R.color.color_333333));
        tv.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
        tv.setBackgroundResource(R.drawable.bg_shop_list_label);
        tv.setText(StringUtil.null2Length0(label));
        return tv;
    }

    @Override
    public void initView() {
        noPicNameView = $(R.id.sdv_shop_no_pic_name);
        picture = $(R.id.sdv_shop_picture);
        nameView = $(R.id.tv_shop_name);
        categoryContainer = $(R.id.ll_category_container);
        typeView = $(R.id.tv_shop_type);
        labelPicture = $(R.id.lable_pic);
        tipsContainer = $(R.id.vg_tips);
        postContainer = $(R.id.vg_post);
        int hr = ScreenUtils.dp2px(8);
        // Sets an 8dp gap between tags in both directions.
        categoryContainer.setHorizontalSpacing(hr);
        categoryContainer.setVerticalSpacing(hr);
    }

    public final void setCategoryTags(List<String> categoryList) {
        // A null or empty list hides the tag area. Otherwise the old chips are removed first, so a
        // recycled row shows only this shop's tags, in list order.
        if (null != categoryList && categoryList.size() != 0) {
            categoryContainer.setVisibility(View.VISIBLE);
            categoryContainer.removeAllViews();
            int size = categoryList.size();
            for (int i = 0; i < size; i++) {
                String shopCategory = categoryList.get(i);
                categoryContainer.addView(createLabelView(shopCategory));
            }
        } else {
            categoryContainer.setVisibility(View.GONE);
        }
    }

    public final void setTips(List<TipMode> tipModels) {
        // Follows the same pattern as the tags: hide when empty, otherwise clear and add one
        // inflated item_shop_tip_label row per tip, with its title and subtitle.
        if (CollectionUtils2.isEmpty(tipModels)) {
            tipsContainer.setVisibility(View.GONE);
        } else {
            tipsContainer.setVisibility(View.VISIBLE);
            tipsContainer.removeAllViews();
            for (TipMode tipModel : tipModels) {
                View tip = View.inflate(getContext(), R.layout.item_shop_tip_label, null);
                ((TextView) tip.findViewById(R.id.tv_title)).setText(StringUtil.null2Length0(tipModel.getTitle()));// 标题
                ((TextView) tip.findViewById(R.id.tv_content)).setText(StringUtil.null2Length0(tipModel.getSubTitle()));
                tipsContainer.addView(tip);
            }
        }
    }

    @Override
    public void setData(BaseShopModel mshopModel) {
        // A null model returns early and leaves the previously bound content in place.
        if (mshopModel == null) {
            return;
        }
        bindPicture(mshopModel);
        bindLabel(mshopModel);
        bindName(mshopModel);
        setCategoryTags(mshopModel.getShopCategoryList());
        setTips(mshopModel.getTips());
        bindPostInfo(mshopModel.getPostBriefInfo());
    }

    public final void bindLabel(BaseShopModel model) {
        // The label image shows only for a non-empty URL and is loaded through ImageLoader's
        // setOriImage.
        if (!TextUtils.isEmpty(model.getLabelUrl())) {
            labelPicture.setVisibility(View.VISIBLE);
            ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setOriImage(labelPicture, model.getLabelUrl());
        } else {
            labelPicture.setVisibility(View.GONE);
        }
    }

    public final void bindPicture(BaseShopModel model) {
        // With a picture, the name text view is made INVISIBLE rather than GONE, and without one
        // the picture is, so the hidden view still keeps its layout space.
        Boolean hasPic = !TextUtils.isEmpty(model.getShopPicture());
        if (hasPic) {
            loadImage(model.getShopPicture(), picture, R.drawable.white, pictureSize);
            picture.setVisibility(View.VISIBLE);
            noPicNameView.setVisibility(View.INVISIBLE);
        } else {
            noPicNameView.setText(StringUtil.null2Length0(model.getShopName()));
            picture.setVisibility(View.INVISIBLE);
            noPicNameView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindPostInfo(PostInfoModel mPostInfo) {
        // A null post hides the whole preview. Otherwise the avatar loads with
        // user_center_default_icon as its placeholder resource, and the title is set.
        if (mPostInfo == null) {
            postContainer.setVisibility(View.GONE);
        } else {
            postContainer.setVisibility(View.VISIBLE);
            SimpleDraweeView head = postContainer.findViewById(R.id.iv_post_head);
            loadImage(mPostInfo.getAvatar(), head, R.mipmap.user_center_default_icon, avatarSize);
            TextView title = postContainer.findViewById(R.id.tv_post_title);
            title.setText(StringUtil.null2Length0(mPostInfo.getTitle()));
        }
    }

    public final void bindName(BaseShopModel model) {
        // name title label
        nameView.setText(StringUtil.null2Length0(model.getShopName()));
        // The type line is built by StringUtil.concat from the type name and a pair made of the
        // separator and the shop label.
        String left = "丨", right = model.getShopLabel();
        String title = StringUtil.concat(model.getShopTypeName(), new Pair<>(left, right));
        SpannableString ss = new SpannableString(title);
        // Colors only the first separator with color_d9d9d9, spanning spanLength characters; if
        // the title has no separator, no span is added.
        int idx = title.indexOf(left);
        if (idx > -1) {
            ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_d9d9d9)), idx, idx + spanLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        typeView.setText(ss);
    }
}
