/*
 * Shows a bottom-anchored, full-width dialog with a title, a close button, an optional hint area
 * and a vertical list of rows. The constructor builds every view once through initWindow and
 * initViews, so the setters can be called any time after construction. setData hands a list to the
 * inner adapter, whose holders bind each SheetItem. setListener routes close, hint and cancel
 * events to one BottomSheetListener. Rounded backgrounds are created on demand from the radius and
 * color fields, so a color change affects only backgrounds made later.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.basecommonlib.utils.PublicMethod;

import java.util.List;

/**
 * 底部弹出的选项列表弹窗
 */
public class BottomSheetDialog extends Dialog {

    public TextView titleView;
    public RecyclerView sheetRecycler;
    public ViewGroup hitView;
    public BottomSheetListener listener;
    public SheetAdapter adapter;
    /**
     * Corner radii in pixels, converted from dp when the dialog is built; radiusLarge rounds the
     * sheet and selected rows, radiusSmall rounds the mark badge.
     */
    public int radiusLarge = ScreenUtils.dp2px(8f);
    public int radiusSmall = ScreenUtils.dp2px(4f);
    public int sheetColor = Color.parseColor("#F8F8F8");
    public int itemColor = Color.parseColor("#FFFFFF");

    public BottomSheetDialog(@NonNull Context context) {
        // Falls back to the shared anim_dialog style when no theme is given.
        this(context, com.melretec.commonview.R.style.anim_dialog);
    }

    public BottomSheetDialog(@NonNull Context context, int themeResId) {
        // Field initializers run after super returns and before initWindow, so the radius and
        // color fields are already set when the views are built.
        super(context, themeResId);
        initWindow();
    }

    public final Drawable createSheetBackground() {
        int radius = radiusLarge;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(sheetColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Eight values give the x and y radius of each of the four corners, so every corner is
        // rounded by radiusLarge.
        drawable.setCornerRadii(new float[]{
                radius, radius, radius, radius,
                radius, radius, radius, radius
        });
        return drawable;
    }

    public final Drawable createItemBackground() {
        int radius = radiusSmall;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(itemColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{
                radius, radius, radius, radius,
                radius, radius, radius, radius
        });
        return drawable;
    }

    /**
     * This must run from the constructor: setTitleText, setData and showHit dereference views
     * that initViews assigns.
     */
    public final void initWindow() {
        // Dims the activity behind the dialog to 0.46 on the 0 to 1 dim scale.
        getWindow().setDimAmount(0.46f);
        initViews();
    }

    public final void initViews() {
        // The content must be set before the findViewById calls below, which would otherwise find
        // none of these views.
        setContentView(com.melretec.commonview.R.layout.dialog_bottom_sheet);
        // Anchors the window to the bottom of the screen at full width, with its height following
        // the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(com.melretec.commonview.R.style.downSlideAnim);
        View rootView = findViewById(com.melretec.commonview.R.id.dialog_root);
        // Bottom padding equal to the navigation bar height keeps the last rows above that bar.
        rootView.setPadding(0, 0, 0, PublicMethod.getBottomNavigationBarHeight(getContext()));
        View closeView = findViewById(com.melretec.commonview.R.id.dialog_close);
        closeView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both click handlers notify the listener first and then dismiss; dismissing is
                // not a cancel, so onCancel is not called on these paths.
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
        titleView = findViewById(com.melretec.commonview.R.id.dialog_title);
        sheetRecycler = findViewById(com.melretec.commonview.R.id.dialog_sheet_rv);
        hitView = findViewById(com.melretec.commonview.R.id.dialog_vg_hit);
        hitView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onHitClick();
                }
                dismiss();
            }
        });
        // The adapter starts with no data and reports zero items until setData is called.
        adapter = new SheetAdapter(getContext());
        sheetRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
        };
        sheetRecycler.setLayoutManager(layoutManager);
    }

    public void showHit(String title, String detail) {
        // Nothing changes when both texts are empty, so the hint area keeps the visibility it has
        // in the layout; if only one text is empty it is still shown, as blank.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(detail)) {
            return;
        }
        if (hitView != null) {
            hitView.setVisibility(View.VISIBLE);
            hitView.setBackground(createSheetBackground());
            // This local titleView shadows the dialog's field and refers to the hint's own title.
            TextView titleView = hitView.findViewById(com.melretec.commonview.R.id.hit_title);
            titleView.setText(title);
            TextView detailView = hitView.findViewById(com.melretec.commonview.R.id.hit_detail);
            detailView.setText(detail);
        }
    }

    public void setListener(final BottomSheetListener l) {
        listener = l;
        // The cancel callback captures l rather than reading the field; passing null stores no
        // listener and installs a cancel callback that does nothing.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (l != null) {
                    l.onCancel();
                }
            }
        });
    }

    public void setData(List<SheetItem> items) {
        // The adapter keeps this list by reference, so later changes to it show only after another
        // notify or setData call.
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * New colors reach only backgrounds created afterwards, by showHit or by rows bound later;
     * rows already on screen keep their old drawable.
     */
    public void setColors(@ColorInt int sheetColor, @ColorInt int itemColor) {
        this.sheetColor = sheetColor;
        this.itemColor = itemColor;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Plain data for one row: an empty or null mark hides the badge, and selected switches the
     * row's background and divider.
     */
    public static class SheetItem {
        public String title;
        public String detail;
        public String mark;
        public boolean selected;

        public SheetItem(String title, String detail, String mark, boolean selected) {
            this.title = title;
            this.detail = detail;
            this.mark = mark;
            this.selected = selected;
        }
    }

    public class SheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<SheetItem> data;

        public SheetAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<SheetItem> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The size check skips a position beyond the current list; the cast holds because
            // onCreateViewHolder returns only SheetItemHolder.
            if (data != null && data.size() > position) {
                ((SheetItemHolder) holder).bind(data.get(position), position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(com.melretec.commonview.R.layout.dialog_sheet_item, parent, false);
            return new SheetItemHolder(context, itemView);
        }
    }

    public class SheetItemHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView titleView;
        public TextView detailView;
        public TextView markView;
        public View divider;

        public SheetItemHolder(Context context, View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(com.melretec.commonview.R.id.item_title);
            detailView = this.itemView.findViewById(com.melretec.commonview.R.id.item_detail);
            markView = this.itemView.findViewById(com.melretec.commonview.R.id.item_mark);
            divider = this.itemView.findViewById(com.melretec.commonview.R.id.item_bottom_divider);
        }

        public void bind(SheetItem info, int position) {
            // A null item leaves the holder's views as they were.
            if (info == null) {
                return;
            }
            // Both branches set the background and the divider because a recycled holder keeps
            // whatever a previous item set; a selected row gets the rounded sheet background and
            // no divider.
            if (info.selected) {
                itemView.setBackground(createSheetBackground());
                divider.setVisibility(View.GONE);
            } else {
                itemView.setBackground(null);
                divider.setVisibility(View.VISIBLE);
            }
            titleView.setText(info.title);
            detailView.setText(info.detail);
            // Visibility is set on both branches for the same recycling reason.
            if (TextUtils.isEmpty(info.mark)) {
                markView.setVisibility(View.GONE);
            } else {
                markView.setVisibility(View.VISIBLE);
                markView.setBackground(createItemBackground());
                markView.setText(info.mark);
            }
        }
    }

    /**
     * onClose comes from the close button, onHitClick from a tap on the hint area, and onCancel
     * from the dialog's cancel callback.
     */
    public interface BottomSheetListener {
        void onClose();

        void onCancel();

        void onHitClick();
    }

}
