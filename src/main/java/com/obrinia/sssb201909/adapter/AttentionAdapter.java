/*
 * Binds CargoEntity items to item_cargo rows, showing a media thumbnail with a play marker for
 * videos, the item's text content, and the shop's name and avatar. Every image is loaded with
 * Glide using a cross-fade.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.helper.AppHelper;

public class AttentionAdapter extends TidyListAdapter<CargoEntity> {

    private Context context;

    public AttentionAdapter(Context context) {
        super(context, R.layout.item_cargo);
        this.context = context;
    }

    @Override
    protected void initView(CargoEntity item, BaseViewHolder viewHolder, int position) {
        // Media type 1 is treated as video: AppHelper derives a thumbnail path from the first
        // media entry and the play marker is shown. Any other type loads that entry directly and
        // hides the marker, so a reused holder drops an earlier marker. getMedia() must hold at
        // least one entry in both cases.
        if (item.getMediaType() == 1) {
            viewHolder.getView(R.id.vidio_play).setVisibility(View.VISIBLE);
            String vidioThumb = AppHelper.generateVidioThumbPath(item.getMedia().get(0));
            Glide.with(context)
                    .load(vidioThumb)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into((ImageView) viewHolder.getView(R.id.iv_cargo_pic));
        } else {
            viewHolder.getView(R.id.vidio_play).setVisibility(View.GONE);
            Glide.with(context)
                    .load(item.getMedia().get(0))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into((ImageView) viewHolder.getView(R.id.iv_cargo_pic));
        }
        // getShop() is read without a null check here, so each item needs a shop.
        viewHolder.setText(R.id.tv_describe, item.getContent());
        viewHolder.setText(R.id.tv_market_name, item.getShop().getShopName());
        Glide.with(context)
                .load(item.getShop().getShopImg())
                .transition(new DrawableTransitionOptions().crossFade())
                .into((ImageView) viewHolder.getView(R.id.iv_avar));
    }
}
