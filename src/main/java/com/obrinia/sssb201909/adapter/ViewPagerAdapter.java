/*
 * Shows missing-child entries from mList as an endless pager. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder wraps each adapter position into mList with a modulo.
 * Each bind stores that wrapped index as a tag on every clickable view, and the avatar listener
 * and the shared onclick listener read the tag back to pick their entry. The isPagerDown flag sets
 * the title visibility and up/down icon on every page. The up/down button posts the current flag
 * through EventBus, and onPagerAnimation stores its negation and rebinds. Avatar taps open an
 * image browser, and share, discern and phone become EventBus posts or a call panel.
 */
package com.obrinia.sssb201909.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.utils.CallUtils;
import com.obrinia.kit.view.LimitButton;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.part.event.ShareEvent;
import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.part.event.WarningPagerUpDownEvent;
import com.obrinia.sssb201909.ui.DiscernActivity;
import com.obrinia.sssb201909.ui.browse.ImageBrowseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Starts true, so pages first bind with the title hidden and the up icon shown until
     * onPagerAnimation changes it.
     */
    private boolean isPagerDown = true;
    /**
     * Built once in the constructor and applied to every avatar load so each is cropped to a
     * circle.
     */
    private RequestOptions mRequestOptions;

    /**
     * The adapter only reads this list. Whoever changes its contents has to notify the adapter,
     * because bound pages keep stale text and tags until they are rebound.
     */
    public ArrayList<LossChildEntity> mList = new ArrayList<>();

    /**
     * Kept as an Activity rather than a Context because the avatar click calls
     * overridePendingTransition. It is also the Glide and call-panel context.
     */
    private Activity context;

    public ViewPagerAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mRequestOptions = RequestOptions.circleCropTransform();
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = mInflater.inflate(R.layout.item_warning_pager, parent, false);
        // The avatar listener is attached once per created holder, not on each bind, so it cannot
        // capture an entry and must find it through the tag.
        v.findViewById(R.id.iv_avar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the wrapped list index set in onBindViewHolder, not the adapter
                // position. The range check covers mList having shrunk since the page was bound, and
                // a page bound while mList was empty carries no tag.
                Integer position = (Integer) v.getTag(R.id.TAG_POSITION);
                if (position == null || position < 0 || position >= mList.size()) return;
                List<String> paths = getImgPathList(mList.get(position).getImags());
                // The browser starts at index 0, which is the same first path that
                // onBindViewHolder loads into the avatar. The cast works because Arrays.asList
                // returns a serializable list.
                context.startActivity(new Intent(context, ImageBrowseActivity.class).putExtra("images", (Serializable) paths).putExtra("curr_position", 0));
                // Plays the slide-in animations from the right for the image browser.
                context.overridePendingTransition(R.anim.start_right_enter, R.anim.start_right_exit);
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int adapterPosition) {
        // With an empty list the modulo below would divide by zero, so binding is skipped and the
        // page keeps whatever it last showed, including old tags.
        if (mList.size() == 0) return;
        // For example, with 3 entries adapter position 7 becomes 7 % 3 = 1, the second entry, so
        // pages repeat the list in order.
        int position = adapterPosition % mList.size();
        // Set on each bind because holders are recycled between positions, and a stale tag would
        // make a click act on the wrong entry.
        holder.mAvarIv.setTag(R.id.TAG_POSITION, position);
        LossChildEntity entity = mList.get(position);
        holder.mUpDownV.setTag(R.id.TAG_POSITION, position);
        holder.mShareTv.setTag(R.id.TAG_POSITION, position);
        holder.mDiscernTv.setTag(R.id.TAG_POSITION, position);
        holder.mPhoneTv.setTag(R.id.TAG_POSITION,position);

        //姓名
        holder.mNameTv.setText(entity.getBaby_name());
        //标签
        holder.mStatusTv.setText(entity.getStatus() == 1 ? "已找到" : "寻找中");
        // Status 1 gets the found label on a green background, and every other value shows the
        // searching label on orange.
        holder.mStatusTv.setBackgroundResource(entity.getStatus() == 1 ? R.drawable.blank_green_coner : R.drawable.blank_orange_coner);
        //走失详情
        holder.mDetailTv.setText(entity.getLost_details());
        //性别 0小王子 其他小公主
        if (entity.getSex() == 0) {
            holder.mDescribeTv.setText("小王子 " + entity.getAge() + "岁");
            holder.mDescribeTv.setBackgroundResource(R.drawable.blank_blue_circle);
        } else {
            holder.mDescribeTv.setText("小公主 " + entity.getAge() + "岁");
            holder.mDescribeTv.setBackgroundResource(R.drawable.blank_orange_light_circle);
        }
        //丢失时间
        holder.mTimeTv.setText(entity.getLost_time());
        //丢失地址
        holder.mAddressTv.setText(entity.getLost_place());
        //特征
        holder.mFeatureTv.setText(entity.getFace_features());

        // Applied on every bind, so after notifyDataSetChanged every page shows the same mode.
        if (isPagerDown) {
            holder.mTvTitle.setVisibility(View.GONE);
            holder.mUpDownV.setImageResource(R.mipmap.ic_pager_up);
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mUpDownV.setImageResource(R.mipmap.ic_pager_down);
        }

        //头像
        Glide.with(context).load(getImgPath(entity.getImags())).apply(mRequestOptions).into(holder.mAvarIv);
    }

    @Override
    public int getItemCount() {
        // Not tied to mList's size, so the pager can scroll far in either direction and every
        // position maps back into the list by the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    /**
     * Looks up each child view once. The up/down, share, phone and discern views share the
     * adapter's single onclick listener, while the avatar's listener comes from
     * onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mStatusTv;
        ImageView mAvarIv;
        TextView mNameTv;
        TextView mDescribeTv;
        TextView mTimeTv;
        TextView mAddressTv;
        TextView mDetailTv;
        TextView mFeatureTv;

        TextView mPhoneTv;
        LimitButton mUpDownV;
        TextView mTvTitle;
        View mShareTv;
        View mDiscernTv;

        ViewHolder(View view) {
            super(view);
            mStatusTv = view.findViewById(R.id.tv_status);
            mAvarIv = view.findViewById(R.id.iv_avar);
            mNameTv = view.findViewById(R.id.tv_name);
            mDescribeTv = view.findViewById(R.id.tv_describe);
            mTimeTv = view.findViewById(R.id.tv_time);
            mAddressTv = view.findViewById(R.id.tv_address);
            mDetailTv = view.findViewById(R.id.tv_detail);
            mFeatureTv = view.findViewById(R.id.tv_feature);

            mPhoneTv = view.findViewById(R.id.tv_phone);
            mUpDownV = view.findViewById(R.id.lmb_up_down);
            // As an inner class the holder reads the adapter's onclick field, which is already set
            // because field initializers run when the adapter is constructed, before any holder
            // exists.
            mUpDownV.setOnClickListener(onclick);
            mTvTitle = view.findViewById(R.id.tv_title);

            mShareTv = view.findViewById(R.id.tv_share);
            mShareTv.setOnClickListener(onclick);
            mPhoneTv.setOnClickListener(onclick);

            mDiscernTv = view.findViewById(R.id.tv_discern);
            mDiscernTv.setOnClickListener(onclick);
        }
    }

    /**
     * Clicks become EventBus posts or a call panel; share and phone read the list index from the
     * view tag, and do nothing when it no longer points into mList.
     */
    private View.OnClickListener onclick = v -> {
        // Dispatches on the clicked view's id, so a view id added to the holder needs its own case
        // here.
        switch (v.getId()) {
            case R.id.lmb_up_down:
                // Posts the flag as it is now, without toggling it. The receiver is expected to
                // hand it back through onPagerAnimation, which stores the negation.
                EventBus.getDefault().post(new WarningPagerUpDownEvent(isPagerDown));
                break;
            case R.id.tv_discern:
                // Navigation is handed to the home screen as an event that carries DiscernActivity
                // as its target, instead of being started from here.
                EventBus.getDefault().post(new SkipEventForHomeEvent().target(DiscernActivity.class));
                break;
            case R.id.tv_share:
                Integer sharePosition = (Integer) v.getTag(R.id.TAG_POSITION);
                // A missing tag, or an index at or past the end of a shrunk mList, ends this case
                // without posting.
                if (sharePosition == null || sharePosition >= mList.size()) break;
                // Appending an empty string turns the warning id into the String that ShareEvent
                // takes.
                EventBus.getDefault().post(new ShareEvent(mList.get(sharePosition).getBaby_warning_id() + "", ShareEvent.SHARE_BABY_WARNING));
                break;
            case R.id.tv_phone:
                Integer phonePosition = (Integer) v.getTag(R.id.TAG_POSITION);
                if (phonePosition == null || phonePosition >= mList.size()) break;
                // Opens the call panel for the parent's telephone number of the tagged entry.
                CallUtils.callPhonePanel(mList.get(phonePosition).getParent_telephone(), context);
                break;
        }
    };

    /**
     * 获取第一张图片路径
     *
     * @param images
     * @return
     */
    private String getImgPath(String images) {
        // For "a.jpg,b.jpg" this returns "a.jpg". Null, empty and comma-only strings return null,
        // because split drops trailing empty strings, so ",," gives an array of length 0.
        if (!TextUtils.isEmpty(images)) {
            String[] path = images.split(",");
            if (path.length > 0) return path[0];
        }
        return null;
    }

    private List<String> getImgPathList(String images) {
        if (!TextUtils.isEmpty(images)) {
            String[] split = images.split(",");
            if (split.length > 0) {
                // Follows the same splitting rules as getImgPath. The returned list is fixed-size
                // and backed by the split array.
                return Arrays.asList(split);
            }
        }
        return null;
    }

    /**
     * Stores the negation of the argument and rebinds every page. For example, receiving true
     * makes isPagerDown false, so each page shows its title and the down icon.
     */
    public void onPagerAnimation(boolean isPagerDown) {
        this.isPagerDown = !isPagerDown;
        notifyDataSetChanged();
    }
}
