package com.cysalix.lib.view.pickerview;

/**
 * Items of a {@link WheelView} taken from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;
    private final int length;

    /**
     * @param items  the items
     * @param length how many items, from the first, the wheel measures to find its width
     */
    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * The text of item index, or null when index is outside the array.
     */
    public String getItem(int index) {
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }

    public int getMaximumLength() {
        return length;
    }
}
