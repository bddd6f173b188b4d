/*
 * Shows a list of ModuleModel types in a full-width popup placed `offset` pixels down, with a
 * tinted filler view under the list that closes the popup when tapped. The class registers itself
 * as the TypeRecyclerView's click listener and relays to the listener given to its constructor. On
 * a type pick it dismisses the popup and forwards the pick. Any dismissal runs onDismiss, which
 * reports View.GONE through that same listener. mPopupWindow exists only after showPopUp, so the
 * methods that read it check for null first.
 */
package com.cysalix.mixc.view.typeRecyclerView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ModuleModel;

import java.util.List;


public class TypeRecyclerViewPopWindow implements TypeRecyclerView.TypeClickListener, PopupWindow.OnDismissListener {

    private PopupWindow mPopupWindow;
    private TypeRecyclerView mTypeRecyclerView;
    private TypeRecyclerView.TypeClickListener mTypeClickListener;

    public TypeRecyclerViewPopWindow(Context context, TypeRecyclerView.TypeClickListener typeClickListener) {
        this.mTypeClickListener = typeClickListener;
    }

    public void showPopUp(Context context, View view, List<ModuleModel> list, int offset) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.FILL_PARENT - offset);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);
        View conver = new View(context);
        // Zero height with weight 1 lets the filler take all vertical space left under the list,
        // so taps below the list land on it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        conver.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_bg));
        conver.setLayoutParams(layoutParams);
        conver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is assigned further down, but this click can only arrive once the
                // popup is showing, so it is set by then.
                mPopupWindow.dismiss();
            }
        });
        mTypeRecyclerView = new TypeRecyclerView(context);
        mTypeRecyclerView.setTypeClickListener(this);
        layout.addView(mTypeRecyclerView);
        layout.addView(conver);

        // For example, a 1920-pixel screen and an offset of 300 give a 1620-pixel popup, which
        // shown at y = 300 reaches the bottom edge.
        int popHeight = UITools.getScreenHeight(context) - offset;
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        // Focusable and outside-touchable with a background drawable set let an outside touch or
        // the back key dismiss the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.transparent));
        mPopupWindow.update();
        mTypeRecyclerView.setList(list);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, offset);
        mPopupWindow.setOnDismissListener(this);
    }

    @Override
    public void onTypeClick(String typeCode, String name) {
        // Dismissing here runs onDismiss first, so the listener gets GONE before it receives the
        // picked type.
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
        mTypeClickListener.onTypeClick(typeCode, name);
    }

    @Override
    public void typeRecyclerViewVisible(int visibility) {
        mTypeClickListener.typeRecyclerViewVisible(visibility);
    }

    public int getPopWindowVisiblity() {
        // Reports GONE both before the first showPopUp and after any dismissal.
        return mPopupWindow != null && mPopupWindow.isShowing() ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onDismiss() {
        typeRecyclerViewVisible(View.GONE);
    }
}
