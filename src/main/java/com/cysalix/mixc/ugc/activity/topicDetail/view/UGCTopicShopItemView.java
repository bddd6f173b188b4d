/*
 * Shows one shop card in a topic detail list. The constructor inflates the layout and caches its
 * views. setData ignores a null model and otherwise fills either the picture or, without one, a
 * text placeholder with the shop name, then the name, a mall-and-floor subtitle and the post
 * count. createTagItem builds a separate tag view that it does not add to this card.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicShopItemModel;
import com.cysalix.mixc.ugc.view.UGCShopTagItemView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

public class UGCTopicShopItemView extends  FrameLayout {
    public SimpleDraweeView pictureView;
    public TextView shopNameView;
    public TextView subTitleView;
    public TextView pubNumView;
    public TextView noPicNameView;
    /**
     * Both sides are 66 dp converted to pixels; passed to the image loader so the shop picture is
     * requested at that size.
     */
    public ResizeOptions imageSize =  new ResizeOptions(ScreenUtils.dp2px(66),ScreenUtils.dp2px(66));


    public UGCTopicShopItemView(@NonNull Context context) {
        this(context,null);
    }

    public UGCTopicShopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public UGCTopicShopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = View.inflate(context, R.layout.item_topic_detail_shop_ugc, null);
        addView(view);
        noPicNameView = findViewById(R.id.sdv_shop_no_pic_name);
        pictureView = findViewById(R.id.sdv_shop_picture);
        shopNameView = findViewById(R.id.tv_shop_name);
        subTitleView = findViewById(R.id.tv_shop_sub_title);
        pubNumView = findViewById(R.id.ugc_top_detail_topic_shop_pub_num);
    }

    public void setData(UgcTopicShopItemModel model) {
        // A null model returns early and leaves whatever the view showed before.
        if (model == null) {
            return;
        }
       setShopData(model);
    }

    private void setPictureShow(UgcTopicShopItemModel model) {
        // With a picture URL the placeholder becomes INVISIBLE, without one the picture does;
        // INVISIBLE rather than GONE keeps each view's space in the layout.
        if (Boolean.valueOf(!TextUtils.isEmpty(model.getShopPicture()))) {
            loadImage(model.getShopPicture(), pictureView, R.drawable.white,imageSize);
            pictureView.setVisibility(VISIBLE);
            noPicNameView.setVisibility(INVISIBLE);

        } else {
            noPicNameView.setText(model.getShopName());
            pictureView.setVisibility(INVISIBLE);
            noPicNameView.setVisibility(VISIBLE);
        }
    }




    public void setShopData(UgcTopicShopItemModel model) {
        setPictureShow(model);
        if (!TextUtils.isEmpty(model.getShopName())) {
            shopNameView.setVisibility(VISIBLE);
            shopNameView.setText(model.getShopName());
        } else {
            shopNameView.setVisibility(GONE);
        }
        // Mall and floor are joined with one space; Java string concatenation writes a null value
        // as the text "null".
        subTitleView.setText(model.getMallName() + " " + model.getShopFloor());
        // A zero or negative post count hides the line but keeps its space, as with the picture
        // views.
        if (model.getPostCount() > 0) {
            pubNumView.setVisibility(VISIBLE);
            pubNumView.setText(getContext().getString(R.string.ugc_topic_shop_pub_item_num, model.getPostCount()));
        } else {
            pubNumView.setVisibility(INVISIBLE);
        }
    }

    public void loadImage(String imageUri, SimpleDraweeView imageviewer, int defaultImg,ResizeOptions resizeOptions) {
        ImageLoader.newInstance(getContext()).setImage(imageviewer, imageUri, defaultImg, resizeOptions);
    }
    /**
     * Returns a new tag view named after content; the caller decides where to add it.
     */
    public UGCShopTagItemView createTagItem(String content) {
        UGCShopTagItemView tagItemView = new UGCShopTagItemView(getContext());
        tagItemView.setItemName(content);
        return tagItemView;
    }

}
