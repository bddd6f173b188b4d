/*
 * Decodes PGS bitmap subtitles into Cues. decode points the shared buffer at the input, inflates
 * it when it starts with INFLATE_HEADER, clears the shared PgsState, and then reads sections while
 * a full header remains. Palette, object and presentation sections add data to the state. An end
 * section turns that data into one bitmap cue and clears the state again. The buffers, inflater
 * and state are instance fields that every decode call reuses, and the cues come back wrapped in
 * an unmodifiable list.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;

import androidx.media3.extractor.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

/**
 * A subtitle decoder for PGS (Presentation Graphic Stream) subtitles to extract
 * images and caption information for {@link Subtitle}s.
 */
@UnstableApi
public final class PgsSubtitleDecoder extends BaseSubtitleDecoder {

  /**
   * These codes are matched against the first byte of each section header. parseSection skips any
   * section with another type.
   */
  public static final int SECTION_TYPE_PALETTE = 0x14;
  public static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
  public static final int SECTION_TYPE_IDENTIFIER = 0x16;
  public static final int SECTION_TYPE_END = 0x80;

  public static final byte INFLATE_HEADER = 0x78;

  /**
   * buffer holds the bytes being parsed, either the caller's data or the inflated copy.
   * inflatedBuffer receives the output of Util.inflate.
   */
  public final ParsableByteArray buffer;
  public final ParsableByteArray inflatedBuffer;
  public final PgsSubtitleDecoder.PgsState state;

  /**
   * Created on the first compressed input and reused for later calls.
   */
  @Nullable public Inflater inflater;

  public PgsSubtitleDecoder() {
    super("PgsDecoder");
    buffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    state = new PgsState();
  }

  @Override
  public Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
    buffer.reset(data, size);
    inflateIfNeeded(buffer);
    // Clearing the state first keeps data left over from a previous call out of this call's cues.
    state.reset();
    List<Cue> cues = new ArrayList<>();
    // Each section header is 3 bytes: a type byte and a two-byte length. Trailing bytes that
    // cannot form a header are ignored.
    while (buffer.bytesLeft() >= 3) {
      Cue cue = parseSection(buffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }
    return new PgsSubtitle(Collections.unmodifiableList(cues));
  }

