/*
 * Binds GoodsEntity items to item_pubulish_icident rows with a single selection tracked in
 * mCurrentCheckedIndex. initView marks the row whose position equals that index, and
 * getmCurrentRescouceId returns that item's goods id. The index starts at 0, so the first item
 * counts as selected until setmCurrentCheckedIndex changes it.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.GoodsEntity;

public class PubulishIcidentAdapter extends TidyListAdapter<GoodsEntity> {

    private Context context;
    private int mCurrentCheckedIndex = 0;

    public PubulishIcidentAdapter(Context context) {
        super(context, R.layout.item_pubulish_icident);
        this.context = context;
    }

    /**
     * Returns null for an empty list. Otherwise the index must be below mList.size(), since it is
     * not checked against the size.
     */
    public String getmCurrentRescouceId(){
        if (mList.size() == 0) {
            return null;
        }
        return mList.get(mCurrentCheckedIndex).getGoodsId();
    }

    /**
     * Negative values are ignored and the previous index stays. This setter triggers no redraw
     * itself, and it returns the adapter so calls can be chained.
     */
    public PubulishIcidentAdapter setmCurrentCheckedIndex(int currentCheckedIndex) {
        if (currentCheckedIndex >= 0) {
            this.mCurrentCheckedIndex = currentCheckedIndex;
        }
        return this;
    }

    @Override
    protected void initView(GoodsEntity item, BaseViewHolder viewHolder, int position) {
        viewHolder.setText(R.id.tv_discribe,item.getGoodsName());
        viewHolder.setText(R.id.tv_price,item.getPrice());
        // With no image URL no load is started, and the view's current drawable is cleared.
        if (!TextUtils.isEmpty(item.getImgUrl1())) {
            Glide.with(context).load(item.getImgUrl1()).into((ImageView) viewHolder.getView(R.id.iv_avar));
        } else {
            Glide.with(context).clear((ImageView) viewHolder.getView(R.id.iv_avar));
        }
        // Both icons are set on every bind, so a reused row that was checked before shows
        // unchecked unless it holds the current index.
        if (mCurrentCheckedIndex == position) {
            viewHolder.setImageResource(R.id.iv_check,R.mipmap.ic_checked);
        } else {
            viewHolder.setImageResource(R.id.iv_check,R.mipmap.ic_unchecked);
        }
    }
}
