/*
 * Builds a configurable alert-style dialog with a title bar, a text body and up to two buttons.
 * Builder collects every setting, and build() passes it to the private constructor. Nothing is
 * laid out until onCreate, which runs on first show, so builder changes made before that still
 * take effect. onCreate inflates one of two layouts, styles the title and content from the
 * builder, and adds a button row. It then sizes the window to a fraction of the screen width.
 * Sizes held in the builder are dp-like values multiplied by the screen density.
 */
package com.obrinia.kit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinia.kit.R;
import com.obrinia.kit.part.DrawableBuilder;
import com.obrinia.kit.part.SelectorBuilder;
import com.obrinia.kit.view.part.PositionAccepter;

import java.util.ArrayList;

/**
 * Dialog whose whole appearance is read from a Builder reference during onCreate.
 */
public class ElementDialog extends Dialog {

    /** 左边分割 */
    public final static int DIRECTION_LEFT = 1;
    /** 右边分割 */
    public final static int DIRECTION_RIGHT = 2;

    /**
     * 经典Dialog
     */
    public static int CLASSIC = 1;

    /**
     * 无边Dialog
     */
    public static int NO_EDGE = 2;

    /**
     * Kept for inflating views and resolving resources; onCreate also casts it to Activity to read
     * the display width.
     */
    private Context context;


    /**
     * Stays null when the Context-only constructor is used alone, so a dialog must come from
     * Builder.build() before onCreate reads it.
     */
    private Builder mBuilder =  null;

    /**
     * Pixels per dp, read once at construction; every builder size is multiplied by it, e.g. 42 at
     * density 3 gives 126 px.
     */
    private float density = 0;

