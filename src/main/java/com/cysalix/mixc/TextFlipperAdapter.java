/*
 * BaseAdapter that turns each TextModel into a row TextView, with colour and pixel text size taken
 * from a TextStyleModel. getView reuses rows through the view tag. It also keeps a weak reference
 * to the last holder it bound, so setTextStyle can restyle that row at once while other rows
 * restyle on their next bind.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysalix.lib.utils.StringUtil;
import com.melretec.basecommonlib.model.TextModel;
import com.melretec.commonview.R;
import com.melretec.commonview.view.textSwitch.model.TextStyleModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class TextFlipperAdapter extends BaseAdapter {
    public Context context;
    public List<TextModel> texts;
    /**
     * Weak so the adapter does not keep a row alive after the list drops it; only the most
     * recently bound holder is tracked.
     */
    public WeakReference<TextHolder> viewHolderRef;
    public TextStyleModel textStyle;

    /**
     * @param context   上下文
     * @param texts     数据
     * @param textStyle 文字格式
     */
    public TextFlipperAdapter(Context context, List<TextModel> texts, TextStyleModel textStyle) {
        this.context = context;
        this.texts = texts;
        this.textStyle = textStyle;
    }

    /**
     * 更新字体信息
     *
     * @param textStyle
     */
    public void setTextStyle(TextStyleModel textStyle) {
        // applyStyle changes colour and text size. Other holders pick up the new style when next
        // bound.
        this.textStyle = textStyle;
        if (viewHolderRef != null) {
            TextHolder holder = viewHolderRef.get();
            if (holder != null) {
                holder.applyStyle(textStyle);
            }
        }
    }

    /**
     * 更新数据
     *
     * @param texts
     */
    public void setTexts(List<TextModel> texts) {
        // A null list is allowed and reads as empty in getCount.
        this.texts = texts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return texts == null ? 0 : texts.size();
    }

    @Override
    public Object getItem(int position) {
        // A non-null list is indexed directly, so an out-of-range position throws as List.get
        // does.
        return texts == null ? null : texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_flipper, parent, false);
            holder = new TextHolder(convertView, textStyle);
            convertView.setTag(holder);
        } else {
            // Reused rows carry the TextHolder stored in their tag when they were created.
            holder = (TextHolder) convertView.getTag();
        }
        // getView runs only for positions below getCount, so texts is non-null here; a null item
        // returns the row without restyling it, changing its text or updating viewHolderRef.
        if (texts.get(position) == null) {//为空时直接返回
            return convertView;
        }
        // Recorded before styling so that a later setTextStyle reaches this row.
        viewHolderRef = new WeakReference<TextHolder>(holder);
        holder.applyStyle(textStyle);
        holder.textView.setText(StringUtil.null2Length0(texts.get(position).content));

        return convertView;
    }

    public static class TextHolder {
        public TextView textView;

        /**
         * textStyle must be non-null. Size is in pixels (COMPLEX_UNIT_PX) and is applied here,
         * at creation, and again in applyStyle.
         */
        public TextHolder(View itemView, TextStyleModel textStyle) {
            textView = (TextView) itemView.findViewById(R.id.tv_text);
            textView.setTextColor(textStyle.getTextColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.getTextSize());
        }

        public void applyStyle(TextStyleModel textStyle) {
            if (textView != null) {
                textView.setTextColor(textStyle.getTextColor());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.getTextSize());
            }
        }
    }
}
