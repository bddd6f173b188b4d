/*
 * Renders an HTML string as a vertical column of child views, one per segment. HtmlParser splits
 * the markup, and image-tag segments become SimpleDraweeViews while the rest become TextViews.
 * setHtmlText first maps the given ImageModels by picture id, then renderHtml pools the current
 * children and rebuilds the column in order. The preIsText and preIsImg flags carry spacing state
 * from one segment to the next, so customImgMargin appears only where text and image meet.
 */
package com.cysalix.mixc.view.htmlHelper;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.utils.PublicMethod;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将html拆分为文字段和图片段，分别用TextView和SimpleDraweeView按顺序显示
 */
public class HtmlTextLayout extends LinearLayout {
    private String htmlText;
    private int customTextColor = R.color.black;
    private OnHtmlImageViewClickListener imageClickListener;
    /**
     * Models of the images shown by the last renderHtml, in display order; the click listener and
     * getImageModels receive this list.
     */
    private List<ImageModel> imageModels = new ArrayList<>();
    //按pictureId索引图片
    private Map<String, ImageModel> imageMap = new HashMap<>();
    private float customTextSize;
    /**
     * Gap in pixels between a text segment and an adjacent image.
     */
    private int customImgMargin;

    /**
     * 复用的图片和文字View
     */
    private ArrayList<SimpleDraweeView> imgPool = new ArrayList<>(9);
    private ArrayList<TextView> tvPool = new ArrayList<>(9);
    /**
     * 标记前一次添加的是否为文字或者图片段
     * 用于处理其中的间距
     */
    private boolean preIsText,preIsImg;

    public HtmlTextLayout(Context context) {
        super(context);
        init();
    }

