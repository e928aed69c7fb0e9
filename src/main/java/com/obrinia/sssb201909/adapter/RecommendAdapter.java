/*
 * Binds CargoEntity items to item_cargo_recommend rows, showing a cross-faded media thumbnail with
 * a video marker, the item's content, and the shop's name and avatar. A missing shop falls back to
 * empty strings instead of being dereferenced.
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
import com.obrinia.sssb201909.entity.ShopEntity;
import com.obrinia.sssb201909.helper.AppHelper;

public class RecommendAdapter extends TidyListAdapter<CargoEntity> {

    private Context context;

    public RecommendAdapter(Context context) {
        super(context, R.layout.item_cargo_recommend);
        this.context = context;
    }

    @Override
    protected void initView(CargoEntity item, BaseViewHolder viewHolder, int position) {
        // Media type 1 is treated as video: AppHelper derives a thumbnail path from the first
        // media entry and the play marker is shown. Other types load that entry directly and hide
        // the marker. getMedia() must hold at least one entry.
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
        viewHolder.setText(R.id.tv_describe, item.getContent());

        // The shop may be null; the name and the avatar source then both become "", so the text is
        // cleared and Glide is still given a value.
        ShopEntity shop = item.getShop();
        viewHolder.setText(R.id.tv_market_name, shop == null ? "" : shop.getShopName());

        String avar = shop != null ? shop.getShopImg() : "";
        Glide.with(context)
                .load(avar)
                .transition(new DrawableTransitionOptions().crossFade())
                .into((ImageView) viewHolder.getView(R.id.iv_avar));
    }
}
