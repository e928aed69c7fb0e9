// Working replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview, 3.x Builder API): a bottom
// dialog with a title bar (cancel, title, submit) and one NumberPicker wheel for each field setType turns on
// (year 1900-2100, month, day, hour, minute, second). Submit hands the chosen Date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private final Builder b;
    private Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        // The wheels start at setDate's time (or now) and keep the last choice when shown again.
        if (dialog == null) {
            // A plain Dialog is always used here, whereas the library by default attaches the
            // picker to the activity's decor view and uses a dialog only when its Builder's
            // isDialog is set.
            dialog = createDialog();
            Calendar cal = b.date != null ? b.date : Calendar.getInstance();
            wheels[0].setValue(Math.max(START_YEAR, Math.min(END_YEAR, cal.get(Calendar.YEAR))));
            wheels[1].setValue(cal.get(Calendar.MONTH) + 1);
            updateDays();
            wheels[2].setValue(Math.min(cal.get(Calendar.DAY_OF_MONTH), wheels[2].getMaxValue()));
            wheels[3].setValue(cal.get(Calendar.HOUR_OF_DAY));
            wheels[4].setValue(cal.get(Calendar.MINUTE));
            wheels[5].setValue(cal.get(Calendar.SECOND));
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Context context = b.context;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(b.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(context, b.cancelText, 17, 0xFF057DFF);
        TextView title = text(context, b.titleText, b.titleSize, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, b.submitText, 17, 0xFF057DFF);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int[][] ranges = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            final String label = LABELS[i];
            NumberPicker w = new NumberPicker(context);
            w.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            w.setMinValue(ranges[i][0]);
            w.setMaxValue(ranges[i][1]);
            w.setFormatter(value -> value + label);
            w.setWrapSelectorWheel(b.cyclic);
            wheels[i] = w;
            if (b.type[i]) {
                row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> updateDays());
        wheels[1].setOnValueChangedListener((p, o, n) -> updateDays());
        root.addView(row);

        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (b.listener != null) {
                b.listener.onTimeSelect(selectedDate(), null);
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return d;
    }

    /** Fields left out by setType count as the first of their range (day 1, hour 0, ...). */
    private Date selectedDate() {
        int[] first = {START_YEAR, 1, 1, 0, 0, 0};
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = b.type[i] ? wheels[i].getValue() : (i == 0 ? wheels[0].getValue() : first[i]);
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(v[0], v[1] - 1, 1, v[3], v[4], v[5]);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(v[2], cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return cal.getTime();
    }

    private void updateDays() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int titleSize = 18;
        private String titleText = "";
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** year, month, day, hour, minute, second */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        /** Not used; the platform wheels draw their own text size. */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Not used; every value carries its own label here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
