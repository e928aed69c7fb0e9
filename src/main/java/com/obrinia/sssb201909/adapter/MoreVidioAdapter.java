/*
 * Fills each item_vidio row with one thumbnail only. AppHelper derives the thumbnail path from the
 * video in each VidioEntity's getVideoInfoTbl(), and Glide cross-fades it in.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.VidioEntity;
import com.obrinia.sssb201909.helper.AppHelper;

public class MoreVidioAdapter extends TidyListAdapter<VidioEntity> {

    private Context context;

    public MoreVidioAdapter(Context context) {
        super(context, R.layout.item_vidio);
        this.context = context;
    }

    @Override
    protected void initView(VidioEntity item, BaseViewHolder viewHolder, int position) {
        // getVideoInfoTbl() must be non-null for every item, since it is dereferenced directly; no
        // text fields are bound.
        Glide.with(context)
                .load(AppHelper.generateVidioThumbPath(item.getVideoInfoTbl().getVideo()))
                .transition(new DrawableTransitionOptions().crossFade())
                .into((ImageView) viewHolder.getView(R.id.iv_vidio_thumb));
    }
}
