/*
 * Connects MineFragment to its inflated layout. The constructor fills the fragment's four view
 * fields and gives fourteen views debounced click listeners that call back into the fragment. Each
 * of the three title views has its own handler, while all eleven item views route to onclickItem
 * with the clicked view, and onclickItem switches on its id. Every listener's view is kept in a
 * field so that unbind can detach it. unbind may run only once after construction; it nulls the
 * fragment fields, removes every listener and drops the view references.
 */
package com.obrinia.sssb201909.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View btnTitleLeftView;
  private View lhomeTitleRightView;
  private View lmbZxingPicView;
  private View itemMineDyqView;
  private View itemHomePageView;
  private View itemMyFamilyView;
  private View itemMyPurseView;
  private View itemMySubscribeView;
  private View itemMyWarningView;
  private View itemPersonInfoView;
  private View itemQmptView;
  private View itemSafetyView;
  private View itemSbInfoView;
  private View itemWayqView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // target is kept so that unbind can tell whether it has already run.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the layout must contain all four views; the quoted text names the field in
    // that error.
    target.mNametv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNametv'", TextView.class);
    target.mSigntv = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSigntv'", TextView.class);
    target.mAvariv = Utils.findRequiredViewAsType(source, R.id.avar, "field 'mAvariv'", ImageView.class);
    target.mUnreadtv = Utils.findRequiredViewAsType(source, R.id.unread, "field 'mUnreadtv'", TextView.class);
    btnTitleLeftView = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onclickLeft'");
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // its posted reset runs on the main thread, so a quick double tap triggers one handler call.
    btnTitleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickLeft();
      }
    });
    lhomeTitleRightView = Utils.findRequiredView(source, R.id.lhome_title_right, "method 'onclickRight'");
    lhomeTitleRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickRight();
      }
    });
    lmbZxingPicView = Utils.findRequiredView(source, R.id.lmb_zxing_pic, "method 'onclickMerchat'");
    lmbZxingPicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickMerchat();
      }
    });
    // All eleven item listeners pass the clicked view v, and onclickItem picks its branch from
    // v.getId(). A new item therefore needs a binding in this class, its id in the OnClick list
    // and a case in the switch.
    itemMineDyqView = Utils.findRequiredView(source, R.id.item_mine_dyq, "method 'onclickItem'");
    itemMineDyqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemHomePageView = Utils.findRequiredView(source, R.id.item_home_page, "method 'onclickItem'");
    itemHomePageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemMyFamilyView = Utils.findRequiredView(source, R.id.item_my_family, "method 'onclickItem'");
    itemMyFamilyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemMyPurseView = Utils.findRequiredView(source, R.id.item_my_purse, "method 'onclickItem'");
    itemMyPurseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemMySubscribeView = Utils.findRequiredView(source, R.id.item_my_subscribe, "method 'onclickItem'");
    itemMySubscribeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemMyWarningView = Utils.findRequiredView(source, R.id.item_my_warning, "method 'onclickItem'");
    itemMyWarningView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemPersonInfoView = Utils.findRequiredView(source, R.id.item_person_info, "method 'onclickItem'");
    itemPersonInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemQmptView = Utils.findRequiredView(source, R.id.item_qmpt, "method 'onclickItem'");
    itemQmptView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemSafetyView = Utils.findRequiredView(source, R.id.item_safety, "method 'onclickItem'");
    itemSafetyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemSbInfoView = Utils.findRequiredView(source, R.id.item_sb_info, "method 'onclickItem'");
    itemSbInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
    itemWayqView = Utils.findRequiredView(source, R.id.item_wayq, "method 'onclickItem'");
    itemWayqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickItem(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target is read into a local and the field is cleared before anything else, so a second
    // call fails at this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNametv = null;
    target.mSigntv = null;
    target.mAvariv = null;
    target.mUnreadtv = null;

    // Removing each listener matters because the anonymous listener classes capture target; views
    // that outlive the fragment would otherwise keep it reachable.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    lhomeTitleRightView.setOnClickListener(null);
    lhomeTitleRightView = null;
    lmbZxingPicView.setOnClickListener(null);
    lmbZxingPicView = null;
    itemMineDyqView.setOnClickListener(null);
    itemMineDyqView = null;
    itemHomePageView.setOnClickListener(null);
    itemHomePageView = null;
    itemMyFamilyView.setOnClickListener(null);
    itemMyFamilyView = null;
    itemMyPurseView.setOnClickListener(null);
    itemMyPurseView = null;
    itemMySubscribeView.setOnClickListener(null);
    itemMySubscribeView = null;
    itemMyWarningView.setOnClickListener(null);
    itemMyWarningView = null;
    itemPersonInfoView.setOnClickListener(null);
    itemPersonInfoView = null;
    itemQmptView.setOnClickListener(null);
    itemQmptView = null;
    itemSafetyView.setOnClickListener(null);
    itemSafetyView = null;
    itemSbInfoView.setOnClickListener(null);
    itemSbInfoView = null;
    itemWayqView.setOnClickListener(null);
    itemWayqView = null;
  }
}
