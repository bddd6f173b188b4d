/*
 * Shows toasts with a custom layout that holds an icon and a message. buildTips inflates that
 * layout, sets the text, centres the toast vertically and applies the duration. The showTips
 * methods reuse one static toast created on the first call: they show it, then set its icon and
 * text. setIconResource and setText look up views of that layout by ID and throw when the toast
 * has no view or the view lacks the ID.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class TipsToast extends Toast {

    /**
     * Created with the first caller's context and reused by every later call to showTipsRes or
     * showTipsText.
     */
    public static TipsToast sharedToast;

    public TipsToast(Context context) {
        super(context);
    }

    public static TipsToast createTips(Context context, int resId, int duration) throws Resources.NotFoundException {
        return buildTips(context, context.getResources().getText(resId), duration);
    }

    public static TipsToast buildTips(Context context, CharSequence text, int duration) {
        TipsToast result = new TipsToast(context);
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(com.veltara.mapkit.R.layout.mapkit_v_tips_lay, null);

        TextView tv = (TextView) v.findViewById(com.veltara.mapkit.R.id.tips_msg);
        tv.setText(text);

        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    public static void showTipsRes(Context ctx, int imgResId, int textResId) {
        if (sharedToast == null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            sharedToast = TipsToast.createTips(ctx, textResId, 0);
        }
        // After the first call, icon and text are written into the same shared view each time.
        sharedToast.show();
        sharedToast.setIconResource(imgResId);
        sharedToast.setText(textResId);
    }

    public static void showTipsText(Context ctx, int imgResId, String sequence) {
        if (sharedToast == null) {
            sharedToast = TipsToast.buildTips(ctx, sequence, 0);
        }
        sharedToast.show();
        sharedToast.setIconResource(imgResId);
        sharedToast.setText(sequence);
    }

    public void setIconResource(int resId) {
        // −1 means keep the current icon.
        if (resId == -1) return;
        if (getView() == null) {
            // Thrown whenever the toast has no view, whatever way it was created.
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        ImageView iv = (ImageView) getView().findViewById(com.veltara.mapkit.R.id.tips_icon);
        if (iv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        iv.setImageResource(resId);

    }

    @Override
    public void setText(CharSequence s) {
        if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) getView().findViewById(com.veltara.mapkit.R.id.tips_msg);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
    }
}
