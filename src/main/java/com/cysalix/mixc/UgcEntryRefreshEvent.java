package com.cysalix.mixc;

/**
 * 刷新 UGC 发布入口的事件（EventBus），收到后重新判断入口是否显示
 */
public class UgcEntryRefreshEvent {
}
