/*
 * Computes MD5 digests as lowercase hex text for strings and files, and tests a file against an
 * expected digest. The two file methods stream the file in 4096-byte chunks and turn failures into
 * a null or false result; stringMd5 instead reuses one static digest and one static builder,
 * resetting both on each call.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
  public static MessageDigest md5Digest;
  public static StringBuilder hexBuilder;

  static {
    try {
      md5Digest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException ignore) {
    }
    hexBuilder = new StringBuilder();
  }

  // byte[] 数值转字符串
  public static String toHexString(byte[] data) {
    StringBuilder sb = new StringBuilder("");
    // Null or empty input returns null; otherwise each byte gives two digits from its high and low
    // nibble, so 0x0A becomes "0a" and -1 becomes "ff", because the & 0xF masks off the sign
    // extension.
    if (data == null || data.length <= 0) {
      return null;
    }
    for (int i = 0; i < data.length; i++) {
      sb.append(Integer.toHexString((data[i] >> 4) & 0xF));
      sb.append(Integer.toHexString(data[i] & 0xF));
    }
    return sb.toString();
  }

  /**
   * 获取文件的md5值
   * @param file 文件对象
   * @return 文件的md5值
   */
  public static String fileMd5(File file) {
    String valueString = null;
    InputStream is = null;
    if (file == null) {
      return null;
    }
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      if (!file.exists()) { // 文件不存在
        return null;
      } else {
        is = new FileInputStream(file);
        byte[] dataBytes = new byte[4096]; // 定义 4096的缓冲区
        int nread = 0;
        long skip = 0;
        long contentLength = file.length();
        // Stops once file.length() bytes are counted or the thread is interrupted;
        // Thread.interrupted() also clears the interrupt flag.
        while (skip < contentLength && !Thread.interrupted()) {
          nread = is.read(dataBytes);
          skip += nread;
          digest.update(dataBytes, 0, nread);
        }

        byte[] b = digest.digest();
        valueString = toHexString(b).toLowerCase();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return valueString;
  }

  public static String stringMd5(String value) {
    String md5Value;
    md5Digest.reset();
    // getBytes() uses the platform default charset, so non-ASCII text is hashed in that encoding.
    md5Digest.update(value.getBytes());
    byte messageDigest[] = md5Digest.digest();
    //Fill to 32 chars
    hexBuilder.setLength(0);
    for (int i = 0; i < messageDigest.length; i++) {
      int unsignedVal = messageDigest[i] & 0xFF;
      // Pads values below 0x10, so 0x05 gives "05" and every digest is 32 characters long.
      if (unsignedVal < 0x10) {
        hexBuilder.append('0');
      }
      hexBuilder.append(Integer.toHexString(unsignedVal));
    }
    md5Value = hexBuilder.toString();
    return md5Value;
  }

  public static boolean checkFileMd5(File file, String remoteMd5) {
    InputStream is = null;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      // A null file makes exists() throw, which the catch below turns into false, as it does for
      // read errors.
      if (!file.exists() || TextUtils.isEmpty(remoteMd5)) { // 文件不存在
        return false;
      } else {
        is = new FileInputStream(file);
        byte[] dataBytes = new byte[4096]; // 定义 4096的缓冲区
        int nread = 0;
        long skip = 0;
        long contentLength = file.length();
        while (skip < contentLength && !Thread.interrupted()) {
          nread = is.read(dataBytes);
          skip += nread;
          digest.update(dataBytes, 0, nread);
        }
        byte[] b = digest.digest();
        String valueString = toHexString(b).toLowerCase();
        // The comparison ignores case, so an uppercase expected digest still matches.
        if (valueString.toLowerCase().equals(remoteMd5.toLowerCase())) {
          return true;
        } else {
          return false;
        }
      }
    } catch (Exception e) {
      return false;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
