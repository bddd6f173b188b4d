/*
 * Builds fixed 20-byte frames, either one at a time or as lists for payloads that need several
 * frames. Byte 0 holds the command code. Where a builder computes byte 1, it counts the two header
 * bytes plus the payload. The remaining bytes stay zero because new arrays and ByteBuffer.allocate
 * start zeroed. Multi-frame builders add a sequence number in bytes 2 to 3 and up to 16 data bytes
 * from byte 4. They pad a non-empty payload whose size is a multiple of 16 with one zero byte, so
 * the last frame carries fewer than 16. No state is kept, so calls may come in any order.
 */
package com.cysalix.mixc;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * 数据包构建器
 * 构建定长20字节的命令数据包以及分块数据包
 */
public class PacketBuilder {
    
    // ==================== 基础命令 (0-1字节) ====================
    
    /**
     * 构建命令0包
     * @return 20字节数据包
     */
    public static byte[] buildCommand0() {
        // ByteBuffer.allocate returns a zeroed 20-byte array, so writing only the two header bytes
        // gives the same result the plain-array builders get with new byte[20].
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x00);
        // 0x02 as the length covers only the two header bytes, since this frame has no payload.
        bb.put((byte)0x02);
        return bb.array();
    }
    
    /**
     * 构建命令1包 - 简单命令
     * @return 20字节数据包
     */
    public static byte[] buildCommand1() {
        // Every simple builder like this one differs only in byte 0, with byte 1 always 0x02. Each
        // call returns a new array, so changing one result does not affect another.
        byte[] data = new byte[20];
        data[0] = 0x01;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令2包 - 简单命令
     * @return 20字节数据包
     */
    public static byte[] buildCommand2() {
        byte[] data = new byte[20];
        data[0] = 0x02;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令4包 - 简单命令
     * @return 20字节数据包
     */
    public static byte[] buildCommand4() {
        byte[] data = new byte[20];
        data[0] = 0x04;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令6包 - 简单命令
     * @return 20字节数据包
     */
    public static byte[] buildCommand6() {
        byte[] data = new byte[20];
        data[0] = 0x06;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令8包 - 简单命令
     * @return 20字节数据包
     */
    public static byte[] buildCommand8() {
        byte[] data = new byte[20];
        data[0] = 0x08;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令10包 (0x0A)
     * @return 20字节数据包
     */
    public static byte[] buildCommand10() {
        byte[] data = new byte[20];
        data[0] = 0x0A;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令12包 (0x0C)
     * @return 20字节数据包
     */
    public static byte[] buildCommand12() {
        byte[] data = new byte[20];
        data[0] = 0x0C;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令14包 (0x0E)
     * @return 20字节数据包
     */
    public static byte[] buildCommand14() {
        byte[] data = new byte[20];
        data[0] = 0x0E;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令16包 (0x10)
     * @return 20字节数据包
     */
    public static byte[] buildCommand16() {
        byte[] data = new byte[20];
        data[0] = 0x10;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令18包 (0x12)
     * @return 20字节数据包
     */
    public static byte[] buildCommand18() {
        byte[] data = new byte[20];
        data[0] = 0x12;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令20包 (0x14)
     * @return 20字节数据包
     */
    public static byte[] buildCommand20() {
        byte[] data = new byte[20];
        data[0] = 0x14;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令22包 (0x16)
     * @return 20字节数据包
     */
    public static byte[] buildCommand22() {
        byte[] data = new byte[20];
        data[0] = 0x16;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令3包
     * @param tag 十六进制字符串（须解码为16字节，即32个hex字符，否则不写入数据）
     * @return 20字节数据包
     */
    public static byte[] buildTagFrame(String tag) {
        // Byte 1 is written before decoding and stays 0x12 whatever the decode outcome is.
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x03);
        bb.put((byte)0x12); // length = 2 + data length
        try {
            // Hex.decodeHex throws DecoderException for an odd number of characters or a non-hex
            // character. A null tag fails earlier, with a NullPointerException from toCharArray
            // that is not caught.
            byte[] raw = Hex.decodeHex(tag.toCharArray());
            // Only an exact 16-byte result is copied, into bytes 2 to 17. Shorter or longer input
            // leaves those bytes zero, so a header-only frame is returned.
            if (raw.length == 16) {
                bb.put(raw);
            }
        } catch (DecoderException e) {
            // A decode failure is printed and swallowed, so the caller still gets the header-only
            // frame instead of an exception.
            e.printStackTrace();
        }
        return bb.array();
    }
    
    /**
     * 构建命令5包
     * @param body 十六进制字符串（须解码为16字节，即32个hex字符，否则不写入数据）
     * @return 20字节数据包
     */
    public static byte[] buildCodeFrame(String body) {
        // Same decode and fallback rules as buildTagFrame. An exact 16-byte decode fills bytes 2
        // to 17; any other result returns the header alone.
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x05);
        bb.put((byte)0x12); // length = 2 + data length
        try {
            byte[] raw = Hex.decodeHex(body.toCharArray());
            if (raw.length == 16) {
                bb.put(raw);
            }
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return bb.array();
    }
    
    /**
     * 构建命令7包
     * @param video 第一个参数（以short写入）
     * @param music 第二个参数（以short写入）
     * @return 20字节数据包
     */
    public static byte[] buildShortPairCommand7(int video, int music) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x07);
        // 0x06 counts the two header bytes plus two 2-byte shorts.
        bb.put((byte)0x06);
        
        // ByteBuffer writes shorts big-endian, so video lands in bytes 2 to 3 with its high byte
        // first. The cast keeps only the low 16 bits, for example 70000 becomes 4464.
        bb.putShort((short)video);
        bb.putShort((short)music);
        
        return bb.array();
    }
    
    /**
     * 构建命令9包
     * @param pressDown 参数（以byte写入）
     * @return 20字节数据包
     */
    public static byte[] buildByteCommand9(int pressDown) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x09);
        bb.put((byte)0x06);
        
        // The cast keeps only the low 8 bits, so 300 is sent in byte 2 as 44.
        bb.put((byte)pressDown);
        
        return bb.array();
    }
    
    /**
     * 构建命令11包
     * @param lens 参数（以byte写入）
     * @return 20字节数据包
     */
    public static byte[] buildByteCommand11(int lens) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x0b);
        bb.put((byte)0x06);
        
        // As in command 9, only the low 8 bits of lens reach byte 2.
        bb.put((byte)lens);
        
        return bb.array();
    }
    
    /**
     * 构建命令13包
     * @param enable 参数（以short写入）
     * @return 20字节数据包
     */
    public static byte[] buildShortCommand13(int enable) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x0d);
        // 0x04 counts the two header bytes plus the one 2-byte short.
        bb.put((byte)0x04);
        
        // Big-endian, so enable = 1 gives bytes 2 to 3 as 00 01, and values above 16 bits are cut
        // to their low 16 bits.
        bb.putShort((short)enable);
        
        return bb.array();
    }
    
    /**
     * 构建命令15包
     * @param text 文本，使用平台默认编码，最多写入16字节
     * @return 20字节数据包
     */
    public static byte[] buildTextCommand15(String text) {
        // getBytes() uses the platform default charset, so the byte count for non-ASCII text
        // depends on the device setting. A null text throws NullPointerException.
        byte[] newData = text.getBytes();
        int sz = newData.length;
        // The cap keeps header plus payload within 18 of the 20 bytes. The cut is by bytes, not
        // characters, so a multi-byte character at the boundary can be split.
        if (sz > 16) {
            sz = 16;
        }
        
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x0f);
        // The length counts the header plus the bytes actually copied. For example, ASCII "hello"
        // gives 2 + 5 = 7.
        bb.put((byte)(2+sz));
        
        bb.put(newData, 0, sz);
        
        return bb.array();
    }
    
    /**
     * 构建命令17包
     * @param tungsten 第一个参数（以short写入）
     * @param other 第二个参数（以short写入）
     * @return 20字节数据包
     */
    public static byte[] buildShortPairCommand17(int tungsten, int other) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x11);
        bb.put((byte)0x06);
        
        // Same big-endian pair layout as command 7: tungsten in bytes 2 to 3 and other in bytes 4
        // to 5, each cut to 16 bits.
        bb.putShort((short)tungsten);
        bb.putShort((short)other);
        
        return bb.array();
    }
    
    /**
     * 构建命令19包
     * @param count 第一个参数（以short写入）
     * @param secondValue 第二个参数（以short写入）
     * @return 20字节数据包
     */
    public static byte[] buildShortPairCommand19(int count, int secondValue) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x13);
        bb.put((byte)0x06);
        
        // count goes in bytes 2 to 3 and secondValue in bytes 4 to 5, with the same 16-bit
        // truncation as the other pair frames.
        bb.putShort((short)count);
        bb.putShort((short)secondValue);
        
        return bb.array();
    }
    
    /**
     * 构建命令21包
     * @param code 数据字节，最多写入18字节
     * @return 20字节数据包
     */
    public static byte[] buildDataFrame21(byte[] code) {
        int sz = code.length;
        // 18 is the most that fits after the two header bytes, so a full payload gives length 20
        // and fills the frame. Longer input keeps only its first 18 bytes, and a null array throws
        // NullPointerException at code.length.
        if (sz > 18)
        {
            sz = 18;
        }
        
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x15);
        bb.put((byte)(2+sz));
        
        bb.put(code, 0, sz);
        
        return bb.array();
    }
    
    /**
     * 构建命令23包
     * @param text 文本，编码后最多写入18字节
     * @return 20字节数据包
     */
    public static byte[] buildTextCommand23(String text) {
        // TextCodec.encode supplies the bytes here, unlike command 15, which uses getBytes().
        byte[] newData = TextCodec.encode(text);
        int sz = newData.length;
        if (sz > 18) {
            sz = 18;
        }
        
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x17);
        bb.put((byte)(2+sz));
        
        bb.put(newData, 0, sz);
        
        // 若还有剩余空间，在数据后追加 0xFF
        if (bb.hasRemaining()) {
            // This marker is not counted in byte 1. For a 5-byte encoding, byte 1 is 7, bytes 2 to
            // 6 hold the data and byte 7 is 0xFF. An 18-byte encoding leaves no room, so no marker
            // is written.
            bb.put((byte)-1);
        }
        
        return bb.array();
    }
    
    /**
     * 构建命令24包
     * @param data 数据字节
     * @return 20字节数据包
     */
    public static byte[] buildPayloadFrame24(byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x18);
        // There is no cap here. Data of up to 18 bytes fits, longer data makes bb.put throw
        // BufferOverflowException, and an empty array gives a header-only frame with length 2.
        bb.put((byte)(2+data.length));
        
        bb.put(data);
        
        return bb.array();
    }
    
    /**
     * 构建命令25包
     * @param data 数据字节
     * @return 20字节数据包
     */
    public static byte[] buildPayloadFrame25(byte[] data) {
        // Same length and overflow rules as buildPayloadFrame24; only the command byte differs.
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x19);
        bb.put((byte)(2+data.length));
        
        bb.put(data);
        
        return bb.array();
    }
    
    /**
     * 构建命令33包 (0x21)
     * @param hexData 十六进制数据字符串（须解码为16字节，否则不写入数据）
     * @return 20字节数据包
     */
    public static byte[] buildKeyFrame(String hexData) {
        // Same decode rules as buildTagFrame, giving a header-only frame unless the string decodes
        // to exactly 16 bytes.
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x21);
        bb.put((byte)0x12);
        try {
            byte[] raw = Hex.decodeHex(hexData.toCharArray());
            if (raw.length == 16) {
                bb.put(raw);
            }
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return bb.array();
    }
    
    /**
     * 构建命令32包 (0x20)
     * @return 20字节数据包
     */
    public static byte[] buildCommand32() {
        byte[] data = new byte[20];
        data[0] = 0x20;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令34包 (0x22)
     * @return 20字节数据包
     */
    public static byte[] buildCommand34() {
        byte[] data = new byte[20];
        data[0] = 0x22;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令35包 (0x23)
     * @param freq 第一个参数（以short写入）
     * @param nfc  第二个参数（以short写入）
     * @return 20字节数据包
     */
    public static byte[] buildShortPairCommand35(int freq, int nfc) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x23);
        bb.put((byte)0x06);
        
        // freq goes in bytes 2 to 3 and nfc in bytes 4 to 5, both big-endian and cut to 16 bits.
        bb.putShort((short)freq);
        bb.putShort((short)nfc);
        
        return bb.array();
    }
    
    /**
     * 构建命令38包 (0x26)
     * @return 20字节数据包
     */
    public static byte[] buildCommand38() {
        byte[] data = new byte[20];
        data[0] = 0x26;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建命令39包 (0x27)
     * @param hexData 十六进制数据字符串（须解码为16字节，否则不写入数据）
     * @return 20字节数据包
     */
    public static byte[] buildAltKeyFrame(String hexData) {
        // Same decode and fallback behaviour as buildKeyFrame, with 0x27 as the command byte.
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x27);
        bb.put((byte)0x12);
        try {
            byte[] raw = Hex.decodeHex(hexData.toCharArray());
            if (raw.length == 16) {
                bb.put(raw);
            }
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return bb.array();
    }
    
    /**
     * 构建命令41包 (0x29)
     * @param left  第一个参数（以short写入）
     * @param right 第二个参数（以short写入）
     * @return 20字节数据包
     */
    public static byte[] buildShortPairCommand41(int left, int right) {
        ByteBuffer bb = ByteBuffer.allocate(20);
        bb.put((byte)0x29);
        bb.put((byte)0x06);
        
        
        // left goes in bytes 2 to 3 and right in bytes 4 to 5, using the same 0x06 length as the
        // other pair frames.
        bb.putShort((short)left);
        bb.putShort((short)right);
        
        return bb.array();
    }
    
    /**
     * 构建命令40包 (0x28)
     * @return 20字节数据包
     */
    public static byte[] buildCommand40() {
        byte[] data = new byte[20];
        data[0] = 0x28;
        data[1] = 0x02;
        return data;
    }
    
    /**
     * 构建分块记录命令64 (0x40)
     * 数据为固定头 {1, 0, 3, 3} 加两个以 \0 结尾的 UTF-8 字符串，按16字节分块
     * @param btnFunc 第一个字符串
     * @param keyIndex 第二个字符串
     * @return 分块后的数据包列表
     */
    public static List<byte[]> buildChunkedRecord64(String btnFunc, String keyIndex) {
        Charset charset = Charset.forName("UTF-8");
        // A trailing NUL ends each string inside the joined payload. A null argument becomes the
        // text "null" through string concatenation.
        String trackNameStr1 = btnFunc + "\0";
        String trackNameStr2 = keyIndex + "\0";
        
        // The header here is fixed, while buildChunkedRecord fills all four header bytes from its
        // arguments.
        byte[] header = new byte[] { 0x01, 0x00, 0x03, 0x03 };
        
        byte[] dataBs1 = trackNameStr1.getBytes(charset);
        byte[] dataBs2 = trackNameStr2.getBytes(charset);
        int fullLen = header.length + dataBs1.length + dataBs2.length;

        // A payload that is an exact multiple of 16 gains one byte, so the last packet never
        // carries a full 16. For example, 4 + "ab\0" (3) + "cdefghij\0" (9) = 16 becomes 17.
        // Packet 0 then carries 16 bytes with length 20, and packet 1 carries the zero pad with
        // length 5.
        if (fullLen % 16 == 0) {
            fullLen = fullLen + 1;
        }

        // ByteBuffer.allocate zero-fills, so the pad byte needs no explicit write.
        ByteBuffer bb = ByteBuffer.allocate(fullLen);
        bb.put(header);
        bb.put(dataBs1);
        bb.put(dataBs2);
        byte[] newData = bb.array();
        
        // 每包: [命令, 长度, 序号高位, 序号低位, 最多16字节数据]
        List<byte[]> list = new ArrayList<>();
        int index = 0;
        // Steps through the payload 16 bytes at a time, so the packet count is fullLen / 16
        // rounded up. For example, 17 bytes give 2 packets.
        for (int i = 0; i < fullLen; i += 16) {
            byte[] data = new byte[20];
            data[0] = (byte)0x40;
            data[2] = (byte)0x00; // high bit of sequence
            // Only the low 8 bits of index are kept and byte 2 is always zero, so after 256
            // packets the sequence wraps back to 0.
            data[3] = (byte)index; // low bit of sequence
            // The final step takes what is left, which is between 1 and 15 bytes after the padding
            // rule.
            int sz = fullLen - i;
            if (sz > 16) {
                sz = 16;
            }
            
            System.arraycopy(newData, i, data, 4, sz);
            // The length counts the four header bytes plus this packet's data. It is 20 for full
            // packets and 5 to 19 for the last one.
            data[1] = (byte)(4 + sz);
            
            list.add(data);
            index++;
        }
        
        return list;
    }
    
    /**
     * 构建分块记录命令66 (0x42)
     * 数据为4字节头加两个以 \0 结尾的 UTF-8 字符串，按16字节分块
     * @param code 头部第1字节
     * @param audioCode 头部第2字节
     * @param param 头部第3字节
     * @param keyIndex 头部第4字节
     * @param btnFunc 第一个字符串
     * @param btnOther 第二个字符串
     * @return 分块后的数据包列表
     */
    public static List<byte[]> buildChunkedRecord(int code, int audioCode, int param, int keyIndex,String btnFunc, String btnOther) {
        Charset charset = Charset.forName("UTF-8");
        String trackNameStr1 = btnFunc + "\0";
        String trackNameStr2 = btnOther + "\0";
        
        byte[] header = new byte[] { 0x01, 0x00, 0x03, 0x03 };
        // All four header bytes are overwritten from the arguments, each cut to its low 8 bits, so
        // the initial literal values never reach the output.
        header[0] = (byte)code;
        header[1] = (byte)audioCode;
        header[2] = (byte)param;
        header[3] = (byte)keyIndex;

        byte[] dataBs1 = trackNameStr1.getBytes(charset);
        byte[] dataBs2 = trackNameStr2.getBytes(charset);
        
        int fullLen = header.length + dataBs1.length + dataBs2.length;
        // Same padding, chunking and one-byte sequence rules as buildChunkedRecord64; only the
        // header source and the command byte 0x42 differ.
        if (fullLen % 16 == 0)
        {
            fullLen = fullLen + 1;
        }
        
        ByteBuffer bb = ByteBuffer.allocate(fullLen);
        bb.put(header);
        bb.put(dataBs1);
        bb.put(dataBs2);
        byte[] newData = bb.array();
        
        // 每包: [命令, 长度, 序号高位, 序号低位, 最多16字节数据]
        List<byte[]> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < fullLen; i += 16) {
            byte[] data = new byte[20];
            data[0] = (byte)0x42;
            data[2] = (byte)0x00; // high bit of sequence
            data[3] = (byte)index; // low bit of sequence
            int sz = fullLen - i;
            if (sz > 16) {
                sz = 16;
            }
            
            System.arraycopy(newData, i, data, 4, sz);
            data[1] = (byte)(4 + sz);
            
            list.add(data);
            index++;
        }
        
        return list;
    }
    
    /**
     * 构建命令73 (0x49) 的分块文本数据包
     * @param name 文本
     * @return 分块后的数据包列表
     */
    public static List<byte[]> buildTextFrame73(String name) {
        // Delegates with command code 0x49, so the text follows the UTF-8, padding and sequence
        // rules of buildChunkedText.
        return buildChunkedText(0x49, name);
    }
    
    /**
     * 构建分块数据命令
     * @param c 命令代码
     * @param name 数据字符串
     * @return 分块后的数据包列表
     */
    public static List<byte[]> buildChunkedText(int c, String name) {
        // Null is treated as empty text, which yields one packet with length 4, sequence 0 and no
        // data.
        if (name == null) {
            name = "";
        }
        
        Charset charset = Charset.forName("UTF-8");
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        // The try is needed because OutputStream.write(byte[]) declares IOException. Any exception
        // is ignored, and whatever was written is used.
        try {
            baos.write(name.getBytes(charset));
            // Only non-empty text whose byte count is a multiple of 16 gains one zero byte. For
            // example, 32 bytes become 33, sent as two full packets and a third with length 5.
            if (baos.size() > 0 && baos.size() % 16 == 0) {
                baos.write(0);
            }
        } catch (Exception e) {
            
        }
        ByteBuffer data = ByteBuffer.wrap(baos.toByteArray());
        
        // data 20 byte
        int i = 0;
        List<byte[]> list = new ArrayList<>();
        while (true) {
            ByteBuffer bb = ByteBuffer.allocate(20);
            bb.put((byte)c);
            byte[] dataa = null;
            
            // After padding, exactly 16 remaining bytes cannot occur. Each packet is therefore
            // either full, with more than 16 left, or the last one, with 0 to 15 left.
            int avail = data.remaining();
            
            if (avail > 16) {
                // A full packet holds 4 header bytes plus 16 data bytes.
                bb.put((byte)20);
                dataa = new byte[16];
            } else {
                // The last packet's length is its data plus 4. With empty text the length is 4 and
                // dataa stays null, so nothing is copied.
                bb.put((byte)(avail + 4));
                if (avail > 0) {
                    dataa = new byte[avail];
                }
            }
            
            // Unlike the chunked records, the sequence fills bytes 2 to 3 as a big-endian short,
            // so it wraps only after 65536 packets.
            bb.putShort((short)i);
            if (dataa != null) {
                data.get(dataa);
                
                bb.put(dataa);
            }
            
            list.add(bb.array());
            
            // The loop stops once every byte is read. Empty text reaches here after one packet
            // because remaining is already 0.
            if (!data.hasRemaining()) {
                break;
            }
            i++;
        }
        
        return list;
    }
    
    /**
     * 构建分块字节数据命令
     * @param code 命令代码
     * @param paramItem 待分块的数据
     * @return 分块后的数据包列表
     */
    public static List<byte[]> buildChunkedBytes(int code, byte[] paramItem) {
        // Null or empty input still yields one header-only packet: code, length 4 and sequence 0.
        if (paramItem == null || paramItem.length == 0) {
            List<byte[]> list = new ArrayList<>();
            ByteBuffer bb = ByteBuffer.allocate(20);
            bb.put((byte)code);
            bb.put((byte)4);
            bb.putShort((short)0);
            list.add(bb.array());
            return list;
        }
        
        List<byte[]> list = new ArrayList<>();
        {
            int sz = paramItem.length;
            // A length that is a multiple of 16 gains one zero byte, so the final packet holds 1
            // to 15 bytes. For example, 32 bytes become 33 and yield packets of 16, 16 and 1
            // bytes.
            if (sz % 16 == 0) {
                sz++;
            }
            ByteBuffer data = ByteBuffer.allocate(sz);
            data.put(paramItem);
            // clear() resets position to 0 and limit to capacity, so remaining() covers the whole
            // payload including any pad byte. Without it, position would sit at the end of
            // paramItem.
            data.clear();
            int i = 0;
            while (true) {
                ByteBuffer bb = ByteBuffer.allocate(20);
                bb.put((byte)code);
                
                int count = data.remaining();
                // Bytes are copied straight from the backing array starting at the current
                // position, and position is then advanced by hand.
                int buf = data.position();
                
                // More than 16 left means a full packet of length 20; otherwise this is the final
                // packet of count + 4. For example, 20 input bytes give a length-20 packet holding
                // bytes 0 to 15, then a length-8 packet holding bytes 16 to 19.
                if (count > 16) {
                    bb.put((byte)20);
                    
                    // The sequence goes in bytes 2 to 3 big-endian, as in buildChunkedText.
                    bb.putShort((short)i);
                    bb.put(data.array(),buf,16);
                    data.position(buf + 16);
                } else {
                    bb.put((byte)(count + 4));
                    
                    bb.putShort((short)i);
                    bb.put(data.array(),buf,count);
                    data.position(buf+count);
                }
                
                list.add(bb.array());
                
                if (!data.hasRemaining()) {
                    break;
                }
                i++;
            }
        }
        
        
        return list;
    }
    
    /**
     * 构建索引命令65包
     * @param track 序号
     * @return 20字节数据包
     */
    public static byte[] buildIndexCommand65(int track) {
        byte[] data = new byte[20];
        data[0] = (byte)0x41;
        data[1] = (byte)0x04;
        data[2] = (byte)0x00;
        // Only the low 8 bits of track reach byte 3, and byte 1 is 4, matching the four bytes set.
        data[3] = (byte)track;
        return data;
    }
    
    /**
     * 构建索引命令67包
     * @param track 序号
     * @return 20字节数据包
     */
    public static byte[] buildIndexCommand67(int track) {
        byte[] data = new byte[20];
        data[0] = (byte)0x43;
        data[1] = (byte)0x04;
        data[2] = (byte)0x00;
        // Same layout as command 65, with 0x43 as the command byte and track cut to 8 bits.
        data[3] = (byte)track;
        return data;
    }
    
    /**
     * 构建索引命令68包
     * @param index 索引
     * @return 20字节数据包
     */
    public static byte[] buildIndexCommand68(int index) {
        byte[] data = new byte[20];
        data[0] = (byte)0x44;
        data[1] = (byte)0x05;
        data[2] = (byte)0x00;
        data[3] = (byte)0x00;
        // index goes in byte 4 after two zero bytes, cut to 8 bits, and byte 1 is 5 to match.
        data[4] = (byte)index;
        return data;
    }
    
    /**
     * 构建索引命令70包
     * @param index 索引
     * @return 20字节数据包
     */
    public static byte[] buildIndexCommand70(int index) {
        byte[] data = new byte[20];
        data[0] = (byte)0x46;
        data[1] = (byte)0x05;
        data[2] = (byte)0x00;
        data[3] = (byte)0x00;
        // Same layout as command 68, with 0x46 as the command byte.
        data[4] = (byte)index;
        return data;
    }
    
    /**
     * 构建命令69包
     * @return 20字节数据包
     */
    public static byte[] buildCommand69() {
        byte[] data = new byte[20];
        data[0] = (byte)0x45;
        // Same four-byte header shape as the index commands, but with no value: length 4 and bytes
        // 2 to 3 zero.
        data[1] = (byte)0x04;
        data[2] = (byte)0x00;
        data[3] = (byte)0x00;
        return data;
    }
    
    /**
     * 构建命令71包
     * @return 20字节数据包
     */
    public static byte[] buildCommand71() {
        byte[] data = new byte[20];
        // Same header-only layout as command 69, with 0x47 as the command byte.
        data[0] = (byte)0x47;
        data[1] = (byte)0x04;
        data[2] = (byte)0x00;
        data[3] = (byte)0x00;
        return data;
    }
}
