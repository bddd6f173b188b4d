/*
 * RecyclerView adapter base that keeps items in a public ArrayList. It calls notifyDataSetChanged
 * after every edit, so each change redraws the whole list. Subclasses create and bind the view
 * holders.
 */
package com.cysalix.mixc;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ArrayList<T> items = new ArrayList<>();

    public BaseListAdapter() {
        // Stable ids are on, and getItemId supplies them from each item's hashCode.
        setHasStableIds(true);
    }

    public void addItemAt(int i, T item) {
        items.add(i, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void replaceAll(Collection<T> col) {
        // A null collection leaves the list unchanged and sends no notification.
        if(col == null) return;
        items.clear();
        items.addAll(col);
        notifyDataSetChanged();
    }

    public void replaceAll(T... elements) {
        replaceAll(Arrays.asList(elements));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long. Items must be non-null, and equal items
        // get the same id.
        return getItem(position).hashCode();
    }

    public void remove(T item) {
        // Removes the first equal element. If none is found the list is unchanged, but the
        // notification is still sent.
        items.remove(item);
        notifyDataSetChanged();
    }
}
