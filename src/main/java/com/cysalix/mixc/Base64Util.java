/*
 * Encodes byte arrays to standard padded Base64 text and decodes such text back, using two lookup
 * tables that the static initializer fills once when the class loads. encode walks the input in
 * 3-byte groups and writes a final padded group for a 1- or 2-byte tail. decode first compacts the
 * char copy in place with stripWhitespace, then checks the length. It decodes every 4-char group
 * but the last, and handles the last group apart so that '=' is accepted only there. decode
 * returns null on any malformed input rather than throwing.
 */
package com.cysalix.mixc;

public class Base64Util {
    public static final int BITS_PER_GROUP = 24;   // 每组3字节 = 24bit
    public static final int BYTE_BITS = 8;
    public static final int HALF_BYTE_BITS = 16;   // 2字节 = 16bit
    public static final int CHUNK_BITS = 64;       // 64个字符 = 2^6 = 64
    public static final int ASCII_LIMIT = 128;     // Base64为ASCII编码
    public static final int QUARTER_BYTE_BITS = 4; // 半字节4bit
    /**
     * As a byte this is 0x80, so (b & NEGATIVE_BYTE_MASK) is non-zero exactly when the byte's sign
     * bit is set; encode uses this to decide whether the shifted value needs its sign-extension
     * bits cleared.
     */
    public static final int NEGATIVE_BYTE_MASK = -128;
    public static final char PAD_CHAR = '=';

    public static final boolean URL_SAFE = false;
    /**
     * Indexed by char code 0..127 and gives the 6-bit value 0..63; every other slot stays -1,
     * which covers '=' and whitespace, so isValidChar rejects them.
     */
    public static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    /**
     * Maps a 6-bit value 0..63 to its alphabet char; for each of the 64 alphabet chars it is the
     * inverse of DECODE_TABLE.
     */
    public static final char[] ENCODE_TABLE = new char[CHUNK_BITS];

    static {
        // 1. 解码表初始化（-1 表示无效字符）
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }
        // 2. 填充'A'-'Z'（索引0-25）
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // 3. 填充'a'-'z'（索引26-51）
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // 4. 填充'0'-'9'（索引52-61）
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // 5. 填充'+'（索引62）和'/'（索引63）
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 6. 编码表初始化（Base64 标准字母表）
        // 6.1 填充'A'-'Z'（索引0-25）
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        // 6.2 填充'a'-'z'（索引26-51）
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        // 6.3 填充'0'-'9'（索引52-61）
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        // 6.4 填充'+'（索引62）和'/'（索引63）
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    /**
     * Base64解码：将源码字符串还原为原始字节数组
     *
     * @param base64Code 待解码的Base64字符串（允许包含空白字符，解码前会被剔除）
     * @return 解码后的原始字节数组；若解码失败（如输入无效、格式错误）返回null
     * @apiNote 忽略部分无关编码（如换行符\r\n）及空格、制表符等允许忽略的字符；
     * 自动处理填充字符（'='），支持标准Base64解码流程
     */
    public static byte[] decode(String base64Code) {
        // Null input gives null before toCharArray can throw.
        if (base64Code == null) return null;
        //执行核心解码
        char[] inChars = base64Code.toCharArray();
        // 剔除空白字符
        int inLen = stripWhitespace(inChars);
        // 长度必须为4的倍数
        if (inLen % 4 != 0) return null;

        // 总组数（4字符为一组）
        int groups = inLen / 4;
        //处理空输入
        if (groups == 0) return new byte[0];
        //初始化输出
        byte[] output = new byte[groups * 3]; // 每组4字符→3字节（默认假设无填充）

        // 步骤3：循环解码每组4字符（前groups-1组）
        int byteIndex = 0;
        int charIndex = 0;
        // The last group is left out because only it may hold '='; a '=' in any earlier group
        // fails isValidChar and the method returns null.
        for (int i = 0; i < groups - 1; i++) { // 不处理最后一组
            // 1. 提取当前组4个字符并校验有效性
            char c0 = inChars[charIndex++];
            if (!isValidChar(c0)) return null;
            char c1 = inChars[charIndex++];
            if (!isValidChar(c1)) return null;
            char c2 = inChars[charIndex++];
            if (!isValidChar(c2)) return null;
            char c3 = inChars[charIndex++];
            if (!isValidChar(c3)) return null;

            // 2. 字符 → Base64索引值（0-63）
            byte i0 = DECODE_TABLE[c0];
            byte i1 = DECODE_TABLE[c1];
            byte i2 = DECODE_TABLE[c2];
            byte i3 = DECODE_TABLE[c3];

            // 3. 24位拼接 + 字节拆分（核心逻辑）
            output[byteIndex++] = (byte) ((i0 << 2) | (i1 >> 4));
            output[byteIndex++] = (byte) (((i1 & 0xF) << 4) | ((i2 >> 2) & 0xF));
            output[byteIndex++] = (byte) ((i2 << 6) | i3);
        }

        //处理最后一组字符（可能含填充符'='）
        char c0 = inChars[charIndex++];
        if (!isValidChar(c0)) return null;

        char c1 = inChars[charIndex++];
        if (!isValidChar(c1)) return null;

        // c2 and c3 are not checked yet because either may be '='; the branches below check which
        // combination is present.
        char c2 = inChars[charIndex++];
        char c3 = inChars[charIndex++];

        // 4.1 仅c2和c3都有效（无填充）：转换为3字节
        if (isValidChar(c2) && isValidChar(c3)) {
            byte i0 = DECODE_TABLE[c0];
            byte i1 = DECODE_TABLE[c1];
            byte i2 = DECODE_TABLE[c2];
            byte i3 = DECODE_TABLE[c3];

            output[byteIndex++] = (byte) ((i0 << 2) | (i1 >> 4));
            output[byteIndex++] = (byte) (((i1 & 0xF) << 4) | ((i2 >> 2) & 0xF));
            output[byteIndex++] = (byte) ((i2 << 6) | i3);
        }
        // 4.2 仅c3是'='（单填充）：转换为2字节
        else if (isValidChar(c2) && isPadChar(c3)) {
            byte i0 = DECODE_TABLE[c0];
            byte i1 = DECODE_TABLE[c1];
            byte i2 = DECODE_TABLE[c2];

            // 填充时里的2bit必须为0
            if ((i2 & 0x3) != 0) return null;

            byte[] result = new byte[groups * 3 - 1]; // 总3字节 - 填充1字节
            // byteIndex is 3*(groups-1) here, so only the bytes of the full groups are copied
            // before the last two are written.
            System.arraycopy(output, 0, result, 0, byteIndex);
            result[byteIndex++] = (byte) ((i0 << 2) | (i1 >> 4));
            result[byteIndex] = (byte) (((i1 & 0xF) << 4) | ((i2 >> 2) & 0xF));
            return result;
        }
        // 4.3 c2和c3都是'='（双填充）：转换为1字节
        else if (isPadChar(c2) && isPadChar(c3)) {
            byte i0 = DECODE_TABLE[c0];
            byte i1 = DECODE_TABLE[c1];
            // 填充时里的4bit必须为0
            if ((i1 & 0xF) != 0) return null;

            byte[] result = new byte[groups * 3 - 2]; // 总3字节 - 填充2字节
            System.arraycopy(output, 0, result, 0, byteIndex);
            result[byteIndex] = (byte) ((i0 << 2) | (i1 >> 4));
            return result;
        }
        // 4.4 其他非法组合
        else {
            return null;
        }

        // Only the no-padding branch reaches this, with the full-size array.
        return output;
    }

