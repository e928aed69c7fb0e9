/*
 * Shows a full-width dialog pinned to the bottom of the window, with an optional title, one row
 * per string and a separate cancel button. A chained Builder collects the settings, and build()
 * hands the Builder to the private constructor. onCreate then inflates the layout, styles the top
 * container and the cancel button, and calls InitContent to fill the rows before it sizes the
 * window. A tap on a row passes the row's index to the Builder's accepter and then closes the
 * dialog.
 */
package com.obrinia.kit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.R;
import com.obrinia.kit.part.DrawableBuilder;
import com.obrinia.kit.part.SelectorBuilder;
import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

public class BottomListDialog extends Dialog {

	private LinearLayout content = null;
	private Builder mBuilder = null;
	private TextView titletv = null;
	private View titlell = null;

	/**
	 * One listener is shared by every row; the index comes from the TAG_POSITION tag that
	 * InitContent sets on each row, and the dialog closes whether or not an accepter is set.
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag(R.id.TAG_POSITION);
			if (mBuilder.accepter != null) {
				mBuilder.accepter.accept(position);
			}
			dismiss();
		}
	};

	private BottomListDialog(Builder builder) {
		super(builder.context, R.style.bottom_dialog);
		mBuilder = builder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = View.inflate(mBuilder.context, R.layout.dialog_bottom_list, null);
		content = v.findViewById(R.id.content);
		// The top container gets a white fill rounded by the Builder's raduis, so raduis 0 gives
		// square corners.
		v.findViewById(R.id.up).setBackground(new DrawableBuilder(mBuilder.context).radius(mBuilder.raduis)
				.solidColor(mBuilder.context.getResources().getColor(R.color.white)).create());
		Button cancelBtn = v.findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		cancelBtn.setBackground(new SelectorBuilder(mBuilder.context).normalSlidColor(mBuilder.context.getResources().getColor(R.color.white))
				.pressSlidColor(mBuilder.context.getResources().getColor(R.color.dialog_btn_pressed)).radius(mBuilder.raduis).create());
		// An empty or null text, a color of 0 and a size of 0 each mean "keep the layout's own
		// value"; any other size is applied in dip units.
		if (!TextUtils.isEmpty(mBuilder.cancelTxt)) {
			cancelBtn.setText(mBuilder.cancelTxt);
		}
		if (mBuilder.cancelTxtColor != 0) {
			cancelBtn.setTextColor(mBuilder.cancelTxtColor);
		}
		if (mBuilder.txtSize != 0) {
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mBuilder.txtSize);
		}
		// The title views are looked up before InitContent runs, because InitContent shows or
		// hides them.
		titlell = v.findViewById(R.id.titlell);
		titletv = v.findViewById(R.id.titletv);
		InitContent();
		setContentView(v);
		// The same flag controls both the back key and taps outside the dialog.
		setCancelable(mBuilder.cancelable);
		setCanceledOnTouchOutside(mBuilder.cancelable);
		Window window = getWindow();
		// With no window the method returns after setContentView, so the bottom gravity and full
		// width are not applied.
		if (window == null) {
			return;
		} else {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
		}
	}

	/**
	 * Shows or hides the title, then inflates one row per string, giving each row its divider,
	 * corner rounding, text style and index tag; with no content array only the title is handled.
	 */
	private void InitContent() {
		boolean hasTitle = !TextUtils.isEmpty(mBuilder.title);
		if (hasTitle) {
			titlell.setVisibility(View.VISIBLE);
			titletv.setText(mBuilder.title);
		} else {
			titlell.setVisibility(View.GONE);
		}
		if (mBuilder.content == null) {
			return;
		}
		content.removeAllViews();
		for (int i = 0; i < mBuilder.content.length; i++) {
			View item = View.inflate(mBuilder.context, R.layout.item_bottom_list, null);
			View line = item.findViewById(R.id.line);
			// A divider shows only when spaceLine was called, and never under the last row.
			if (!mBuilder.isNeedSpaceLine || i == (mBuilder.content.length - 1)) {
				line.setVisibility(View.GONE);
			} else {
				line.setVisibility(View.VISIBLE);
				if (mBuilder.spaceLineColor != 0) {
					line.setBackgroundColor(mBuilder.spaceLineColor);
				}
			}
			// Only the outer corners of the list are rounded. With no title and three rows, row 0
			// rounds its two top corners, row 2 its two bottom corners and row 1 none. With a
			// title, row 0 has no top rounding. A single row rounds all four corners without a
			// title and only the bottom two with one.
			if (i == 0) {
				int rightTop = 0, rightBottom = 0, leftBottom = 0, leftTop = 0;
				if (hasTitle) {
					if (mBuilder.content.length != 1) {
						leftTop = rightBottom = leftBottom = 0;
					} else {
						leftBottom = rightBottom = mBuilder.raduis;
					}
				} else {
					if (mBuilder.content.length == 1) {
						leftTop = rightBottom = leftBottom = rightTop = mBuilder.raduis;
					} else {
						leftTop = rightTop = mBuilder.raduis;
					}
				}
				item.setBackground(new SelectorBuilder(mBuilder.context)
						.pressSlidColor(mBuilder.context.getResources().getColor(R.color.dialog_btn_pressed)).radius(leftTop, rightTop, rightBottom, leftBottom).create());
			} else if (i == (mBuilder.content.length - 1)) {
				item.setBackground(new SelectorBuilder(mBuilder.context)
						.pressSlidColor(mBuilder.context.getResources().getColor(R.color.dialog_btn_pressed)).radius(0, 0, mBuilder.raduis, mBuilder.raduis)
						.create());
				line.setVisibility(View.GONE);
			} else {
				item.setBackground(new SelectorBuilder(mBuilder.context)
						.pressSlidColor(mBuilder.context.getResources().getColor(R.color.dialog_btn_pressed)).create());
			}
			TextView text = item.findViewById(R.id.text);
			text.setText(mBuilder.content[i]);
			if (mBuilder.contentTxtColor != 0) {
				text.setTextColor(mBuilder.contentTxtColor);
			}
			if (mBuilder.txtSize != 0) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mBuilder.txtSize);
			}
			// The row's index is stored for the shared listener, which hands it to the accepter.
			item.setTag(R.id.TAG_POSITION, i);
			item.setOnClickListener(onclick);
			content.addView(item);
		}
	}


	/**
	 * Holds every setting as a package-visible field that the dialog reads directly; each setter
	 * returns the Builder so calls can be chained.
	 */
	public static class Builder {
		boolean isNeedSpaceLine = false;
		String title;
		String cancelTxt;
		int cancelTxtColor;
		int contentTxtColor;
		String[] content;
		boolean cancelable;
		PositionAccepter accepter;
		int raduis;
		int spaceLineColor;
		int txtSize;
		Context context;
		public Builder(Context context) {
			this.context = context;
		}
		public Builder accepter(PositionAccepter accepter) {
			this.accepter=accepter;
			return this;
		}
		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		
		public Builder raduis(int raduis) {
			this.raduis=raduis;
			return this;
		}
		
		/**
		 * Turns the dividers on; a color of 0 keeps the divider's layout color.
		 */
		public Builder spaceLine(int spaceLineColor){
			isNeedSpaceLine=true;
			this.spaceLineColor=spaceLineColor;
			return this;
		}
		public Builder spaceLine(){
			isNeedSpaceLine=true;
			return this;
		}

		public Builder cancelTxt(String cancelTxt) {
			this.cancelTxt = cancelTxt;
			return this;
		}

		public Builder cancelTxtColor(int cancelTxtColor) {
			this.cancelTxtColor = cancelTxtColor;
			return this;
		}

		public Builder contentTxtColor(int contentTxtColor) {
			this.contentTxtColor = contentTxtColor;
			return this;
		}

		public Builder txtSize(int sp) {
			this.txtSize = sp;
			return this;
		}

		/**
		 * A null array is ignored, so any content set earlier stays. A non-null array is stored as
		 * given, not copied.
		 */
		public Builder content(String[] content) {
			if (content==null) {
				return this;
			}
			this.content = content;
			return this;
		}

		/**
		 * A null or empty list is ignored. Otherwise the strings are copied into a new array, so
		 * later changes to the list do not reach the dialog.
		 */
		public Builder content(ArrayList<String> content) {
			if (content==null||content.size()==0) {
				return this;
			}
			this.content=new String[content.size()];
			for (int i = 0; i < content.size(); i++) {
				this.content[i]=content.get(i);
			}
			return this;
		}

		public BottomListDialog build() {
			return new BottomListDialog(this);
		}
	}
}
