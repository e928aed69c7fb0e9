/*
 * Hosts a web page named by the launching intent and bridges it to native screens: links on the
 * start page's host stay in the view, and other links go to an outside activity. Page script
 * reaches the app through the object registered as SssbInterface, which starts payment, login,
 * home and share flows, dials, and posts app-wide events. Photo uploads run in a chain: the chrome
 * client stores the page's file callback, the presenter checks camera permission, and then calls
 * back startPickPhotoView. onActivityResult answers that callback. EventBus subscriptions,
 * registered in initView and removed in onDestroy, let other screens close this one.
 */
package com.obrinia.sssb201909.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrinia.kit.utils.CallUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.ActivityManager;
import com.obrinia.sssb201909.app.AppConstant;
import com.obrinia.sssb201909.base.BaseActivity;
import com.obrinia.sssb201909.contract.WebView;
import com.obrinia.sssb201909.data.JavaScriptForWebViewInterface;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.PayEvent;
import com.obrinia.sssb201909.entity.PayParams;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.helper.UriUtils;
import com.obrinia.sssb201909.imgpick.ImgHanlderPresenter;
import com.obrinia.sssb201909.imgpick.ImgHanlderView;
import com.obrinia.sssb201909.presenter.WebViewPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.view.dialog.ShareBoardDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements WebView, ImgHanlderView {

    /**
     * Intent extra key under which callers pass the address to open; initData reads it.
     */
    public static final String URL = "web_url";

    @BindView(R.id.web)
    android.webkit.WebView mWebView;
    WebViewPresenter mPresenter;
    String baseUrl;
    ShareBoardDialog mShareBoardDialog;
    /**
     * File callback handed over through openFileChooser; onActivityResult answers it once and then
     * sets it to null.
     */
    ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * File callback handed over through onShowFileChooser; like the single-Uri one, it is answered
     * once and then cleared.
     */
    ValueCallback<Uri[]> mUploadCallbackAboveL;

    ImgHanlderPresenter mImgHanlderPresenter;

    /**
     * Name under which the bridge object appears to page script as a global object.
     */
    final String JAVA_SCRIPT_NAME = "SssbInterface";

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setTransparent(this);
        // Colours the status placeholder view white at full alpha (255), so the transparent system
        // bar shows a white strip with dark icons from setLightMode.
        StatusBarUtils.setFakeStatusParams(findViewById(R.id.status),
                getResources().getColor(R.color.white), 255);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onBeforeSetContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any BaseEvent; only CLOSE_WEBVIEW acts, and the isFinishing
     * check keeps a repeated event from finishing twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(BaseEvent baseEvent) {
        if (baseEvent.getEventCode() == BaseEvent.CLOSE_WEBVIEW) {
            if (!isFinishing())
                finish();
        }
    }

    @Override
    protected void initView() {
        mPresenter = new WebViewPresenter(this);
        mImgHanlderPresenter = new ImgHanlderPresenter(this);
        // Registration must come before any event is expected; onDestroy undoes it, so the bus
        // does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        setWebSetting(mWebView.getSettings());
        // 获取用户焦点
        mWebView.requestFocus();
        // Each bridge method below is invoked by page script on a thread owned by the WebView, not
        // the UI thread; EventBus posts made here reach MAIN subscribers on the main thread.
        mWebView.addJavascriptInterface(new JavaScriptForWebViewInterface() {
            @Override
            @JavascriptInterface
            public void startFunction() {
                WebViewActivity.this.finish();
                overridePendingTransitionFinishToRight();
            }

            @Override
            @JavascriptInterface
            public void appSkipWebPage(String onclickUrl) {
                // Opens any URI string from the page with ACTION_VIEW, so the system picks the
                // handler by scheme; only the path is logged.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(onclickUrl);
                LL.V("path2=" + content_url.getPath());
                intent.setData(content_url);
                WebViewActivity.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void appClearUnreadNumber() {
                // Resets the stored unread count to 0 before broadcasting, so listeners that
                // reread it see the cleared value.
                SpUtils.put("unread", 0);
                EventBus.getDefault().post(new BaseEvent(BaseEvent.CLEAR_UNREAD_NUMBER));
            }

            @Override
            @JavascriptInterface
            public void appDial(String path) {
                CallUtils.callPhonePanel(path, WebViewActivity.this);
            }

            @JavascriptInterface
            @Override
            public void goHomeFunction(String shopUserId) {
                WebViewActivity.this.startActivity(new Intent(WebViewActivity.this, HomePageActivity.class)
                        .putExtra(HomePageActivity.SHOP_USER_ID, shopUserId));
            }

            @JavascriptInterface
            @Override
            public void payBackFunction(String userId) {
                // The userId argument is not used; the success event goes out before this screen
                // finishes.
                EventBus.getDefault().post(new BaseEvent(BaseEvent.PAY_SUCCESS));
                WebViewActivity.this.finish();
            }

            @JavascriptInterface
            @Override
            public void appShare(String title, String url, String content) {
                // Arguments pass through in order, so the page's url lands in requestShare's
                // second parameter and its content in the third.
                requestShare(title, url, content);
            }

            @JavascriptInterface
            @Override
            public void callAppPay(String describe, String price, String transactionId, String orderId) {
                // The subject extra is always the fixed purchase label, whatever the page sends;
                // the other four values are copied unchanged.
                WebViewActivity.this.startActivity(new Intent(WebViewActivity.this, PayActivity.class).
                        putExtra(PayActivity.PAY_DISCRIBE, describe).putExtra(PayActivity.PAY_PRICE,
                        price).putExtra(PayActivity.PAY_SUBJECT, "购买商品").putExtra(PayActivity.PAY_TRANSACTIONID,
                        transactionId).putExtra(PayActivity.PAY_ORDER_ID, orderId));
                WebViewActivity.this.overridePendingTransitionStartFromRight();
            }

            @Override
            @JavascriptInterface
            public void callAppCreditsPay(String describe, String price, String transactionId, String orderId) {
                CreditsPayActivity.actionStart(WebViewActivity.this, new PayParams().setPayDescribe(describe)
                        .setOrderId(orderId).setTransactionId(transactionId).setPayPrice(price));
            }

            @JavascriptInterface
            @Override
            public void appLogout() {
                // The phone is read before clearUserInfo runs, so the value handed to the login
                // screen is the one stored before clearing.
                String phone = SpUtils.getString("phone");
                AccountHelper.clearUserInfo();
                WebViewActivity.this.startActivity(new Intent(WebViewActivity.this, LoginActivity.class).putExtra(
                        "intent_phone", phone));
                WebViewActivity.this.overridePendingTransitionStartFromRight();
                // After the login screen starts, every other tracked activity, this one included,
                // is finished, leaving login as the only screen.
                ActivityManager.instance().finishAllActivityExceptOne(LoginActivity.class);
            }

            @JavascriptInterface
            @Override
            public void appUpdateUserInformation() {
                LL.V("appUpdateUserInformation ++");
                EventBus.getDefault().post(new BaseEvent(BaseEvent.APP_REFRESH_USER_INFO));
            }
        }, JAVA_SCRIPT_NAME);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Every navigation returns true, so the WebView never loads on its own. A link whose
            // host equals the start page's host is loaded by hand. A link such as tel:123 has no
            // host, so TextUtils.equals compares null with the start host, gets false, and the
            // link goes to an outside app.
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Only pages of the start page's host load here, beside SssbInterface; others open outside.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(baseUrl).getHost())) {
                    view.loadUrl(url);
                    LL.V("shouldOverrideUrlLoading " + url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        // A WebView holds one chrome client, so this one replaces the progress client set above;
        // it is the one that serves dialogs and file choosers.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
                // Returning false lets the WebView show its own default dialog for alert, confirm
                // and prompt.
                return false;
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return false;
            }

            // Has no @Override; it keeps the single-Uri callback used where the platform calls
            // this method instead of onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadCallbackBelow = valueCallback;
                requestSelectPhoto();

            }

            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                requestSelectPhoto();
                // Returning true means the app owns filePathCallback and must answer it, which
                // onActivityResult does; the chooser parameters are ignored, so the accept types
                // are not checked.
                return true;

            }
        });

    }

    private void requestSelectPhoto() {
        // Permission is checked first; on success the presenter calls back startPickPhotoView,
        // which opens the picker.
        mPresenter.checkPermissionForCamera(this);
    }

    private void requestShare(String title, String content, String imgUrl) {
        mPresenter.checkSharePermission(this, title, content, imgUrl);
    }

    @Override
    protected void initData() {
        // With no or an empty extra, nothing loads and the page stays blank; baseUrl is also what
        // shouldOverrideUrlLoading compares hosts against.
        baseUrl = getIntent().getStringExtra(URL);
        if (TextUtils.isEmpty(baseUrl)) return;
        mWebView.loadUrl(baseUrl);
    }

    private void setWebSetting(WebSettings webSetting) {
        // 启用支持javascript
        webSetting.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lays the page out by its viewport meta tag, and with overview mode it starts zoomed out
        // to the screen width.
        webSetting.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setSupportZoom(true);

        // 隐藏缩放按钮
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls while their on-screen buttons are
        // hidden.
        webSetting.setDisplayZoomControls(false);

        // Each load goes to the network, so the page always shows current server data.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容

        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSetting.setDefaultTextEncodingName("utf-8");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is none does the key reach
        // the activity, which by default closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openShareBoard(String title, String content, String imgUrl) {
        // The share is built only when the user picks a platform on the board, so dismissing the
        // board shares nothing.
        mShareBoardDialog = new ShareBoardDialog(this, share_media -> {
            mPresenter.doShare(WebViewActivity.this, share_media, title, content, imgUrl);
        });
        mShareBoardDialog.show();
        mShareBoardDialog.setH5ShareInfo();
    }

    @Override
    public void startPickPhotoView() {
        //选择图片文件
        mImgHanlderPresenter.requestSelectImg(this, 1, AppConstant.PICK_PHOTO_DATA);
    }

    @Override
    public void uploadImgSuccess(String localPath, String imgresult) {

    }

    @Override
    public void uploadImgFailed(String localPath, String msgError) {

    }

    @Override
    public void uploadVidioSuccess(String localPath, String videoResult) {

    }

    @Override
    public void uploadVidioFailed(String localPath, String errorMSG) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LL.V("resultCode=" + resultCode);
        LL.V("data = null?" + (data == null));
        // A cancel or a missing intent answers the pending callbacks with null, which releases the
        // page's file input so it can open again.
        if (resultCode == RESULT_CANCELED || data == null) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            if (mUploadCallbackBelow != null) {
                mUploadCallbackBelow.onReceiveValue(null);
                mUploadCallbackBelow = null;
            }
            return;
        }
        // Every remaining path answers each pending callback exactly once: the first picked path
        // becomes a content Uri, or null if the list is empty or the request is a different one.
        // Picking two images passes only the first, wrapped in a one-element array for the newer
        // callback.
        if (requestCode == AppConstant.PICK_PHOTO_DATA && resultCode == RESULT_OK) {
            ArrayList<String> mResultImgList = mImgHanlderPresenter.getImgPathArrayListFromIntent(this, data);
            if (mResultImgList != null && mResultImgList.size() > 0) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{UriUtils.pathToUri(mResultImgList.get(0), this)});
                    mUploadCallbackAboveL = null;
                }
                if (mUploadCallbackBelow != null) {
                    mUploadCallbackBelow.onReceiveValue(UriUtils.pathToUri(mResultImgList.get(0), this));
                    mUploadCallbackBelow = null;
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadCallbackBelow != null) {
                    mUploadCallbackBelow.onReceiveValue(null);
                    mUploadCallbackBelow = null;
                }
            }
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            if (mUploadCallbackBelow != null) {
                mUploadCallbackBelow.onReceiveValue(null);
                mUploadCallbackBelow = null;
            }
        }

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PayEvent payEvent) {
        // Only the cargo-payment success code closes this screen; other PayEvent codes are
        // ignored.
        if (payEvent.getEventCode() == PayEvent.Pay_SUCCESS_FOR_CARGO) {
            finish();
        }
    }

    /**
     * Uses reflection to fill WebViewFactory's cached provider if it is still empty, by building
     * the provider class with a new WebViewDelegate. It leaves the cache alone when already set,
     * and any Throwable is swallowed, so a failure leaves WebView setup as it was.
     */
    private void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            if (sProviderInstance != null) {
                Log.d("ly", "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            // Versions above 5.1 expose getProviderClass; 5.1 exposes getFactoryClass; anything
            // older returns without changes.
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.d("ly", "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
            if (providerConstructor != null) {
                providerConstructor.setAccessible(true);
                Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                // The provider gets a fresh delegate from the delegate's private no-argument
                // constructor and is stored in the static field read above.
                sProviderInstance = providerConstructor.newInstance(declaredConstructor.newInstance());
                field.set("sProviderInstance", sProviderInstance);
            }
            Log.d("ly", "Hook done!");
        } catch (Throwable e) {

        }
    }
}
