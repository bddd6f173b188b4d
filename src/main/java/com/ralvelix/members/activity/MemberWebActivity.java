/*
 * Hosts a web page and lets that page reshape the native title bar through named bridge handlers.
 * onCreate inflates the layout, then initView looks up the views, initData reads the URL, the
 * title and a force-close flag from the intent, initMyView may reveal the contact layout, and
 * initEvents loads the URL and registers the handlers. The order matters because each step reads
 * fields the one before it set. The handlers parse JSON payloads from the page and rebuild the
 * left and right button containers. Each button either runs a JavaScript snippet or calls a stored
 * callback. The handlers also write isShowXCloseBtn, isCloseNotGoback and mRightBtnFunction, which
 * onPageFinished, goBack and the right-button click read later.
 */
package com.ralvelix.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysalix.mixc.ActivityResultHandler;
import com.cysalix.mixc.DensityUtils;
import com.cysalix.mixc.LoadingDialog;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.cysalix.mixc.MessageHandler;
import com.cysalix.mixc.TextUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralvelix.members.R;
import com.ralvelix.members.bean.LeftBtnBean;
import com.ralvelix.members.bean.RightBtnBean;
import com.ralvelix.webview.activity.LibWebActivity;
import com.ralvelix.webview.bean.Result;

import java.util.List;

/**
 * onClick dispatches on the clicked view's id. Only the back layout and the close layout do
 * anything; any other view that routes here is ignored.
 */
public class MemberWebActivity extends LibWebActivity implements  View.OnClickListener {
    public static final int REQUEST_CODE_LOGIN = 100;
    private LoadingDialog mWaitDialog;
    public LinearLayout mIMLayout;

    public View mClose;

    private ImageView imgShape;

    protected MessageData mThirdPayResultCallBack;

    protected String mTitle;

    public String mUrl;

    public LinearLayout mGoHomeLayout;

    private RelativeLayout mRootView;

    public boolean isInWhiteList = false;

    public boolean isInLogWhiteList = false;


    /**
     * Set only by the rightNaviControl handler and stays null until the page calls it. The single
     * right button built in changeRightTitleBar reads this field at click time and reports a
     * result with code "0" through it.
     */
    protected MessageData mRightBtnFunction;

    private LinearLayout mTopTitleLayout;

    /**
     * Static, so it is shared by every instance of this activity. initMyView clears it right after
     * it has forced the contact layout visible, which makes it a one-shot flag.
     */
    private static Boolean isPointDraw = false;

    private LinearLayout linRightLayout;
    private LinearLayout linLeftLayout;
    private static final String URL = "url";
    private static final String TITLE = "title";

    /**
     * One-element arrays give anonymous callbacks a final reference with a writable slot.
     * initShape's JavaScript callback stores the page title in mShareTitle[0].
     */
    private String[] mIsCanShare = {""};
    private String[] mShareTitle = {""};
    private String[] mSubTitle = {""};
    private String[] mShareLogo = {""};

    /**
     * Written by setTitleBar and setxiaoDaiTitleBar from the page's isShowCloseBtn flag.
     * onPageFinished reads it to decide whether the close button stays visible once there is
     * history to go back to.
     */
    public boolean isShowXCloseBtn = true;
    /**
     * Filled from the IS_SHOW_CLOSE_FOUCE intent extra. When true, initData and onPageFinished
     * keep the close button visible whatever the history state or page flags.
     */
    public boolean isShowXCloseBtnFouce = false;

    /**
     * True once a left image button of type exitPage has been configured. goBack then finishes the
     * activity instead of stepping back. Every leftNaviControl call resets it before rebuilding
     * the buttons.
     */
    private boolean isCloseNotGoback = false;
    private static final String IS_SHOW_CLOSE_FOUCE = "IS_SHOW_CLOSE_FOUCE";

