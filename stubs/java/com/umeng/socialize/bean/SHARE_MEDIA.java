// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: called members only.
package com.umeng.socialize.bean;

/** Share platforms. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WXWORK,
    QQ,
    QZONE,
    SINA
}
