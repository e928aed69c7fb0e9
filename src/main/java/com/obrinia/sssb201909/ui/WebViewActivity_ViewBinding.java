/*
 * The two-argument constructor finds the WebView with id web under the given root and stores it in
 * mWebView, and unbind clears it. The one-argument form searches the decor view, so setContentView
 * must already have run.
 */
package com.obrinia.sssb201909.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinia.sssb201909.R;

/**
 * Binds WebViewActivity's WebView field.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
