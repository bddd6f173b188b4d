/*
 * Holds the string keys under which arguments are stored and read, plus a default mall code, three
 * int type values and a top-space key; it extends BaseConfig2, so it also inherits whatever that
 * class declares.
 */
package com.cysalix.mixc;

public class ArgKeys extends BaseConfig2 {
    public static final String keyBizId = "bizId";
    public static final String keyBizType = "bizType";

    public static final String keyContent = "content";
    public static final String keyCreatorId = "creatorId";

    public static final String keyEventModel = "eventModel";

    public static final String keyKeyWord = "keyWord";

    public static final String keyRankInfo = "rankInfo";

    public static final String keyTargetMallCode = "targetMallCode";


    public static final String keyTargetMallNo = "targetMallNo";


    public static final String keyActionId = "actionId";
    public static final String keyCommentId = "commentId";

    public static final String keyLastCommentId = "lastCommentId";

    public static final String keyType = "type";

    public static final String defaultMallCode = "1001";

    /**
     * typeZero, typeOne and typeTwo are the plain ints 0, 1 and 2; nothing in this class pairs
     * them with a key.
     */
    public static final int typeZero = 0;

    public static final int typeOne = 1;

    public static final int typeTwo = 2;

    public static final String keyTopicDetailTopSpace = "topicDetailTopSpace";
}
