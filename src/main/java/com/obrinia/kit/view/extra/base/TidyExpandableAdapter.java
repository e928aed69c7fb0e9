package com.obrinia.kit.view.extra.base;

import android.widget.BaseExpandableListAdapter;

/**
 * Adapter for ExpandableViewParams.
 */
public abstract class TidyExpandableAdapter extends BaseExpandableListAdapter {
}
