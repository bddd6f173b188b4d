/*
 * Serializable type with no fields of its own, only a fixed serialVersionUID.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;

/**
 * 首页礼品组件（gift）的数据
 */
public class HomeGiftModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
