/*
 * An InputFilter that limits numeric input to a maximum value and a maximum number of decimal
 * places, optionally showing a toast hint when input is refused. It rebuilds the text as it would
 * read after the edit and checks that. Returning null keeps the edit, and returning "" drops the
 * inserted characters. Instances come from Builder, whose unset fields default to zero.
 */
package com.obrinia.sssb201909.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.obrinia.kit.utils.ToastUtils;

public class DecimalInputFilter implements InputFilter {

    private float max;
    private int decimalCount;
    private String overDecimalCountHint;
    private String overMaxHint;


    private DecimalInputFilter(Builder builder) {
        // An unset (zero) max or decimal count means no practical limit and becomes
        // Integer.MAX_VALUE; negative values are kept as given.
        this.max = builder.getMax() == 0 ? Integer.MAX_VALUE : builder.getMax();
        this.decimalCount = builder.getDecimalCount() == 0 ? Integer.MAX_VALUE : builder.getDecimalCount();
        this.overMaxHint = builder.getOverMaxHint();
        this.overDecimalCountHint = builder.getOverDecimalCountHint();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Typing "." into an empty field inserts "0." instead.
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // The text as it would read with source put in place of dest's dstart..dend.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            if (result.contains(".")) {
                int index = result.indexOf(".");
                // Counts the digits after the first dot: with decimalCount 2, "12.345" has its dot
                // at index 2, ".345" has length 4, and 3 > 2 rejects the edit.
                if (result.substring(index).length() - 1 > decimalCount) {
                    if (!TextUtils.isEmpty(overDecimalCountHint)) {
                        ToastUtils.showToast(overDecimalCountHint);
                    }
                    return "";
                }
            }


            // Text that is not a number, such as "" after clearing the field or a lone "-", throws
            // and is caught below, which ends with "". Deletions still go through because their
            // source is already empty.
            float parseFloat = Float.parseFloat(result);
            if (isInRange(max, parseFloat)) {
                return null;
            } else {
                if (!TextUtils.isEmpty(overMaxHint)) {
                    ToastUtils.showToast(overMaxHint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the value exceeds max or parsing failed.
        return "";
    }

    private boolean isInRange(float max, float src) {
        // The bound is inclusive: with max 100, "100" passes and "100.5" fails.
        return src <= max;
    }

    public static class Builder {
        private float max;
        private int decimalCount;
        private String overMaxHint;
        private String overDecimalCountHint;

        public String getOverDecimalCountHint() {
            return overDecimalCountHint;
        }

        public Builder setOverDecimalCountHint(String overDecimalCountHint) {
            this.overDecimalCountHint = overDecimalCountHint;
            return this;
        }

        public String getOverMaxHint() {
            return overMaxHint;
        }

        public Builder setOverMaxHint(String overMaxHint) {
            this.overMaxHint = overMaxHint;
            return this;
        }

        public float getMax() {
            return max;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public int getDecimalCount() {
            return decimalCount;
        }

        public Builder setDecimalCount(int decimalCount) {
            this.decimalCount = decimalCount;
            return this;
        }

        public DecimalInputFilter build() {
            return new DecimalInputFilter(this);
        }
    }
}
