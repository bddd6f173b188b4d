/*
 * Packs and unpacks an int flag word into AccessFlags in three layouts: a basic one where bits 1–3
 * hold kind directly, one where bits 0x4, 0x8 and 0x10 fold into kind 1–5 and 0x2 is a separate
 * final bit, and a legacy one that folds 0x2, 0x4 and 0x8 into the same kinds. All three share bit
 * 0x1 for public and 0x2000, 0x4000 and 0x8000 for synthetic, bridge and varargs. Each decode has
 * a matching encode, so a word round-trips through its own pair. Pairing decodeLegacyFlags with
 * encodeFlags moves the kind bits one position up.
 */
package com.cysalix.mixc;

public class AccessFlagsCodec {

    /**
     * Decoded view of one flag word; the is-fields hold 0 or 1, and kind is either a raw 3-bit
     * field (basic layout) or a value 0–5 (the other two layouts).
     */
    public static class AccessFlags {
        /**
         * Low 8 bits of rawFlags as a signed byte, so 0x85 reads as -123.
         */
        public byte lowByte; // 低字节
        /**
         * Bits 8–15 of rawFlags as a signed byte; for 0x8001 this is (byte) 0x80, which is -128.
         */
        public byte highByte; // 高字节
        public int isBridge;
        public int isFinal;
        public int isPublic;
        public int isSynthetic;
        public int isVarargs;// 是否变参
        public int kind;
        /**
         * Unmodified input word; the encoders ignore it and rebuild the word from the other
         * fields.
         */
        public int rawFlags;// 原始数据
    }

    /**
     * Kind is read as the raw bits 1–3, so any value 0–7 is possible; 0x4005 gives public 1, kind
     * (0x4005 >> 1) & 7 = 2 and bridge 1. Final is always 0 because this layout has no final bit.
     */
    public static AccessFlags decodeBasicFlags(int data) {
        AccessFlags flags = new AccessFlags();
        int isBridge = (data & 0x4000);
        int isSynthetic = (data & 0x2000);
        int isVarargs = (data & 0x8000);
        flags.rawFlags = data;
        flags.lowByte = (byte) (data & 0xff);
        flags.highByte = (byte) ((data >> 8) & 0xff);
        flags.kind = (data >> 1) & 0x7;
        flags.isPublic = (data & 0x1);
        flags.isFinal = 0;
        flags.isSynthetic = isSynthetic != 0 ? 1 : 0;
        flags.isBridge = isBridge != 0 ? 1 : 0;
        flags.isVarargs = isVarargs != 0 ? 1 : 0;
        return flags;
    }

    /**
     * Inverse of decodeBasicFlags: kind bits 0, 1 and 2 go to 0x2, 0x4 and 0x8, so kind 2 with
     * public and bridge set rebuilds 0x4005. Only the low 3 bits of kind are used.
     */
    public static int encodeBasicFlags(AccessFlags flags) {
        int accessFlags = 0;
        if (flags.isPublic != 0) {
            accessFlags |= (0x1);
        }
        if ((flags.kind & 0x1) != 0) {
            accessFlags |= (0x2);
        }
        if ((flags.kind & 0x2) != 0) {
            accessFlags |= (0x4);
        }
        if ((flags.kind & 0x4) != 0) {
            accessFlags |= (0x8);
        }
        if (flags.isSynthetic != 0) {
            accessFlags |= (0x2000);
        }
        if (flags.isBridge != 0) {
            accessFlags |= (0x4000);
        }
        if (flags.isVarargs != 0) {
            accessFlags |= (0x8000);
        }
        return accessFlags;
    }

    /**
     * Folds static (0x4), abstract (0x8) and interface (0x10) into one kind value. When neither
     * 0x4 nor 0x8 is set, kind stays 0 and 0x10 is not kept.
     */
    public static AccessFlags decodeFlags(int data) {
        int isPublic = (data & 0x1);
        int isFinal = (data & 0x2);
        int isSynthetic = (data & 0x2000);
        int isBridge = (data & 0x4000);
        int isVarargs = (data & 0x8000);
        int isStatic = (data & 0x4);
        int isAbstract = (data & 0x8);
        int isInterface = (data & 0x10);
        int kind = 0;
        // Combinations are checked in order: 0x4 alone gives 1, 0x4|0x10 gives 2, 0x8 alone gives
        // 3, 0x8|0x10 gives 4, and 0x4|0x8 with or without 0x10 gives 5. For example, 0x16 gives
        // final 1 and kind 2.
        if ((isStatic != 0) || (isAbstract != 0)) {
            if ((isStatic != 0) && (isAbstract == 0) && (isInterface == 0)) {
                kind = 1;
            } else if ((isStatic != 0) && (isAbstract == 0) && (isInterface != 0)) {
                kind = 2;
            } else if ((isStatic == 0) && (isAbstract != 0) && (isInterface == 0)) {
                kind = 3;
            } else if ((isStatic == 0) && (isAbstract != 0) && isInterface != 0) {
                kind = 4;
            } else if ((isStatic != 0) && (isAbstract != 0)) {
                kind = 5;
            }
        }
        AccessFlags flags = new AccessFlags();
        flags.rawFlags = data;
        flags.lowByte = (byte) (data & 0xff);
        flags.highByte = (byte) ((data >> 8) & 0xff);
        flags.kind = kind;
        flags.isPublic = (isPublic);
        flags.isFinal = isFinal != 0 ? 1 : 0;
        flags.isSynthetic = isSynthetic != 0 ? 1 : 0;
        flags.isBridge = isBridge != 0 ? 1 : 0;
        flags.isVarargs = isVarargs != 0 ? 1 : 0;
        return flags;
    }

