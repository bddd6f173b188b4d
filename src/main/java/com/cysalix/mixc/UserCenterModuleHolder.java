/*
 * Binds the user-center header in a recycler list: nickname, card level, avatar, coupon and point
 * counts, and a line under the name. setData fetches the user info service, then calls
 * refreshCreatorLink. That call picks jumpUrl and fills the line under the name with either
 * follow/fans counts or a masked phone number. jumpUrl and userInfoService are shared fields:
 * refreshCreatorLink needs userInfoService assigned first, and navigateToTarget needs jumpUrl.
 * initView must have run before setData, since setData uses every view it looks up.
 * setCenturionCardImage and setVipDueText are separate entry points that change only their own
 * views.
 */
package com.cysalix.mixc;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.view.BubbleTipLayout;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

public class UserCenterModuleHolder extends BaseRecyclerViewHolder<UserCenterModuleModel> {

    /**
     * Set by refreshCreatorLink on each bind, either to the author detail URL or to the user-info
     * URL. The callback in navigateToTarget may overwrite it.
     */
    public String jumpUrl;//头像、昵称点击跳转链接

    /**
     * These three labels sit between the counts in setFollowFansText. Their lengths decide where
     * the clickable and bold spans start and end, so changing the text shifts every span boundary.
     */
    public String followLabel = " 关注";

    public String separatorLabel = " 丨 ";

    public String fansLabel = " 粉丝";

    public SimpleDraweeView  avatarView;//头像

    public TextView  cardNameView;//卡名

    public ConstraintLayout vipLayout;

    public TextView nameView;//昵称

    public TextView phoneView;//手机号

    public TextView signView;//签到按钮

    public TextView pointView;//积分

    public ConstraintLayout pointLayout;//积分layout

    public TextView couponView; //优惠券

    public ConstraintLayout couponLayout;//优惠券layout

    public TextView couponNewMsgView;

    public TextView dueTimeView;//到期天数

    public SimpleDraweeView centurionCardView;

    public BubbleTipLayout bubbleTipLayout;

    /**
     * Assigned only in setData; refreshCreatorLink reads it, so calling refreshCreatorLink before
     * setData dereferences null.
     */
    public IUserInfoService userInfoService;

