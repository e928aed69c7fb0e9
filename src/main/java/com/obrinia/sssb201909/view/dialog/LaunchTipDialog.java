/*
 * Shows a centered, non-cancellable prompt built from the launch_tip string, with two bracketed
 * phrases turned into colored tappable links, and reports every choice through a PositionAccepter.
 * The cancel and ok views dismiss the dialog and pass 0 or 1. Tapping the first or second link
 * passes 2 or 3 without dismissing, so the prompt stays open. The spans only respond to taps
 * because a LinkMovementMethod is set on the text view.
 */
package com.obrinia.sssb201909.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;

public class LaunchTipDialog extends Dialog {
    private Context context;
    private PositionAccepter accepter;

    /**
     * Shared by both buttons. It dismisses first and then reports the choice, so the accepter runs
     * while the dialog is already closing.
     */
    private android.view.View.OnClickListener onclick = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            int id = v.getId();
            switch (id) {
                case R.id.cancel:
                    dismiss();
                    accepter.accept(0);
                    break;
                case R.id.ok:
                    dismiss();
                    accepter.accept(1);
                    break;
            }
        }
    };


    public LaunchTipDialog(Context context, PositionAccepter accepter) {
        super(context, R.style.dialog);
        this.context = context;
        this.accepter=accepter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_launch_tip, null);
        view.findViewById(R.id.cancel).setOnClickListener(onclick);
        view.findViewById(R.id.ok).setOnClickListener(onclick);
        String content = context.getResources().getString(R.string.launch_tip);
        SpannableString spannableString = new SpannableString(content);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_orange_deep));
        // Finds the first occurrence of the phrase. The span covers 6 characters, the two brackets
        // and the four between them: a phrase at index 20 gives the range 20 to 26, end excluded.
        int start = content.indexOf("《隐私政策》");
        int end = start + 6;
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span, while text
        // inserted at its end does not.
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clikEnableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                accepter.accept(2);
            }
        };
        // Uses the same range as the color span, so the tappable area matches the colored text.
        spannableString.setSpan(clikEnableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second link is found and spanned the same way, with values 3 and 6.
        start = content.indexOf("《用户协议》");
        end = start + 6;
        // a span object can only be attached once, so the second link needs its own color span
        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_orange_deep));
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        clikEnableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                accepter.accept(3);
            }
        };
        spannableString.setSpan(clikEnableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView contentTv=view.findViewById(R.id.content);
        contentTv.setText(spannableString);
        //setMovementMethod才能让点击事件生效哦，别忘了
        contentTv.setMovementMethod (LinkMovementMethod.getInstance());
        // A fully transparent highlight hides the background that LinkMovementMethod paints behind
        // a pressed link.
        contentTv.setHighlightColor(Color.parseColor("#00000000"));

        setContentView(view);
        // Neither back nor an outside tap closes it, so one of the two buttons is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow == null)
            return;
        dialogWindow.setGravity(Gravity.CENTER);
        // Dims the screen behind the prompt to 65%.
        dialogWindow.setDimAmount(0.65f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 88% of the screen width, truncated: 1440 pixels gives 1267.2, stored as 1267.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
