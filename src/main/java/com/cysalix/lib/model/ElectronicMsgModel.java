package com.cysalix.lib.model;

/**
 * 电子卡消息的附加参数，由 MessageModel 的 extraParams 解析得到。
 * 目前没有调用方读取其中的字段。
 */
public class ElectronicMsgModel {
}
