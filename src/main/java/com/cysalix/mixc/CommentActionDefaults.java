package com.cysalix.mixc;

/**
 * What a comment screen without a quick-comment bar does with a quick comment: nothing, since
 * none of its views offers one.
 */
public class CommentActionDefaults {
    public static void onCommentSent(CommentActionListener3 listener, String comment) {
    }
}
