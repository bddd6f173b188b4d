/*
 * Runs the invite-friends page. On creation it builds the presenter, which starts loading the
 * invitation info, and shows a loading view until getInfoSuccessful stores the result and hides
 * it. The invite button works only from that stored result. It builds a share from the result's
 * content, logo and title, plus a link formatted from the inviter id, the saved mall number and
 * the URL-encoded nickname. The share helper also gets a listener that opens the QR code page. The
 * title action opens the reward detail list.
 */
package com.cysalix.mixc.activity.invitation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.InvitationPresenter;
import com.cysalix.mixc.InvitationView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.restful.resultdata.InvitationInfoResult;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.umeng.so.model.ShareContentModel;

import java.net.URLEncoder;

/**
 * describe：邀请好友
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener, InvitationView {

    private InvitationPresenter presenter;
    private TextView invitationButton;
    /**
     * Stays null until getInfoSuccessful runs, and onClick checks it first, so a tap before a
     * successful load does nothing.
     */
    private InvitationInfoResult invitationInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.invitation_for_gift), true, true);
        updateTitleAction(1, ResourceUtils.getString(this, R.string.invitation_reward_detail),true);
        initPresenter();
        initButton();
        // The presenter's load was already started in initPresenter; the loading view shown here
        // is hidden only in getInfoSuccessful.
        showLoadingView();
    }

    private void initPresenter(){
        presenter = new InvitationPresenter(this);
        presenter.loadInvitationInfo();
    }

    private void initButton() {
        invitationButton = (TextView) $(R.id.btn_invitation_now);
        invitationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //左上角的返回
            case R.id.iv_left_back:
                onBack();
                break;
            //邀请按钮
            case R.id.btn_invitation_now:
                // Sharing needs both a share text and a title; if either is null or empty, the tap
                // is ignored.
                if (invitationInfo == null
                        || TextUtils.isEmpty(invitationInfo.getShareContent())
                        || TextUtils.isEmpty(invitationInfo.getShareTitle())) {
                    return;
                }
                // The listener reads invitationInfo when it fires, so it opens the QR page with
                // the QR string of the latest loaded info.
                ShareHelper shareHelper = new ShareHelper(this, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 二维码
                        InvitationQrCodeActivity.startInvitationQrCode(InvitationActivity.this, invitationInfo.getInviteQRCode());
                    }
                });

                ShareContentModel shareContent = new ShareContentModel();

                shareContent.b(invitationInfo.getShareContent());
                shareContent.d(invitationInfo.getShareLogo());
                shareContent.c(invitationInfo.getShareTitle());

                try {
                    // The three format arguments go in order: inviter id, the "mallNo" preference
                    // (with a default when unset), and the "nickName" preference URL-encoded as
                    // UTF-8 so spaces and non-ASCII characters survive in the query. If formatting
                    // or encoding throws, the exception is dropped and the share still goes ahead,
                    // without this value.
                    shareContent.a(String.format(UrlConstants.SHARE_INVITATION_URL, presenter.getInviterId(),
                            PreferenceUtils.getString(this, "mallNo", "1102A001"),
                            URLEncoder.encode(PreferenceUtils.getString(this, "nickName", ""), "utf-8")));
                } catch (Exception e) {
                }
                shareHelper.share(shareContent);
                break;
        }
    }

    /**
     * The action index is not checked, so any title action opens the reward detail page.
     */
    @Override
    public void onActionPerformed(int action) {
        //邀请明细
        startActivity(new Intent(this, RewardDetailActivity.class));
    }

    @Override
    public void getInfoSuccessful(InvitationInfoResult data) {
        hideLoadingView();
        invitationInfo = data;
    }

    @Override
    public void getInfoFail(String errorMsg) {
    }


    public void onInvitationRuleClick(View view) {
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.INVITATION_RULE_URL);
    }

    @Override
    protected String getPageId() {
        return "104801";
    }

}
