/*
 * A full-width sheet anchored to the bottom of the screen, built from the dialog_publish layout,
 * that offers three choices and reports them through an optional PositionAccepter. ll_1, ll_2 and
 * ll_3 pass 0, 1 and 2. Cancel passes nothing. Every click on a listened view dismisses the sheet,
 * and it cannot be closed by back or an outside tap.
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

import com.obrinia.kit.view.part.PositionAccepter;
import com.obrinia.sssb201909.R;

public class PreventLoseAlertDialog extends Dialog {
    private Context context;
    private PositionAccepter accepter;

    /**
     * Dismisses after each click, including cancel, which matches no case.
     */
    private android.view.View.OnClickListener onclick = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            int id = v.getId();
            switch (id) {
                case R.id.ll_1:
                    // A null accepter is allowed: the choices then only close the sheet.
                    if(accepter!=null){
                        accepter.accept(0);
                    }
                    break;
                case R.id.ll_2:
                    if(accepter!=null){
                        accepter.accept(1);
                    }
                    break;
                case R.id.ll_3:
                    if(accepter!=null){
                        accepter.accept(2);
                    }
                    break;
            }
            // Runs after the accepter, so the callback fires while the sheet is still showing.
            dismiss();
        }
    };


    public PreventLoseAlertDialog(Context context, PositionAccepter accepter) {
        super(context, R.style.dialog);
        this.context = context;
        this.accepter=accepter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_publish, null);
        view.findViewById(R.id.cancel).setOnClickListener(onclick);
        view.findViewById(R.id.ll_1).setOnClickListener(onclick);
        view.findViewById(R.id.ll_2).setOnClickListener(onclick);
        view.findViewById(R.id.ll_3).setOnClickListener(onclick);

        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow == null)
            return;
        // Unlike the centered dialogs, no dim amount is set here, so the window keeps its theme's
        // value.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT stretches the sheet across the full screen width; the height follows the
        // content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
