/*
 * EventBus payload that `MineCommentFragment` posts with `true` when the received-comments list
 * loads outside `MineCommentHomeActivity`.
 */
package com.melretec.comment.model;

import java.io.Serializable;

/**
 * 已阅读我收到的消息event
 */
public class ReceivedMsgReadModel implements Serializable {
    public ReceivedMsgReadModel(boolean isMsgRead) {
        this.isMsgRead = isMsgRead;
    }

    private boolean isMsgRead;

    public boolean isMsgRead() {
        return isMsgRead;
    }

    public void setMsgRead(boolean msgRead) {
        isMsgRead = msgRead;
    }
}
