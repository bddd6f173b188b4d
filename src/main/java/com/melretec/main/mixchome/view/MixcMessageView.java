/*
 * Shows a dismissible home message banner built in code: a text line with a trailing arrow and a
 * close icon, hidden until showWithAnimation runs. setData stores a HomeMessageModel and renders
 * its content as HTML through a string template. Tapping the banner opens the message's native
 * route, tracks the click and reports the message as read; tapping close animates the banner out
 * and also reports it read. Visibility is the shared state: the exit animation's end sets GONE,
 * and showWithAnimation, hideWithAnimation and isMessageVisible all decide from it.
 */
package com.melretec.main.mixchome.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ResourceStatistics;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.model.HomeMessageModel;
import com.melretec.main.restful.ReadMessageRestful;

public class MixcMessageView extends RelativeLayout {
    public TextView messageText;
    public ImageView closeButton;
    public Animation enterAnimation;
    public Animation exitAnimation;

    public HomeMessageModel message;

    public MixcMessageView(Context context) {
        super(context);
        initView();
    }

    public MixcMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MixcMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Cancels any running enter or exit animation and drops both references; exceptions during
     * cancelling are swallowed.
     */
    public void clearAnimations() {
        try {
            if (enterAnimation != null) {
                enterAnimation.cancel();
                enterAnimation = null;
            }

            if (exitAnimation != null) {
                exitAnimation.cancel();
                exitAnimation = null;
            }
        } catch (Exception e) {
            // Ignore error.
        }
    }

    /**
     * Called from every constructor, so each instance builds its own children, listeners and
     * animations.
     */
    public final void initView() {
        messageText = new TextView(getContext());
        messageText.setId(generateViewId());
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        Drawable img = getContext().getResources().getDrawable(R.mipmap.icon_mixc_home_marketing_arrow);
        // Bounds must be set by hand because setCompoundDrawables uses the drawable's current
        // bounds, unlike the intrinsic-bounds variant.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        messageText.setCompoundDrawablePadding(ScreenUtils.dp2px(6));
        messageText.setCompoundDrawables(null, null, img, null);
        messageText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_333333));
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textLayoutParams.addRule(CENTER_VERTICAL, TRUE);
        textLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        textLayoutParams.leftMargin = ScreenUtils.dp2px(22);
        // The right margin keeps the text clear of the area where the close button sits.
        textLayoutParams.rightMargin = ScreenUtils.dp2px(42);
        textLayoutParams.topMargin = ScreenUtils.dp2px(4);
        textLayoutParams.bottomMargin = ScreenUtils.dp2px(4);
        addView(messageText, textLayoutParams);

        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.mipmap.icon_delete);
        // A fixed 43dp height plus 20dp side padding gives the small close icon a larger tap area.
        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                ScreenUtils.dp2px(43));
        buttonLayoutParams.addRule(CENTER_VERTICAL, TRUE);
        buttonLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        closeButton.setPadding(ScreenUtils.dp2px(20), 0, ScreenUtils.dp2px(20), 0);
        addView(closeButton, buttonLayoutParams);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                hideWithAnimation();

                // The banner hides even when no message was set; the read report needs one.
                if (message != null) {
                    //消息已读上报
                    ReadMessageRestful.newInstance().readMsg(ReadMessageRestful.R_NEW_HOME, message.getMsgId(), message.getNotifyType());
                }

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setData has supplied a message.
                if (message == null) {
                    return;
                }

                // Only messages with a native route navigate and track a click, but every tap
                // reports the message read.
                if (!TextUtils.isEmpty(message.getNativeURL())) {
                    String url = message.getNativeURL();
                    if (!TextUtils.isEmpty(url)) {
                        // The remap is applied once per tap, so pageTag 2 becomes 4 and pageTag 4
                        // becomes 3, never chaining 2 to 3.
                        if (url.equals("mixc://app/myOrder?pageTag=4")) {
                            url = "mixc://app/myOrder?pageTag=3";
                        } else if (url.equals("mixc://app/myOrder?pageTag=2")) {
                            url = "mixc://app/myOrder?pageTag=4";
                        }
                    }
                    //如果跳转路由不为空，对url跳转进行跟踪上报
                    PublicMethod.onCustomClick(getContext(), url);
                    ResourceStatistics.trackMemberMessageClick(message.getMsgId(), message.getContent(), url);
                }
                //消息已读上报
                ReadMessageRestful.newInstance().readMsg(ReadMessageRestful.R_NEW_HOME, message.getMsgId(), message.getNotifyType());

            }
        });

        applyElevation();

        enterAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_message_pop);

        exitAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_message_exit);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this the view would stay VISIBLE after the exit plays and
                // isMessageVisible would keep returning true.
                setVisibility(View.GONE);
            }
        });

        // The banner starts hidden so the first showWithAnimation plays the enter animation.
        setVisibility(GONE);
    }

    public final void applyElevation() {
        // Shadow colour setters need Android P (API 28); older versions get only a smaller
        // elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setElevation(ScreenUtils.dp2px(30));
            setOutlineAmbientShadowColor(getResources().getColor(R.color.color_000000));
            setOutlineSpotShadowColor(getResources().getColor(R.color.color_1A000000));
        } else {
            setElevation(ScreenUtils.dp2px(6));
        }
    }


    public void showWithAnimation() {
        clearAnimation();
        // Showing an already visible banner does not replay the enter animation.
        if (!isMessageVisible()) {
            startAnimation(enterAnimation);
            setVisibility(View.VISIBLE);
        }
    }

    public void hideWithAnimation() {
        clearAnimation();
        // The view is still VISIBLE while the exit plays and turns GONE only at its end.
        if (isMessageVisible()) {
            startAnimation(exitAnimation);
        }
    }

    public boolean isMessageVisible() {
        return getVisibility() == View.VISIBLE;
    }


    public void setData(HomeMessageModel message) {
        // A null message keeps the previous one; empty content keeps the previous text even though
        // the stored message is replaced.
        if (message == null) {
            return;
        }
        this.message = message;

        String htmlStr = message.getContent();

        if (!TextUtils.isEmpty(htmlStr)) {
            // The content is passed as a format argument into the string_html template, and the
            // result is parsed as HTML.
            messageText.setText(Html.fromHtml(BaseCommonLibApplication.getApp().getResources().getString(R.string.string_html, htmlStr)));
        }
    }

}
