/*
 * Holds one MessageModel as an event payload, set by the constructor or the setter and read back
 * by the getter.
 */
package com.cysalix.lib.model;

public class MessageEvent {

    private MessageModel mNewMessageModlel;

    public MessageEvent(MessageModel messageModel) {
        mNewMessageModlel = messageModel;
    }

    public void setNewMessageModlel(MessageModel mNewMessageModlel) {
        this.mNewMessageModlel = mNewMessageModlel;
    }

    public MessageModel getNewMessageModlel() {
        return mNewMessageModlel;
    }
}