    public HtmlTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtmlTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
      init();
    }

    public void setPreIsText(boolean mPreIsText) {
        this.preIsText = mPreIsText;
    }

    public void setPreIsImg(boolean mPreIsImg) {
        this.preIsImg = mPreIsImg;
    }

    public void setmCustomImgMargin(int mCustomImgMargin) {
        this.customImgMargin = mCustomImgMargin;
    }

    private void init(){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // 12dp rounded to whole pixels. For example, density 1.33 gives 15.96, plus 0.5 is 16.46,
        // and the cast makes it 16.
        customImgMargin = (int) (12 * scale + 0.5f);
    }

    public String getHtmlText() {
        return htmlText;
    }

    /**
     * The map is filled before rendering because addImageSegment looks each image up by id;
     * entries from earlier calls are kept, so their ids still resolve.
     */
    public void setHtmlText(String htmlText,List<ImageModel> models) {
        initImageMap(models);
        this.htmlText = htmlText;
        renderHtml(htmlText);
    }

    protected void initImageMap(List<ImageModel> models){
        if(models != null && models.size() > 0){
            for(ImageModel imageModel:models){
                imageMap.put(imageModel.getPictureId(),imageModel);
            }
        }
    }

    public void setCustomTextColor(int customTextColor) {
        this.customTextColor = customTextColor;
        //更新之前添加的，避免再次setText新设置的颜色无效
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // A color of 0 skips the update, matching addTextSegment, which then keeps the
            // TextView's own color.
            if (v instanceof TextView && customTextColor != 0) {
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(customTextColor));
            }
        }
    }

    public void setCustomTextSize(float customTextSize) {
        this.customTextSize = customTextSize;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // Applied in dp, the same unit addTextSegment uses for customTextSize.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize);
            }
        }
    }

    public void setOnHtmlImageViewClickListener(OnHtmlImageViewClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Each call starts from clean state: the shown-image list and both spacing flags are reset,
     * and all children are pooled before the new segments are built.
     */
    private void renderHtml(String htmlText) {
        imageModels.clear();
        setPreIsText(false);
        setPreIsImg(false);
        setOrientation(LinearLayout.VERTICAL);
        /**
         * 回收所有的子节点
         */
        clearViews();
        if (!TextUtils.isEmpty(htmlText)) {
            // Paragraph tags become line breaks, e.g. '<p>a</p><p>b</p>' turns into
            // 'a<br/>b<br/>'.
            htmlText = htmlText.replace("<p>", "").replace("</p>", "<br/>");
            List<String> paragraphs = HtmlParser.splitHtml(htmlText);
            for (int i=0; i<paragraphs.size(); i++) {
                String para = paragraphs.get(i);
                if (HtmlParser.isImageTag(para)) {
                    addImageSegment(para, i);
                } else {
                    addTextSegment(para, i);
                }
            }

        }
    }

    private void addTextSegment(String html, int index) {
        // Set first so a following image sees text before it; the image flag read below still
        // describes the previous segment.
        setPreIsText(true);
        TextView textView = getTv();
        html = html.replace("\n\r", "<br />");
        html = html.replace("\r", "<br />");
        //此处给font加上mixc前缀，使<font size=>等标签不会被替换掉
        html = html.replaceAll("(</?)font\\b", "$1mixcfont");
        html = HtmlParser.escapeFont(html);
        // Top padding is the only spacing a text segment gets. It is customImgMargin right after
        // an image and 0 otherwise, including for the first segment.
        if(index != 0){
            //非首位
            if(preIsImg){
                textView.setPadding(0,customImgMargin, 0, 0);
                setPreIsImg(false);
            }else{
                textView.setPadding(0, 0, 0, 0);
            }
        }else{
            textView.setPadding(0, 0, 0, 0);
        }
        // Any <img> tags left inside a text segment are resolved as inline drawables through
        // HtmlImageGetter.
        textView.setText(Html.fromHtml(html,null, new HtmlImageGetter(getContext())));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize == 0 ? 16 : customTextSize);
        if(customTextColor != 0){
            textView.setTextColor(getResources().getColor(customTextColor));
        }
        textView.setLineSpacing(15,1);
        addView(textView,index);
    }

    private void addImageSegment(String url,int index) {
        setPreIsImg(true);
        SimpleDraweeView imageView = getImg();
        // Views may come from the pool, so the previous controller, click listener and
        // clickability are cleared before reuse.
        imageView.setController(null);
        imageView.setOnClickListener(null);
        imageView.setClickable(false);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();

        if (hierarchy == null) {
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources()).build();
        }
        hierarchy.setActualImageFocusPoint(new PointF(0, 0));
        imageView.setHierarchy(hierarchy);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);

        // A pooled view keeps its old params object, which is edited in place; a new view starts
        // at full width and wrap-content height.
        LayoutParams param = (LayoutParams) imageView.getLayoutParams();
        if (param == null) {
            param = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        final String pictureId = HtmlParser.extractImageId(url);
        // Only ids present in imageMap are added to imageModels and loaded.
        final ImageModel imageModel = imageMap.get(pictureId);
        if (imageModel != null) {
            imageModels.add(imageModel);
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // An image right after text gets customImgMargin as its top margin and clears the text
            // flag, so a second image in a row gets 0.
            if(preIsText){
                param.topMargin = customImgMargin;
                setPreIsText(false);
            }else{
                param.topMargin = 0;
            }

            // GIFs are loaded with autoplay and skip the click listener and resize options below.
            if (isGif(imageModel.getBigPictureUrl())) {
                int gifHeight = PublicMethod.getImageHeight(getContext(), imageModel.getBigPictureUrl(),imageView.getWidth());
                // As a LayoutParams height, -2 is WRAP_CONTENT, so the height then follows the
                // fixed aspect ratio set on the view.
                if(gifHeight == -2)
                    imageView.setAspectRatio(1.46f);
                param.height = gifHeight;
                imageView.setLayoutParams(param);
                imageView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(imageModel.getBigPictureUrl())).setAutoPlayAnimations(true).build());
            } else {
                int imageHeight = PublicMethod.getImageHeight(getContext(), imageModel.getBigPictureUrl(),imageView.getWidth());
                if(imageHeight == -2)
                    imageView.setAspectRatio(1.46f);
                param.height = imageHeight;
                imageView.setLayoutParams(param);
                // The listener is read while the segment is built, so one set after setHtmlText
                // reaches images only on the next render.
                if (null != imageClickListener) {
                    imageView.setClickable(true);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is looked up at click time among images that had a
                            // model, not among all segments.
                            int index = indexOfImage(pictureId);
                            imageClickListener.onClick(imageModels, index);
                        }
                    });
                }

                // For -2 and -1 (WRAP_CONTENT and MATCH_PARENT) the image loads at its own size;
                // any other height asks the loader to resize to screen width by that height.
                if(imageHeight == -2 || imageHeight == -1){
                    ImageLoader.newInstance(getContext()).setImage(imageView,imageModel.getBigPictureUrl(), R.drawable.main_background);
                }else{
                    ImageLoader.newInstance(getContext()).setImage(imageView,imageModel.getBigPictureUrl(), R.drawable.main_background,
                            ImageLoader.newInstance(getContext()).createResizeOptions(UITools.getScreenWidth(getContext()),imageHeight));
                }

            }
        } else {
            // Without a model the aspect ratio is reset to 0 and nothing is loaded, leaving a
            // full-width, wrap-content view with no top margin.
            imageView.setAspectRatio(0);
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.topMargin = 0;
            imageView.setLayoutParams(param);
        }
        addView(imageView,index);
    }

    /**
     * An id not in imageModels yields 0; if an id repeats, the first match wins.
     */
    private int indexOfImage(String pictureId) {
        for (int i = 0; i < imageModels.size(); i++) {
            if (imageModels.get(i)
                    .getPictureId()
                    .equals(pictureId)) {
                return i;
            }
        }
        return 0;
    }

    private SimpleDraweeView getImg() {
        return imgPool.size() > 0 ? imgPool.remove(0)
                : new SimpleDraweeView(getContext());
    }

    private TextView getTv() {
        return tvPool.size() > 0 ? tvPool.remove(0) : new TextView(getContext());
    }

    /**
     * Every TextView child goes to tvPool and every other child is cast to SimpleDraweeView for
     * imgPool. Pools shrink only when getTv or getImg reuse a view.
     */
    protected void clearViews() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                tvPool.add((TextView) v);
            } else {
                imgPool.add((SimpleDraweeView) v);
            }
        }
        removeAllViews();
    }

    private boolean isGif(String url) {
        return url.contains(".GIF") || url.contains(".gif");
    }

    public List<ImageModel> getImageModels() {
        return imageModels;
    }

    public interface OnHtmlImageViewClickListener {
        void onClick(List<ImageModel> models, int index);
    }


}
