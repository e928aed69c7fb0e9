/*
 * Binds CompareBabyEntity items to item_compare rows. Each row shows the name, a circular image, a
 * found or searching status tag, a sex-and-age tag, and the time and place of the loss.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.helper.AppHelper;

public class CompareAdapter extends TidyListAdapter<CompareBabyEntity> {

    private Context context;

    public CompareAdapter(Context context) {
        super(context, R.layout.item_compare);
        this.context = context;
    }

    @Override
    protected void initView(CompareBabyEntity item, BaseViewHolder viewHolder, int position) {
        viewHolder.setText(R.id.tv_name,item.getBaby_name());

        // Glide loads whatever AppHelper returns for the imags string, cropped to a circle and
        // without the cross-fade used by other adapters.
        Glide.with(context)
                .load(AppHelper.getOneImgFromImgsString(item.getImags()))
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) viewHolder.getView(R.id.iv_avar));

        // Status 1 shows "已找到" on green. Every other status, including 0, shows "寻找中" on orange.
        viewHolder.setText(R.id.tv_status,item.getStatus() == 1 ? "已找到" : "寻找中");
        viewHolder.getView(R.id.tv_status).setBackgroundResource(item.getStatus() == 1 ? R.drawable.blank_green_coner : R.drawable.blank_orange_coner);

        // Only sex 0 gives "小王子" on blue; any other value falls to "小公主" on orange. Age is
        // appended, so sex 0 with age 3 reads "小王子 3岁".
        if(item.getSex() == 0){
            viewHolder.setText(R.id.tv_discribe,"小王子 " + item.getAge() + "岁");
            viewHolder.getView(R.id.tv_discribe).setBackgroundResource(R.drawable.blank_blue_circle);
        }else{
            viewHolder.setText(R.id.tv_discribe,"小公主 " + item.getAge() + "岁");
            viewHolder.getView(R.id.tv_discribe).setBackgroundResource(R.drawable.blank_orange_light_circle);
        }

        viewHolder.setText(R.id.tv_time,item.getLost_time());
        viewHolder.setText(R.id.tv_address,item.getLost_place());
    }
}
