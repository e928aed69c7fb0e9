/*
 * Shows a menu dialog anchored to the left or right top corner of the window. It draws its
 * background with an AngleDrawable and fills its rows through BaseListDialog's view recycling. A
 * chained Builder collects sizes in dp, the menu text with optional image resources, colors and a
 * listener. onCreate converts the dp sizes to pixels with the screen density, sizes the container,
 * calls setDataContent to add one row per text, and then places the window by the chosen edge. A
 * tap on a row passes its index to the Builder's accepter and then closes the dialog.
 */
package com.obrinia.kit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.R;
import com.obrinia.kit.base.BaseListDialog;
import com.obrinia.kit.part.AngleDrawable;
import com.obrinia.kit.part.EDGE;
import com.obrinia.kit.part.SelectorBuilder;
import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

public class EdgeMenuDialog extends BaseListDialog {
	private Builder mBuilder;
	// 上下文
	private Context context;
	// 底层容器
	private LinearLayout mContentLL = null;
	// 屏幕密度
	float density;

	private EdgeMenuDialog(Builder builder) {
		super(builder.context, R.style.dialog);
		mBuilder = builder;
		context = builder.context;
	}

	@Override
	protected LinearLayout getContentLinearLayout() {
		return mContentLL;
	}

	@Override
	protected int getItemViewId() {
		return R.layout.item_edge;
	}

	@Override
	protected View.OnClickListener getOnclickListner() {
		return onlick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a Builder no layout is set, so the dialog has no content.
		if (mBuilder == null) {
			return;
		} else {
			View v = View.inflate(context, R.layout.dialog_edge, null);
			// 屏幕密度
			density = context.getResources().getDisplayMetrics().density;
			// 底层容器
			mContentLL = v.findViewById(R.id.content);
			{
				mContentLL.setOrientation(LinearLayout.VERTICAL);
				// The top padding equals the angle height, so the first row starts below the angle
				// drawn by AngleDrawable. Example: 6 dp at density 2.0 gives 12 px.
				mContentLL.setPadding(0, (int) (mBuilder.angleHeightDP * density), 0, 0);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentLL.getLayoutParams();
				// Each dp value is multiplied by the density and truncated to int; the default
				// width of 132 dp at density 1.5 gives 198 px.
				layoutParams.width = (int) (mBuilder.width * density);
				layoutParams.rightMargin = (int) (mBuilder.rightMargin * density);
				layoutParams.leftMargin = (int) (mBuilder.leftMargin * density);
				layoutParams.topMargin = (int) (mBuilder.topMargin * density);
				mContentLL.setLayoutParams(layoutParams);
				AngleDrawable angleDrawable = new AngleDrawable.Builder(context).angleHeight(mBuilder.angleHeightDP)
						.angleToEdge(mBuilder.angleToEdgeDP).angleWidth(mBuilder.angleWidthDP).edge(mBuilder.edge).radus(mBuilder.radius)
						.color(mBuilder.backgroundColor).build();
				mContentLL.setBackground(angleDrawable);
			}
			// 根据数据，生成内容
			setDataContent();

			setContentView(v);
			// The same flag controls both cancelling by the back key and dismissing by a tap
			// outside.
			setCancelable(mBuilder.canDismissOnTouchOutside);
			setCanceledOnTouchOutside(mBuilder.canDismissOnTouchOutside);
			Window window;
			if ((window = getWindow()) == null) {

				return;
			} else {
				window.setDimAmount(mBuilder.dim);
				// Only LEFT and RIGHT set a gravity; for any other edge the window keeps its
				// default gravity.
				if (mBuilder.edge == EDGE.LEFT) {
					window.setGravity(Gravity.START | Gravity.TOP);
				}
				if (mBuilder.edge == EDGE.RIGHT) {
					window.setGravity(Gravity.END | Gravity.TOP);
				}
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
				attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(attributes);
			}
		}
	}