    /**
     * Writes kind back as the bit pattern decodeFlags reads, so kind 2 with final set re-encodes
     * to 0x2|0x4|0x10 = 0x16. Kind 5 sets 0x4|0x8 without 0x10, and kinds outside 1–5 add no kind
     * bits.
     */
    public static int encodeFlags(AccessFlags flags) {
        int accessFlags = 0;
        if (flags.isPublic != 0) {
            accessFlags |= 0x1;
        }
        if (flags.isFinal != 0) {
            accessFlags |= 0x2;
        }
        switch (flags.kind) {
            case 1:
                accessFlags |= 0x4;
                break;
            case 2:
                accessFlags |= 0x4;
                accessFlags |= 0x10;
                break;
            case 3:
                accessFlags |= 0x8;
                break;
            case 4:
                accessFlags |= 0x8;
                accessFlags |= 0x10;
                break;
            case 5:
                accessFlags |= 0x4;
                accessFlags |= 0x8;
                break;
        }
        if (flags.isSynthetic != 0) {
            accessFlags |= 0x2000;
        }
        if (flags.isBridge != 0) {
            accessFlags |= 0x4000;
        }
        if (flags.isVarargs != 0) {
            accessFlags |= 0x8000;
        }
        return accessFlags;
    }

    /**
     * Uses the same kind table as encodeFlags shifted one bit lower (0x2, 0x4, 0x8 instead of 0x4,
     * 0x8, 0x10). isFinal is not written, because 0x2 here belongs to kind.
     */
    public static int encodeLegacyFlags(AccessFlags flags) {
        int accessFlags = 0;
        if (flags.isPublic != 0) {
            accessFlags |= 0x1;
        }
        switch (flags.kind) {
            case 1:
                accessFlags |= 0x2;
                break;
            case 2:
                accessFlags |= 0x2;
                accessFlags |= 0x8;
                break;
            case 3:
                accessFlags |= 0x4;
                break;
            case 4:
                accessFlags |= 0x4;
                accessFlags |= 0x8;
                break;
            case 5:
                accessFlags |= 0x2;
                accessFlags |= 0x4;
                break;
        }
        if (flags.isSynthetic != 0) {
            accessFlags |= 0x2000;
        }
        if (flags.isBridge != 0) {
            accessFlags |= 0x4000;
        }
        if (flags.isVarargs != 0) {
            accessFlags |= 0x8000;
        }
        return accessFlags;
    }

    /**
     * In this layout 0x2 and 0x4 take the roles that 0x4 and 0x8 have in decodeFlags, and 0x8
     * plays the part of 0x10; 0x8 alone gives kind 0.
     */
    public static AccessFlags decodeLegacyFlags(int data) {
        int isPublic = (data & 0x1);
        int isSynthetic = (data & 0x2000);
        int isBridge = (data & 0x4000);
        int isVarargs = (data & 0x8000);
        int isFinal = (data & 0x2);
        int isStatic = (data & 0x4);
        int isAbstract = (data & 0x8);
        int kind = 0;
        // 0x2 alone gives 1, 0x2|0x8 gives 2, 0x4 alone gives 3, 0x4|0x8 gives 4, and 0x2|0x4
        // gives 5. So 0x6 decodes to kind 5, which encodeFlags writes as 0xC.
        if ((isFinal != 0) || (isStatic != 0)) {
            if ((isFinal != 0) && (isStatic == 0) && (isAbstract == 0)) {
                kind = 1;
            } else if ((isFinal != 0) && (isStatic == 0) && (isAbstract != 0)) {
                kind = 2;
            } else if ((isFinal == 0) && (isStatic != 0) && (isAbstract == 0)) {
                kind = 3;
            } else if ((isFinal == 0) && (isStatic != 0) && (isAbstract != 0)) {
                kind = 4;
            } else if ((isFinal != 0) && (isStatic != 0)) {
                kind = 5;
            }
        }
        AccessFlags flags = new AccessFlags();
        flags.rawFlags = data;
        flags.lowByte = (byte) (data & 0xff);
        flags.highByte = (byte) ((data >> 8) & 0xff);
        flags.kind = kind;
        flags.isPublic = isPublic;
        // Final is always 0, since bit 0x2 was consumed as part of kind.
        flags.isFinal = 0;
        flags.isSynthetic = isSynthetic != 0 ? 1 : 0;
        flags.isBridge = isBridge != 0 ? 1 : 0;
        flags.isVarargs = isVarargs != 0 ? 1 : 0;
        return flags;
    }
}
