/*
 * A vertical letter index bar whose letter area takes spacePercent of the height, centred, split
 * into equal slots, one per letter. Touch Y is mapped to a slot clamped to the array's bounds:
 * moves report slot changes, and a release near the press point reports a click. Params arrive
 * only through LetterIndexViewParams.setInto, and nothing is drawn or reported until then. Slot
 * height and text size are worked out once on first use and cached.
 */
package com.obrinia.kit.view.indexscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * @描述：字母索引表的view
 */
public class LetterIndexView extends View {


    /**
     * 用于测量view 的默认宽
     */
    private int DEFAULT_WIDTH = 16;


    /**
     * Shared paint, centre-aligned so text drawn at width/2 sits in the middle.
     */
    private Paint mPaint;
    /**
     * 按下屏幕的坐标
     */
    private float downX, downY;

    /**
     * Pixel slop for a click: up must be under 20 px from down on both axes.
     */
    final int CLICK_SLOUP = 20;


    /**
     * 当前选中的index
     */
    private int currentIndex = 0;

    /**
     * 字母区域开始的Y坐标
     */
    float contentStartY = 0;

    /**
     * Null until setInto runs; drawing and touch reporting stop early while it is null.
     */
    private LetterIndexViewParams params;


    /**
     * 字母高度
     */
    float letterHeight;

    /**
     * 控件的宽度
     */
    float width;

    /**
     * 字母的宽度和高度的最小值
     */
    float textLength;

    /**
     * 文字大小
     */
    private float textSize;


    /**
     * Becomes true only once slot height and width are both positive, so the text size is fixed
     * from the first usable layout.
     */
    private boolean isInitTxtSize = false;


    /**
     * Cached slot height; zero means not yet worked out, so it is computed again on each call
     * until it is non-zero.
     */
    private float mLetterHeight = 0f;

    float density = 1f;


    /**
     * Size factor for the checked letter: 10 px text is drawn at 11.5 px.
     */
    float TEXT_CHECKED_SCAL_RATE = 1.15f;

