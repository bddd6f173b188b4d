package com.cysalix.mixc;

import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import java.util.Arrays;
import java.util.Collections;

/** Parses a continuous (annex b format) MPEG-2 video byte stream and extract individual frames. */
@UnstableApi
public final class Mpeg2VideoReader implements MediaSampleSink {

  /**
   * Each code is the byte that follows the 00 00 01 prefix.
   */
  public static final int PICTURE_START_CODE = 0x00;
  public static final int SEQUENCE_START_CODE = 0xB3;
  public static final int EXTENSION_START_CODE = 0xB5;
  public static final int GROUP_START_CODE = 0xB8;
  public static final int USER_DATA_START_CODE = 0xB2;

  /**
   * Indexed by frame_rate_code minus one. For example, 23.976... is 24000/1001.
   */
  public static final double[] FRAME_RATES = {
    23.976023976023978,
    24,
    25,
    29.97002997002997,
    30,
    50,
    59.94005994005994,
    60,
  };

  @Nullable public final SeiTrackOutput metadataReader;

  /**
   * Holds a start-code prefix that was cut off at the end of one chunk, so findNalUnit can finish
   * matching it in the next.
   */
  public final boolean[] prefixFlags;
  public final NalUnitBuffer sequenceHeaderBuffer;
  @Nullable public final ParsableByteArray userDataScratch;

  public String trackId;
  public TrackOutput output;
  public long bytesRead;
  public long frameDuration;
  public boolean sequenceHeaderParsed;
  public boolean seenFrameStart;
  public boolean prevPictureStart;
  @Nullable public final NalUnitReader userDataBuffer;

  public long frameStartOffset;
  public long frameTimeUs;
  public boolean gopStart;
  public long pendingTimeUs;

  public Mpeg2VideoReader() {
    this(/* metadataReader= */ null);
  }

  /**
   * Initializes the parser.
   *
   * @param metadataReader An optional reader for the user data.
   */
  public Mpeg2VideoReader(@Nullable SeiTrackOutput metadataReader) {
    this.metadataReader = metadataReader;

    prefixFlags = new boolean[4];
    sequenceHeaderBuffer = new NalUnitBuffer(/* initialCapacity= */ 128);

    if (metadataReader != null) {
      userDataBuffer = new NalUnitReader(USER_DATA_START_CODE, /* initialCapacity= */ 128);
      userDataScratch = new ParsableByteArray();
    } else {
      userDataBuffer = null;
      userDataScratch = null;
    }

    // Both stay TIME_UNSET until onSampleEnd supplies a timestamp.
    pendingTimeUs = C.TIME_UNSET;
    frameTimeUs = C.TIME_UNSET;
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput, PayloadReader.TrackFactory trackFactory) {
    trackFactory.generateNewId();
    trackId = trackFactory.getFormatId();
    output = extractorOutput.track(trackFactory.getTrackId(), C.TRACK_TYPE_VIDEO);

    if (metadataReader != null) {
      metadataReader.createTracks(extractorOutput, trackFactory);
    }
  }

  /**
   * Does nothing. Per-stream state is cleared in end() instead.
   */
  @Override
  public void reset() {
  }

  @Override
  public void end() {
    NalUnitUtil.clearPrefixFlags(prefixFlags);
    sequenceHeaderBuffer.reset();
    if (userDataBuffer != null) {
      userDataBuffer.reset();
    }

    bytesRead = 0;
    seenFrameStart = false;
    pendingTimeUs = C.TIME_UNSET;
    frameTimeUs = C.TIME_UNSET;
  }

  @Override
  public void onSampleEnd(long endTimeUs, int flags) {
    // Applied to the next frame that starts, then cleared.
    pendingTimeUs = endTimeUs;
  }

