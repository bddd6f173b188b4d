/*
 * Converts integer PCM buffers to float PCM: b checks the input encoding and reports the float
 * output format, and e assembles each input sample into a 32-bit int and writes it through
 * putFloatSample as a float into the output buffer.
 */
package com.cysalix.mixc;

import androidx.media3.common.audio.AudioProcessor;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** An {@link AudioProcessor} that converts 24-bit and 32-bit integer PCM to float PCM. */
public final class PcmFloatAudioProcessor extends androidx.media3.common.audio.b {

  public static final double INT_TO_FLOAT_SCALE = 1.0 / Integer.MAX_VALUE;

  public static final int FLOAT_NAN_BITS = Float.floatToIntBits(Float.NaN);

  public static void putFloatSample(int value, ByteBuffer buffer) {
    // Scaling by 1/Integer.MAX_VALUE maps the int range to about -1 to 1; for example 0x40000000
    // becomes roughly 0.5.
    float floatValue = (float) (value * INT_TO_FLOAT_SCALE);
    int floatBits = Float.floatToIntBits(floatValue);
    // NaN is written as zero.
    buffer.putInt(floatBits != FLOAT_NAN_BITS ? floatBits : Float.floatToIntBits(0.0f));
  }

  @CanIgnoreReturnValue
  @Override
  public AudioProcessor.a b(AudioProcessor.a inputAudioFormat)
      throws AudioProcessor.UnhandledAudioFormatException {
    int encoding = inputAudioFormat.c;
    if (!Util.T0(encoding)) {
      throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }
    // 4 is the float output encoding.
    return encoding != 4
        ? new AudioProcessor.a(
            inputAudioFormat.a, inputAudioFormat.b, 4)
        : AudioProcessor.a.e;
  }

  @Override
  public void e(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int size = limit - position;

    ByteBuffer buffer;
    switch (b.c) {
      case 536870912:
        // 24-bit little-endian samples
        buffer = k((size / 3) * 4);
        for (int i = position; i < limit; i += 3) {
          putFloatSample(((inputBuffer.get(i) & 0xFF) << 8) | ((inputBuffer.get(i + 1) & 0xFF) << 16)
              | ((inputBuffer.get(i + 2) & 0xFF) << 24), buffer);
        }
        break;
      case 805306368:
        // 32-bit little-endian samples
        buffer = k(size);
        for (int i = position; i < limit; i += 4) {
          putFloatSample((inputBuffer.get(i) & 0xFF) | ((inputBuffer.get(i + 1) & 0xFF) << 8)
              | ((inputBuffer.get(i + 2) & 0xFF) << 16) | ((inputBuffer.get(i + 3) & 0xFF) << 24),
              buffer);
        }
        break;
      default:
        throw new IllegalStateException();
    }
    ((Buffer) inputBuffer).position(inputBuffer.limit());
    ((Buffer) buffer).flip();
  }
}