	/*
	 * 内容生成逻辑：
	 * 清除当前内容（移除的View会被缓存复用），
	 * 然后为每条数据添加一个View并传入数据
	 * */
	private void setDataContent() {
		// Returns when onCreate has not yet found the container or when no texts are set, so the
		// dialog shows no rows.
		if (mContentLL == null) {
			return;
		}
		if (mBuilder.txts == null) {
			return;
		}
		// 清除内容
		removeContent();
		for (int i = 0; i < mBuilder.txts.size(); i++) {
			// 获取一个复用View
			View v = getItemView();
			if (v != null) {
				// Row 0 rounds its top corners and the last row its bottom corners; with a single
				// row only the top pair is rounded, because the first branch wins.
				if (i == 0) {
					v.setBackground(
							new SelectorBuilder(context)
									.pressSlidColor(context.getResources()
											.getColor(mBuilder.itemPressedColor == 0 ? R.color.dialog_btn_pressed : mBuilder.itemPressedColor))
									.radius(mBuilder.radius, mBuilder.radius, 0, 0).create());
				} else if (i == mBuilder.txts.size() - 1) {
					v.setBackground(
							new SelectorBuilder(context)
									.pressSlidColor(context.getResources()
											.getColor(mBuilder.itemPressedColor == 0 ? R.color.dialog_btn_pressed : mBuilder.itemPressedColor))
									.radius(0, 0, mBuilder.radius, mBuilder.radius).create());
				} else {
					v.setBackground(new SelectorBuilder(context)
							.pressSlidColor(context.getResources().getColor(mBuilder.itemPressedColor == 0 ? R.color.dialog_btn_pressed : mBuilder.itemPressedColor))
							.create());
				}
				/*
				 * 数据传入的逻辑处理
				 * 1.获取必要组件
				 * 2.判断图片是否存在，决议控制、存在：
				 * 	（1）控制图片的显示属性
				 * 	（2）控制文本的显示属性
				 * 		
				 * 3.主要靠LayoutParms来控制
				 * */
				ImageView img = v.findViewById(R.id.avar);
				TextView txt = v.findViewById(R.id.tv);
				// Setting images at all switches every row to the icon layout, and imgs.get(i)
				// pairs each text with the image at the same index.
				if (mBuilder.imgs != null) {
					img.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams imgParms = (LinearLayout.LayoutParams) img.getLayoutParams();
					// A width or height of 0 falls back to 20 dp, so at density 3.0 an unset icon
					// is 60 by 60 px.
					imgParms.width = (int) ((mBuilder.ivWidth == 0 ? 20 : mBuilder.ivWidth) * density);
					imgParms.height = (int) ((mBuilder.ivHeight == 0 ? 20 : mBuilder.ivHeight) * density);
					imgParms.leftMargin = (int) (mBuilder.ivLeftMargin * density);
					imgParms.rightMargin = (int) (mBuilder.space * density);
					img.setLayoutParams(imgParms);
					img.setImageResource(mBuilder.imgs.get(i));
					LinearLayout.LayoutParams txtParams = (LinearLayout.LayoutParams) txt.getLayoutParams();
					txtParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
					txtParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
					txt.setPadding((int) (mBuilder.itemTvPaddingLeft * density), 0, (int) (mBuilder.itemTvPaddingRight * density), 0);
					txt.setLayoutParams(txtParams);
				} else {
					LinearLayout.LayoutParams txtParams = (LinearLayout.LayoutParams) txt.getLayoutParams();
					txtParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
					txtParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
					txt.setLayoutParams(txtParams);
					img.setVisibility(View.GONE);
				}
				txt.setText(mBuilder.txts.get(i));
				if (mBuilder.txtColor != 0) txt.setTextColor(mBuilder.txtColor);
				// The tag is set again on every fill, so a recycled view always reports its
				// current index to the listener.
				v.setTag(R.id.TAG_POSITION, i);
				mContentLL.addView(v);
			}
		}
	}

	public static class Builder {
		// 上下文
		Context context;
		// 边缘方向控制
		EDGE edge = EDGE.RIGHT;
		// 底层控制
		int width = 132, rightMargin = 0, leftMargin = 0, topMargin;
		/**
		 * dim is passed to setDimAmount and darkens the screen behind the dialog; it defaults to
		 * 0.5.
		 */
		float angleHeightDP, angleWidthDP, angleToEdgeDP, dim = 0.5f;
		int radius = 5, space, backgroundColor;
		// 设置是否点击对话框之外可以消失
		boolean canDismissOnTouchOutside = true;
		// 设置数据
		ArrayList<String> txts = null;
		ArrayList<Integer> imgs = null;
		int ivWidth, ivHeight, ivLeftMargin, itemTvPaddingLeft, itemTvPaddingRight, itemPressedColor, txtColor;

		public Builder(Context context) {
			this.context = context;
			this.angleHeightDP = 6;
			this.angleWidthDP = 15;
			this.angleToEdgeDP = 10;
			this.accepter = null;
			// Both defaults are the resource id of white, not a color value; setDataContent
			// resolves itemPressedColor through getResources().getColor.
			this.itemPressedColor = backgroundColor = R.color.white;
		}

		// 设置事件
		PositionAccepter accepter = null;

		public Builder addListner(PositionAccepter accepter) {
			this.accepter = accepter;
			return this;
		}

		// 布局功能
		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder topMargin(int top) {
			this.topMargin = top;
			return this;
		}

