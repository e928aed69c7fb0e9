/*
 * Binds an EditBabyActivity to its layout with ButterKnife. The constructor finds each required
 * view under the root, assigns the typed views to the activity's fields, and gives clickable views
 * debounced listeners that call the activity's handlers. Views with listeners are also kept in
 * this object's fields so unbind can detach them. unbind nulls the activity's fields and
 * listeners, and it throws if it is called a second time.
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

public class EditBabyActivity_ViewBinding implements Unbinder {
  private EditBabyActivity target;

  private View view2131230944;

  private View view2131231200;

  private View view2131231067;

  private View view2131231068;

  private View view2131231069;

  private View view2131230831;

  private View view2131230991;

  private View view2131230854;

  public EditBabyActivity_ViewBinding(EditBabyActivity target) {
    // The window's decor view is the lookup root, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditBabyActivity_ViewBinding(final EditBabyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the view is missing or is not an
    // ImageView.
    target.mGirlIv = Utils.findRequiredViewAsType(source, R.id.iv_girl_check, "field 'mGirlIv'", ImageView.class);
    target.mBoyIv = Utils.findRequiredViewAsType(source, R.id.iv_boy_check, "field 'mBoyIv'", ImageView.class);
    // The birthday view is both a field and a click target. It is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_baby_birthday, "field 'mBirthDayTv' and method 'clickEditBirthday'");
    target.mBirthDayTv = Utils.castView(view, R.id.et_baby_birthday, "field 'mBirthDayTv'", TextView.class);
    view2131230944 = view;
    // The debounced listener drops rapid repeat clicks, so a quick double tap opens the date
    // picker only once.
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
    view2131231200 = view;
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
    // All three delete buttons call onclickDeleteImg with the clicked view, which the activity
    // uses to choose the slot index.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'delet1' and method 'onclickDeleteImg'");
    target.delet1 = view;
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDeleteImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'delet2' and method 'onclickDeleteImg'");
    target.delet2 = view;
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDeleteImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'delet3' and method 'onclickDeleteImg'");
    target.delet3 = view;
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDeleteImg(p0);
      }
    });
    // Bound only for the click, so no activity field is set for the boy, girl or save views.
    view = Utils.findRequiredView(source, R.id.boy, "method 'clickBoy'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.girl, "method 'clickGirl'");
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGirl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    EditBabyActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including views that have no listener, such as the three slot
    // containers.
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

    // Each kept view loses its listener before its reference is dropped, so no click reaches the
    // activity after unbinding.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
