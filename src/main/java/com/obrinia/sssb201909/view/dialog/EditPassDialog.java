/*
 * Inflates the dialog_artical layout, shows the given Artical's head image in a centered, dimmed
 * modal, and closes itself five seconds after onCreate or when the dismiss view is tapped. A tap
 * on the image opens a goods-details web page through WebViewHelper if the article has a goods id
 * other than empty or "0". Listener wiring and window sizing come before the countdown starts,
 * because each tick updates timerTv. Neither back nor an outside tap cancels it.
 */
package com.obrinia.sssb201909.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.entity.Artical;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.test.LL;

public class EditPassDialog extends Dialog {
    private Context context;
    private Artical artical;
    private TextView timerTv;
    private ImageView imgV;
    /**
     * Five seconds in one-second steps. Integer division truncates, so 3020 ms left shows 3.
     */
    private CountDownTimer timer=new CountDownTimer(5000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timerTv.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            // Skips the dismiss when the user has already closed the dialog.
            if(isShowing()){
                dismiss();
            }
        }
    };


    public EditPassDialog(Context context, Artical artical) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.artical=artical;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_artical, null);
        imgV=view.findViewById(R.id.img);
        imgV.setOnClickListener(v -> {
            if(artical==null){
                return;
            }
            String goodsId=artical.getGoodsId()+"";
            // The text "0" is treated like an empty id: there is no page to open.
            if(!TextUtils.isEmpty(goodsId)&&!"0".equals(goodsId)){
                LL.V("goodsId="+goodsId);
                String userId= SpUtils.getUserId();
                WebViewHelper helper = new WebViewHelper();
                // The address is relative and carries the user id read from SpUtils plus the goods
                // id.
                helper.setAddress("sssb/html/goods/goods-details.html")
                        .addParams("userId",userId)
                        .addParams("goodsId",goodsId)
                        .toActivity();
            }
        });

        // The image loads only when a head-image URL is present.
        if(!TextUtils.isEmpty(artical.getHeadImg())){
            Glide
                    .with(context)
                    .load(artical.getHeadImg())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imgV);
        }
        timerTv=view.findViewById(R.id.timer);
        view.findViewById(R.id.dismiss).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // A missing window also skips timer.start, so the dialog would then never close on its
        // own.
        if (dialogWindow == null)
            return;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setDimAmount(0.65f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 78% of the screen width, truncated: 720 pixels gives 561.6, stored as 561.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.78f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Must stay after timerTv is assigned.
        timer.start();
    }
}
