/*
 * Sends a ShareContentModel through the Umeng social SDK to one chosen platform. Each action
 * method stores the target platform and the listener field, then calls share(). share() builds a
 * web, image, music or video payload from the model's mediatype and hands it to an SDK
 * ShareAction. Platform and listener are instance state, so a listener given to setShareCallback
 * stays in place for later actions, and share() can also be called directly after setShare_media.
 */
package com.umeng.so.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.so.R;
import com.umeng.so.constants.MixcShareConstants;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.ShareMusicModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.lang.ref.WeakReference;

/**
 * 友盟分享调度类
 */
public class UmengShareAction {
    private Activity mContext;
    private ShareContentModel model;

    /**
     * Platform used when share() is called directly without one of the action methods.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;

    private UMShareListener umShareListener;


    public UmengShareAction(Activity mContext, ShareContentModel model) {
        this.mContext = new WeakReference<>(mContext).get();
        this.model = model;
    }

    //微信好友分享
    public void actionWechatShare() {
        // Passes the stored listener back in, so there is a listener only if setShareCallback was
        // called beforehand; the other action methods work the same way.
        setShare_media(SHARE_MEDIA.WEIXIN).setShareCallback(umShareListener).share();
    }

    //企业微信分享
    public void actionWxWorkShare() {
        setShare_media(SHARE_MEDIA.WXWORK).setShareCallback(umShareListener).share();
    }

    //微信朋友圈分享
    public void actionWeiXinCircleShare() {

        setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE).setShareCallback(umShareListener).share();
    }

    //新浪微博分享
    public void actionSinaShare() {
        setShare_media(SHARE_MEDIA.SINA).setShareCallback(umShareListener).share();
    }

    //QQ分享
    public void actionQQShare() {
        setShare_media(SHARE_MEDIA.QQ).setShareCallback(umShareListener).share();
    }

    //空间分享
    public void actionQZONEShare() {
        setShare_media(SHARE_MEDIA.QZONE).setShareCallback(umShareListener).share();
    }

    //判断是否需要添加  title  内容
    public void setTitle(BaseMediaObject mediaObject, boolean hasTitle, String title) {
        if (mediaObject == null) {
            return;
        }
        if (hasTitle) {
            mediaObject.setTitle(title);
        }
    }

    public void share() {
        ShareAction shareAction = new ShareAction(mContext);

        // The web payload is built for every share, but only the branch that uses an image url as
        // thumbnail attaches it.
        UMWeb web = new UMWeb(model.getUrl());
        if (model.isText) {
            web.setDescription(model.getText());
            shareAction.withText(model.getText());
        }


        // The branch is chosen by the last media setter on the model; for any other mediatype only
        // the text is sent.
        if (model.mediatype == MixcShareConstants.SHARE_MEDIA_TYPE_IMAGE) {
            // A poster bitmap wins over an image url and also serves as its own thumbnail;
            // getPosterBitmap sets mediatype to image again.
            if (model.getPosterBitmap() != null) {
                UMImage image = new UMImage(mContext, model.getPosterBitmap());
                UMImage thumbimage = new UMImage(mContext, model.getPosterBitmap());
                image.setThumb(thumbimage);
                shareAction.withMedia(image);

            } else {
                // Without an image url, the app launcher icon becomes the link thumbnail.
                UMImage image = TextUtils.isEmpty(model.getImageurl()) ? new UMImage(mContext, R.mipmap.ic_launcher) : new UMImage(mContext, model.getImageurl());
                web.setTitle(model.getTitle());
                web.setThumb(image);
                shareAction.withMedia(web);
            }
        } else if (model.mediatype == MixcShareConstants.SHARE_MEDIA_TYPE_MUSIC) {
            // Music takes its thumb and description from the static ShareMusicModel values, not
            // from the content model.
            UMusic music = new UMusic(model.getMusicurl());
            UMImage thumb = new UMImage(mContext, ShareMusicModel.thumb);
            music.setThumb(thumb);
            music.setDescription(ShareMusicModel.description);
            music.setmTargetUrl(model.getUrl());
            if (model.isLink) {
                music.setmTargetUrl(model.getUrl());
            }
            shareAction.withMedia(music);
        } else if (model.mediatype == MixcShareConstants.SHARE_MEDIA_TYPE_VIDEO) {
            UMVideo video = new UMVideo(model.getMusicurl());
            UMImage thumb = new UMImage(mContext, ShareMusicModel.thumb);
            video.setThumb(thumb);
            // The video title is set only when the model's title is non-empty.
            setTitle(video, model.isTitle, model.getTitle());
            if (model.isLink) {
            }
            shareAction.withMedia(video);
        }
        // 设置平台和回调并分享
        shareAction.setPlatform(share_media).setCallback(umShareListener).share();
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    /**
     * Returns this so the calls can chain, as in the action methods.
     */
    public UmengShareAction setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
        return this;
    }

    public UmengShareAction setShareCallback(UMShareListener shareCallback) {
        this.umShareListener = shareCallback;
        return this;
    }
}
