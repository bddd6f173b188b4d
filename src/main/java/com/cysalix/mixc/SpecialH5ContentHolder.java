/*
 * Shows an H5 page in a CustomWebView with a "next" footer that the page itself drives. The page
 * talks to native code through a bridge registered as AndroidWebInterface. Through it the page
 * sets the next URL and title, the next action, and share content, and asks for the token, user id
 * or card-binding state. Answers go back by loading a javascript: URL that calls the page's
 * callback. resetAndLoad clears this per-page state before loading a new URL. NextListener hears
 * about updates and resets, and NextClickListener gets footer taps only while hasNext is true.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.CustomWebView;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.specialView.SpecialScrollView;
import com.umeng.so.model.ShareContentModel;

public class SpecialH5ContentHolder extends BaseSpecialView {
    public CustomWebView webView;
    public final static String ENCODING = "utf-8";
    /**
     * Set only by onPageFinished and cleared by resetAndLoad.
     */
    public boolean loaded = false;
    public NextListener nextListener;
    public NextClickListener clickListener;
    public String nextActionUrl;
    public boolean nextActionEnabled;
    /**
     * True once the page has sent a non-empty next URL. It decides both the arrow's visibility and
     * whether footer taps reach clickListener.
     */
    public boolean hasNext;
    public String tipText = "";
    public String nextTextValue = "";
    public boolean hasTip;
    public String tokenCallback;

    public SpecialH5ContentHolder(SpecialScrollView specialScrollView, LoadingView loadingView, NextListener nextListener, NextClickListener clickListener) {
        super(specialScrollView, loadingView);
        this.nextListener = nextListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_special_detail_h5_content;
    }

    @Override
    public void onViewInflated(View view) {
        nextContainer.removeAllViews();
        nextContainer.addView(nextText);
        nextContainer.addView(nextImage);
        nextImage.setImageResource(R.mipmap.promotion_detail_right_arrow);
        preContainer.setVisibility(View.INVISIBLE);
        nextText.setPadding(0, 0 , ScreenUtils.dp2px(5.0f), 0);
        nextText.setTextColor(ContextCompat.getColor(nextText.getContext(), R.color.color_333333));
        webView = view.findViewById(R.id.webView);
        // The cast requires the content container's context to be a BaseActivity; any other
        // context throws ClassCastException here.
        webView.addJavascriptInterface(new PromotionJsBridge((BaseActivity) contentContainer.getContext(), new JsBridgeListener() {
            @Override
            public void setNextTip(String nextUrl, String nextTitle) {
                updateNextTip(nextUrl, nextTitle);
            }

            @Override
            public void setNextAction(String nextUrl, final String enable) {
                setNextActionState(nextUrl, enable);
                if (nextListener != null) {
                    nextListener.onNextUpdated();
                }
            }

            @Override
            public void getNativeValue(String key, String callback) {
                // The token is sent only when the current URL passes UrlConstants.isH5Page. A
                // token request from another page gets no callback, and neither does any key other
                // than token or userId.
                if(key.equals("token") && UrlConstants.isH5Page(webView.getUrl())) {
                    tokenCallback = callback;
                    String token = AppPrefs.getToken(webView.getContext());
                    // The value is quoted inside a javascript: URL: callback onToken with token
                    // abc loads javascript:onToken('abc').
                    webView.loadUrl("javascript:" + callback + "('" + token + "')");
                } else if(key.equals("userId")) {
                    String userId = BasePrefs.getString(webView.getContext(), "userId", "");
                    webView.loadUrl("javascript:" + callback + "('" + userId + "')");
                }
            }

            @Override
            public void shareText(String title, String text, String imageUrl, String url) {
                StringBuffer stringBuffer = new StringBuffer();
                // Relative URLs get H5_BASE_API prepended, then addBaseParams adds the common
                // parameters. Each call replaces shareContent.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    stringBuffer.append(UrlConstants.H5_BASE_API);
                }
                stringBuffer.append(url);
                shareContent = new ShareContentModel();
                shareContent.setUrl(PublicMethod.addBaseParams(stringBuffer.toString()));
                shareContent.setText(text);
                shareContent.setTitle(title);
                shareContent.setImageurl(imageUrl);
            }

            @Override
            public void checkBindingCard() {
                String result;
                if (UserInfoModel.isBindingCard(contentContainer.getContext())) {
                    // The page gets "1" when a card is bound and "2" otherwise, always through the
                    // fixed function isBindingCardCallback.
                    result = "1";
                } else {
                    result = "2";
                }
                webView.loadUrl("javascript:isBindingCardCallback('" + result + "')");
            }
        }), "AndroidWebInterface");
        webView.zoomEnabled = false;
        webView.appCacheEnabled = false;
        webView.setWebViewListener(new WebViewListener() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError(view.getContext().getString(R.string.web_err));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
            }

        });
        webView.initSettings();
        nextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while hasNext is false, since hasSpecial(true) returns hasNext.
                if (hasSpecial(true) && clickListener != null) {
                    clickListener.onNextClick();
                }
            }
        });
    }

    @Override
    public void onHide() {
        // After this, webView is null. stopWebView and resetAndLoad use it without a check, so
        // they must not run after onHide.
        if (webView != null) {
            webView.onPause();
            contentContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onShow() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onRelease() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void stopWebView() {
        webView.loadUrl("");
        webView.stopLoading();
    }

    @Override
    public void onBindDetail(SpecialDetailModel detailModel) {
        //Do nothing
    }

    /**
     * Clears share content, the next action, the next text and the flags before the new URL loads,
     * so values from the previous page do not carry over. NextListener.onReset fires last.
     */
    public void resetAndLoad(String url) {
        shareContent = null;
        webView.loadUrl("");
        webView.scrollTo(0, 0);
        loaded = false;
        // A null URL with "0" keeps the next action disabled until the new page sets it.
        setNextActionState(null, "0");
        setNextText("");
        hasNext = false;
        hasTip = false;
        preText.setText("");
        nextText.setText("");
        nextImage.setVisibility(View.INVISIBLE);
        webView.loadUrl(url);
        if (nextListener != null) {
            nextListener.onReset();
        }
    }

    public final void setNextActionState(String nextUrl, String enable) {
        this.nextActionUrl = nextUrl;
        // Only the exact string "1" enables; null, "0" or "true" all disable.
        nextActionEnabled = "1".equals(enable);
    }

    /**
     * The bridge's setNextTip passes the next URL as updatedText and the title as hasNextText.
     * With a non-empty URL, the title and arrow show. Otherwise the empty-next resource string
     * shows and the arrow is hidden. setNextText stores the URL itself.
     */
    public final void updateNextTip(String updatedText, String hasNextText) {
        this.hasTip = !TextUtils.isEmpty(this.tipText);
        this.hasNext = !TextUtils.isEmpty(updatedText);
        nextText.setText(hasNext ? hasNextText : nextText.getContext().getString(R.string.special_detail_empty_next_tip));
        nextImage.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
        setNextText(updatedText);
    }

    public final void setNextText(String s) {
        this.nextTextValue = s;
        // Null is stored as "", so getNextText(true) yields an empty string instead of null after
        // this call.
        if (nextTextValue == null) {
            this.nextTextValue = "";
        }
    }

    public String getNextText(boolean rightType) {
        if(rightType) {
            return nextTextValue;
        } else {
            return tipText;
        }
    }

    public ShareContentModel shareContent;

    /**
     * Only the right side can be special, and only while hasNext is true.
     */
    @Override
    public boolean hasSpecial(boolean rightType) {
        if(rightType) {
            return hasNext;
        } else {
            return false;
        }
    }

    public interface NextListener {
        void onNextUpdated();

        void onReset();
    }

    public interface NextClickListener {
        void onNextClick();
    }

    @Override
    public void rotateArrows(float progress) {
        // Only negative progress turns the arrow: -0.5 gives -45 degrees and -1 gives -90. Zero or
        // positive progress leaves the last rotation in place.
        if (progress < 0) {
            nextImage.setRotation(90 * progress);
        }
    }
}
