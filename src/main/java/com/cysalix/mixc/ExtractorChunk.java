/*
 * Loads one chunk by feeding a data source through a ChunkExtractor, and can resume after a
 * cancel. setOutput must supply the output factory before the first load(), because that call
 * passes it to the extractor's init.
 */
package com.cysalix.mixc;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;

import java.io.IOException;

@UnstableApi
public final class ExtractorChunk extends BaseMediaChunk {

  public final ChunkExtractor extractor;

  public ChunkExtractor.TrackOutputFactory output;
  public long loadPosition;
  public volatile boolean loadCanceled;

  public ExtractorChunk(
      DataSource dataSource,
      DataSpec dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      @Nullable3 Object trackSelectionData,
      ChunkExtractor extractor) {
    super(dataSource, dataSpec, 2, trackFormat, trackSelectionReason, trackSelectionData,
        -9223372036854775807L, -9223372036854775807L);
    this.extractor = extractor;
  }

  public void setOutput(ChunkExtractor.TrackOutputFactory output) {
    this.output = output;
  }

  @Override
  public void load() throws IOException {
    // Only a fresh load initializes the extractor; a resumed load continues from the state the
    // earlier attempt left.
    if (loadPosition == 0) {
      extractor.init(output, -9223372036854775807L, -9223372036854775807L);
    }
    try {
      DataSpec loadDataSpec = dataSpec.subrange(loadPosition);
      ExtractorInput input =
          new DefaultExtractorInput(dataSource, loadDataSpec.position, dataSource.open(loadDataSpec));
      try {
        while (!loadCanceled && extractor.read(input)) {
          // Do nothing.
        }
      } finally {
        // Records the bytes consumed relative to the chunk start. For example, a spec at 1000 read
        // up to 1500 leaves 500, so the next subrange begins at 1500.
        loadPosition = input.getPosition() - dataSpec.position;
      }
    } finally {
      DataSourceUtil.closeQuietly(dataSource);
    }
  }

  @Override
  public void cancelLoad() {
    loadCanceled = true;
  }
}
