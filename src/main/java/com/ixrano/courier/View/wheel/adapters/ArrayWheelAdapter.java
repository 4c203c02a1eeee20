/*
 * Holds a WheelView's items as an array and returns each one as text. setItems replaces the array
 * and notifies the registered observers, so a wheel using this adapter clamps its selection and
 * redraws.
 */
package com.ixrano.courier.View.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Wheel items from an array; setItems swaps the array and refreshes the wheels showing it.
 */
public class ArrayWheelAdapter<T> {
    private final DataSetObservable observable = new DataSetObservable();
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public void setItems(T[] items) {
        this.items = items;
        observable.notifyChanged();
    }

    public int getItemsCount() {
        // A null array counts as no items.
        return items == null ? 0 : items.length;
    }

    /**
     * index must lie within 0 to count - 1, or the array access throws; null items show as empty
     * text.
     */
    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
