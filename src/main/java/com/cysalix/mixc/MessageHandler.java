/*
 * Callback receiving a message's content string together with its MessageData.
 */
package com.cysalix.mixc;

public interface MessageHandler {
    void handler(String content, MessageData message) ;
}
