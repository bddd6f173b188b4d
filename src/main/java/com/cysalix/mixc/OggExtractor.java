/*
 * Computes byte positions for seeking in an Ogg stream through a state machine that the caller
 * drives by calling getNextSeekPosition repeatedly. When totalGranules is not supplied, the first
 * calls jump near the end, read the last page's granule and send the reader back to the first
 * page. After startSeek, each call bisects the byte range by interpolating granules until a page
 * is close enough or the range is small, then scans forward page by page.
 */
package com.cysalix.mixc;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

public final class OggExtractor implements Extractor2 {

    // Byte range below which the search narrows to a single position.
    public static final int MIN_SEARCH_SIZE = 100000;
    // Bytes stepped back from the estimated seek position.
    public static final int PREROLL_GRANULES = 30000;

    public static final int STATE_INITIAL = 0;
    public static final int STATE_SEEK_START = 1;
    public static final int STATE_SEARCHING = 2;
    public static final int STATE_SEARCH_END = 3;
    public static final int STATE_FINISHED = 4;

    // The search stops once a page lies within this many granules before the target.
    public static final int SEEK_TOLERANCE_GRANULES = 72000;

    public final DataSource2 source;
    public final long startPosition;
    public final long endPosition;
    public final OggPageReader pageReader;
    public int state;
    public long searchStart;
    public long searchEnd;
    public long endGranule;
    public long lastGranule;
    public long targetGranule;
    public long totalGranules;
    public long firstPagePosition;

    public OggExtractor(
            DataSource2 source,
            long startPositionBytes,
            long endPositionBytes,
            long streamLength,
            long totalGranules,
            boolean isGapless) {
        Assertions.a(startPositionBytes >= 0 && endPositionBytes > startPositionBytes);
        this.source = source;
        this.startPosition = startPositionBytes;
        this.endPosition = endPositionBytes;

        // The given totalGranules is used as is when the byte span equals streamLength or the
        // stream is gapless; otherwise STATE_INITIAL makes getNextSeekPosition measure it from the
        // last page.
        if (streamLength != (endPositionBytes - startPositionBytes) && !isGapless) {
            state = STATE_INITIAL;
        } else {
            this.totalGranules = totalGranules;
            state = STATE_FINISHED;
        }
        pageReader = new OggPageReader();
    }