		public Builder rightMargin(int right) {
			this.rightMargin = right;
			return this;
		}

		public Builder leftMargin(int left) {
			this.leftMargin = left;
			return this;
		}

		public Builder edge(EDGE position) {
			this.edge = position;
			return this;
		}

		public Builder canceledOnTouchOutside(boolean b) {
			this.canDismissOnTouchOutside = b;
			return this;
		}

		// 设置数据txtcontent：打包
		public Builder data(Object[][] menus) {
			// Each row of menus is read as {text, image resource}, and a null or empty array is
			// ignored. Images are read only when the first row has a second element, so {{"A",
			// id}, {"B", id2}} fills both lists, while {{"A"}} fills the texts only.
			if (menus == null || menus.length < 1) {
				return this;
			}
			if (txts == null) {
				txts = new ArrayList<String>();
			}
			txts.clear();
			for (Object[] menu : menus) {
				txts.add((String) menu[0]);
			}
			if (menus[0].length > 1) {
				if (imgs == null) {
					imgs = new ArrayList<Integer>();
				}
				imgs.clear();
				for (Object[] menu : menus) {
					imgs.add((Integer) menu[1]);
				}
			}
			return this;
		}

		// 设置数据txtcontent
		public Builder dataTxt(ArrayList<String> items) {
			if (items == null || items.size() < 1) {
				return this;
			}
			// The caller's list is stored as is, so later changes to that list show in a dialog
			// built after them.
			txts = items;
			return this;
		}

		// 设置数据txtcontent
		public Builder dataTxt(String[] items) {
			if (items == null || items.length < 1) {
				return this;
			}
			if (txts == null) {
				txts = new ArrayList<String>();
			}
			// The existing texts list is cleared and reused, not replaced.
			txts.clear();
			for (String text : items) {
				txts.add(text);
			}
			return this;
		}

		// 设置数据imgcontent
		public Builder dataImgs(Integer[] ints) {
			if (ints == null || ints.length < 1) {
				return this;
			}
			if (imgs == null) {
				imgs = new ArrayList<Integer>();
			}
			imgs.clear();
			for (int resId : ints) {
				imgs.add(resId);
			}
			return this;
		}

		// 设置数据imgcontent
		public Builder dataImgs(ArrayList<Integer> items) {
			if (items == null || items.size() < 1) {
				return this;
			}
			// As with dataTxt, the caller's list is stored as is.
			imgs = items;
			return this;
		}

		public Builder angleHeight(float angleHeightDP) {
			this.angleHeightDP = angleHeightDP;
			return this;
		}

		public Builder angleWidth(float angleWidthDP) {
			this.angleWidthDP = angleWidthDP;
			return this;
		}

		public Builder angleToEdge(float angleToEdgeDP) {
			this.angleToEdgeDP = angleToEdgeDP;
			return this;
		}

		public Builder radius(int radius) {
			this.radius = radius;
			return this;
		}

		public Builder dim(float dim) {
			this.dim = dim;
			return this;
		}

		public Builder backgroundColor(int color) {
			this.backgroundColor = color;
			return this;
		}

		public Builder itemPressedColor(int color) {
			this.itemPressedColor = color;
			return this;
		}

		public Builder ivWidth(int dp) {
			this.ivWidth = dp;
			return this;
		}

		public Builder ivHeight(int dp) {
			this.ivHeight = dp;
			return this;
		}

		public Builder ivLeftMargin(int dp) {
			this.ivLeftMargin = dp;
			return this;
		}

		public Builder space(int dp) {
			this.space = dp;
			return this;
		}

		public Builder itemTvPadding(int left, int right) {
			this.itemTvPaddingLeft = left;
			this.itemTvPaddingRight = right;
			return this;
		}

		public Builder txtColor(int color) {
			this.txtColor = color;
			return this;
		}

		// 构建DIALOG
		public EdgeMenuDialog build() {
			return new EdgeMenuDialog(this);
		}

	}

	private View.OnClickListener onlick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mBuilder == null) {
				// With no Builder or no texts the listener returns before dismiss, so the dialog
				// stays open.
				return;
			}
			if (mBuilder.txts == null) {
				return;
			} else {
				// The index stays -1 when the tag is missing or not an Integer: unboxing null or a
				// failed cast throws, and the catch logs the error.
				int position = -1;
				try {
					position = (int) v.getTag(R.id.TAG_POSITION);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The index must fall inside the current texts list before the accepter is called;
				// -1 or a stale index skips the accepter but still closes the dialog.
				if (position >= 0 && position < mBuilder.txts.size()) {
					if (mBuilder.accepter != null) {
						mBuilder.accepter.accept(position);
					}
				}
			}
			dismiss();
		}
	};
}
