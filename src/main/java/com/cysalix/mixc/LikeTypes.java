package com.cysalix.mixc;

/**
 * The two like-type labels; compare against these constants, not retyped text.
 */
public class LikeTypes {
    public static final String LIKE_TYPE_FIRST = "常规喜欢";
    public static final String LIKE_TYPE_SECOND = "双击喜欢";
}
