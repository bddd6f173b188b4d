/*
 * Converts byte arrays to hex, binary and character strings and back, and derives a seconds value
 * shifted by eight hours. Hex digits come from an uppercase table indexed by 4-bit nibbles.
 */
package com.zenvono.library.util;

import java.util.Calendar;
import java.util.Locale;

public class HexUtils
{

  public static String bytesToHex3(byte[] data)
  {
    final String table = "0123456789ABCDEF";
    StringBuilder buf = new StringBuilder(3);
    // Reads only the low nibble of data[0] and both nibbles of data[1]: {0x12, 0xAB} gives "2AB".
    buf.append(table.charAt(data[0] & 0xf));
    buf.append(table.charAt((data[1] >> 4) & 0xf));
    buf.append(table.charAt(data[1] & 0xf));
    return buf.toString();
  }

    public static String bytesToBinary(byte[] data){
        StringBuilder binary = new StringBuilder();
        for(byte b : data){
            // Adding 0x100 forces nine digits so leading zeros survive: 5 becomes "100000101", and
            // dropping the first character gives "00000101".
            String temp = Integer.toBinaryString((b & 0xFF) + 0x100).substring(1);
            binary.append(temp);
        }
        return binary.toString();
    }

    public static String bytesToHex(byte[] data){
        final String table = "0123456789ABCDEF";
        final int len = data.length;
        StringBuilder buf = new StringBuilder(len * 2);


        for(byte b : data){
            buf.append(table.charAt((b >> 4) & 0xf));
            buf.append(table.charAt(b & 0xf));
        }

        return buf.toString();
    }

    public static String bytesToAscii(byte[] data){
        StringBuffer buffer = new StringBuffer("");
        for(byte b : data){
            buffer.append((char)b);
        }
        return buffer.toString();
    }

    public static boolean hasTopBitsZeroOne(byte[] data){
        String binary = bytesToBinary(data);
        // Tests the two highest bits of data[0]; 0x45 (01000101) returns true. An empty array
        // makes substring throw.
        return binary.substring(0,2).equals("01");
    }

    public static String getThirdBinaryDigit(byte[] data){
        String binary = bytesToBinary(data);
        return binary.substring(2,3);
    }

    public static byte[] hexToBytes(String str){
        final String table = "0123456789ABCDEF";
        final int len = str.length();
        byte[] data = new byte[len / 2];
        for(int i = 0; i < data.length; i++){
            // Pairs characters into high and low nibbles regardless of case: "0aFF" yields {0x0A,
            // 0xFF}, and a trailing odd character is ignored.
            data[i] = (byte) ((byte) (table.indexOf(Character.toUpperCase(str.charAt(i * 2))) << 4) | (byte) table.indexOf(Character.toUpperCase(str.charAt(i * 2 + 1))));
        }
        return data;
    }

    public static String intToHex(int value){
        String hex = Integer.toHexString(value);
        // Pads the text to whole bytes: 10 gives "a", which becomes "0A".
        if(hex.length() % 2 != 0){
            hex = "0"+hex;
        }
        return hex.toUpperCase();
    }

    public static int getBeijingTimestamp() {
        // Adds eight hours to the epoch milliseconds before dividing by 1000, so the result is not
        // a plain Unix time.
        long t = Calendar.getInstance(Locale.CHINA).getTimeInMillis() + 8 * 60 * 60 * 1000;
        return (int) Math.floor(t / 1000);
    }
}
