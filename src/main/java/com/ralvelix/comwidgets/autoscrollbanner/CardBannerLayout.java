/*
 * Shows an endlessly looping image banner with a row of page indicators, and can advance it on a
 * timer. Callers fill it through setViewRes, setViewUrls or setViewUrlsWithFlags. Each builds one
 * image view per item, padding one- and two-item lists with repeats, then calls setViews. setViews
 * rebuilds the ViewPager and the indicator row and starts the timer. The adapter reports
 * Integer.MAX_VALUE pages and picks a view by modulo, and the page listener maps pages back to
 * item indices by itemCount. A Handler message loop advances the pager and is paused by touches
 * and while the window is hidden.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.BasePagerAdapter;
import com.cysalix.mixc.ClickUtils;
import com.cysalix.mixc.DensityUtils2;
import com.cysalix.mixc.FixedDurationScroller2;
import com.cysalix.mixc.NonNull2;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ralvelix.comwidgets.R;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件
 */
public class CardBannerLayout extends RelativeLayout {
    /**
     * Receives the item index (0 to itemCount-1) of a tapped image, not the raw pager page.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Mirrors ViewPager's page callbacks, but the position arguments are reduced modulo itemCount
     * before delivery.
     */
    public interface OnBannerChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    /**
     * When true, loadImage draws remote images in grayscale; it only affects views built after it
     * is set.
     */
    public boolean showDarkFrame;
    /**
     * Message code used by the auto-play loop; startAutoPlay posts it, handler re-posts it and
     * stopAutoPlay removes it.
     */
    public int autoPlayWhat = 1000;
    public Context context;
    public CustomViewPager viewPager;
    public LinearLayout indicatorLayout;
    public OnBannerItemClickListener onBannerItemClickListener;

    /**
     * 是否需要自动轮播
     */
    public boolean isAutoPlay = true;


    /**
     * 指示器形状(1:圆形,0:方形)
     */
    public Shape indicatorShape=Shape.oval;
    /**
     * 指示器宽高
     */
    public int selectedIndicatorHeight = 6;
    public int selectedIndicatorWidth = 6;

    public int unSelectedIndicatorHeight = 6;
    public int unSelectedIndicatorWidth = 6;
    /**
     * 没有选中的指示器
     */
    public Drawable unSelectedIndicatorBitmap;
    /**
     * 选中的指示器
     */
    public Drawable selectedIndicatorBitmap;
    /**
     * 指示器位置(默认底部中央)
     */
    public Position indicatorPosition = Position.centerBottom;
    /**
     * 自动轮播时间间隔
     */
    public int autoPlayDuration = 4000;
    /**
     * ViewPager滚动速度
     */
    public int scrollDuration = 900;

    /**
     * 指示器之间的间隔
     */
    public int indicatorSpace = 3;
    /**
     * 指示器布局与banner布局的间隔
     */
    public int indicatorMargin = 10;

    /**
     * Number of real items from the last setView* call; setViews and the page listener take
     * positions modulo this, so it must be set before setViews runs.
     */
    public int itemCount;
    /**
     * Scale type applied to every item image, set from the scaleType attribute through
     * toScaleType.
     */
    public ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;
    /**
     * Host used by buildResizedUrl: only URLs on this same host get size parameters added; while
     * null or empty, URLs pass through unchanged.
     */
    public String imageServerUrl;

    /**
     * 占位图
     */
    public int defaultImageResId;

    /**
     * 指示器类型
     */
    public int indicatorTypeValue = IndicatorType.color.ordinal();

    /**
     * Its ordinals are compared with indicatorTypeValue, so reordering the constants changes how
     * the indicatorType attribute is read.
     */
    public static enum IndicatorType {
        color, bitmap
    }

    /**
     * 指示器的位置
     */
    public static enum Position {
        /**
         * 位于下方居中显示
         */
        centerBottom,
        /**
         * 位于下方右测显示
         */
        rightBottom,
        /**
         * 位于下方左侧显示
         */
        leftBottom,
        /**
         * 位于上方居中显示
         */
        centerTop,
        /**
         * 位于上方右测显示
         */
        rightTop,
        /**
         * 位于上方左侧显示
         */
        leftTop
    }

    /**
     * 指示器形状
     */
    public static enum Shape {
        /**
         * 矩形
         */
        rect,
        /**
         * 椭圆
         */
        oval
    }

