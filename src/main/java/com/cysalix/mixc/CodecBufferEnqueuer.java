/*
 * Hands MediaCodec input-buffer submissions to a background HandlerThread so the caller does not
 * wait on the codec. Callers run start() first, then queueInputBuffer or queueSecureInputBuffer.
 * Each takes a pooled QueueParams, fills it and posts it as a message. On the background thread,
 * doHandleMessage calls the codec and returns the params to a static pool shared by all instances.
 * A codec error is stored in pendingException and rethrown on the caller's next queue call. flush,
 * waitUntilIdle and shutdown sync with the thread through a posted MSG_FLUSH message and the
 * condition variable.
 */
package com.cysalix.mixc;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers to a {@link MediaCodec} asynchronously, on a {@link HandlerThread} managed
 * by this class.
 */
@RequiresApi(23)
public class CodecBufferEnqueuer {

  /**
   * These are the message what codes that doHandleMessage reads; any other code is recorded as an
   * IllegalStateException in pendingException.
   */
  public static final int MSG_QUEUE_INPUT_BUFFER = 0;
  public static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 1;
  public static final int MSG_FLUSH = 2;

  /**
   * Recycled QueueParams are static so every instance shares them; obtainParams and recycleParams
   * lock on this deque itself.
   */
  @GuardedBy("MESSAGE_PARAMS_INSTANCE_POOL")
  public static final ArrayDeque<QueueParams> messageParamsPool = new ArrayDeque<>();
  public static final Object cryptoLock = new Object();

  public final MediaCodec codec;
  public final HandlerThread handlerThread;
  public final ConditionVariable conditionVariable;
  /**
   * Holds only the first codec error since the last throw, because compareAndSet(null, ...) drops
   * later ones.
   */
  public final AtomicReference<RuntimeException> pendingException;
  /**
   * Null until start(), so the queue methods and waitUntilIdle need start() to have run first.
   */
  public Handler handler;
  public boolean started;

  /** Creates an instance. */
  public CodecBufferEnqueuer(MediaCodec codec, HandlerThread handlerThread) {
    this(codec, handlerThread, new ConditionVariable());
  }

  @VisibleForTesting
  public CodecBufferEnqueuer(
      MediaCodec codec, HandlerThread handlerThread, ConditionVariable conditionVariable) {
    this.codec = codec;
    this.handlerThread = handlerThread;
    this.conditionVariable = conditionVariable;
    pendingException = new AtomicReference<>();
  }

