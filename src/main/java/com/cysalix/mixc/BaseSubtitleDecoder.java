/*
 * Subtitle decoder base built on a SimpleDecoder pool of two input and two output buffers. decode
 * takes the input buffer's backing array and limit and hands them to the subclass's
 * decodeSubtitle. It stores the returned RecordStore in the output buffer, together with values
 * read from the input buffer. Output buffers made here override t() to pass themselves back to
 * their own decoder through releaseOutputBuffer.
 */
package com.cysalix.mixc;

import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

/**
 * Base class for subtitle decoders.
 */
@UnstableApi
public abstract class BaseSubtitleDecoder extends SimpleDecoder<TimedInputBuffer, SubtitleOutputBuffer, SubtitleDecoderException>
        implements SubtitleDecoder {

  public final String name;

  public BaseSubtitleDecoder(String name) {
    // Two input and two output buffers are allocated, so at most two of each can be in use at
    // once.
    super(new TimedInputBuffer[2], new SubtitleOutputBuffer[2]);
    this.name = name;
    u(1024);
  }

  /**
   * The buffer is cast to SubtitleOutputBuffer, so it must be one made by createOutputBuffer; any
   * other DecoderOutputBuffer fails with ClassCastException.
   */
  public static void releaseOutputBuffer(BaseSubtitleDecoder decoder, DecoderOutputBuffer buffer) {
    decoder.r((SubtitleOutputBuffer) buffer);
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public void a(long positionUs) {}

  @Override
  public final TimedInputBuffer createInputBuffer() {
    return new TimedInputBuffer();
  }

  @Override
  public final SubtitleOutputBuffer createOutputBuffer() {
    // The anonymous subclass keeps a reference to the decoder that made it, so each buffer goes
    // back to its own pool.
    return new SubtitleOutputBuffer() {
      @Override
      public void t() {
          BaseSubtitleDecoder.releaseOutputBuffer( BaseSubtitleDecoder.this,this);
      }
    };
  }

  @Override
  public final SubtitleDecoderException createUnexpectedDecodeException(Throwable error) {
    return new SubtitleDecoderException("Unexpected decode error", error);
  }

  @Override
  @Nullable
  public final SubtitleDecoderException decode(
      TimedInputBuffer inputBuffer, SubtitleOutputBuffer outputBuffer, boolean reset) {
    // A SubtitleDecoderException from decodeSubtitle is returned rather than thrown, and null
    // means success; any other exception leaves the method.
    try {
      ByteBuffer inputData = Assertions.g(inputBuffer.j);
      // array() needs a heap buffer that can be written; a direct or read-only buffer makes it
      // throw. Bytes from index 0 up to the limit are passed, so a limit of 0 passes an empty
      // span.
      RecordStore subtitle = decodeSubtitle(inputData.array(), inputData.limit(), reset);
      outputBuffer.u(inputBuffer.l, subtitle, inputBuffer.s);
      outputBuffer.i(Integer.MIN_VALUE);
    } catch (SubtitleDecoderException e) {
      return e;
    }
    return null;
  }

  /**
   * @param data The input buffer data to parse.
   * @param size The size of the data.
   */
  public abstract RecordStore decodeSubtitle(byte[] data, int size, boolean reset)
      throws SubtitleDecoderException;
}
