/*
 * Runs a decoder on its own thread, with the caller and that thread trading buffers through queues
 * guarded by one lock. The caller takes a free input buffer, fills it and queues it; the decode
 * thread pairs each queued input with a free output buffer, calls decode outside the lock, and
 * queues the result for dequeueOutputBuffer. Output buffers return to the pool through
 * releaseOutputBuffer, and input buffers return after decoding. A decode error is stored and
 * thrown by the caller's next queue or dequeue, and flush discards queued work and makes the next
 * decode reset.
 */
package com.cysalix.mixc;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayDeque;

/**
 * 作用：一个简单的解码器，其中解码发生在一个单独的线程中。
 */
@UnstableApi
public abstract class SimpleDecoder<I extends DecoderInputBuffer,
    O extends PlayableMediaBase, E extends DecoderException>
    implements MediaDecoder<I, O, E> {

  /**
   * Guards the queues, counts and flags that the client calls and the decode thread share.
   */
  public final Object lock;
  public final ArrayDeque<I> queuedInputBuffers;
  public final ArrayDeque<O> queuedOutputBuffers;
  /**
   * Used as a stack of free buffers: the count marks the top, dequeueInputBuffer pops at --count
   * and releaseInputBufferInternal pushes at count++; with 3 buffers, one dequeue leaves the count
   * at 2.
   */
  public final I[] availableInputBuffers;
  public final O[] availableOutputBuffers;
  public final Thread decodeThread;
  public int availableInputBufferCount;
  public int availableOutputBufferCount;
  /**
   * The one input buffer handed out and not yet queued; dequeueInputBuffer refuses to hand out
   * another while it is set.
   */
  @Nullable
  public I currentInputBuffer;

  /**
   * exception throw
   */
  @Nullable
  public E decodeException;

  public boolean flushed;
  public boolean released;
  /**
   * Counts outputs dropped in the skip branch since the last queued one; the next queued buffer
   * gets it as sampleCount, so two drops then a queue gives 2.
   */
  public int skippedOutputBufferCount;

  /**
   * 初始化输入和输出缓冲区。*/
  public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
    lock = new Object();
    queuedInputBuffers = new ArrayDeque<>();
    queuedOutputBuffers = new ArrayDeque<>();
    availableInputBuffers = inputBuffers;
    // Buffers are created inside the superclass constructor, so subclass createInputBuffer and
    // createOutputBuffer run before subclass fields are assigned.
    availableInputBufferCount = inputBuffers.length;
    for (int i = 0; i < availableInputBufferCount; i++) {
      availableInputBuffers[i] = createInputBuffer();
    }
    availableOutputBuffers = outputBuffers;
    availableOutputBufferCount = outputBuffers.length;
    for (int i = 0; i < availableOutputBufferCount; i++) {
      availableOutputBuffers[i] = createOutputBuffer();
    }
    decodeThread =
        new Thread("ExoPlayer:SimpleDecoder") {
          @Override
          public void run() {
            SimpleDecoder.this.run();
          }
        };
    // Started last, the thread blocks in decodeNextBuffer until there is queued input and a free
    // output buffer.
    decodeThread.start();
  }

  /**
   * Decodes the input buffer into the output buffer; returns an exception on failure, otherwise null.
   **/
  @Nullable
  public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

  @Override
  public final void queueInputBuffer(I inputBuffer) throws E {
    synchronized (lock) {
      maybeThrowException();
      // Only the buffer from the last dequeueInputBuffer may be queued; any other fails the
      // argument check.
      Assertions.checkArgument(inputBuffer == currentInputBuffer);
      queuedInputBuffers.addLast(inputBuffer);
      maybeNotifyDecodeLoops();
      currentInputBuffer = null;
    }
  }

  @Override
  @Nullable
  public final I dequeueInputBuffer() throws E {
    synchronized (lock) {
      maybeThrowException();
      Assertions.checkState(currentInputBuffer == null);
      I inputBuffer =
          availableInputBufferCount == 0
              ? null
              : availableInputBuffers[--availableInputBufferCount];
      currentInputBuffer = inputBuffer;
      return inputBuffer;
    }
  }

  @Override
  @Nullable
  public final O dequeueOutputBuffer() throws E {
    synchronized (lock) {
      maybeThrowException();
      return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
    }
  }

  /**
   * Notifies the decoder that the output buffer has been consumed.*/
  @CallSuper
  public void releaseOutputBuffer(O outputBuffer) {
    // A returned output buffer may be what the decode loop is waiting for, so the loop is
    // notified.
    synchronized (lock) {
      releaseOutputBufferInternal(outputBuffer);
      maybeNotifyDecodeLoops();
    }
  }

  @Override
  @CallSuper
  public void release() {
    synchronized (lock) {
      released = true;
      lock.notify();
    }
    // Joins outside the lock because the decode thread needs the lock to see released and exit; an
    // interrupt restores the flag and stops waiting.
    try {
      decodeThread.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public final void flush() {
    synchronized (lock) {
      flushed = true;
      skippedOutputBufferCount = 0;
      // Returns the client's held buffer and every queued input to the pool and releases pending
      // outputs; the flushed flag makes the next decode reset.
      if (currentInputBuffer != null) {
        releaseInputBufferInternal(currentInputBuffer);
        currentInputBuffer = null;
      }
      while (!queuedInputBuffers.isEmpty()) {
        releaseInputBufferInternal(queuedInputBuffers.removeFirst());
      }
      while (!queuedOutputBuffers.isEmpty()) {
        queuedOutputBuffers.removeFirst().release();
      }
    }
  }

  public final void setInitialInputBufferSize(int size) {
    Assertions.checkState(availableInputBufferCount == availableInputBuffers.length);
    for (I inputBuffer : availableInputBuffers) {
      inputBuffer.u(size);
    }
  }

  public abstract I createInputBuffer();

  public abstract O createOutputBuffer();

  public abstract E createUnexpectedException(Throwable cause);

  public final void run() {
    try {
      boolean decoderRunning = true;
      while (decoderRunning) {
        decoderRunning = decodeNextBuffer();
      }
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Runs one iteration of the decode loop.*/
  public final boolean decodeNextBuffer() throws InterruptedException {
    I inputBuffer;
    O outputBuffer;
    boolean resetDecoder;
    synchronized (lock) {
      while (!released && !canDecodeBuffer()) {
        lock.wait();
      }
      if (released) {
        return false;
      }
      inputBuffer = queuedInputBuffers.removeFirst();
      outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
      // Reading and clearing flushed together means one decode sees reset per flush.
      resetDecoder = flushed;
      flushed = false;
    }

    E exception = null;

    if (inputBuffer.o()) {
      outputBuffer.e(4);
    } else {
      if (inputBuffer.m()) {
        outputBuffer.e(Integer.MIN_VALUE);
      }
      if (inputBuffer.p()) {
        outputBuffer.e(134217728);
      }
      // Decoding outside the lock lets the client keep queueing and dequeueing; runtime errors and
      // out-of-memory errors become the decoder's own exception type.
      try {
        exception = decode(inputBuffer, outputBuffer, resetDecoder);
      } catch (RuntimeException e) {
        exception = createUnexpectedException(e);
      } catch (OutOfMemoryError e) {
        exception = createUnexpectedException(e);
      }
    }

    // The stored exception is thrown by the next client call, and returning false ends the decode
    // thread.
    if (exception != null) {
      synchronized (lock) {
        decodeException = exception;
      }
      return false;
    }

    synchronized (lock) {
      // If flush ran during decode, this output belongs to discarded input, so it is released
      // instead of queued.
      if (flushed) {
        outputBuffer.release();
      } else if (outputBuffer.m()) {
        skippedOutputBufferCount++;
        outputBuffer.release();
      } else {
        outputBuffer.sampleCount = skippedOutputBufferCount;
        skippedOutputBufferCount = 0;
        queuedOutputBuffers.addLast(outputBuffer);
      }
      releaseInputBufferInternal(inputBuffer);
    }
    return true;
  }

  /**
   * Throws any exception that is currently being thrown by the decode loop.*/
  public final void maybeThrowException() throws E {
    E decodeException = this.decodeException;
    if (decodeException != null) {
      throw decodeException;
    }
  }

  /**
   * 如果有足够的可用资源，则通知该编解码器。
   */
  public final void maybeNotifyDecodeLoops() {
    // Callers must hold the lock, because notify needs the monitor; only the decode thread waits
    // on it.
    if (canDecodeBuffer()) {
      lock.notify();
    }
  }

  public final boolean canDecodeBuffer() {
    return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
  }

  public final void releaseInputBufferInternal(I inputBuffer) {
    inputBuffer.f();
    availableInputBuffers[availableInputBufferCount++] = inputBuffer;
  }

  public final void releaseOutputBufferInternal(O outputBuffer) {
    outputBuffer.f();
    availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
  }
}
