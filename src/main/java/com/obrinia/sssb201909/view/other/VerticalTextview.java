/*
 * scroll is a Runnable on a main-looper handler. It moves currentIndex round textList and calls
 * TextSwitcher's setText, which swaps the two factory-made views using whatever in and out
 * animations are set. The style setters store values for the factory and also patch views that
 * already exist. Usual order: setTextList, then the style and timing setters and setAnimTime, then
 * startAutoScroll.
 */
package com.obrinia.sssb201909.view.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A one-line notice that scrolls vertically through its texts: each text stays for the still time,
 * then slides up and out while the next one slides in from below.
 */
public class VerticalTextview extends TextSwitcher {

    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Starting at -1 makes the first run of scroll land on index 0.
     */
    private int currentIndex = -1;
    private float textSize = 14;
    private int padding = 0;
    private int textColor = Color.BLACK;
    /**
     * Milliseconds each text stays, used as the postDelayed delay between switches.
     */
    private long stillTime = 3000;
    private Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // The modulo wraps the index: with three texts it goes 0, 1, 2, 0.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
            }
            // A single text is shown once and stays.
            if (textList.size() > 1) {
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes both views at once, while the fields still hold their defaults. Style
        // changes made later reach them through the loop in setText(float, int, int).
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            t.setMaxLines(1);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            return t;
        });
    }

    public void setTextList(ArrayList<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Resetting the index makes the next scroll run start from the first text. A loop that is
        // already posted keeps running and reads the new list, and it stops reposting once the
        // list has one text or none.
        currentIndex = -1;
    }

    /**
     * Size in sp, padding in px and colour for both text views.
     */
    public void setText(float size, int padding, int color) {
        this.textSize = size;
        this.padding = padding;
        this.textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(color);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The in animation moves from one view height below (1) to 0, and the out animation from 0
        // to one height above (-1), so the texts slide upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        // Removing any pending run first means repeated calls do not start a second loop that
        // would double the switch rate.
        handler.removeCallbacks(scroll);
        handler.post(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so a removed view is not kept alive by the handler.
        handler.removeCallbacks(scroll);
    }
}