    /**
     * Handles leftNaviControl. It first applies the back/close visibility through
     * setxiaoDaiTitleBar, then rebuilds the left container from leftBtnArray. Each entry becomes
     * an image or a text view, and entries with any other showType are skipped. Views are inserted
     * at index 0, so the order on screen is reversed: an array [A, B] shows B then A from left to
     * right.
     */
    private void changLeftTitleBar(String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            setxiaoDaiTitleBar(data);
            JSONArray array = null;
            if (object.containsKey("leftBtnArray")) {
                array = object.getJSONArray("leftBtnArray");
            }
            if (array != null && array.size() > 0) {
                List<LeftBtnBean> works = JSON.parseArray(array.toJSONString(), LeftBtnBean.class);
                if (works != null && works.size() > 0) {
                    // Exit mode is cleared before the loop, so it survives only if this payload
                    // contains an exitPage image entry.
                    isCloseNotGoback = false;
                    linLeftLayout.removeAllViews();
                    linLeftLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < works.size(); i++) {
                        LeftBtnBean leftBtnBean = works.get(i);
                        if ("img".equals(leftBtnBean.getShowType())) {
                            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 50), LinearLayout.LayoutParams.MATCH_PARENT);
                            simpleDraweeView.setLayoutParams(params);
                            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                            if (!TextUtils.isEmpty(leftBtnBean.getImgUrl())) {
                                simpleDraweeView.setImageURI(leftBtnBean.getImgUrl());
                                // An image entry with an empty imgUrl is never added to the
                                // layout, so its listener is attached to a view that is never
                                // displayed.
                                linLeftLayout.addView(simpleDraweeView, 0);
                            }
                            // The exitPage check runs whether or not the image was added, so the
                            // flag can be set by an entry that shows nothing.
                            if ("exitPage".equals(leftBtnBean.getType())) {
                                isCloseNotGoback = true;
                            }

                            // The action is captured as a final string. A click runs it as a
                            // "javascript:" URL through loadUrl, and an empty action does nothing.
                            final String dataAction = leftBtnBean.getAction();
                            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(dataAction)) {
                                        loadUrl(MemberWebActivity.this, "javascript:" + dataAction);
                                    }
                                }
                            });
                        } else if ("text".equals(leftBtnBean.getShowType())) {
                            TextView textView = new TextView(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            textView.setLayoutParams(params);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(Color.parseColor("#333333"));
                            // Labels longer than two UTF-16 units use 13sp and shorter ones use
                            // 15sp. For example, "Back" (4 units) gets 13sp and "OK" (2 units)
                            // gets 15sp.
                            if (!TextUtils.isEmpty(leftBtnBean.getText()) && leftBtnBean.getText().length() > 2) {
                                textView.setTextSize(13);
                            } else {
                                textView.setTextSize(15);
                            }
                            textView.setPadding(DensityUtils.dip2px(MemberWebActivity.this, 10), 0, DensityUtils.dip2px(MemberWebActivity.this, 10), 0);
                            linLeftLayout.addView(textView, 0);

                            textView.setText(leftBtnBean.getText());
                            final String dataAction = leftBtnBean.getAction();
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!TextUtils.isEmpty(dataAction)) {
                                        loadUrl(MemberWebActivity.this, "javascript:" + dataAction);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // The array parsed to an empty list, so the container is cleared and hidden
                    // and exit mode stays off.
                    isCloseNotGoback = false;
                    linLeftLayout.removeAllViews();
                    linLeftLayout.setVisibility(View.GONE);
                }
            } else {
                // There is no array, or it is empty, so the left side is reset the same way.
                isCloseNotGoback = false;
                linLeftLayout.removeAllViews();
                linLeftLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            linLeftLayout.removeAllViews();
        }
    }

    /**
     * Handles naviControl. It applies setTitleBar, then rebuilds the right container from
     * rightBtnArray. While doing so it hides the share image, the contact layout and the static
     * right-text layout so only the dynamic buttons show. With no array, or an empty one, it only
     * clears the children and leaves visibility alone. Errors are logged and swallowed.
     */
    private void changTitleBar(String data) {
        try {
            JSONObject object = JSON.parseObject(data);
            setTitleBar(data);
            JSONArray array = null;
            if (object.containsKey("rightBtnArray")) {
                array = object.getJSONArray("rightBtnArray");
            }
            if (array != null && array.size() > 0) {
                List<RightBtnBean> works = JSON.parseArray(array.toJSONString(), RightBtnBean.class);
                if (works != null && works.size() > 0) {
                    linRightLayout.removeAllViews();
                    linRightLayout.setVisibility(View.VISIBLE);
                    imgShape.setVisibility(View.GONE);
                    mIMLayout.setVisibility(View.GONE);
                    // This static right-text layout belongs to the showNaviControl flow. It is
                    // hidden here so the two kinds of right button never show together.
                    findViewById(R.id.common_web_righttxt_layout).setVisibility(View.GONE);

                    for (int i = 0; i < works.size(); i++) {
                        RightBtnBean bean = works.get(i);
                        if ("img".equals(bean.getShowType())) {
                            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 50), LinearLayout.LayoutParams.MATCH_PARENT);
                            simpleDraweeView.setLayoutParams(params);
                            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                            // Unlike on the left side, an image entry is added even without an
                            // imgUrl, so it still takes a 50dp slot and stays clickable.
                            linRightLayout.addView(simpleDraweeView, 0);
                            if (TextUtils.isEmpty(bean.getImgUrl())) {
                                String rightbtnType = bean.getType();
                            } else {
                                simpleDraweeView.setImageURI(bean.getImgUrl());
                            }

                            final String dataAction = bean.getAction();
                            // Right-side actions are run even when empty, which loads a bare
                            // "javascript:" URL.
                            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadUrl(MemberWebActivity.this, "javascript:" + dataAction);
                                }
                            });
                        } else if ("text".equals(bean.getShowType())) {
                            TextView textView = new TextView(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            textView.setLayoutParams(params);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getResources().getColor(R.color.font_main));
                            // Text longer than two units uses 12sp, otherwise 14sp. These sizes
                            // are one step smaller than the left-side 13/15.
                            if (!TextUtils.isEmpty(bean.getText()) && bean.getText().length() > 2) {
                                textView.setTextSize(12);
                            } else {
                                textView.setTextSize(14);
                            }
                            textView.setPadding(DensityUtils.dip2px(MemberWebActivity.this, 5), 0, DensityUtils.dip2px(MemberWebActivity.this, 10), 0);
                            linRightLayout.addView(textView, 0);
                            // With no text, the label falls back to one of three fixed strings
                            // chosen by type: one for "chat", one for "share" and one for any
                            // other type.
                            if (TextUtils.isEmpty(bean.getText())) {
                                String rightbtnType = bean.getType();
                                if ("chat".equals(rightbtnType)) {
                                    textView.setText("客服");
                                } else if ("share".equals(rightbtnType)) {
                                    textView.setText("分享");
                                } else {
                                    textView.setText("更多");
                                }
                            } else {
                                textView.setText(bean.getText());
                            }
                            final String dataAction = bean.getAction();
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadUrl(MemberWebActivity.this, "javascript:" + dataAction);
                                }
                            });
                        }
                    }
                }
            } else {
                linRightLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles rightNaviControl with a single button described by "rightBtn". It reuses the
     * container's first child when that child is of the same kind and otherwise clears the
     * container, so repeated calls update the button in place. A click does not run JavaScript. It
     * reports success through mRightBtnFunction instead.
     */
    private void changeRightTitleBar(String data) {
        try {
            setTitleBar(data);
            JSONObject object = JSON.parseObject(data);
            if (object.containsKey("rightBtn")) {
                RightBtnBean bean = JSON.parseObject(object.getJSONObject("rightBtn").toString(), RightBtnBean.class);
                // The listener reads the field, not a captured value, so it uses the callback the
                // handler stores after this method returns.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil3.logMessage("点击了");
                        if (mRightBtnFunction != null) {
                            Result result = new Result();
                            result.setCode(String.valueOf(0));
                            result.setMsg("成功");
                            mRightBtnFunction.onCallBack(JSON.toJSONString(result));
                        }
                    }
                };
                linRightLayout.setVisibility(View.VISIBLE);
                imgShape.setVisibility(View.GONE);
                mIMLayout.setVisibility(View.GONE);
                findViewById(R.id.common_web_righttxt_layout).setVisibility(View.GONE);
                if ("text".equals(bean.getShowType())) {
                    TextView textView = null;
                    // Only child 0 is inspected. If it is the wrong kind, every child is removed
                    // before a fresh view is created.
                    if (linRightLayout.getChildCount() > 0) {
                        View view = linRightLayout.getChildAt(0);
                        if (view instanceof TextView) {
                            textView = (TextView) view;
                        } else {
                            linRightLayout.removeAllViews();
                        }
                    }

                    if (textView == null) {
                        textView = new TextView(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        textView.setLayoutParams(params);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(getResources().getColor(R.color.font_main));
                        // Text size is set only when a new view is created. A reused TextView
                        // keeps its earlier size even if the new text changes length.
                        if (!TextUtils.isEmpty(bean.getText()) && bean.getText().length() > 2) {
                            textView.setTextSize(12);
                        } else {
                            textView.setTextSize(14);
                        }
                        textView.setPadding(DensityUtils.dip2px(MemberWebActivity.this, 5), 0, DensityUtils.dip2px(MemberWebActivity.this, 10), 0);
                        linRightLayout.addView(textView, 0);
                    }
                    textView.setText(bean.getText());
                    textView.setOnClickListener(onClickListener);
                } else if ("img".equals(bean.getShowType())) {
                    SimpleDraweeView simpleDraweeView = null;
                    if (linRightLayout.getChildCount() > 0) {
                        View view = linRightLayout.getChildAt(0);
                        if (view instanceof SimpleDraweeView) {
                            simpleDraweeView = (SimpleDraweeView) view;
                        } else {
                            linRightLayout.removeAllViews();
                        }
                    }
                    if (simpleDraweeView == null) {
                        simpleDraweeView = new SimpleDraweeView(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 50), LinearLayout.LayoutParams.MATCH_PARENT);
                        simpleDraweeView.setLayoutParams(params);
                        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                        linRightLayout.addView(simpleDraweeView, 0);
                    }
                    simpleDraweeView.setImageURI(bean.getImgUrl());
                    simpleDraweeView.setOnClickListener(onClickListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTitleNavBar() {
        if (mTopTitleLayout != null) {
            mTopTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideTitleNavBar(String data) {
        JSONObject object = JSON.parseObject(data);
        String startColor = null;
        String endColor = null;
        if (object.containsKey("statubarStartColor")) {
            startColor = object.getString("statubarStartColor");
        }
        if (object.containsKey("statubarEndColor")) {
            endColor = object.getString("statubarEndColor");
        }
        if (mTopTitleLayout != null) {
            mTopTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the share image, then asks the WebView for document.title asynchronously. The value
     * comes back JSON-encoded, so a title Home arrives as "Home" in quotes, and substring(1,
     * length-1) strips the quotes before storing it in mShareTitle[0].
     */
    private void initShape(String url) {
        imgShape.setVisibility(View.GONE);
        getBridgeWebView(this).evaluateJavascript("document.title", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil3.logWithTag("aaa", "titlevalue:" + value);
                // strip the surrounding quotes of the JS string result
                mShareTitle[0] = value.substring(1, value.length() - 1);
            }
        });
    }

    /**
     * Applies the header flags, each of which defaults to true when absent. If isShowNav is false,
     * the whole header is hidden and the back/close state is left untouched. For example,
     * {"isShowCloseBtn":false} shows the header and the back button, hides the close button and
     * sets isShowXCloseBtn to false.
     */
    private void setTitleBar(String data) {
        JSONObject object = JSON.parseObject(data);
        boolean isShowBackBtn = true;
        boolean isShowCloseBtn = true;
        boolean isShowNav = true;
        if (object.containsKey("isShowBackBtn")) {
            isShowBackBtn = object.getBoolean("isShowBackBtn");
        }
        if (object.containsKey("isShowCloseBtn")) {
            isShowCloseBtn = object.getBoolean("isShowCloseBtn");
        }
        if (object.containsKey("isShowNav")) {
            isShowNav = object.getBoolean("isShowNav");
        }
        if (isShowNav) {
            findViewById(R.id.feed_head).setVisibility(View.VISIBLE);
            if (isShowBackBtn) {
                findViewById(R.id.common_web_goback_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.common_web_goback_layout).setVisibility(View.GONE);
            }
            if (isShowCloseBtn) {
                isShowXCloseBtn = true;
                mClose.setVisibility(View.VISIBLE);
            } else {
                isShowXCloseBtn = false;
                mClose.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.feed_head).setVisibility(View.GONE);
        }
    }

    /**
     * A variant used by the left-button flow. Here close defaults to false, and the header's own
     * visibility is never changed; only the back and close buttons are set. For example, an empty
     * object {} shows back and hides close.
     */
    private void setxiaoDaiTitleBar(String data) {
        JSONObject object = JSON.parseObject(data);
        boolean isShowBackBtn = true;
        boolean isShowCloseBtn = false;
        boolean isShowNav = true;
        if (object.containsKey("isShowBackBtn")) {
            isShowBackBtn = object.getBoolean("isShowBackBtn");
        }
        if (object.containsKey("isShowCloseBtn")) {
            isShowCloseBtn = object.getBoolean("isShowCloseBtn");
        }
        if (object.containsKey("isShowNav")) {
            isShowNav = object.getBoolean("isShowNav");
        }
        if (isShowBackBtn) {
            findViewById(R.id.common_web_goback_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.common_web_goback_layout).setVisibility(View.GONE);
        }

        if (isShowCloseBtn) {
            isShowXCloseBtn = true;
            mClose.setVisibility(View.VISIBLE);
        } else {
            isShowXCloseBtn = false;
            mClose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getWebViewContainerLayout() {
        return R.id.common_web_frameLayout_container;
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void shouldOverrideUrlLoading(String url) {
    }

    @Override
    public void onPageFinished(String urlStr) {

        // Lowercasing first means ".PDF" matches the suffix checks below. It also replaces the
        // parameter, so the log line prints the lowercased URL.
        urlStr = urlStr.toLowerCase();

        LogUtil3.logPage("onPageFinished urlStr=" + urlStr + "  title:" + getWebViewTitle());

        // The share title is refreshed only for URLs that do not end with one of these document or
        // archive suffixes. The checks have no dot, so ".../report.PDF" is skipped, and so is
        // "...?type=zip".
        if (!urlStr.endsWith("pdf")) {
            if (!urlStr.endsWith("txt")) {
                if (!urlStr.endsWith("ppt")) {
                    if (!urlStr.endsWith("pptx")) {
                        if (!urlStr.endsWith("doc")) {
                            if (!urlStr.endsWith("docx")) {
                                if (!urlStr.endsWith("zip")) {
                                    if (!urlStr.endsWith("rar")) {
                                        if (!urlStr.endsWith("xls")) {
                                            if (!urlStr.endsWith("xlsx")) {
                                                if (!urlStr.endsWith("xlsm")) {
                                                    initShape(urlStr);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Close button rules: it is visible when the page has history and isShowXCloseBtn is set,
        // or whenever the intent forced it. For example, with history but neither flag set, it is
        // hidden.
        if (canGoBack()) {
            if (isShowXCloseBtn) {
                mClose.setVisibility(View.VISIBLE);
            } else {
                if (isShowXCloseBtnFouce) {
                    mClose.setVisibility(View.VISIBLE);
                } else {
                    mClose.setVisibility(View.GONE);
                }
            }
        } else {
            if (isShowXCloseBtnFouce) {
                mClose.setVisibility(View.VISIBLE);
            } else {
                mClose.setVisibility(View.GONE);
            }
        }

        // Right-side buttons are cleared on every finished page, so the page has to send
        // naviControl or rightNaviControl again after each load.
        if (linRightLayout != null && linRightLayout.getChildCount() > 0) {
            linRightLayout.removeAllViews();
        }

        if (!TextUtils.isEmpty(getWebViewTitle())) {
            ((TextView) findViewById(R.id.common_web_page_title_tv)).setText(getWebViewTitle());
        }

    }

    @Override
    public void onProgressChanged(int progress) {

    }


    /**
     * Reads the extras. The title is read only when a URL extra is present. Fields are not reset
     * when an extra is missing, so on onNewIntent a new intent without a URL keeps the previous
     * mUrl. It touches mClose, so initView must run first.
     */
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(URL)) {
                mUrl = bundle.getString(URL);
                if (bundle.containsKey(TITLE)) {
                    mTitle = bundle.getString(TITLE);
                }
            }
        }

        if (getIntent() != null) {
            isShowXCloseBtnFouce = getIntent().getBooleanExtra(IS_SHOW_CLOSE_FOUCE, false);
        }

        if (isShowXCloseBtnFouce) {
            mClose.setVisibility(View.VISIBLE);
        } else {
            mClose.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the stored intent so that initData sees the new extras, then reloads mUrl. Unlike
     * initEvents, it does not check for an empty URL first.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        initData();
        loadUrl(MemberWebActivity.this, mUrl);
    }

    /**
     * Loads the initial URL when there is one, then registers five bridge handlers:
     * showNaviControl, naviControl, leftNaviControl, removeScrollShadow and rightNaviControl.
     */
    public void initEvents() {
        if (!TextUtil.isEmpty(mUrl)) {
            loadUrl(MemberWebActivity.this, mUrl);
        }

        registerHandler("showNaviControl", new MessageHandler() {
            @Override
            public void handler(String data, MessageData mRightBtnFunction) {
                LogUtil3.logData("handler = showNaviControl, data from web = " + data);
                try {
                    JSONObject naviParams = JSON.parseObject(data);
                    boolean isGoBack = false;
                    boolean isShowRight = false;
                    String rightBtnTitle = "";
                    String rightFunction = null;
                    if (naviParams.containsKey("showBackBtn")) {
                        isGoBack = naviParams.getBoolean("showBackBtn");
                    }
                    if (naviParams.containsKey("showRightBtn")) {
                        isShowRight = naviParams.getBoolean("showRightBtn");
                    }
                    // The action object is looked up whenever the showRightBtn key exists, even if
                    // its value is false.
                    JSONObject function = null;
                    if (naviParams.containsKey("showRightBtn")) {
                        function = naviParams.getJSONObject("action");
                    }

                    if (isGoBack) {
                        findViewById(R.id.common_web_goback_layout).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.common_web_goback_layout).setVisibility(View.GONE);
                    }

                    // Shows the static right layout in place of the dynamic one. With an empty
                    // title it switches to image mode, and rightBtnImage "chat" also reveals the
                    // contact layout. With a title it switches to text mode. For example,
                    // {"showRightBtn":true,"rightBtnTitle":"Help"} with no action.data hides the
                    // whole static layout again.
                    if (isShowRight) {
                        if (linRightLayout != null) {
                            linRightLayout.removeAllViews();
                            linRightLayout.setVisibility(View.GONE);
                        }
                        findViewById(R.id.common_web_righttxt_layout).setVisibility(View.VISIBLE);
                        if (naviParams.containsKey("rightBtnTitle")) {
                            rightBtnTitle = naviParams.getString("rightBtnTitle");
                        }
                        TextView tvRightBtn = findViewById(R.id.common_web_title_right_txt);
                        if (TextUtils.isEmpty(rightBtnTitle)) {
                            //showImage
                            tvRightBtn.setVisibility(View.GONE);
                            findViewById(R.id.common_web_title_right_img).setVisibility(View.VISIBLE);
                            // A missing rightBtnImage key compares as "", so the contact layout
                            // stays as it was.
                            if ("chat".equals(naviParams.containsKey("rightBtnImage") ? naviParams.getString("rightBtnImage") : "")) {
                                mIMLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //showText
                            tvRightBtn.setVisibility(View.VISIBLE);
                            findViewById(R.id.common_web_title_right_img).setVisibility(View.GONE);
                            tvRightBtn.setText(rightBtnTitle);
                            if (function != null && function.containsKey("data")) {
                                rightFunction = function.getString("data");
                            }
                            if (rightFunction != null) {
                                final String dataAction = rightFunction;
                                tvRightBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadUrl(MemberWebActivity.this, "javascript:" + dataAction);
                                    }
                                });
                            } else {
                                findViewById(R.id.common_web_righttxt_layout).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        findViewById(R.id.common_web_righttxt_layout).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Delegates to changTitleBar for an array of right buttons. The callback is ignored.
        registerHandler("naviControl", new MessageHandler() {
            @Override
            public void handler(String data, MessageData mFunction) {
                LogUtil3.logData("handler = naviControl, data from web = " + data);
                changTitleBar(data);
            }
        });

        // Delegates to changLeftTitleBar. The callback is ignored.
        registerHandler("leftNaviControl", new MessageHandler() {
            @Override
            public void handler(String data, MessageData mFunction) {
                LogUtil3.logData("handler = leftNaviControl, data from web = " + data);
                changLeftTitleBar(data);
            }
        });

        // Turns off the WebView's overscroll effect and replies with code "0" at once. The
        // callback is called without a null check.
        registerHandler("removeScrollShadow", new MessageHandler() {
            @Override
            public void handler(String data, MessageData mFunction) {
                Result result = new Result<String>();
                result.setMsg(getString(R.string.success));
                result.setCode("0");
                getBridgeWebView(MemberWebActivity.this).setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                mFunction.onCallBack(JSON.toJSONString(result));
            }
        });

        // The button is updated only for non-null data, but the callback is stored either way, so
        // a later click on an existing right button reports through the latest callback.
        registerHandler("rightNaviControl", new MessageHandler() {
            @Override
            public void handler(String data, MessageData messageData) {
                LogUtil3.logData("handler = navBarHandle, data from web = " + data);
                if (data != null) {
                    changeRightTitleBar(data);
                }
                mRightBtnFunction = messageData;
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_web_goback_layout) {
            goBack();
        } else if (v.getId() == R.id.common_web_close_layout) {
            finish();
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. The share
     * image's clicks go to onClick, which does not handle its id.
     */
    public void initView() {
        mRootView = (RelativeLayout) findViewById(R.id.layout_root);
        mClose = findViewById(R.id.common_web_close_layout);
        mGoHomeLayout = (LinearLayout) findViewById(R.id.common_web_gohome_layout);
        mTopTitleLayout = (LinearLayout) findViewById(R.id.feed_head);
        mIMLayout = (LinearLayout) findViewById(R.id.common_web_contact_plat_layout);
        linRightLayout = findViewById(R.id.common_web_lin_right_layout);
        linLeftLayout = findViewById(R.id.common_web_lin_left_layout);
        imgShape = findViewById(R.id.img_share);
        imgShape.setOnClickListener(this);
    }

    /**
     * Reveals the contact layout for two fixed page titles, or once when the static flag is set.
     * The flag is considered only when mTitle is non-empty.
     */
    public void initMyView() {
        if (!TextUtils.isEmpty(mTitle)) {
            if ("会员中心".equals(mTitle) || "等级权益".equals(mTitle) || isPointDraw) {
                if (mIMLayout != null) {
                    mIMLayout.setVisibility(View.VISIBLE);
                }
                if (isPointDraw) {
                    isPointDraw = false;
                }
            }
        }
    }


    /**
     * The order of these calls matters: views are looked up first, then intent data is read, which
     * uses mClose, then the title-based layout is applied, and only then is the URL loaded and the
     * handlers registered.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_web_activity_layout);
        initView();
        initData();
        initMyView();
        initEvents();
    }


    /**
     * The back key is always consumed and routed through the goBack override, so exit mode applies
     * to the hardware back key too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * In exit mode, set by an exitPage left button, the activity finishes. Otherwise the call is
     * passed to the base class.
     */
    @Override
    public void goBack() {
        if (isCloseNotGoback) {
            finish();
        } else {
            super.goBack();
        }
    }

    /**
     * Creates one dialog lazily and reuses it. It calls show only when the dialog is not already
     * showing, and any exception is logged and swallowed.
     */
    public void showWaitingDialog() {
        try {
            if (mWaitDialog == null) {
                mWaitDialog = new LoadingDialog(this);
            }
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show(R.string.loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. An unparsable string throws
     * IllegalArgumentException to the caller.
     */
    @Override
    public void setTitleTextColor(String textColorStr) {
        TextView titleTxt = findViewById(R.id.common_web_page_title_tv);
        titleTxt.setTextColor(Color.parseColor(textColorStr));
    }

    @Override
    public void setWebTitle(String txt) {
        ((TextView) findViewById(R.id.common_web_page_title_tv)).setText(txt);
        if (mUrl != null && !mUrl.startsWith("file://")) {
            setTitle(txt);
        }
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void dismissProgress() {
        if (mWaitDialog != null) {
            mWaitDialog.cancel();
        }
    }

    /**
     * Colors the head layout. Like setTitleTextColor, it throws on a color string that
     * Color.parseColor cannot parse.
     */
    @Override
    public void setTitleBarColor(String statubarColor) {
        View headView = findViewById(R.id.common_web_head_layout);
        headView.setBackgroundColor(Color.parseColor(statubarColor));
    }

    /**
     * The WebView is detached from the root layout before destroy() is called, and only when the
     * root was found. Errors are logged so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (mRootView != null) {
            try {
                mRootView.removeView(getBridgeWebView(this));
                destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Forwards each activity result to every registered bridge handler that implements
     * ActivityResultHandler. A handler that started another activity gets its result this way,
     * whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getBridgeWebView(this).getMessageHandlers() != null && getBridgeWebView(this).getMessageHandlers().size() > 0) {
            for (MessageHandler handler : getBridgeWebView(this).getMessageHandlers().values()) {
                if (handler instanceof ActivityResultHandler) {
                    ((ActivityResultHandler) handler).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

}