    /**
     * Base64编码：将输入的二进制字节数组按规则转换为ASCII可见字符串
     * 规则说明：
     * 1. 按3字节（24bit）为一组拆分输入，不足时补0凑位；
     * 2. 每24bit拆分为4个6bit块，查Base64编码表获取对应字符；
     * 3. 剩余1字节（8bit）补0至24bit编码为4字符+2个=；剩余2字节（16bit）补0至24bit编码为4字符+1个=。
     *
     * @param binaryData 待编码的原始二进制字节数组；允许为null（此时返回null）；允许长度为0（返回空字符串）。
     * @return 编码后的Base64 ASCII字符串；输入为null时返回null；输入长度为0时返回"" 。
     */
    public static String encode(byte[] binaryData) {
        // 处理null输入
        if (binaryData == null) {
            return null;
        }
        int totalBits = binaryData.length * BYTE_BITS;
        //处理空字节数组（"" → ""）
        if (totalBits == 0) {
            return "";
        }
        //计算编码后的总组数
        int remainBits = totalBits % BITS_PER_GROUP;    // 剩余位数（0/8/16）
        // Example: 5 bytes give 40 bits, so fullGroups=1 and remainBits=16, which means 2 output
        // groups and 8 chars.
        int fullGroups = totalBits / BITS_PER_GROUP;    // 完整24位组数

        int encodedGroups = (remainBits != 0) ? fullGroups + 1 : fullGroups;
        // QUARTER_BYTE_BITS (4) is used here as the number of output chars per group.
        char[] encodedChars = new char[encodedGroups * QUARTER_BYTE_BITS]; // 每组4字符

        int inputIndex = 0;  // 输入数组索引
        int charIndex = 0;   // 输出字符索引

        //处理完整24位组（3字节 → 4字符）
        for (int i = 0; i < fullGroups; i++) {
            // 拆分1组3字节（24位）
            byte b0 = binaryData[inputIndex++];
            byte b1 = binaryData[inputIndex++];
            byte b2 = binaryData[inputIndex++];

            // 字节位操作：拆分3字节为4个6位值（0-63）
            byte truncateResult = (byte) (b1 & 0xF);     // 提取b1的4位
            byte shiftResult = (byte) (b0 & 0x3);        // 提取b0的2位
            int b0ShiftRight = b0 >> 2;
            // 符号扩展补位（处理负字节）
            byte base64Index1 = (byte) ((b0 & NEGATIVE_BYTE_MASK) == 0 ? b0ShiftRight : b0ShiftRight ^ 0xC0);
            int base64Index2Raw = b1 >> 4;
            // The same idea for a 4-bit shift: ^0xF0 clears bits 4-7, which leaves 0..15 to
            // combine with the 2 low bits of b0.
            byte base64Index2 = (byte) ((b1 & NEGATIVE_BYTE_MASK) == 0 ? base64Index2Raw : base64Index2Raw ^ 0xF0);
            int base64Index3Raw = b2 >> 6;
            byte base64Index3 = (byte) ((b2 & NEGATIVE_BYTE_MASK) == 0 ? base64Index3Raw : base64Index3Raw ^ 0xFC);

            encodedChars[charIndex++] = ENCODE_TABLE[base64Index1];
            encodedChars[charIndex++] = ENCODE_TABLE[(shiftResult << 4) | base64Index2];
            encodedChars[charIndex++] = ENCODE_TABLE[(truncateResult << 2) | base64Index3];
            // Masking with 0x3F already drops the sign bits, so no correction is needed for the
            // fourth index.
            encodedChars[charIndex++] = ENCODE_TABLE[b2 & 0x3F];
        }

        //处理剩余字节（不足3字节的情况）
        if (remainBits == BYTE_BITS) {
            // 8bit剩余（1字节 → 4字符）
            byte pad2 = remainBits == BYTE_BITS ? binaryData[inputIndex] : 0;

            byte shiftResult = (byte) (pad2 & 0x3);
            int pad2ShiftRight = pad2 >> 2;
            byte base64Index1 = (byte) ((pad2 & NEGATIVE_BYTE_MASK) == 0 ? pad2ShiftRight : pad2ShiftRight ^ 0xC0);

            encodedChars[charIndex++] = ENCODE_TABLE[base64Index1];
            encodedChars[charIndex++] = ENCODE_TABLE[shiftResult << 4];
            encodedChars[charIndex++] = PAD_CHAR;
            encodedChars[charIndex++] = PAD_CHAR;
        } else if (remainBits == HALF_BYTE_BITS) {
            // 16bit剩余（2字节 → 4字符）

            byte pad0 = binaryData[inputIndex++];
            byte pad1 = binaryData[inputIndex];

            byte truncateResult = (byte) (pad1 & 0xF);
            byte shiftResult = (byte) (pad0 & 0x3);
            int pad0ShiftRight = pad0 >> 2;

            byte base64Index1 = (byte) ((pad0 & NEGATIVE_BYTE_MASK) == 0 ? pad0ShiftRight : pad0ShiftRight ^ 0xC0);
            int pad1Shift = pad1 >> 4;
            byte base64Index2 = (byte) ((pad1 & NEGATIVE_BYTE_MASK) == 0 ? pad1Shift : pad1Shift ^ 0xF0);

            encodedChars[charIndex++] = ENCODE_TABLE[base64Index1];
            encodedChars[charIndex++] = ENCODE_TABLE[(shiftResult << 4) | base64Index2];
            encodedChars[charIndex++] = ENCODE_TABLE[truncateResult << 2];
            encodedChars[charIndex++] = PAD_CHAR;
        }

        return new String(encodedChars);
    }

