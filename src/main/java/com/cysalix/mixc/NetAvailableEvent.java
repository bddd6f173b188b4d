package com.cysalix.mixc;

/**
 * 网络恢复可用时发出；亲子室门禁 websocket 收到后重连
 */
public class NetAvailableEvent {
}
