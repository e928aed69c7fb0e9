/*
 * Declares the methods that JavaScript in an Android WebView page may call once an implementation
 * is registered with addJavascriptInterface; the @JavascriptInterface mark on each is what exposes
 * it to the page.
 */
package com.obrinia.sssb201909.data;

import android.webkit.JavascriptInterface;

public interface JavaScriptForWebViewInterface {

	@JavascriptInterface void startFunction();

	@JavascriptInterface void goHomeFunction(String data);

	@JavascriptInterface void payBackFunction(String data);

	@JavascriptInterface void appShare(String title, String content, String logStr);
	@JavascriptInterface void appSkipWebPage(String jsonStr);
	@JavascriptInterface void appUpdateUserInformation();
	@JavascriptInterface void appDial(String phoneNumber);
	@JavascriptInterface void appLogout();
	@JavascriptInterface void appClearUnreadNumber();

	/*****************以下是支付接口*****************************/
	@JavascriptInterface void callAppPay(String subjectName, String price, String orderCode, String travelType);
	/**
	 * Takes orderCode, price and subjectName in a different order from callAppPay, so page scripts
	 * must match each signature.
	 */
	@JavascriptInterface void callAppCreditsPay(String orderCode, String price, String subjectName, String travelType);

}
