/*
 * Binds each Message to an item_message row by copying its name and time into two text views. It
 * loads no images, so it keeps no Context field.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;

import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.Message;

public class MessageAdapter extends TidyListAdapter<Message> {
    public MessageAdapter(Context context) {
        super(context, R.layout.item_message);
    }

    @Override
    protected void initView(Message item, BaseViewHolder viewHolder, int position) {
        viewHolder.setText(R.id.tv_message_name,item.getName());
        viewHolder.setText(R.id.tv_message_time,item.getTime());
    }
}
