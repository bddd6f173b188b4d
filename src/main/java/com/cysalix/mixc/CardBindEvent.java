/*
 * An immutable event that carries the card binding result code, read through getStatus.
 */
package com.cysalix.mixc;

/**
 * 开卡结果事件：status 1 为开卡成功，2 为放弃。
 */
public class CardBindEvent {
    private final int status;

    public CardBindEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
