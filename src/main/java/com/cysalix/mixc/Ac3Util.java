package com.cysalix.mixc;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.ByteBuffer;

/**
 * Utility methods for parsing AC-3 and E-AC-3 sync frames.
 */
@UnstableApi
public final class Ac3Util {

    /**
     * Information about an AC-3 or E-AC-3 sync frame.
     */
    public static final class SyncFrameInfo {

        /**
         * The type of the sync frame.
         */
        @Documented
        @Retention(RetentionPolicy.SOURCE)
        @Target(ElementType.TYPE_USE)
        public @interface SyncFrameType {}

        /**
         * AC-3 frames always get UNKNOWN_MODE. E-AC-3 stream types 0 to 2 map to MODE_ZERO to
         * MODE_TWO, and stream type 3 keeps UNKNOWN_MODE.
         */
        public static final int UNKNOWN_MODE = -1;
        public static final int MODE_ZERO = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;

        /**
         * Null for an AC-3 frame whose fscod is 3. sampleRate and frameSize are then -1 as well.
         */
        @Nullable
        public final String mimeType;
        public final int mode;
        public final int channelCount;
        public final int sampleRate;
        public final int frameSize;
        public final int sampleCount;
        public final int bitrate;

        public SyncFrameInfo(
                @Nullable String mimeType,
                int mode,
                int channelCount,
                int sampleRate,
                int frameSize,
                int sampleCount,
                int bitrate) {
            this.mimeType = mimeType;
            this.mode = mode;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
            this.bitrate = bitrate;
        }

    }

    /**
     * The number of audio blocks per E-AC-3 syncframe, indexed by numblkscod.
     */
    public static final int[] BLOCKS_PER_FRAME_TABLE = new int[]{1, 2, 3, 6};

    /**
     * The number of audio samples per audio block.
     */
    public static final int SAMPLES_PER_BLOCK = 256;

    /**
     * The number of audio samples per AC-3 syncframe.
     */
    public static final int SAMPLES_PER_FRAME = 1536;

    /**
     * The sample rates of AC-3/E-AC-3 audio formats, indexed by fscod.
     */
    public static final int[] SAMPLE_RATES = new int[]{48000, 44100, 32000};

    /**
     * The sample rates of E-AC-3 half-rate audio formats, indexed by fscod2.
     */
    public static final int[] EAC3_HALF_SAMPLE_RATES = new int[]{24000, 22050, 16000};

