package com.cysalix.mixc;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Utility methods for AC-4. */
@UnstableApi
public final class Ac4Util {

  /** AC-4 sync words. */
  public static final int SYNC_WORD = 0xAC40;

  /**
   * Frames with this sync word carry two CRC bytes after the payload, which the length parsers
   * add.
   */
  public static final int SYNC_WORD_CRC = 0xAC41;

  public static final int MAX_BITRATE = 336_000;

  public static final int CHANNEL_COUNT = 2;

  /** Size in bytes of the header written by {@link #writeFrameHeader(int, ParsableByteArray)}. */
  public static final int BASE_HEADER_SIZE = 7;

  /** Number of bytes read from a frame to parse its sync info. */
  public static final int SYNC_INFO_PARSE_SIZE = 16;

  /**
   * Indexed by the 4-bit bitrate indicator (0..15). Only 14 entries exist, so indicators 14 and 15
   * map to nothing.
   */
  public static final int[] FRAME_SIZES = {
    2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
  };

  /**
   * Holds AC-4 sync info.
   */
  public static final class SyncInfo {

    public final int channelCount;
    public final int version;
    public final int sampleRate;
    public final int frameLength;
    public final int bitrate;

    private SyncInfo(
        int channelCount, int version, int sampleRate, int frameLength, int bitRate) {
      this.channelCount = channelCount;
      this.version = version;
      this.sampleRate = sampleRate;
      this.frameLength = frameLength;
      this.bitrate = bitRate;
    }
  }

  /**
   * Writes a header of {@link #BASE_HEADER_SIZE} bytes to the provided {@link ParsableByteArray}.
   *
   * @param frameSize The frame size in bytes.
   * @param data A buffer in which to write the header.
   */
  public static void writeFrameHeader(int frameSize, ParsableByteArray data) {
    data.reset(BASE_HEADER_SIZE);
    var dataArray = data.getData();
    dataArray[0] = (byte) 0xac;
    dataArray[1] = 0x40;
    // 0xFFFF in the 16-bit length field means the real length follows as 24 bits, as
    // parseFrameLength reads it.
    dataArray[2] = (byte) 0xff;
    dataArray[3] = (byte) 0xff;
    // frameSize must fit in 24 bits; higher bits are dropped. For example, 70000 (0x011170) writes
    // 0x01, 0x11, 0x70.
    dataArray[4] = (byte) ((frameSize >> 16) & 0xFF);
    dataArray[5] = (byte) ((frameSize >> 8) & 0xFF);
    dataArray[6] = (byte) (frameSize & 0xFF);
  }

  /**
   * Returns an AC-4 format.
   *
   * @param data A {@link ParsableByteArray} to read the format data from.
   * @param trackId An identifier for the track.
   * @param language A language tag.
   * @param drmInitData DRM initialization data.
   * @return An AC-4 format with {@link #CHANNEL_COUNT} channels.
   */
  public static Format createFormat(
      ParsableByteArray data,
      String trackId,
      String language,
      @Nullable3 DrmInitData drmInitData) {
    // Skip the first byte.
    data.skipBytes(1);
    // Get the fs_index, which only indicates if it's 48kHz (1 == true) or 44.1Khz (0= false)
    int fsIndex = (data.readUnsignedByte() & 0b00100000) >> 5;
    // Only bit 5 of the second byte is tested, so only these two rates can result.
    int sampleRate = fsIndex == 1 ? 48_000 : 44_100;
    return new Format.Builder()
        .U(trackId)
        .g0("audio/ac4")
        .J(CHANNEL_COUNT)
        .h0(sampleRate)
        .setDrmInitData(drmInitData)
        .X(language)
        .build();
  }

  /**
   * Returns the {@link #FRAME_SIZES} value for the {@link ByteBuffer}'s next AC-4 frame, without
   * changing the buffer's position.
   *
   * @param data The {@link ByteBuffer} to read from, positioned at an AC-4 frame.
   * @return The frame size, or 0 if the rate indicator is not supported.
   */
  public static int parseFrameSize(ByteBuffer data) {
    // Reads 16 bytes, then rewinds. ByteBuffer.get throws BufferUnderflowException if fewer than
    // 16 bytes remain.
    int position = data.position();
    // Read enough bytes to parse the sync info, then restore the position.
    byte[] bytes = new byte[16];
    data.get(bytes);
    ((Buffer) data).position(position);
    BitReader bitReader = new BitReader(bytes);
    SyncInfo syncInfo = parseSyncInfo(bitReader);

    // Holds the FRAME_SIZES entry chosen in parseSyncInfo, or 0 when the indicator is unsupported.
    return syncInfo.bitrate;
  }