  @Override
  public void onFormat(ParsableByteArray data) {
    Checks.checkStateNotNull(output);

    int offset = data.getPosition();
    int limit = data.limit();
    byte[] dataArray = data.getData();
    // Every byte is forwarded before parsing, and frame sizes are later measured against this
    // running bytesRead total.
    bytesRead += data.bytesLeft();
    output.sampleData(data, data.bytesLeft());

    while (true) {
      // Look for the next start code in the sample
      int startCodeOffset = NalUnitUtil.findNalUnit(dataArray, offset, limit, prefixFlags);
      // A return value of limit means this chunk has no further start code.
      if (startCodeOffset == limit) {
        break;
      }

      // read the start code value
      int startCodeValue = data.getData()[startCodeOffset + 3] & 0xFF;
      // This is negative when part of the prefix came in the previous call and is already in the
      // buffers.
      int startCodeLength = startCodeOffset - offset;

      // Collect the sequence header until it is complete, then output the format.
      if (!sequenceHeaderParsed) {
        if (startCodeLength > 0) {
          sequenceHeaderBuffer.append(dataArray, offset, startCodeOffset);
        }

        // Tells the buffer how many already-appended bytes belong to the next start code rather
        // than to the header.
        int startCodeExcess = startCodeLength < 0 ? -startCodeLength : 0;
        if (sequenceHeaderBuffer.onStartCode(startCodeValue, startCodeExcess)) {
          Pair<Format, Long> formatAndFrameDuration =
              parseSequenceHeader(sequenceHeaderBuffer, Checks.checkNotNull(trackId));
          output.format(formatAndFrameDuration.first);
          frameDuration = formatAndFrameDuration.second;
          sequenceHeaderParsed = true;
        }
      }
      if (userDataBuffer != null) {
        int bytesToConsume = 0;

        if (startCodeLength > 0) {
          userDataBuffer.appendData(dataArray, offset, startCodeOffset);
        } else {
          // If the start code is a suffix from the previous sample, the length of data to skip is
          // equal to the length of the suffix.
          bytesToConsume = -startCodeLength;
        }

        if (userDataBuffer.discardTail(bytesToConsume)) {
          int messageLength =
              NalUnitUtil.unescapeStream(userDataBuffer.buffer, userDataBuffer.dataLength);
          Nulls.castNonNull(userDataScratch).reset(userDataBuffer.buffer, messageLength);
          Nulls.castNonNull(metadataReader).consume(frameTimeUs, userDataScratch);
        }

        if (startCodeValue == USER_DATA_START_CODE && data.getData()[startCodeOffset + 2] == 0x01) {
          userDataBuffer.startNal(startCodeValue);
        }
      }

      if (startCodeValue == SEQUENCE_START_CODE || startCodeValue == PICTURE_START_CODE) {
        // The size of the data from the current start code to the end of the sample
        int bytesSinceStartCode = limit - startCodeOffset;

        // Output the previous frame, marked as a keyframe if a GOP start was seen in it.
        if (prevPictureStart && sequenceHeaderParsed) {
          // A frame with no known timestamp is not emitted.
          if (frameTimeUs != C.TIME_UNSET) {
            // This is the size from the frame start up to the current start code. For example,
            // bytesRead 5000, frameStartOffset 1200 and bytesSinceStartCode 300 give 3500.
            int frameSize = (int) (bytesRead - frameStartOffset) - bytesSinceStartCode;
            int flags = gopStart ? C.BUFFER_FLAG_KEY_FRAME : 0;
            output.sampleMetadata(frameTimeUs, flags, frameSize, bytesSinceStartCode, null);
          }
        }

        // Start a new frame.
        if (!seenFrameStart || prevPictureStart) {
          frameStartOffset = bytesRead - bytesSinceStartCode;
          // The pending timestamp is used first. Otherwise the time is extrapolated from the
          // previous frame, e.g. 40000 µs later at 25 fps.
          frameTimeUs =
              pendingTimeUs != C.TIME_UNSET
                  ? pendingTimeUs
                  : (frameTimeUs == C.TIME_UNSET ? C.TIME_UNSET : frameTimeUs + frameDuration);
          gopStart = false;
          pendingTimeUs = C.TIME_UNSET;
          seenFrameStart = true;
        }

        // Update the state
        prevPictureStart = startCodeValue == PICTURE_START_CODE;
      } else if (startCodeValue == GROUP_START_CODE) {
        gopStart = true;
      }

      // Skips past 00 00 01 so the same start code is not found again.
      offset = startCodeOffset + 3;
    }

    // Append all remaining data to sequence header buffer
    if (!sequenceHeaderParsed) {
      sequenceHeaderBuffer.append(dataArray, offset, limit);
    }

    // Append all remaining data to user data buffer
    if (userDataBuffer != null) {
      userDataBuffer.appendData(dataArray, offset, limit);
    }
  }

