/*
 * Shows the invite-for-gift page. On start it builds a title with a reward-detail action and
 * requests the invitation info. A loading view stays up until showInvitationInfo stores the
 * result. The invite button shares only once that result has share content and a share title. The
 * share carries the content, logo, title and a link built from the invite code, mall number and
 * URL-encoded nickname. The title action opens reward details, and the rule click opens the rule
 * URL.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ActionCallback;
import com.cysalix.mixc.ActionCallbackDefaults;
import com.cysalix.mixc.InvitationView;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.InvitationInfoPresenter;
import com.melretec.user.restful.resultdata.InvitationInfoResult;
import com.umeng.so.model.ShareContentModel;

import java.net.URLEncoder;

@Router(path = "/user/invitation")
public class InvitationActivity extends BaseActivity implements View.OnClickListener, InvitationView {
    public TextView inviteButton;
    public TextView ruleTextView;
    public InvitationInfoResult infoResult;
    public InvitationInfoPresenter presenter;
    public SimpleDraweeView bgImage;

    /**
     * Static accessor the anonymous share callback uses to read the stored info.
     */
    public static InvitationInfoResult getInvitationInfo(InvitationActivity activity) {
        return activity.infoResult;
    }

    @Override
    public String getPageId() {
        return "104801";
    }

    @Override
    public void showMessage(String str) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.invitation_for_gift), true, true);
        setTitleDividerVisible(true);
        updateTitleAction(1, ResourceUtils.getString(this, R.string.invitation_reward_detail), true);
        // The request starts before the views are looked up. Its result only sets infoResult and
        // hides the loading view, so this order does not depend on the views.
        initPresenter();
        initViews();
        showLoadingView();
    }

    /**
     * 加载数据失败
     *
     * @param msg
     */
    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    /**
     * 加载数据成功
     *
     * @param data
     */
    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    public final void initViews() {
        inviteButton = (TextView) $(R.id.btn_invitation_now);
        inviteButton.setOnClickListener(this);
        bgImage = (SimpleDraweeView) $(R.id.iv_invite_bg);
        // The background comes from a local image URL built from the mipmap id.
        loadImage(bgImage, getString(R.string.local_image_url, R.mipmap.bg_invite));
        ruleTextView = (TextView) $(R.id.tv_text1);
        ruleTextView.setText(Html.fromHtml(getString(R.string.invitation_text1)));
    }

    public final void initPresenter() {
        presenter = new InvitationInfoPresenter(this);
        presenter.requestInvitationInfo();
    }

    /**
     * Every title action opens reward details, whatever the action number.
     */
    @Override
    public void onActionPerformed(int action) {
        Intent intent = new Intent(this, RewardDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_invitation_now) {
            // A tap before the info arrives, or with an empty share text or title, does nothing.
            if (infoResult != null && !TextUtils.isEmpty(infoResult.getShareContent()) && !TextUtils.isEmpty(infoResult.getShareTitle())) {
                ShareHelper shareService = new ShareHelper(this, null, null, new ActionCallback() {
                    @Override
                    public void onStart() {
                        // When sharing starts, the QR code page opens with the code from the
                        // stored info.
                        InvitationQrCodeActivity.start(InvitationActivity.this, getInvitationInfo(InvitationActivity.this).getInviteQRCode());
                    }

                    @Override
                    public void onEnd() {
                        ActionCallbackDefaults.onEnd(this);
                    }
                });
                ShareContentModel shareContent = new ShareContentModel();
                shareContent.setText(infoResult.getShareContent());
                shareContent.setImageurl(infoResult.getShareLogo());
                shareContent.setTitle(infoResult.getShareTitle());
                // A missing mallNo or nickName becomes an empty string, and the nickname is
                // URL-encoded as UTF-8. If formatting or encoding throws, no URL is set and
                // sharing still goes ahead.
                try {
                    shareContent.setUrl(String.format(UrlConstants.INVITATION_SHARE_URL, presenter.getInviteCode(), BasePrefs.getString(this, "mallNo", "")
                            , URLEncoder.encode(BasePrefs.getString(this, "nickName", ""), "utf-8")));
                } catch (Exception e) {
                }
                shareContent.setInvitation(true);
                shareService.share(shareContent);

            }
        }
    }

    public void onInvitationRuleClick(View view) {
        ToastHelper.openWebUrl(UrlConstants.INVITATION_RULE_URL);
    }

    @Override
    public void showInvitationInfo(InvitationInfoResult result) {
        hideLoadingView();
        // This stored result is what the invite button and the share callback read.
        infoResult = result;
    }

}
