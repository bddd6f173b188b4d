/*
 * Maps playback time to byte positions and back, using the frame count, byte count and 100-entry
 * table that a reads from frame. a returns null when the 0x01 flag bit is clear or the frame count
 * is 0. Without both the 0x02 and 0x04 bits there is no table, so d returns time 0 at position d +
 * e and g returns 0.
 */
package com.cysalix.mixc;

public final class XingSeeker implements fe6 {
  public static final String j ="XingSeeker";
  /**
   * d is the data start, e the frame size, f the duration a computes, g the byte count, and h the
   * end position d + g, or -1 when g is -1.
   */
  public final long d;
  public final int e;
  public final long f;
  @d45
  public final long[] i;
  public final long g;
  public final long h;

  public XingSeeker(long dataStartPosition, int frameSize, long dataSize) {
    this(dataStartPosition, frameSize, dataSize, -1, null);
  }

  @d45
  public static XingSeeker a(long inputLength, long position, qp4.a mpegAudioHeader,
      oe5 frame) {
    int samplesPerFrame = mpegAudioHeader.g;
    int sampleRate = mpegAudioHeader.d;

    // 读取标志位
    int flags = frame.s();

    // 如果有帧数信息
    if ((flags & 0x01) == 0x01) {
      int frameCount = frame.P();
      if (frameCount != 0) {
        // 大概播放时长 ,帧数x帧所占用的采样率／采样率 = 时长
        long durationUs = px7.H1(frameCount, samplesPerFrame * 1000000L, sampleRate);

        // 如果此头信息不包含字节数和搜索目录
        if ((flags & (0x02 | 0x04)) != (0x02 | 0x04)) {
          // This short form leaves g and h at -1 and the table null, so f() is false.
          return new XingSeeker(position, mpegAudioHeader.c, durationUs);
        }

        // 此头信息包含字节数和搜索目录
        long xingDataSize = frame.N();

        // 读取搜索目录
        long[] tableOfContents = new long[100];
        for (int i = 0; i < 100; i++) {
          tableOfContents[i] = frame.L();
        }

        // 检验读取到的数据总数
        if (inputLength != -1L
            && inputLength != position + xingDataSize) {
          ez3.n(j, "XING data size mismatch: " + inputLength + ", "
              + (position + xingDataSize));
        }

        return new XingSeeker(position, mpegAudioHeader.c, durationUs, xingDataSize,
            tableOfContents);
      }
    }
    return null;
  }

  public XingSeeker(long dataStartPosition, int frameSize, long dataSize, long xingDataSize,@d45
      long[] tableOfContents) {
    this.d = dataStartPosition;
    this.e = frameSize;
    this.f = dataSize;
    this.i = tableOfContents;
    this.g = xingDataSize;
    h = xingDataSize != -1L ? (dataStartPosition + xingDataSize) : -1L;
  }

  /**
   * Turns a table index into time with long math: with f = 10,000,000, index 25 gives 2,500,000.
   */
  public final long b(int fractionPercent) {
    return f * fractionPercent / 100L;
  }

  @Override
  public long i() {
    return f;
  }

  @Override
  public long e() {
    return h;
  }

  @Override
  public boolean f() {
    return i != null;
  }

  @Override
  public ce6.a d(long timeUs) {
    if (!f()) {
      return new ce6.a(new ee6(0L, d + e));
    }
    timeUs = px7.x(timeUs, 0L, f);
    double percent = (timeUs * 100d) / f;
    double offsetPercent;
    // Table entries use a 0–256 scale, so 100% maps to 256, the same value used past the last
    // entry.
    if (percent <= 0) {
      offsetPercent = 0d;
    } else if (percent >= 100) {
      offsetPercent = 256;
    } else {
      int prevTableIndex = (int) percent;
      long[] tableOfContents = qj.k(this.i);
      double prevPercent = tableOfContents[prevTableIndex];
      double nextPercent;
      if (prevTableIndex == 99) {
        nextPercent = 256;
      } else {
        nextPercent = tableOfContents[prevTableIndex + 1];
      }
      // Linearly interpolate between the percentages of the two surrounding table indices.
      offsetPercent = prevPercent + (percent - prevTableIndex) * (nextPercent - prevPercent);
    }
    // With f = 10,000,000 and timeUs = 2,550,000, percent is 25.5; if entries 25 and 26 are 60 and
    // 64, offsetPercent is 62, and with g = 1,024,000 the offset is 248,000.
    long timeUsAtOffset = Math.round((offsetPercent / 256) * g);
    timeUsAtOffset = px7.x(timeUsAtOffset, e, g - 1L);
    return new ce6.a(new ee6(timeUs, d + timeUsAtOffset));
  }

  @Override
  public long g(long position) {
    long offset = position - d;
    // A position inside the first frame, or any position when there is no table, maps to time 0.
    if (!f() || offset <= e) {
      return 0;
    }
    long[] tableOfContents = qj.k(this.i);
    // Reverses d(...): offset 248,000 with g = 1,024,000 gives 62, and with index 25 between 60
    // and 64 the scale is 0.5, so the time is 2,550,000.
    double offsetPercent = (offset * 256d) / g;
    int prevTableIndex = px7.n(tableOfContents, (long) offsetPercent, true, true);

    long timeUsAtEntry = b(prevTableIndex);
    long tableValueBeforeEntry = tableOfContents[prevTableIndex];
    long nextTimeUsAtEntry = b(prevTableIndex + 1);
    long tableValueAfterEntry;
    if (prevTableIndex == 99) {
      tableValueAfterEntry = 256L;
    } else {
      tableValueAfterEntry = tableOfContents[prevTableIndex + 1];
    }
    // Linearly interpolate between the surrounding entries to estimate the time.
    double scaleFactor = tableValueBeforeEntry == tableValueAfterEntry ? 0.0
        : (offsetPercent - tableValueBeforeEntry) / (tableValueAfterEntry - tableValueBeforeEntry);
    return timeUsAtEntry + Math.round(scaleFactor * (nextTimeUsAtEntry - timeUsAtEntry));
  }

}
