package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import androidx.media3.common.VideoFrameProcessingException;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Processes video frames.
 */
@UnstableApi
public interface VideoFrameProcessor {

  int TYPE_FIRST = 1;

  int TYPE_SECOND = 2;

  int TYPE_THIRD = 3;

  /**
   * A factory for {@linkplain VideoFrameProcessor video frame processors}.
   */
  interface Factory {
    /**
     * Creates a new {@link VideoFrameProcessor} instance.
     *
     * @throws VideoFrameProcessingException If a problem occurs while creating the {@link
     *     VideoFrameProcessor}.
     */
    VideoFrameProcessor create(
        Context context,
        List<EffectItem> effects,
        SurfaceViewFactory inputSurfaceViewFactory,
        androidx.media3.common.e inputColorInfo,
        androidx.media3.common.e outputColorInfo,
        boolean releaseFramesAutomatically,
        Executor releaseExecutor,
        FrameProcessorListener listener)
        throws VideoFrameProcessingException;
  }

  long TIMESTAMP_UNSET = -1;

  long TIMESTAMP_END = -2;

  /** Returns the input {@link Surface}. */
  Surface getInputSurface();

  void setInputLimit(int limit);

  void setSurfaceInfo(@Nullable SurfaceInfo surfaceInfo);

  void setOutputListener(SurfaceMetadata outputListener);

  void finishProcessing();

  int getPendingInputCount();

  void setEffects(ImageSize2 outputSize);

  /** Releases all resources. */
  void release();

  /**
   * A listener for the video frame processing events.
   */
  interface FrameProcessorListener {

    void onReady();

    void onOutputFrame(long finalFrameTimestampUs);

    void onOutputSizeChanged(int width, int height);

    void onError(VideoFrameProcessingException exception);
  }

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface ProcessorMarker {}

  void setTimestamp(long timestampUs);

  void notifyFrameQueued();

  void registerInput(int inputType, long presentationTimeUs);

  /**
   * Queues an input {@link Bitmap} with its {@code durationUs} and {@code frameRate}.
   */
  void queueBitmap(Bitmap inputBitmap, long durationUs, float frameRate);

  void flush();
}
