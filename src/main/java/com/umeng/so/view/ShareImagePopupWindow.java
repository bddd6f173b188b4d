/*
 * A share panel that adds a poster preview above the SharePopupWindow platform grid, filled with
 * the content's poster items. The listener supplies the preview view and is told of a long press
 * on it, which stands for saving the poster locally.
 */
package com.umeng.so.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysalix.mixc.ActionCallback;
import com.cysalix.mixc.ShareShowListener;
import com.umeng.so.R;
import com.umeng.so.model.ShareContentModel;

/**
 * 海报分享面板：上方是海报预览（长按保存到本地），下方是海报可分享的平台
 */
public class ShareImagePopupWindow extends SharePopupWindow {

    public interface ShareImagePopupWindowListener {

        void onUserClickPosterSaveLocally();

        /**
         * Returning null means no preview is added.
         */
        View getPosterShowView();
    }

    public ShareImagePopupWindow(Activity activity, ShareShowListener listener, ActionCallback callback,
                                 ShareImagePopupWindowListener posterListener, ShareContentModel content) {
        super(activity, R.layout.popup_share_image, content.createShowPosterItemList(), listener, callback);
        View poster = posterListener.getPosterShowView();
        if (poster != null) {
            // A view can have only one parent, so it is detached from any earlier container first;
            // addView would throw otherwise.
            if (poster.getParent() instanceof ViewGroup) {
                ((ViewGroup) poster.getParent()).removeView(poster);
            }
            FrameLayout container = getContentView().findViewById(R.id.share_poster_container);
            container.addView(poster, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            poster.setOnLongClickListener(v -> {
                posterListener.onUserClickPosterSaveLocally();
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }
}
