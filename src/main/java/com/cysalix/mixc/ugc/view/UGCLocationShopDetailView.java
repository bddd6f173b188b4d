/*
 * Shows a shop's cover image and its name with its mall, and falls back to the shop name as text
 * when there is no picture. setData takes the shop info out of a UGC detail model and returns if
 * either is null. setShopData then chooses picture or text and builds the title, using views
 * looked up once in initView from the constructor.
 */
package com.cysalix.mixc.ugc.view;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

/**
 * 店铺详细信息view,封面图片，店铺名称，所属商场
 */
public class UGCLocationShopDetailView extends FrameLayout {

    public SimpleDraweeView pictureView;
    public TextView shopNameView;
    public TextView subTitleView;
    public TextView noPicNameView;
    public TextView pubNumView;
    /**
     * Requests a 66 dp square decode size, so the loader works near display size.
     */
    public ResizeOptions imageSize = new ResizeOptions(ScreenUtils.dp2px(66.0F),ScreenUtils.dp2px(66.0F));

    public UGCLocationShopDetailView(@NonNull Context context) {
        this(context, null);
    }

    public UGCLocationShopDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCLocationShopDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(UGCDetailModel data) {
        if (data == null || data.getShopInfo() == null) {
            return;
        }
        setShopData(data.getShopInfo());
    }

    /**
     * Needs a non-null model, which is read without a check.
     */
    public void setShopData(UGCShopDetailModel shopDetailModel) {
        //图片 和名字 判断
        setPictureShow(shopDetailModel);
        // With an empty shop name the title row is removed entirely (GONE).
        if(!TextUtils.isEmpty(shopDetailModel.getShopName())){
            shopNameView.setVisibility(VISIBLE);
            // E.g. shop "A" in mall "B" gives "A（B）" with full-width parentheses; without a mall
            // it is just "A".
            StringBuffer subTitle = new StringBuffer(shopDetailModel.getShopName());
            if(!TextUtils.isEmpty(shopDetailModel.getMallName())){
                subTitle.append("（");
                subTitle.append(shopDetailModel.getMallName());
                subTitle.append("）");
            }
            shopNameView.setText(subTitle);
        } else {
            shopNameView.setVisibility(GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the picture slot's space, so the layout does not shift
     * between the two cases.
     */
    private void setPictureShow(UGCShopDetailModel shopDetailModel){
        boolean hasPic;
        hasPic = !TextUtils.isEmpty(shopDetailModel.getShopPicture());
        if(hasPic){
            // R.drawable.white is passed as the loader's default image argument.
            loadImage(shopDetailModel.getShopPicture(),pictureView, R.drawable.white,imageSize);
            pictureView.setVisibility(VISIBLE);
            noPicNameView.setVisibility(INVISIBLE);
        } else {
            noPicNameView.setText(shopDetailModel.getShopName());
            pictureView.setVisibility(INVISIBLE);
            noPicNameView.setVisibility(VISIBLE);
        }
    }

    public final void initView(Context context) {
        View rootView = View.inflate(context, R.layout.item_shop_home_shop_ugc, null);
        addView(rootView);
        noPicNameView = findViewById(R.id.sdv_shop_no_pic_name);
        pictureView = findViewById(R.id.sdv_shop_picture);
        shopNameView = findViewById(R.id.tv_shop_name);
        subTitleView = findViewById(R.id.tv_shop_sub_title);
        pubNumView = findViewById(R.id.ugc_top_detail_topic_shop_pub_num);
    }

    public void loadImage(String imageUrl,SimpleDraweeView imageView,int defaultPic,ResizeOptions size){
        ImageLoader.newInstance(getContext()).setImage(imageView,imageUrl,defaultPic,size);
    }
}
