/*
 * Builds an endlessly looping image banner from a ViewPager, whose adapter reports
 * Integer.MAX_VALUE pages and maps each page to one of a small list of item views by remainder,
 * and a row of indicator dots that follows the page modulo the real item count. One of setUrls,
 * setUrlsWithFlags, setViewRes or setViewUrls must run first: each builds the item views, stores
 * itemCount and passes them to setViews, which recreates the pager and dots and starts auto-play.
 * Auto-play is a Handler message that reschedules itself; it stops on touch down or when the
 * window is hidden and resumes on touch up, cancel or visibility. Remote images load through
 * Fresco, with URLs optionally rewritten to the banner's size and an optional grayscale
 * postprocessor, and styling comes from XML attributes parsed in every constructor.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.BasePagerAdapter;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.ClickUtils;
import com.cysalix.mixc.DensityUtils2;
import com.cysalix.mixc.FixedDurationScroller2;
import com.cysalix.mixc.NonNull2;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ralvelix.comwidgets.R;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义轮播控件
 *
 */
public class BannerLayout extends RelativeLayout {

    /**
     * Context passed to the constructor; parseAttributes and setIndicatorType load drawables
     * through it, while view creation uses getContext().
     */
    public Context context;

    /**
     * Message code of the auto-scroll loop: the handler reacts only to messages with this what
     * value, and stopAutoPlay removes pending ones by it.
     */
    public int autoScrollMessage = 1000;

    /**
     * Created anew on every setViews call, so it is null until data is first set;
     * getCurrentPosition and getBannerContainer need it non-null.
     */
    public CustomViewPager viewPager;

    /**
     * Holds one ImageView per real item, in item order, so child index i is the dot for item i.
     */
    public LinearLayout indicatorLayout;

    /**
     * Count of real items, not of pager views: one or two items are padded to three or four views,
     * and every index reported to listeners is position % itemCount.
     */
    public int itemCount;

    /**
     * When true, buildController adds a postprocessor that renders images in grayscale; it only
     * affects images loaded after it is set.
     */
    public boolean showDarkFrame;

    /**
     * 是否自动轮播
     */
    public boolean autoPlay = true;

    /**
     * 选中指示器背景色
     */
    public int selectedIndicatorColor = 0xffffb400;

    /**
     * 非选中指示器背景色
     */
    public int unSelectedIndicatorColor = 0xff999999;

    /**
     * 指示器显示样式
     */
    public Shape indicatorShape = Shape.oval;

    /**
     * 选中指示器高度
     */
    public int selectedIndicatorHeight = 6;

    /**
     * 选中指示器宽度
     */
    public int selectedIndicatorWidth = 6;

    /**
     * 非选中指示器高度
     */
    public int unSelectedIndicatorHeight = 6;

    /**
     * 非选中指示器宽度
     */
    public int unSelectedIndicatorWidth = 6;

    /**
     * 指示器选中图片
     */
    public Drawable selectedIndicator;

    /**
     * Drawable for every dot that is not current; the same instance is set on each such dot, and
     * setIndicatorType or parseAttributes replace it.
     */
    public Drawable unselectedIndicator;

    /**
     * 指示器位置
     */
    public Position indicatorPosition = Position.centerBottom;

    /**
     * 自动轮播间隔时间
     */
    public int autoPlayDuration = 4000;

    /**
     * 云轮播动画执行时间
     */
    public int scrollDuration = 900;

    /**
     * 指示器间距
     */
    public int indicatorSpace = 3;

    /**
     * 指示器位置偏移量
     */
    public int indicatorMargin = 10;

    /**
     * 图片缩放显示方式
     */
    public ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;

    /**
     * Held as an IndicatorType ordinal, so 0 is color and 1 is bitmap, matching the integer read
     * from the indicatorType attribute.
     */
    public int indicatorType = IndicatorType.color.ordinal();

    //图片加载时显示的占位图，不传会显示空白
    public int defaultImage;

    //轮播图圆角参数
    public int topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner;

    //与该地址同域名的图片，加载时会按控件尺寸改写url
    public String imageServerUrl;

    /**
     * Auto-play loop: each handled message moves the pager one page forward with animation and
     * posts the next message after autoPlayDuration, so it runs until stopAutoPlay removes the
     * pending message. autoPlayDuration is read at each tick, so a new value applies from the next
     * scheduling.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The null check covers a message that arrives before any data has created the pager.
            if (msg.what == autoScrollMessage && viewPager != null) {
                // Moving forward always has room, because the adapter reports Integer.MAX_VALUE
                // pages and the start page sits near the middle.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.sendEmptyMessageDelayed(autoScrollMessage, autoPlayDuration);
            }
            return false;
        }
    });

    /**
     * Coordinates of the latest touch down and up on any item image, relative to that image;
     * recordTouchPosition writes them and the click listeners report them through onItemTouch.
     */
    public int downX, downY, upX, upY;

