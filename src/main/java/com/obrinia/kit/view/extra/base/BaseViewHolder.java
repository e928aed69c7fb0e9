/*
 * Wraps one row view and caches its child views by id, so repeated lookups skip findViewById; each
 * setter fetches a child through getView, changes it and returns the holder so calls can be
 * chained.
 */
package com.obrinia.kit.view.extra.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder {
    private View convertView;
    private final SparseArray<View> views;

    public BaseViewHolder(View convertView) {
        this.convertView = convertView;
        this.views = new SparseArray();
    }

    /**
     * Searches the row only on a cache miss; SparseArray.get gives null both for an absent key and
     * a stored null, so an id not found in the row is searched again on every call.
     */
    public <T extends View> T getView(int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.convertView.findViewById(id);
            this.views.put(id, view);
        }

        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        // The id must name a TextView, or the cast throws.
        View view = this.getView(id);
        ((TextView)view).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        View view = this.getView(id);
        ((TextView)view).setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        View view = this.getView(id);
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnClickListener(int id, View.OnClickListener clickListener) {
        View view = this.getView(id);
        view.setOnClickListener(clickListener);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        View view = this.getView(id);
        ((ImageView)view).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int id, int color) {
        View view = this.getView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public View getConvertView() {
        return this.convertView;
    }
}
