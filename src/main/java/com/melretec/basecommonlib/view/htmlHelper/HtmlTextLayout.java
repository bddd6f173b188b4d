/*
 * Renders an HTML string as a vertical run of TextViews and Fresco image views, one child per
 * piece that HtmlUtils.splitHtml returns. setHtml first registers image models by picture ID, then
 * renderHtml moves old children into two pools, splits the markup and hands each piece to addText
 * or addImage at its own child index. The preIsText and preIsImg flags carry the kind of the
 * previous piece, so customImgMargin is placed once between text and an adjacent image.
 * imageModels is rebuilt on each render in display order, and image clicks report positions in
 * that list.
 */
package com.melretec.basecommonlib.view.htmlHelper;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.HtmlUtils;
import com.cysalix.mixc.MixcFontTagHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.utils.PublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按HTML内容依次展示文字和图片的布局
 */
public class HtmlTextLayout extends LinearLayout {

    /**
     * 文本HTML
     */
    public String htmlText;
    /**
     * 图片列表
     */
    public List<ImageModel> imageModels = new ArrayList<>();
    /**
     * 点击图片事件监听器
     */
    public OnHtmlImageClickListener htmlImageClickListener;
    /**
     * 上面内容是否为图片
     */
    public boolean preIsImg;
    /**
     * 上面内容是否为文字
     */
    public boolean preIsText;
    /**
     * 图片边距
     */
    public int customImgMargin;
    /**
     * 自定义字体大小
     */
    public float customTextSize;
    /**
     * 自定义字体颜色
     */
    public int customTextColor = R.color.black;
    /**
     * 图片对象映射关系。以图片在原始HTML中的ID为KEY
     */
    public Map<String, ImageModel> imageModelsById = new HashMap<>();

    // 图片和文字复用池
    public ArrayList<SimpleDraweeView> imagePool = new ArrayList<>(9);
    /**
     * Pooled views are appended by recycleChildren and taken from the front by getImg and getTv;
     * neither pool has a size cap.
     */
    public ArrayList<TextView> textViewPool = new ArrayList<>(9);

    /**
     * Replaces the default margin set by initImageMargin; it only affects pieces added by later
     * renders.
     */
    public void setmCustomImgMargin(int margin) {
        this.customImgMargin = margin;
    }

    public void setPreIsImg(boolean preIsImg) {
        this.preIsImg = preIsImg;
    }

    public void setPreIsText(boolean preIsText) {
        this.preIsText = preIsText;
    }

    /**
     * clickIndex is the position of the tapped image within imageModels, the same list passed as
     * the first argument.
     */
    public interface OnHtmlImageClickListener {
        void onImageClick(List<ImageModel> imageModels, int clickIndex);
    }