    public OnBannerItemClickListener onItemClickListener;

    public OnBannerItemShowListener onItemShowListener;

    public OnBannerItemTouchListener onItemTouchListener;

    /**
     * Receives pager callbacks with positions already reduced modulo itemCount.
     */
    public PageChangeListener onBannerChangeListener;

    /**
     * Each constructor keeps the context and parses XML attributes; this form passes null
     * attributes, so parseAttributes falls back to its defaults.
     */
    public BannerLayout(Context context) {
        super(context);
        this.context = context;
        parseAttributes(null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parseAttributes(attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        parseAttributes(attrs, defStyle);
    }

    /**
     * 设置view
     */
    private void setViews(List<View> views) {
        // Clears the earlier pager and dot row, so a repeated data call replaces the banner
        // instead of stacking a second one.
        removeAllViews();

        viewPager = new CustomViewPager(getContext());

        // For a single item the pager gets setScanScroll(false), its lone dot is hidden below, and
        // startAutoPlay schedules nothing.
        if (itemCount == 1) viewPager.setScanScroll(false);

        addView(viewPager);
        // Has to follow creation of the pager, since it swaps the scroller on this instance;
        // scrollDuration as set before this call becomes the page animation length.
        setSliderTransformDuration(scrollDuration);

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // 计算指示器位置
        switch (indicatorPosition) {
            case centerBottom:
                layoutParams.addRule(CENTER_HORIZONTAL);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                layoutParams.addRule(CENTER_HORIZONTAL);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_TOP);
                break;
            default:
                break;
        }

        // The bottom margin is a fixed 10dp whatever indicatorMargin is; indicatorMargin sets only
        // the left, top and right sides.
        int zdxDp = DensityUtils2.dp2px(context, 10);
        layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, zdxDp);
        addView(indicatorLayout, layoutParams);

        // One dot per real item, all starting unselected; updateIndicators marks the current one
        // once the pager is positioned.
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Space goes on both sides of each dot, so two neighbouring dots are 2 *
            // indicatorSpace apart: an indicatorSpace of 6 pixels gives a 12 pixel gap.
            params.setMargins(indicatorSpace, 0, indicatorSpace, 0);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(unselectedIndicator);

            if (itemCount == 1)//图片只有一张 不显示指示器
                imageView.setVisibility(GONE);

            indicatorLayout.addView(imageView);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(adapter);

        // 查找中间点位置
        int center = Integer.MAX_VALUE / 2;
        // Starting near the middle of the int range lets the user swipe a very long way in both
        // directions. Subtracting the remainder makes the start a multiple of itemCount, so it
        // shows item 0: Integer.MAX_VALUE / 2 is 1073741823, and with 4 items the remainder 3
        // gives 1073741820, whose remainder is 0.
        center = center - center % itemCount;

        // With two items padded to four views, the start is 1073741822, and 1073741822 % 4 is 2,
        // which is the copy of item 0, so page and dot still agree.
        viewPager.setCurrentItem(center);

        // After the subtraction this index is always 0, so the first dot starts selected, and
        // onItemShow fires for item 0 if a listener is already set.
        updateIndicators(center % itemCount);

        // Turns raw pager positions into item indices before moving the dot and forwarding to
        // onBannerChangeListener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (onBannerChangeListener != null)
                    onBannerChangeListener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onBannerChangeListener != null)
                    onBannerChangeListener.onPageScrolled(position % itemCount, positionOffset,
                            positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position % itemCount);

