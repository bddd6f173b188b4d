package com.cysalix.mixc;

import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.List;

@UnstableApi
/** A Representation of the AVCDecoderConfigurationRecord data structure. */
public final class AvcConfig {

  /** The SPS and PPS NAL units read from the record, in the order they appear. */
  public final List<byte[]> initializationData;

  /** The length of the Nalu Size. */
  public final int nalUnitLengthFieldLength;
  /** The width of the encoded video frames. */
  public final int width;
  /** The height of the encoded video frames. */
  public final int height;
  /** The left trimming increment needed to convert record frame sizes into output frame sizes. */
  public final int cropLeft;
  /** The right trimming increment needed to convert record frame sizes into output frame sizes. */
  public final int cropRight;
  /** The top trimming increment needed to convert record frame sizes into output frame sizes. */
  public final int cropTop;
  /**
   * The pixel width height ratio of the video. 1 if there is no SPS.
   */
  public final float pixelWidthHeightRatio;
  /** The {@link CodecUtil codec} string, or {@code null} if there is no SPS. */
  @Nullable3
  public final java.lang.String codecs;

  public AvcConfig(
      List<byte[]> initializationData,
      int nalUnitLengthFieldLength,
      int width,
      int height,
      int cropLeft,
      int cropRight,
      int cropTop,
      float pixelWidthHeightRatio,
      @Nullable3 java.lang.String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.cropLeft = cropLeft;
    this.cropRight = cropRight;
    this.cropTop = cropTop;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }

  /**
   * Parses an AvcConfig from an AVCDecoderConfigurationRecord atom.
   *
   * @param data A {@link ParsableByteArray}, whose read position points to the start of the
   *     AVCDecoderConfigurationRecord to parse.
   * @return An AvcConfig parsed from the AVCDecoderConfigurationRecord atom data.
   * @throws ParserException If the AVCDecoderConfigurationRecord is malformed.
   */
  public static AvcConfig parse(ParsableByteArray data) throws ParserException {
    try {
      // Skip the first four bytes of the record.
      data.skipBytes(4);
      // The low two bits hold the length field size minus one, e.g. 0xFF gives 3 + 1 = 4. A size
      // of 3 is rejected. That IllegalStateException is not caught below, so it escapes as itself
      // rather than as a ParserException.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x03) + 1;
      if (nalUnitLengthFieldLength == 3) {
        throw new IllegalStateException();
      }

      List<byte[]> initializationData = new ArrayList<>();
      // Read the sequence parameter sets.
      int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;
      // Only the low five bits count SPS entries, e.g. 0xE1 gives 1. SPS units are added before
      // PPS units, so index 0 is the first SPS whenever one exists.
      for (int i = 0; i < numSequenceParameterSets; i++) {
        initializationData.add(readNalUnit(data));
      }
      // Read the picture parameter sets.
      int numPictureParameterSets = data.readUnsignedByte();
      for (int i = 0; i < numPictureParameterSets; i++) {
        initializationData.add(readNalUnit(data));
      }

      // Default values.
      int width = -1;
      int height = -1;
      int cropLeft = -1;
      int cropRight = -1;
      int cropTop = -1;
      float pixelWidthHeightRatio = 1;
      @Nullable3 java.lang.String codecs = null;

      // Only the first SPS supplies size, crop, aspect ratio and codec string. With no SPS the
      // dimensions stay -1, the ratio stays 1 and codecs stays null.
      if (numSequenceParameterSets > 0) {
        byte[] sps = initializationData.get(0);
        NalUnitParser.ParsedSps spsData =
            NalUnitParser.parseSpsNalUnit(initializationData.get(0), nalUnitLengthFieldLength, sps.length);
        width = spsData.width;
        height = spsData.height;
        cropLeft = spsData.cropLeft;
        cropRight = spsData.cropRight;
        cropTop = spsData.cropTop;
        pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;

        codecs =
            CodecUtil.buildAvcCodecString(spsData.profileIdc, spsData.constraintsFlags, spsData.levelIdc);
      }

      return new AvcConfig(
          initializationData,
          nalUnitLengthFieldLength,
          width,
          height,
          cropLeft,
          cropRight,
          cropTop,
          pixelWidthHeightRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw ParserException.createForMalformedContainer(
          "Error parsing AVC config", e);
    }
  }

  /**
   * Reads a nal unit at the current position in the ParsableByteArray, advancing the position
   * to just past the nal unit.
   */
  public static byte[] readNalUnit(ParsableByteArray data) {
    // Each unit is preceded by an unsigned 16-bit big-endian length, e.g. 00 1A means 26 bytes
    // follow.
    int length = data.readUnsignedShort();
    // The offset must be saved before skipping, because buildNalUnit copies from the backing array
    // at that offset while the read position has already moved past the unit.
    int offset = data.getPosition();
    data.skipBytes(length);
    return CodecUtil.buildNalUnit(data.getData(), offset, length);
  }
}
