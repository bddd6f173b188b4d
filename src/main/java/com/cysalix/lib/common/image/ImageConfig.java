/*
 * Initialises Fresco once for the process, with downsampling and network resize-and-rotate
 * switched on. getInstance is a lazily created singleton; initImageConfig returns early when
 * Fresco is already set up, so later calls leave the first configuration in place.
 */
package com.cysalix.lib.common.image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * 图片框架（Fresco）初始化配置
 */
public class ImageConfig {

    /**
     * volatile so a thread that skips the lock never sees a half-built instance.
     */
    private static volatile ImageConfig sInstance;

    private final Context mContext;

    private ImageConfig(Context context) {
        // The application context is kept because the singleton outlives activities; only the
        // first caller's context is used.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ImageConfig.class) {
                if (sInstance == null) {
                    sInstance = new ImageConfig(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化 Fresco；已经初始化过时不再重复
     */
    public void initImageConfig() {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // Downsampling lets ResizeOptions shrink every format, not only JPEG.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mContext)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .build();
        Fresco.initialize(mContext, config);
    }
}
