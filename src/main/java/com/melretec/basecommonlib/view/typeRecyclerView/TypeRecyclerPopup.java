/*
 * Shows a list of ModuleModel entries in a full-width popup window placed xOffset pixels from the
 * top, with a dimmed filler below the list. It sits between a TypeRecyclerView and an outer
 * OnTypeClickListener: a pick in the list dismisses the window and is passed on with its code and
 * name, and every dismissal reports GONE through onVisibilityChange. show creates popupWindow and
 * typeRecyclerView, so getVisibility can only report VISIBLE after show, and each call to show
 * builds a new window and list.
 */
package com.melretec.basecommonlib.view.typeRecyclerView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

public class TypeRecyclerPopup implements TypeRecyclerView.OnTypeClickListener, PopupWindow.OnDismissListener {

    public PopupWindow popupWindow;
    public TypeRecyclerView typeRecyclerView;
    public TypeRecyclerView.OnTypeClickListener listener;

    public TypeRecyclerPopup(Context context, TypeRecyclerView.OnTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Forwards visibility straight to the outer listener, which must not be null because it is
        // used without a check.
        listener.onVisibilityChange(visibility);
    }

    public int getVisibility(){
        // Yields VISIBLE only while a window exists and is showing, so before the first show or
        // after dismissal this is GONE.
        return (popupWindow != null && popupWindow.isShowing()) ? View.VISIBLE : View.GONE;
    }

    public void show(Context context, View anchor, List<ModuleModel> moduleModelList, int xOffset) {

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT - xOffset);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);

        // Dimmed area below the list; tapping it closes the popup
        View view = new View(context);
        // Zero height with weight 1 lets the mask take whatever height the list leaves; for
        // example, in a 1720 px window with a 600 px list, the mask fills the other 1120 px.
        LinearLayout.LayoutParams maskParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        maskParams.weight = 1;
        view.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_bg));
        view.setLayoutParams(maskParams);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the popupWindow field, which show assigns before the window appears, so it
                // is set by the time the mask can be tapped.
                popupWindow.dismiss();
            }
        });

        typeRecyclerView = new TypeRecyclerView(context);
        typeRecyclerView.setTypeClickListener(this);

        // The list is added first and the mask second, so the list sits at the top and the mask
        // fills the space below it.
        linearLayout.addView(typeRecyclerView);
        linearLayout.addView(view);

        // Makes the window reach the bottom of the screen when it is shown at y = xOffset; for
        // example, a 1920 px screen with an offset of 200 gives 1720.
        int popupWinH = ScreenUtils.getScreenH(context) - xOffset;

        popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, popupWinH);
        // Being focusable and outside-touchable, with a background set, lets a tap outside the
        // window or the back key dismiss it, which then runs onDismiss.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.transparent));
        popupWindow.update();
        typeRecyclerView.setList(moduleModelList);
        // The anchor only supplies the window token, and the position is (0, xOffset) with no
        // gravity.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, xOffset);
        // From here on, every dismissal (mask tap, outside tap or selection) ends in onDismiss and
        // reports GONE.
        popupWindow.setOnDismissListener(this);
    }

    @Override
    public void onTypeSelected(String code, String name) {
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
        // The selection is forwarded even if no window exists.
        listener.onTypeSelected(code, name);
    }

    @Override
    public void onDismiss() {
        onVisibilityChange(View.GONE);
    }
}
