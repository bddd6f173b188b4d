/*
 * Shows one shop card in the location area of a UGC detail page: the constructor inflates the card
 * and binds its child views, and setData then fills the picture or name fallback, the shop name
 * with its mall name, the favorite star and count, and a row of tag chips. The card keeps the last
 * model accepted by setData. The arrow tap and refresh/updateFavorite both read that stored model,
 * so refresh depends on an earlier successful setData. Clicks on the arrow go to the
 * UGCDetailLocationView.Listener handed in by the parent view.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ClickGuard;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.ugc.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

import java.util.List;

/**
 * @describe UGC详情地址和店铺区域布局
 */
public class UGCDetailLocationShopDetailView extends FrameLayout {

    /**
     * 好物标签
     */
    public final static int TAG_GOOD = 2;

    /**
     * 优惠券标签
     */
    public final static int TAG_COUPON = 9;

    /**
     * 活动标签
     */
    public final static int TAG_ACTIVITY = 1003;

    public SimpleDraweeView pictureView;
    public TextView shopNameView;
    /**
     * Shows the shop name in the picture's place when the shop has no picture URL.
     */
    public TextView noPicNameView;
    public TextView subTitleView;
    public TextView publishNumView;
    public ConstraintLayout arrowContainer;
    /**
     * Receives arrow taps through onDetailClick. It is set by setDetailLocationViewListener and
     * may stay null.
     */
    public UGCDetailLocationView.Listener listener;
    public ImageView starView;
    public TextView starNumView;
    public AutoNextLineLayout tagsLayout;
    /**
     * The last model passed to setData that had shop info. It stays null until then.
     */
    public UGCDetailModel detailModel;
    public RelativeLayout rootView;
    /**
     * Decode size for the shop picture, 66dp square, passed to the image loader.
     */
    public ResizeOptions imageSize = new ResizeOptions(ScreenUtils.dp2px(66.0f), ScreenUtils.dp2px(66.0f));

    public UGCDetailLocationShopDetailView(@NonNull Context context) {
        this(context, null);
    }

