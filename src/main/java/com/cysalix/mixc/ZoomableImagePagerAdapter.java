/*
 * Pager adapter that shows one zoomable Fresco image per URL. Each page view is built lazily on
 * first instantiation and cached in an array indexed by position. setImages replaces the list,
 * resets the cache to match its size, and stores the placeholder and failure drawables.
 * destroyItem only detaches the cached view, so a returning page reuses it with its loaded image.
 * getItemPosition always returns POSITION_NONE, so after a data change the pager re-instantiates
 * every page.
 */
package com.cysalix.mixc;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.selsaria.pictureselector.model.PhotoParam;
import com.selsaria.pictureselector.newZoomable.ZoomableDraweeView;

import java.util.List;

public class ZoomableImagePagerAdapter extends PagerAdapter {

    private final static float DEFAULT_MAX_SCALE = 100f;
    private View.OnClickListener itemClickListener;

    private List<String> imageUrls;
    private ZoomableDraweeView.OnSwipeDownListener swipeDownListener;

    private ZoomableDraweeView[] imageViews;

    /**
     * Drawable ids; 0 means no placeholder or failure image, since instantiateItem applies only
     * positive ids.
     */
    private int placeholderResId;
    private int failResId;

    public ZoomableImagePagerAdapter() {
        this(null);
    }

    public ZoomableImagePagerAdapter(List<String> imageUrls) {
        this(imageUrls, null);
    }

    /**
     * A photo param value of -1 is mapped to 0, meaning no drawable.
     */
    public ZoomableImagePagerAdapter(List<String> infos, PhotoParam photoParam) {
        if (photoParam == null) {
            setData(infos);
        } else {
            setImages(infos, photoParam.getPhotoHolderResId()==-1 ? 0 : photoParam.getPhotoHolderResId(), photoParam.getPhotoFailResId()==-1 ? 0 : photoParam.getPhotoFailResId());
        }
    }

    public void setData(List<String> infos) {
        setImages(infos, 0, 0);
    }

    /**
     * A null list keeps the previous URLs and cached views but still updates the drawable ids; a
     * non-null list discards all cached views, even for identical URLs.
     */
    public void setImages(List<String> infos, @DrawableRes int placeholder, @DrawableRes int failure) {
        if (infos != null) {
            imageUrls = infos;
            imageViews = new ZoomableDraweeView[imageUrls.size()];
        }
        placeholderResId = placeholder;
        failResId = failure;
    }

    /**
     * Returns null for a negative or out-of-range position, or for a page not yet created.
     */
    public ZoomableDraweeView getImageView(int position) {
        if (position > -1 && imageViews != null && imageViews.length > position) {
            return imageViews[position];
        }
        return null;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the cache after removal so instantiateItem can add it back without
        // reloading.
        if (imageViews != null && imageViews.length > position) {
            ZoomableDraweeView view = imageViews[position];
            if (view != null) {
                container.removeView(view);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSwipeDownListener(ZoomableDraweeView.OnSwipeDownListener listener) {
        this.swipeDownListener = listener;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Past the end of the list, null is returned rather than an exception.
        if (imageUrls == null || imageUrls.size() <= position) {
            return null;
        }

        ZoomableDraweeView view = null;
        // Reuses a cached view for this position; its swipe-down listener and drawables stay as
        // set at creation, while the click listener is read at tap time, so later changes to that
        // one still apply.
        if (imageViews != null && imageViews.length > position) {
            view = imageViews[position];
        }
        if (view == null) {
            view = new ZoomableDraweeView(container.getContext());
            final ZoomableDraweeView zoomableView = view;
            view.setAllowTouchInterceptionWhileZoomed(true);
            view.setIsLongpressEnabled(false);
            view.setSwipeDownListener(swipeDownListener);
            view.setTapListener(new ZoomableTapListener(view) {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(zoomableView);
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });


            // The modulo keeps the index in range; since position was checked to be below the
            // size, it yields position itself.
            final DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUrls.get(position % imageUrls.size()))
                    .build();
            view.setController(controller);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(container.getResources()).setFadeDuration(300).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
            if (placeholderResId > 0) {
                hierarchy.setPlaceholderImage(placeholderResId, ScalingUtils.ScaleType.FIT_CENTER);
            }
            if (failResId > 0) {
                hierarchy.setFailureImage(failResId, ScalingUtils.ScaleType.FIT_CENTER);
            }
            view.setHierarchy(hierarchy);

            // imageViews is sized together with imageUrls in setImages, so this index is in range.
            imageViews[position] = view;
        }

        // The view itself is returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(view);
        return view;
    }
}