  public final void inflateIfNeeded(ParsableByteArray buffer) {
    if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == INFLATE_HEADER) {
      if (this.inflater == null) {
        this.inflater = new Inflater();
      }
      // If Util.inflate returns false, buffer keeps pointing at the original bytes, and those
      // bytes are parsed as they are.
      if (Util.inflate(buffer, inflatedBuffer, this.inflater)) {
        buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
      }
    }
  }

  @Nullable
  public static Cue parseSection(ParsableByteArray buffer, PgsState pgsState) {
    int limit = buffer.limit();
    int sectionType = buffer.readUnsignedByte();
    int sectionLength = buffer.readUnsignedShort();

    int nextSectionPosition = buffer.getPosition() + sectionLength;
    Cue cue = null;
    // A section that claims more bytes than remain is dropped. Moving to the limit also ends the
    // decode loop.
    if (nextSectionPosition > limit) {
      buffer.setPosition(limit);
      return null;
    }
    switch (sectionType) {
      case SECTION_TYPE_PALETTE:
        pgsState.readPaletteSegment(buffer, sectionLength);
        break;
      case SECTION_TYPE_BITMAP_PICTURE:
        pgsState.readObjectSegment(buffer, sectionLength);
        break;
      case SECTION_TYPE_IDENTIFIER:
        pgsState.readPresentationSegment(buffer, sectionLength);
        break;
      case SECTION_TYPE_END:
        // The cue may be null when the state is incomplete. The reset applies either way, so the
        // next display set starts empty.
        cue = pgsState.buildBitmap();
        pgsState.reset();
        break;
      default:
        break;
    }
    // The reader always jumps to the end the length field declared, however much the reader
    // consumed. For example, a section with length 7 whose header ends at position 3 moves the
    // buffer to 10.
    buffer.setPosition(nextSectionPosition);
    return cue;
  }

  /**
   * Collects presentation, palette and object data across sections until buildBitmap turns them
   * into a cue.
   */
  public static final class PgsState {

    public final ParsableByteArray objectData = new ParsableByteArray();
    /**
     * Indexed by the unsigned color byte (0 to 255) and holds ARGB values.
     */
    public final int[] palette = new int[256];

    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean erasePlaneToTransparentBlack;

    /**
     * Object data can arrive in several segments. The first one carries 7 extra bytes: a 3-byte
     * total length, then the width and height. Because that total counts the 4 bytes of width and
     * height, objectData is sized total - 4. For example, a total of 104 gives 100 bytes, so a
     * first segment holding 60 data bytes leaves 40 bytes for the segments that follow.
     */
    public final void readObjectSegment(ParsableByteArray buffer, int segmentLength) {
      if (segmentLength < 4) {
        return;
      }

      buffer.skipBytes(3); // Skip the object header.
      // The top bit of the flags byte marks the first fragment of an object. Only that fragment
      // resizes objectData.
      boolean sequenceFirstInSegment = (buffer.readUnsignedByte() & 0x80) != 0;
      segmentLength -= 4;
      if (sequenceFirstInSegment) {
        if (segmentLength < 7) {
          return;
        }

        int totalObjectDataLength = buffer.readUnsignedInt24();
        if (totalObjectDataLength < 4) {
          return;
        }
        this.bitmapWidth = buffer.readUnsignedShort();
        this.bitmapHeight = buffer.readUnsignedShort();
        objectData.reset(totalObjectDataLength - 4);
        segmentLength -= 7;
      }

      int position = objectData.getPosition();
      int limit = objectData.limit();
      // Bytes past objectData's capacity are not copied, and parseSection's final seek skips them.
      if (position < limit && segmentLength > 0) {
        int bytesToRead = Math.min(segmentLength, limit - position);
        buffer.readBytes(objectData.getData(), position, bytesToRead);
        objectData.setPosition(position + bytesToRead);
      }
    }

    public final void readPaletteSegment(ParsableByteArray buffer, int segmentLength) {
      // For example, 2 header bytes plus 3 entries of 5 bytes gives 17, and 17 % 5 == 2. The
      // division 17 / 5 gives 3 and drops the header bytes.
      if (segmentLength % 5 != 2) {
        // Length of a palette section is always a multiple of 5, except for the two header bytes.
        return;
      }
      buffer.skipBytes(2);
      // Indexes not named in this segment stay 0, which means fully transparent.
      Arrays.fill(palette, 0);
      int entryCount = segmentLength / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = buffer.readUnsignedByte();
        int y = buffer.readUnsignedByte();
        int cr = buffer.readUnsignedByte();
        int cb = buffer.readUnsignedByte();
        int alpha = buffer.readUnsignedByte();
        double yd = y;
        double cbd = cb - 128;
        double crd = cr - 128;

        // Full-range YCbCr to RGB conversion, clamped to 0..255. For example, y=235 with cb=cr=128
        // gives r=g=b=235.
        int r = Util.clamp((int) (yd + (1.402 * crd)), 0, 255);
        int g = Util.clamp((int) (yd - (0.34414 * cbd) - (0.71414 * crd)), 0, 255);
        int b = Util.clamp((int) (yd + (1.772 * cbd)), 0, 255);
        palette[index] = (alpha << 24) | (r << 16) | (g << 8) | b;
      }
      // buildBitmap returns null unless a palette segment has set this flag.
      erasePlaneToTransparentBlack = true;
    }

    public final void readPresentationSegment(ParsableByteArray buffer, int segmentLength) {
      // 19 bytes covers the 4 bytes of plane size, the 11 skipped bytes and the 4 bytes of bitmap
      // position.
      if (segmentLength < 19) {
        return;
      }
      planeWidth = buffer.readUnsignedShort();
      planeHeight = buffer.readUnsignedShort();
      buffer.skipBytes(11); // Skip bytes we don't care about.
      bitmapX = buffer.readUnsignedShort();
      bitmapY = buffer.readUnsignedShort();
    }

    public void reset() {
      planeWidth = 0;
      planeHeight = 0;
      bitmapX = 0;
      bitmapY = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      objectData.reset(0);
      erasePlaneToTransparentBlack = false;
    }

    @Nullable
    public Cue buildBitmap() {
      // A cue is built only when the plane size, the bitmap size and a palette are all present and
      // objectData is full. Position equal to limit means every fragment has arrived.
      if (planeWidth == 0
          || planeHeight == 0
          || bitmapWidth == 0
          || bitmapHeight == 0
          || objectData.limit() == 0
          || objectData.getPosition() != objectData.limit()
          || !erasePlaneToTransparentBlack) {
        return null;
      }

      // readObjectSegment left the position at the end, so decoding starts again from byte 0.
      objectData.setPosition(0);
      int[] argbBitmapData = new int[bitmapWidth * bitmapHeight];
      int argbBitmapDataIndex = 0;
      // Run-length decode. A nonzero byte is one pixel in that palette color. A 0 byte is followed
      // by a switch byte, and a switch byte of 0 adds no pixels. Bit 0x40 adds a second length
      // byte to make a 14-bit run. Bit 0x80 reads the color from the next byte; without it the run
      // uses 0. For example, 00 45 10 gives (5 << 8) | 0x10 = 1296 pixels of 0.
      while (argbBitmapDataIndex < argbBitmapData.length) {
        int colorIndex = objectData.readUnsignedByte();
        if (colorIndex != 0) {
          argbBitmapData[argbBitmapDataIndex++] = palette[colorIndex];
        } else {
          int switchBits = objectData.readUnsignedByte();
          if (switchBits != 0) {
            int runLength =
                (switchBits & 0x40) == 0
                    ? (switchBits & 0x3F)
                    : (((switchBits & 0x3F) << 8) | objectData.readUnsignedByte());
            int color = (switchBits & 0x80) == 0 ? 0 : palette[objectData.readUnsignedByte()];
            // The run is clipped to the pixels still left, so an oversized run cannot write past
            // the array.
            runLength = Math.min(runLength, argbBitmapData.length - argbBitmapDataIndex);
            Arrays.fill(
                argbBitmapData, argbBitmapDataIndex, argbBitmapDataIndex + runLength, color);
            argbBitmapDataIndex += runLength;
          }
        }
      }

      Bitmap bitmap =
          Bitmap.createBitmap(
              argbBitmapData, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

      // Position and size are fractions of the plane, with both anchors at the start edge. For
      // example, bitmapX 480 on a plane 1920 wide gives a position of 0.25.
      return new Cue.Builder()
          .setBitmap(bitmap)
          .setPosition((float) bitmapX / planeWidth)
          .setPositionAnchor(0)
          .setLine((float) bitmapY / planeHeight, 0)
          .setLineAnchor(0)
          .setWidth((float) bitmapWidth / planeWidth)
          .setHeight((float) bitmapHeight / planeHeight)
          .build();
    }
  }
}
