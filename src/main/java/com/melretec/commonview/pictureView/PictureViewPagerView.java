/*
 * Shows a swipeable pager of pictures, along with a dot indicator and a "current/total" page
 * label. The view owns one list of picture models, which the inner pager adapter also reads.
 * setPictureModels and setPictureUrls refill that list, set the pager height from the current
 * picture's aspect ratio, rebuild the indicator, and then redraw the pages. Page changes update
 * the indicator, currentIndex and the label, and are passed on to an optional
 * PictureViewPagerListener. While a page is scrolling the label is shown, and when autoHide is on
 * it hides three seconds after scrolling stops. Each page sizes its image by comparing the
 * picture's width-to-height ratio with the pager's own ratio, widthRatio.
 */
package com.melretec.commonview.pictureView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.viewpager.widget.PagerAdapter;
import com.cysalix.mixc.ClickEventHelper;
import com.cysalix.mixc.IndicatorItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.R;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.ArrayList;
import java.util.List;

public class PictureViewPagerView extends FrameLayout {

    public ViewPager viewPager;
    public PictureViewPagerViewIndicator indicator;
    public PictureViewPagerAdapter adapter;
    public TextView numText;

    public PictureViewPagerListener pageChangeListener;
    public ViewPager.OnPageChangeListener pageListener;

    /**
     * The pager height worked out in setPictureExternalHeight, which instantiateItem then uses as
     * the height of every page. It stays 0 until a picture with a known height has been set.
     */
    public float pictureHeight;

    public int pictureWidth;

    /**
     * Loaded lazily from a dimension resource the first time a height is computed, and used as the
     * upper limit for pictureHeight.
     */
    public float maxPictureHeight = 0;

    /**
     * Read from the height_by_main_picture XML attribute and defaults to true.
     */
    public boolean heightByMainPicture = true;

    /**
     * Used instead of the computed ratio when the image width comes out as 0.
     */
    public float defaultRatio = 0.75f;//默认图片宽高比例

    /**
     * This list instance is never replaced. It is cleared and refilled, so the adapter built from
     * it in initView sees every change.
     */
    public List<CardPictureModel> pictureModels = new ArrayList<>();
    public int currentIndex = 0;
    /**
     * True from the moment a scroll starts until the pager is idle again. It keeps the label
     * visible and blocks clicks.
     */
    public boolean scrolling = false;//是否正在滚动
    /**
     * Starts as the device screen width and is replaced by this view's measured width on every
     * global layout.
     */
    public float screenWidth = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public OnPictureClickListener onPictureClickListener;
    public boolean autoHide = true;//是否自动隐藏页码文字

    /**
     * The pager's width divided by its height. The default of 1 treats the pager as square until a
     * height is computed.
     */
    public float widthRatio = 1;

    public PictureViewPagerView(Context context) {
        this(context, null);
    }

