/*
 * Shows a centered, dimmed modal that contains only a running loading indicator from the
 * dialog_compare layout. It has no buttons and cannot be cancelled by the back key or an outside
 * tap, so only code that calls dismiss closes it.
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

import com.obrinia.sssb201909.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CompareDialog extends Dialog {
    private Context context;
    private AVLoadingIndicatorView iv;


    public CompareDialog(Context context) {
        super(context, R.style.share_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_compare, null);
        iv=view.findViewById(R.id.iv);
        // The indicator starts animating as soon as the view is found, before the dialog's content
        // is set.
        iv.show();
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // With no window, the dialog keeps its theme's size and position.
        if (dialogWindow == null)
            return;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setDimAmount(0.65f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 88% of the screen: on a 1080-pixel screen, 950.4 becomes 950.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
