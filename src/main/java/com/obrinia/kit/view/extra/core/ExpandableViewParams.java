/*
 * Collects settings for an ExpandableListView through chained setters, starting from create(), and
 * applies them in one setInto call. An unset adapter or listener leaves the view's current value
 * alone, while the selector and group indicator are overwritten on every call.
 */
package com.obrinia.kit.view.extra.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.obrinia.kit.R;
import com.obrinia.kit.part.SelectorBuilder;
import com.obrinia.kit.view.extra.base.TidyExpandableAdapter;

public class ExpandableViewParams {

    private TidyExpandableAdapter adapter;
    private Context context;
    private boolean isShowVerticalScrollBar = true;
    /**
     * A color resource id, not a color value; 0 means no pressed selector.
     */
    private int selectorColor;
    private boolean isNeedDivider = true;
    private AbsListView.OnScrollListener onscroll;
    private ExpandableListView.OnGroupClickListener groupListner;

    public static ExpandableViewParams create() {
        return new ExpandableViewParams();
    }

    public ExpandableViewParams adapter(TidyExpandableAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ExpandableViewParams isNeedDivider(boolean isNeedDivider) {
        this.isNeedDivider = isNeedDivider;
        return this;
    }

    public ExpandableViewParams isShowVerticalScrollBar(boolean isShowVerticalScrollBar) {
        this.isShowVerticalScrollBar = isShowVerticalScrollBar;
        return this;
    }


    public ExpandableViewParams onscroll(AbsListView.OnScrollListener onscroll) {
        this.onscroll = onscroll;
        return this;
    }

    /**
     * The context is stored only here, so without this call setInto cannot build a selector.
     */
    public ExpandableViewParams selectorColor(int selectorColor, Context context) {
        this.selectorColor = selectorColor;
        this.context = context;
        return this;
    }

    public ExpandableViewParams groupClickListner (ExpandableListView.OnGroupClickListener onitem) {
        this.groupListner = onitem;
        return this;
    }

    public void setInto(ExpandableListView view) {

        if (adapter != null) {
            view.setAdapter(adapter);
        }

        //setSelector  setDivider
        Drawable drawable = null;
        // Needs both a nonzero resource id and a context; the selector is white normally and the
        // given color when pressed.
        if (selectorColor != 0 && context != null) {
            drawable = new SelectorBuilder(context).normalSlidColor(context.getResources().getColor(R.color.white)).pressSlidColor(context.getResources().getColor(selectorColor)).create();
        }
        // Falls back to a transparent drawable, so the list shows no visible selector.
        view.setSelector(drawable == null ? new ColorDrawable(Color.TRANSPARENT) : drawable);

        // Always removes the group indicator.
        view.setGroupIndicator(null);


        if (groupListner != null) {
            view.setOnGroupClickListener(groupListner);
        }

        if (onscroll != null) {
            view.setOnScrollListener(onscroll);
        }
        // Only turning the bar off is applied; true keeps whatever the view already has.
        if (!isShowVerticalScrollBar) {
            view.setVerticalScrollBarEnabled(isShowVerticalScrollBar);
        }
        if (!isNeedDivider) {
            view.setDivider(null);
        }
    }

}
