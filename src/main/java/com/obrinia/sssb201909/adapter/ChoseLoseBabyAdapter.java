/*
 * Binds MyBabyEntity items to item_chose_lose_baby rows, where an age of -1 marks an empty slot.
 * Filled slots show name, age, a circular photo and an orange "选择TA" button. Empty slots show
 * "未添加", a default avatar and a gray "添加宝贝" button. setbtnParams sets the status button's text,
 * color and background in one call.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.MyBabyEntity;

public class ChoseLoseBabyAdapter extends TidyListAdapter<MyBabyEntity> {

    private Context context;

    public ChoseLoseBabyAdapter(Context context) {
        super(context, R.layout.item_chose_lose_baby);
        this.context = context;
    }

    @Override
    protected void initView(MyBabyEntity item, BaseViewHolder viewHolder, int position) {
        // Age -1 drives both the age and the name fields: age 5 gives "5岁" and the baby's name,
        // while age -1 gives "未添加" in both.
        viewHolder.setText(R.id.tv_age,item.getAge() == -1 ? "未添加" : item.getAge() + "岁");
        viewHolder.setText(R.id.tv_name,item.getAge() != -1 ? item.getBabyName() : "未添加");
        // Sex 0 and 1 map to the two single labels; any other value, such as 2, shows the combined
        // label.
        viewHolder.setText(R.id.tv_sex,(item.getSex() == 0 ? "小王子" : item.getSex() == 1 ? "小公主" : "小公主、小王子"));
        // Only filled slots read getImg().get(0), so their image list must be non-empty.
        if (item.getAge() != -1) {
                Glide.with(context)
                        .load(item.getImg().get(0))
                        .transition(new DrawableTransitionOptions().crossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into((ImageView) viewHolder.getView(R.id.iv_avar));
            setbtnParams(viewHolder,"选择TA", context.getResources().getColor(R.color.white), R.drawable.blank_orange_circle);

        } else {
            viewHolder.setImageResource(R.id.iv_avar,R.mipmap.ic_boy_normal);
            setbtnParams(viewHolder,"添加宝贝", context.getResources().getColor(R.color.app_gray_84), R.drawable.blank_grayf5_cicle);
        }
    }

    private void setbtnParams(BaseViewHolder viewHolder,String content,int color,int resId){
        viewHolder.setText(R.id.tv_status,content);
        viewHolder.setTextColor(R.id.tv_status,color);
        viewHolder.getView(R.id.tv_status).setBackgroundResource(resId);
    }
}
