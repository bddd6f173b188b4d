package com.cysalix.mixc;

/**
 * 首页新人礼动画结束；首页弹窗等它结束后再弹
 */
public class BannerNewGiftAnimationEndEvent {
}
