/*
 * Forwards every candidate result point the ZXing decoder reports to the ViewfinderView2 given at
 * construction, through its addPossibleResultPoint method.
 */
package com.obrinia.kit_disn.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView2 viewfinderView;

  public ViewfinderResultPointCallback(ViewfinderView2 viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }

}
