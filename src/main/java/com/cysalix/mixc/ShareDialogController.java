/*
 * Drives two share popups, a plain share menu and a poster menu, and routes each tapped platform
 * id to a share, copy or save action. init must run first to set the activity, the permission
 * checker and the listeners. setShareContent or a show method then supplies the content and poster
 * material that every action reads. Poster actions render the material to a bitmap, set it on the
 * content and share it through UmengShareAction. A finished action dismisses its popup, while a
 * missing client app only shows a toast and leaves the popup open.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.tencent.wework.api.WWAPIFactory;
import com.umeng.so.ShareUtil;
import com.umeng.so.manager.PosterViewFactory;
import com.umeng.so.manager.PosterViewSaveManager;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.so.model.ShareShowItemModel;
import com.umeng.so.umeng.UmengShareAction;
import com.umeng.so.view.ShareImagePopupWindow;
import com.umeng.so.view.SharePopupWindow;
import com.umeng.socialize.UMShareListener;

import java.util.List;

public class ShareDialogController implements ShareImagePopupWindow.ShareImagePopupWindowListener,
        PosterViewFactory.PosterViewFactoryListener {
    /**
     * Host activity for every toast, popup, inflation and poster render; set by init.
     */
    public Activity activity;
    public SharePopupWindow shareMenuPopup;
    public ShareImagePopupWindow shareImagePopup;
    /**
     * Built with this controller as its listener.
     */
    public PosterViewFactory posterViewFactory = new PosterViewFactory(this);
    public PosterViewSaveManager posterSaveManager = new PosterViewSaveManager(BaseConfig.ROOT_DIR);
    /**
     * Taken from shareContent by setShareContent. When it is null, no poster menu opens and a
     * toast is shown instead.
     */
    public SharePosterRawMaterialModel posterMaterial;
    public ShareContentModel shareContent;
    /**
     * Receives share results. ensureShareListener puts a ShareResultListener here when init gets
     * none.
     */
    public UMShareListener shareListener;
    public ActionCallback shareActionListener;
    /**
     * When null, savePoster checks the permission synchronously instead of requesting it.
     */
    public McPermissionChecker permissionChecker;
    /**
     * Tag sent with the storage request; onGrant saves only when the returned CallParam carries
     * this same value.
     */
    public int requestCode = -123;
    /**
     * Click handler for the plain share menu. Id 6 switches to the poster menu, 8 only closes, and
     * 9 fires onStart and then closes. Every id, unknown ones included, still reaches onEnd.
     */
    public ShareShowListener sharePopupItemListener = new ShareShowListener() {
        @Override
        public void onShareItemSelected(ShareShowItemModel itemModel) {
            switch (itemModel.getPlatformId()) {
                case 1: {
                    shareToWechat();
                }
                break;
                case 2: {
                    shareToWeixinCircle();
                }
                break;
                case 3: {
                    shareToQq();
                }
                break;
                case 4: {
                    shareToSina();
                }
                break;
                case 5: {
                    copyUrlToClipboard();
                }
                break;
                case 6: {
                    resetShareContent();
                }
                break;
                case 8: {
                    dismissSharePopup();
                }
                break;
                case 9: {
                    if (shareActionListener != null) {
                        shareActionListener.onStart();
                    }
                    dismissSharePopup();
                }
                break;
                case 10: {
                    shareToWxWorkProgram();
                }
                break;
                default: {

                }
                break;
            }
            // Runs after every branch, including those that returned early because an app was
            // missing.
            if (shareActionListener != null) {
                shareActionListener.onEnd();
            }
        }
    };
    /**
     * Click handler for the poster menu. Ids 6, 8 and 9 fall through to the default and do
     * nothing.
     */
    public ShareShowListener shareImageItemListener = new ShareShowListener() {
        @Override
        public void onShareItemSelected(ShareShowItemModel itemModel) {
            switch (itemModel.getPlatformId()) {
                case 1: {
                    shareToWechatWithPoster();
                }
                break;
                case 2: {
                    shareToWeixinCircleWithPoster();
                }
                break;
                case 3: {
                    shareToQqWithPoster();
                }
                break;
                case 4: {
                    shareToSinaWithPoster();
                }
                break;
                case 5: {
                    copyUrlToClipboard();
                }
                break;
                case 7: {
                    savePoster();
                }
                break;
                case 10: {
                    shareToWxWorkWithPoster();
                }
                break;
                default: {

                }
                break;
            }
            // Unlike the plain menu, this handler never calls onStart, but onEnd still follows
            // every tap.
            if (shareActionListener != null) {
                shareActionListener.onEnd();
            }
        }
    };

    /**
     * Saves a freshly built poster to storage and closes the poster popup, but only once storage
     * permission is held. Otherwise a toast is shown and the popup stays open.
     */
    public void savePoster() {
        // With a checker, the request is asynchronous and the save happens in onGrant. Without
        // one, checkPermission decides immediately.
        if (permissionChecker != null) {
            McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest(true);
            request.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_save_sd));
            permissionChecker.requestStorage(request, new McPermissionChecker.CallParam(requestCode), new McPermissionChecker.RequestCallback() {
                @Override
                public void onDeny(int requestType, McPermissionChecker.CallParam callParam, List<String> grantedList, List<String> deniedList) {
                    ToastUtils.toast(activity, "\u8bf7\u5f00\u542f\u6743\u9650");
                }

                @Override
                public void onGrant(int requestType, McPermissionChecker.CallParam callParam) {
                    // A null CallParam or a different type means the grant belongs to another
                    // request, so nothing is saved.
                    if (callParam != null && callParam.type == requestCode) {
                        // A new view is built from posterMaterial for saving; the preview shown in
                        // the popup is not reused.
                        posterSaveManager.savePostersToStorage(posterViewFactory.createPosterViewToSaved(activity, posterMaterial), activity);
                        dismissShareImagePopup();
                    }
                }
            });
        } else {
            if (McPermissionChecker.checkPermission(activity, 2)) {
                posterSaveManager.savePostersToStorage(posterViewFactory.createPosterViewToSaved(activity, posterMaterial), activity);
                dismissShareImagePopup();
            } else {
                ToastUtils.toast(activity, "\u8bf7\u5f00\u542f\u6743\u9650");
            }
        }
    }

    public final void shareToQqWithPoster() {
        // Without the QQ client, a toast is shown and the poster popup stays open.
        if (ShareUtil.isQQClientAvailable(activity)) {
            // The bitmap is rebuilt on every tap from the content's own raw material model.
            shareContent.setPosterBitmap(createPosterBitmap(activity, shareContent.getSharePosterRawMaterialModel()));
            new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionQQShare();
            dismissShareImagePopup();
        } else {
            ToastUtils.toast(activity, "\u8bf7\u5148\u5b89\u88c5QQ");
        }
    }

    /**
     * No client check is made here, unlike the QQ and WeChat paths.
     */
    public final void shareToSinaWithPoster() {
        shareContent.setPosterBitmap(createPosterBitmap(activity, shareContent.getSharePosterRawMaterialModel()));
        // Called after the bitmap is set and before the share action is built.
        shareContent.changeDataToSuitSinaShare();
        new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionSinaShare();
        dismissShareImagePopup();
    }

    /**
     * Shares the content as it is, without a poster; the plain popup closes only when QQ is
     * present.
     */
    public final void shareToQq() {
        if (ShareUtil.isQQClientAvailable(activity)) {
            new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionQQShare();
            dismissSharePopup();
        } else {
            ToastUtils.toast(activity, "\u8bf7\u5148\u5b89\u88c5QQ");
        }
    }

    public final void shareToSina() {
        // Called before the action is built, so the share uses the adjusted content.
        shareContent.changeDataToSuitSinaShare();
        new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionSinaShare();
        dismissSharePopup();
    }

    /**
     * A missing WeWork app leaves the popup open, and checkWxWorkInstalled has already shown the
     * toast.
     */
    public final void shareToWxWorkProgram() {
        if (!checkWxWorkInstalled()) {
            return;
        }
        if (shareContent.getWechatShareProgramModel() != null) {
            // The same createWechatProgramShare result feeds both the WeWork program share and the
            // WeChat program share.
            new WeChatProgramManager().shareWeWorkProgram(activity, shareContent.createWechatProgramShare());
        } else {
            new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionWxWorkShare();
        }
        dismissSharePopup();
    }

    public final void shareToWxWorkWithPoster() {
        if (!checkWxWorkInstalled()) {
            return;
        }
        // Poster shares to WeWork never take the program path, even when a program model is set.
        shareContent.setPosterBitmap(createPosterBitmap(activity, shareContent.getSharePosterRawMaterialModel()));
        new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionWxWorkShare();
        dismissShareImagePopup();
    }

    /**
     * The circle share has no program branch and goes straight to UmengShareAction once WeChat is
     * found.
     */
    public final void shareToWeixinCircle() {
        if (!checkWechatInstalled()) {
            return;
        }
        new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionWeiXinCircleShare();
        dismissSharePopup();
    }

    public final void shareToWeixinCircleWithPoster() {
        if (!checkWechatInstalled()) {
            return;
        }
        shareContent.setPosterBitmap(createPosterBitmap(activity, shareContent.getSharePosterRawMaterialModel()));
        new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionWeiXinCircleShare();
        dismissShareImagePopup();
    }

    public final void shareToWechat() {
        if (!checkWechatInstalled()) {
            return;
        }
        // Example: content with a program model goes to shareWxProgram, and content without one
        // goes to actionWechatShare. Both then close the plain popup.
        if (shareContent.getWechatShareProgramModel() != null) {
            new WeChatProgramManager().shareWxProgram(activity, shareContent.createWechatProgramShare());
        } else {
            new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionWechatShare();
        }
        dismissSharePopup();
    }

    /**
     * Shows the toast itself when the client is missing, so callers only need to return when this
     * is false.
     */
    public final boolean checkWechatInstalled() {
        boolean wechatInstalled = AppUtils.isWechatInstalled(activity);
        if (!wechatInstalled) {
            ToastUtils.toast(activity, BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.please_install_wechat));
        }
        return wechatInstalled;
    }

    public final void shareToWechatWithPoster() {
        if (!checkWechatInstalled()) {
            return;
        }
        shareContent.setPosterBitmap(createPosterBitmap(activity, shareContent.getSharePosterRawMaterialModel()));
        new UmengShareAction(activity, shareContent).setShareCallback(shareListener).actionWechatShare();
        dismissShareImagePopup();
    }

    @Override
    public void onUserClickPosterSaveLocally() {
        savePoster();
    }

    public final boolean checkWxWorkInstalled() {
        // The WeWork API is created from the application instance rather than the activity.
        boolean wwAppInstalled = WWAPIFactory.createWWAPI(BaseLibApplication.getInstance()).isWWAppInstalled();
        if (!wwAppInstalled) {
            ToastUtils.toast(activity, BaseLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.please_install_wxwork));
        }
        return wwAppInstalled;
    }

    /**
     * Reachable from both menus, so both popups are dismissed; each dismiss does nothing for a
     * null or hidden popup.
     */
    public final void copyUrlToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareContent.getUrl());
        ToastUtils.toast(activity, "\u590d\u5236\u6210\u529f");
        dismissShareImagePopup();
        dismissSharePopup();
    }

    /**
     * Empties the content's URL and text, then swaps the plain popup for the poster menu. Nothing
     * here restores the cleared fields for later shares.
     */
    public final void resetShareContent() {
        shareContent.setUrl("");
        shareContent.setText("");
        dismissSharePopup();
        showShareImageMenu();
    }

    /**
     * Renders the save-style poster view for the given material and turns it into a full-screen
     * bitmap through posterSaveManager.
     */
    public Bitmap createPosterBitmap(Context mContext, SharePosterRawMaterialModel rawMaterialModel) {
        View view = posterViewFactory.createPosterViewToSaved(mContext, rawMaterialModel);
        return posterSaveManager.createBitmapWithFixWidthAndHeightFullScreen(mContext, view);
    }

    /**
     * Preview view built from posterMaterial, returned through getPosterShowView.
     */
    public View createPosterView() {
        return posterViewFactory.createPostersView(activity, posterMaterial);
    }

    /**
     * The null-and-showing guard lets any action call this whether or not the plain popup exists.
     */
    public void dismissSharePopup() {
        if (shareMenuPopup != null && shareMenuPopup.isShowing()) {
            shareMenuPopup.dismiss();
        }
    }

    public void dismissShareImagePopup() {
        if (shareImagePopup != null && shareImagePopup.isShowing()) {
            shareImagePopup.dismiss();
        }
    }

    public void init(Activity activity, McPermissionChecker permissionChecker, UMShareListener shareListener
            , ActionCallback shareActionListener) {
        // The activity is stored before the checker is resolved, though resolvePermissionChecker
        // works from its own argument.
        this.activity = activity;
        resolvePermissionChecker(activity, permissionChecker);
        this.shareListener = shareListener;
        this.shareActionListener = shareActionListener;
        // Runs after the listener is assigned, so a null argument is replaced with a
        // ShareResultListener.
        ensureShareListener();
    }

    public void setShareContent(ShareContentModel content) {
        this.shareContent = content;
        // showShareMenu, showSharePopupMenu and showShareImageMenuInContainer all pass through
        // here first.
        this.posterMaterial = content.getSharePosterRawMaterialModel();
    }

    public final void ensureShareListener() {
        if (shareListener == null) {
            shareListener = new ShareResultListener();
        }
    }

    /**
     * The instanceof Activity test fails only for null, so the current activity is used only when
     * none was given. If the activity is not a BaseActivity, the checker stays null and savePoster
     * falls back to the synchronous check.
     */
    public final void resolvePermissionChecker(Activity activity, McPermissionChecker checker) {
        if (checker == null) {
            // 获取当前Activity
            activity = activity instanceof Activity ? activity : BaseLibApplication.getInstance().getCurrentActivity();
            if (activity instanceof BaseActivity) {
                checker = ((BaseActivity) activity).getPermissionChecker();
            }
        }
        // Assigned even when null, which replaces any checker from an earlier init.
        this.permissionChecker = checker;
    }

    public void showShareImageMenu() {
        // Needs posterMaterial from an earlier setShareContent; without it, only a toast is shown.
        if (this.posterMaterial == null) {
            ToastUtils.toast(com.melretec.basecommonlib.R.string.unsupport_poster_view_type);
            return;
        }
        // A new popup is built on each call, and the field keeps only the latest one.
        shareImagePopup = new ShareImagePopupWindow(activity, shareImageItemListener, shareActionListener, this, shareContent);
        // Inflated without a parent only to find the anchor view for showAtLocation.
        View contentView = LayoutInflater.from(activity).inflate(com.melretec.basecommonlib.R.layout.activity_share_menu, null);
        shareImagePopup.showAtLocation((View) contentView.findViewById(com.melretec.basecommonlib.R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 在给定容器中展示海报分享弹窗，弹窗高度为屏幕高度加底部导航栏高度
     */
    public void showShareImageMenuInContainer(ViewGroup containView, ShareContentModel shareContentModel) {
        this.setShareContent(shareContentModel);
        if (this.posterMaterial == null) {
            ToastUtils.toast(com.melretec.basecommonlib.R.string.unsupport_poster_view_type);
            return;
        }
        shareImagePopup = new ShareImagePopupWindow(activity, shareImageItemListener, shareActionListener, this, shareContentModel);
        // Example: a 2340 px screen with a 126 px navigation bar gives a popup 2466 px tall.
        shareImagePopup.setHeight(ScreenUtils.getScreenH(activity) + PublicMethod.getBottomNavigationBarHeight(activity));
        // With a non-null parent, this inflate call attaches the layout and returns containView
        // itself, so the anchor is looked up inside the container.
        View contentView = LayoutInflater.from(activity).inflate(com.melretec.basecommonlib.R.layout.activity_share_menu, containView);
        // Shown with a y offset of minus the navigation bar height, which is -126 in the example
        // above.
        shareImagePopup.showAtLocation((View) contentView.findViewById(com.melretec.basecommonlib.R.id.main),
                Gravity.BOTTOM, 0, -PublicMethod.getBottomNavigationBarHeight(activity));
    }

    /**
     * Despite its name, this opens the poster menu; showSharePopupMenu is the only path to the
     * plain menu.
     */
    public void showShareMenu(ShareContentModel shareContentModel) {
        this.setShareContent(shareContentModel);
        showShareImageMenu();
    }

    public void showSharePopupMenu(ShareContentModel shareContentModel) {
        this.setShareContent(shareContentModel);
        // A new plain popup replaces the field on each call.
        shareMenuPopup = new SharePopupWindow(activity, sharePopupItemListener, shareActionListener, shareContentModel);
        View contentView = LayoutInflater.from(activity).inflate(com.melretec.basecommonlib.R.layout.activity_share_menu, null);
        shareMenuPopup.showAtLocation((View) contentView.findViewById(com.melretec.basecommonlib.R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Callback override that converts dp to px through ScreenUtils.
     */
    @Override
    public int getDpToPx(int dpValues) {
        return ScreenUtils.dp2px(dpValues);
    }

    @Override
    public Bitmap askQRCodeImage(String content, int viewWidth, int viewHeight) {
        // Builds the QR bitmap with ZXing's CodeUtils at the requested size, passing null as the
        // last argument.
        return com.uuzuche.lib_zxing.activity.CodeUtils.createImage(content, viewWidth, viewHeight, null);
    }

    @Override
    public View getPosterShowView() {
        return createPosterView();
    }
}
