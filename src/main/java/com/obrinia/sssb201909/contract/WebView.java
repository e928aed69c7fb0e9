/*
 * Lets a web page open a photo picker, or a share board with a title, text and URL.
 */
package com.obrinia.sssb201909.contract;

public interface WebView {

    void startPickPhotoView();

    void openShareBoard(String title, String discribe, String url);
}
