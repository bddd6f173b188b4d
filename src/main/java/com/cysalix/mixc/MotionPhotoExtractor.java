/*
 * Walks the JPEG marker segments of a motion photo, looks in APP1 segments for XMP that gives the
 * embedded video's start, then hands the bytes from that offset to an mp4 extractor. h runs a
 * state machine: STATE_START reads a marker, STATE_READ_MARKER reads the segment length,
 * STATE_READ_SEGMENT consumes the payload and goes back to STATE_START, until SOS either ends with
 * an image track only or moves to STATE_SEEK_VIDEO. That state asks the caller to seek to the
 * video, sniffs it and switches to STATE_EXTRACT_VIDEO, where reads and seek targets are shifted
 * by videoStartOffset. marker, segmentLength and videoStartOffset carry state between calls of h.
 */
package com.cysalix.mixc;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;

import java.io.IOException;

/** Outputs an image track and extracts the embedded video samples of a motion photo. */
@ds7
public final class MotionPhotoExtractor implements mz1 {

  public static final int STATE_START = 0;
  public static final int STATE_READ_MARKER = 1;
  public static final int STATE_READ_SEGMENT = 2;
  public static final int STATE_SEEK_VIDEO = 4;
  public static final int STATE_EXTRACT_VIDEO = 5;
  public static final int STATE_FINISHED = 6;

  public static final int JPEG_SOI_MARKER = 0xFFD8;
  public static final int JPEG_APP0_MARKER = 0xFFE0;
  public static final int JPEG_APP1_MARKER = 0xFFE1;

  /**
   * Six bytes covers the largest read, the Exif word plus two zero bytes checked in b.
   */
  public final oe5 scratch = new oe5(6);

  public oz1 extractorOutput;
  public nz1 extractorInput;
  public int state;
  public int marker;
  public int segmentLength;
  /**
   * -1 means no video offset is known yet; readMarker checks it at SOS.
   */
  public long videoStartOffset = -1L;
  @d45 public MotionPhotoMetadata motionPhotoMetadata;
  @d45 public mp4 mp4Extractor;
  public wy6 offsetInput;

  @d45
  public static MotionPhotoMetadata parseMotionPhotoMetadata(String xmp, long inputLength)
      throws IOException {
    // An unknown input length returns null before the XMP is parsed.
    if (inputLength == -1L) {
      return null;
    }
    ep4 motionPhotoXmpParser = rc8.a(xmp);
    return motionPhotoXmpParser == null ? null : motionPhotoXmpParser.a(inputLength);
  }

  @Override
  public void a(long position, long timeUs) {
    // Position 0 restarts parsing at the JPEG header and drops the video extractor; other seeks
    // are forwarded only while extracting video.
    if (position == 0) {
      state = STATE_START;
      mp4Extractor = null;
    } else if (state == STATE_EXTRACT_VIDEO) {
      qj.g(mp4Extractor).a(position, timeUs);
    }
  }

  @Override
  public boolean b(nz1 input) throws IOException {
    // Accepts SOI, an optional APP0 that is skipped, then APP1 whose payload starts with Exif and
    // two zero bytes, e.g. FF D8 FF E1 xx xx 45 78 69 66 00 00.
    if (peekMarker(input) != JPEG_SOI_MARKER) {
      return false;
    }
    marker = peekMarker(input);
    if (marker == JPEG_APP0_MARKER) {
      skipSegmentPayload(input);
      marker = peekMarker(input);
    }
    if (marker != JPEG_APP1_MARKER) {
      return false;
    }
    // Skip the segment length.
    input.k(2);
    scratch.U(6);
    input.s(scratch.e(), 0, 6);
    return scratch.N() == 0x45786966 /* Exif */
        && scratch.R() == 0x0000;
  }

  @Override
  public void c(oz1 output) {
    this.extractorOutput = output;
  }

  public final void skipSegmentPayload(nz1 input) throws IOException {
    // For a length field of 0x0010 this skips 14 payload bytes.
    int length = 2;
    scratch.U(length);
    input.s(scratch.e(), 0, length);
    // The segment length includes its own two bytes.
    input.k(scratch.R() - length);
  }

  public final void endWithoutVideo() {
    outputImageTrack();
    qj.g(extractorOutput).p();
    extractorOutput.k(new ce6.b(-9223372036854775807L));
    // The next call of h returns -1.
    state = STATE_FINISHED;
  }

  public final void outputImageTrack(Metadata.Entry... entries) {
    // Called with no entries, the track carries empty metadata.
    qj.g(extractorOutput)
        .e(1024, 4)
        .b(new Format.Builder().M("image/jpeg").setMetadata(new Metadata(entries)).build());
  }

