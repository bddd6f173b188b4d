package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ByteString;

/**
 * Escapes bytes and strings for protobuf text format, in the style of C string literals.
 */
public final class TextFormatEscaper {

  /**
   * Escapes bytes in the format used in protocol buffer text format, which is the same as the
   * format used for C string literals. All bytes that are not printable 7-bit ASCII characters are
   * escaped, as well as backslash, single-quote, and double-quote characters.
   *
   * @param input the sequence of bytes to be escaped.
   * @return An escaped string.
   */
  public static String escapeBytes(final ByteSequence input) {
    // The capacity is only a starting size, since escaped bytes take two or four characters.
    final StringBuilder builder = new StringBuilder(input.size());
    for (int i = 0; i < input.size(); ++i) {
      final byte b = input.byteAt(i);
      switch (b) {
        // 0x07 and 0x0b have no Java char escape, so they are matched as numbers for \a and \v.
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          // Bytes are signed, so values above 0x7f are negative and take the octal path.
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            // Always writes three octal digits so that a following digit is not read as part of
            // the escape. Byte -1 gives \377 and 0x01 gives \001.
            builder.append('\\');
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }

  /**
   * Escapes bytes in the format used in protocol buffer text format, which is the same as the
   * format used for C string literals. All bytes that are not printable 7-bit ASCII characters are
   * escaped, as well as backslash, single-quote, and double-quote characters.
   *
   * @param input the array of bytes to be escaped.
   * @return An escaped string.
   */
  public static String escapeBytes(final byte[] input) {
    return escapeBytes(
        new ByteSequence() {

          @Override
          public int size() {
            return input.length;
          }

          @Override
          public byte byteAt(int offset) {
            return input[offset];
          }
        });
  }

  /**
   * Escapes bytes in the format used in protocol buffer text format, which is the same as the
   * format used for C string literals. All bytes that are not printable 7-bit ASCII characters are
   * escaped, as well as backslash, single-quote, and double-quote characters.
   *
   * @param input the sequence of bytes to be escaped.
   * @return An escaped string.
   */
  public static String escapeByteString(final ByteString input) {
    return escapeBytes(
        new ByteSequence() {

          @Override
          public int size() {
            return input.size();
          }

          @Override
          public byte byteAt(int offset) {
            return input.byteAt(offset);
          }
        });
  }

  /**
   * Escapes a text string to represent it as a byte string in protocol buffer text format.
   *
   * @param input the string to be escaped.
   * @return An escaped string.
   */
  public static String escapeText(final String input) {
    // Non-ASCII text is escaped per UTF-8 byte, so "é" becomes \303\251.
    return escapeByteString(ByteString.copyFromUtf8(input));
  }

  /**
   * Escapes quotes in a text string to represent that string in protocol buffer text format.
   * Replaces: <br>
   *   \ with \\<br>
   *   " with \"<br>
   *
   * @param input the string to be escaped.
   * @return An escaped string.
   */
  public static String escapeQuotes(final String input) {
    // Backslashes are replaced first. Otherwise the backslashes added for quotes would be doubled
    // again. a"b becomes a\"b.
    return input.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  /**
   * Interface for a read-only view of a collection of bytes.
   */
  public interface ByteSequence {
    int size();

    byte byteAt(int offset);
  }
}