    public UserCenterModuleHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        nameView = (TextView) $(com.melretec.main.R.id.tv_user_name);
        phoneView = (TextView) $(com.melretec.main.R.id.tv_user_phone);
        cardNameView = (TextView) $(com.melretec.main.R.id.tv_card_name);
        vipLayout = (ConstraintLayout) $(com.melretec.main.R.id.layout_vip);
        signView = (TextView) $(com.melretec.main.R.id.tv_sign);
        pointView = (TextView) $(com.melretec.main.R.id.tv_my_point);
        couponView = (TextView) $(com.melretec.main.R.id.tv_my_coupon);
        couponLayout = (ConstraintLayout) $(com.melretec.main.R.id.layout_my_coupon);
        pointLayout = (ConstraintLayout) $(com.melretec.main.R.id.layout_my_point);
        couponNewMsgView = (TextView) $(com.melretec.main.R.id.iv_coupon_new_msg);
        dueTimeView = (TextView) $(com.melretec.main.R.id.tv_due_time);
        centurionCardView = (SimpleDraweeView) $(com.melretec.main.R.id.iv_centurion_card);
        bubbleTipLayout = (BubbleTipLayout) $(com.melretec.main.R.id.bubble_tip_layout);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the bubble tip so a tip shown by refreshCreatorLink does not outlive the holder.
        bubbleTipLayout.hide();
    }

    /**
     * 处理头像、昵称点击跳转
     */
    public void navigateToTarget() {
        // jumpUrl is always set before this runs, because the avatar and name listeners are
        // attached in setData after refreshCreatorLink. The user-info URL means no creator id was
        // known at bind time, so the id is queried again. The jump then happens inside the
        // callback, not on return.
        if (jumpUrl.equals("mixc://app".concat("/user/userInfo"))) {
            // 重新查询创作者ID
            UGCService ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
            ugcService.fetchCreatorId(new UGCService.AuthorCallback() {
                @Override
                public void onResult(boolean success, String authorId) {
                    if(success) {
                        //前往创作者主页
                        jumpUrl = "mixc://app".concat(String.format("/ugc/author/detail?authorId=%1$s", authorId));
                    } else {
                        jumpUrl = "mixc://app".concat("/user/userInfo");
                    }
                    PublicMethod.onCustomClick(getContext(), jumpUrl);
                }
            });
        } else {
            PublicMethod.onCustomClick(getContext(), jumpUrl);
        }
    }

    public String resolveCardLevelName(String cardLevel) {
        // Looks up the service registered as "mallService" on each call and returns its name for
        // the level; an empty result is handled by the caller.
        return ((MallService) ARouter.newInstance().findServiceByName("mallService")).getCardLevelName(cardLevel);
    }

    @Override
    public void setData(UserCenterModuleModel data) {
        // Fetched again on every bind and before refreshCreatorLink, which reads this field.
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        nameView.setText(userInfoService.getNickname());
        refreshCreatorLink();

        String cardLevel;
        // Stays empty unless a bound card has a level and that level resolves to a non-empty name;
        // the card view then shows an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if(userInfoService.getBindCard() != null  && !TextUtils.isEmpty(userInfoService.getBindCard().getCardLevel())){
            cardLevel = resolveCardLevelName(userInfoService.getBindCard().getCardLevel());
            if (!TextUtils.isEmpty(cardLevel)) {
                stringBuffer.append(cardLevel);
            }
        }

        cardNameView.setText(stringBuffer.toString());

        // Looked up here rather than in initView, so the avatar listener is attached to the view
        // found at bind time.
        avatarView = (SimpleDraweeView) $(com.melretec.main.R.id.iv_user_icon);
        loadImage(userInfoService.getAvatar(), avatarView, com.melretec.main.R.mipmap.user_center_default_icon);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_center_avatar));
                navigateToTarget();
            }
        });

        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_center_vip));
                // Formats the cross-sale list URL constant with true before handing it to the
                // custom click handler.
                PublicMethod.onCustomClick(getContext(), String.format(UrlConstants.CROSS_SALE_ALL_LIST_ACTIVITY, true));
            }
        });

        // Same navigation as the avatar, but no click event is tracked.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToTarget();
            }
        });

        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_center_data_sign));
                // Logged-out users are sent to login instead; logged-in users open Mixc Time with
                // both flags false.
                if (!UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
                    RouterNavigator. openLogin();
                } else {
                    RouterNavigator.openMixcTime(false, false);
                }
            }
        });

        // The count is read from prefs with a default of 0. For example, 3 shows the new-message
        // marker and the text "3", while 0 or any negative value hides the marker but still prints
        // the number.
        int couponCount = BasePrefs.getInteger(getContext(), "availableCouponCount", 0);
        if (couponCount > 0) {
            couponNewMsgView.setVisibility(View.VISIBLE);
        } else {
            couponNewMsgView.setVisibility(View.GONE);
        }

        couponView.setText(couponCount + "");
        pointView.setText(userInfoService.getUserPoint() + "");

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_center_ticket));
                PublicMethod.onCustomClick(getContext(), "mixc://app/couponPackage");
            }
        });

        pointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_center_point));
                // Routes through the scheme filter with path "/allGifts" instead of a custom-click
                // URL.
                ARouter.newInstance().build("/scheme/filter")
                        .withString("path", "/allGifts")
                        .navigation();
            }
        });

        centurionCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_centurioncard_vip));
                PublicMethod.onCustomClick(getContext(), "mixc://app/centurioncard/rights");
            }
        });
    }

    /**
     * 设置百年标签
     */
    public void setCenturionCardImage(String imageName) {
        // A null or empty name hides the badge; otherwise the image is loaded and the badge is
        // made visible.
        if (TextUtils.isEmpty(imageName)) {
            centurionCardView.setVisibility(View.GONE);
        } else {
            loadImage(imageName, centurionCardView);
            centurionCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds "<follow> 关注 丨 <fans> 粉丝" into phoneView. With "12" and "3": followIndex=2,
     * followTipIndex=5, fansIndex=8, fansTipIndex=9, length=12. Each label is three characters.
     */
    public final void setFollowFansText(final String followCount, String fansCount, final String creatorId) {
        SpannableStringBuilder followWrapper = new SpannableStringBuilder();
        followWrapper.append(followCount);

        int followIndex = followWrapper.length();
        followWrapper.append(followLabel);
        int followTipIndex = followWrapper.length();
        followWrapper.append(separatorLabel);
        int fansIndex = followWrapper.length();
        followWrapper.append(fansCount);
        int fansTipIndex = followWrapper.length();
        followWrapper.append(fansLabel);
        int stringLength = followWrapper.length();

        ClickableSpan followCS = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Type 1 opens the follow list for creatorId; the fans span below uses type 2.
                ARouter.newInstance().build(String.format("/follow/userList?creatorId=%1$s&type=%2$s", creatorId, 1))
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不显示下划线
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan fansCS = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.newInstance().build(String.format("/follow/userList?creatorId=%1$s&type=%2$s", creatorId, 2))
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //不显示下划线
            }

        };

        // Each clickable span covers a count and its label, e.g. [0,5) and [8,12), while the
        // separator [5,8) stays plain. The colour and bold spans below cover only the digits:
        // [0,2) and [8,9).
        followWrapper.setSpan(followCS, 0, followTipIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        followWrapper.setSpan(fansCS, fansIndex, stringLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        followWrapper.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(com.melretec.main.R.color.color_333333)), 0, followIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        followWrapper.setSpan(new StyleSpan(Typeface.BOLD), 0, followIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        followWrapper.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(com.melretec.main.R.color.color_333333)), fansIndex, fansTipIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        followWrapper.setSpan(new StyleSpan(Typeface.BOLD), fansIndex, fansTipIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phoneView.setHighlightColor(BaseLibApplication.getInstance().getResources().getColor(com.melretec.main.R.color.transparent));//设置点击后的颜色为透明，否则会一直出现高亮。
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        phoneView.setMovementMethod(LinkMovementMethod.getInstance());

        phoneView.setText(followWrapper);
    }

    /**
     * 设置vip到期文案
     *
     */
    public void setVipDueText(int timediff) {
        // A negative value hides the text, 0 shows the due-today string, and a positive value
        // fills the days into user_vip_due; for example, 5 passes "5".
        if (timediff < 0) {
            dueTimeView.setVisibility(View.GONE);
        } else if (timediff == 0) {
            dueTimeView.setVisibility(View.VISIBLE);
            dueTimeView.setText(BaseLibApplication.getInstance().getString(com.melretec.main.R.string.user_today_due));
        } else {
            dueTimeView.setVisibility(View.VISIBLE);
            dueTimeView.setText(BaseLibApplication.getInstance().getString(com.melretec.main.R.string.user_vip_due, String.valueOf(timediff)));
        }
    }

    /**
     * 刷新创作者跳转链接
     */
    public final void refreshCreatorLink() {
        // Computed before the branch but used only when there is no creator id.
        String userPhone = PublicMethod.getTransPhoneNum(UserInfoModel.getUserMobile());
        UGCCreatorInfoModel creatorModel = userInfoService.getCreatorInfo();
        UGCService ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
        String creatorId = ugcService.getCreatorId();
        // With a creator id, counts start at "0" and only positive values are formatted, so a null
        // creator model or a zero count shows "0".
        if (!TextUtils.isEmpty(creatorId)) {
            jumpUrl = "mixc://app".concat(String.format("/ugc/author/detail?authorId=%1$s", creatorId));
            String followCount = "0";
            String fansCount = "0";
            if (creatorModel != null) {
                if (creatorModel.getFollowCount() > 0) {
                    followCount = NumberFormatUtils.formatCount(creatorModel.getFollowCount());
                }
                if (creatorModel.getFansCount() > 0) {
                    fansCount = NumberFormatUtils.formatCount(creatorModel.getFansCount());
                }
            }
            setFollowFansText(followCount, fansCount, creatorId);
            // The tip is only requested when not already visible. showTipOnce is keyed by
            // "has_show_usercenter_creator_tip" and is given 5000 ms.
            if (bubbleTipLayout.getVisibility() != View.VISIBLE) {
                bubbleTipLayout.showTipOnce("has_show_usercenter_creator_tip", ResourceUtils.getString(getContext(), com.melretec.main.R.string.user_bubble_tip_text), 5000L);
            }
        } else {
            // Without a creator id, taps go to the user-info page and phoneView shows the masked
            // phone number instead of follow/fans counts.
            jumpUrl = "mixc://app".concat("/user/userInfo");
            phoneView.setText(userPhone);
        }
    }

}
