/*
 * Builds a modal dialog around an inflated content view, offering a text line, an optional header,
 * tips lines, an edit field, and either a left/right button pair or a single button. The
 * constructors inflate the view. The first show() runs onCreate, which sets the view as content
 * 250dp wide; bindViews then looks up the buttons and wires their clicks to the registered
 * listeners. Text setters work on contentView and can run before showing. Button getters,
 * setButtonVisibility and one-button mode need bindViews to have run, and a submit listener set
 * before binding hides the right button.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvelix.comwidgets.R;

public class CommonDialog extends Dialog {

    /**
     * Receives left and right button clicks; leftButtonCancels decides which side calls cancel and
     * which calls submit.
     */
    private ConfirmListener confirmListener;
    /**
     * Called only from the left button, after the confirm and submit listeners.
     */
    private CancelListener cancelListener;
    /**
     * Called by the single button and by the left button; if it is set before bindViews runs, the
     * right button is hidden.
     */
    private SubmitListener submitListener;
    private Context context;
    private View contentView;
    private LinearLayout oneButtonLayout,twoButtonLayout;//适用于只有一个按钮的Dialog layout和tow结局的layout都写死了按钮部件两个id
    private Button leftButton;
    private Button rightButton;
    private boolean oneButtonMode=false;//判定是否是只有一个按钮的dialog
    private Button oneButton;//唯一的按钮
    /**
     * When false, onKeyDown swallows the back key so the dialog stays open.
     */
    private boolean cancelable = true;
    /**
     * True: left calls cancel and right calls submit on confirmListener; false swaps them.
     */
    private boolean leftButtonCancels = true;
    /**
     * editLayout and textLayout stay null until showEditText() fills them.
     */
    private View editLayout;
    private View textLayout;

    /*同样只适用于默认的layout :R.layout.layout_context_dialog*/
    public interface SubmitListener {
        public void submit();
    }

    /**
     * Adds cancel to submit so one object can handle both buttons of the pair.
     */
    public interface ConfirmListener extends SubmitListener {
        public void cancel();
    }

    public interface CancelListener {
        public void cancel();
    }

    /**
     * Uses the default layout and keeps the dialog open on touches outside it.
     */
    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        contentView = View.inflate(this.context, R.layout.layout_context_dialog, null);// 设置初始的内容为：一行字
        this.setCanceledOnTouchOutside(false);
    }






    /**
     * size is a dimension resource id, not a pixel value: it is resolved to whole pixels and
     * applied in px units, so density scaling is not applied twice.
     */
    public void setDialogTextSize(int size){
        final TextView textView = (TextView) contentView.findViewById(R.id.tv_dialog_text);
        float textSize = context.getResources().getDimensionPixelSize(size);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void showTips(String tipsInfo) {
        final TextView tv = (TextView) contentView.findViewById(R.id.tv_dialog_tips);
        tv.setText(tipsInfo);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * color is a color resource id, while size is taken as raw pixels, unlike setTextWithStyle
     * which uses sp and a color int.
     */
    public void showTipsWithColorSize(String tipsInfo, int color, float size) {
        final TextView tv = (TextView) contentView.findViewById(R.id.tv_dialog_tips);
        tv.setText(tipsInfo);
        tv.setTextColor(context.getResources().getColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv.setVisibility(View.VISIBLE);
    }

    public void showTipsWithColor(String tipsInfo, int color) {
        final TextView tv = (TextView) contentView.findViewById(R.id.tv_dialog_tips);
        tv.setText(tipsInfo);
        tv.setTextColor(context.getResources().getColor(color));
        tv.setVisibility(View.VISIBLE);
    }

    public void showTipsPath(String title) {
        final TextView filmPath = (TextView) contentView.findViewById(R.id.tv_dialog_tips_path);
        filmPath.setText(title);
        filmPath.setVisibility(View.VISIBLE);
    }

    public void setHeaderTitle(String headerTitle) {
        TextView title = (TextView) contentView.findViewById(R.id.tv_header_title);
        title.setText(headerTitle);
        title.setVisibility(View.VISIBLE);
    }

    public void placeholder() {

    }


    public void hideHeaderTitle() {
        TextView title = (TextView) contentView.findViewById(R.id.tv_header_title);
        title.setVisibility(View.GONE);
    }

    public void showHeaderTitle() {
        TextView title = (TextView) contentView.findViewById(R.id.tv_header_title);
        title.setVisibility(View.VISIBLE);
    }

    public Button getOneButton() {
        return oneButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    /**
     * Swaps the text block for the edit block and returns the field so the caller can read input
     * on submit; the two layouts are remembered for getTextLayout.
     */
    public EditText showEditText() {
        textLayout = (View) contentView.findViewById(R.id.tv_dialog_text_layout);
        editLayout = (View) contentView.findViewById(R.id.tv_dialog_edit_layout);
        editLayout.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        return (EditText) contentView.findViewById(R.id.tv_dialog_edit);
    }

    public View getContentView() {
        return contentView;
    }

    public View getTextLayout() {
        return textLayout;
    }

    /**
     * Must run after setContentView because it searches the dialog's window; oneButtonMode is read
     * here once, so changing it later has no effect.
     */
    public void bindViews(View view) {
        leftButton = (Button) this.findViewById(R.id.bn_left);
        rightButton = (Button) this.findViewById(R.id.bn_right);

        oneButtonLayout = (LinearLayout) this.findViewById(R.id.dialog_one_btn_layout);
        twoButtonLayout = (LinearLayout) this.findViewById(R.id.dialog_two_btn_layout);
        // Only switches to the single-button layout; when false, no layout visibility is changed
        // here.
        if(oneButtonMode){
            oneButtonLayout.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
        }
        oneButton = (Button) this.findViewById(R.id.dialog_one_btn);
        oneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (submitListener != null) {
                    submitListener.submit();
                }
                if (isShowing())
                    dismiss();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabling the button stops repeated taps from firing the listeners twice before
                // dismissal; show() re-enables it.
                leftButton.setClickable(false);
                if (confirmListener != null){
                    if(leftButtonCancels) confirmListener.cancel();
                    else confirmListener.submit();
                }
                // The left button also notifies the submit and cancel listeners, in that order,
                // after the confirm listener.
                if(submitListener != null){
                    submitListener.submit();
                }
                if(cancelListener != null){
                    cancelListener.cancel();
                }

                // Dismiss is skipped if a listener has already closed the dialog.
                if (isShowing())
                    dismiss();
            }
        });

        rightButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightButton.setClickable(false);
                // Mirror of the left button: with leftButtonCancels true this side submits; the
                // submit and cancel listeners are not called here.
                if (confirmListener != null){
                    if(leftButtonCancels) confirmListener.submit();
                    else confirmListener.cancel();
                }
                if (isShowing())
                    dismiss();
            }
        });

        // With a submit listener set before binding, the pair shows only the left button, which
        // then fires submit.
        if(submitListener!=null){
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * @param which 0代表右边按钮，其他值为左边按钮
     * @param v     VISIBLE 显示  INVISIBLE 不显示但占位  GONE 不显示不占位
     */
    public void setButtonVisibility(int which, int v) {
        // Does nothing for a button not yet bound, that is before the first show().
        if (which == 0) {
            if (rightButton != null) {
                rightButton.setVisibility(v);
            }
        } else {
            if (leftButton != null) {
                leftButton.setVisibility(v);
            }
        }
    }

    /**
     * 设置的listener他的cancel操作是当前页面中左边按钮的点击操作，submit是右边按钮的点击操作
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is fixed at 250dp converted to pixels; height wraps the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        lp.width = DensityUtils.dp2px(context, 250.0F);
        setContentView(contentView, lp);
        // Order matters: bindViews looks up views through the dialog, so the content must be set
        // first.
        bindViews(contentView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With cancelable false the back key is reported as handled and the default cancel never
        // runs; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelable)
                return super.onKeyDown(keyCode, event);
            else
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only affects the back key; cancelling on a touch outside is set separately in the
     * constructors.
     */
    public void setBackKeyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setLeftButtonText(String text) {
        Button button = (Button) contentView.findViewById(R.id.bn_left);
        button.setText(text);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOneButtonText(String text) {
        Button button = (Button) contentView.findViewById(R.id.dialog_one_btn);
        button.setText(text);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so the buttons are bound before being
        // re-enabled here; this clears the click lock left from an earlier showing.
        super.show();
        leftButton.setClickable(true);
        rightButton.setClickable(true);
    }

    public void setOneButtonMode(boolean oneButtonMode){
        this.oneButtonMode = oneButtonMode;//这个调用时机应该在oncreat之前
    }

    public void setLeftButtonCancels(boolean leftButtonCancel){
        this.leftButtonCancels = leftButtonCancel;
    }

    public void setRightButtonText(String text) {
        Button button = (Button) contentView.findViewById(R.id.bn_right);
        button.setText(text);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setText(String text) {
        TextView textView = (TextView) contentView.findViewById(R.id.tv_dialog_text);
        textView.setText(text);
    }

    /**
     * size goes to setTextSize without a unit, so it is in sp; color is a resolved color int, not
     * a resource id.
     */
    public void setTextWithStyle(String text, float size, int color) {
        TextView textView = (TextView) contentView.findViewById(R.id.tv_dialog_text);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
    }

    public void setTextGravity(int gravity) {
        TextView textView = (TextView) contentView.findViewById(R.id.tv_dialog_text);
        textView.setGravity(gravity);
    }



    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        contentView = View.inflate(this.context, R.layout.layout_context_dialog, null);// 设置初始的内容为：一行字
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Inflates a caller-supplied layout; onCreate still binds the default button ids, so this
     * layout must contain them. Unlike the other constructors, this one does not turn off cancel
     * on outside touch.
     */
    public CommonDialog(Context context, int theme, int layout) {
        super(context, theme);
        this.context = context;
        contentView = View.inflate(this.context, layout, null);
    }
}
