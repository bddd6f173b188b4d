/*
 * Holds five mutable values, three bytes and two shorts, and predefines seven instances that
 * fromCode selects by integer code. toString joins the fields as comma-separated decimals, while
 * describe goes through JsonUtils.
 */
package com.cysalix.mixc;

public class PresetSpec {
    /**
     * The presets are public non-final statics, and fromCode returns them directly, so a setter or
     * field write on a returned preset changes it for every later caller.
     */
    public static PresetSpec PRESET_F = new PresetSpec((byte)0x05,(byte)4, (byte)0x01, (short)0x0001, (short)0x0001);
    public static PresetSpec PRESET_G = new PresetSpec((byte)0x05,(byte)3, (byte)0x01, (short)0x0001, (short)0x0001);
    public static PresetSpec PRESET_H = new PresetSpec((byte)0x05,(byte)1, (byte)0x01, (short)0x0001, (short)0x0001);
    public static PresetSpec PRESET_I = new PresetSpec((byte)0x0A,(byte)1, (byte)0x0A, (short)0x0001, (short)0x0001);
    public static PresetSpec PRESET_J = new PresetSpec((byte)0x0B,(byte)1, (byte)0x0B, (short)0x0001, (short)0x0001);
    public static PresetSpec PRESET_K = new PresetSpec((byte)0x03,(byte)0, (byte)0x00, (short)0, (short)0);
    public static PresetSpec PRESET_L = new PresetSpec((byte)0x05,(byte)3, (byte)0x07, (short)0x0001, (short)0x0001);
    public byte type;
    public byte subtype;
    public byte flags;
    public short size;
    public short count;
    public PresetSpec(byte type,byte subtype,byte flags,short size,short count){
        this.type = type;
        this.subtype = subtype;
        this.flags = flags;
        this.size = size;
        this.count = count;
    }
    /**
     * Codes 2 to 8 each map to one preset, with 2 and 3 giving K and H; any other code returns
     * null, so callers must check. For example, fromCode(5) gives PRESET_G.
     */
    public static PresetSpec fromCode(int code){
        switch(code){
            case 4:
                return PRESET_F;
            case 5:
                return PRESET_G;
            case 6:
                return PRESET_I;
            case 7:
                return PRESET_J;
            case 8:
                return PRESET_L;
            case 3:
                return PRESET_H;
            case 2:
                return PRESET_K;
            default:
                return null;
        }
    }
    public short getSize(){return size;}
    public short getCount(){return count;}
    public byte getType(){return type;}
    public byte getSubtype(){return subtype;}
    public byte getFlags(){return flags;}
    public void setSize(short v){size = v;}
    public void setCount(short v){count = v;}
    public void setType(byte v){type=v;}
    public void setSubtype(byte v){subtype = v;}
    public void setFlags(byte v){flags = v;}
    public String describe(){
        return JsonUtils.toJson(this);
    }
    /**
     * Bytes print as signed decimals: PRESET_G gives "5,3,1,1,1" and PRESET_J gives "11,1,11,1,1".
     */
    public String toString(){
        return type+","+subtype+","+flags+","+size+","+count;
    }
}
