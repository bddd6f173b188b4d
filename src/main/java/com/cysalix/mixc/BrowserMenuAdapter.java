/*
 * Renders each BrowserActionItem as a row of the androidx.browser context-menu layout, showing its
 * title and an icon. Rows are recycled through a ViewHolder stored as the view's tag. The icon
 * comes from a drawable resource id when it is nonzero, otherwise from a bitmap loaded
 * asynchronously from the item's Uri through BrowserServiceFileProvider, otherwise it is hidden.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.browseractions.BrowserServiceFileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

@Deprecated
public class BrowserMenuAdapter extends BaseAdapter {
    /**
     * Caches the two child views of a row so a recycled convertView skips findViewById.
     */
    public static class ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ViewHolder(ImageView iconView, TextView titleView) {
            this.iconView = iconView;
            this.titleView = titleView;
        }
    }

    public final List<BrowserActionItem> items;
    public final Context context;

    public BrowserMenuAdapter(List<BrowserActionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        BrowserActionItem menuItem = items.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(androidx.browser.R.layout.browser_actions_context_menu_row, null);
            ImageView iconView = convertView.findViewById(androidx.browser.R.id.browser_actions_menu_item_icon);
            TextView titleView = convertView.findViewById(androidx.browser.R.id.browser_actions_menu_item_text);
            if (iconView == null || titleView == null) {
                // Fails at once if the layout lacks either view, rather than later on a null
                // reference.
                throw new IllegalStateException(
                        "Browser Actions fallback UI does not contain necessary Views.");
            }
            holder = new ViewHolder(iconView, titleView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String title = menuItem.getTitle();
        holder.titleView.setText(title);

        // A resource id takes priority over the Uri when both are set.
        if (menuItem.getIconId() != 0) {
            Drawable drawable =
                    ResourcesCompat.getDrawable(context.getResources(), menuItem.getIconId(), null);
            holder.iconView.setImageDrawable(drawable);
        } else if (menuItem.getUri() != null) {
            // The holder may be rebound to another item before the load completes, which the title
            // check in the listener detects.
            final ViewHolder finalHolder = holder;
            final ListenableFuture<Bitmap> future =
                    BrowserServiceFileProvider.loadBitmap(
                            context.getContentResolver(), menuItem.getUri());

            // The listener runs directly on the completing thread.
            future.addListener(new Runnable() {
                @Override
                public void run() {
                    // Check that the view is not a recycled item.
                    if (!TextUtils.equals(title, finalHolder.titleView.getText())) {
                        return;
                    }
                    Bitmap bitmap = null;
                    try {
                        // The listener only runs after the future completes, so get returns at
                        // once; a failed or interrupted load leaves bitmap null and hides the
                        // icon.
                        bitmap = future.get();
                    } catch (ExecutionException | InterruptedException e) {
                        // No-op
                    }
                    if (bitmap != null) {
                        finalHolder.iconView.setVisibility(View.VISIBLE);
                        finalHolder.iconView.setImageBitmap(bitmap);
                    } else {
                        finalHolder.iconView.setVisibility(View.INVISIBLE);
                        finalHolder.iconView.setImageBitmap(null);
                    }
                }
            }, new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    command.run();
                }
            });
        } else {
            // Clears any image left from the row's previous item; INVISIBLE keeps the icon's space
            // in the row.
            holder.iconView.setImageBitmap(null);
            holder.iconView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
