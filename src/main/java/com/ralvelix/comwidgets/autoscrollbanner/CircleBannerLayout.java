/*
 * Shows an image carousel that seems endless and scrolls itself: a ViewPager whose adapter reports
 * Integer.MAX_VALUE pages and maps each page to an item by modulo, plus a row of dot ImageViews
 * that marks the current item. setImageUrls fills items, rebuilds the dots, adds a page listener
 * and starts auto play. From then on the Handler moves the pager forward one page every
 * autoPlayDuration ms by posting its own message again. Touches and window visibility stop and
 * restart that loop. The adapter reaches the layout through a WeakReference and reads items,
 * showDarkFrame, imageServerUrl and the click listener from it as it builds each page, loading
 * images with Fresco, optionally in grayscale.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.BasePagerAdapter;
import com.cysalix.mixc.Nullable3;
import com.cysalix.mixc.NamedValue;
import com.cysalix.mixc.DensityUtils2;
import com.cysalix.mixc.FixedDurationScroller2;
import com.cysalix.mixc.ScalePageTransformer;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ralvelix.comwidgets.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：无限轮播Banner
 */
public class CircleBannerLayout extends LinearLayout {
    public ViewPager viewPager;//圆形轮播控件
    public LinearLayout positionLayout;
    /**
     * Shared with the adapter: getRealCount and instantiateItem read this list, so it must hold
     * the current items before the pager repopulates.
     */
    public List<NamedValue> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Item count from the last non-empty setImageUrls call, 0 before that; auto play needs more
     * than one item, and onPageSelected uses it as the modulus.
     */
    public int count;
    public BasePagerAdapter adapter;
    public boolean autoPlay = true;
    /**
     * Message.what used both to post and to remove the auto-play tick, so the Handler never
     * confuses it with other messages.
     */
    public int autoPlayMessage = 1000;
    public int autoPlayDuration = 4000;//单位毫秒
    public boolean showDarkFrame;//是否以灰度显示图片
    public String imageServerUrl;//重定向图片地址
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;
    /**
     * Bound to the looper of the thread that builds the view; each tick moves one page forward and
     * posts the next tick, so one message keeps the loop running until stopAutoPlay removes it.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == autoPlayMessage) {
                // Returning without posting again ends the loop.
                if (viewPager == null) {
                    return false;
                }
                int cur = viewPager.getCurrentItem();
                // The adapter has nearly unlimited pages, so cur + 1 never runs out; for example
                // page 1073741823 goes to 1073741824, real index 1 of 3.
                viewPager.setCurrentItem(cur + 1, true);
                handler.sendEmptyMessageDelayed(autoPlayMessage, autoPlayDuration);
            }
            return false;
        }
    });

    public CircleBannerLayout(Context context) {
        super(context);
        initDrawables(null, 0);
        initViews();
    }

    public CircleBannerLayout(Context context, @Nullable3 AttributeSet attrs) {
        super(context, attrs);
        initDrawables(attrs, 0);
        initViews();
    }

    public CircleBannerLayout(Context context, @Nullable3 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(attrs, defStyleAttr);
        initViews();
    }

    /**
     * Pauses auto play while a finger is down so a tick cannot move the page under the user, and
     * resumes on release or cancel; the event is still passed on to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重定向图片地址
     */
    public final String buildImageUrl(String imageUrl, int width, int height) {
        // Returns the URL unchanged unless both URLs are non-empty and both sizes are positive.
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imageServerUrl) && width > 0 && height > 0) {
            try {
                URL url1 = new URL(imageUrl);
                URL url2 = new URL(imageServerUrl);
                // Only images served from the same host as imageServerUrl are resized; an
                // unparsable URL throws, is logged, and the original string is returned.
                if (url1.getHost().equals(url2.getHost())) {
                    // The size goes before the last dot, e.g. ".../banner.png" with 300x200
                    // becomes ".../banner_300x200.png".
                    if (imageUrl.toLowerCase().contains(".png") || imageUrl.toLowerCase().contains(".jpg") || imageUrl.toLowerCase().contains(".jpeg")) {
                        int index = imageUrl.lastIndexOf(".");
                        imageUrl = new StringBuilder(imageUrl.substring(0, index))
                                .append("_")
                                .append(width)
                                .append("x")
                                .append(height)
                                .append(imageUrl.substring(index))
                                .toString();
                    } else {
                        // Other URLs get their size query values replaced, e.g. "?w=10&h=20" with
                        // 300x200 becomes "?w=300&h=200".
                        imageUrl = imageUrl.replaceAll("w=[0-9]*", "w=" + width);
                        imageUrl = imageUrl.replaceAll("h=[0-9]*", "h=" + height);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageUrl;
    }

    /**
     * Loads the default selected and unselected dot drawables, but only where none is set yet.
     */
    public final void initDrawables(AttributeSet attrs, int defStyle) {
        if (selectedDrawable == null) {
            selectedDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_card_banner_selected);
        }
        if (unselectedDrawable == null) {
            unselectedDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_card_banner_unselect);
        }
    }

    /**
     * Inflated with attachToRoot false and then added by hand; the pager gets a 10dp page gap, an
     * adapter bound to this layout, and a scale transformer drawn in reverse order.
     */
    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.circle_banner_layout, this, false);
        viewPager = view.findViewById(R.id.id_viewpager);
        positionLayout = view.findViewById(R.id.layout_position);
        addView(view);
        viewPager.setPageMargin(DensityUtils2.dp2px(getContext(), 10));
        adapter = new BannerPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ScalePageTransformer(0.85f));
    }

    /**
     * Removes any pending tick first, so repeated calls never queue more than one; needs autoPlay
     * and at least two items.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlay && count > 1) {
            handler.sendEmptyMessageDelayed(autoPlayMessage, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        handler.removeMessages(autoPlayMessage);
    }

    /**
     * Stops the tick loop while the window is hidden and restarts it when it shows again.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Expects a real index from 0 to count-1; an index outside that range leaves every dot
     * unselected. The cast holds because setImageUrls adds only ImageViews.
     */
    public final void updateIndicator(int position) {
        for (int i = 0; i < positionLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) positionLayout.getChildAt(i);
            if (i == position) {
                imageView.setImageDrawable(selectedDrawable);
            } else {
                imageView.setImageDrawable(unselectedDrawable);
            }
        }
    }

    /**
     * 设置自动轮播时长
     */
    public void setAutoPlayDuration(int autoPlayDuration) {
        // Used by the next tick that is posted; a tick already queued keeps its old delay.
        this.autoPlayDuration = autoPlayDuration;
    }

    /**
     * 设置背景色
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置图片cdn服务器地址
     */
    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }

    /**
     * 设置图片url
     */
    public void setImageUrls(List<NamedValue> imageUrls) {
        // A null or empty list is ignored, and the previous items and dots stay.
        if (imageUrls != null && imageUrls.size() > 0) {
            count = imageUrls.size();
            items.clear();
            items.addAll(imageUrls);
            adapter.notifyDataSetChanged();
            // Page 0 then makes startUpdate jump to getStartPosition, whose real index is 0, so
            // the user can swipe both ways.
            viewPager.setCurrentItem(0);
            int indicatorPadding = DensityUtils2.dp2px(getContext(), 2);
            positionLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(indicatorPadding, 0, indicatorPadding, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageDrawable(unselectedDrawable);
                positionLayout.addView(imageView);
            }
            updateIndicator(0);
            // Turns the pager position into the dot index using count as it is when each page is
            // selected; with 3 items, page 1073741824 lights dot 1.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateIndicator(position % count);
                }
            });
            // If the window is not visible yet, onWindowVisibilityChanged starts auto play later.
            if (getWindowVisibility() == View.VISIBLE) {
                startAutoPlay();
            }
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置是否以灰度显示图片
     */
    public void setShowDarkFrame(boolean showDarkFrame) {
        this.showDarkFrame = showDarkFrame;
    }

    /**
     * 设置滑动时间
     */
    public void setSliderTransformDuration(int duration) {
        // Swaps the pager's private mScroller field by reflection for a scroller with a fixed
        // duration; if that fails the error is logged and the default scroller stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedDurationScroller2 scroller = new FixedDurationScroller2(viewPager.getContext(), null, duration);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the real item index, from 0 to count-1, not the pager position.
         */
        void onItemClick(int position);
    }

    /**
     * viewpager适配器
     */
    public static class BannerPagerAdapter extends BasePagerAdapter {
        /**
         * Weak so the adapter does not keep the layout alive; most methods check for null before
         * reading it.
         */
        public WeakReference<CircleBannerLayout> layoutRef;

        public BannerPagerAdapter(CircleBannerLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public int getCount() {
            // A huge page count lets the pager scroll in either direction almost without end.
            return Integer.MAX_VALUE;
        }

        //设置起始位置
        public final int getStartPosition() {
            // A multiple of the real count near the middle, so it maps to index 0; with 3 items,
            // 2147483647 / 3 / 2 * 3 = 1073741823.
            return (Integer.MAX_VALUE / getRealCount() / 2) * getRealCount();
        }

        //起始位置的前一个位置
        public final int getEndPosition() {
            // One page before the start position, mapping to the last item; with 3 items
            // 1073741822 % 3 = 2.
            return (Integer.MAX_VALUE / getRealCount() / 2) * getRealCount() - 1;
        }

        //获取实际数量
        public final int getRealCount() {
            // Falls back to 1 when there are no items, which keeps the modulo and division in the
            // position methods from dividing by zero.
            int realCount = 0;
            if (layoutRef != null && layoutRef.get() != null) {
                realCount = layoutRef.get().items == null ? 0 : layoutRef.get().items.size();
            }
            return realCount <= 0 ? 1 : realCount;
        }

        //获取实际索引
        public final int getRealPosition(int position) {
            return position % getRealCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // Equals PagerAdapter.POSITION_NONE: every page is rebuilt on notifyDataSetChanged, so
            // new items replace the old images.
            return -2;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            ViewPager vp = (ViewPager) container;
            int position = vp.getCurrentItem();
            if (position == 0) {
                position = getStartPosition();
            } else if (position == getCount() - 1) {
                position = getEndPosition();
            }
            vp.setCurrentItem(position, false);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (layoutRef != null && layoutRef.get() != null) {
                CircleBannerLayout layout = layoutRef.get();
                int truePosition = getRealPosition(position);
                NamedValue item = layout.items.get(truePosition);
                view = LayoutInflater.from(layout.getContext()).inflate(R.layout.circle_banner_item, null);
                container.addView(view);
                SimpleDraweeView bannerImg = view.findViewById(R.id.banner_img);
                TextView bannerSign = view.findViewById(R.id.banner_sign);
                // The sign view is hidden only when the value is Boolean true; false, null or any
                // other type shows it.
                if (item.getValue() != null && item.getValue() instanceof Boolean) {
                    if ((Boolean) item.getValue()) {
                        bannerSign.setVisibility(View.GONE);
                    } else {
                        bannerSign.setVisibility(View.VISIBLE);
                    }
                } else {
                    bannerSign.setVisibility(View.VISIBLE);
                }

                // The target size is the screen width minus 60dp by the layout's fixed height
                // minus 35dp; a wrap_content or match_parent height is negative, so the unchanged
                // URL is loaded.
                int width = DensityUtils2.getScreenWidth(layout.getContext()) - DensityUtils2.dp2px(layout.getContext(), 60F);
                int height = layout.getLayoutParams().height - DensityUtils2.dp2px(layout.getContext(), 35);
                bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
                if (width > 0 && height > 0) {
                    loadImage(bannerImg, layout.buildImageUrl(item.getName(), width, height));
                } else {
                    loadImage(bannerImg, item.getName());
                }
                // Captures the real index, so the listener gets 0..count-1 whatever page was
                // tapped.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layout.itemClickListener != null) {
                            layout.itemClickListener.onItemClick(truePosition);
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Grayscale mode attaches a Fresco postprocessor to the request; otherwise the URL is set
         * directly.
         */
        public void loadImage(SimpleDraweeView mSDV, String url) {
            if (layoutRef.get().showDarkFrame) {
                BasePostprocessor basePostprocessor = new BasePostprocessor() {
                    @Override
                    public String getName() {
                        return "blackMeshPostprocessor";
                    }

                    @Override
                    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                        // Draws the source through a zero-saturation color matrix into a new
                        // RGB_565 bitmap, which strips the color, then lets the base class turn it
                        // into the pipeline's result bitmap.
                        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        ColorMatrix cm = new ColorMatrix();//颜色矩阵
                        cm.setSaturation(0);//饱和度
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        paint.setColorFilter(filter);
                        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
                        return super.process(bitmap, bitmapFactory);
                    }
                };
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(basePostprocessor).build();
                // Passing the old controller lets the drawee reuse it rather than build a fresh
                // hierarchy.
                mSDV.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(mSDV.getController()).build());
            } else {
                mSDV.setImageURI(url);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the page key.
            container.removeView((View) object);
        }

    }
}
