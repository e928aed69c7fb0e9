/*
 * Binds each MessageDetail to an item_message_detail row by copying its time, content and title
 * straight into three text views, with no formatting or null handling of its own.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;

import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.MessageDetail;

public class MessageDetailAdapter extends TidyListAdapter<MessageDetail> {
    public MessageDetailAdapter(Context context) {
        super(context, R.layout.item_message_detail);
    }

    @Override
    protected void initView(MessageDetail item, BaseViewHolder viewHolder, int position) {
        viewHolder.setText(R.id.tv_message_detail_time,item.getTime());
        viewHolder.setText(R.id.tv_message_detail_content,item.getContent());
        viewHolder.setText(R.id.tv_message_detail_title,item.getTitle());
    }
}
