/*
 * Shows a shop tag at the top of a UGC detail page: a 28dp shop picture, or the shop name as text
 * when there is no picture URL, plus a separate shop-name label. The constructor inflates the
 * layout and looks up its three child views once. setData then stores the model and passes its
 * shop info to setShopData, which picks picture or text and sets the label's visibility. The
 * remaining methods let outside code read or drive the label's X position, alpha and visibility,
 * and get a minimum width based on the picture's measured width.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

/**
 * UGC 详情页顶部的店铺标签
 */
public class UgcDetailShopTopTagView extends FrameLayout {

    public SimpleDraweeView shopPictureView;
    public TextView shopNameView;
    public TextView noPicNameView;

    /**
     * Decode size for the shop picture, 28dp square converted to pixels once in initView, so the
     * image pipeline can downsample the bitmap to the view's size.
     */
    public ResizeOptions imageResizeOptions;
    public UGCDetailModel detailModel;

    public void setData(UGCDetailModel detailModel) {
        // A null model, or one without shop info, is ignored: the views keep their previous
        // content and detailModel keeps its previous value.
        if (detailModel == null || detailModel.getShopInfo() == null) {
            return;
        }
        this.detailModel = detailModel;
        setShopData(detailModel.getShopInfo());
    }

    public UgcDetailShopTopTagView(@NonNull Context context) {
        this(context, null);
    }

    public UgcDetailShopTopTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UgcDetailShopTopTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        imageResizeOptions = new ResizeOptions(ScreenUtils.dp2px(28.0F), ScreenUtils.dp2px(28.0F));
        addView(View.inflate(getContext(), R.layout.layout_item_ugc_shop_top_tag, null));
        noPicNameView = findViewById(R.id.sdv_shop_no_pic_name);
        shopPictureView = findViewById(R.id.sdv_shop_picture);
        shopNameView = findViewById(R.id.tv_shop_name);
    }

    /**
     * Expects a non-null model; setData checks this, but direct callers must check it themselves.
     * A null or empty shop name hides the label with GONE.
     */
    public void setShopData(UGCShopDetailModel model) {
        setPictureShow(model);
        if (!TextUtils.isEmpty(model.getShopName())) {
            shopNameView.setVisibility(VISIBLE);
            StringBuffer shopName = new StringBuffer(model.getShopName());
            shopNameView.setText(shopName);
        } else {
            shopNameView.setVisibility(GONE);
        }
    }

    private void setPictureShow(UGCShopDetailModel model) {
        boolean showShopIamge = !TextUtils.isEmpty(model.getShopPicture());
        if (showShopIamge) {
            loadShopPicture(model.getShopPicture(), shopPictureView, R.drawable.white, imageResizeOptions);
            shopPictureView.setVisibility(VISIBLE);
            noPicNameView.setVisibility(GONE);
        } else {
            noPicNameView.setText(model.getShopName());
            // INVISIBLE rather than GONE keeps the picture's space in the layout, so getMinWidth
            // still has a width to measure in the text case.
            shopPictureView.setVisibility(INVISIBLE);
            noPicNameView.setVisibility(VISIBLE);
        }
    }

    public void loadShopPicture(String imageUrl, SimpleDraweeView draweeView, int defaultImg, ResizeOptions resizeOptions) {
        ImageLoader loader = ImageLoader.newInstance(getContext());
        loader.setImage(draweeView, imageUrl, defaultImg, resizeOptions);
    }

    public int getMinWidth() {
        // Picture width plus the picture padding on both sides; for example, an 84px picture with
        // 12px padding gives 84 + 12 * 2 = 108. Before layout, getWidth is 0, so only the padding
        // part is returned.
        return shopPictureView.getWidth() +
                BaseLibApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_shop_tag_padding_picture) * 2;
    }

    public float getShopNamePosition() {
        return shopNameView.getX();
    }

    public void setShopNamePosition(float v) {
        shopNameView.setX(v);
    }

    public void setShopNameTextAlpha(float alpha) {
        shopNameView.setAlpha(alpha);
    }

    public void setShopNameTextViewVisible(int visibility) {
        shopNameView.setVisibility(visibility);
    }
}