  public static Pair<Format, Long> parseSequenceHeader(
      NalUnitBuffer sequenceHeaderBuffer, String trackId) {
    byte[] sequenceHeaderData =
        Arrays.copyOf(sequenceHeaderBuffer.data, sequenceHeaderBuffer.length);

    // Width and height are 12 bits each. Bytes 2D 02 40 give width 0x2D0 = 720 and height 0x240 =
    // 576.
    int width = (sequenceHeaderData[4] & 0xFF) << 4 | (sequenceHeaderData[5] & 0xF0) >> 4;
    int height = (sequenceHeaderData[5] & 0x0F) << 8 | (sequenceHeaderData[6] & 0xFF);
    int aspectRatioInfo = (sequenceHeaderData[7] & 0xF0) >> 4;
    float pixelWidthHeightRatio;
    // Codes 2 to 4 are display aspect ratios. Pixel ratio = DAR × height / width, e.g. code 2 at
    // 720x576 gives 2304/2160 ≈ 1.067.
    switch (aspectRatioInfo) {
      case 2:
        pixelWidthHeightRatio = height * 4 / (width * 3f);
        break;
      case 3:
        pixelWidthHeightRatio = height * 16 / (width * 9f);
        break;
      case 4:
        pixelWidthHeightRatio = height * 121 / (width * 100f);
        break;
      case 1:
      default:
        pixelWidthHeightRatio = 1;
    }

    Format.Builder formatBuilder =
        new Format.Builder()
            .U(trackId)
            .g0(MimeTypes.VIDEO_MPEG2)
            .n0(width)
            .S(height)
            .c0(pixelWidthHeightRatio)
            .V(Collections.singletonList(sequenceHeaderData));

    // Get frame duration
    long frameDuration = 0;
    // frame_rate_code runs from 1 to 8. A code of 0 or above 8 leaves frameDuration at 0.
    int frameRateIndex = (sequenceHeaderData[7] & 0x0F) - 1;
    if (frameRateIndex >= 0 && frameRateIndex < FRAME_RATES.length) {
      double frameRate = FRAME_RATES[frameRateIndex];
      // extensionLength is where the extension's 00 00 01 prefix begins inside the copied header.
      int sequenceExtensionPosition = sequenceHeaderBuffer.extensionLength;
      // The frame rate extension byte sits nine bytes after the extension start.
      byte frameRateExtensionN = sequenceHeaderData[sequenceExtensionPosition + 9];
      int frameRateExtensionNIndex = (frameRateExtensionN & 0x60) >> 5;
      // N is bits 6-5 and D is bits 4-0. The rate is scaled by (N+1)/(D+1), e.g. N=1 and D=0 at 30
      // gives 60.
      int frameRateExtensionDIndex = frameRateExtensionN & 0x1F;

      if (frameRateExtensionNIndex != frameRateExtensionDIndex) {
        frameRate *= (frameRateExtensionNIndex + 1d) / (frameRateExtensionDIndex + 1);
      }
      // For example, 25 fps gives 40000 µs per frame.
      frameDuration = (long) (C.MICROS_PER_SECOND / frameRate);
    }

    return Pair.create(formatBuilder.G(), frameDuration);
  }

  /**
   * Collects bytes from a 00 00 01 B3 start code through an optional extension that follows it
   * directly.
   */
  public static final class NalUnitBuffer {

    public static final byte[] NAL_START_CODE = new byte[] {0, 0, 1};

    public boolean isFilling;
    public int length;
    public int extensionLength;
    public byte[] data;

    /**
     * Initializes the buffer
     *
     * @param initialCapacity The initial capacity of the buffer, in bytes.
     */
    public NalUnitBuffer(int initialCapacity) {
      data = new byte[initialCapacity];
    }

    /**
     * Called to notify the buffer of the received start code.
     *
     * @param nalUnitType The type of the received start code.
     * @param bytesAlreadyPassed The number of bytes that have already past the current position.
     * @return Whether the sequence header is complete.
     */
    public boolean onStartCode(int nalUnitType, int bytesAlreadyPassed) {
      if (isFilling) {
        // Update the length based on how many bytes belong to the current sequence header
        length -= bytesAlreadyPassed;
        // An extension start code right after the sequence header is kept as part of it
        if (extensionLength == 0 && nalUnitType == EXTENSION_START_CODE) {
          extensionLength = length;
        } else {
          isFilling = false;
          return true;
        }
      } else if (nalUnitType == SEQUENCE_START_CODE) { // We got the beginning of the sequence header
        isFilling = true;
      }

      // Continue reading the sequence header.
      this.append(NAL_START_CODE, 0, NAL_START_CODE.length);
      return false;
    }

    /**
     * Called to notify the buffer of received data.
     *
     * @param data The data array.
     * @param offset The offset of the data in the array.
     * @param limit The limit of the data in the array.
     */
    public void append(byte[] data, int offset, int limit) {
      if (!isFilling) {
        return;
      }

      int readLength = limit - offset;
      if (this.data.length < length + readLength) {
        // Grows to twice the needed size so that repeated appends copy less often.
        this.data = Arrays.copyOf(this.data, (length + readLength) * 2);
      }
      System.arraycopy(data, offset, this.data, this.length, readLength);
      length += readLength;
    }

    /**
     * Resets the buffer.
     */
    public void reset() {
      isFilling = false;
      length = 0;
      extensionLength = 0;
    }
  }
}
