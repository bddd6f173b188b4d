/*
 * Builds a configurable prompt dialog from one inflated layout that holds a title, an icon,
 * content text, tip text and two alternative button rows; callers reveal pieces with chained
 * setters and then call show(). Construction inflates the layout, hides every optional view, gives
 * all four buttons a dismiss-on-click listener and makes the default cancel button visible, and
 * then setType chooses which button row is shown. The style field is shared state: every button
 * setter reads it to decide whether to act on the cancel/sure pair or on the left/right pair.
 * Button text, listeners and colours set before a later setType call therefore stay on the other
 * pair. The static showSimpleDialog helpers run this sequence for common cases.
 */
package com.cysalix.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.R;
import com.cysalix.lib.utils.ResourceUtils;

/**
 * 通用提示弹窗：{@link PromptDialog}
 * <p>
 * 此类中包含了一些静态的快捷弹出方法：
 * <p>
 * {@link #showSimpleDialog(Context, int)} - 展示一段内容和一个确定按钮的弹窗
 * {@link #showSimpleDialog(Context, String)} - 展示一段内容的弹窗
 * {@link #showSimpleDialog(Context, String, String)} - 展示一段内容、一个居中标题和一个确定按钮的弹窗
 * {@link #showSimpleDialog(Context, int, int, android.view.View.OnClickListener)} - 展示一段内容、一个居中标题和一个带点击事件的确定按钮的弹窗
 */
public class PromptDialog extends Dialog {
    // 默认样式：显示分隔线与默认按钮布局
    public static final int STYLE_DEFAULT = 1;
    // 圆角按钮样式：隐藏分隔线，显示圆角按钮布局
    public static final int STYLE_RADIUS = 2;

    /**
     * setSubType leaves the views unchanged for V1; V2 and V3 restyle views only while the style
     * is STYLE_DEFAULT.
     */
    public static final int SUB_STYLE_V1 = 10;

    public static final int SUB_STYLE_V2 = 11;

    public static final int SUB_STYLE_V3 = 12;

    // 窗体样式
    private int style = STYLE_DEFAULT;
    // 在此样式上的子分类
    private int subStyle = SUB_STYLE_V1;

    // 标题
    private RelativeLayout mTitleLayout;
    // 标题的文本
    private TextView mTitleTextView;
    // 标题上方的ICON
    private ImageView mDialogIcon;
    // 内容部分文本信息
    private TextView mContentTextView;
    // 内容部分可以传递的文本信息
    private TextView mTipTextView;
    // 最底部的取消按钮
    private TextView mCancelBtn;
    // 最底部的确定按钮
    private TextView mSureBtn;

    // 最底部的左侧按钮
    private TextView mLeftBtn;
    // 最底部的右侧按钮
    private TextView mRightBtn;

    // 主体内容区的布局
    private RelativeLayout mLayoutContent;
    // 默认显示的两个按钮的布局
    private LinearLayout mDefaultButtonLayout;
    // 圆角按钮的布局
    private LinearLayout mRadiusButtonLayout;
    // 中间的分隔线
    private View mDivider;

