/*
 * Builds the app's AlertDialogs: two update prompts and a first-launch notice whose privacy-policy
 * title is coloured and clickable. Callers supply the button listeners and must show the returned
 * Dialog themselves.
 */
package com.obrinia.sssb201909.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.obrinia.sssb201909.R;

public class DialogHepler {

    public static Dialog getForceUpdateDialog(Context context, String updateMsg, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        // An empty or null message falls back to a default text.
        if (TextUtils.isEmpty(updateMsg)) {
            updateMsg = "部分功能优化";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(updateMsg);
        builder.setTitle("身世识别更新");
        // Only the negative button label differs from getUnForceUpdateDialog; what either button
        // does is left to the listeners.
        builder.setNegativeButton("退出", negativeListener);
        builder.setPositiveButton("确定", positiveListener);
        return builder.create();
    }

    public static Dialog getUnForceUpdateDialog(Context context, String updateMsg, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        if (TextUtils.isEmpty(updateMsg)) {
            updateMsg = "部分功能优化";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(updateMsg);
        builder.setTitle("身世识别更新");
        builder.setNegativeButton("忽略", negativeListener);
        builder.setPositiveButton("确定", positiveListener);
        return builder.create();
    }

    public static Dialog getLaunchTipDialog(Context context, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener,
                                            ClickableSpan clickableSpan) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The launch_tip text must contain 《隐私权政策》; otherwise indexOf returns -1 and setSpan
        // throws.
        String textMsg = context.getResources().getString(R.string.launch_tip);

        SpannableString sMsg = new SpannableString(textMsg);
        int color = context.getResources().getColor(R.color.app_color);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        int index = textMsg.indexOf("《隐私权政策》");
        // 7 is the length of 《隐私权政策》 with its brackets, so both spans cover exactly that title.
        sMsg.setSpan(span, index, index + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The same range gets the caller's click handler, so tapping the title runs clickableSpan.
        sMsg.setSpan(clickableSpan, index, index + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setMessage(sMsg);
        builder.setTitle("温馨提示");
        builder.setNegativeButton("不同意", negativeListener);
        builder.setPositiveButton("同意", positiveListener);
        return builder.create();
    }

}
