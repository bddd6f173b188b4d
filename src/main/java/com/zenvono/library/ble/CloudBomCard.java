package com.zenvono.library.ble;

import com.zenvono.library.bean.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.util.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The ride code's bytes (the card), shown as upper-case hex in the QR image and kept in the code
 * files. Times are Beijing-time epoch seconds (HexUtils.getBeijingTimestamp), big-endian.
 * <pre>
 *  0      version 0x84          16-19  factor (first 4 bytes)
 *  1-6    mobile + "0", BCD     20-23  time the code was last built
 *  7      operator OS           24-27  certificate digest
 *  8-9    card type             28     journey: 01 in the top bits, then 0 entered / 1 left
 *  10-13  time issued           29-32  entry station, gate; 33-36 entry time
 *  14-15  location              37-40  exit station, gate;  41-44 exit time
 *  45-48  token digest          49-56  MAC over bytes 0-48 under the process key
 * </pre>
 * A gate's 60-byte packet: a plain header (byte 2 says what the gate did: 0x01 metro entry, 0x02
 * metro exit, 0x11 maglev entry, 0x12 maglev exit; bytes 4-7 its station and gate), then a 52-byte
 * message masked with the process key's SHA-256, which decrypt takes off (message byte 3 is the
 * reply flag, byte 4 the command).
 */
public final class CloudBomCard {
    public static final int RADIX = 16;
    private static final int LENGTH = 57;
    private static final int MAX_AGE_SECONDS = 24 * 60 * 60;
    private static final int CLOCK_SLACK_SECONDS = 5 * 60;

    public static byte[] cardData;
    public static byte[] qrCodeBytes;
    public static int refreshInterval = 30;
    private static String processKey = "";
    private static String qrCode;

    /** Builds the card from the server's code data, or, given null, stamps the loaded card anew. */
    public static void buildQrCode(MetroQrCodeInfo info) throws MetroQrCodeException {
        int now = HexUtils.getBeijingTimestamp();
        if (info != null) {
            byte[] card = new byte[LENGTH];
            card[0] = (byte) 0x84;
            System.arraycopy(bcd(info.getBluetoothAddress(), 6), 0, card, 1, 6);
            card[7] = info.getOperatorOS();
            System.arraycopy(hex(info.getCardType(), 2), 0, card, 8, 2);
            putInt(card, 10, now);
            System.arraycopy(hex(info.getLocation(), 2), 0, card, 14, 2);
            System.arraycopy(hex(info.getFactor(), 4), 0, card, 16, 4);
            System.arraycopy(digest(info.getCertCode()), 0, card, 24, 4);
            System.arraycopy(digest(info.getUserToken()), 0, card, 45, 4);
            processKey = info.getProcessKey() == null ? "" : info.getProcessKey();
            refreshInterval = info.getQrInterval() > 0 ? info.getQrInterval() : refreshInterval;
            cardData = card;
        }
        if (cardData == null || cardData.length != LENGTH) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "没有二维码数据");
        }
        int issued = getInt(cardData, 10);
        if (now + CLOCK_SLACK_SECONDS < issued || now + CLOCK_SLACK_SECONDS < getInt(cardData, 20)) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR, "手机时间有误");
        }
        if (now - issued > MAX_AGE_SECONDS) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFERSH, "二维码已过期");
        }
        putInt(cardData, 20, now);
        seal();
    }

    /** Loads a card kept in the code files: its hex text, the process key and the refresh interval. */
    public static void loadQrCode(String qrCodeHex, String key, int interval) {
        loadCardData(HexUtils.hexToBytes(qrCodeHex));
        processKey = key == null ? "" : key;
        refreshInterval = interval;
    }

    public static void loadCardData(byte[] data) {
        cardData = data == null ? null : data.clone();
        qrCodeBytes = cardData;
        qrCode = null;
    }

    public static void clearCache() {
        qrCode = null;
    }

    public static String getQrCode() {
        if (qrCode == null && qrCodeBytes != null) {
            qrCode = HexUtils.bytesToHex(qrCodeBytes);
        }
        return qrCode;
    }

    public static String getQrContent() {
        return cardData == null ? null : HexUtils.bytesToHex(cardData);
    }

    public static String getCardType() {
        return cardData == null ? null : HexUtils.bytesToHex(Arrays.copyOfRange(cardData, 8, 10));
    }

    /** Version, the mobile and the journey byte: what the advertisement carries. */
    public static byte[] getManufacturerData() {
        byte[] data = new byte[8];
        if (cardData != null) {
            System.arraycopy(cardData, 0, data, 0, 7);
            data[7] = cardData[28];
        }
        return data;
    }

    public static String getAdvertiseInfo() {
        return HexUtils.bytesToHex(getManufacturerData());
    }

    /** Reply to a gate's registration: 00 06 34, the keep-link flag and the card's MAC. */
    public static byte[] buildAuthResponse(boolean keepLinked, byte[] request) {
        byte[] reply = new byte[8];
        reply[1] = 0x06;
        reply[2] = 0x34;
        reply[3] = (byte) (keepLinked ? 0x01 : 0x00);
        if (cardData != null) {
            System.arraycopy(cardData, 49, reply, 4, 4);
        }
        return reply;
    }

    public static byte[] decrypt(byte[] packet) {
        byte[] mask = digest32(processKey);
        byte[] out = new byte[packet.length - 8];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (packet[8 + i] ^ mask[i % mask.length]);
        }
        return out;
    }

    public static boolean isMaglev(byte[] packet) {
        return (packet[2] & 0x10) != 0;
    }

    public static boolean isMaglevEntry(byte[] packet) {
        return packet[2] == 0x11;
    }

    public static boolean isMetroEntry(byte[] packet) {
        return packet[2] == 0x01;
    }

    /** Writes a gate's passage into the card: station, gate and time at entry or exit, and the journey byte. */
    public static void writeBack(byte[] packet) {
        if (cardData == null) {
            return;
        }
        boolean entry = isMetroEntry(packet) || isMaglevEntry(packet);
        int offset = entry ? 29 : 37;
        System.arraycopy(packet, 4, cardData, offset, 4);
        putInt(cardData, offset + 4, HexUtils.getBeijingTimestamp());
        cardData[28] = (byte) (entry ? 0x40 : 0x60);
        seal();
    }

    private static void seal() {
        byte[] mac = digest32(processKey + HexUtils.bytesToHex(Arrays.copyOfRange(cardData, 0, 49)));
        System.arraycopy(mac, 0, cardData, 49, 8);
        qrCodeBytes = cardData;
        qrCode = null;
    }

    private static void putInt(byte[] data, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >>> (24 - 8 * i));
        }
    }

    private static int getInt(byte[] data, int offset) {
        return Integer.parseInt(HexUtils.bytesToHex(Arrays.copyOfRange(data, offset, offset + 4)), RADIX);
    }

    private static byte[] bcd(String digits, int length) {
        String text = digits == null ? "" : digits.replaceAll("[^0-9]", "");
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < length * 2) {
            padded.append('0');
        }
        return HexUtils.hexToBytes(padded.substring(0, length * 2));
    }

    private static byte[] hex(String text, int length) {
        String value = text == null ? "" : text.toUpperCase();
        if (!value.matches("[0-9A-F]*")) {
            return digest(value);
        }
        StringBuilder padded = new StringBuilder(value);
        while (padded.length() < length * 2) {
            padded.insert(0, '0');
        }
        return HexUtils.hexToBytes(padded.substring(0, length * 2));
    }

    private static byte[] digest(String text) {
        return Arrays.copyOf(digest32(text), 4);
    }

    private static byte[] digest32(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