                if (onBannerChangeListener != null)
                    onBannerChangeListener.onPageSelected(position % itemCount);
            }
        });

        // Starts the loop only when autoPlay is set and there is more than one item.
        startAutoPlay();
    }

    /**
     * 记录点击坐标
     */
    public final void recordTouchPosition(ImageView imageView) {
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires after the coordinates are stored. Only the latest down and up are kept, in
        // fields shared by all items.
        imageView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 加载圆角图片
     */
    public final void loadRoundedImage(SimpleDraweeView headView, String url, final int position) {
        // Radii come from the four corner fields as they are at this call; the corner setters only
        // change fields, so views built earlier keep their rounding.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner);

        headView.getHierarchy().setRoundingParams(roundingParams);

        // Reuses the controller already on the view and loads the resized URL; see
        // buildController.
        PipelineDraweeControllerBuilder draweeController = buildController(headView, url, position);

        headView.setController(draweeController.build());
    }

    /**
     * 设置数据
     */
    public void setUrls(List<String> urls, List<Boolean> showAdvSignList) {

        // Every item is flagged as a normal image item, so no bright container is shown.
        List<Boolean> showBrightContainersList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++)
            showBrightContainersList.add(false);
        setUrlsWithFlags(urls, showAdvSignList, showBrightContainersList);
    }

    /**
     * 设置数据(通过参数指定是否隐藏广告）
     */
    public void setUrlsWithFlags(List<String> urls, List<Boolean> showAdvSignList, List<Boolean> showBrightContainersList) {
        // Both flag lists must hold at least as many entries as urls, because each index is read
        // from them.
        List<View> views = new ArrayList<>();

        itemCount = urls.size();
        // An empty list throws before removeAllViews runs, so the current banner stays as it was.
        if (itemCount < 1) throw new IllegalStateException("item count not equal zero");

        // One or two items are repeated into three or four views so the page on screen and its
        // neighbours on each side are different View objects: a View can have only one parent, so
        // the pager cannot show one instance twice. Each copy keeps the real item index 0 or 1 for
        // clicks and show events.
        if (itemCount < 2) {
            views.add(createItemView(urls.get(0), 0, showAdvSignList.get(0), showBrightContainersList.get(0)));
            views.add(createItemView(urls.get(0), 0, showAdvSignList.get(0), showBrightContainersList.get(0)));
            views.add(createItemView(urls.get(0), 0, showAdvSignList.get(0), showBrightContainersList.get(0)));
        } else if (itemCount < 3) {
            views.add(createItemView(urls.get(0), 0, showAdvSignList.get(0), showBrightContainersList.get(0)));
            views.add(createItemView(urls.get(1), 1, showAdvSignList.get(1), showBrightContainersList.get(1)));
            views.add(createItemView(urls.get(0), 0, showAdvSignList.get(0), showBrightContainersList.get(0)));
            views.add(createItemView(urls.get(1), 1, showAdvSignList.get(1), showBrightContainersList.get(1)));
        } else {
            // From three items on, each URL gets exactly one view.
            for (int i = 0; i < urls.size(); i++) {
                View imageView = createItemView(urls.get(i), i, showAdvSignList.get(i), showBrightContainersList.get(i));
                views.add(imageView);
            }
        }

        setViews(views);
    }

    @NonNull2
    public final View createItemView(final String url, final int position, final boolean showAdSign, final boolean showBrightContainers) {
        // Inflated without a parent; the adapter attaches it when the pager asks for that page.
        View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.banner_add_adv_sign, null);
        RelativeLayout bannerLayout = bannerView.findViewById(R.id.banner_layout);
        FrameLayout brightBannerContainer = bannerView.findViewById(R.id.bright_banner_container);
        TextView bannerSign = bannerView.findViewById(R.id.banner_sign);
        RelativeLayout bannerLayoutBg = bannerView.findViewById(R.id.banner_layout);
        SimpleDraweeView imageView = bannerView.findViewById(R.id.banner_img);

        // A true showAdSign hides the sign text and a false one shows it.
        if (showAdSign)
            bannerSign.setVisibility(View.GONE);
        else
            bannerSign.setVisibility(View.VISIBLE);

        // A bright item shows only the bright container, which callers reach through
        // getBannerContainer, and skips the image load and click handling altogether.
        if (showBrightContainers) {
            brightBannerContainer.setVisibility(VISIBLE);
            bannerLayout.setVisibility(View.GONE);
        } else {
            brightBannerContainer.setVisibility(View.GONE);
            bannerLayout.setVisibility(VISIBLE);

            recordTouchPosition(imageView);
            // When ClickUtils.isFastDoubleClick returns true for the view id neither listener is
            // called; otherwise touch coordinates are reported before the click position.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v.getId()))
                        return;
                    if (onItemTouchListener != null)
                        onItemTouchListener.onItemTouch(downX, downY, upX, upY);
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            });

            // Scale type is set before the load starts; buildController sets it again only for
            // CENTER_CROP.
            imageView.getHierarchy().setActualImageScaleType(scaleType);

            loadRoundedImage(imageView, url, position);
        }
        return bannerView;
    }

    /**
     * 设置控件的view，传入的是Resource id
     */
    public void setViewRes(List<Integer> urls) {
        List<View> views = new ArrayList<>();

        itemCount = urls.size();
        if (itemCount < 1) throw new IllegalStateException("item count not equal zero");

        // Same padding of one or two items into three or four views as setUrlsWithFlags.
        if (itemCount < 2) {
            views.add(createResView(urls.get(0), 0));
            views.add(createResView(urls.get(0), 0));
            views.add(createResView(urls.get(0), 0));
        } else if (itemCount < 3) {
            views.add(createResView(urls.get(0), 0));
            views.add(createResView(urls.get(1), 1));
            views.add(createResView(urls.get(0), 0));
            views.add(createResView(urls.get(1), 1));
        } else {
            for (int i = 0; i < urls.size(); i++) {
                SimpleDraweeView imageView = createResView(urls.get(i), i);
                views.add(imageView);
            }
        }
        setViews(views);
    }

    @NonNull2
    public final SimpleDraweeView createResView(final Integer url, final int position) {
        // Unlike the URL variants this is a bare SimpleDraweeView with no sign or bright
        // container, so getBannerContainer returns null for these items.
        final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        recordTouchPosition(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId()))
                    return;
                if (onItemTouchListener != null)
                    onItemTouchListener.onItemTouch(downX, downY, upX, upY);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        imageView.getHierarchy().setActualImageScaleType(scaleType);

        // Every branch loads the same res URI built from the resource id; a branch differs only in
        // setting the placeholder first, which happens when defaultImage is non-zero.
        if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            if (defaultImage != 0) {
                imageView.getHierarchy().setPlaceholderImage(defaultImage);
                imageView.setImageURI(Uri.parse("res://com.crc.hrt/" + url));
            } else {
                imageView.setImageURI(Uri.parse("res://com.crc.hrt/" + url));
            }
        } else {
            if (defaultImage != 0) {
                imageView.getHierarchy().setPlaceholderImage(defaultImage);
                imageView.setImageURI(Uri.parse("res://com.crc.hrt/" + url));
            } else
                imageView.setImageURI(Uri.parse("res://com.crc.hrt/" + url));
        }

        RoundingParams roundingParams = RoundingParams.fromCornersRadii(topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner);
        imageView.getHierarchy().setRoundingParams(roundingParams);
        return imageView;
    }

    /**
     * 设置控件的view，传入的是View Url
     */
    public void setViewUrls(List<String> urls) {
        List<View> views = new ArrayList<>();

        itemCount = urls.size();
        if (itemCount < 1) throw new IllegalStateException("item count not equal zero");

        // Same padding of one or two items into three or four views as setUrlsWithFlags.
        if (itemCount < 2) {
            views.add(createUrlView(urls.get(0), 0));
            views.add(createUrlView(urls.get(0), 0));
            views.add(createUrlView(urls.get(0), 0));
        } else if (itemCount < 3) {
            views.add(createUrlView(urls.get(0), 0));
            views.add(createUrlView(urls.get(1), 1));
            views.add(createUrlView(urls.get(0), 0));
            views.add(createUrlView(urls.get(1), 1));
        } else {
            for (int i = 0; i < urls.size(); i++) {
                View imageView = createUrlView(urls.get(i), i);
                views.add(imageView);
            }
        }
        setViews(views);
    }

    @NonNull2
    public final View createUrlView(final String url, final int position) {
        // Reuses the sign layout but leaves the sign and bright container visibility as the layout
        // sets them.
        final View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.banner_add_adv_sign, null);
        SimpleDraweeView imageView = bannerView.findViewById(R.id.banner_img);
        recordTouchPosition(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId()))
                    return;
                if (onItemTouchListener != null)
                    onItemTouchListener.onItemTouch(downX, downY, upX, upY);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        imageView.getHierarchy().setActualImageScaleType(scaleType);

        RoundingParams roundingParams = RoundingParams.fromCornersRadii(topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner);
        imageView.getHierarchy().setRoundingParams(roundingParams);

        // Each of the four paths loads resizeUrl with the banner's layout-param size, setting the
        // placeholder first only when defaultImage is non-zero. getLayoutParams must be non-null,
        // which holds once the banner has been added to a parent; with match_parent or
        // wrap_content the sizes are negative and the URL loads unchanged.
        if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            imageView.getHierarchy().setActualImageScaleType(scaleType);
            if (defaultImage != 0) {
                imageView.getHierarchy().setPlaceholderImage(defaultImage);
                imageView.setImageURI(resizeUrl(url, getLayoutParams().width, getLayoutParams().height));
            } else {
                imageView.setImageURI(resizeUrl(url, getLayoutParams().width, getLayoutParams().height));
            }
        } else {
            if (defaultImage != 0) {
                imageView.getHierarchy().setPlaceholderImage(defaultImage);
                imageView.setImageURI(resizeUrl(url, getLayoutParams().width, getLayoutParams().height));
            } else
                imageView.setImageURI(resizeUrl(url, getLayoutParams().width, getLayoutParams().height));
        }
        return bannerView;
    }

    /**
     * 开始轮播
     */
    public void startAutoPlay() {
        // Clearing first keeps at most one message pending, so repeated calls from touch,
        // visibility and setViews never start parallel loops. Nothing is scheduled when autoPlay
        // is false, for a single item, or before data is set, while itemCount is 0.
        stopAutoPlay();
        if (autoPlay && itemCount > 1)
            handler.sendEmptyMessageDelayed(autoScrollMessage, autoPlayDuration);
    }

    /**
     * 结束轮播
     */
    public void stopAutoPlay() {
        // Messages are always removed, so a loop started under earlier data or settings stops too.
        handler.removeMessages(autoScrollMessage);
    }

    /**
     * 更新指示器
     */
    public final void updateIndicators(int index) {
        // Fires the show listener for every index it gets, so it runs when setViews picks the
        // start page and on each page selection; buildController's load callback also calls it.
        if (onItemShowListener != null)
            onItemShowListener.onItemShow(index);

        // Selects exactly the dot whose child index equals index; an index outside the child range
        // leaves every dot unselected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(i == index ? selectedIndicator : unselectedIndicator);
        }
    }

    /**
     * 手指触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children see the event: a touch pauses auto-play, and release or cancel
        // restarts it with a full autoPlayDuration delay, so no page change follows right after a
        // swipe. The event is still dispatched as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    public int getBottomRightCorner() {
        return bottomRightCorner;
    }

    /**
     * 获取当前item
     */
    public int getCurrentPosition() {

        // Maps the large pager index back to an item index; needs data set first, since viewPager
        // is null and itemCount is 0 before then.
        return viewPager.getCurrentItem() % itemCount;
    }

    /**
     * 获取item展示监听变量
     */
    public OnBannerItemShowListener getOnBannerItemShowListener() {
        return onItemShowListener;
    }

    public OnBannerItemTouchListener getOnBannerItemTouchListener() {
        return onItemTouchListener;
    }

    /**
     * Null before any data is set, or when the pager holds an adapter of another type.
     */
    public ViewPagerAdapter getPageAdapter() {
        if (viewPager != null) {
            if (viewPager.getAdapter() instanceof ViewPagerAdapter)
                return (ViewPagerAdapter) viewPager.getAdapter();
        }
        return null;
    }

    /**
     * 获取圆角参数
     */
    public int getTopLeftCorner() {
        return topLeftCorner;
    }

    public int getTopRightCorner() {
        return topRightCorner;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Pauses the loop while the window is hidden and resumes it when shown; startAutoPlay
        // still applies its own checks.
        if (visibility == VISIBLE)
            startAutoPlay();
        else
            stopAutoPlay();
    }

    /**
     * 将属性值映射为图片缩放方式
     */
    public final ScalingUtils.ScaleType mapScaleType(int index) {
        // Maps the scaleType attribute integer to a Fresco scale type: 0 and 1 both give FIT_XY, 2
        // to 7 give the listed types, and any other value, such as 8 or -1, falls back to
        // CENTER_CROP.
        ScalingUtils.ScaleType scaleType;
        switch (index) {
            case 0:
                scaleType = ScalingUtils.ScaleType.FIT_XY;
                break;
            case 1:
                scaleType = ScalingUtils.ScaleType.FIT_XY;
                break;
            case 2:
                scaleType = ScalingUtils.ScaleType.FIT_START;
                break;
            case 3:
                scaleType = ScalingUtils.ScaleType.FIT_CENTER;
                break;
            case 4:
                scaleType = ScalingUtils.ScaleType.FIT_END;
                break;
            case 5:
                scaleType = ScalingUtils.ScaleType.CENTER;
                break;
            case 6:
                scaleType = ScalingUtils.ScaleType.CENTER_CROP;
                break;
            case 7:
                scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
                break;
            default:
                scaleType = ScalingUtils.ScaleType.CENTER_CROP;
                break;
        }
        return scaleType;
    }

    /**
     * Takes effect from the next tick, since the handler reads this field each time it
     * reschedules.
     */
    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
    }

    /**
     * 设置圆角
     */
    public void setBottomLeftCorner(int bottomLeftCorner) {
        this.bottomLeftCorner = bottomLeftCorner;
    }

    public void setBottomRightCorner(int bottomRightCorner) {
        this.bottomRightCorner = bottomRightCorner;
    }

    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }

    /**
     * 设置指示器显示类型
     */
    public void setIndicatorType(IndicatorType indicatorType) {
        // Stores the ordinal and resets all dot styling to fixed values, discarding colors, sizes
        // and shape parsed from XML. The color branch always ends up oval, because the shape is
        // set to oval just before the switch. Dots already built pick up the new drawables at the
        // next updateIndicators call.
        this.indicatorType = indicatorType.ordinal();
        if (this.indicatorType == IndicatorType.color.ordinal()) {
            selectedIndicatorColor = 0xffffb400;
            unSelectedIndicatorColor = 0xff999999;
            selectedIndicatorWidth = 6;
            selectedIndicatorHeight = 6;
            unSelectedIndicatorWidth = 6;
            unSelectedIndicatorHeight = 6;
            indicatorShape = Shape.oval;

            GradientDrawable gradientDrawableSelected = new GradientDrawable();
            GradientDrawable gradientDrawableUnselected = new GradientDrawable();
            switch (indicatorShape) {
                case rect:
                    gradientDrawableSelected.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawableUnselected.setShape(GradientDrawable.RECTANGLE);
                    break;
                case oval:
                    gradientDrawableSelected.setShape(GradientDrawable.OVAL);
                    gradientDrawableUnselected.setShape(GradientDrawable.OVAL);
                    break;
            }
            gradientDrawableUnselected.setColor(unSelectedIndicatorColor);
            // setSize gives the drawable its intrinsic size, which the wrap-content dot ImageViews
            // take on through the LayerDrawable wrapper.
            gradientDrawableUnselected.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
            unselectedIndicator = new LayerDrawable(new Drawable[]{gradientDrawableUnselected});

            gradientDrawableSelected.setColor(selectedIndicatorColor);
            gradientDrawableSelected.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
            selectedIndicator = new LayerDrawable(new Drawable[]{gradientDrawableSelected});
        } else {
            // Bitmap mode uses the two bundled mipmaps, and the dots take their size from these
            // images.
            selectedIndicator = ContextCompat.getDrawable(context, R.mipmap.icon_card_banner_selected);
            unselectedIndicator = ContextCompat.getDrawable(context, R.mipmap.icon_card_banner_unselect);
            selectedIndicatorWidth = 13;
            selectedIndicatorHeight = 6;
            unSelectedIndicatorWidth = 6;
            unSelectedIndicatorHeight = 6;
        }
    }

    /**
     * 轮播监听
     */
    public void setOnBannerChangeListener(PageChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    /**
     * 焦点点击事件监听
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onItemClickListener = onBannerItemClickListener;
    }

    /**
     * 焦点展示监听变量
     */
    public void setOnBannerItemShowListener(OnBannerItemShowListener onBannerItemShowListener) {
        this.onItemShowListener = onBannerItemShowListener;
    }

    /**
     * 事件触摸监听
     */
    public void setOnBannerItemTouchListener(OnBannerItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public void setShowDarkFrame(boolean showDarkFrame) {
        this.showDarkFrame = showDarkFrame;
    }

    /**
     * 设置切换动画时常
     */
    public void setSliderTransformDuration(int duration) {
        try {
            // Replaces ViewPager's private scroller field through reflection with a
            // FixedDurationScroller2 built for duration, so setCurrentItem animations, auto-play
            // ones included, use that length. Any failure, such as a missing field, is printed and
            // the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller2 scroller = new FixedDurationScroller2(viewPager.getContext(), null, duration);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置圆角
     */
    public void setTopLeftCorner(int topLeftCorner) {
        this.topLeftCorner = topLeftCorner;
    }

    public void setTopRightCorner(int topRightCorner) {
        this.topRightCorner = topRightCorner;
    }

    /**
     * 创建缩略图
     *
     * @param originUrl 原始图片url
     * @param width     控件宽度
     * @param height    控件高度
     */
    public final String resizeUrl(String originUrl, int width, int height) {

        // Returns the URL unchanged when there is no server URL to match or either size is not
        // positive, as with match_parent (-1) or wrap_content (-2) layout params.
        if (TextUtils.isEmpty(originUrl)
                || TextUtils.isEmpty(imageServerUrl)
                || width <= 0
                || height <= 0
                )
            return originUrl;

        String resizeUrl = originUrl;

        try {
            URL url = new URL(originUrl);
            URL imageBaseUrl = new URL(imageServerUrl);

            // Only URLs on the same host as imageServerUrl are rewritten; a malformed URL throws
            // into the catch and the original is returned.
            if (url.getHost().equals(imageBaseUrl.getHost())) {
                // URLs with an image extension get the size put before the last dot: .../a.jpg at
                // 750 by 300 becomes .../a_750x300.jpg.
                if (originUrl.toLowerCase().contains(".png")
                        || originUrl.toLowerCase().contains(".jpg")
                        || originUrl.toLowerCase().contains(".jpeg")) {
                    int protan = originUrl.lastIndexOf(".");
                    StringBuilder sb = new StringBuilder(originUrl.substring(0, protan));
                    resizeUrl = sb.append("_").append(width).append("x").append(height).append(originUrl.substring(protan)).toString();
                } else {
                    // Other URLs have every w= and h= number replaced: ?w=100&h=50 becomes
                    // ?w=750&h=300 for a 750 by 300 banner; a URL without them comes back
                    // unchanged.
                    resizeUrl = originUrl.replaceAll("w=[0-9]*", "w=" + width);
                    resizeUrl = resizeUrl.replaceAll("h=[0-9]*", "h=" + height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resizeUrl;
    }

    /**
     * The parameter is an index into the adapter's view list, which holds the padded copies for
     * one or two items; the result is that view's bright container, or null when it has none, as
     * with setViewRes items.
     */
    public FrameLayout getBannerContainer(int itemCount) {

        View itemView = ((ViewPagerAdapter) viewPager.getAdapter()).getViews().get(itemCount);

        FrameLayout mBrightBannerContainer = itemView.findViewById(R.id.bright_banner_container);

        return mBrightBannerContainer;
    }

    /**
     * 图片加载配置设置
     */
    public final PipelineDraweeControllerBuilder buildController(SimpleDraweeView targetImageView, String url, final int position) {
        // Passing the old controller lets Fresco reuse it on the same view. The failure and submit
        // overrides only call through; the final-image hook logs and reports this item's real
        // position, so onItemShow fires each time a load finishes on a view.
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder)
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFailure(String s, Throwable throwable) {
                                super.onFailure(s, throwable);
                            }

                            @Override
                            public void onSubmit(String s, Object o) {
                                super.onSubmit(s, o);
                            }

                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                super.onFinalImageSet(id, imageInfo, anim);
                                LogUtil3.log("轮播广告曝光");
                                if (onItemShowListener != null) {
                                    onItemShowListener.onItemShow(position);
                                }
                            }
                        })
                        .setOldController(targetImageView.getController());

        if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            targetImageView.getHierarchy().setActualImageScaleType(scaleType);
        }

        if (defaultImage != 0) {
            targetImageView.getHierarchy().setPlaceholderImage(defaultImage);
        }

        // The resize uses the banner's layout-param size, so getLayoutParams must be non-null and
        // the rules of resizeUrl apply.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(
                resizeUrl(url, getLayoutParams().width, getLayoutParams().height)
        ));

        // The postprocessor runs on each decoded image: it draws the source into a new RGB_565
        // bitmap through a zero-saturation color matrix, giving a grayscale copy with no alpha
        // channel, and passes that copy to the base implementation, which produces the returned
        // reference.
        if (showDarkFrame) {
            requestBuilder.setPostprocessor(new BasePostprocessor() {
                @Override
                public String getName() {
                    return "blackMeshPostprocessor";
                }

                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(resultBitmap);
                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    //设置饱和度
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(colorMatrixColorFilter);
                    canvas.drawBitmap(sourceBitmap, 0, 0, paint);
                    return super.process(resultBitmap, bitmapFactory);
                }
            });
        }
        controller.setImageRequest(requestBuilder.build());

        return controller;
    }

    /**
     * 解析属性
     */
    public final void parseAttributes(AttributeSet attrs, int defStyle) {
        // Accepts null attrs from the one-argument constructor, in which case every read below
        // falls back to its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.BannerLayoutStyle, defStyle, 0);

        // Color mode builds the dot drawables from colors and sizes, while bitmap mode loads
        // drawables. A dimension attribute is converted to pixels, but the fallbacks 6 and 13 are
        // used as raw pixels.
        indicatorType = typedArray.getInt(R.styleable.BannerLayoutStyle_indicatorType, IndicatorType.color.ordinal());
        if (indicatorType == IndicatorType.color.ordinal()) {
            selectedIndicatorColor = typedArray.getColor(R.styleable.BannerLayoutStyle_selectedIndicatorColor, selectedIndicatorColor);
            unSelectedIndicatorColor = typedArray.getColor(R.styleable.BannerLayoutStyle_unSelectedIndicatorColor, unSelectedIndicatorColor);
            selectedIndicatorWidth = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, 6);
            selectedIndicatorHeight = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, 6);
            unSelectedIndicatorWidth = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, 6);
            unSelectedIndicatorHeight = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, 6);
            // An integer that matches no Shape ordinal leaves indicatorShape unchanged, oval by
            // default.
            int shape = typedArray.getInt(R.styleable.BannerLayoutStyle_indicatorShape, Shape.oval.ordinal());
            for (Shape indicatorShape : Shape.values()) {
                if (shape == indicatorShape.ordinal()) {
                    this.indicatorShape = indicatorShape;
                }
            }

            GradientDrawable gradientDrawableSelected = new GradientDrawable();
            GradientDrawable gradientDrawableUnselected = new GradientDrawable();
            switch (indicatorShape) {
                case rect:
                    gradientDrawableSelected.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawableUnselected.setShape(GradientDrawable.RECTANGLE);
                    break;
                case oval:
                    gradientDrawableSelected.setShape(GradientDrawable.OVAL);
                    gradientDrawableUnselected.setShape(GradientDrawable.OVAL);
                    break;
            }
            gradientDrawableUnselected.setColor(unSelectedIndicatorColor);
            gradientDrawableUnselected.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
            unselectedIndicator = new LayerDrawable(new Drawable[]{gradientDrawableUnselected});

            gradientDrawableSelected.setColor(selectedIndicatorColor);
            gradientDrawableSelected.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
            selectedIndicator = new LayerDrawable(new Drawable[]{gradientDrawableSelected});
        } else {
            // A drawable from the attribute is used when present; if it is missing or resolves to
            // null, the bundled mipmap is loaded instead.
            if (typedArray.hasValue(R.styleable.BannerLayoutStyle_selectedIndicatorBitmap))
                selectedIndicator = typedArray.getDrawable(R.styleable.BannerLayoutStyle_selectedIndicatorBitmap);
            if (selectedIndicator == null)
                selectedIndicator = ContextCompat.getDrawable(context, R.mipmap.icon_card_banner_selected);

            if (typedArray.hasValue(R.styleable.BannerLayoutStyle_unSelectedIndicatorBitmap))
                unselectedIndicator = typedArray.getDrawable(R.styleable.BannerLayoutStyle_unSelectedIndicatorBitmap);
            if (unselectedIndicator == null)
                unselectedIndicator = ContextCompat.getDrawable(context, R.mipmap.icon_card_banner_unselect);

            selectedIndicatorWidth = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorWidth, 13);
            selectedIndicatorHeight = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_selectedIndicatorHeight, 6);
            unSelectedIndicatorWidth = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth, 6);
            unSelectedIndicatorHeight = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight, 6);
        }

        // Same ordinal matching as the shape: an unmatched value keeps centerBottom.
        int position = typedArray.getInt(R.styleable.BannerLayoutStyle_indicatorPosition, Position.centerBottom.ordinal());

        for (Position indicatorPosition : Position.values()) {
            if (position == indicatorPosition.ordinal()) {
                this.indicatorPosition = indicatorPosition;
            }
        }

        // The 2dp default replaces the field's initial 3, since this runs in every constructor.
        indicatorSpace = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_indicatorSpace, DensityUtils2.dp2px(getContext(), 2));

        indicatorMargin = (int) typedArray.getDimension(R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);
        autoPlayDuration = typedArray.getInt(R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);
        scrollDuration = typedArray.getInt(R.styleable.BannerLayoutStyle_scrollDuration, scrollDuration);
        autoPlay = typedArray.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay, autoPlay);
        defaultImage = typedArray.getResourceId(R.styleable.BannerLayoutStyle_defaultImage, defaultImage);
        // The default 6 maps to CENTER_CROP, so the FIT_XY field initializer is replaced in every
        // constructor unless the attribute gives another value.
        int mapValue = typedArray.getInt(R.styleable.BannerLayoutStyle_scaleType, 6);
        scaleType = mapScaleType(mapValue);
        // Returns the array to the system; no attribute can be read from it after this.
        typedArray.recycle();
    }

    /**
     * 指示器位置
     */
    public enum Position {
        /**
         * Ordinals match the integer values of the indicatorPosition attribute, so reordering
         * these constants changes which placement an existing value selects.
         */
        centerBottom,
        rightBottom,
        leftBottom,
        centerTop,
        rightTop,
        leftTop
    }

    /**
     * 指示器形状（自定义样式时生效）
     */
    public enum Shape {
        /**
         * Ordinal is compared with the indicatorShape attribute; used only in color mode.
         */
        rect,
        oval
    }

    /**
     * 指示器显示类型
     */
    public enum IndicatorType {
        /**
         * Ordinal is stored in the indicatorType field and compared with the attribute value.
         */
        color,
        bitmap
    }

    /**
     * Adapter for an effectively endless pager: it reports Integer.MAX_VALUE pages and maps page p
     * to views.get(p % views.size()), reusing the same few views instead of making new ones.
     */
    public class ViewPagerAdapter extends BasePagerAdapter {

        public List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        List<View> getViews() {
            return views;
        }

        /**
         * 重写此函数，使不会在destroyItem函数中removeView
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // An empty list yields null; the banner's setters never pass one, since they reject
            // zero items.
            if (views.size() > 0) {
                final View view = views.get(position % views.size());
                // A view still attached from an earlier position is detached first, because
                // destroyItem never removes views and addView throws for a child that already has
                // a parent.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, matching instantiateItem returning the view itself as the page key.
            return view == object;
        }
    }

    /**
     * 轮播页面切换监听器
     */
    public interface PageChangeListener {
        /**
         * Positions passed here are item indices from 0 to itemCount - 1, not raw pager positions;
         * the scroll state and offsets pass through unchanged.
         */
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /**
     * 轮播图展示监听器
     */
    public interface OnBannerItemShowListener {
        /**
         * 展示
         *
         * @param position 位置
         */
        void onItemShow(int position);
    }

    /**
     * 轮播图点击监听器
     */
    public interface OnBannerItemClickListener {
        /**
         * 点击
         *
         * @param position 位置
         */
        void onItemClick(int position);
    }

    /**
     * 轮播图触摸监听器
     */
    public interface OnBannerItemTouchListener {
        /**
         * 触摸
         *
         * @param downX 按下坐标X
         * @param downY 按下坐标Y
         * @param upX   抬起坐标X
         * @param upY   抬起坐标
         */
        void onItemTouch(int downX, int downY, int upX, int upY);
    }
}
