/*
 * Serves a fixed byte array as a media data source. open sets a start offset and byte count from
 * the DataSpec, read copies out successive chunks until the count is used up, and close ends the
 * transfer. Between open and close, readPosition and bytesRemaining form the shared cursor, and
 * the transfer callbacks fire in initializing, started, transferred and ended order.
 */
package com.cysalix.mixc;

import android.net.Uri;

import androidx.media3.datasource.DataSourceException;

import java.io.IOException;

/** A data source for reading from a byte array. */
@UnstableApi
public final class ByteArrayDataSource extends BaseDataSource {

  public final byte[] data;

  @Nullable3 public Uri uri;
  public int readPosition;
  public int bytesRemaining;
  public boolean opened;

  /**
   * Constructs a new {@code ByteArrayDataSource}.
   *
   * @param data The data to be read.
   */
  public ByteArrayDataSource(byte[] data) {
    super(/* isNetwork= */ false);
    Assertions.g(data);
    Assertions.a(data.length > 0);
    this.data = data;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    uri = dataSpec.a;
    transferInitializing(dataSpec);
    // requested position lies beyond the end of the data
    if (dataSpec.g > data.length) {
      throw new DataSourceException(2008);
    }
    // For example, a 100-byte array opened at offset 30 gives readPosition 30 and bytesRemaining
    // 70. That count is cut further to dataSpec.h when dataSpec.h is not -1.
    readPosition = (int) dataSpec.g;
    bytesRemaining = data.length - (int) dataSpec.g;
    if (dataSpec.h != -1L) {
      bytesRemaining = (int) Math.min(bytesRemaining, dataSpec.h);
    }
    opened = true;
    transferStarted(dataSpec);
    // Returns dataSpec.h when it is not -1, otherwise the computed bytesRemaining.
    return dataSpec.h != -1L ? dataSpec.h : bytesRemaining;
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      transferEnded();
    }
    uri = null;
  }

  @Nullable3
  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) {
    // A zero-length request returns 0 before the end check, so it never reports end of input. -1
    // is returned only once every byte has been consumed.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }
    int bytesRead = Math.min(readLength, bytesRemaining);
    System.arraycopy(data, readPosition, buffer, offset, bytesRead);
    readPosition += bytesRead;
    bytesRemaining -= bytesRead;
    bytesTransferred(bytesRead);
    return bytesRead;
  }
}
