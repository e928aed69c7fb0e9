package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.ShopAllCargoEntity;

public class ShopCargoAdapter extends TidyListAdapter<ShopAllCargoEntity> {

    private Context context;

    public ShopCargoAdapter(Context context) {
        super(context, R.layout.item_shop_cargo);
        this.context = context;
    }

    /**
     * Name and price are always set. The image is set when a URL exists and cleared otherwise.
     */
    @Override
    protected void initView(ShopAllCargoEntity item, BaseViewHolder viewHolder, int position) {
        viewHolder.setText(R.id.tv_discribe,item.getGoodsName());
        viewHolder.setText(R.id.tv_price,item.getPrice());
        // With an empty URL no load is issued, and a recycled row's previous image is cleared.
        if (!TextUtils.isEmpty(item.getImgUrl1())) {
            Glide.with(context).load(item.getImgUrl1()).into((ImageView) viewHolder.getView(R.id.iv_avar));
        } else {
            Glide.with(context).clear((ImageView) viewHolder.getView(R.id.iv_avar));
        }
    }
}
