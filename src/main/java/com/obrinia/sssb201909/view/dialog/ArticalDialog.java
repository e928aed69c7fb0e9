/*
 * Shows an article's head image in a centered, dimmed modal that closes itself after a five-second
 * countdown or when the dismiss view is tapped. Tapping the image opens a goods-details web page
 * through WebViewHelper when the article carries a goods id. onCreate inflates the layout, wires
 * the listeners and sizes the window before it starts the timer, because the timer's ticks write
 * into timerTv. Neither the back key nor an outside tap cancels it.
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

public class ArticalDialog extends Dialog {
    private Context context;
    private Artical artical;
    private TextView timerTv;
    private ImageView imgV;
    /**
     * Counts down five seconds in one-second steps. Each tick shows the whole seconds left,
     * truncated, so 4987 ms displays as 4.
     */
    private CountDownTimer timer=new CountDownTimer(5000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timerTv.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            // The dialog may already have been closed by hand, so dismiss only while it is still
            // showing.
            if(isShowing()){
                dismiss();
            }
        }
    };


    public ArticalDialog(Context context, Artical artical) {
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
            // The goods id is turned into a string so it can be checked and passed as a URL
            // parameter.
            String goodsId=artical.getGoodsId()+"";
            // An empty id or "0" means no linked goods, and the tap does nothing.
            if(!TextUtils.isEmpty(goodsId)&&!"0".equals(goodsId)){
                LL.V("goodsId="+goodsId);
                String userId= SpUtils.getUserId();
                WebViewHelper helper = new WebViewHelper();
                // A relative page address, given the stored user id and the goods id as query
                // parameters.
                helper.setAddress("sssb/html/goods/goods-details.html")
                        .addParams("userId",userId)
                        .addParams("goodsId",goodsId)
                        .toActivity();
            }
        });

        // Without a head image the ImageView keeps whatever the layout gives it.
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
        // With no window, the sizing below and the timer start are both skipped.
        if (dialogWindow == null)
            return;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setDimAmount(0.65f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 78% of the screen width, truncated to whole pixels: on a 1080-pixel screen,
        // 842.4 becomes 842.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.78f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Started last, after timerTv has been found, so the first tick has a view to write to.
        timer.start();
    }
}
