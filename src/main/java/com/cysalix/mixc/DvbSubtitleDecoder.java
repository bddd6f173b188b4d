/*
 * Builds a DVB subtitle parser from the first initialization buffer and wraps each decoded sample
 * as a single subtitle event.
 */
package com.cysalix.mixc;

import java.util.List;

@UnstableMediaApi
public final class DvbSubtitleDecoder extends BaseSubtitleDecoder {

    public final DvbSubtitleParser parser;


    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        ByteReader initializationBuffer = new ByteReader(initializationData.get(0));
        // The first initialization entry needs at least four bytes: two unsigned shorts, read as
        // the subtitle code and then the ancillary page id.
        int subtitleCode = initializationBuffer.readUnsignedShort();
        int ancillaryPageId = initializationBuffer.readUnsignedShort();
        parser = new DvbSubtitleParser(subtitleCode, ancillaryPageId);
    }

    @Override
    public RecordStore decodeSubtitle(
            byte[] data, int size, boolean reset) {
        if (reset) {
            parser.reset();
        }
        return new SingleEventSubtitle(parser.decode(data, size));

    }

}
