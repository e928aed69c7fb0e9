/*
 * Shows a cancellable loading dialog with a text message, which defaults to the built-in text.
 */
package com.obrinia.kit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obrinia.kit.R;

public class LoadingDialog extends AlertDialog {

    private final String MESSAGE_DEF = "加载中";
    private String message = MESSAGE_DEF;

    private int layoutResId = R.layout.dialog_loading;
    private TextView mTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        mTextView = findViewById(R.id.tips_loading_msg);
        mTextView.setText(message);
        setCancelable(true);// 按回退键会消失
        setCanceledOnTouchOutside(true);
    }

    /**
     * Before onCreate the view is null, so only the message field changes, and onCreate applies
     * it.
     */
    private void setMessage(String message){
        if(mTextView != null){
            mTextView.setText(message);
        }
    }
    
    public void show(String msg){
    	// A null msg keeps the previous message instead of clearing it.
    	if (msg != null) this.message = msg;
    	if(message != null){
    		setMessage(message);
    	}
    	super.show();
    }

    @Override
    public void show(){
        // Resets the text to the default, so a message from an earlier show(String) is not kept.
        this.show(MESSAGE_DEF);
    }

}
