/*
 * Adapter base that inflates the row layout only when no recycled row is passed in, keeps a
 * BaseViewHolder on the row as a tag, and hands each in-range item to the subclass's initView to
 * bind.
 */
package com.obrinia.kit.view.extra.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrinia.kit.R;

public abstract class TidyListAdapter<T> extends BaseListAdapter<T> {
    protected Context context;
    private int convertID;

    protected TidyListAdapter(Context context, int convertID) {
        this.context = context;
        this.convertID = convertID;
    }

    @Override
    protected View init(int position, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(this.context, this.convertID, null);
            viewHolder = new BaseViewHolder(convertView);
            // The keyed tag lets a recycled row that comes back as convertView reuse this holder.
            convertView.setTag(R.id.TAG_VIEW_HOLDER, viewHolder);
        } else {
            viewHolder = (BaseViewHolder)convertView.getTag(R.id.TAG_VIEW_HOLDER);
        }

        // Positions outside the list return the row without binding it.
        if (position >= 0 && position < this.mList.size()) {
            this.initView(this.mList.get(position), viewHolder, position);
        }

        return convertView;
    }

    protected abstract void initView(T item, BaseViewHolder holder, int position);
}
