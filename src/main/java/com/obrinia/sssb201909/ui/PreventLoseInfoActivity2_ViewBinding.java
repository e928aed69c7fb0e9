/*
 * Connects PreventLoseInfoActivity2 to its layout: it finds each required view under a root,
 * stores it in the activity's fields, and wires click listeners to the activity's onclick,
 * onclickDelete and onclickPalmCommit methods. Every view that gets a listener is also kept here
 * so that unbind can detach the listener and clear all references.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PreventLoseInfoActivity2_ViewBinding implements Unbinder {
  private PreventLoseInfoActivity2 target;

  private View view2131231077;

  private View view2131231078;

  private View view2131230843;

  private View view2131230910;

  private View view2131230911;

  public PreventLoseInfoActivity2_ViewBinding(PreventLoseInfoActivity2 target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PreventLoseInfoActivity2_ViewBinding(final PreventLoseInfoActivity2 target,
      View source) {
    this.target = target;

    View view;
    // mPalmLL is bound without a listener, so only a field assignment is needed.
    target.mPalmLL = Utils.findRequiredView(source, R.id.ll_palm, "field 'mPalmLL'");
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mPalmIv1' and method 'onclick'");
    target.mPalmIv1 = Utils.castView(view, R.id.iv_pic1, "field 'mPalmIv1'", ImageView.class);
    // Kept so unbind can remove the listener later; the field alone is cleared on the activity
    // side.
    view2131231077 = view;
    // The debouncing listener drops rapid repeat clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mPalmIv2' and method 'onclick'");
    target.mPalmIv2 = Utils.castView(view, R.id.iv_pic2, "field 'mPalmIv2'", ImageView.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_palm, "field 'mPalmCommitBtn' and method 'onclickPalmCommit'");
    target.mPalmCommitBtn = Utils.castView(view, R.id.btn_commit_palm, "field 'mPalmCommitBtn'", Button.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPalmCommit(p0);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    // Delete buttons stay plain Views, so no cast is needed before assigning them.
    view = Utils.findRequiredView(source, R.id.delete_1, "field 'mDeleteView1' and method 'onclickDelete'");
    target.mDeleteView1 = view;
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_2, "field 'mDeleteView2' and method 'onclickDelete'");
    target.mDeleteView2 = view;
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreventLoseInfoActivity2 target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPalmLL = null;
    target.mPalmIv1 = null;
    target.mPalmIv2 = null;
    target.mPalmCommitBtn = null;
    target.tvDescribe = null;
    target.mDeleteView1 = null;
    target.mDeleteView2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
