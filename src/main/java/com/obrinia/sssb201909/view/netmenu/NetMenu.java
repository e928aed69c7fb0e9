/*
 * Builds a grid of tappable text cells from a NetMenuSetting and keeps at most one cell styled as
 * selected. set lays the items out row by row in horizontal LinearLayouts, stores each TextView in
 * mTexts by item index, then calls checked with the setting's primary index. Taps come back
 * through the shared onclick listener, which reads the item index from the view tag. checked
 * restyles every cell, notifies the setting's listener and records currentCheckedIndex, which
 * getCheckedIndex returns. set must run after the view has layout params, since it edits them.
 */
package com.obrinia.sssb201909.view.netmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.sssb201909.R;

//网格菜单
public class NetMenu extends LinearLayout {
    /**
     * Pixels per dp, used to turn the setting's dp height and the fixed 14, 6 and 5 dp margins
     * into pixels.
     */
    private float density;//屏幕密度
    private NetMenuSetting mSetting;//配置
    /**
     * Indexed by item index, so mTexts[i] shows items[i]; stays null until set builds at least two
     * items.
     */
    private TextView[] mTexts = null;//文本组

    private OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.TAG_POSITION);
            // checked() reports a new selection itself; a tap on the current one is reported here.
            if (position != currentCheckedIndex) {
                checked(position);
            } else if (mSetting.listner != null) {
                mSetting.listner.accept(position);
            }
        }
    };
    /**
     * -1 means nothing is selected; set resets it so checked will accept any valid primary index.
     */
    private int currentCheckedIndex = -1;//当前选择

    public NetMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    //初始化
    private void Init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
    }

    //配置
    public void set(NetMenuSetting setting, final Context context) {
        mSetting = setting;
        setOrientation(VERTICAL);

        if (setting == null) return;
        if (setting.items == null) return;
        // With fewer than two items the setting is kept, but no rows are built and nothing is
        // checked.
        if (setting.items.length < 2) return;

        density = context.getResources().getDisplayMetrics().density;

        // A new setting replaces the rows of an earlier one and checks its primary item afresh.
        removeAllViews();
        currentCheckedIndex = -1;
        mTexts = new TextView[setting.items.length];

        // Row count by ceiling division: 5 items in rows of 2 give (4 / 2) + 1 = 3 rows.
        int verticalSize = ((setting.items.length - 1) / setting.horizonSize) + 1;

        // Each row is setting.height dp tall with 14 dp side margins; each cell gets weight 1 and
        // 6 dp side and 5 dp top and bottom margins.
        LayoutParams lp_lay = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((float) setting.height * density));
        lp_lay.setMargins((int) (14f * density), 0, (int) (14f * density), 0);
        LayoutParams lp_txt = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        lp_txt.setMargins((int) (6f * density), (int) (5f * density), (int) (6f * density), (int) (5f * density));

        ViewGroup.LayoutParams lp_1th = getLayoutParams();
        lp_1th.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The menu's own height is rows times row height, e.g. 3 rows of 40 dp at density 2 give
        // 240 px.
        lp_1th.height = (int) ((float) setting.height * (float) verticalSize * density);

        setLayoutParams(lp_1th);

        for (int i = 0; i < (((setting.items.length - 1) / setting.horizonSize) + 1); i++) {
            LinearLayout lay = new LinearLayout(context);
            lay.setOrientation(HORIZONTAL);
            // The weight sum is the full column count even on a short last row, so its cells keep
            // the same width and the rest of the row stays blank.
            lay.setWeightSum(setting.horizonSize);
            lay.setLayoutParams(lp_lay);

            int horizonSize = 0;
            if (i+1 < verticalSize) horizonSize = setting.horizonSize;
            // Only the last row may be partial: with 5 items and 2 columns it holds (4 % 2) + 1 =
            // 1 cell.
            if (i+1 == verticalSize) horizonSize = ((setting.items.length - 1) % setting.horizonSize) + 1;

            for(int index = 0; index < horizonSize; index++) {
                // Items run left to right, then top to bottom: row 2, column 0 of a 2-column grid
                // is item 4, the index onclick later reads from the tag.
                int itemIndex = index + i * setting.horizonSize;
                TextView txt = new TextView(context);
                txt.setLayoutParams(lp_txt);
                txt.setText(setting.items[itemIndex]);
                txt.setGravity(Gravity.CENTER);
                txt.setTag(R.id.TAG_POSITION, itemIndex);
                txt.setOnClickListener(onclick);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, setting.textSize);
                lay.addView(txt);
                mTexts[itemIndex] = txt;
            }

            addView(lay);
        }

        // Because currentCheckedIndex was just reset, this styles the primary item and also fires
        // the listener during set.
        checked(mSetting.primaryIndex);
    }

    private void checked(int index) {
        if (index == currentCheckedIndex) return;
        if (mSetting == null) return;
        if (mTexts == null) return;
        // An out-of-range index leaves the styling and the current selection unchanged.
        if (index < 0 || index >= mSetting.items.length) return;

        for (int i = 0; i < mSetting.items.length; i++) {
            if (index == i) {
                mTexts[i].setTextColor(mSetting.checkedTxtColor);
                // A zero resource id leaves that cell's background as it was.
                if (mSetting.checkedBackgroundSrc != 0)
                    mTexts[i].setBackgroundResource(mSetting.checkedBackgroundSrc);
            }else{
                mTexts[i].setTextColor(mSetting.normalTxtColor);
                if (mSetting.normalBackgroundSrc != 0)
                    mTexts[i].setBackgroundResource(mSetting.normalBackgroundSrc);
            }
        }

        // The listener runs before currentCheckedIndex changes, so getCheckedIndex called inside
        // it still returns the previous index.
        if (mSetting.listner != null) mSetting.listner.accept(index);
        currentCheckedIndex = index;
    }

    //获取当前选择
    public int getCheckedIndex(){
        return currentCheckedIndex;
    }
}
