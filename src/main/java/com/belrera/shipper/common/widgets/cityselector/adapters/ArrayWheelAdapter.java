/*
 * Wraps an array as wheel items. The count is 0 for a null array, a null element shows as empty
 * text, and the index must lie within the array.
 */
package com.belrera.shipper.common.widgets.cityselector.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