    /**
     * No justShowCancleBtn call here, so the button row keeps the cancel button that the
     * constructor set up, with the cancel text and a dismiss action. A null or empty content is
     * ignored by setContent, which leaves the content area hidden.
     */
    public static void showSimpleDialog(final Context context, final String content) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setContent(content);
        promptDialog.show();
    }

    /**
     * A null listener makes justShowDefaultCancelBtn keep the dismiss listener installed in
     * initView, so the single confirm button just closes the dialog.
     */
    public static void showSimpleDialog(final Context context, final int resId) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setContent(resId);
        promptDialog.justShowCancleBtn(R.string.confirm, null);
        promptDialog.show();
    }

    public static void showSimpleDialog(final Context context, final String content, final String title) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setContent(content);
        promptDialog.justShowCancleBtn(R.string.confirm, null);
        // A null or empty title is ignored by showCenterTitle, so the dialog shows without a title
        // area.
        promptDialog.showCenterTitle(title);
        promptDialog.show();
    }

    /**
     * The listener, if any, runs after the dialog has been dismissed, because
     * justShowDefaultCancelBtn wraps it.
     */
    public static void showSimpleDialog(final Context context, final int contentResId, final int titleResId,
            final View.OnClickListener listener) {
        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setContent(contentResId);
        promptDialog.justShowCancleBtn(R.string.confirm, listener);
        promptDialog.showCenterTitle(titleResId);
        promptDialog.show();
    }

    public PromptDialog(Context context) {
        this(context, STYLE_DEFAULT);
    }

    /**
     * initView must run before setType because setType touches views found there. During initView
     * the style field still holds STYLE_DEFAULT.
     */
    public PromptDialog(Context context, int style) {
        super(context, R.style.custom_dialog_theme);
        initView(context);
        setType(style);
    }

    private void initView(Context context) {
        // Dialog requires window features to be requested before content is added, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        mTitleLayout = (RelativeLayout) findViewById(R.id.layout_text_dialog_title);
        mTitleTextView = (TextView) findViewById(R.id.tv_text_dialog_title);
        mContentTextView = (TextView) findViewById(R.id.tv_text_dialog_content);
        mLayoutContent = (RelativeLayout) findViewById(R.id.layout_content);

        mSureBtn = (TextView) findViewById(R.id.btn_sure);
        mCancelBtn = (TextView) findViewById(R.id.btn_cancel);

        mDialogIcon = (ImageView) findViewById(R.id.iv_dialog_icon);
        mTipTextView = (TextView) findViewById(R.id.tv_text_dialog_tip);

        mLeftBtn = (TextView) findViewById(R.id.btn_left);
        mRightBtn = (TextView) findViewById(R.id.btn_right);

        mDivider = findViewById(R.id.view_divider);
        mDefaultButtonLayout = (LinearLayout) findViewById(R.id.layout_default_button);
        mRadiusButtonLayout = (LinearLayout) findViewById(R.id.layout_radius_button);

        // Every optional view starts hidden, and each show or set method reveals only what the
        // caller asks for.
        mDialogIcon.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        mContentTextView.setVisibility(View.GONE);

        mSureBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        mTipTextView.setVisibility(View.GONE);

        mLeftBtn.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);

        // All buttons dismiss on click until a listener is set. The cancel listener is replaced
        // on the next step.
        mSureBtn.setOnClickListener(new ClickListener());
        mCancelBtn.setOnClickListener(new ClickListener());
        mLeftBtn.setOnClickListener(new ClickListener());
        mRightBtn.setOnClickListener(new ClickListener());
        // This runs while style still holds its STYLE_DEFAULT initial value, so it always targets
        // mCancelBtn, even for a dialog built with STYLE_RADIUS. After this, the default cancel
        // button shows and dismisses on click.
        showCancelBtn(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Any value other than STYLE_DEFAULT selects the radius row. The stored subStyle is re-applied
     * so that the sub-style formatting follows a style change. Button text or listeners already
     * set are not moved between the two rows.
     */
    public PromptDialog setType(int style) {
        this.style = style;
        if (style == STYLE_DEFAULT) {
            mDivider.setVisibility(View.VISIBLE);
            mDefaultButtonLayout.setVisibility(View.VISIBLE);
            mRadiusButtonLayout.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.GONE);
            mDefaultButtonLayout.setVisibility(View.GONE);
            mRadiusButtonLayout.setVisibility(View.VISIBLE);
        }
        setSubType(subStyle);
        return this;
    }

    /**
     * The sub-style acts only under STYLE_DEFAULT; otherwise the value is just stored. Formatting
     * is never undone, so going from V3 back to V1 leaves the content text bold and 17dp. For
     * example, setType(STYLE_RADIUS) followed by setSubType(SUB_STYLE_V2) changes nothing visible.
     * V2 and V3 differ only in the bold content text.
     */
    public PromptDialog setSubType(int subStyle) {
        this.subStyle = subStyle;
        if (style == STYLE_DEFAULT) {
            switch (subStyle) {
                case SUB_STYLE_V1:
                    break;
                case SUB_STYLE_V2:
                    mContentTextView.setTextColor(Color.parseColor("#353535"));
                    mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    mCancelBtn.setTextColor(Color.parseColor("#333333"));
                    mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    mSureBtn.setTextColor(Color.parseColor("#333333"));
                    mSureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    mSureBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case SUB_STYLE_V3:
                    mContentTextView.setTextColor(Color.parseColor("#353535"));
                    mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    mContentTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    mCancelBtn.setTextColor(Color.parseColor("#333333"));
                    mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    mSureBtn.setTextColor(Color.parseColor("#333333"));
                    mSureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    mSureBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                default:
                    break;
            }
        }
        return this;
    }

    /**
     * Each call appends another child to the content area. mSureBtn is recoloured whatever the
     * style is.
     */
    public void setContentLayout(View contentLayout) {
        mLayoutContent.addView(contentLayout);
        mSureBtn.setTextColor(ResourceUtils.getColor(getContext(), R.color.dialog_cancel_text_normal));
    }

    public PromptDialog setContentLayoutMargin(int left, int top, int right, int bottom) {
        // The cast requires the content area's parent to be a LinearLayout. The params are changed
        // in place, so the margins apply when the view is next laid out, for example when it is
        // first shown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutContent.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        return this;
    }

    public PromptDialog setTitleLayoutMargin(int left, int top, int right, int bottom) {
        // As with the content area, the title layout's parent must be a LinearLayout for this cast
        // to work.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleLayout.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        return this;
    }

    public PromptDialog setTitleTextMargin(int left, int top, int right, int bottom) {
        // The title text sits inside a RelativeLayout, so its params are RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleTextView.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        return this;
    }

    /**
     * Expects a colour value, not a resource id. The button part goes through the style-aware
     * setters, so it colours whichever pair the current style selects. The tip text is not
     * changed.
     */
    public PromptDialog setAllTextColor(int color) {
        setCancelBtnColor(color);
        setContentTextColor(color);
        setSureBtnColor(color);
        setTitleTextColor(color);
        return this;
    }

    /**
     * A typeface applied here overrides the bold that SUB_STYLE_V2 or V3 puts on the sure button
     * and the content text.
     */
    public PromptDialog setAllTextTypeface(Typeface typeface) {
        setCancelTextTypeface(typeface);
        setSureTextTypeface(typeface);
        setContentTextTypeface(typeface);
        setTitleTextTypeface(typeface);
        return this;
    }

    public PromptDialog setCancelTextTypeface(Typeface typeface) {
        if (style == STYLE_DEFAULT) {
            mCancelBtn.setTypeface(typeface);
        } else {
            mLeftBtn.setTypeface(typeface);
        }
        return this;
    }

    public PromptDialog setSureTextTypeface(Typeface typeface) {
        if (style == STYLE_DEFAULT) {
            mSureBtn.setTypeface(typeface);
        } else {
            mRightBtn.setTypeface(typeface);
        }
        return this;
    }

    public PromptDialog setContentTextTypeface(Typeface typeface) {
        mContentTextView.setTypeface(typeface);
        return this;
    }

    public PromptDialog setTitleTextTypeface(Typeface typeface) {
        mTitleTextView.setTypeface(typeface);
        return this;
    }

    public PromptDialog setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
        return this;
    }

    /**
     * 设置默认按钮布局的高度
     * 
     * @param height 按钮布局要设置的高度
     * 
     * @return 本身，以方便设置按钮的其它样式
     */
    public PromptDialog setButtonLayoutHeight(int height) {
        // Only the default button row changes; the radius row keeps its height. The height is in
        // pixels or one of the LayoutParams constants.
        ViewGroup.LayoutParams params = mDefaultButtonLayout.getLayoutParams();
        params.height = height;
        return this;
    }

    /**
     * 显示标题控件，并设置标题
     * 
     * @param resId - 标题的资源ID
     * @return 适用于链式调用
     */
    public PromptDialog showTitle(int resId) {
        // Unlike the String overload, this one has no empty check, so it always shows the title
        // area.
        mTitleTextView.setText(resId);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialog showTitle(String title) {
        if (title != null && !"".equals(title)) {
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PromptDialog showCenterTitle(int resId) {
        // The centred gravity stays in place for any later title set on this dialog.
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setText(resId);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialog showCenterTitle(String title) {
        if (title != null && !"".equals(title)) {
            mTitleTextView.setGravity(Gravity.CENTER);
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PromptDialog setIcon(int resId) {
        mDialogIcon.setImageResource(resId);
        mDialogIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * This overload always shows the content text, with no empty check.
     */
    public PromptDialog setContent(int resId) {
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(resId);
        return this;
    }

    public PromptDialog setContent(String content) {
        if (content != null && !"".equals(content)) {
            mContentTextView.setVisibility(View.VISIBLE);
            mContentTextView.setText(content);
        }
        return this;
    }

    public PromptDialog setContent(Spanned content) {
        // TextUtils.isEmpty already covers null, so an empty Spanned, like a null one, leaves the
        // content hidden.
        if (content != null && !TextUtils.isEmpty(content)) {
            mContentTextView.setVisibility(View.VISIBLE);
            mContentTextView.setText(content);
        }
        return this;
    }

    /**
     * Sets the content text colour, not a background, by resolving colorId as a colour resource.
     */
    public PromptDialog setContentTextBg(int colorId) {
        mContentTextView.setTextColor(getContext().getResources().getColor(colorId));
        return this;
    }

    /**
     * colorId is used directly as a colour value here, unlike setContentTextBg, which resolves a
     * resource id.
     */
    public PromptDialog setContentTextColor(int colorId) {
        mContentTextView.setTextColor(colorId);
        return this;
    }

    public PromptDialog setContentTextBg(int colorId, float textSize) {
        mContentTextView.setTextColor(getContext().getResources().getColor(colorId));
        // setTextSize(float) interprets the size as scaled sp units.
        mContentTextView.setTextSize(textSize);
        return this;
    }

    /**
     * The tip has no empty check in either overload, so it becomes visible even with empty text.
     */
    public PromptDialog setTip(int resId) {
        mTipTextView.setText(resId);
        mTipTextView.setVisibility(android.view.View.VISIBLE);
        return this;
    }

    public PromptDialog setTip(String str) {
        mTipTextView.setText(str);
        mTipTextView.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialog justShowCancleBtn(int resId, final View.OnClickListener li) {
        justShowCancleBtn(getContext().getResources().getString(resId), li);
        return this;
    }

    /**
     * Single-button mode: the cancel or left button is shown with a one-button background and the
     * other button of the pair is hidden.
     */
    public PromptDialog justShowCancleBtn(String value, final View.OnClickListener li) {
        if (style == STYLE_DEFAULT) {
            justShowDefaultCancelBtn(value, li);
        } else {
            justShowRadiusCancelBtn(value, li);
        }
        return this;
    }

    public PromptDialog showCancelBtn(int resId, final View.OnClickListener li) {
        showCancelBtn(getContext().getResources().getString(resId), li);
        return this;
    }

    /**
     * Empty text keeps the current label, and a null listener keeps the current one (dismiss, from
     * initView). A supplied listener replaces dismiss, so the dialog stays open unless that
     * listener closes it.
     */
    public PromptDialog showCancelBtn(String value, final View.OnClickListener li) {
        if (style == STYLE_DEFAULT) {
            if (!TextUtils.isEmpty(value)) {
                mCancelBtn.setText(value);
            }
            if (li != null) {
                mCancelBtn.setOnClickListener(li);
            }
            mCancelBtn.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(value)) {
                mLeftBtn.setText(value);
            }
            if (li != null) {
                mLeftBtn.setOnClickListener(li);

            }
            mLeftBtn.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PromptDialog showSureBtn(int resId, final View.OnClickListener li) {
        showSureBtn(getContext().getResources().getString(resId), li);
        return this;
    }

    /**
     * The same rules as showCancelBtn apply: empty text keeps the label, null keeps the dismiss
     * listener, and a supplied listener replaces dismiss.
     */
    public PromptDialog showSureBtn(String value, final View.OnClickListener li) {
        if (style == STYLE_DEFAULT) {
            if (!TextUtils.isEmpty(value)) {
                mSureBtn.setText(value);
            }
            if (li != null) {
                mSureBtn.setOnClickListener(li);
            }
            mSureBtn.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(value)) {
                mRightBtn.setText(value);
            }
            if (li != null) {
                mRightBtn.setOnClickListener(li);
            }
            mRightBtn.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * colorId is applied as a colour value to the cancel button or the left button, depending on
     * the current style.
     */
    public PromptDialog setCancelBtnColor(int colorId) {
        if (style == STYLE_DEFAULT) {
            mCancelBtn.setTextColor(colorId);
        } else {
            mLeftBtn.setTextColor(colorId);
        }
        return this;
    }

    public PromptDialog setSureBtnColor(int colorId) {
        if (style == STYLE_DEFAULT) {
            mSureBtn.setTextColor(colorId);
        } else {
            mRightBtn.setTextColor(colorId);
        }
        return this;
    }

    /**
     * Takes a colour value for the text and a drawable resource id for the button background.
     */
    public PromptDialog setCancelBtnColor(int colorId, int resId) {
        if (style == STYLE_DEFAULT) {
            mCancelBtn.setTextColor(colorId);
            mCancelBtn.setBackgroundResource(resId);
        } else {
            mLeftBtn.setTextColor(colorId);
            mLeftBtn.setBackgroundResource(resId);
        }
        return this;
    }

    public PromptDialog setSureBtnColor(int colorId, int resId) {
        if (style == STYLE_DEFAULT) {
            mSureBtn.setTextColor(colorId);
            mSureBtn.setBackgroundResource(resId);
        } else {
            mRightBtn.setTextColor(colorId);
            mRightBtn.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * Declared as an inner class so that onClick can call the enclosing dialog's dismiss.
     */
    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            dismiss();
        }


    }

    /**
     * 只设置一个按钮，并且是默认样式的时候调用此处
     * @param value 按钮显示文字
     * @param li 按钮的点击事件
     */
    private void justShowDefaultCancelBtn(String value, final View.OnClickListener li) {
        if (!TextUtils.isEmpty(value)) {
            mCancelBtn.setText(value);
        }
        if (li != null) {
            // Wraps the caller's listener so that the dialog dismisses first and the caller's code
            // runs afterwards.
            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(li!= null){
                        li.onClick(v);
                    }
                }
            });
        }
        mCancelBtn.setVisibility(View.VISIBLE);
        // The sure button is hidden even if it was shown earlier, and the middle line between the
        // two default buttons goes with it.
        mCancelBtn.setBackgroundResource(R.drawable.selector_dialog_one_btn);
        mSureBtn.setVisibility(View.GONE);
        findViewById(R.id.middle_line).setVisibility(View.GONE);
    }

    /**
     * The radius layout has no middle line to hide. With a null li the left button just dismisses.
     */
    private void justShowRadiusCancelBtn(String value, final View.OnClickListener li) {
        if (!TextUtils.isEmpty(value)) {
            mLeftBtn.setText(value);
        }
        if (li != null) {
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(li!= null){
                        li.onClick(v);
                    }
                }
            });
        } else {
            // A null listener resets the left button to plain dismiss, which replaces any listener
            // set earlier through showCancelBtn.
            mLeftBtn.setOnClickListener(new ClickListener());
        }
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setBackgroundResource(R.drawable.selector_dialog_one_btn);
        // Hides the right button even if showSureBtn made it visible earlier.
        mRightBtn.setVisibility(View.GONE);
    }
}
