/*
 * Hint overlay for a search page that switches between a loading indicator, an empty view and a
 * flow layout of text tags. showLoadingView, showEmptyView and showNull each hide the tags.
 * setTxtData builds a new adapter from a list of strings and shows the tags again. The adapter
 * inflates one TextView per string, using the context kept in a field.
 */
package com.obrinia.sssb201909.view.hint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.view.extra.part.BaseHintView;
import com.obrinia.sssb201909.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchHintView extends LinearLayout implements BaseHintView {

    AVLoadingIndicatorView mRefreshIv;
    TagFlowLayout mTagFlowLayout;
    View mParent;
    View mEmptyV;
    /**
     * Kept for the inner adapter, which inflates each tag view with it.
     */
    private Context context;

    public SearchHintView(Context context) {
        super(context);
        this.context = context;
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(l);
        View v = View.inflate(context, R.layout.view_search_hint, null);
        mRefreshIv = v.findViewById(R.id.iv);
        mTagFlowLayout = v.findViewById(R.id.id_flowlayout);
        mParent = v.findViewById(R.id.parent);
        mEmptyV = v.findViewById(R.id.empty);
        addView(v, l);
    }

    public SearchHintView setTxtData(List<String> data) {
        if (mTagFlowLayout == null)
            return this;
        // A null or empty list leaves the current tags and their visibility as they are.
        if (data == null || data.size() <= 0) {
            return this;
        }
        // Each call builds a new adapter, so earlier tags are replaced rather than appended to.
        SearchAdapter adapter = new SearchAdapter(data);
        mTagFlowLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
        // The loading, empty and null states hide the tags; new tags show again.
        mTagFlowLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Passes the listener to the tag layout and returns this for chaining.
     */
    public SearchHintView setOnTagClickListener(TagFlowLayout.OnTagClickListener onTagClickListener) {
        mTagFlowLayout.setOnTagClickListener(onTagClickListener);
        return this;
    }

    @Override
    public void showLoadingView() {
        mEmptyV.setVisibility(View.GONE);
        mTagFlowLayout.setVisibility(View.GONE);
        // Visibility is set before show() because showEmptyView and showNull leave the indicator
        // GONE.
        mRefreshIv.setVisibility(View.VISIBLE);
        mRefreshIv.show();
    }

    @Override
    public void showEmptyView() {
        mEmptyV.setVisibility(View.VISIBLE);
        // Stops the indicator with hide() and also sets it GONE, so showLoadingView must make it
        // visible again.
        mRefreshIv.hide();
        mRefreshIv.setVisibility(View.GONE);
        mTagFlowLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNull() {
        mEmptyV.setVisibility(View.GONE);
        mRefreshIv.hide();
        mRefreshIv.setVisibility(View.GONE);
        mTagFlowLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetErroView() {

    }

    @Override
    public void setVisiable(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void relese() {
        // Hides the indicator only when it and its ancestors are visible.
        if (mRefreshIv.isShown()) {
            mRefreshIv.hide();
        }
    }

    /**
     * Returns SearchHintView instead of BaseHintView, so setTxtData can follow in the same chain.
     */
    @Override
    public SearchHintView setBgColor(int bgColor) {
        mParent.setBackgroundColor(bgColor);
        return this;
    }

    /**
     * An inner, not static, class, so it can use the outer view's context to inflate tags.
     */
    class SearchAdapter extends TagAdapter<String> {

        public SearchAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // The root of the txt layout must be a TextView, or this cast throws.
            TextView view = (TextView) View.inflate(context, R.layout.txt, null);
            view.setText(s);
            return view;
        }
    }

}
