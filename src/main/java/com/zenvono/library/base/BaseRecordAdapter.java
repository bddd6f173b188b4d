package com.zenvono.library.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** A metro list over a list of records. */
public abstract class BaseRecordAdapter<T> extends AdapterCallbacks<AdapterCallbacks<?>.ViewHolder> {
    private List<T> data = new ArrayList<>();

    public BaseRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    /** The record at the position, or null outside the list (an empty list has no footer to remove). */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        data.remove(position);
    }
}
