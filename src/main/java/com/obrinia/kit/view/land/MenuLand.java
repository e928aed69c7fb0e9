/*
 * Builds a menu bar of equal-width cells from a MenuLandSetting and keeps at most one cell
 * checked. set() checks the setting, sizes and colours the bar, and inflates one cell per item,
 * optionally adding a centre button cell; it then checks the primary index. A click on a cell
 * reads the position stored in its tag and goes through checked(), which repaints every cell and
 * reports the index to the setting's listener. setCurrentIndexWithoutCallback() takes the same
 * path without the report. mTexts, mImgvs and mItems are parallel arrays indexed by item position,
 * and the centre cell is kept out of them.
 */
package com.obrinia.kit.view.land;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.R;

public class MenuLand extends LinearLayout {

    private Context context = null;

    private TextView[] mTexts = null;

    private ImageView[] mImgvs = null;

    private View[] mItems = null;
    private MenuLandSetting mSetting = null;
    private float density;  //将第三方屏的dp转成自身dp

    public MenuLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private void Init(Context context){
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.NO_GRAVITY);
    }

    View.OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position was stored under TAG_POSITION in set(). The centre cell never gets this
            // listener, so clicks on it never come here.
            int position = (int) view.getTag(R.id.TAG_POSITION);
            checked(position);
        }
    };


    /**
     * 绑定菜单配置，重绘整个控件
     * @param setting
     */
    public void set(MenuLandSetting setting){
        if(setting == null){
            return;
        }
        // With fewer than two items the bar and any earlier configuration stay as they were.
        if(setting.items.size() < 2){
            return;
        }

        // The centre button adds one weight unit. For example, four items plus a centre give
        // weightSum 5, and since every cell has weight 1, each gets a fifth of the width.
        setWeightSum(setting.items.size() + (setting.isNeedCenterButton ? 1 :0));

        // A height of 0 keeps the layout's height. Otherwise the dp value is scaled by density, so
        // 56 dp at density 3 becomes 168 px.
        if(setting.height != 0){
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) (setting.height * density);
            setLayoutParams(params);
        }

        if(setting.backGroundColor != 0){
            setBackgroundColor(setting.backGroundColor);
        }
        this.mSetting = setting;
        // Drops the cells of an earlier set, so a second call does not append another bar.
        removeAllViews();
        mTexts = new TextView[setting.items.size()];
        mImgvs = new ImageView[setting.items.size()];
        mItems = new View[setting.items.size()];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // With four items middleIndex is 2, so the centre cell follows item 1, giving
        // 0,1,centre,2,3. With five items middleIndex is still 2, giving 0,1,centre,2,3,4.
        int middleIndex = setting.items.size() / 2;
        for(int i = 0; i < setting.items.size(); i++){
            View item = View.inflate(context, R.layout.item_menu_land, null);
            ImageView iv = item.findViewById(R.id.kit_land_menu_item_iv);
            LinearLayout.LayoutParams ivParams = (LayoutParams) iv.getLayoutParams();
            // The image keeps its layout size unless both dimensions are positive.
            if(setting.ivWidth > 0 && setting.ivHeight > 0){
                ivParams.width = (int) (setting.ivWidth * density);
                ivParams.height = (int) (setting.ivHeight * density);
            }
            ivParams.bottomMargin = (int) (setting.space * density);
            iv.setLayoutParams(ivParams);
            mImgvs[i] = iv;

            TextView tv = item.findViewById(R.id.kit_land_menu_item_tv);
            tv.setText(setting.items.get(i).getText());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, setting.textSize);
            mTexts[i] = tv;

            mItems[i] = item;
            item.setTag(R.id.TAG_POSITION, i);
            item.setOnClickListener(onclick);  //item监听
            addView(item, params);
            //加一个占位
            if(setting.isNeedCenterButton && i == middleIndex - 1 && setting.centerBtnImgSrc != 0){
                View centerView = View.inflate(context, R.layout.item_menu_land_center, null);
                ImageView centIv = centerView.findViewById(R.id.kit_land_menu_item_center_iv);
                centIv.setImageResource(setting.centerBtnImgSrc);
                if(setting.centerBtnListner != null){
                    centerView.setOnClickListener(setting.centerBtnListner);
                }
                addView(centerView, params);
            }
        }

        //设置默认选中状态
        currentCheckedIndex = -1;
        // checked() ignores an out-of-range primaryIndex, which leaves no cell checked.
        checked(setting.primaryIndex);
    }

    /**
     * Starts at -1, and set() puts it back, so the first checked() call after a set always applies.
     */
    private int currentCheckedIndex = -1;  //从0开始
    private void checked(int index){
        checked(index, true);
    }


    /**
     * Repaints every cell, the chosen one with the checked colour and image and the rest with the
     * normal ones, then optionally notifies the listener. A request does nothing if it equals the
     * current index, comes before any set(), or falls outside 0..size-1.
     */
    private void checked(int index, boolean isNeedInvokeListner){
        if(index == currentCheckedIndex){
            return;
        }
        if(mSetting == null || mTexts == null){
            return;
        }
        if(index < 0 || index >= mSetting.items.size()){
            return;
        }

        for(int i = 0; i < mSetting.items.size(); i++){
            if(index == i){
                mTexts[i].setTextColor(mSetting.checkedTxtColor);
                mImgvs[i].setImageResource(mSetting.items.get(i).getCheckedImg());
                // Backgrounds change only when a checked background colour is set. The other cells
                // are then reset to transparent, so the previous selection loses its highlight.
                if(mSetting.checkedBackGroundColor != 0){
                    mItems[i].setBackgroundColor(mSetting.checkedBackGroundColor);
                }
            }else{
                mTexts[i].setTextColor(mSetting.normalTxtColor);
                mImgvs[i].setImageResource(mSetting.items.get(i).getNormalImg());
                if(mSetting.checkedBackGroundColor != 0){
                    mItems[i].setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        }

        // The listener gets the item index, not the child position in the layout, so the centre
        // cell is never counted.
        if(isNeedInvokeListner && mSetting.listner != null){
            mSetting.listner.accept(index);
        }

        currentCheckedIndex = index;

    }

    /**
     * Moves the selection without firing the listener. The same index or an invalid one does
     * nothing.
     */
    public void setCurrentIndexWithoutCallback(int cuttentPositionIndex){
       checked(cuttentPositionIndex, false);
    }

}
