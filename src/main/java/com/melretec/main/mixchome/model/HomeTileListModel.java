/*
 * Declares no data; the fixed serialVersionUID is its only member.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;

/**
 * 首页主推资源位组件的数据
 */
public class HomeTileListModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
