/*
 * Loads images into Fresco drawee views, prefetches them into the bitmap cache, downloads decoded
 * bitmaps and saves them to the gallery. Every setImage-style overload funnels into load, which
 * sets placeholder and failure images on the view's hierarchy, builds a request through
 * buildRequest with optional resize options and postprocessor, and installs a new controller built
 * over the old one. The loader is a lazily created process-wide singleton on the application
 * context. Fresco must be initialised first, because load, prefetch and downloadImg call the
 * pipeline directly; only clearCache checks.
 */
package com.cysalix.lib.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cysalix.lib.R;
import com.cysalix.lib.utils.ToastUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * 图片加载工具（Fresco）。
 * Urls may be http(s), file, "res:///id" (R.string.local_image_url) or "data:" base64 urls.
 * Resource ids of 0 or less mean "no placeholder / failure image" and leave the view's own one.
 * The server-side resize/format parameters that the "WithoutOss"/"Ori"/"Webp" names refer to are
 * not known here, so those variants load the url as given, like the plain ones.
 */
public class ImageLoader {

    /** 不设置占位图 */
    public static final int DEFAULT_HOLDER_RESOURCE_EMPTY = 0;

    /** 封面图裁剪比例（高/宽），见 loadCover */
    public static final float COVER_CUT_RATIO = 0.77f;

    /**
     * 图片下载结果；失败时 bitmap 为 null。May be called off the main thread.
     */
    public interface IResultListener {
        /**
         * bitmap is a copy the listener owns; it is null for an empty url, a failed fetch or a
         * recycled result.
         */
        void result(String url, Bitmap bitmap);
    }

    /**
     * volatile for the double-checked lock in newInstance, so another thread never sees a
     * half-built loader.
     */
    private static volatile ImageLoader sInstance;

    private final Context mContext;

