/*
 * Shows a share menu popup at the bottom of the screen; a platform tap shares the stored
 * ShareContentModel through UmengShareAction, and umShareListener reports the outcome as toasts.
 * Despite its name, the class wraps a host Activity and is not an Activity itself. onShare must
 * run first, because it stores the content and creates menuWindow, which the click handler
 * dismisses. For the WeChat, Moments and QQ entries, the handler checks that the client app is
 * installed and shows a toast instead if it is not.
 */
package com.umeng.so.share_auth;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cysalix.lib.utils.ToastUtils;
import com.umeng.so.R;
import com.umeng.so.ShareUtil;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.umeng.UmengShareAction;
import com.umeng.so.view.SharePopupWindow;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

public class ShareMenuActivity {
	private boolean mIsInvitation;
	private Activity mContext;
	private ShareContentModel shareContentModel;
	private SharePopupWindow menuWindow;
	public ShareMenuActivity(Activity act){
		mContext = act;
	}
	/**
	 * isInvitation is passed on to SharePopupWindow; the one-argument constructor leaves it false.
	 */
	public ShareMenuActivity(Activity act ,boolean isInvitation){
		mContext = act;
		mIsInvitation = isInvitation;
	}

	public void onShare(ShareContentModel shareContentModel){
		this.shareContentModel = shareContentModel;
		menuWindow = new SharePopupWindow(mContext, itemsOnClick,mIsInvitation);
		// The inflated layout only supplies the anchor view; BOTTOM | CENTER_HORIZONTAL with zero
		// offsets places the menu at the bottom centre.
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_share_menu, null);
		menuWindow.showAtLocation(view.findViewById(R.id.main), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	private View.OnClickListener itemsOnClick = new View.OnClickListener(){
		

		@Override
		public void onClick(View v) {
			// With no content set, a tap does nothing, not even dismiss the menu.
			if(shareContentModel != null){
			// The menu closes before any platform action, including when an install prompt is
			// shown instead.
			menuWindow.dismiss();
			// An id that matches none of the branches only dismisses the menu.
			int i = v.getId();
			if (i == R.id.tv_wechat) {
				if (ShareUtil.isWeixinAvilible(mContext)) {
					UmengShareAction share = new UmengShareAction(mContext,shareContentModel);
					share.setShareCallback(umShareListener).actionWechatShare();
				} else {
					// Toast asking the user to install WeChat first.
					ToastUtils.toast(mContext, "请先安装微信");
				}
			} else if (i == R.id.tv_wxcircle) {
				if (ShareUtil.isWeixinAvilible(mContext)) {
					UmengShareAction share = new UmengShareAction(mContext,shareContentModel);
					share.setShareCallback(umShareListener).actionWeiXinCircleShare();
				} else {
					ToastUtils.toast(mContext, "请先安装微信");
				}
			} else if (i == R.id.tv_sina) {
				// The Sina entry shares without any client-installed check.
				UmengShareAction share = new UmengShareAction(mContext,shareContentModel);
				share.setShareCallback(umShareListener).actionSinaShare();
			}else if ( i == R.id.tv_qq){
				if (ShareUtil.isQQClientAvailable(mContext)) {
					UmengShareAction share = new UmengShareAction(mContext,shareContentModel);
					share.setShareCallback(umShareListener).actionQQShare();
				} else {
					ToastUtils.toast(mContext, "请先安装QQ");
				}
			}

			
			}
		}
	};
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);
			// The platform is compared by enum name, so a WeChat favourite shows its own success
			// message instead of the share one.
			if (platform.name().equals("WEIXIN_FAVORITE")) {

				Toast.makeText(mContext, R.string.umeng_favorite_success, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(mContext, R.string.umeng_share_success, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mContext, R.string.umeng_share_failure, Toast.LENGTH_SHORT).show();
			// The throwable is only logged when present; the failure toast shows either way.
			if (t != null) {
				Log.d("throw", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mContext, R.string.umeng_share_cancel, Toast.LENGTH_SHORT).show();
		}
	};

}
