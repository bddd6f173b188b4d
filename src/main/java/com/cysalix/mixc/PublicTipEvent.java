package com.cysalix.mixc;

/**
 * 从个人主页发布返回，首页或发现页显示发布提示
 */
public class PublicTipEvent {
}
