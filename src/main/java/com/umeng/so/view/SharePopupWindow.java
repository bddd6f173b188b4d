/*
 * A full-width popup whose layout holds a four-column grid of share platforms and a cancel button.
 * The public constructor uses the normal item list and wraps its height. Subclasses pass their own
 * layout and items through the package-private constructor, whose layout must contain
 * share_platform_list and share_cancel. Each cell's click goes to the ShareShowListener through
 * ShareItemViewHolder.
 */
package com.umeng.so.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.ActionCallback;
import com.cysalix.mixc.ShareItemViewHolder;
import com.cysalix.mixc.ShareShowListener;
import com.umeng.so.R;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.ShareShowItemModel;

import java.util.List;

/**
 * 底部分享面板：内容给出的平台一格一项，点击交给 listener；取消关闭面板并结束分享动作
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Activity activity, ShareShowListener listener, ActionCallback callback,
                            ShareContentModel content) {
        this(activity, R.layout.popup_share_menu, content.createShowNormalItemList(), listener, callback);
        // Set after delegating, because the shared constructor starts at MATCH_PARENT; the poster
        // subclass keeps the full height.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    SharePopupWindow(Activity activity, int layoutId, List<ShareShowItemModel> items, ShareShowListener listener,
                     ActionCallback callback) {
        // The last argument makes the popup focusable, so it takes key events such as back while
        // shown.
        super(LayoutInflater.from(activity).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is set together with setOutsideTouchable so that a touch outside the
        // content dismisses the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        RecyclerView list = getContentView().findViewById(R.id.share_platform_list);
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(new RecyclerView.Adapter<ShareItemViewHolder>() {
            @NonNull
            @Override
            public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ShareItemViewHolder(parent, listener);
            }

            @Override
            public void onBindViewHolder(@NonNull ShareItemViewHolder holder, int position) {
                // items is the list captured at construction; later changes to it show only when
                // the grid rebinds.
                holder.setData(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        getContentView().findViewById(R.id.share_cancel).setOnClickListener(v -> {
            dismiss();
            // Only the cancel button reports onEnd. A dismiss by an outside touch or by back does
            // not, because no dismiss listener is set here.
            if (callback != null) {
                callback.onEnd();
            }
        });
    }
}
