/*
 * Serializable type that declares only its serialVersionUID and no data fields.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;

/**
 * 首页店铺资源位组件的数据
 */
public class HomeShopResourceModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