  /**
   * Starts the enqueuer.
   *
   * <p>This method must be called before queueing input buffers.
   */
  public void start() {
    // The started flag makes a second start() a no-op. The thread is started before getLooper() is
    // called, so a looper exists for the Handler to bind to.
    if (!started) {
      handlerThread.start();
      handler =
          new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
              doHandleMessage(msg);
            }
          };
      started = true;
    }
  }

  /**
   * Flushes the enqueuer: discards pending messages and blocks until the handler thread is idle.
   */
  public void flush() {
    // Before start() there is no handler and nothing is queued, so flush does nothing.
    if (started) {
      try {
        flushPendingMessages();
      } catch (InterruptedException e) {
        // Restores the interrupt flag before wrapping the InterruptedException, so code further up
        // can still see the interrupt.
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }
  }

  /** Shuts down the enqueuer. No more input buffers can be enqueued after this call. */
  public void shutdown() {
    if (started) {
      // Pending messages are discarded and the thread drained before quit(), so buffers still
      // queued are dropped rather than sent.
      flush();
      handlerThread.quit();
    }
    started = false;
  }

  /**
   * Throws the pending exception, if any, that resulted from asynchronous queueing of an input
   * buffer.
   *
   * <p>Subsequent calls won't re-throw the same exception.
   */
  public void maybeThrowPendingException() {
    // getAndSet clears the slot atomically, so each stored error is thrown once, by whichever
    // caller reaches it first.
    RuntimeException exception = pendingException.getAndSet(null);
    if (exception != null) {
      throw exception;
    }
  }

  /** Asynchronously queues an input buffer with unencrypted data. */
  public void queueInputBuffer(
      int index, int offset, int size, long presentationTimeUs, int flags) {
    // Checked before posting, so an error from an earlier buffer surfaces on the caller's thread
    // at the next submission.
    maybeThrowPendingException();
    QueueParams params = obtainParams();
    params.setParams(index, offset, size, presentationTimeUs, flags);
    Util.castNonNull(handler).obtainMessage(MSG_QUEUE_INPUT_BUFFER, params).sendToTarget();
  }

  /** Asynchronously queues an input buffer with encrypted data. */
  public void queueSecureInputBuffer(
      int index,
      int offset,
      CryptoInfo info,
      long presentationTimeUs,
      int flags) {
    maybeThrowPendingException();
    QueueParams params = obtainParams();
    // Size is stored as 0 because doQueueSecureInputBuffer never reads it; the clear and encrypted
    // byte counts travel in cryptoInfo instead.
    params.setParams(index, offset, /* size= */ 0, presentationTimeUs, flags);
    // The caller's CryptoInfo is copied into the params' own MediaCodec.CryptoInfo now, so the
    // caller's object can change before the background thread runs.
    copyCryptoInfo(info, params.cryptoInfo);
    Util.castNonNull(handler).obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, params).sendToTarget();
  }

  /** Blocks until all pending operations are complete. */
  public void waitUntilIdle() throws InterruptedException {
    waitForPendingMessages();
  }

  @VisibleForTesting(otherwise = 5)
  public void setPendingException(RuntimeException exception) {
    pendingException.set(exception);
  }

  public final void waitForPendingMessages() throws InterruptedException {
    // The variable is closed first and MSG_FLUSH is posted behind every earlier message, so
    // block() returns only after the looper has handled everything queued before this call.
    conditionVariable.close();
    Assertions.checkNotNull(handler).obtainMessage(MSG_FLUSH).sendToTarget();
    conditionVariable.block();
  }

  public final void flushPendingMessages() throws InterruptedException {
    // Removing every message discards buffers that were queued but not yet handled. Their
    // QueueParams are not returned to the pool, so later obtainParams calls allocate new ones.
    Assertions.checkNotNull(handler).removeCallbacksAndMessages(null);
    waitForPendingMessages();
  }

  public final void doHandleMessage(Message msg) {
    QueueParams params = null;
    switch (msg.what) {
      case MSG_QUEUE_INPUT_BUFFER:
        params = (QueueParams) msg.obj;
        doQueueInputBuffer(
            params.index, params.offset, params.size, params.presentationTimeUs, params.flags);
        break;
      case MSG_QUEUE_SECURE_INPUT_BUFFER:
        params = (QueueParams) msg.obj;
        doQueueSecureInputBuffer(
            params.index,
            params.offset,
            params.cryptoInfo,
            params.presentationTimeUs,
            params.flags);
        break;
      case MSG_FLUSH:
        conditionVariable.open();
        break;
      default:
        // The error is only recorded, not thrown, since this runs on the background thread; the
        // caller sees it at its next queue call.
        pendingException.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
    }
    // Params are recycled only after the codec call returns, because the codec reads cryptoInfo
    // from them.
    if (params != null) {
      recycleParams(params);
    }
  }

  public final void doQueueInputBuffer(
      int index, int offset, int size, long presentationTimeUs, int flags) {
    try {
      codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    } catch (RuntimeException e) {
      // The exception is caught so the handler thread keeps running; only the first one is kept
      // for maybeThrowPendingException.
      pendingException.compareAndSet(null, e);
    }
  }

  public final void doQueueSecureInputBuffer(
      int index,
      int offset,
      MediaCodec.CryptoInfo info,
      long presentationTimeUs,
      int flags) {
    // Secure queueing is serialized across all instances.
    try {
      synchronized (cryptoLock) {
        codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags);
      }
    } catch (RuntimeException e) {
      pendingException.compareAndSet(null, e);
    }
  }

  /**
   * Arrays already in dest are reused when they are large enough, so a pooled QueueParams does not
   * allocate for each secure buffer of similar size.
   */
  public static void copyCryptoInfo(CryptoInfo source, MediaCodec.CryptoInfo dest) {
    dest.numSubSamples = source.numSubSamples;
    dest.numBytesOfClearData =
        copyInts(source.numBytesOfClearData, dest.numBytesOfClearData);
    dest.numBytesOfEncryptedData =
        copyInts(source.numBytesOfEncryptedData, dest.numBytesOfEncryptedData);
    // Key and iv must end up non-null, so checkNotNull fails when both source and dest lack the
    // array.
    dest.key = Assertions.checkNotNull(copyBytes(source.key, dest.key));
    dest.iv = Assertions.checkNotNull(copyBytes(source.iv, dest.iv));
    dest.mode = source.mode;

    // The encrypt and skip block pattern is applied only on API 24 and later, where setPattern
    // exists.
    if (Util.SDK_INT >= 24) {
      dest.setPattern(
          new MediaCodec.CryptoInfo.Pattern(source.encryptBlocks, source.skipBlocks));
    }
  }

  /**
   * Returns dest untouched when source is null, and a new copy when dest is null or shorter.
   * Otherwise it overwrites dest's first source.length entries and leaves any longer tail as it
   * was. For example, a 16-byte source copied into a 16-byte dest reuses dest, while copied into
   * an 8-byte dest it returns a new 16-byte array.
   */
  @Nullable
  public static byte[] copyBytes(@Nullable byte[] source, @Nullable byte[] dest) {
    if (source == null) {
      return dest;
    }
    if (dest == null || dest.length < source.length) {
      return Arrays.copyOf(source, source.length);
    }
    System.arraycopy(source, 0, dest, 0, source.length);
    return dest;
  }

  /**
   * Follows the same rules as copyBytes, here for the int arrays of subsample byte counts.
   */
  @Nullable
  public static int[] copyInts(@Nullable int[] source, @Nullable int[] dest) {
    if (source == null) {
      return dest;
    }
    if (dest == null || dest.length < source.length) {
      return Arrays.copyOf(source, source.length);
    }
    System.arraycopy(source, 0, dest, 0, source.length);
    return dest;
  }

  /**
   * Reuses a pooled instance when one is available, so its fields keep the previous message's
   * values until setParams overwrites them.
   */
  public static QueueParams obtainParams() {
    synchronized (messageParamsPool) {
      if (messageParamsPool.isEmpty()) {
        return new QueueParams();
      }
      return messageParamsPool.removeFirst();
    }
  }

  public static void recycleParams(QueueParams params) {
    synchronized (messageParamsPool) {
      messageParamsPool.add(params);
    }
  }

  /**
   * Carries one queue request. cryptoInfo is final and created once, so its arrays are reused each
   * time the object is recycled.
   */
  public static class QueueParams {

    public int index;
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo;

    public QueueParams() {
      cryptoInfo = new MediaCodec.CryptoInfo();
    }

    public void setParams(int index, int offset, int size, long presentationTimeUs, int flags) {
      this.index = index;
      this.offset = offset;
      this.size = size;
      this.presentationTimeUs = presentationTimeUs;
      this.flags = flags;
    }
  }
}