    @Override
    public long getNextSeekPosition(ExtractorInput input) throws IOException {
        switch (state) {
            case STATE_INITIAL:
                firstPagePosition = input.getPosition();
                state = STATE_SEEK_START;
                // Back off from the end by the size of one full Ogg page.
                long secondPageOffset = endPosition - 65307;
                // Example: endPosition 1,000,000 gives 934,693; when that is not past
                // firstPagePosition, the case falls through and reads from the current position.
                if (secondPageOffset > firstPagePosition) {
                    return secondPageOffset;
                }
            // Fall through.
            case STATE_SEEK_START:
                totalGranules = readLastGranule(input);
                state = STATE_FINISHED;
                // Returning firstPagePosition sends the reader back to where it was before the
                // end-of-stream read.
                return firstPagePosition;
            case STATE_SEARCHING:
                long countGranule = binarySearch(input);
                if (countGranule != -1) {
                    return countGranule;
                }
                state = STATE_SEARCH_END;
            // Fall through.
            case STATE_SEARCH_END:
                skipToTargetGranule(input);
                state = STATE_FINISHED;
                // Encodes lastGranule so the result is at most -2 and cannot be confused with -1;
                // for example, lastGranule 48,000 returns -48,002.
                return -(lastGranule + 2);
            case STATE_FINISHED:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void startSeek(long targetGranule) {
        this.targetGranule = Util.x(targetGranule, 0, totalGranules - 1);
        state = STATE_SEARCHING;
        // Resets the bisection to the whole byte range, with granule 0 and totalGranules as the
        // values at its two ends.
        searchStart = startPosition;
        searchEnd = endPosition;
        lastGranule = 0;
        endGranule = totalGranules;
    }

    @Override
    @Nullable3
    public OggSeekMap getSeekMap() {
        // No seek map while totalGranules is 0, which also keeps getSeekPoints from dividing by
        // zero.
        return totalGranules != 0 ? new OggSeekMap() : null;
    }

    /**
     * Does a bisect search for the page preceding the target granule.
     *
     * @return The next position to read, or -1 once the current page is close enough to the target.
     */
    public final long binarySearch(ExtractorInput input) throws IOException {
        // A range collapsed to one position by the small-range step below ends the bisection.
        if (searchStart == searchEnd) {
            return -1;
        }

        long inputPosition = input.getPosition();

        if (!pageReader.skipToNextPageBefore(input, searchEnd)) {
            // No page before the search end; if start and end are the same no such page exists.
            if (searchStart == inputPosition) {
                throw new IOException("No ogg page can be found.");
            }
            return searchStart;
        }

        pageReader.populate(input, /* quiet= */ false);
        input.g();

        // Positive when the page lies before the target; for example, target 500,000 and page
        // granule 460,000 give 40,000, inside the tolerance, so the search stops.
        long granulesAfterTarget = targetGranule - pageReader.granulePosition;
        int pageSize = pageReader.headerSize + pageReader.bodySize;
        if (0 <= granulesAfterTarget && granulesAfterTarget < SEEK_TOLERANCE_GRANULES) {
            return -1;
        } else if (granulesAfterTarget < 0) {
            // The page is past the target, so the range ends where this page starts and its
            // granule becomes the upper bound.
            searchEnd = inputPosition;
            endGranule = pageReader.granulePosition;
        } else {
            // The page is before the target, so searchStart moves pageSize bytes past the current
            // position and this page's granule becomes the lower bound.
            searchStart = input.getPosition() + pageSize;
            lastGranule = pageReader.granulePosition;
        }
        if (searchEnd - searchStart < MIN_SEARCH_SIZE) {
            // Under 100,000 bytes the range collapses to searchStart, so the next call returns -1
            // at the top and the forward scan takes over.
            searchEnd = searchStart;
            return searchStart;
        } else {
            // Interpolation example: 200,000 granules short of the target, in a 2,000,000-byte
            // range spanning 4,000,000 granules, moves 100,000 bytes on from the backed-off
            // position.
            long offset =
                    granulesAfterTarget <= 0
                            ? ((pageSize * 2) /* Backward by 2 pages */)
                            : (pageSize /* Remove last read page */);
            long position = input.getPosition() - offset;
            return Util.x(
                    position + (granulesAfterTarget * (searchEnd - searchStart)) / (endGranule - lastGranule),
                    searchStart,
                    searchEnd - 1);
        }
    }

    /** Reads the granule position of the last page in the stream. */
    @VisibleForTesting
    public long readLastGranule(ExtractorInput input) throws IOException {
        pageReader.reset();
        if (!pageReader.skipToNextPage(input)) {
            throw new EOFException();
        }

        pageReader.populate(input, /* quiet= */ false);

        input.o(pageReader.headerSize + pageReader.bodySize);

        long lastGranulePosition = pageReader.granulePosition;
        // Flag 4 in the page type marks the end of the stream.
        while ((pageReader.type & 4) != 4
                && pageReader.skipToNextPage(input)
                && input.getPosition() < endPosition) {
            // If a header cannot be read or the page cannot be fully skipped, the scan ends and
            // keeps the previous page's granule.
            if (!pageReader.populate(input, /* quiet= */ true)
                    || !ExtractorUtils.skipFullyOrFalse(input, pageReader.headerSize + pageReader.bodySize)) {
                // There's no room for an additional page in the stream.
                break;
            }
            lastGranulePosition = pageReader.granulePosition;
        }
        return lastGranulePosition;
    }

    public final void skipToTargetGranule(ExtractorInput input) throws IOException {
        while (true) {
            pageReader.skipToNextPage(input);
            pageReader.populate(input, /* quiet= */ false);
            // Stops at the first page past the target; every page at or below it advances
            // searchStart and lastGranule.
            if (pageReader.granulePosition > targetGranule) {
                input.g();
                break;
            }
            input.o(pageReader.headerSize + pageReader.bodySize);
            searchStart = input.getPosition();
            lastGranule = pageReader.granulePosition;
        }
    }

    public final class OggSeekMap implements SeekMap {

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            long granule = source.toGranule(timeUs);
            // BigInteger keeps granule times byte span from overflowing a long; example: granule
            // 1,000,000 of 4,000,000 over 8,000,000 bytes starting at 0 gives 2,000,000, and minus
            // 30,000 that is 1,970,000.
            long position =
                    startPosition
                            + BigInteger.valueOf(granule)
                            .multiply(BigInteger.valueOf(endPosition - startPosition))
                            .divide(BigInteger.valueOf(totalGranules)).longValue()
                            - PREROLL_GRANULES;
            position = Util.x(position, startPosition, endPosition - 1);
            return new SeekPoints(new SeekPoint(timeUs, position));
        }

        @Override
        public long getDurationUs() {
            return source.toTimeUs(totalGranules);
        }
    }
}
