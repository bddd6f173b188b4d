/*
 * Holds everything one share needs (text, title, link, media urls, an optional poster bitmap and
 * mini-program data) and turns it into the lists of platform buttons the share panel shows.
 * Setters keep derived flags in step: setTitle and setUrl set isTitle and isLink, and each media
 * setter, and even reading the poster bitmap, overwrites mediatype, so whichever ran last decides
 * how the content is sent. getPlatforms builds a default platform order once and caches it. The
 * two list builders and addSavePictureLocally all read that cached list, so set the poster
 * material and the invitation flag before the list is first read.
 */
package com.umeng.so.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.so.ShareUtil;
import com.umeng.so.constants.MixcShareConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareContentModel implements Serializable {
    // 是否是邀请
    private boolean isInvitation = false;
    // 海报图片的bitmap
    private transient Bitmap posterBitmap;
    // 分享海报的原料格式
    private SharePosterRawMaterialModel sharePosterRawMaterialModel;
    private String title;
    private String text;
    /**
     * Starts true and setText sets it true again, so text is turned off only by writing this
     * public field directly.
     */
    public boolean isText = true;
    // 是否有标题
    public boolean isTitle;
    // 是否有链接
    public boolean isLink;
    // 媒体类型
    public int mediatype = MixcShareConstants.SHARE_MEDIA_TYPE_NONE;
    private String imageurl;
    private String musicurl;
    private String videourl;
    private String url;
    // 业务类型
    private String bizType;
    // 业务id
    private String bizId;
    // 默认是不跟踪取消
    private boolean cancelTracking = false;
    // 分享平台id 默认分享平台是： 微信好友  (企业微信)  微信朋友圈  新浪微博  qq  (生成海报)  (二维码)  url
    List<Integer> platforms;

    WechatShareProgramModel wechatShareProgramModel;


    /**
     * Rewrites the text for a Weibo post by joining title, text and url with fixed escaped literal
     * text; nothing changes when text or url is empty. A second call nests the first result inside
     * the new text, because the text then already contains the url.
     */
    public void changeDataToSuitSinaShare() {
        if (!TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(getUrl())) {
            setText("\u3010" + getTitle() + "\u3011" + getText() + getUrl() + " (\u4e0b\u8f7d@\u4e00\u70b9\u4e07\u8c61 App,\u7cbe\u5f69\u4e0d\u6253\u70ca\uff0c\u4e00\u70b9\u901b\u4e07\u8c61\uff01)");
        }
    }

    // 最上面默认是微信
    public List<Integer> getPlatforms() {
        // Built only on the first call, so later changes to the Work WeChat check, the poster
        // material or the invitation flag are not reflected. Example: Work WeChat available,
        // poster material set and not an invitation gives [1, 10, 2, 4, 3, 6, 5].
        if (platforms == null) {
            platforms = new ArrayList<>();
            // 微信好友
            platforms.add(1);
            if(ShareUtil.isWxWorkAvailable()){
                // 企业微信
                platforms.add(10);
            }
            // 微信朋友圈
            platforms.add(2);
            // 新浪微博
            platforms.add(4);
            // qq
            platforms.add(3);
            // 如果有图片原料
            if (sharePosterRawMaterialModel != null) {
                // 生成海报
                platforms.add(6);
            }
            if(isInvitation){
                // 二维码
                platforms.add(9);
            }
            // url
            platforms.add(5);
        }
        return platforms;
    }

    public void setPlatforms(List<Integer> platforms) {
        this.platforms = platforms;
    }

    /**
     * Reading the bitmap also forces mediatype to image, so a call to this getter can change how
     * share() sends the content.
     */
    public Bitmap getPosterBitmap() {
        mediatype = MixcShareConstants.SHARE_MEDIA_TYPE_IMAGE;
        return posterBitmap;
    }

    public void setPosterBitmap(Bitmap posterBitmap) {
        this.posterBitmap = posterBitmap;
    }

    public SharePosterRawMaterialModel getSharePosterRawMaterialModel() {
        return sharePosterRawMaterialModel;
    }

    public void setSharePosterRawMaterialModel(SharePosterRawMaterialModel sharePosterRawMaterialModel) {
        this.sharePosterRawMaterialModel = sharePosterRawMaterialModel;
    }

    public WechatShareProgramModel getWechatShareProgramModel() {
        return wechatShareProgramModel;
    }

    public void setWechatShareProgramModel(WechatShareProgramModel wechatShareProgramModel) {
        this.wechatShareProgramModel = wechatShareProgramModel;
    }

    /**
     * Copies the current image url, title and text into a new container together with the same
     * mini-program object; the values are read at call time, so later edits to the strings here do
     * not reach the container.
     */
    public WechatShareProgramContainerModel createWechatProgramShare(){


        WechatShareProgramContainerModel shareContainerModel = new WechatShareProgramContainerModel();


        shareContainerModel.setProgramModel(wechatShareProgramModel);
        shareContainerModel.setShareCoverUrl(getImageurl());
        shareContainerModel.setTitle(getTitle());
        shareContainerModel.setDescription(getText());
        return  shareContainerModel;
    }

    // 正常的  默认首先展示微信的
    public List<ShareShowItemModel> createShowNormalItemList() {

        List<ShareShowItemModel> showItemModelList = new ArrayList<>();
        // 位置内的
        for (int p = 0; p < getPlatforms().size(); p++) {
            Integer id = getPlatforms().get(p);
            // 保存图片不在普通列表中展示
            if (id == MixcShareConstants.PLATFORM_PICTURE_SAVE) {
                continue;
            }
            ShareShowItemModel showItemModel = new ShareShowItemModel();
            showItemModel.setPosition(p);
            showItemModel.setPlatformId(id);
            showItemModelList.add(showItemModel);
        }
        return showItemModelList;
    }

    // 海报的分享项列表   不展示生成海报和二维码
    public List<ShareShowItemModel> createShowPosterItemList() {

        List<ShareShowItemModel> showItemModelList = new ArrayList<>();
        boolean isNeedAddSaveButton = true;
        // 位置内的
        for (int p = 0; p < getPlatforms().size(); p++) {
            Integer id = getPlatforms().get(p);
            // 列表中已有保存图片，就不再追加
            if (id == MixcShareConstants.PLATFORM_PICTURE_SAVE) {
                isNeedAddSaveButton = false;
            }
            if (id == MixcShareConstants.PLATFORM_POSTER
                    || id == MixcShareConstants.PLATFORM_QR_CODE) {
                continue;
            }
            ShareShowItemModel showItemModel = new ShareShowItemModel();
            showItemModel.setPosition(p);
            showItemModel.setPlatformId(id);
            showItemModelList.add(showItemModel);
        }
        // 没有保存图片项时，默认添加到最后一个位置
        if (isNeedAddSaveButton) {
            addSavePictureLocally(showItemModelList);
        }
        return showItemModelList;
    }


    /**
     * The position equals the platform list size, one past the last index, so the item sorts after
     * every listed platform; with a 7-entry default list it gets position 7.
     */
    private void addSavePictureLocally(List<ShareShowItemModel> showItemModelList) {
        ShareShowItemModel showItemModel = new ShareShowItemModel();
        showItemModel.setPosition(getPlatforms().size());
        // 保存图片
        showItemModel.setPlatformId(MixcShareConstants.PLATFORM_PICTURE_SAVE);
        showItemModelList.add(showItemModel);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // isTitle is false for a null or empty title.
        isTitle = !TextUtils.isEmpty(title);
        this.title = title;
    }

    public String getText() {
        return text;
    }

    /**
     * Null becomes an empty string, so getText does not return null after a call here.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        this.isText = true;
        this.text = text;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        mediatype = MixcShareConstants.SHARE_MEDIA_TYPE_IMAGE;
        this.imageurl = imageurl;
    }

    public String getMusicurl() {
        return musicurl;
    }

    public void setMusicurl(String musicurl) {
        mediatype = MixcShareConstants.SHARE_MEDIA_TYPE_MUSIC;
        this.musicurl = musicurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        mediatype = MixcShareConstants.SHARE_MEDIA_TYPE_VIDEO;
        this.videourl = videourl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // isLink is true only for a non-empty url; setting a url also switches mediatype to image,
        // overriding an earlier music or video setter.
        this.isLink = !url.isEmpty();
        mediatype = MixcShareConstants.SHARE_MEDIA_TYPE_IMAGE;
        this.url = url;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public boolean isCancelTracking() {
        return cancelTracking;
    }

    public void setCancelTracking(boolean cancelTracking) {
        this.cancelTracking = cancelTracking;
    }

    public boolean isInvitation() {
        return isInvitation;
    }

    public void setInvitation(boolean invitation) {
        isInvitation = invitation;
    }
}