    /**
     * Checks if a char is a valid Base64 alphabet character.
     *
     * @param byteToCheck the char to check
     * @return true, only if byteToCheck is in the Base64 alphabet
     */
    public static boolean isValidChar(char byteToCheck) {
        // The range test runs first, so chars at or above 128 return false instead of indexing
        // past the table.
        return byteToCheck < ASCII_LIMIT && DECODE_TABLE[byteToCheck] != -1;
    }

    /**
     * Check if a char is the padding character '='.
     *
     * @param byteToCheck the char to check
     * @return true if char is the padding character, false otherwise
     */
    public static boolean isPadChar(char byteToCheck) {
        return byteToCheck == PAD_CHAR;
    }

    public static boolean isWhitespace(char byteToCheck) {
        // Only space, CR, LF and tab count; any other non-alphabet char is left in place and makes
        // decode return null.
        return byteToCheck == ' ' || byteToCheck == '\r' || byteToCheck == '\n' || byteToCheck == '\t';
    }

    /**
     * Remove white space from an ascii char stream. White space characters are
     * allowed and need to be removed from a Base64 encoded stream.
     *
     * @param src The ascii char buffer.
     * @return the new buffer size.
     */
    public static int stripWhitespace(char[] src) {
        if (src == null) {
            // Null yields a length of 0; decode never passes null, since toCharArray always
            // returns an array.
            return 0;
        }

        int bytesToProcess = src.length;
        int bytesProcessed = 0;

        // The read index (byteIndex) never falls behind the write index (bytesProcessed), so the
        // copy is done in place; chars past the returned count are leftovers.
        int byteIndex = 0;
        while (bytesToProcess > 0){
            if (!isWhitespace(src[byteIndex])) {
                src[bytesProcessed++] = src[byteIndex];
            }
            byteIndex++;
            bytesToProcess--;
        }
        return bytesProcessed;
    }
}
