/*
 * Wires PreventLoseInfoActivity1 to its layout. The scan image and the commit button are each
 * looked up once, cast into the activity's fields and given a click listener. Clicks on the image
 * go to onclickScan, which takes no view, and clicks on the button go to onclickFaceCommit. unbind
 * undoes all of it.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class PreventLoseInfoActivity1_ViewBinding implements Unbinder {
  private PreventLoseInfoActivity1 target;

  private View mScanView;

  private View mCommitAvarView;

  public PreventLoseInfoActivity1_ViewBinding(PreventLoseInfoActivity1 target) {
    // Uses the decor view of the activity's window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public PreventLoseInfoActivity1_ViewBinding(final PreventLoseInfoActivity1 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the quoted text names both;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mAvarIv' and method 'onclickScan'");
    target.mAvarIv = Utils.castView(view, R.id.iv_scan, "field 'mAvarIv'", ImageView.class);
    mScanView = view;
    // Debouncing drops taps that arrive before the main thread re-enables clicks, so a quick
    // double tap starts only one permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_avar, "field 'mAvarCommitBtn' and method 'onclickFaceCommit'");
    target.mAvarCommitBtn = Utils.castView(view, R.id.btn_commit_avar, "field 'mAvarCommitBtn'", Button.class);
    mCommitAvarView = view;
    // The commit button gets the same debouncing, so a quick double tap opens the next screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickFaceCommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreventLoseInfoActivity1 target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvarIv = null;
    target.mAvarCommitBtn = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    mScanView.setOnClickListener(null);
    mScanView = null;
    mCommitAvarView.setOnClickListener(null);
    mCommitAvarView = null;
  }
}
