package com.zenvono.library.util2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset text and bytes are turned into each other with. */
public final class CharsetConstants {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
