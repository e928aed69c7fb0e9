/*
 * Sets a short scrollbar fade and a thin 2 px scrollbar, and links the bounce flag to the
 * platform's over-scroll mode.
 */
package com.obrinia.kit.view.extra.list;

import android.content.Context;
import android.util.AttributeSet;

public class LinerListView extends BounceListView {



	public LinerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context);
	}

	public LinerListView(Context context) {
		super(context);
		Init(context);
	}

	private void Init(Context context) {

		setScrollBarFadeDuration(200);
		setScrollBarSize(2);
	}

	@Override
	public void isNeedBounce(boolean isneed) {
		// When bounce is wanted, the platform over-scroll effect is turned off; otherwise it shows
		// only when the content can scroll.
		this.isBounce = isneed;

		if (isneed) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		} 
		if(!isneed){
			setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
		}

		
	}



}
