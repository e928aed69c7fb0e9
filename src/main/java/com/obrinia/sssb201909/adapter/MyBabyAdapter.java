/*
 * Binds MyBabyEntity items to item_chose_lose_baby rows and turns taps on each row's status button
 * into EventBus events. initView stores the row position in the button's R.id.TAG_POSITION tag,
 * and the shared onclick listener reads it back to find the entity in mList. Rows with status 1
 * post RequestSwitchBabyEvent and add slots post a BaseEvent. A non-add row with any other status
 * posts nothing.
 */
package com.obrinia.sssb201909.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.view.extra.base.BaseViewHolder;
import com.obrinia.kit.view.extra.base.TidyListAdapter;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.part.event.RequestSwitchBabyEvent;

import org.greenrobot.eventbus.EventBus;

public class MyBabyAdapter extends TidyListAdapter<MyBabyEntity> {

    private Context context;

    public MyBabyAdapter(Context context) {
        super(context, R.layout.item_chose_lose_baby);
        this.context = context;
    }

    /**
     * One listener serves all rows, so the position must come from the tag that initView sets on
     * every bind. Status is checked before isForAdd, so an item with status 1 posts the switch
     * event even if it is an add slot.
     */
    private View.OnClickListener onclick = v -> {
        int position = (int)v.getTag(R.id.TAG_POSITION);
        if(mList.get(position).getStatus() == 1){
            EventBus.getDefault().post(new RequestSwitchBabyEvent(mList.get(position)));
        }else if(mList.get(position).isForAdd()){
            // event code 23: request to add a new baby
            EventBus.getDefault().post(new BaseEvent(BaseEvent.SKIP_TO_ADDBABYACTIVITY));
        }
    };

    @Override
    protected void initView(MyBabyEntity item, BaseViewHolder viewHolder, int position) {
        // isForAdd, not age, marks an empty slot here: age 4 gives "4岁" and the name, and an add
        // slot gives "未添加" for both.
        viewHolder.setText(R.id.tv_age,item.isForAdd() ? "未添加" : item.getAge() + "岁");
        viewHolder.setText(R.id.tv_name,!item.isForAdd() ? item.getBabyName() : "未添加");
        viewHolder.setText(R.id.tv_sex,(item.getSex() == 0 ? "小王子" : item.getSex() == 1 ? "小公主" : "小公主、小王子"));
        viewHolder.getView(R.id.tv_status).setOnClickListener(onclick);
        // The tag is rewritten on each bind, so a reused button reports its current position
        // rather than an earlier one.
        viewHolder.getView(R.id.tv_status).setTag(R.id.TAG_POSITION,position);
        // Filled rows read getImg().get(0), so their image list must be non-empty. Status 0 shows
        // "当前孩子"; any other status shows "切换TA", though only status 1 acts on a tap.
        if (!item.isForAdd()) {
            Glide.with(context).load(item.getImg().get(0)).transition(new DrawableTransitionOptions().crossFade()).apply(RequestOptions.circleCropTransform()).into((ImageView) viewHolder.getView(R.id.iv_avar));
            if(item.getStatus() == 0){
                setbtnParams(viewHolder,"当前孩子", context.getResources().getColor(R.color.app_orange), R.drawable.blank_light_orange_circle);
            }else{
                setbtnParams(viewHolder,"切换TA", context.getResources().getColor(R.color.white), R.drawable.blank_orange_circle);
            }
        } else {
            viewHolder.setImageResource(R.id.iv_avar,R.mipmap.ic_boy_normal);
            setbtnParams(viewHolder,"添加宝贝", context.getResources().getColor(R.color.app_gray_84), R.drawable.blank_grayf5_cicle);
        }
    }

    private void setbtnParams(BaseViewHolder viewHolder,String content, int color, int resId){
        viewHolder.setText(R.id.tv_status,content);
        viewHolder.setTextColor(R.id.tv_status,color);
        viewHolder.getView(R.id.tv_status).setBackgroundResource(resId);
    }
}
