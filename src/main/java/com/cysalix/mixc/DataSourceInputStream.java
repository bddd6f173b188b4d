/*
 * Wraps a data source as an InputStream. The first read, or an explicit open(), calls dataSource.a
 * with the stored spec and sets the opened flag. Later reads pass straight through, and the bytes
 * they return are totalled in bytesRead.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.io.InputStream;

/** An {@link InputStream} that reads from a wrapped data source. */
@ds7
public final class DataSourceInputStream extends InputStream {

  public final androidx.media3.datasource.a dataSource;
  public final vz0 dataSpec;

  public final byte[] singleByteBuffer;

  public long bytesRead;
  public boolean opened = false;
  public boolean closed = false;

  public DataSourceInputStream(androidx.media3.datasource.a dataSource, vz0 dataSpec) {
    this.dataSource = dataSource;
    this.dataSpec = dataSpec;
    this.singleByteBuffer = new byte[1];
  }

  /** Returns the number of bytes read so far. */
  public long getBytesRead() {
    return bytesRead;
  }

  public final void ensureOpened() throws IOException {
    if (!opened) {
      dataSource.a(dataSpec);
      opened = true;
    }
  }

  /** Opens the data source if it is not open yet. */
  public void open() throws IOException {
    ensureOpened();
  }

  @Override
  public void close() throws IOException {
    // The closed flag means repeated calls reach the source once, and the source is closed even if
    // it was never opened.
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }

  @Override
  public int read() throws IOException {
    // Masks the signed byte to 0–255, so a byte of -1 returns 255 instead of looking like end of
    // stream.
    return read(singleByteBuffer) != -1 ? singleByteBuffer[0] & 0xFF : -1;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    qj.i(!closed);
    ensureOpened();
    int read = dataSource.read(buffer, offset, length);
    // End of stream returns -1 and leaves bytesRead unchanged.
    if (read == -1) {
      return -1;
    }
    bytesRead += read;
    return read;
  }
}