  /**
   * Parses the base header to extract the sync info. {@link BitReader} is used to read the fields.
   *
   * @param bitReader position should be at the start of the frame.
   * @return {@link SyncInfo}
   */
  public static SyncInfo parseSyncInfo(BitReader bitReader) {
    // Fields are read strictly in bitstream order; dropping or reordering any read shifts every
    // later field.
    var syncWord = bitReader.readBits(16);

    int frameLength = bitReader.readBits(16);
    int payloadOffset = 4;
    // A length of 100 gives 104, or 106 with CRC. The 0xFFFF escape followed by a 24-bit 70000
    // gives 70007, or 70009 with CRC.
    if (frameLength == 0xffff) {
      // Read 24 bit value_add
      frameLength = bitReader.readBits(24);
      payloadOffset += 3;
    }

    frameLength += payloadOffset;

    if (syncWord == SYNC_WORD_CRC) {
      // Include the CRC bytes
      frameLength += 2;
    }

    int bitstreamVersion = bitReader.readBits(2);
    // Version 3 is an escape: the true version is 3 plus a variable-length extension.
    if (bitstreamVersion == 3) {
      bitstreamVersion += readVariableBits(bitReader, 2);
    }

    int sequenceCounter = bitReader.readBits(10);
    // When this flag is set, a 3-bit value is read, and a nonzero value is followed by 2 bits that
    // are discarded.
    if (bitReader.readBit()) {
      if (bitReader.readBits(3) > 0) {
        bitReader.skipBits(2);
      }
    }

    int sampleRate = bitReader.readBit() ? 48000 : 44100;
    int bitrateIndicator = bitReader.readBits(4);

    int bitrate = 0;
    // At 44.1 kHz only indicator 13 maps to a size; any other indicator leaves bitrate at 0.
    if (sampleRate == 44100 && bitrateIndicator == 13) {
      bitrate = FRAME_SIZES[bitrateIndicator];
    } else if (sampleRate == 48000 && bitrateIndicator < FRAME_SIZES.length) {
      bitrate = FRAME_SIZES[bitrateIndicator];

      // Adjust the value for certain sequence counter values.
      switch (sequenceCounter % 5) {
        case 1:
        case 3:
          if (bitrateIndicator == 3 || bitrateIndicator == 8) {
            bitrate += 1;
          }
          break;
        case 2:
          if (bitrateIndicator == 8 || bitrateIndicator == 11) {
            bitrate += 1;
          }
          break;
        case 4:
          if (bitrateIndicator == 3 || bitrateIndicator == 8 || bitrateIndicator == 11) {
            bitrate += 1;
          }
          break;
        default:
          break;
      }
    }

    return new SyncInfo(CHANNEL_COUNT, bitstreamVersion, sampleRate, frameLength, bitrate);
  }

  /**
   * Returns the length of the given AC-4 frame.
   *
   * @param frame A byte array containing the frame.
   * @param syncWord The sync word of the frame.
   * @return The length of the provided frame, or -1 when the array is shorter than
   *     {@link #BASE_HEADER_SIZE}.
   */
  public static int parseFrameLength(byte[] frame, int syncWord) {
    // All 7 bytes are required even when the 24-bit length is not used.
    if (frame.length < BASE_HEADER_SIZE) {
      return -1;
    }
    // The length starts after the 2-byte sync word. syncWord comes from the caller, not from
    // frame[0..1].
    int frameLength = (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF);
    int payloadOffset = 4;
    if (frameLength == 0xFFFF) {
      // Read 24 bit value_add
      frameLength = (frame[4] & 0xFF) << 16 | (frame[5] & 0xFF) << 8 | (frame[6] & 0xFF);
      payloadOffset += 3;
    }
    frameLength += payloadOffset;
    if (syncWord == SYNC_WORD_CRC) {
      // Include the CRC bytes
      frameLength += 2;
    }
    return frameLength;
  }

  /**
   * Reads a variable number of bits from {@link BitReader}.
   *
   * @param bitReader {@link BitReader} to read from.
   * @param nBits Number of bits to read per block.
   * @return The decoded value.
   */
  public static int readVariableBits(BitReader bitReader, int nBits) {
    // With nBits 2, reading 3 with the flag set gives (3 + 1) << 2 = 16. Then reading 1 with the
    // flag clear returns 17.
    int value = 0;
    while (true) {
      value += bitReader.readBits(nBits);
      if (!bitReader.readBit()) {
        return value;
      }
      value += 1;
      value = (int) (value << nBits);
    }
  }
}