    public UGCDetailLocationShopDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors end here, so initView runs whichever constructor is used.
     */
    public UGCDetailLocationShopDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with a null root drops the layout's own root layout params, so width and
        // height are given explicitly in addView.
        View view = inflate(context, R.layout.item_shop_home_shop_ugc_detail, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The lookups search this FrameLayout's subtree, which now contains the inflated card.
        rootView = findViewById(R.id.root_view);
        noPicNameView = findViewById(R.id.sdv_shop_no_pic_name);
        pictureView = findViewById(R.id.sdv_shop_picture);
        shopNameView = findViewById(R.id.tv_shop_name);
        subTitleView = findViewById(R.id.tv_shop_sub_title);
        publishNumView = findViewById(R.id.ugc_top_detail_topic_shop_pub_num);
        arrowContainer = findViewById(R.id.ugc_shop_to_arrow_container);
        starView = findViewById(R.id.ugc_detail_shop_star);
        starNumView = findViewById(R.id.ugc_detail_shop_star_num);
        tagsLayout = findViewById(R.id.ugc_shop_item_tags);
        arrowContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded only when ClickGuard.isFastClick returns false for this
                // container's id and a listener has been set. The stored model is sent as it is,
                // which is null before setData.
                if (!ClickGuard.isFastClick(R.id.ugc_shop_to_arrow_container)
                        && listener != null) {
                    listener.onDetailClick(detailModel);
                }
            }
        });
    }

    /**
     * A non-empty picture URL loads the image with a white placeholder. Otherwise the shop name
     * text stands in for it. INVISIBLE keeps the hidden view's space in the layout.
     */
    private void setPictureShow(UGCShopDetailModel shopInfo) {
        if (!TextUtils.isEmpty(shopInfo.getShopPicture())) {
            loadPicture(shopInfo.getShopPicture(), pictureView, R.drawable.white, imageSize);
            pictureView.setVisibility(View.VISIBLE);
            noPicNameView.setVisibility(View.INVISIBLE);
        } else {
            noPicNameView.setText(shopInfo.getShopName());
            pictureView.setVisibility(View.INVISIBLE);
            noPicNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks ImageLoader.newInstance for a loader on each call, using this view's context.
     */
    public void loadPicture(String url, SimpleDraweeView sdvPhoto, int placeHolderResId, ResizeOptions options) {
        ImageLoader.newInstance(getContext()).setImage(sdvPhoto, url, placeHolderResId, options);
    }

    public void refresh() {
        updateFavorite();
    }

    /**
     * The star's selected state mirrors judgeFavorite(). The favorite count is narrowed to int
     * before NumberFormatUtils.formatCount.
     */
    public final void updateFavorite() {
        starView.setSelected(detailModel.getShopInfo().judgeFavorite());
        starNumView.setText(NumberFormatUtils.formatCount((int) detailModel.getShopInfo().getFavoriteCount()));
    }

    /**
     * 获取详情地址和shop布局的监听
     */
    public UGCDetailLocationView.Listener getDetailLocationViewListener() {
        return listener;
    }

    /**
     * A null model, or one without shop info, is ignored, and the previous contents and stored
     * model stay. The tags run last because they change the shop name's line limit.
     */
    public void setData(UGCDetailModel model) {
        if (model != null && model.getShopInfo() != null) {
            detailModel = model;
            setShopData(detailModel.getShopInfo());
            updateFavorite();
            setShopTags(detailModel.getShopInfo().getSubTitles());
        }
    }

    /**
     * With no tags the row is GONE and the name may take 2 lines. With tags the name gets 1 line.
     * Old chips are cleared first so repeated setData calls do not pile up.
     */
    private void setShopTags(List<Integer> tags) {
        if (tags == null || tags.isEmpty()) {
            tagsLayout.setVisibility(GONE);
            shopNameView.setMaxLines(2);
        } else {
            shopNameView.setMaxLines(1);
            tagsLayout.setVisibility(VISIBLE);
            tagsLayout.removeAllViews();
            String tagContent;
            for (int tag : tags) {
                View tagItem = inflate(getContext(), R.layout.layout_item_shop_tag, null);
                TextView tagName = tagItem.findViewById(R.id.ugc_shop_item_name);

                // Only the codes 2, 9 and 1003 make chips. For example, [2, 5, 1003] shows 好物 and
                // 活动. A non-empty list of only unknown codes leaves the row visible but empty.
                switch (tag) {
                    case TAG_GOOD:
                        tagContent = "好物";
                        tagName.setText(tagContent);
                        break;
                    case TAG_COUPON:
                        tagContent = "领券";
                        tagName.setText(tagContent);
                        break;
                    case TAG_ACTIVITY:
                        tagContent = "活动";
                        tagName.setText(tagContent);
                        break;
                    default:
                        // Skips addView, so the chip inflated for an unknown code is dropped.
                        continue;
                }

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tagsLayout.addView(tagItem, layoutParams);
            }
        }
    }

    public void setDetailLocationViewListener(UGCDetailLocationView.Listener listener) {
        this.listener = listener;
    }

    /**
     * The picture is set first. The name is the shop name plus the mall name in full-width
     * parentheses, so shop "A" in mall "B" reads "A（B）". An empty shop name hides the name view
     * even when a mall name exists.
     */
    public void setShopData(UGCShopDetailModel shopInfo) {
        setPictureShow(shopInfo);
        if (!TextUtils.isEmpty(shopInfo.getShopName())) {
            shopNameView.setVisibility(VISIBLE);
            StringBuffer shopName = new StringBuffer(shopInfo.getShopName());

            if (!TextUtils.isEmpty(shopInfo.getMallName())) {
                shopName.append("（").append(shopInfo.getMallName()).append("）");
            }
            shopNameView.setText(shopName);
        } else {
            shopNameView.setVisibility(GONE);
        }
    }

    /**
     * A null background is ignored and the current one stays.
     */
    public void setRootViewBackground(Drawable background) {
        if (background != null) {
            rootView.setBackground(background);
        }
    }
}
