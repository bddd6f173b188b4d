package com.cysalix.mixc;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.constant.WxConstant;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.basecommonlib.web.model.WebShareExtraModel;
import com.melretec.basecommonlib.web.model.WebShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shares what an H5 page hands over (title, text, image, link): the page first sets the content,
 * then the share panel (ShareDialogController's menu) or a platform sends it. WeChat friends and
 * moments go through the WeChat SDK; "copy link" puts the link on the clipboard.
 */
public class ShareHelper {

    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_WECHAT_TIMELINE = 2;
    public static final int PLATFORM_URL = 5;

    private Activity activity;
    private WebFragment webFragment;
    private ShareContentModel shareContent;
    private ActionCallback actionCallback;
    private McPermissionChecker permissionChecker;
    private UMShareListener listener;

    public ShareHelper() {
    }

    /**
     * For pages that share a ready content model; the listener hears each platform's result.
     */
    public ShareHelper(Activity activity, UMShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * For bridge pages that close once sharing is over: the callback hears the start and the end
     * of the share action.
     */
    public ShareHelper(Activity activity, McPermissionChecker permissionChecker, UMShareListener listener, ActionCallback callback) {
        this.activity = activity;
        this.permissionChecker = permissionChecker;
        this.listener = listener;
        this.actionCallback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWebFragment(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    public ShareContentModel getShareContent() {
        return shareContent;
    }

    /** Shares a ready content model through the share panel. */
    public void share(ShareContentModel content) {
        shareContent = content;
        showShareDialog();
    }

    /** Shares a ready content model for a view that listens for the result (see the constructor). */
    public void share(UMShareListener listener, ShareContentModel content) {
        share(content);
    }

    /** Sets what the share button shares. */
    public void shareText(String title, String text, String imageUrl, String url) {
        shareContent = new ShareContentModel();
        shareContent.setTitle(title);
        shareContent.setText(text);
        shareContent.setImageurl(imageUrl);
        shareContent.setUrl(nonNull(TextUtils.isEmpty(url) && webFragment != null ? webFragment.getLoadingUrl() : url));
    }

    /** Sets the content and the platforms the panel offers (channel ids in any separated form). */
    public void shareWebPage(String title, String text, String imageUrl, String url, String channelList, String rewardTask) {
        shareText(title, text, imageUrl, url);
        List<Integer> platforms = parsePlatforms(channelList);
        if (!platforms.isEmpty()) {
            shareContent.setPlatforms(platforms);
        }
    }

    public void shareLegacyWebPage(String title, String text, String imageUrl, String url, String channelList, String rewardTask) {
        shareWebPage(title, text, imageUrl, url, channelList, rewardTask);
        showShareDialog();
    }

    public void shareWebPageLegacy(String title, String text, String imageUrl, String url, boolean showPanel) {
        shareText(title, text, imageUrl, url);
        if (showPanel) {
            showShareDialog();
        }
    }

    public void onShareClick(String title, String text, String imageUrl, String url) {
        shareText(title, text, imageUrl, url);
        showShareDialog();
    }

    public void shareWithChannel(String title, String text, String imageUrl, String url, int platformId, String extra) {
        shareText(title, text, imageUrl, url);
        shareToPlatform(platformId);
    }

    public void shareByModel(WebShareModel model) {
        if (model == null) {
            return;
        }
        shareText(model.getTitle(), model.getDesc(), model.getImgUrl(), model.getLink());
        WebShareExtraModel extra = model.getExtra();
        if (extra != null) {
            shareContent.setBizId(extra.getBizId());
            shareContent.setBizType(extra.getBizType());
            shareContent.setCancelTracking(extra.isCancelTracking());
            if (extra.getPlatforms() != null && !extra.getPlatforms().isEmpty()) {
                shareContent.setPlatforms(extra.getPlatforms());
            }
        }
        showShareDialog();
    }

    /** The page's share picture (its width / height ratio is not needed by the chooser). */
    public void saveShareImage(String imageUrl, float ratio) {
        if (shareContent == null) {
            shareContent = new ShareContentModel();
            shareContent.setUrl(nonNull(webFragment != null ? webFragment.getLoadingUrl() : null));
        }
        shareContent.setImageurl(imageUrl);
    }

    /** A new page forgets the previous page's share content unless asked to keep it. */
    public void resetShareTag(boolean keep) {
        if (!keep) {
            shareContent = null;
        }
    }

    public void showShareDialog() {
        if (activity == null || shareContent == null) {
            return;
        }
        ShareDialogController controller = new ShareDialogController();
        controller.init(activity, permissionChecker, listener, actionCallback);
        controller.showSharePopupMenu(shareContent);
    }

    public void shareToPlatform(int platformId) {
        if (activity == null || shareContent == null) {
            return;
        }
        if (platformId == PLATFORM_WECHAT || platformId == PLATFORM_WECHAT_TIMELINE) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, WxConstant.WX_API_ID);
            if (!api.isWXAppInstalled()) {
                ToastUtils.toast(activity, R.string.wx_not_installed_tip);
                return;
            }
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = shareContent.getUrl();
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = shareContent.getTitle();
            message.description = shareContent.getText();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            req.scene = platformId == PLATFORM_WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else if (platformId == PLATFORM_URL) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(shareContent.getTitle(), shareContent.getUrl()));
                ToastUtils.toast(activity, R.string.share_link_copied);
            }
        } else {
            showShareDialog();
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static List<Integer> parsePlatforms(String channelList) {
        List<Integer> platforms = new ArrayList<>();
        if (!TextUtils.isEmpty(channelList)) {
            Matcher m = Pattern.compile("\\d+").matcher(channelList);
            while (m.find()) {
                platforms.add(Integer.parseInt(m.group()));
            }
        }
        return platforms;
    }
}
