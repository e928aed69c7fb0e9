/*
 * Shows a centered share dialog built from the share-board layout. A tap on any of its four
 * buttons closes it, and three of those buttons first pass a fixed index to the PositionAccepter
 * given to the constructor. Back presses and taps outside do not close it, so the user leaves
 * through a button. The window is dimmed and sized in onCreate after the content is set.
 */
package com.obrinia.sssb201909.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;

public class WxLimiteDialog extends Dialog {

    private Context context;
    private PositionAccepter accepter;
    private int dataIndex;

    public WxLimiteDialog(Context context, int dataIndex, PositionAccepter accepter) {
        // The dialog uses the share_dialog theme; its content is inflated later in onCreate.
        super(context, R.style.share_dialog);
        this.context = context;
        this.accepter = accepter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_share_board, null);
        view.findViewById(R.id.cancel).setOnClickListener(onclick);
        view.findViewById(R.id.dialog_wxfriends).setOnClickListener(onclick);
        view.findViewById(R.id.dialog_wxfriends_circle).setOnClickListener(onclick);
        view.findViewById(R.id.dialog_qqfriends).setOnClickListener(onclick);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Without a window, the sizing is skipped, but the content and click listeners are already
        // in place.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.65f);
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 88% of the screen width, truncated: on a 1080 px wide screen, 1080 × 0.88 =
        // 950.4 gives 950 px.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cancel button has no case here, so it only dismisses; the other three report 1,
            // 0 or 2 before dismissing.
            switch (v.getId()) {
                case R.id.dialog_qqfriends:
                    accepter.accept(1);
                    break;
                case R.id.dialog_wxfriends:
                    accepter.accept(0);
                    break;
                case R.id.dialog_wxfriends_circle:
                    accepter.accept(2);
                    break;
            }
            // Runs after the accepter call, so the accepter still sees the dialog open.
            dismiss();
        }
    };
}