    private ImageLoader(Context context) {
        // The application context is kept because the singleton outlives any activity that first
        // asked for it.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns the one shared loader, creating it on the first call; the context only matters on
     * that call.
     */
    public static ImageLoader newInstance(Context context) {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader(context);
                }
            }
        }
        return sInstance;
    }

    public void setImage(GenericDraweeView view, String url) {
        // Passing 0 for both resource ids keeps whatever placeholder and failure images the view's
        // hierarchy already holds.
        load(view, url, 0, 0, null, null, false, null);
    }

    /**
     * @param holderResId 占位图（颜色或图片资源）
     */
    public void setImage(GenericDraweeView view, String url, int holderResId) {
        load(view, url, holderResId, 0, null, null, false, null);
    }

    public void setImage(GenericDraweeView view, String url, ResizeOptions options) {
        load(view, url, 0, 0, options, null, false, null);
    }

    /**
     * autoPlayAnimations starts an animated image as soon as it is set; every other overload
     * passes false.
     */
    public void setImage(GenericDraweeView view, String url, ResizeOptions options, boolean autoPlayAnimations) {
        load(view, url, 0, 0, options, null, autoPlayAnimations, null);
    }

    public void setImage(GenericDraweeView view, String url, int holderResId, ResizeOptions options) {
        load(view, url, holderResId, 0, options, null, false, null);
    }

    public void setImage(GenericDraweeView view, String url, int holderResId, int failureResId) {
        load(view, url, holderResId, failureResId, null, null, false, null);
    }

    public void setImage(GenericDraweeView view, String url, int holderResId, int failureResId, ResizeOptions options) {
        load(view, url, holderResId, failureResId, options, null, false, null);
    }

    public void setImageWithoutOssResize(GenericDraweeView view, String url, int holderResId, ResizeOptions options) {
        load(view, url, holderResId, 0, options, null, false, null);
    }

    public void setImageWithoutOssResize(GenericDraweeView view, String url, int holderResId, int failureResId, ResizeOptions options) {
        load(view, url, holderResId, failureResId, options, null, false, null);
    }

    /**
     * 原图加载，不缩放
     */
    public void setOriImage(GenericDraweeView view, String url) {
        // No ResizeOptions is passed here, so the image is decoded at its full size.
        load(view, url, 0, 0, null, null, false, null);
    }

    public void setOriImage(GenericDraweeView view, String url, int holderResId, int failureResId, ResizeOptions options) {
        // Unlike the two-argument form, options are applied here, so the image is resized whenever
        // they are given.
        load(view, url, holderResId, failureResId, options, null, false, null);
    }

    /**
     * 按比例裁剪后显示：保留整宽，高度裁成 宽 × ratio（居中）；图片本身更矮时不裁。
     */
    public void setCutImage(GenericDraweeView view, String url, ResizeOptions options, float ratio) {
        // The crop runs on the decoded bitmap; for 1000×1000 and ratio 0.77 the result is 1000×770
        // taken from row 115 down.
        load(view, url, 0, 0, options, new CutPostprocessor(ratio), false, null);
    }

    /**
     * 固定高度加载，宽度按图片实际宽高比设置
     */
    public void setImageByFixHeight(final GenericDraweeView view, String url, final int heightPx, int holderResId,
                                    int failureResId, boolean autoPlayAnimations) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The height is fixed before loading so the view already has it while the placeholder
            // shows; the width follows once the image arrives.
            params.height = heightPx;
            view.setLayoutParams(params);
        }
        load(view, url, holderResId, failureResId, null, null, autoPlayAnimations, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A zero height would divide by zero below, and a view without layout params
                // cannot be resized.
                if (imageInfo == null || imageInfo.getHeight() <= 0 || lp == null) {
                    return;
                }
                lp.height = heightPx;
                // Multiplies before dividing, in integers: height 200 with a 640×480 image gives
                // 200*640/480 = 266 px wide, with 266.67 truncated.
                lp.width = heightPx * imageInfo.getWidth() / imageInfo.getHeight();
                view.setLayoutParams(lp);
            }
        });
    }

    /**
     * 宽或高不大于 0 时返回 null（不缩放）
     */
    public ResizeOptions createResizeOptions(int width, int height) {
        // forDimensions gives null for non-positive sizes, and load and prefetch skip resizing on
        // null, so createResizeOptions(0, 300) loads at full size.
        return ResizeOptions.forDimensions(width, height);
    }

    /**
     * 预加载到内存缓存
     */
    public void preLoadImage(String url) {
        // Only the url is used: no resize, and the loader's application context becomes the caller
        // context.
        prefetch(url, null, null);
    }

    public void preLoadImageOri(String url) {
        prefetch(url, null, null);
    }

    /**
     * A null callerContext falls back to the application context; a later display hits this cached
     * bitmap only with the same resize options, as they are part of the bitmap cache key.
     */
    public void preLoadImageWebp(String url, ResizeOptions options, Object callerContext) {
        prefetch(url, options, callerContext);
    }

    public void preLoadImageWebpWithoutOss(String url, ResizeOptions options, Object callerContext) {
        prefetch(url, options, callerContext);
    }

    /**
     * 下载图片并保存到系统相册，结果以 toast 提示
     */
    public void savaImage(Context context, final String url) {
        // The application context is kept because the result may arrive after the calling activity
        // is gone.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        downloadImg(appContext, url, new IResultListener() {
            @Override
            public void result(String imageUrl, Bitmap bitmap) {
                boolean saved = false;
                if (bitmap != null) {
                    try {
                        // insertImage returns the new entry's uri string or null; both a null and
                        // a thrown exception count as a failed save.
                        saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                                "IMG_" + System.currentTimeMillis(), null) != null;
                    } catch (Exception e) {
                        saved = false;
                    }
                }
                final int tip = saved ? R.string.image_save_success : R.string.image_save_failed;
                // The download callback may run off the main thread, so the toast is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.toast(appContext, tip);
                    }
                });
            }
        });
    }

    /**
     * 清除内存与磁盘缓存
     */
    public void clearCache() {
        // Guarded so a call before Fresco is initialised does nothing instead of failing.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches();
        }
    }

    /**
     * 下载并解码图片，结果（bitmap 的副本，失败为 null）交给 listener
     */
    public static void downloadImg(Context context, final String url, final IResultListener listener) {
        // An empty url reports null at once on the calling thread, without touching the pipeline.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.result(url, null);
            }
            return;
        }
        // No resize options are set, so the bitmap is decoded at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result
        // instead of switching to the main thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (listener == null) {
                    return;
                }
                // The pipeline's bitmap is released after this call, so the listener gets a copy.
                Bitmap copy = null;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Keeps the source's config, falling back to ARGB_8888 when getConfig is null;
                    // false makes the copy immutable.
                    copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                }
                listener.result(url, copy);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    listener.result(url, null);
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive size returns the input unchanged, since
        // createScaledBitmap rejects sizes of 0 or less.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Scales to exactly width × height without keeping the aspect ratio; true turns on
        // filtering to smooth the result.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 按 url 中的 w、h 参数算出给定宽度下的高度；没有或解析失败时返回 defaultHeightPx
     */
    public static int getImageHeightPx(String url, int widthPx, int defaultHeightPx) {
        if (TextUtils.isEmpty(url)) {
            return defaultHeightPx;
        }
        try {
            Uri uri = Uri.parse(url);
            String w = uri.getQueryParameter("w");
            String h = uri.getQueryParameter("h");
            if (TextUtils.isEmpty(w) || TextUtils.isEmpty(h)) {
                return defaultHeightPx;
            }
            float width = Float.parseFloat(w);
            float height = Float.parseFloat(h);
            if (width <= 0 || height <= 0) {
                return defaultHeightPx;
            }
            // Scales by the h/w ratio: with w=750, h=500 and widthPx 375 the result is 375*500/750
            // = 250; fractions are truncated toward zero.
            return (int) (widthPx * height / width);
        } catch (Exception e) {
            // Catches NumberFormatException from values such as w=abc, and the exception
            // getQueryParameter throws for opaque uris.
            return defaultHeightPx;
        }
    }

    /**
     * 是否 gif（url 中含 .gif / .GIF）
     */
    public static boolean isGif(String url) {
        // A plain substring test, so "a.gif.jpg" counts as gif while "a.Gif" does not.
        return !TextUtils.isEmpty(url) && (url.contains(".gif") || url.contains(".GIF"));
    }

    /**
     * 模糊显示
     */
    public static void showUrlBlur(GenericDraweeView view, String url, int iterations, int blurRadius) {
        if (view == null) {
            return;
        }
        // No placeholder, resize or listener; the box blur runs iterations times with the given
        // radius on the decoded bitmap.
        newInstance(view.getContext()).load(view, url, 0, 0, null,
                new IterativeBoxBlurPostProcessor(iterations, blurRadius), false, null);
    }

    /**
     * 封面：有营销图时显示营销图，否则按 COVER_CUT_RATIO 裁剪显示 url
     */
    public static void loadCover(GenericDraweeView view, String url, ResizeOptions options, String cover) {
        if (view == null) {
            return;
        }
        ImageLoader loader = newInstance(view.getContext());
        // An empty cover crops url to 0.77 of its width, so 1080 px wide gives round(831.6) = 832
        // px high; a non-empty cover is shown uncropped with the same options.
        if (TextUtils.isEmpty(cover)) {
            loader.setCutImage(view, url, options, COVER_CUT_RATIO);
        } else {
            loader.setImage(view, cover, options);
        }
    }

    private void load(GenericDraweeView view, String url, int holderResId, int failureResId, ResizeOptions options,
                      Postprocessor postprocessor, boolean autoPlayAnimations, ControllerListener<ImageInfo> listener) {
        if (view == null) {
            return;
        }
        // The hierarchy is updated before the controller, so the new placeholder is the one shown
        // while the request loads.
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy != null) {
            // Images set here stay on the view after this call, so a later load with 0 shows this
            // placeholder again.
            if (holderResId > 0) {
                hierarchy.setPlaceholderImage(holderResId);
            }
            if (failureResId > 0) {
                hierarchy.setFailureImage(failureResId);
            }
        }
        ImageRequest request = buildRequest(url, options, postprocessor);
        // setOldController lets Fresco reuse the view's current controller rather than allocate a
        // new one, which helps rows recycled in lists.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(autoPlayAnimations);
        // Only the fixed-height load passes a listener; every other caller passes null.
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        view.setController(builder.build());
    }

    /**
     * Empty urls are skipped; otherwise the image is fetched and decoded into the memory bitmap
     * cache without being shown.
     */
    private void prefetch(String url, ResizeOptions options, Object callerContext) {
        ImageRequest request = buildRequest(url, options, null);
        if (request != null) {
            Fresco.getImagePipeline().prefetchToBitmapCache(request, callerContext != null ? callerContext : mContext);
        }
    }

    /**
     * 空 url 返回 null（只显示占位图）
     */
    private static ImageRequest buildRequest(String url, ResizeOptions options, Postprocessor postprocessor) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Uri.parse accepts any string, so a malformed url fails when fetched, not here.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (options != null) {
            builder.setResizeOptions(options);
        }
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        return builder.build();
    }

    /**
     * 保留整宽，高度裁为 宽 × ratio，居中裁剪
     */
    private static class CutPostprocessor extends BasePostprocessor {
        /**
         * Height-to-width ratio of the area kept; it is also part of the cache key.
         */
        private final float ratio;

        CutPostprocessor(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
            int width = source.getWidth();
            int height = source.getHeight();
            // Example: an 800×1000 source with ratio 0.77 keeps round(616) = 616 rows, top = (1000
            // - 616) / 2 = 192, so rows 192 to 807 remain.
            int cutHeight = Math.round(width * ratio);
            // A non-positive ratio, or a source no taller than the crop, goes to the superclass,
            // which returns the bitmap uncropped.
            if (ratio <= 0 || cutHeight <= 0 || cutHeight >= height) {
                return super.process(source, bitmapFactory);
            }
            int top = (height - cutHeight) / 2;
            return bitmapFactory.createBitmap(source, 0, top, width, cutHeight);
        }

        @Override
        public String getName() {
            return "CutPostprocessor";
        }

        @Override
        public CacheKey getPostprocessorCacheKey() {
            // The key text, for example "cut_0.77", keeps crops of different ratios apart in the
            // cache; two instances with the same ratio share entries.
            return new SimpleCacheKey("cut_" + ratio);
        }
    }
}