  @Override
  public int h(nz1 input, wo5 seekPosition) throws IOException {
    // Returns 0 to continue, 1 after placing a seek target in seekPosition.a, and -1 once
    // finished.
    switch (state) {
      case STATE_START:
        readMarker(input);
        return 0;

      case STATE_READ_MARKER:
        readSegmentLength(input);
        return 0;

      case STATE_READ_SEGMENT:
        readSegment(input);
        return 0;

      case STATE_SEEK_VIDEO:
        // The state is unchanged, so the call after the seek sniffs the video.
        if (input.getPosition() != videoStartOffset) {
          seekPosition.a = videoStartOffset;
          return 1;
        }
        sniffEmbeddedVideo(input);
        return 0;

      case STATE_EXTRACT_VIDEO:
        // A new input object, such as after a seek, gets a fresh offset wrapper.
        if (offsetInput == null || input != extractorInput) {
          extractorInput = input;
          offsetInput = new wy6(input, videoStartOffset);
        }
        // A video-relative seek to 100 becomes 100 plus videoStartOffset in the file.
        int readResult = qj.g(mp4Extractor).h(offsetInput, seekPosition);
        if (readResult == 1) {
          // Offset the seek position by the video start offset.
          seekPosition.a += videoStartOffset;
        }
        return readResult;

      case STATE_FINISHED:
        return -1;

      default:
        throw new IllegalStateException();
    }
  }

  public final int peekMarker(nz1 input) throws IOException {
    scratch.U(2);
    input.s(scratch.e(), /* offset= */ 0, 2);
    return scratch.R();
  }

  public final void readMarker(nz1 input) throws IOException {
    int length = 2;
    scratch.U(length);
    input.readFully(scratch.e(), 0, length);
    marker = scratch.R();

    // At SOS the scan data begins and no further metadata segments are read.
    if (marker == JPEG_SOS_MARKER /* SOS */) {
      if (videoStartOffset != -1L) {
        state = STATE_SEEK_VIDEO;
      } else {
        endWithoutVideo();
      }
    } else if ((marker < 0xFFD0 /* RST0 */ || marker > 0xFFD9 /* EOI */) && marker != 0xFF01 /* TEM */) {
      state = STATE_READ_MARKER;
    }
  }

  public final void readSegment(nz1 input) throws IOException {
    if (marker == JPEG_APP1_MARKER) {
      // Only the first APP1 whose leading string is the XMP namespace and yields metadata sets the
      // video offset; later APP1 payloads are read and ignored.
      oe5 payload = new oe5(segmentLength);
      input.readFully(payload.e(), 0, segmentLength);
      if (motionPhotoMetadata == null
          && XMP_NAMESPACE_URI.equals(payload.F())) {
        String xmpString = payload.F();
        if (xmpString != null) {
          motionPhotoMetadata = parseMotionPhotoMetadata(xmpString, input.getLength());
          if (motionPhotoMetadata != null) {
            // A set offset makes readMarker seek to the video at SOS instead of ending.
            videoStartOffset = motionPhotoMetadata.j;
          }
        }
      }
    } else {
      input.o(segmentLength);
    }
    state = STATE_START;
  }

  /**
   * Length bytes 0x0012 give segmentLength 16.
   */
  public final void readSegmentLength(nz1 input) throws IOException {
    int length = 2;
    scratch.U(length);
    input.readFully(scratch.e(), 0, length);
    // Segment length includes the length of its length value, so subtract 2.
    segmentLength = scratch.R() - 2;
    state = STATE_READ_SEGMENT;
  }

  public final void sniffEmbeddedVideo(nz1 input) throws IOException {
    // If this probe at the video offset fails, the photo ends as an image only.
    if (!input.f(scratch.e(), 0, 1, true)) {
      endWithoutVideo();
      return;
    }

    input.g();
    if (mp4Extractor == null) {
      mp4Extractor = new mp4();
    }
    offsetInput = new wy6(input, videoStartOffset);
    // On acceptance the video output is wrapped with the offset and the image track gets the
    // motion photo metadata; otherwise only a plain image track is emitted.
    if (mp4Extractor.b(offsetInput)) {
      mp4Extractor.c(
          new xy6(videoStartOffset, qj.g(extractorOutput)));
      outputMotionPhotoMetadata();
    } else {
      endWithoutVideo();
    }
  }

  public final void outputMotionPhotoMetadata() {
    outputImageTrack(qj.g(motionPhotoMetadata));
    // From here on h delegates to the mp4 extractor.
    state = STATE_EXTRACT_VIDEO;
  }

  @Override
  public void release() {
    if (mp4Extractor != null) {
      mp4Extractor.release();
    }
  }

  public static final long EXIF_HEADER_MAGIC = 0x45786966;
  public static final int JPEG_SOS_MARKER = 0xFFDA;
  public static final int STATE_DONE = 6;
  public static final int BUFFER_SIZE = 1024;
  public static final String XMP_NAMESPACE_URI = "http://ns.adobe.com/xap/1.0/";
}
