/*
 * Banner adapter that shows one image URL per page in the item_banner layout. The holder keeps the
 * ImageView found at inflation, so binding only issues a Glide load.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinia.sssb201909.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    Context context;

    public ImageAdapter(List<String> mDatas,Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, so the parent attaches it, and the
        // ImageView is looked up only once, here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        ImageView img = view.findViewById(R.id.iv_vidio_thumb);
        return new BannerViewHolder(view,img);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Null or empty data loads the bundled ic_default_bg, so a page without a URL still
        // replaces whatever the view showed before.
        if(TextUtils.isEmpty(data)){
            Glide.with(context)
                    .load(R.mipmap.ic_default_bg)
                    .into(holder.imageView);
        }else{
            Glide.with(context)
                .load(data)
                .into(holder.imageView);
        }
    }

    /**
     * Caches the banner ImageView so onBindView needs no findViewById.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView,ImageView img) {
            super(itemView);
            this.imageView = img;
        }
    }
}
