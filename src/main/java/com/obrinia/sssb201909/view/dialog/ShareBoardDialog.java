/*
 * A centered, dimmed share board with three targets and a cancel button. Each target passes its
 * index to the PositionAccepter, and every click, including cancel, dismisses the board.
 * setH5ShareInfo swaps the title and cancel labels for invitation wording, but it only works once
 * onCreate has found those views.
 */
package com.obrinia.sssb201909.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrinia.kit.view.LimitButton;
import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;

public class ShareBoardDialog extends Dialog {
    private Context context;
    private PositionAccepter accepter;
    private LimitButton mCancelLmb;
    private TextView mTitleTv;

    /**
     * Indices follow the order of the ids: dialog_wxfriends is 0, dialog_wxfriends_circle is 1 and
     * dialog_qqfriends is 2.
     */
    private android.view.View.OnClickListener onclick = new android.view.View.OnClickListener() {

        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.dialog_wxfriends:
                    accepter.accept(0);
                    break;
                case R.id.dialog_wxfriends_circle:
                    accepter.accept(1);
                    break;
                case R.id.dialog_qqfriends:
                    accepter.accept(2);
                    break;
            }
            // Runs for cancel too, which reports nothing.
            dismiss();
        }

    };

    public ShareBoardDialog(Context context, PositionAccepter accepter) {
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
        mTitleTv = view.findViewById(R.id.titletv);
        // The cancel view is both listened to and kept as a LimitButton so that its label can be
        // changed later.
        mCancelLmb = view.findViewById(R.id.cancel);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow == null)
            return;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setDimAmount(0.65f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 88% of the screen width, truncated to whole pixels: 1080 gives 950.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Call this after the dialog is shown. Before onCreate both fields are null, so the call does
     * nothing and is not applied later.
     */
    public void setH5ShareInfo() {
        if (mTitleTv != null) {
            mTitleTv.setText("- 邀请好友 -");
        }
        if (mCancelLmb != null) {
            mCancelLmb.setText("取消邀请");
        }
    }
}
