/*
 * Binds a feed item of type FeedsInfoModel in a recycler list and leaves subclasses to supply and
 * bind their own model of type M. setData stores the feed and its ratio, installs an item click
 * handler in most cases, and then calls bindModel with getModel's result when that result is
 * non-null. bindTags rebuilds the tag views and picks their background from whether the cover
 * color can be used. computeResizeOptions scales a cover to half the screen width. A click
 * navigates to the target URL first and then sends a "resource_click" event through the adapter
 * that feedsConfig supplies.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.StyleInfoModel;
import com.melretec.basecommonlib.model.TagModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.R;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.commonview.view.ColorGradientView;

import java.util.List;

/**
 * M is the subclass's own model type, separate from the FeedsInfoModel passed to setData.
 */
public abstract class BaseFeedViewHolder<M> extends BaseRecyclerViewHolder<FeedsInfoModel> {


    /**
     * Set in setData; the click handler reads it through getFeed when the tap happens.
     */
    public FeedsInfoModel feed;
    public int imageMaxWidth = 0;

    public float ratio;

    //标签布局参数
    public int spacing;
    /**
     * Pixel values converted from dp once in the constructor and reused for every tag view.
     */
    public int paddingVertical;
    public int paddingHorizontal;
    public FeedActionDelegate feedsConfig ;

    public FeedsInfoModel getFeed() {
        return feed;
    }

    public float getRatio() {
        return ratio;
    }
    public BaseFeedViewHolder(ViewGroup parent,int layoutReported, FeedActionDelegate feedsConfig) {
        super(parent, layoutReported);
        this.feedsConfig = feedsConfig;
        // Half the screen width in pixels; it is the target width in computeResizeOptions.
        imageMaxWidth = ScreenUtils.getScreenW(getContext())/2;
        paddingVertical = ScreenUtils.dp2px(2);
        paddingHorizontal = ScreenUtils.dp2px(5);
        spacing = ScreenUtils.dp2px(6);
    }


    public void bindTags(List<TagModel> tagModels, AutoNextLineLayout tagsContainer, StyleInfoModel styleInfo, ColorGradientView colorView) {
        // colorView is hidden at the start of every bind, whichever branch runs.
        colorView.setVisibility(View.GONE);
        if ( tagModels != null && tagModels.size() >0) {

            int tagDrawable = R.drawable.bg_goods_feed_text_black;
            boolean colorBg = isColorBackgroundEnabled(styleInfo);
            if (colorBg){
                tagsContainer.setVisibility(View.GONE);
                // parseColor cannot throw here, because isColorBackgroundEnabled has already
                // parsed the same string.
                colorView.setColor(Color.parseColor(styleInfo.getCoverBgColor()));
                tagDrawable = R.drawable.bg_goods_feed_text;
                setLayoutMargins(tagsContainer,0,0,ScreenUtils.dp2px(-4));
            }else {
                tagsContainer.setVisibility(View.VISIBLE);
                tagsContainer.setAlpha(1);
                setLayoutMargins(tagsContainer,0,0,ScreenUtils.dp2px(4));
            }

            // Old tags are removed first so that a recycled holder does not pile up tags from
            // earlier binds.
            tagsContainer.removeAllViews();
            tagsContainer.setHorizontalSpacing(spacing);

            for (int i=0;i<tagModels.size();i++){
                String title = tagModels.get(i).getTitle();
                TextView tag = createTagView(title,tagDrawable);
                tagsContainer.addView(tag,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // A null or empty tag list hides the container.
            tagsContainer.setVisibility(View.GONE);
        }
    }

    public final TextView createTagView(String title,int tagDrawable) {
        TextView tag = new TextView(getContext());
        tag.setText(title);
        // An empty title gets zero padding, so it does not draw a padded empty box.
        if (TextUtils.isEmpty(title)){
            tag.setPadding(0,0,0,0);
        }else {
            tag.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
        }
        tag.setBackgroundResource(tagDrawable);
        tag.setTextColor(ResourceUtils.getColor(R.color.color_fefefe));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        return tag;
    }

    public final boolean isColorBackgroundEnabled(StyleInfoModel styleInfo) {
        // Both must hold; when the config flag is off, the color string is not parsed.
        return feedsConfig.isCoverColorEnabled() && isValidCoverColor(styleInfo);
    }

    @Override
    public void setData(FeedsInfoModel data) {
        this.feed = data;
        ratio = data.getRatio();
        // A click handler is installed only when the source string is non-null and differs from
        // the localized "shop" resource string.
        if(feedsConfig.getFrom() != null && !feedsConfig.getFrom().equals(ResourceUtils.getString(BaseCommonLibApplication.getApp(),R.string.shop))){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackResourceClick(NumberFormatUtils.getTargetUrl(getFeed()));
                }
            });
        }
        // bindModel runs after feed and ratio are set, so subclasses can read both; a null model
        // skips it.
        if (getModel() != null) {
            bindModel(getModel());
        }
    }

    /**
     * Example: a 1000x1500 cover on a 1080px screen gives wMax=540 and hMax=(540/1000.0)*1500=810.
     */
    public ResizeOptions computeResizeOptions(String cover){

        int[] sizes = PublicMethod.getImageWidthAndHeight(cover);

        if (sizes != null && sizes.length == 2) {
            int w = sizes[0];
            int h = sizes[1];

            if (w != 0 && h != 0) {
                int wMax=imageMaxWidth;
                // Dividing as a double keeps the ratio from being cut to 0 when w is larger than
                // wMax.
                int hMax=(int)((wMax/(double)w)*h);

                return ImageLoader.newInstance(getContext()).createResizeOptions(wMax,hMax);
            }
        }
        // Null when the size can't be read or a dimension is 0, which also rules out a division by
        // zero above.
        return null;
    }

    public abstract M getModel();

    public abstract void bindModel(M data);


    public void setLayoutMargins(AutoNextLineLayout view,int left,int top,int right){
        // Margins change only for ConstraintLayout params; other layout params are left as they
        // are.
        if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,left,top,right);
        }
    }

    /**
     * 检查封面背景色是否有效
     *
     * @return true:颜色有效　false:颜色无效
     */
    public boolean isValidCoverColor(StyleInfoModel styleInfoModel) {
        boolean canCoverColorDisplay = false;
        // A null model or an empty color string counts as invalid without any parse.
        if (styleInfoModel != null && !TextUtils.isEmpty(styleInfoModel.getCoverBgColor())) {
            try {
                //颜色不合法时会抛出异常
                Color.parseColor(styleInfoModel.getCoverBgColor());
                canCoverColorDisplay = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return canCoverColorDisplay;
    }

    /**
     * 埋点
     * 资源位点击
     */
    public void trackResourceClick(String targetUrl) {
        // Navigation runs before the event is built; the position comes from getLayoutPosition
        // when the tap happens.
        PublicMethod.onCustomClick(getContext(), targetUrl);
        EventTrackParams trackData = new EventTrackParams();
        trackData.setEventName("resource_click");
        trackData.setPosition(getLayoutPosition());
        trackData.setData(getFeed());
        trackData.setFrom(feedsConfig.getFrom());
        feedsConfig.getEventTrackAdapter().trackEvent(trackData);
    }
}
