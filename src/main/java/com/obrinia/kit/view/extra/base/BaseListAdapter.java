/*
 * Adapter backed by the public mList: count, items and ids come straight from it, and getView
 * hands row building to the subclass's init. Callers edit mList directly and then notify the
 * adapter themselves.
 */
package com.obrinia.kit.view.extra.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * BaseAdapter over a public list; rows are made by init.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public ArrayList<T> mList = new ArrayList<>();

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return init(position, convertView, parent);
    }

    protected abstract View init(int position, View convertView, ViewGroup parent);
}
