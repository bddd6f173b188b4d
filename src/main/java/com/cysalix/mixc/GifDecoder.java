package com.cysalix.mixc;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * 图片序列帧解码器
 */
public interface GifDecoder {

    /** 帧处理模式 */
    @Retention(RetentionPolicy.SOURCE)
    @interface GifDisposalMode {
    }

    /** 解码成功 */
    int STATUS_OK = 0;
    /** 格式错误 */
    int STATUS_FORMAT_ERROR = 1;
    /** 解码错误 */
    int STATUS_OPEN_ERROR = 2;
    /** 部分解码 */
    int STATUS_PARTIAL_DECODE = 3;

    /** 无限循环 */
    int TOTAL_ITERATION_COUNT_FOREVER = 0;

    /**
     * Supplies and takes back the bitmaps and arrays a decoder works with, so it can pool them
     * instead of allocating per frame. Each obtained object is handed back through the release
     * overload for its own type.
     */
    interface GifDecoderBitmapProvider {
        /**
         * 获取指定尺寸和配置的Bitmap
         */
        @NonNull2
        Bitmap obtainBitmap(int width, int height, @NonNull2 Bitmap.Config config);

        /**
         * 释放Bitmap
         */
        void release(@NonNull2 Bitmap bitmap);

        /**
         * 获取指定大小的byte数组
         */
        @NonNull2
        byte[] obtainByteArray(int size);

        /**
         * 获取指定大小的int数组
         */
        @NonNull2
        int[] obtainIntArray(int size);

        /**
         * 释放byte数组
         */
        void release(@NonNull2 byte[] bytes);

        /**
         * 释放int数组
         */
        void release(@NonNull2 int[] bytes);
    }

    /**
     * clear Decode temporary data.
     */
    void clear();

    /**
     * Push the byte array holding the GIF.
     */
    void setData(@NonNull2 FlexLineInfo header, @NonNull2 byte[] data);

    /**
     * Push the ByteBuffer holding the GIF.
     */
    void setData(@NonNull2 FlexLineInfo header, @NonNull2 ByteBuffer buffer);

    /**
     * Push the ByteBuffer holding the GIF together with a sample size.
     */
    void setData(@NonNull2 FlexLineInfo header, @NonNull2 ByteBuffer buffer, int sampleSize);

    /**
     * Returns the current data buffer.
     */
    @NonNull2
    ByteBuffer getData();

    /**
     * Returns the current status.
     */
    int getStatus();

    /**
     * Returns the width of the GIF.
     */
    int getWidth();

    /**
     * Returns the height of the GIF.
     */
    int getHeight();

    /**
     * Returns the number of frames.
     */
    int getFrameCount();

    /**
     * Returns the loop count of the GIF.
     */
    @Deprecated
    int getLoopCount();

    /**
     * Returns the total iteration count for this GIF.
     */
    int getTotalIterationCount();

    /**
     * Returns the next frame image.
     *
     * @see #advance()
     */
    @Nullable3
    Bitmap getNextFrame();

    /**
     * Get the delay until the next frame should be displayed in milliseconds.
     */
    int getNextDelay();

    /**
     * Returns the delay for the chosen frame in milliseconds.
     *
     * @param n The index of the desired frame.
     * @see #getFrameCount()
     */
    int getDelay(int n);

    /**
     * Get the next frame in the animation sequence.
     */
    void advance();

    /**
     * Get the current (animation) frame number.
     */
    int getCurrentFrameIndex();

    /**
     * Get the current loop count.
     */
    int getCurrentLoop();

    /**
     * Resets the frame pointer.
     */
    void resetFrameIndex();

    /**
     * Gets the size of the buffer in the bytes.
     */
    int getBufferSize();

    /**
     * Reads GIF data from the input stream.
     *
     * @return Returns the actual read bytes.
     */
    int read(@Nullable3 InputStream is, int contentLength);

    /**
     * Reads GIF data from the byte array.
     *
     * @return Returns the actual read bytes.
     */
    int read(@Nullable3 byte[] buffer);

    /**
     * Set and override default bitmap config use to create Bitmaps frames in GIF.
     */
    void setDefaultBitmapConfig(@NonNull2 Bitmap.Config config);

}