    private ElementDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Used only by Builder.build(); chains to the Context constructor to get the style and density
     * first.
     */
    private ElementDialog(Builder mBuilder) {
        this(mBuilder.context);
        this.mBuilder = mBuilder;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentLayout = null;
        // Any feature other than CLASSIC gets the no-edge layout, though the Builder constructor
        // only ever stores CLASSIC or NO_EDGE.
        if(mBuilder.feature == CLASSIC){
            contentLayout = View.inflate(context, R.layout.dialog_imitate_classic,null);
        }else{
            contentLayout = View.inflate(context, R.layout.dialog_imitate_noedge,null);
        }

//title
        LinearLayout title_ll = contentLayout.findViewById(R.id.titlell);
        TextView titleView = contentLayout.findViewById(R.id.title);
        android.view.ViewGroup.LayoutParams header_params = titleView.getLayoutParams();
        // Height comes from getTitleHeight, so an empty title still leaves a strip tall enough for
        // the rounded top corners.
        header_params.height =  getTitleHeight();
        title_ll.setBackground(getTitleBackgroundDrawable());

        titleView.setLayoutParams(header_params);
        if(!TextUtils.isEmpty(mBuilder.titleTxt)){
            titleView.setText(mBuilder.titleTxt);
        }
        // Zero means unset and keeps the layout's colour, so a colour value of exactly 0 cannot be
        // applied.
        if(mBuilder.titleTxtColor !=0){
            titleView.setTextColor(mBuilder.titleTxtColor);
        }
        if(mBuilder.isTitleBold){
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // The default of 12 makes this run unless titleTxtSize(0) was called; at density 2 the
        // text is 24 px.
        if(mBuilder.titleTxtSize != 0){
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBuilder.titleTxtSize* density);
        }
        // The icon is added only when a non-zero resource was given via titleImg.
        if(mBuilder.titleImgSrc != 0){
            ImageView titleImgView = new ImageView(context);
            titleImgView.setImageResource(mBuilder.titleImgSrc);
            // The icon is square with side titleImgLength dp, e.g. 20 at density 3 gives 60x60 px.
            LinearLayout.LayoutParams titleImgParams = new LinearLayout.LayoutParams((int)(mBuilder.titleImgLength * density),(int)(mBuilder.titleImgLength * density));
            // The gap goes on the side facing the text: right margin for a left icon, left margin
            // for any other direction value.
            if(mBuilder.titleImgDirection == DIRECTION_LEFT){
                titleImgParams.rightMargin = (int)(mBuilder.titleImgspace * density);
            }else{
                titleImgParams.leftMargin = (int)(mBuilder.titleImgspace * density);
            }
            titleImgView.setLayoutParams(titleImgParams);
            if(mBuilder.titleImgDirection == DIRECTION_LEFT){
                // Index 0 puts the icon before the title text; otherwise it is appended after it.
                title_ll.addView(titleImgView,0);
            }else{
                title_ll.addView(titleImgView);
            }

        }


// content
        TextView content_textview = contentLayout.findViewById(R.id.content);
        if(!TextUtils.isEmpty(mBuilder.contentTxt)){
            content_textview.setText(mBuilder.contentTxt);
        }
        if(mBuilder.contentTxtColor !=0){
            content_textview.setTextColor(mBuilder.contentTxtColor);
        }
        // Body background follows dialogColor, which the Builder constructor defaults to white, so
        // it matches the default title background.
        content_textview.setBackgroundColor(mBuilder.dialogColor);
        // Padding defaults are 20 dp left and right and 10 dp top and bottom, each converted to px
        // here.
        content_textview.setPadding((int)(mBuilder.contentPaddingLeft * density),(int)(mBuilder.contentPaddingTop * density),(int)(mBuilder.contentPaddingRight * density),(int)(mBuilder.contentPaddingBottom * density));
        content_textview.setGravity(mBuilder.contentGravity);

        /*
         * bottom button
         */
        LinearLayout bottom_ll = contentLayout.findViewById(R.id.btn_ll);
        View bottom_v = null;
        // The no-edge style uses right-aligned borderless buttons on a white strip whose two lower
        // corners are rounded by raduis.
        if(mBuilder.feature == NO_EDGE){
            LinearLayout less_line_edge_ll = new LinearLayout(context);
            less_line_edge_ll.setBackground(new DrawableBuilder(context).solidColor(context.getResources().getColor(R.color.white)).radius(0, 0, mBuilder.raduis,mBuilder.raduis).create());
            less_line_edge_ll.setGravity(Gravity.END);
            ViewGroup.LayoutParams less_edge_ll_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            less_line_edge_ll.setPadding(0, 0, (int)(10 * density), 0);
            less_line_edge_ll.setLayoutParams(less_edge_ll_params);

            // btnTxts and btnTxtColors are filled together by addButton and twoButton, so index i
            // is valid in both.
            for (int i = 0; i < mBuilder.btnTxts.size(); i++) {
                Button tv = new Button(context);
                tv.setText(mBuilder.btnTxts.get(i));
                tv.setTextColor(mBuilder.btnTxtColors.get(i));
                tv.setBackground(null);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Copied into a final local so each listener reports its own button index to the
                // accepter.
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mBuilder.accepter != null){
                            mBuilder.accepter.accept(finalI);
                        }
                        // Every button closes the dialog after notifying the listener, whether or
                        // not one was set.
                        dismiss();
                    }
                });


                // Fixed 60x38 dp per button, independent of btnHeight, which only sizes the whole
                // row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(60 * density), (int)(38 * density));
                less_line_edge_ll.addView(tv, params);
            }
            bottom_v = less_line_edge_ll;
        }else{

            //single
            if(mBuilder.btnTxts.size() == 1){
            	bottom_v = View.inflate(context, R.layout.bottom_single_btn, null);
                TextView single = bottom_v.findViewById(R.id.single);
                single.setText(mBuilder.btnTxts.get(0));
                single.setTextColor(mBuilder.btnTxtColors.get(0));
                // A single button rounds both lower corners, matching the corners left by the
                // title background.
                single.setBackground(new SelectorBuilder(context).radius(0, 0, mBuilder.raduis,mBuilder.raduis).normalSlidColor(context.getResources().getColor(R.color.white))
                        .pressSlidColor(context.getResources().getColor(R.color.dialog_btn_pressed)).create());
                
                single.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mBuilder.accepter != null){
	                    	mBuilder.accepter.accept(0);
	                    }
	                    dismiss();
					}
				});
            }
          //two
            if(mBuilder.btnTxts.size() == 2){
                bottom_v = View.inflate(context, R.layout.bottom_two_btn, null);
                // The separator colour is applied both inside the two-button row and to the line
                // in the main layout, but only in this case.
                if(mBuilder.btnSpaceLineColor != 0){
                	bottom_v.findViewById(R.id.v_space_line).setBackgroundColor(mBuilder.btnSpaceLineColor);
                	contentLayout.findViewById(R.id.v_space_line).setBackgroundColor(mBuilder.btnSpaceLineColor);
                }
                TextView two_left = bottom_v.findViewById(R.id.left);
                two_left.setText(mBuilder.btnTxts.get(0));
                two_left.setTextColor(mBuilder.btnTxtColors.get(0));


                // Each of the two buttons rounds a single lower corner, the left through the
                // fourth radius slot and the right through the third, so together they match the
                // single-button shape.
                two_left.setBackground(new SelectorBuilder(context).radius(0, 0, 0,mBuilder.raduis).normalSlidColor(context.getResources().getColor(R.color.white))
                		.pressSlidColor(context.getResources().getColor(R.color.dialog_btn_pressed)).create());

                two_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mBuilder.accepter != null){
                        	mBuilder.accepter.accept(0);
                        }
                        dismiss();
                    }
                });

                TextView two_right = bottom_v.findViewById(R.id.right);
                two_right.setText(mBuilder.btnTxts.get(1));
                two_right.setTextColor(mBuilder.btnTxtColors.get(1));
                two_right.setBackground(new SelectorBuilder(context).radius(0, 0, mBuilder.raduis,0).normalSlidColor(context.getResources().getColor(R.color.white))
                		.pressSlidColor(context.getResources().getColor(R.color.dialog_btn_pressed)).create());
                two_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mBuilder.accepter != null){
                        	mBuilder.accepter.accept(1);
                        }
                        dismiss();
                    }
                });
            }
        }
        // The row height is btnHeight dp, 42 by default.
        if(bottom_v != null)
            bottom_ll.addView(bottom_v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(mBuilder.btnHeight * density)));
        /*
         * bottom button
         */

        if(getWindow() != null)
    	    getWindow().setDimAmount(mBuilder.dimAmount);
        
        setContentView(contentLayout);

        // One flag controls both back-key and outside-touch cancelling.
        setCancelable(mBuilder.cancelAble);
        setCanceledOnTouchOutside(mBuilder.cancelAble);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is a fraction of the display width, e.g. 1080 px with the default 0.75 gives 810
        // px; the cast requires an Activity context.
        lp.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * mBuilder.widthRate);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
    }
    
    /**
     * Picks the title height in order: an explicit titleHeight, then raduis when there is no title
     * text, then 40 dp. With no title, raduis 8 and density 2 this gives 16 px.
     */
    private int getTitleHeight(){
    	if(mBuilder.titleHeight != 0){
    		return (int)(mBuilder.titleHeight * density);
    	}
    	if(TextUtils.isEmpty(mBuilder.titleTxt)){
    		return (int)(mBuilder.raduis * density);
    	}
    	return (int)(40 * density);
    }
    
    /**
     * Uses the given drawable resource when it is non-zero; otherwise draws dialogColor with only
     * the two top corners rounded by raduis.
     */
    private Drawable getTitleBackgroundDrawable(){
    	if(mBuilder.titleBackGroundDrawable != 0){
    		return context.getResources().getDrawable(mBuilder.titleBackGroundDrawable);
    	}
    	DrawableBuilder builder = new DrawableBuilder(context);
    	builder.solidColor(mBuilder.dialogColor).radius(mBuilder.raduis, mBuilder.raduis, 0, 0);
    	return builder.create();
    }


    /**
     * Collects settings with chained setters; build() hands this object to the dialog, which keeps
     * the reference rather than copying it.
     */
    public static class Builder {
        Context context = null;
        float dimAmount = 0.5F;
        boolean cancelAble = false;
        float raduis = 0;
        int feature = CLASSIC;
        float widthRate = 0.75F;
        private PositionAccepter accepter = null;
        
        
        
        String titleTxt = null;
        int titleBackGroundDrawable = 0;
        int titleHeight = 0;
        int titleTxtColor = 0;
        /**
         * Treated as dp and scaled by density in onCreate.
         */
        int titleTxtSize = 12;

        /**
         * These stay 0 until titleImg is called, and a zero src skips the icon entirely.
         */
        int titleImgSrc;
        int titleImgLength;
        int titleImgspace;
        int titleImgDirection;
        boolean isTitleBold = false;

        String contentTxt = null;
        int contentTxtColor = 0;
        float contentPaddingTop = 10;
        float contentPaddingBottom = 10;
        float contentPaddingLeft = 20;
        float contentPaddingRight = 20;
        int contentGravity = Gravity.START;
        /**
         * Overwritten with white in the constructor, so 0 here never reaches the dialog unless set
         * again.
         */
        int dialogColor = 0;

        float btnHeight = 42;
        ArrayList<String> btnTxts = new ArrayList<String>();
        ArrayList<Integer> btnTxtColors = new ArrayList<Integer>();
        int btnSpaceLineColor = 0;
        

        public Builder(Context context) {
            this(context,CLASSIC);
        }

        public Builder titleImg(int src, int direction,int titleImgLength,int titleImgspace){
            titleImgSrc = src;
            titleImgDirection = direction;
            this.titleImgLength = titleImgLength;
            this.titleImgspace = titleImgspace;
            return this;
        }

        /**
         * At most two buttons are kept; later calls are ignored, because onCreate only builds one-
         * or two-button rows.
         */
        public Builder addButton(String button,int color){
            if(btnTxts.size()  < 2){
                this.btnTxts.add(button);
                this.btnTxtColors.add(color);
            }
            return this;
        }
        public Builder btnSpaceLineColor(int color){
        	btnSpaceLineColor = color;
        	return this;
        }

        public Builder btnHeight(float height){
            btnHeight = height;
            return this;
        }

        public Builder titleTxtSize(int size){
            titleTxtSize = size;
            return this;
        }

        public Builder isTitleBold(boolean isTitleBold){
            this.isTitleBold = isTitleBold;
            return this;
        }

        /**
         * Replaces any buttons added so far with a fixed pair in deep gray, so it should be called
         * before addButton if both are used.
         */
        public Builder twoButton(){
            btnTxts.clear();
            btnTxtColors.clear();
            btnTxts.add("取消");
            btnTxts.add("确定");
            btnTxtColors.add(context.getResources().getColor(R.color.deep_gray));
            btnTxtColors.add(context.getResources().getColor(R.color.deep_gray));
            return this;
        }

        public Builder dialogColor(int color){
            dialogColor = color;
            return this;
        }

        /**
         * Sets the drawable and the title height together; a non-zero dh overrides the default
         * height.
         */
        public Builder titleBackGround(int drawable,int dh){
        	titleBackGroundDrawable = drawable;
        	titleHeight = dh;
        	return this;
        }

        public Builder titleHeight(int dh){
            titleHeight = dh;
            return this;
        }

        public Builder raduis(float raduis){
            this.raduis = raduis;
            return this;
        }

        public Builder contentGravity(int position){
            contentGravity = position;
            return this;
        }

        public Builder content(String content){
            this.contentTxt = content;
            return this;
        }

        /**
         * Arguments come in left, top, right, bottom order, and each value is in dp.
         */
        public Builder contentPadding(float l_paddding, float t_padding, float r_padding, float b_padding){
            contentPaddingTop  = t_padding;
            contentPaddingLeft = l_paddding;
            contentPaddingRight = r_padding;
            contentPaddingBottom = b_padding;
            return this;
        }

        public Builder title(String title){
            this.titleTxt = title;
            return this;
        }

        public Builder titleTxtColor(int color){
            this.titleTxtColor = color;
            return this;
        }

        public Builder contentTxtColor(int color){
            this.contentTxtColor = color;
            return this;
        }

        /**
         * Any feature other than NO_EDGE falls back to CLASSIC, and the dialog colour defaults to
         * white.
         */
        public Builder(Context context, int feature) {
            this.context = context;
            if(feature == NO_EDGE){
                this.feature = NO_EDGE;
            }else{
                this.feature = CLASSIC;
            }
            dialogColor = context.getResources().getColor(R.color.white);
        }

        public Builder widthRate(float widthRate){
            this.widthRate = widthRate;
            return this;
        }

        public Builder cancelAble(boolean cancelAble){
            this.cancelAble = cancelAble;
            return this;
        }

        /**
         * Clamps to the 0 to 1 range accepted by setDimAmount, e.g. 1.5 becomes 1 and -0.2 becomes
         * 0.
         */
        public Builder dimAmount(float amount){
            dimAmount = amount < 0 ? 0 : amount;
            dimAmount = dimAmount > 1 ? 1 : dimAmount;
            return this;
        }


        /**
         * The accepter receives the index of the clicked button, 0 for the first and 1 for the
         * second.
         */
        public Builder addListner(PositionAccepter accepter){
        	this.accepter = accepter;
            return this;
        }

        public ElementDialog build(){
            return new ElementDialog(this);
        }
    }
}
