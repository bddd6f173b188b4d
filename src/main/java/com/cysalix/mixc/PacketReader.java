package com.cysalix.mixc;

import java.io.IOException;

/**
 * The Interface PacketReader
 */
public interface PacketReader {

    /**
     * reads from the given ByteSource
     *
     * @param in stream
     */
    boolean tryRead(ByteSource in) throws IOException;

    /**
     * set the OutputTarget
     *
     * @param output the target
     */
    void setOutput(OutputTarget output);

    /**
     * Returns the reader to its starting state; each implementation decides what that clears.
     */
    void reset();
}
