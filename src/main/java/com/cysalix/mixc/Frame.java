package com.cysalix.mixc;

/**
 * Base for one frame. Subclasses put their action in execute(), and type is meant to hold
 * TYPE_REQUEST or TYPE_RESPONSE.
 */
public abstract class Frame {
    // Frame type values.
    public final static byte TYPE_REQUEST = 1;
    public final static byte TYPE_RESPONSE = 2;
    // Field representing frame type (one byte).
    public byte type;
    // Field representing frame status (one byte).
    public byte status;
    // Field representing frame payload.
    public byte[] payload;
    // Functions that must be implemented by inheriting Frames to perform their specific function.
    public abstract void execute() throws Exception;
}
