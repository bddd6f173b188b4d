/*
 * Finds byte positions for seeking in input scanned for 4-byte start codes. TsSeekMap gives its
 * base class a DefaultConverter and a TsSeekFinder, together with the duration and the input
 * length. The finder takes a window of at most 20000 bytes from the current input position, and
 * findSeekPoint walks it, reading a timestamp after each start code 442 and comparing it with the
 * target. trimToPacketBoundary steps past the data following each such code so the search resumes
 * at the next one.
 */
package com.cysalix.mixc;

import java.io.IOException;

public final class TsSeekMap extends TsBaseSeekMap {
    public static final int BUFFER_SIZE = 1000;
    public static final long PRECISION_US = 100000;
    public static final int SCAN_LIMIT_BYTES = 20000;

    public static final class TsSeekFinder implements TsBaseSeekMap.SeekFinder {
        public final ParsableByteArray buffer;
        public final TsDataSource dataSource;

        // 跳过当前pack头及其后紧跟的数据包，数据不足时定位到末尾
        public static void trimToPacketBoundary(ParsableByteArray parsableByteArray) {
            int limit = parsableByteArray.g();
            if (parsableByteArray.a() < 10) {
                parsableByteArray.Y(limit);
                return;
            }
            parsableByteArray.Z(9);
            // The & 7 keeps only the low three bits, so the length passed on is at most 7.
            int skipLength = parsableByteArray.L() & 7;
            if (parsableByteArray.a() < skipLength) {
                parsableByteArray.Y(limit);
                return;
            }
            parsableByteArray.Z(skipLength);
            if (parsableByteArray.a() < 4) {
                parsableByteArray.Y(limit);
                return;
            }
            if (TsSeekMap.readPacketStartCode(parsableByteArray.e(), parsableByteArray.f()) == 443) {
                parsableByteArray.Z(4);
                int headerLength = parsableByteArray.R();
                if (parsableByteArray.a() < headerLength) {
                    parsableByteArray.Y(limit);
                    return;
                }
                parsableByteArray.Z(headerLength);
            }
            while (parsableByteArray.a() >= 4) {
                int startCode = TsSeekMap.readPacketStartCode(parsableByteArray.e(), parsableByteArray.f());
                // Stops at code 442 or 441, or at any four bytes whose top three are not 00 00 01;
                // e.g. 00 00 01 02 reads as 258, and 258 >>> 8 is 1, so the loop continues.
                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                    break;
                }
                parsableByteArray.Z(4);
                if (parsableByteArray.a() < 2) {
                    parsableByteArray.Y(limit);
                    return;
                }
                int packetLength = parsableByteArray.R();
                // Math.min clamps the jump so a packet length running past the data ends at limit.
                parsableByteArray.Y(Math.min(parsableByteArray.g(), parsableByteArray.f() + packetLength));
            }
        }

        @Override
        public TsBaseSeekMap.SeekResult getSeekPoint(ExtractorInput extractorInput, long targetTimestamp) throws IOException {
            long position = extractorInput.getPosition();
            // Caps the window at SCAN_LIMIT_BYTES and uses fewer bytes near the end; e.g. position
            // 990000 of 1000000 gives 10000.
            int bytesToRead = (int) Math.min(20000L, extractorInput.getLength() - position);
            this.buffer.U(bytesToRead);
            extractorInput.s(this.buffer.e(), 0, bytesToRead);
            return findSeekPoint(this.buffer, targetTimestamp, position);
        }

        @Override
        public void release() {
            this.buffer.V(Util.f);
        }

        public final TsBaseSeekMap.SeekResult findSeekPoint(ParsableByteArray parsableByteArray, long targetTimestamp, long startPosition) {
            // -9223372036854775807L is Long.MIN_VALUE + 1, compared here and against
            // readTimestamp's result as the no-timestamp sentinel.
            long lastTimestamp = -9223372036854775807L;
            int lastPosition = -1;
            int lastTimestampPosition = -1;
            while (parsableByteArray.a() >= 4) {
                if (TsSeekMap.readPacketStartCode(parsableByteArray.e(), parsableByteArray.f()) != 442) {
                    parsableByteArray.Z(1);
                } else {
                    parsableByteArray.Z(4);
                    long rawTimestamp = TsTimestampReader.readTimestamp(parsableByteArray);
                    if (rawTimestamp != -9223372036854775807L) {
                        long timestamp = this.dataSource.adjustTimestamp(rawTimestamp);
                        // With a target of 5000000, a timestamp of 4950000 lies within 100000
                        // (PRECISION_US) and returns targetFound right there. A timestamp of
                        // 4800000 is remembered as the latest earlier point, and a later 5200000
                        // returns that remembered offset. If nothing earlier was kept, the result
                        // is overshoot from startPosition.
                        if (timestamp > targetTimestamp) {
                            if (lastTimestamp == -9223372036854775807L) {
                                return TsBaseSeekMap.SeekResult.overshoot(timestamp, startPosition);
                            }
                            return TsBaseSeekMap.SeekResult.targetFound(startPosition + lastTimestampPosition);
                        } else if (100000 + timestamp > targetTimestamp) {
                            return TsBaseSeekMap.SeekResult.targetFound(startPosition + parsableByteArray.f());
                        } else {
                            lastTimestampPosition = parsableByteArray.f();
                            lastTimestamp = timestamp;
                        }
                    }
                    trimToPacketBoundary(parsableByteArray);
                    // Records where scanning stood after each trim; this is the offset undershoot
                    // reports when the window runs out.
                    lastPosition = parsableByteArray.f();
                }
            }
            return lastTimestamp == -9223372036854775807L ? TsBaseSeekMap.SeekResult.NO_TIMESTAMP : TsBaseSeekMap.SeekResult.undershoot(lastTimestamp, startPosition + lastPosition);
        }

        public TsSeekFinder(TsDataSource tsDataSource) {
            this.dataSource = tsDataSource;
            this.buffer = new ParsableByteArray();
        }
    }

    public TsSeekMap(TsDataSource tsDataSource, long duration, long inputLength) {
        super(new TsBaseSeekMap.DefaultConverter(), new TsSeekFinder(tsDataSource), duration, 0L, duration + 1, 0L, inputLength, 188L, 1000);
    }

    public static int readPacketStartCode(byte[] data, int offset) {
        return readBigEndianInt(data, offset);
    }

    public static int readBigEndianInt(byte[] data, int offset) {
        // Assembles four bytes big-endian, each masked with 0xff to drop sign extension; e.g. 00
        // 00 01 02 gives 258.
        return (data[offset + 3] & 0xff) | ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16) | ((data[offset + 2] & 0xff) << 8);
    }
}