    public HtmlTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageMargin();
    }

    public HtmlTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageMargin();
    }

    public HtmlTextLayout(Context context) {
        super(context);
        initImageMargin();
    }

    /**
     * Takes a pooled view first and creates one only when the pool is empty. A reused view keeps
     * its old hierarchy and layout params.
     */
    private SimpleDraweeView getImg() {
        if (imagePool.size() > 0) {
            return imagePool.remove(0);
        } else {
            return new SimpleDraweeView(getContext());
        }
    }

    /**
     * Same pooling as getImg; a reused TextView still holds its old text and styling until addText
     * overwrites them.
     */
    private TextView getTv() {
        if (textViewPool.size() > 0) {
            return textViewPool.remove(0);
        } else {
            return new TextView(getContext());
        }
    }

    public final void addText(String str, int index) {
        // 将\r的换行加上
        setPreIsText(true);
        TextView tv = getTv();
        // "\n\r" is replaced before a lone "\r" so the pair becomes one break rather than two.
        // Only <font> and </font> tags are renamed, so Html.fromHtml hands them to
        // MixcFontTagHandler.
        String sb = HtmlUtils.normalizeText(
                str.replace("\n\r", "<br />").replace("\r", "<br />")
                        .replaceAll("(</?)font\\b", "$1mixcfont"));
        // The image margin becomes top padding only when an image directly precedes this text, and
        // the first piece (index 0) never gets top spacing. Example: pieces text, image, text give
        // the second text view customImgMargin of top padding and clear preIsImg.
        if (index != 0) {
            if (preIsImg) {
                tv.setPadding(0, customImgMargin, 0, 0);
                setPreIsImg(false);
            } else {
                tv.setPadding(0, 0, 0, 0);
            }
        } else {
            tv.setPadding(0, 0, 0, 0);
        }
        MixcFontTagHandler tagHandler = new MixcFontTagHandler(getContext());

        // The image getter is null, so any img tag left in a text piece is not loaded as a
        // picture; the tag handler receives the renamed mixcfont tags.
        tv.setText(Html.fromHtml(sb, null, tagHandler));
        // A customTextSize of 0 means unset and falls back to 16 dip.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, customTextSize != 0 ? customTextSize : 16);
        // customTextColor is a color resource ID, not an ARGB value; 0 leaves whatever color the
        // view already had.
        if (customTextColor != 0) {
            tv.setTextColor(getResources().getColor(customTextColor));
        }
        // Adds 15 pixels of extra spacing per line on top of the normal line height.
        tv.setLineSpacing(15, 1.0f);
        this.addView(tv, index);
    }

    public final void addImage(String imgStr, int index) {
        setPreIsImg(true);
        final SimpleDraweeView img = getImg();
        // A pooled view may still carry the previous render's controller and click handler, so
        // both are cleared before reuse.
        img.setController(null);
        img.setOnClickListener(null);
        img.setClickable(false);

        // The view's existing hierarchy is reused when present; the focus point and FIT_XY scale
        // type are set on every call, so the image is stretched to fill the view bounds.
        GenericDraweeHierarchy hierarchy = img.getHierarchy();
        if (hierarchy == null) {
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources()).build();
        }
        hierarchy.setActualImageFocusPoint(new PointF(0, 0));
        img.setHierarchy(hierarchy);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        img.setAdjustViewBounds(true);
        // A pooled view keeps the layout params from its last use; a new view has none, so
        // full-width wrap-content params are built.
        LayoutParams lp = (LayoutParams) img.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        ImageModel imageModel = null;
        final String pictureId = HtmlUtils.extractPictureId(imgStr);
        // Only picture IDs registered through registerImageModels produce a visible image and an
        // entry in imageModels; any other ID falls through to the empty placeholder below.
        if ((imageModel = imageModelsById.get(pictureId)) != null) {
            imageModels.add(imageModel);
            lp.width = LayoutParams.MATCH_PARENT;
            // Mirrors addText: the margin goes on the image only when text directly precedes it,
            // and clearing preIsText keeps it from being applied twice.
            if (preIsText) {
                lp.topMargin = customImgMargin;
                setPreIsText(false);
            } else {
                lp.topMargin = 0;
            }

            // The height comes from PublicMethod.getImageHeight, given the picture URL and this
            // view's current width.
            int imageHeight = PublicMethod.getImageHeight(getContext(), imageModel.getBigPictureUrl(), img.getWidth());

            // -2 equals LayoutParams.WRAP_CONTENT, so lp.height below becomes wrap content and the
            // aspect ratio sets the height instead: width divided by 1.46, so a 1080-pixel-wide
            // view becomes about 740 pixels tall.
            if (imageHeight == -2) {
                img.setAspectRatio(1.46f);
            }
            lp.height = imageHeight;
            img.setLayoutParams(lp);
            // GIFs get an auto-playing Fresco controller and no click handler, so they are never
            // reported to htmlImageClickListener.
            if (PublicMethod.isGifPic(imageModel.getBigPictureUrl())) {
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(imageModel.getBigPictureUrl())).setAutoPlayAnimations(true).build();
                img.setController(draweeController);
            } else {
                // The listener is read while rendering, so it must be set before setHtml for
                // images to be clickable.
                if (htmlImageClickListener != null) {
                    img.setClickable(true);
                    img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is looked up at click time rather than captured, so it
                            // reflects imageModels as it stands when tapped.
                            int clickIndex = indexOfPictureId(pictureId);
                            htmlImageClickListener
                                    .onImageClick(imageModels, clickIndex);
                        }
                    });
                }
                // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT constants and 0 gives no usable
                // size, so in those cases the image loads without resize options; otherwise it is
                // decoded at screen width by the computed height.
                if (imageHeight == -2 || imageHeight == -1 || imageHeight == 0) {
                    ImageLoader.newInstance(getContext()).setImage(img, imageModel.getBigPictureUrl(),
                            R.drawable.main_background);
                } else {
                    ImageLoader.newInstance(getContext()).setImage(img, imageModel.getBigPictureUrl(),
                            R.drawable.main_background,
                            ImageLoader.newInstance(getContext()).createResizeOptions(ScreenUtils.getScreenW(getContext()), imageHeight));
                }
            }
        } else {
            // An unregistered ID leaves an empty full-width view with no aspect ratio and no
            // image, which still occupies this child index.
            img.setAspectRatio(0);
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            lp.topMargin = 0;
            img.setLayoutParams(lp);
        }
        this.addView(img, index);
    }

    public String getHtmlText() {
        return htmlText;
    }

    public List<ImageModel> getImageModels() {
        return imageModels;
    }

    /**
     * 获取指定 imgId 对应的 图片在 imageModels 中的索引。
     *
     * @param imgId
     * @return 所指定图片的索引，若没有指定图片，为0.
     */
    public final int indexOfPictureId(String imgId) {
        // Linear scan in display order; because a missing ID yields 0, a click on an unknown
        // picture reports the first image.
        for (int i = 0; i < imageModels.size(); i++) {
            if (imageModels.get(i).getPictureId().equals(imgId)) {
                return i;
            }
        }
        return 0;
    }

    public final void initImageMargin() {
        // Converts 12 scaled units to pixels, rounded to nearest: at a scaled density of 3.0, 12 *
        // 3 + 0.5 = 36.5 truncates to 36.
        customImgMargin = (int) (12 * ScreenUtils.getScaledDensity() + 0.5f);
    }

    public final void renderHtml(String htmlText) {
        // State is cleared before the empty check, so null or empty input leaves the layout blank
        // with no images.
        imageModels.clear();
        setPreIsText(false);
        setPreIsImg(false);
        setOrientation(LinearLayout.VERTICAL);
        // Children go back to the pools before removal, so the addText and addImage calls below
        // reuse them.
        recycleChildren();
        if (TextUtils.isEmpty(htmlText)) {
            return;
        }
        // Paragraph tags are flattened before splitting: the opening tag is dropped and the
        // closing tag becomes a line break.
        htmlText = htmlText.replace("<p>", "");
        htmlText = htmlText.replace("</p>", "<br/>");
        List<String> htmlSplices = HtmlUtils.splitHtml(htmlText);
        // Each piece is inserted at its own index i, so child order matches split order.
        for (int i = 0; i < htmlSplices.size(); i++) {
            String value = htmlSplices.get(i);
            if (HtmlUtils.isImageHtml(value)) {
                addImage(value, i);
            } else {
                addText(value, i);
            }
        }
    }

    public void recycleChildren() {
        // The cast in the else branch relies on every child having come from addText or addImage.
        for (int i = 0, l = getChildCount(); i < l; i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                textViewPool.add((TextView) child);
            } else {
                imagePool.add((SimpleDraweeView) child);
            }
        }
        removeAllViews();
    }

    public void registerImageModels(List<ImageModel> newImages) {
        // Entries accumulate across calls, and a model whose picture ID was seen before replaces
        // the earlier one; a null or empty list is ignored.
        if (newImages != null && newImages.size() > 0) {
            for (ImageModel image : newImages) {
                imageModelsById.put(image.getPictureId(), image);
            }
        }
    }

    public void setHtml(String html, List<ImageModel> imgList) {
        // Registration must come before rendering because addImage resolves each picture by ID
        // from imageModelsById.
        registerImageModels(imgList);
        htmlText = html;
        renderHtml(html);
    }

    public void setCustomTextColor(int color) {
        // Stored for text views added later and applied at once to existing TextView children;
        // with 0 the field changes but current views keep their color.
        this.customTextColor = color;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView && color != 0) {
                ((TextView) view).setTextColor(getResources().getColor(color));
            }
        }
    }

    public void setCustomTextSize(float textSize) {
        // Stored for later renders and applied immediately, in dip, to every existing TextView
        // child.
        this.customTextSize = textSize;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        }
    }

    public void setOnHtmlImageViewClickListener(OnHtmlImageClickListener listener) {
        // Takes effect only for images added after this call, since addImage attaches click
        // handlers while rendering.
        htmlImageClickListener = listener;
    }

}
