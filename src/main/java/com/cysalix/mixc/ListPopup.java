/*
 * Full-screen list popup with an optional title, content text, item list and cancel button, all
 * hidden until a setter shows them. Each setter returns this so calls can be chained before
 * show(). show() places a full-size window and plays a fade on the root and a slide-up on the
 * container. dismiss() plays the reverse animations, and the window itself closes only when the
 * slide-out ends. Taps on the cancel button or the shaded outside view reach onClick, which
 * decides whether to dismiss.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;

public class ListPopup implements View.OnClickListener {
    public Context context;
    public PopupWindow popupWindow;

    public View outsideView;
    public View rootView;

    public Button cancelButton;
    public TextView titleView;
    public TextView contentView;
    public ListView listView;
    public ListPopupAdapter adapter;
    public LinearLayout container;
    public View frontLine;

    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    public TranslateAnimation slideInAnimation;
    public TranslateAnimation slideOutAnimation;

    /**
     * Only taps on the outside view check this flag; the cancel button always dismisses.
     */
    public boolean outsideCancelable = true;

    public ListPopup(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Every optional part starts GONE, so only parts the caller sets are shown. Calling this again
     * rebuilds every view and the window, which drops all earlier setter state.
     */
    public final void initViews() {
        rootView = LayoutInflater.from(context).inflate(com.melretec.basecommonlib.R.layout.view_list_pop, null);
        outsideView = rootView.findViewById(com.melretec.basecommonlib.R.id.pop_v_outside);
        titleView = (TextView) rootView.findViewById(com.melretec.basecommonlib.R.id.pop_tv_title);
        contentView = (TextView) rootView.findViewById(com.melretec.basecommonlib.R.id.pop_tv_content);
        listView = (ListView) rootView.findViewById(com.melretec.basecommonlib.R.id.pop_lv);
        cancelButton = (Button) rootView.findViewById(com.melretec.basecommonlib.R.id.pop_btn_cancel);
        container = (LinearLayout) rootView.findViewById(com.melretec.basecommonlib.R.id.pop_ll_container);
        frontLine = rootView.findViewById(com.melretec.basecommonlib.R.id.pop_list_front_line);
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        frontLine.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        outsideView.setOnClickListener(this);
        // The window fills the screen in both directions, so the outside view can cover everything
        // around the container and catch taps there.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initAnimations();
    }

    public final void initAnimations() {
        // The fades last 200 ms and the slides 300 ms, so the slide keeps moving for 100 ms after
        // the fade finishes.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(200);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        // The Y offsets are relative to the container's own height: from 1 to 0 means a 400 px
        // container starts 400 px lower and rises into place.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(300);
        // The reverse of the slide-in, moving from 0 to one full container height down. Its end
        // listener is the only place where the window is actually dismissed.
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing here rather than in dismiss() lets the exit animation play before the
                // window goes away.
                getPopupWindow(ListPopup.this).dismiss();
            }
        });
    }

    /**
     * 返回PopupWindow
     */
    public static PopupWindow getPopupWindow(ListPopup popup) {
        return popup.popupWindow;
    }

    /**
     * 判断是否显示
     */
    public boolean isShowing() {
        // Stays true for the whole 300 ms exit animation, because the window closes only when the
        // slide-out ends.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 设置内容
     */
    public ListPopup setContentResId(int resId) {
        contentView.setText(resId);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置内容
     */
    public ListPopup setContent(String content) {
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置Item列表
     *
     * @param strResIds   item列表
     * @param clickLisner item点击事件
     */
    public ListPopup setItemsByResIds(int[] strResIds, AdapterView.OnItemClickListener clickLisner) {
        // The ids are resolved in order, so strs[i] is the text for strResIds[i]; an empty array
        // gives a list that is visible but has no rows.
        String[] strs = new String[strResIds.length];
        for (int i = 0; i < strResIds.length; i++) {
            strs[i] = context.getString(strResIds[i]);
        }
        return setItems(strs, clickLisner);
    }

    /**
     * 设置Item列表
     *
     * @param strs        item列表
     * @param clickLisner item点击事件
     */
    public ListPopup setItems(String[] strs, AdapterView.OnItemClickListener clickLisner) {
        // Each call makes a new adapter and replaces the old list and click listener.
        adapter = new ListPopupAdapter(context, strs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickLisner);
        listView.setVisibility(View.VISIBLE);
        // The divider is decided only here and is never hidden again. setTitle followed by
        // setItems shows it; setItems followed by setTitle does not.
        if (contentView.getVisibility() == View.VISIBLE || titleView.getVisibility() == View.VISIBLE) {
            frontLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置是否显示取消按钮
     */
    public ListPopup setCancelButtonVisible(boolean isNeedCancelBtn) {
        if (isNeedCancelBtn) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置点击阴影区域是否消失。默认true
     */
    public ListPopup setOutsideCancelable(boolean isEnable) {
        // Only stored here; onClick reads it when the outside view is tapped.
        outsideCancelable = isEnable;
        return this;
    }

    /**
     * 设置标题
     */
    public ListPopup setTitleResId(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题
     */
    public ListPopup setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 将pop显示到相应的位置
     *
     * @param parent 父布局
     */
    public void show(View parent) {
        // Rebuilding here wipes any title, content or items set before; the fields are only ever
        // assigned in initViews.
        if (popupWindow == null) {
            initViews();
        }
        // Making the root focusable in touch mode lets it take focus while the popup is open.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // With NO_GRAVITY at 0,0 the full-size window covers the parent's window from its top-left
        // corner. The parent is used only to find which window to attach to.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        // Clearing first stops any animation still running from an earlier show or dismiss, so
        // both new animations start from their first frame.
        container.clearAnimation();
        rootView.clearAnimation();
        rootView.startAnimation(fadeInAnimation);
        container.startAnimation(slideInAnimation);
    }

    /**
     * 已自定义动画的方式消失，避免了窗口消失时的闪动
     */
    public void dismiss() {
        // Does nothing unless the window is showing. Calling it again during the exit animation
        // restarts both animations and pushes back the real dismiss.
        if (popupWindow != null && popupWindow.isShowing()) {
            rootView.clearAnimation();
            rootView.startAnimation(fadeOutAnimation);
            container.clearAnimation();
            container.startAnimation(slideOutAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button and the outside view are registered with this listener, so any
        // other id does nothing.
        int i = v.getId();
        if (i == com.melretec.basecommonlib.R.id.pop_btn_cancel) {
            // A second tap while the exit animation is running calls dismiss again, because the
            // window still counts as showing.
            if (popupWindow != null && popupWindow.isShowing()) {
                dismiss();
            }

        } else if (i == com.melretec.basecommonlib.R.id.pop_v_outside) {
            if (popupWindow != null && popupWindow.isShowing() && outsideCancelable) {
                dismiss();
            }

        }
    }

    /**
     * 默认的Adapter
     */
    public class ListPopupAdapter extends BaseAdapter {
        public String[] items;
        public Context context;

        public ListPopupAdapter(Context context, String[] strs) {
            items = strs;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids are not stable if the array is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every bind builds a new TextView.
            TextView view = new TextView(context);
            view.setTextColor(context.getResources().getColor(com.melretec.basecommonlib.R.color.popup_item_text_color));
            // setTextSize(float) uses sp units, so this is 16 sp.
            view.setTextSize(16);
            // 12 dp turned into pixels: at density 3.0 this gives 36 px on every side.
            int padding = (int) (12 * ScreenUtils.getScreenDensity());
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setText(getItem(position));
            return view;
        }
    }
}