    public PictureViewPagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PictureViewPagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initView runs.
        readAttributes(context, attrs);
        initView();
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.picture_view_pager, 0, 0
        );
        // Only height_by_main_picture is looked at; any other attribute in the set is ignored.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.picture_view_pager_height_by_main_picture) {
                heightByMainPicture = a.getBoolean(R.styleable.picture_view_pager_height_by_main_picture, true);
            }
        }
        a.recycle();
    }

    /**
     * Returns {width, height}, or {0, 0} when the path is empty. Paths that start with http are
     * measured through PublicMethod. Local files are decoded with inJustDecodeBounds, which reads
     * only the image size and does not allocate pixels.
     */
    public int[] getImageSize(String imagePath) {
        int[] imageSize = {0, 0};
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("http") || imagePath.startsWith("https")) {
                imageSize = PublicMethod.getImageWidthAndHeight(imagePath);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int w = options.outWidth;
                int h = options.outHeight;
                imageSize[0] = w;
                imageSize[1] = h;
            }
        }
        return imageSize;
    }

    public final void addPageListener() {
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle ends scrolling and, with autoHide on, starts the hide timer. Any other
                // state marks scrolling and shows the label again.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    if (autoHide) {
                        scheduleHide();
                    }
                } else {
                    scrolling = true;
                    if (autoHide) {
                        numText.setVisibility(VISIBLE);
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator and currentIndex are updated before the label is refreshed,
                // because updateNumText reads currentIndex.
                indicator.setIndexSelected(position);
                currentIndex = position;
                updateNumText();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    public final void initView() {
        // This is only a first value; the layout listener below replaces it with the real width.
        screenWidth = ScreenUtils.getScreenW();
        View view = View.inflate(getContext(), R.layout.layout_ugc_pic_view, null);
        viewPager = (ViewPager) view.findViewById(R.id.ugc_view_pager);
        indicator = (PictureViewPagerViewIndicator) view.findViewById(R.id.ugc_view_pager_indicator);
        numText = (TextView) view.findViewById(R.id.pic_text_num_ugc);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The adapter is given the same list instance, so refilling pictureModels also updates
        // what it shows.
        adapter = new PictureViewPagerAdapter(pictureModels);
        viewPager.setAdapter(adapter);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass. Heights and resize sizes computed afterwards use
                // this view's real width rather than the screen width.
                screenWidth = getMeasuredWidth();
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        addPageListener();
    }

    public void scheduleHide() {
        // Each idle state posts its own check. While a scroll is in progress the check keeps
        // posting itself again every 3000 ms, and it hides the label only once scrolling is false.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrolling) {
                    scheduleHide();
                } else {
                    numText.setVisibility(GONE);
                }
            }
        }, 3000);
    }

    public void setCurrentIndex(final int index) {
        // Delayed by 500 ms. An index outside the list falls back to 0, and setCurrentItem without
        // animation still fires onPageSelected when the page changes.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index >= 0 && index < pictureModels.size()) {
                    currentIndex = index;
                } else {
                    currentIndex = 0;
                }
                viewPager.setCurrentItem(currentIndex, false);
            }
        }, 500);
    }

    public void setPictureViewOnPageChangeListener(PictureViewPagerListener listener) {
        pageChangeListener = listener;
    }

    public interface PictureViewPagerListener {

        void onPageScrolled(int position, float positionOffset,
                            @Px int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnPictureClickListener {
        void onPictureClick(int position, CardPictureModel model, MotionEvent event);
        void onPictureTouch(int position, CardPictureModel model, MotionEvent event);
    }

    public OnPictureClickListener getOnPictureClickListener() {
        return onPictureClickListener;
    }

    public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

    /**
     * 计算图片的展示高度
     */
    public void setPictureExternalHeight(String imagePath) {
        // If the height is unknown (0), nothing changes. For example, a 1080x1440 image gives a
        // ratio of 0.75, so with a width of 1080 the height is 1440; with a maximum of 1200 it is
        // capped at 1200, and widthRatio becomes 1080/1200 = 0.9.
        int[] imageSize = getImageSize(imagePath);
        int imageHeight = imageSize[1];
        int imageWidth = imageSize[0];
        if (imageHeight != 0) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            float ratio = imageWidth / ((float) imageHeight);
            if (ratio == 0) {
                ratio = defaultRatio;
            }
            if (maxPictureHeight == 0) {
                maxPictureHeight = ResourceUtils.getDimension(getContext(), R.dimen.activity_ugc_pic_height_max);
            }
            pictureHeight = screenWidth / ratio;
            pictureHeight = Math.min(pictureHeight, maxPictureHeight);
            layoutParams.height = (int) pictureHeight;
            // Worked out from the truncated int height, so it matches the pager's real layout
            // height.
            widthRatio = screenWidth / layoutParams.height;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    public List<CardPictureModel> getPictureModelList() {
        return pictureModels;
    }

    public void setPictureModels(List<CardPictureModel> pictureModels, int currentIdx) {
        // A null or empty list is ignored and the current pictures stay.
        if (pictureModels == null || pictureModels.isEmpty()) return;
        currentIndex = currentIdx;
        // The dots are shown only when there is more than one picture.
        setIndicatorVisible(pictureModels.size() > 1);
        this.pictureModels.clear();
        this.pictureModels.addAll(pictureModels);
        // The index is clamped after the copy so it is checked against the new size.
        if (currentIndex >= this.pictureModels.size() || currentIndex < 0) {
            currentIndex = 0;
        }
        // The pager height follows the picture at the clamped current index, not the first
        // picture.
        setPictureExternalHeight(this.pictureModels.get(currentIndex).getImageUrl());
        List<IndicatorItem> indicatorItems = new ArrayList<>();
        for (int i = 0; i < this.pictureModels.size(); i++) {
            IndicatorItem item = new IndicatorItem();
            if (i == 0) {
                item.selected = true;
            }
            indicatorItems.add(item);
        }
        indicator.setData(indicatorItems);
        updateNumText();
        // Notifying last means the pages are rebuilt with the new pictureHeight and widthRatio.
        adapter.notifyDataSetChanged();
    }

    public void setPictureUrls(List<String> pictureUrls, int currentIndex) {
        if (pictureUrls == null || pictureUrls.isEmpty()) return;
        ArrayList<CardPictureModel> pcMs = new ArrayList<>();
        for (String url : pictureUrls) {
            CardPictureModel model = new CardPictureModel();
            // A URL that starts with http is stored as a server image; anything else is stored as
            // a local path.
            if (url.startsWith("http") || url.startsWith("https")) {
                model.setServerImageUrl(url);
            } else {
                model.setNativeImageUrl(url);
            }
            pcMs.add(model);
        }
        setPictureModels(pcMs, currentIndex);
    }

    public final void updateNumText() {
        // Shows a 1-based position, for example "3/5" when currentIndex is 2 with five pictures.
        numText.setText((currentIndex + 1) + "/" + pictureModels.size());
    }

    public void removeItem(int index) {
        if (index >=0 && index < pictureModels.size()) {
            // The pages are rebuilt, and the indicator's returned index is the one below the
            // removed dot, or the new last dot when the last one was removed. That index is what
            // the outside listener receives.
            pictureModels.remove(index);
            adapter.notifyDataSetChanged();
            final int newIndex = indicator.removeItem(index);
            updateNumText();
            if (pageListener != null && pageChangeListener != null) {
                pageChangeListener.onPageSelected(newIndex);
            }
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Builds one page per model. Because getItemPosition always returns POSITION_NONE, every
     * notifyDataSetChanged destroys and recreates all pages.
     */
    public class PictureViewPagerAdapter extends PagerAdapter {

        public List<CardPictureModel> models;

        public PictureViewPagerAdapter(List<CardPictureModel> cardPictureModels) {
            models = cardPictureModels;
        }

        @Override
        public int getCount() {
            return models == null ? 0 : models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The inflated page view is itself the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            ClickEventLinearLayout picView = (ClickEventLinearLayout) View.inflate(getContext(), R.layout.item_ugc_pic_detail, null);
            LinearLayout imageContainer = picView.findViewById(R.id.ugc_detail_image_container);
            SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            int[] imageSize = getImageSize(models.get(position).getImageUrl());
            // If the size is unknown the ratio falls back to 1, which means square.
            float picRatio = 0;
            if (imageSize != null && imageSize[1] != 0) {
                picRatio = imageSize[0]/( (float) imageSize[1]);
            }
            if (picRatio == 0) {
                picRatio = 1;
            }
            view.setAspectRatio(picRatio);
            LinearLayout.LayoutParams params;
            ResizeOptions resizeOptions = null;
            // A picture wider than the pager fills the width and takes its height from its ratio;
            // a narrower one fills the height and takes its width from its ratio. With widthRatio
            // 0.9, a picture of ratio 1.5 is decoded at screenWidth by screenWidth/1.5, and a
            // picture of ratio 0.5 at pictureHeight*0.5 by pictureHeight.
            if (picRatio > widthRatio) {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // A resize size is requested only when both real dimensions are known; otherwise
                // the image loads at full size.
                if (imageSize[0] != 0 && imageSize[1] != 0) {
                    resizeOptions = ImageLoader.newInstance(getContext())
                            .createResizeOptions((int) screenWidth, (int) (screenWidth / picRatio));
                }
            } else if (picRatio < widthRatio) {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                if (imageSize[0] != 0 && imageSize[1] != 0) {
                    resizeOptions = ImageLoader.newInstance(getContext())
                            .createResizeOptions((int) (pictureHeight * picRatio), (int) pictureHeight);
                }
            } else {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (imageSize[0] != 0 && imageSize[1] != 0) {
                    resizeOptions = ImageLoader.newInstance(getContext())
                            .createResizeOptions((int) screenWidth, (int) (screenWidth / picRatio));
                }
            }
            imageContainer.addView(view, params);

            // Every page is exactly pictureHeight tall, so setPictureExternalHeight has to run
            // before the pages are built.
            FrameLayout.LayoutParams fmParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) pictureHeight);
            container.addView(picView, fmParams);
            if (resizeOptions == null) {
                ImageLoader.newInstance(getContext())
                        .setImage(view, models.get(position).getImageUrlWithFilePrefix());
            } else {
                ImageLoader.newInstance(getContext())
                        .setImage(view, models.get(position).getImageUrlWithFilePrefix(), resizeOptions);
            }

            // ClickEventHelper.accept decides whether a touch is handled. Handled touches go to
            // onPictureTouch along with their MotionEvent.
            picView.setClickEventLinearLayoutListener(new ClickEventLinearLayout.ClickEventListener() {
                @Override
                public boolean interceptClick() {
                    return ClickEventHelper.accept(this);
                }

                @Override
                public void onClickHandled(View v, MotionEvent event) {
                    if (onPictureClickListener != null) {
                        onPictureClickListener.onPictureTouch(position, models.get(position), event);
                    }
                }
            });
            picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored during a page scroll, and the event argument passed on is
                    // null.
                    if (!scrolling && onPictureClickListener != null) {
                        onPictureClickListener.onPictureClick(position, models.get(position), null);
                    }
                }
            });
            return picView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