    /**
     * 28 entries unless params bring their own; touch mapping and drawing both use this array.
     */
    private String[] letters = new String[]{"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};




    public LetterIndexView(Context context, AttributeSet attrs) {


        super(context, attrs);
         density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        // Turns the 16 dp default into pixels, 48 px at density 3.
        DEFAULT_WIDTH = (int) (DEFAULT_WIDTH * density );

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /* 重写了onMeasure,保证控件本身想要的宽度可以实现 */
        setMeasuredDimension(getWidthSize(widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * AT_MOST takes the smaller of the limit and the default, so a 30 px limit at 48 px default
     * gives 30; EXACTLY uses the given size; otherwise the default.
     */
    private int getWidthSize(int measureSpec) {
        int result = DEFAULT_WIDTH;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = (specSize < DEFAULT_WIDTH) ? specSize : DEFAULT_WIDTH;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = DEFAULT_WIDTH;
                break;
        }

        return result;
    }


    /**
     * Returning true claims the whole gesture so move and up events keep coming; every event
     * redraws so the highlight follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                onUp(event);
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
        }

        invalidate();

        return true;
    }

    /**
     * Up and cancel both land here. The released slot becomes current, a click is reported only
     * when movement stayed inside the slop, then onCancel is always sent.
     */
    private void onUp(MotionEvent event) {


        if (params == null) {
            return;
        }


        currentIndex = getFlipIndex(event);

        if (params.listner != null) {

            if (Math.abs(event.getX() - downX) < CLICK_SLOUP && Math.abs(event.getY() - downY) < CLICK_SLOUP) {
                params.listner.onClick(currentIndex);
            }
        }


        if (params != null && params.listner != null) {
            params.listner.onCancel();
        }
        onCancle();
    }

    private void onCancle() {
    }

    /**
     * onFlipSelect fires only when the finger enters a different slot, not on every move.
     */
    private void onMove(MotionEvent event) {

        if (params != null && params.listner != null) {
            int index = getFlipIndex(event);

            if (currentIndex != index) {
                currentIndex = index;
                params.listner.onFlipSelect(index);
            }
        }
    }

    /**
     * Maps Y to a letter slot clamped to 0..letters.length-1. With height 1000, spacePercent 0.8
     * and the 28 built-in letters, the start is 100 and a slot is about 28.57, so y=300 gives 7,
     * "G".
     */
    private int getFlipIndex(MotionEvent event) {


        // Truncation toward zero puts any point inside a slot on that slot's index; points above
        // the area go negative and are clamped to 0 below.
        int moveIndex = (int) ((event.getY() - contentStartY) / getLetterHeight());

        int currIx = Math.max(moveIndex, 0);

        currIx = Math.min(currIx, letters.length - 1);

        return currIx;
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();

    }


    /**
     * Letters are drawn centred across the width; the current one is bold, enlarged and in the
     * checked colour, then the paint is restored so later letters draw normally.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (params == null) {
            return;
        }


        setTextSize();
        mPaint.setColor(params.letterNormalColor);
        for (int i = 0; i < letters.length; i++) {

                if (i == currentIndex) {
                    float ts = mPaint.getTextSize();
                    mPaint.setColor(params.letterCheckedColor);
                    mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    mPaint.setTextSize(ts*TEXT_CHECKED_SCAL_RATE);
                    canvas.drawText(letters[i], (width / 2f), getLetterDrawY(i), mPaint);
                    mPaint.setColor(params.letterNormalColor);
                    mPaint.setTypeface(Typeface.DEFAULT);
                    mPaint.setTextSize(ts);

                } else {
                    canvas.drawText(letters[i], (width / 2f), getLetterDrawY(i), mPaint);
                }
            }
    }

    /**
     * Baseline is the top margin plus i slots plus the text size. With a top of 100, a slot of
     * 28.57 and text 14.29, letter 1 sits at 142.86.
     */
    private float getLetterDrawY(int i) {
        return getHeight() * (1f - params.spacePercent) / 2f + (i * letterHeight) + textSize;
    }

    /**
     * Text size is the smaller of slot height and width times letterTxtSizePercent: a 28.57 slot
     * and 48 px width at 0.5 give 14.29.
     */
    private void setTextSize() {

        if (!isInitTxtSize) {
            letterHeight = getLetterHeight();
            width = getWidth();
                if (!(letterHeight <= 0) && !(width <= 0)) {
                textLength = Math.min(letterHeight, width);
                textSize = textLength * params.letterTxtSizePercent;
                mPaint.setTextSize(textSize);
                isInitTxtSize = true;
            }
        }

    }

    /**
     * Sets contentStartY together with the slot height, so both are taken from the same view
     * height.
     */
    private float getLetterHeight() {

        if (mLetterHeight == 0f && (params != null)) {
            contentStartY = (getHeight() * (1f - params.spacePercent) / 2);
            mLetterHeight = (getHeight() * params.spacePercent / letters.length);
        }
        return mLetterHeight;
    }

    /**
     * A params letter array replaces the built-in one, and touch mapping and drawing both follow
     * it.
     */
    private void setParams(LetterIndexViewParams params) {
        this.params = params;
        if (params.letters != null) {
            letters = params.letters;
        }
        invalidate();
    }


    /**
     * Setting the index it already has skips the redraw.
     */
    public void setIndex(int currentIndex) {

        if (currentIndex == this.currentIndex) {
            return;
        }

        this.currentIndex = currentIndex;

        invalidate();
    }


    /**
     * An inner, non-static class, so an instance can only be created through an existing
     * LetterIndexView.
     */
    public class LetterIndexViewParams {

        private LetterIndexViewListner listner;

        /**
         * Left at 0 unless set, which gives a text size of 0.
         */
        private float letterTxtSizePercent;

        private int letterNormalColor;
        private int letterCheckedColor;

        private String[] letters;

        /**
         * 字母区域占控件高度的百分比
         */
        private float spacePercent = 0.8f;

        public LetterIndexViewParams listner(LetterIndexViewListner listner) {
            this.listner = listner;
            return this;
        }

        public LetterIndexViewParams spacePercent(float spacePercent) {
            this.spacePercent = spacePercent;
            return this;
        }

        public LetterIndexViewParams letterColor(int letterNormalColor, int letterCheckedColor) {
            this.letterNormalColor = letterNormalColor;
            this.letterCheckedColor = letterCheckedColor;
            return this;
        }

        public LetterIndexViewParams data(String[] datas) {

            this.letters = datas;
            return this;
        }


        public LetterIndexViewParams letterTxtSizePercent(float letterTxtSizePercent) {
            this.letterTxtSizePercent = letterTxtSizePercent;
            return this;
        }

        /**
         * A null view is ignored.
         */
        public void setInto(LetterIndexView view) {

            if (view != null) {
                view.setParams(this);
            }
        }

    }

    /**
     * onFlipSelect reports slot changes while moving, onClick reports a release inside the slop,
     * and onCancel follows every up or cancel.
     */
    public interface LetterIndexViewListner {
        public void onFlipSelect(int currentIndex);

        public void onClick(int currentrIndex);

        public void onCancel();

    }
}
