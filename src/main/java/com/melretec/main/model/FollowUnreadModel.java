package com.melretec.main.model;

import java.io.Serializable;

/**
 * 关注动态的未读结果（网关 unread 接口的 data）
 */
public class FollowUnreadModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