    /**
     * Drives auto-play: each matching message moves the pager one page forward with animation and
     * posts the next message autoPlayDuration ms later. The loop keeps running until stopAutoPlay
     * removes the pending message.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The viewPager null check lets a message that arrives before setViews has run be
            // ignored; in that case no follow-up is posted, so the loop ends.
            if (msg.what == autoPlayWhat && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
            }
            return false;
        }
    });
    /**
     * Optional page listener; read on each pager callback, so it can be set or replaced at any
     * time.
     */
    public OnBannerChangeListener onBannerChangeListener;

    public CardBannerLayout(Context context) {
        super(context);
        // The context field must be set before initAttributes, which passes it to
        // ContextCompat.getDrawable for the default indicator images.
        this.context = context;
        initAttributes(null, 0);
    }

    public CardBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs, 0);

    }

    public CardBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch pauses auto-play for the duration of a gesture: DOWN cancels the pending advance,
        // UP or CANCEL schedules a fresh full interval.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        // Always delegates to super, so the pager and item views still receive the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps the raw pager page to an item index, e.g. page 1073741822 with 4 items gives 2. Call
     * only after a setView* method; before that viewPager is null and itemCount is 0.
     */
    public int getCurrentPosition(){
        return viewPager.getCurrentItem()%itemCount;
    }
    /**
     * 设置ViewPager的滚动时间间隔
     *
     * @param interval
     */
    public void setSliderTransformDuration(int interval) {
        // Swaps ViewPager's private mScroller field for a FixedDurationScroller2 built with the
        // given interval. Any failure, including a null viewPager, is caught and printed, and the
        // pager keeps its existing scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller2 scroller = new FixedDurationScroller2(viewPager.getContext(), null, interval);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the scaleType attribute value to a Fresco scale type. Both 0 and 1 give FIT_XY, and any
     * value outside 0 to 7 falls back to CENTER_CROP. initAttributes passes 6 as default, which is
     * also CENTER_CROP.
     */
    public final ScalingUtils.ScaleType toScaleType(int i) {
        switch (i) {
            case 0:
                return ScalingUtils.ScaleType.FIT_XY;
            case 1:
                return ScalingUtils.ScaleType.FIT_XY;

            case 2:
                return ScalingUtils.ScaleType.FIT_START;

            case 3:
                return ScalingUtils.ScaleType.FIT_CENTER;

            case 4:
                return ScalingUtils.ScaleType.FIT_END;

            case 5:
                return ScalingUtils.ScaleType.CENTER;

            case 6:
                return ScalingUtils.ScaleType.CENTER_CROP;

            case 7:
                return ScalingUtils.ScaleType.CENTER_INSIDE;

            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }

    @NonNull2
    public final View createUrlItem(final String url, final int position) {
        // Always passes showSign true, which the next method turns into a hidden banner_sign
        // label.
        return createUrlItemView(url, position, true);
    }

    @NonNull2
    public final View createUrlItemView(final String url, final int position, boolean showSign) {
        // Inflates without a parent, so the root's layout params come from the pager's addView in
        // the adapter.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_card_banner_add_adv_sign, null);
        TextView advSign = (TextView) root.findViewById(R.id.banner_sign);
        // showSign true sets banner_sign to GONE; false makes it VISIBLE.
        if (showSign) {
            advSign.setVisibility(GONE);
        } else {
            advSign.setVisibility(VISIBLE);
        }
        // The captured position is the real item index, so duplicated pages report the same index
        // on click.
        SimpleDraweeView iv = (SimpleDraweeView) root.findViewById(R.id.banner_img);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when ClickUtils reports a fast repeat for this view id.
                if (ClickUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });

        iv.getHierarchy().setActualImageScaleType(scaleType);
        if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            iv.getHierarchy().setActualImageScaleType(scaleType);
            if (defaultImageResId!=0) {
                iv.getHierarchy().setPlaceholderImage(defaultImageResId);
            }
            // Resizing uses this banner's own layout params, so the banner must have layout params
            // when items are built. MATCH_PARENT or WRAP_CONTENT are negative, so buildResizedUrl
            // then leaves the URL unchanged.
            loadImage(iv, buildResizedUrl(url, getLayoutParams().width, getLayoutParams().height));
        } else {
            if (defaultImageResId!=0) {
                iv.getHierarchy().setPlaceholderImage(defaultImageResId);
            }
            loadImage(iv, buildResizedUrl(url, getLayoutParams().width, getLayoutParams().height));
        }

        return root;
    }

    @NonNull2
    public final SimpleDraweeView createResItemView(final Integer resId, final int position) {
        SimpleDraweeView iv = new SimpleDraweeView(getContext());
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });

        iv.getHierarchy().setActualImageScaleType(scaleType);
        if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            if (defaultImageResId!=0) {
                iv.getHierarchy().setPlaceholderImage(defaultImageResId);
                // Loads the drawable through Fresco's res scheme, with the resource id appended as
                // the path.
                iv.setImageURI(Uri.parse("res://banner.example/" + resId));
            } else {
                iv.setImageURI(Uri.parse("res://banner.example/" + resId));
            }
        } else {
            if (defaultImageResId!=0) {
                iv.getHierarchy().setPlaceholderImage(defaultImageResId);
                iv.setImageURI(Uri.parse("res://banner.example/" + resId));
            } else {
                iv.setImageURI(Uri.parse("res://banner.example/" + resId));
            }
        }

        return iv;
    }

    /**
     * Adds the requested size to a URL only when the URL, imageServerUrl, width and height are all
     * present and positive, and the URL's host equals imageServerUrl's host. In every other case,
     * including a parse failure, the input URL is returned as is.
     */
    public final String buildResizedUrl(String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imageServerUrl) && width > 0 && height > 0) {
            try {
                URL parsedUrl = new URL(url);
                URL targetServer = new URL(imageServerUrl);
                // A URL that names .png, .jpg or .jpeg anywhere gets _WxH inserted before its last
                // dot. For example, pic.jpg with 300 and 200 becomes pic_300x200.jpg.
                if (parsedUrl.getHost().equals(targetServer.getHost())) {
                    if (url.toLowerCase().contains(".png") ||
                            url.toLowerCase().contains(".jpg") ||
                            url.toLowerCase().contains(".jpeg")) {
                        int index = url.lastIndexOf(".");
                        StringBuilder sb = new StringBuilder(url.substring(0, index));

                        sb.append("_").append(width).append("x").append(height).append(url.substring(index));
                        url = sb.toString();
                    } else {
                        // Any other URL from that host has its w= and h= values rewritten. For
                        // example, w=100&h=50 becomes w=300&h=200; a URL without them is left as
                        // is.
                        url = url.replaceAll("w=[0-9]*", "w=" + width);
                        url = url.replaceAll("h=[0-9]*", "h=" + height);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return url;
    }


    /**
     * Reads the BannerLayoutStyle attributes into the fields, so only the constructors call it.
     * With null attrs every read returns its default.
     */
    public final void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BannerLayoutStyle, defStyle, 0);
        // The indicator type decides the default sizes: color uses 6 by 6 for both states, bitmap
        // makes the selected indicator 13 wide. getDimension returns pixels, so these defaults are
        // raw pixels, not dp.
        indicatorTypeValue=a.getInt(
                R.styleable.BannerLayoutStyle_indicatorType, IndicatorType.color.ordinal());
        if(indicatorTypeValue==IndicatorType.color.ordinal()){
            selectedIndicatorWidth = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, 6);

            selectedIndicatorHeight = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, 6);

            unSelectedIndicatorWidth = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, 6);

            unSelectedIndicatorHeight = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, 6);

            /**
             * 指示器形状(1:圆形,0:方形)
             */
            int i = a.getInt(
                    R.styleable.BannerLayoutStyle_indicatorShape, Shape.oval.ordinal());
            // Finds the Shape whose ordinal equals the attribute value; a value with no match
            // leaves indicatorShape at its current value, oval.
            for (Shape indicatorShape1 : Shape.values()) {
                if (indicatorShape1.ordinal() ==i ) {
                    indicatorShape=indicatorShape1;
                    break;
                }
            }
            GradientDrawable selectedIndicator = new GradientDrawable();
            GradientDrawable unSelectedIndicator = new GradientDrawable();

            switch (indicatorShape) {
                case rect:
                    selectedIndicator.setShape(GradientDrawable.RECTANGLE);
                    unSelectedIndicator.setShape(GradientDrawable.RECTANGLE);
                    break;

                case oval:
                    selectedIndicator.setShape(GradientDrawable.OVAL);
                    unSelectedIndicator.setShape(GradientDrawable.OVAL);
                    break;
            }

        }else {
            selectedIndicatorWidth = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, 13);

            selectedIndicatorHeight = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, 6);

            unSelectedIndicatorWidth = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, 6);

            unSelectedIndicatorHeight = (int) a
                    .getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, 6);
        }

        // A drawable given in XML wins; otherwise, or if it resolves to null, the bundled mipmap
        // is used. The indicator images are therefore never null after construction.
        if (a.hasValue(R.styleable.BannerLayoutStyle_selectedIndicatorBitmap)) {
            selectedIndicatorBitmap = a.getDrawable(R.styleable.BannerLayoutStyle_selectedIndicatorBitmap);
        }
        if (selectedIndicatorBitmap == null) {
            selectedIndicatorBitmap = ContextCompat.getDrawable(context, R.mipmap.icon_card_banner_selected);
        }

        if (a.hasValue(R.styleable.BannerLayoutStyle_unSelectedIndicatorBitmap)) {
            unSelectedIndicatorBitmap = a.getDrawable(R.styleable.BannerLayoutStyle_unSelectedIndicatorBitmap);
        }
        if (unSelectedIndicatorBitmap == null) {
            unSelectedIndicatorBitmap = ContextCompat.getDrawable(context, R.mipmap.icon_card_banner_unselect);
        }

        int tempIndicatorPosition = a
                .getInt(R.styleable.BannerLayoutStyle_indicatorPosition, Position.centerBottom.ordinal());
        // Matches the attribute to a Position by ordinal; an out-of-range value leaves
        // centerBottom in place.
        for (Position position : Position.values()) {
            if (tempIndicatorPosition == position.ordinal()) {
                indicatorPosition = position;
            }
        }

        // The default spacing is 2 dp converted to pixels, unlike the raw-pixel size defaults
        // above.
        indicatorSpace = (int) a.getDimension(R.styleable.BannerLayoutStyle_indicatorSpace, DensityUtils2.dip2px(getContext(), 2.0F));

		// The other reads keep the field's initial value as the default, so XML only overrides
		// what it sets.
		indicatorMargin = (int) a.getDimension(R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);

        autoPlayDuration = a.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);

        scrollDuration = a.getInt(R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);

        isAutoPlay = a.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, isAutoPlay);

        defaultImageResId = a.getResourceId(R.styleable.BannerLayoutStyle_defaultImage, defaultImageResId);
        // Default 6 maps to CENTER_CROP.
        scaleType = toScaleType(a.getInt(R.styleable.BannerLayoutStyle_scaleType, 6));
        // The TypedArray must be recycled once all reads are done; no read may follow this line.
        a.recycle();
    }

    /**
     * Loads a URL into a drawee. With showDarkFrame set, it builds a request with a grayscale
     * postprocessor and reuses the view's old controller; otherwise it hands the URL straight to
     * the view.
     */
    public void loadImage(SimpleDraweeView view, String url) {
        if (showDarkFrame) {
            // 灰度处理
            BasePostprocessor postprocessor = new BasePostprocessor() {
                @Override
                public String getName() {
                    return "blackMeshPostprocessor";
                }

                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    // Draws the source through a zero-saturation color matrix into a new RGB_565
                    // bitmap. That config has no alpha, so any transparency is lost.
                    Bitmap bmpGrayscale = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
                    Canvas c = new Canvas(bmpGrayscale);
                    Paint paint = new Paint();
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    paint.setColorFilter(f);
                    c.drawBitmap(sourceBitmap, 0, 0, paint);
                    sourceBitmap = bmpGrayscale;
                    // Hands the gray bitmap to the base class, which copies it into a
                    // pipeline-owned bitmap that is returned.
                    return super.process(sourceBitmap, bitmapFactory);
                }
            };
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(postprocessor).build();
            PipelineDraweeController controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(view.getController())
                            .build();
            view.setController(controller);
        } else {
            view.setImageURI(url);
        }
    }

    /**
     * Takes effect when the next message is posted; an advance already scheduled keeps the old
     * delay.
     */
    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
    }

    /**
     * Must be set before the setView* call; items built earlier keep the URLs they were given.
     */
    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }

    /**
     * Resets all four indicator sizes to fixed raw-pixel values and the shape to oval, overriding
     * whatever initAttributes read from XML.
     */
    public void setIndicatorType(IndicatorType type){
        indicatorTypeValue=type.ordinal();
        if(indicatorTypeValue==IndicatorType.color.ordinal()){
            selectedIndicatorWidth = 6;

            selectedIndicatorHeight = 6;

            unSelectedIndicatorWidth = 6;

            unSelectedIndicatorHeight = 6;

            indicatorShape=Shape.oval;
            GradientDrawable selectedIndicator = new GradientDrawable();
            GradientDrawable unSelectedIndicator = new GradientDrawable();

            switch (indicatorShape) {
                case rect:
                    selectedIndicator.setShape(GradientDrawable.RECTANGLE);
                    unSelectedIndicator.setShape(GradientDrawable.RECTANGLE);
                    break;

                case oval:
                    selectedIndicator.setShape(GradientDrawable.OVAL);
                    unSelectedIndicator.setShape(GradientDrawable.OVAL);
                    break;
            }

        }else {
            selectedIndicatorWidth = 13;

            selectedIndicatorHeight = 6;

            unSelectedIndicatorWidth = 6;

            unSelectedIndicatorHeight = 6;
        }

    }
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * @param views UI视图集合
     */
    private void setViews(List<View> views) {
        // Each call discards the previous pager and indicators and builds new ones, so the methods
        // are safe to call again with new data.
        removeAllViews();
        viewPager = new CustomViewPager(getContext());
        if (itemCount==1){
            // With one item the pager is told setScanScroll(false); the indicator loop below also
            // hides its single dot.
            viewPager.setScanScroll(false);
        }
        addView(viewPager);
        // Must run after viewPager is created, since it replaces that instance's scroller.
        setSliderTransformDuration(scrollDuration);

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Turns the Position into RelativeLayout rules: a vertical edge plus a horizontal
        // alignment.
        switch (indicatorPosition) {
            case centerBottom:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case centerTop:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case leftBottom:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case leftTop:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case rightBottom:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            case rightTop:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
        }

        // The margin is applied on left, top and right only; the bottom margin is 0.
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, 0);
        addView(indicatorLayout, params);

        // Makes one indicator per real item, not per padded view, all starting unselected.
        for (int i = 0; i < itemCount; i++) {
            ImageView indicator = new ImageView(getContext());
            MarginLayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            indicatorParams.setMargins(indicatorSpace, 0, indicatorSpace, 0);
            indicator.setLayoutParams(indicatorParams);
            indicator.setImageDrawable(unSelectedIndicatorBitmap);
            if (itemCount==1){
                indicator.setVisibility(GONE);
            }
            indicatorLayout.addView(indicator);
        }

        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // Starts near the middle of the MAX_VALUE page range so the user can swipe far in both
        // directions. The start is rounded down to a multiple of itemCount so it shows item 0. For
        // example, with 4 items, 1073741823 minus 3 gives 1073741820.
        int salfCount = (Integer.MAX_VALUE) / 2;
        int currentItem = salfCount - salfCount % itemCount;
        viewPager.setCurrentItem(currentItem);
        // Marks indicator 0 right away, because setCurrentItem before the listener is added sends
        // no onPageSelected to this code.
        updateIndicator(currentItem % itemCount);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (onBannerChangeListener != null) {
                    onBannerChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onBannerChangeListener != null) {
                    onBannerChangeListener.onPageScrolled(position % itemCount, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The padded lists keep views.size() a multiple of itemCount. So the page's view,
                // chosen by position % views.size(), and the index position % itemCount always
                // name the same item.
                int realIndex = position % itemCount;
                updateIndicator(realIndex);
                if (onBannerChangeListener != null) {
                    onBannerChangeListener.onPageSelected(position % itemCount);
                }
            }
        });

        startAutoPlay();
    }

    /**
     * Clears any pending message first, so repeated calls never stack two loops and double the
     * speed. It schedules nothing for a single item or when auto-play is off.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && itemCount > 1) {
            handler.sendEmptyMessageDelayed(autoPlayWhat, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        // Pending messages are always removed, so a loop started under earlier data or settings
        // stops too.
        handler.removeMessages(autoPlayWhat);
    }

    /**
     * 刷新指示器状态
     * @param selectIndex
     */
    public final void updateIndicator(int selectIndex) {
        // An index outside 0 to childCount-1 leaves every indicator unselected. indicatorLayout
        // must exist, so call this only after setViews.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            //设置背景图片
            if (i == selectIndex) {
                imageView.setImageDrawable(selectedIndicatorBitmap);
            } else {
                imageView.setImageDrawable(unSelectedIndicatorBitmap);
            }
        }
    }

    public void setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setShowDarkFrame(boolean showDarkFrame) {
        this.showDarkFrame = showDarkFrame;
    }

    /**
     * Throws IllegalStateException on an empty list. One item is padded to three views and two
     * items to [0,1,0,1], so neighbouring pages, which ViewPager keeps attached alongside the
     * current one, are distinct View objects.
     */
    public void setViewRes(List<Integer> viewRes) {
        List<View> imageCardViews = new ArrayList<>();
        itemCount = viewRes.size();
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }
        if (itemCount < 2) {
            imageCardViews.add(createResItemView(viewRes.get(0), 0));
            imageCardViews.add(createResItemView(viewRes.get(0), 0));
            imageCardViews.add(createResItemView(viewRes.get(0), 0));
        } else if (itemCount < 3) {
            imageCardViews.add(createResItemView(viewRes.get(0), 0));
            imageCardViews.add(createResItemView(viewRes.get(1), 1));
            imageCardViews.add(createResItemView(viewRes.get(0), 0));
            imageCardViews.add(createResItemView(viewRes.get(1), 1));
        } else {
            for (int i = 0; i < viewRes.size(); i++) {
                imageCardViews.add(createResItemView(viewRes.get(i), i));
            }
        }

        setViews(imageCardViews);
    }

    /**
     * Same padding and empty-list rule as setViewRes, but each item is built with createUrlItem,
     * so the sign label stays hidden.
     */
    public void setViewUrls(List<String> imageUrls) {
        List<View> imageCardViews = new ArrayList<>();
        itemCount = imageUrls.size();
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }
        if (itemCount < 2) {
            imageCardViews.add(createUrlItem(imageUrls.get(0), 0));
            imageCardViews.add(createUrlItem(imageUrls.get(0), 0));
            imageCardViews.add(createUrlItem(imageUrls.get(0), 0));
        } else if (itemCount < 3) {
            imageCardViews.add(createUrlItem(imageUrls.get(0), 0));
            imageCardViews.add(createUrlItem(imageUrls.get(1), 1));
            imageCardViews.add(createUrlItem(imageUrls.get(0), 0));
            imageCardViews.add(createUrlItem(imageUrls.get(1), 1));
        } else {
            for (int i = 0; i < imageUrls.size(); i++) {
                imageCardViews.add(createUrlItem(imageUrls.get(i), i));
            }
        }
        setViews(imageCardViews);
    }

    /**
     * Like setViewUrls, but each item's flag becomes createUrlItemView's showSign argument. flags
     * needs at least as many entries as imageUrls, or get throws.
     */
    public void setViewUrlsWithFlags(List<String> imageUrls, List<Boolean> flags) {
        List<View> imageCardViews = new ArrayList<>();
        itemCount = imageUrls.size();
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        }
        if (itemCount < 2) {
            imageCardViews.add(createUrlItemView(imageUrls.get(0), 0, flags.get(0)));
            imageCardViews.add(createUrlItemView(imageUrls.get(0), 0, flags.get(0)));
            imageCardViews.add(createUrlItemView(imageUrls.get(0), 0, flags.get(0)));
        } else if (itemCount < 3) {
            imageCardViews.add(createUrlItemView(imageUrls.get(0), 0, flags.get(0)));
            imageCardViews.add(createUrlItemView(imageUrls.get(1), 1, flags.get(1)));
            imageCardViews.add(createUrlItemView(imageUrls.get(0), 0, flags.get(0)));
            imageCardViews.add(createUrlItemView(imageUrls.get(1), 1, flags.get(1)));
        } else {
            for (int i = 0; i < imageUrls.size(); i++) {
                imageCardViews.add(createUrlItemView(imageUrls.get(i), i, flags.get(i)));
            }
        }
        setViews(imageCardViews);
    }

    /**
     * Serves the same few views for an effectively endless page count, reusing each View instead
     * of creating new ones.
     */
    public class BannerPagerAdapter extends BasePagerAdapter {
        public List<View> views;

        public BannerPagerAdapter(final List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view;
            if (views.size() > 0) {
                // Picks the view by modulo. If the view is still attached to this container from
                // an earlier page, it is detached first, because a View can have only one parent.
                final int realPosition = position % views.size();
                view = views.get(realPosition);
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
            } else {
                // Reached only with an empty list, which the setView* methods prevent by throwing
                // first.
                return null;
            }
            return view;
        }

        @Override
        public int getCount() {
            // A practically endless count, so the user can keep swiping without reaching an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The object from instantiateItem is the view itself, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
