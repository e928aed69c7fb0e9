/*
 * Attaches TextWatchers that rewrite an EditText's numeric input as it is typed, plus a lenient
 * float reader. Each rewrite calls setText from inside onTextChanged, which runs the watcher again
 * on the new text, and then moves the cursor to the end. Every call adds a further watcher, so
 * repeated calls on one field stack their rules.
 */
package com.obrinia.kit.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//小数保留n位
public class EditTextUtils {

    /**
     * No upper bound, because a max of 0 turns the cap off.
     */
    public static void setDecimalPlaces(EditText editText, int decimalPlaces) {
        setDecimalPlaces(editText, decimalPlaces, 0);
    }

    public static void setDecimalPlaces(EditText editText, int decimalPlaces, long max) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                if (temp.contains(".")) {
                    // With 2 places, "3.456" has 4 characters from the dot on, more than 3, so it
                    // becomes "3.45".
                    if (temp.length() - (temp.indexOf(".")) > decimalPlaces + 1) {
                        temp = temp.substring(0, temp.indexOf(".") + decimalPlaces + 1);
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                    }
                    // Text that trims to a lone dot becomes "0." with the cursor after the dot.
                    if (temp.trim().length() == 1) {
                        editText.setText("0.");
                        editText.setSelection(2);
                    }
                }
                // A leading zero not followed by "." is dropped, so "05" becomes "5" and "0123.4"
                // becomes "123.4".
                if (temp.startsWith("0") && temp.trim().length() > 1 && temp.indexOf(".") != 1) {
                    editText.setText(temp.subSequence(1, temp.length()));
                    editText.setSelection(editText.length());
                }
                // The cap parses the text as it was before the rewrites above. Text that fails to
                // parse counts as 0 and is never cut. With max 100, typing "1000" drops the last
                // character to give "100".
                if (max != 0) {
                    float nowVolume = 0;
                    String text = s.toString();
                    try {
                        nowVolume = Float.parseFloat(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (nowVolume > max) {
                        temp = text.substring(0, text.length() - 1);
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 数字不能超过max
    public static void setNumberMax(EditText editText, long max) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String temp = charSequence.toString();
                // One leading zero goes per pass, but setText reruns the watcher, so "007" becomes
                // "07" and then "7". A lone "0" becomes empty.
                if (temp.startsWith("0")) {
                    temp = temp.subSequence(1, temp.length()).toString();
                    editText.setText(temp);
                    editText.setSelection(editText.length());
                }
                if (max != 0) {
                    float nowVolume = 0;
                    try {
                        nowVolume = Float.parseFloat(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With max 50, "505" is cut back to "50".
                    if (nowVolume > max) {
                        temp = temp.substring(0, temp.length() - 1);
                        editText.setText(temp);
                        editText.setSelection(temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    // 获取float
    public static float getFloat(EditText editText) {
        // Empty or non-numeric text gives 0 after the exception is printed.
        String numString = editText.getText().toString();
        float num = 0;
        try {
            num = Float.parseFloat(numString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }
}
