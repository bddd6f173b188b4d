/*
 * Describes one button in the share panel: its platform id, its index in the platform list, and a
 * display name and icon. Setting the platform id immediately looks up that id's name string and
 * icon resource through the application instance, so that instance must already exist. An id the
 * switch does not know leaves the name and icon as they were. Calling setPlatformName or
 * setPlatformIcon after setPlatformId overrides the looked-up values.
 */
package com.umeng.so.model;

import com.cysalix.lib.BaseLibApplication;
import com.umeng.so.R;
import com.umeng.so.constants.MixcShareConstants;

import java.io.Serializable;

public class ShareShowItemModel implements Serializable{

    private String platformName;
    // 平台的图标
    private int platformIcon;
    // 平台在列表中的位置
    private int position;
    // 平台的id  方便区分数据
    private int platformId;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(int platformIcon) {
        this.platformIcon = platformIcon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPlatformId() {
        return platformId;
    }



    /**
     * Set the id before any custom name or icon, because this call overwrites both for every known
     * id.
     */
    public void setPlatformId(int platformId) {
        this.platformId = platformId;
        // 初始化背后的展示内容
        initShowView();
    }


    /**
     * Each known id maps to one string resource and one icon; the QQ Zone icon comes from a
     * drawable rather than a mipmap. The default case changes nothing, so on a fresh item an
     * unknown id keeps a null name and a zero icon.
     */
    private void initShowView() {
        switch (platformId){
            case MixcShareConstants.PLATFORM_WECHAT_FRIEND:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.umeng_share_wechat));
                setPlatformIcon(R.mipmap.icon_share_wechat_share);
                break;
            case MixcShareConstants.PLATFORM_WECHAT_CIRCLE:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.invitation_wechat_friends));
                setPlatformIcon(R.mipmap.icon_wechat_friend_share);
                break;
            case MixcShareConstants.PLATFORM_QQ_FRIEND:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.invitation_qq_friends));
                setPlatformIcon(R.mipmap.icon_qq_share);
                break;
            case MixcShareConstants.PLATFORM_SINA_WEIBO:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.invitation_xinlang));
                setPlatformIcon(R.mipmap.icon_sina_share);
                break;
            case MixcShareConstants.PLATFORM_URL:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.umeng_share_url));
                setPlatformIcon(R.mipmap.icon_url_share);
                break;
            case MixcShareConstants.PLATFORM_POSTER:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.invitation_image_create));
                setPlatformIcon(R.mipmap.icon_share_poster_view);
                break;
            case MixcShareConstants.PLATFORM_PICTURE_SAVE:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.invitation_image_save));
                setPlatformIcon(R.mipmap.icon_selector_share_image);
                break;
            case MixcShareConstants.PLATFORM_QQ_ZONE:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.umeng_qq_qzone));
                setPlatformIcon(R.drawable.umeng_socialize_qzone_on);
                break;
                //二维码分享
            case MixcShareConstants.PLATFORM_QR_CODE:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.umeng_share_qrcode));
                setPlatformIcon(R.mipmap.icon_qrcode_share);
                break;
            case MixcShareConstants.PLATFORM_WECHAT_WORK:
                setPlatformName(BaseLibApplication.getInstance().getString(R.string.invitation_wework));
                setPlatformIcon(R.mipmap.icon_share_wxwork);
                break;
            default:
                break;
        }
    }
}
