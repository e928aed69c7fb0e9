/*
 * Base for list dialogs that recycle their item views: removeContent moves every child of the
 * subclass's container into a cache before clearing it, and getItemView hands cached views back
 * before inflating new ones.
 */
package com.obrinia.kit.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public abstract class BaseListDialog extends Dialog {
	
	private Context context=null;
	private ArrayList<View> cache=new ArrayList<View>();

	public BaseListDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	protected void removeContent(){
		if (getContentLinearLayout()==null) {
			return;
		}
		for (int i = 0; i < getContentLinearLayout().getChildCount(); i++) {
			cache.add(getContentLinearLayout().getChildAt(i));
		}
		getContentLinearLayout().removeAllViews();	
	}
	
	protected View getItemView(){
		View itemView;
		// Cached views are reused oldest first, so a refill after removeContent gets the same
		// views back in their old order.
		if (cache.size()>0) {
			itemView=cache.get(0);
			cache.remove(0);
		}else {
			// Only a newly inflated view gets the click listener here; a recycled view keeps the
			// listener it got when first inflated.
			itemView=View.inflate(context, getItemViewId(), null);
			itemView.setOnClickListener(getOnclickListner());
		}
		return itemView;
		
	}
	
	protected abstract LinearLayout getContentLinearLayout();
	
	protected abstract View.OnClickListener getOnclickListner();
	
	protected abstract int getItemViewId();
}