    /**
     * The channel counts of AC-3/E-AC-3 audio formats, indexed by acmod.
     */
    public static final int[] CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};

    /**
     * The nominal bitrates in kbps of AC-3/E-AC-3 audio formats, indexed by bit_rate_code.
     */
    public static final int[] BITRATE_KBPS_TABLE = new int[]{
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
    };

    /**
     * Frame size words, indexed by frmsizecod / 2, used to calculate the frame size of 44.1kHz
     * streams.
     */
    public static final int[] FRAME_SIZE_WORDS_TABLE = new int[]{
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253,
            1393
    };

    public static final int MAX_AC3_FRAME_SIZE = 80_000;

    public static final int MAX_THD_BITRATE = 3_062_500;

    public static final int MAX_EAC3_FRAME_SIZE = 768_000;

    public static final int SAMPLE_CHUNK_SIZE = 16;

    /**
     * The number of bytes that must remain after a candidate sync frame position.
     */
    public static final int SYNC_HEADER_SIZE = 10;

    /**
     * Returns the bitrate of an E-AC-3 stream from its frame size, sample rate and audio blocks.
     */
    public static int calculateEac3Bitrate(int frameSize, int sampleRate, int audioBlocks) {
        // Integer math, with the multiplication done first. For example, 1536 bytes at 48000 Hz
        // over 6 blocks gives 1536 * 48000 / 192 = 384000. audioBlocks must be non-zero.
        return frameSize * sampleRate / (audioBlocks * 32);
    }

    /**
     * Returns the offset of the first sync frame from the buffer's position, or -1 if none is found.
     */
    public static int findSyncFrameOffset(ByteBuffer buffer) {
        // Reads use absolute indexes, so the buffer's position is never moved. The returned offset
        // is relative to the starting position.
        int startIndex = buffer.position();
        // Stopping SYNC_HEADER_SIZE bytes before the limit keeps the four-byte read at i + 4
        // inside the buffer.
        int endIndex = buffer.limit() - SYNC_HEADER_SIZE;
        for (int i = startIndex; i <= endIndex; i++) {
            // Sync word 0xF8726FBA or 0xF8726FBB four bytes into the frame.
            if ((BufferUtil.getBigEndianInt(buffer, i + 4) & ~1) == -126718022) {
                return i - startIndex;
            }
        }
        return -1;
    }

    /**
     * Returns the AC-3 frame size in bytes, or -1 if the frame size is invalid.
     *
     * @param fscod  The sample rate code (fscod field).
     * @param frmsiz The frame size code (frmsizecod field).
     * @return The frame size in bytes.
     */
    public static int getAc3FrameSize(int fscod, int frmsiz) {
        // A negative frmsiz, or one whose half is 19 or more, returns -1. For example, 38 / 2 = 19
        // is past the end of the table.
        int frmsizcod = frmsiz / 2;
        if (fscod < 0
                || fscod >= SAMPLE_RATES.length
                || frmsiz < 0
                || frmsizcod >= FRAME_SIZE_WORDS_TABLE.length) {
            return -1;
        }

        int sampleRate = SAMPLE_RATES[fscod];
        if (sampleRate == 44100) {
            // The table holds 16-bit words, hence the factor of 2. An odd frmsiz adds one word.
            // For example, frmsiz 11 gives 2 * (174 + 1) = 350 bytes.
            return 2 * (FRAME_SIZE_WORDS_TABLE[frmsizcod] + (frmsiz % 2));
        }

        // At 48 kHz, frmsiz 10 selects 80 kbps, giving 4 * 80 = 320 bytes. At 32 kHz the same code
        // gives 6 * 80 = 480 bytes.
        int bitrate = BITRATE_KBPS_TABLE[frmsizcod];
        return sampleRate == 32000 ? (6 * bitrate) : (4 * bitrate);
    }

    /**
     * Returns the number of audio samples represented by the given (E-)AC-3 sync frame.
     */
    public static int getEac3SampleCount(ByteBuffer sampleHeaderData) {
        // The top five bits of byte 5 are the stream id. Values above 10 are treated as E-AC-3,
        // and all others as AC-3.
        boolean isEac3 = ((sampleHeaderData.get(sampleHeaderData.position() + 5) & 0xF8) >> 3) > 10;
        if (isEac3) {
            int numBlocks;
            // When the top two bits of byte 4 are 3, the frame always has six blocks (table index
            // 3). Otherwise the next two bits index the table. For example, index 1 gives 2 * 256
            // = 512 samples.
            if ((((sampleHeaderData.get(sampleHeaderData.position() + 4) & 0xC0) >> 6) == 3)) {
                numBlocks = 3;
            } else {
                numBlocks = (sampleHeaderData.get(sampleHeaderData.position() + 4) & 0x30) >> 4;
            }

            return BLOCKS_PER_FRAME_TABLE[numBlocks] * SAMPLES_PER_BLOCK;
        }

        return SAMPLES_PER_FRAME;
    }

    /**
     * Parses the (E-)AC-3 sync frame header starting at the current position of {@code data}.
     */
    public static SyncFrameInfo parseSyncFrameInfo(BitReader data) {
        // Peek at the stream id 40 bits in, then rewind, so that both branches parse from the
        // start of the frame.
        int initialPosition = data.getPosition();
        data.skipBits(40);
        boolean isEac3 = data.readBits(5) > 10;
        data.setPosition(initialPosition);
        int mode = SyncFrameInfo.UNKNOWN_MODE;
        String mimeType;
        int sampleCount;
        int frameSize;
        int sampleRate;
        int bitrate;
        int channelCount;
        if (isEac3) {
            // Skips the 16-bit sync word.
            data.skipBits(16);
            int streamType = data.readBits(2);
            if (streamType == 0) {
                mode = SyncFrameInfo.MODE_ZERO;
            } else if (streamType == 1) {
                mode = SyncFrameInfo.MODE_ONE;
            } else if (streamType == 2) {
                mode = SyncFrameInfo.MODE_TWO;
            }
            data.skipBits(3);
            // The field counts 16-bit words minus one. For example, 767 gives (767 + 1) * 2 = 1536
            // bytes.
            frameSize = (data.readBits(11) + 1) * 2;
            int fscod = data.readBits(2);
            int numblkscod;
            int audioBlocks;
            // fscod 3 selects a half rate from fscod2 and fixes the frame at six blocks. fscod2 3
            // leaves sampleRate and bitrate at -1.
            if (fscod == 3) {
                int fscod2 = data.readBits(2);
                sampleRate = fscod2 < EAC3_HALF_SAMPLE_RATES.length
                        ? EAC3_HALF_SAMPLE_RATES[fscod2] : -1;
                numblkscod = 3;
                audioBlocks = 6;
            } else {
                numblkscod = data.readBits(2);
                // numblkscod is two bits, so it always indexes inside BLOCKS_PER_FRAME_TABLE.
                audioBlocks = BLOCKS_PER_FRAME_TABLE[numblkscod];
                sampleRate = SAMPLE_RATES[fscod];
            }
            sampleCount = audioBlocks * SAMPLES_PER_BLOCK;
            bitrate = sampleRate != -1 ? calculateEac3Bitrate(frameSize, sampleRate, audioBlocks) : -1;
            int acmod = data.readBits(3);
            int lfeon = data.readBit() ? 1 : 0;
            // acmod is three bits, so it always indexes inside the eight CHANNEL_COUNTS entries.
            channelCount = CHANNEL_COUNTS[acmod] + lfeon;
            // From here on every skip follows the bitstream order. Each optional group is present
            // only when the flag bit before it is set. Changing any width shifts every later read,
            // including the JOC check at the end.
            data.skipBits(10);
            if (data.readBit()) {
                data.skipBits(8);
            }
            if (acmod == 0) {
                data.skipBits(5);
                if (data.readBit()) {
                    data.skipBits(8);
                }
            }
            if (mode == SyncFrameInfo.MODE_ONE && data.readBit()) {
                data.skipBits(16);
            }
            if (data.readBit()) {
                if (acmod > 2) {
                    data.skipBits(2);
                }
                if ((acmod & 1) != 0 && acmod > 2) {
                    data.skipBits(6);
                }
                if ((acmod & 4) != 0) {
                    data.skipBits(6);
                }
                if (lfeon != 0 && data.readBit()) {
                    data.skipBits(5);
                }
                if (mode == SyncFrameInfo.MODE_ZERO) {
                    if (data.readBit()) {
                        data.skipBits(6);
                    }
                    if (acmod == 0 && data.readBit()) {
                        data.skipBits(6);
                    }
                    if (data.readBit()) {
                        data.skipBits(6);
                    }
                    int mixType = data.readBits(2);
                    if (mixType == 1) {
                        data.skipBits(5);
                    } else if (mixType == 2) {
                        data.skipBits(12);
                    } else if (mixType == 3) {
                        int mixDataLength = data.readBits(5);
                        if (data.readBit()) {
                            data.skipBits(5);
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                data.skipBits(4);
                            }
                            if (data.readBit()) {
                                if (data.readBit()) {
                                    data.skipBits(4);
                                }
                                if (data.readBit()) {
                                    data.skipBits(4);
                                }
                            }
                        }
                        if (data.readBit()) {
                            data.skipBits(5);
                            if (data.readBit()) {
                                data.skipBits(7);
                                if (data.readBit()) {
                                    data.skipBits(8);
                                }
                            }
                        }
                        // The length field counts bytes beyond a minimum of 2. For example, 3
                        // skips 40 bits. The reader then moves to the next byte boundary.
                        data.skipBits((mixDataLength + 2) * 8);
                        data.alignToByte();
                    }
                    if (acmod < 2) {
                        if (data.readBit()) {
                            data.skipBits(14);
                        }
                        if (acmod == 0 && data.readBit()) {
                            data.skipBits(14);
                        }
                    }
                    if (data.readBit()) {
                        if (numblkscod == 0) {
                            data.skipBits(5);
                        } else {
                            // One flag per block, read only when the frame has more than one
                            // block.
                            for (int block = 0; block < audioBlocks; block++) {
                                if (data.readBit()) {
                                    data.skipBits(5);
                                }
                            }
                        }
                    }
                }
            }
            if (data.readBit()) {
                data.skipBits(5);
                if (acmod == 2) {
                    data.skipBits(4);
                }
                if (acmod >= 6) {
                    data.skipBits(2);
                }
                if (data.readBit()) {
                    data.skipBits(8);
                }
                if (acmod == 0 && data.readBit()) {
                    data.skipBits(8);
                }
                if (fscod < 3) {
                    data.skipBit();
                }
            }
            if (mode == SyncFrameInfo.MODE_ZERO && numblkscod != 3) {
                data.skipBit();
            }
            // With six blocks, no flag bit is read and the 6 bits are always skipped.
            if (mode == SyncFrameInfo.MODE_TWO && (numblkscod == 3 || data.readBit())) {
                data.skipBits(6);
            }
            // Short-circuit order matters. Each later field is read only if the earlier one
            // matched, so the final reader position depends on the data.
            mimeType = data.readBit() && data.readBits(6) == 1 && data.readBits(8) == 1
                    ? "audio/eac3-joc" : "audio/eac3";
        } else {
            // Skips the 16-bit sync word and the 16 bits that follow it.
            data.skipBits(32);
            int fscod = data.readBits(2);
            mimeType = fscod == 3 ? null : "audio/ac3";
            int frmsizecod = data.readBits(6);
            // frmsizecod is six bits, so codes whose half is above 18 fall outside the table and
            // give -1.
            bitrate = frmsizecod / 2 < BITRATE_KBPS_TABLE.length
                    ? BITRATE_KBPS_TABLE[frmsizecod / 2] * 1000 : -1;
            frameSize = getAc3FrameSize(fscod, frmsizecod);
            data.skipBits(8);
            int acmod = data.readBits(3);
            // These optional two-bit fields precede lfeon. The number skipped depends on acmod.
            if ((acmod & 1) != 0 && acmod != 1) {
                data.skipBits(2);
            }
            if ((acmod & 4) != 0) {
                data.skipBits(2);
            }
            if (acmod == 2) {
                data.skipBits(2);
            }
            sampleRate = fscod < SAMPLE_RATES.length ? SAMPLE_RATES[fscod] : -1;
            int lfeon = data.readBit() ? 1 : 0;
            channelCount = CHANNEL_COUNTS[acmod] + lfeon;
            mode = SyncFrameInfo.UNKNOWN_MODE;
            sampleCount = SAMPLES_PER_FRAME;
        }
        return new SyncFrameInfo(mimeType, mode, channelCount, sampleRate, frameSize, sampleCount, bitrate);
    }

    /**
     * Returns the (E-)AC-3 sync frame size in bytes, or -1 if fewer than six bytes are given.
     */
    public static int getFrameSize(byte[] searchableData) {
        // Byte 5 is read, so at least six bytes are needed.
        if (searchableData.length < 6) {
            return -1;
        }

        boolean isEac3 = ((searchableData[5] & 0xF8) >> 3) > 10;
        if (isEac3) {
            // The low three bits of byte 2 and all of byte 3 form an 11-bit word count minus one.
            // For example, 0x02 and 0xFF give 767, which is 1536 bytes.
            return (((searchableData[2] & 7) << 8 | (searchableData[3] & 0xFF)) + 1) * 2;
        }

        // The top two bits of byte 4 are fscod and the low six bits are frmsizecod.
        int fscod = (searchableData[4] & 0xC0) >> 6;
        int frmsiz = searchableData[4] & 0x3F;
        return Ac3Util.getAc3FrameSize(fscod, frmsiz);
    }

    /**
     * Constructs and returns an AC-3 {@link Format} parsed from the header starting at the current
     * position of {@code data}.
     *
     * @param data          A {@link ParsableByteArray} from which to read the header.
     * @param trackId       The track identifier to set on the format.
     * @param language      The language to set on the format.
     * @param drmInitData   {@link DrmInitData} to be included in the format.
     * @return The AC-3 format parsed from data in the header.
     */
    public static Format createAc3Format(
            ParsableByteArray data,
            String trackId,
            String language,
            @Nullable DrmInitData drmInitData) {
        BitReader bitReader = new BitReader();
        bitReader.reset(data);
        // Parsing starts at data's current position.
        int fscod = bitReader.readBits(2);
        int sampleRate = fscod < SAMPLE_RATES.length ? SAMPLE_RATES[fscod] : -1;
        bitReader.skipBits(8);
        int channelModeIndex = bitReader.readBits(3);
        int channelCount = CHANNEL_COUNTS[channelModeIndex];
        channelCount += (bitReader.readBits(1) != 0) ? 1 : 0;
        // A five-bit code can reach 31. Codes above 18 give a bitrate of -1.
        int bitRateCode = bitReader.readBits(5);
        int bitrate = bitRateCode < BITRATE_KBPS_TABLE.length
                ? BITRATE_KBPS_TABLE[bitRateCode] * 1000 : -1;
        // Moves data to the first whole byte after the header, so the caller continues past it.
        bitReader.alignToByte();
        data.setPosition(bitReader.getBytePosition());
        return new Format.Builder()
                .U(trackId)
                .g0("audio/ac3")
                .J(channelCount)
                .h0(sampleRate)
                .setDrmInitData(drmInitData)
                .X(language)
                .I(bitrate)
                .b0(bitrate)
                .build();
    }

    /**
     * Constructs and returns an E-AC-3 {@link Format} parsed from the header starting at the
     * current position of {@code data}.
     *
     * @param data          A {@link ParsableByteArray} from which to read the header.
     * @param trackId       The track identifier to set on the format.
     * @param language      The language to set on the format.
     * @param drmInitData   {@link DrmInitData} to be included in the format.
     * @return The E-AC-3 format parsed from data in the header.
     */
    public static Format createEac3Format(
            ParsableByteArray data,
            String trackId,
            String language,
            @Nullable DrmInitData drmInitData) {
        BitReader bitReader = new BitReader();
        bitReader.reset(data);
        // The 13-bit field is in kbps. For example, 640 becomes 640000.
        int peakBitrate = bitReader.readBits(13) * 1000;
        bitReader.skipBits(3);
        int fscod = bitReader.readBits(2);
        int sampleRate = fscod < SAMPLE_RATES.length ? SAMPLE_RATES[fscod] : -1;
        bitReader.skipBits(10);
        int channelCount = CHANNEL_COUNTS[bitReader.readBits(3)];
        if (bitReader.readBits(1) != 0) {
            channelCount++;
        }
        bitReader.skipBits(3);
        int substreamCount = bitReader.readBits(4);
        bitReader.skipBits(1);
        // The extra fields exist only when there are dependent substreams. A set flag adds two
        // channels.
        if (substreamCount > 0) {
            bitReader.skipBits(6);
            if (bitReader.readBits(1) != 0) {
                channelCount += 2;
            }
            bitReader.skipBits(1);
        }
        String mimeType;
        // The JOC flag is read only when more than seven bits remain, so a short header is not
        // read past its end.
        if (bitReader.bitsLeft() > 7) {
            bitReader.skipBits(7);
            if (bitReader.readBits(1) != 0) {
                mimeType = "audio/eac3-joc";
            } else {
                mimeType = "audio/eac3";
            }
        } else {
            mimeType = "audio/eac3";
        }
        bitReader.alignToByte();
        data.setPosition(bitReader.getBytePosition());
        return new Format.Builder()
                .U(trackId)
                .g0(mimeType)
                .J(channelCount)
                .h0(sampleRate)
                .setDrmInitData(drmInitData)
                .X(language)
                .b0(peakBitrate)
                .build();
    }

    /**
     * Returns 40 shifted left by the 3-bit field that follows the sync word of the frame at
     * {@code offset} from the buffer's position.
     *
     * @param buffer buffer to parse assuming the position is start of sync word
     * @param offset offset to parse from
     */
    public static int getAc4FrameSize(ByteBuffer buffer, int offset) {
        // A 0xBB byte at offset 7 moves the size field one byte later. The result ranges from 40
        // (field 0) to 5120 (field 7).
        boolean hasExtraByte = (buffer.get(buffer.position() + offset + 7) & 255) == 0XBB;
        int extraByte = hasExtraByte ? 1 : 0;
        int remainingBBits = buffer.get(buffer.position() + offset + 8 + extraByte) >> 4 & 7;

        return 40 << remainingBBits;
    }

    /**
     * Returns 40 shifted left by the 3-bit field that follows the sync word, or 0 if the header does
     * not start with the sync word.
     *
     * @param header byte array to parse assuming the position is start of sync word
     */
    public static int getAc4FrameSizeFromBytes(byte[] header) {
        // The header must hold at least nine bytes, or ten when byte 7 is 0xBB.
        if (header[4] == (byte) 0xF8 && header[5] == (byte) 0x72 && header[6] == (byte) 0x6F
                && (header[7] & 0xFE) == 0xBA) {
            // Byte 7 is 0xBB when the field is one byte further on
            boolean hasExtraByte = (header[7] & 255) == 0XBB;
            int extraByte = hasExtraByte ? 1 : 0;
            int remainingBBits = (header[8 + extraByte] >> 4) & 7;

            return 40 << remainingBBits;
        }

        return 0;
    }
}
