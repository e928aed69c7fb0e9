/*
 * Connects AddChildActivity's fields to its layout views and routes their clicks to the activity's
 * handlers. The one-argument constructor searches the window's decor view. findRequiredView and
 * its typed forms fail at once if an id is missing or a view has the wrong type, so layout ids and
 * field types must match this class. Every view given a listener is also kept in a field here, so
 * that unbind can clear the activity's fields and then detach those listeners.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.view.netmenu.NetMenu;

public class AddChildActivity_ViewBinding implements Unbinder {
  private AddChildActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove them.
   */
  private View birthdayClickView;
  private View pickPhotoClickView;
  private View delete1ClickView;
  private View delete2ClickView;
  private View delete3ClickView;
  private View boyClickView;
  private View girlClickView;
  private View saveClickView;

  public AddChildActivity_ViewBinding(AddChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its handlers.
   */
  public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
    this.target = target;

    View view;
    target.mNetMenu = Utils.findRequiredViewAsType(source, R.id.nm_add_child_relationships, "field 'mNetMenu'", NetMenu.class);
    target.mGirlIv = Utils.findRequiredViewAsType(source, R.id.iv_girl_check, "field 'mGirlIv'", ImageView.class);
    target.mBoyIv = Utils.findRequiredViewAsType(source, R.id.iv_boy_check, "field 'mBoyIv'", ImageView.class);
    // The birthday text view is both a bound field and a click target, so it is found once, cast
    // to TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.et_baby_birthday, "field 'mBirthDayTv' and method 'clickEditBirthday'");
    target.mBirthDayTv = Utils.castView(view, R.id.et_baby_birthday, "field 'mBirthDayTv'", TextView.class);
    birthdayClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditBirthday();
      }
    });
    target.mFeatureEt = Utils.findRequiredViewAsType(source, R.id.et_feature, "field 'mFeatureEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mIdcardEt = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdcardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pick_photo, "field 'mPickPhotoView' and method 'clickPickPhto'");
    target.mPickPhotoView = view;
    pickPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPickPhto();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    target.rl1 = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1'");
    target.rl2 = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2'");
    target.rl3 = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3'");
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'delet1' and method 'onclickDeleteImg'");
    target.delet1 = view;
    delete1ClickView = view;
    // All three delete icons call the same handler and pass the clicked view, whose id tells
    // onclickDeleteImg which slot to remove.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDeleteImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'delet2' and method 'onclickDeleteImg'");
    target.delet2 = view;
    delete2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDeleteImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'delet3' and method 'onclickDeleteImg'");
    target.delet3 = view;
    delete3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDeleteImg(p0);
      }
    });
    // Boy, girl and save are bound for clicks only; the activity keeps no field for these views.
    view = Utils.findRequiredView(source, R.id.boy, "method 'clickBoy'");
    boyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.girl, "method 'clickGirl'");
    girlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddChildActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are detached; after this the activity's bound view
    // fields are all null.
    target.mNetMenu = null;
    target.mGirlIv = null;
    target.mBoyIv = null;
    target.mBirthDayTv = null;
    target.mFeatureEt = null;
    target.mNameEt = null;
    target.mIdcardEt = null;
    target.mPickPhotoView = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.delet1 = null;
    target.delet2 = null;
    target.delet3 = null;

    // Each held click view loses its listener, so it no longer reaches the activity through the
    // captured target.
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    pickPhotoClickView.setOnClickListener(null);
    pickPhotoClickView = null;
    delete1ClickView.setOnClickListener(null);
    delete1ClickView = null;
    delete2ClickView.setOnClickListener(null);
    delete2ClickView = null;
    delete3ClickView.setOnClickListener(null);
    delete3ClickView = null;
    boyClickView.setOnClickListener(null);
    boyClickView = null;
    girlClickView.setOnClickListener(null);
    girlClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
