package com.obrinia.sssb201909.http.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gives the upload requests (multipart images, files and videos) longer timeouts than the
 * client's defaults; every other request passes through unchanged.
 */
public class DynamicTimeoutInterceptor implements Interceptor {
    private static final int UPLOAD_TIMEOUT_SECONDS = 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        if (path.contains("uploadCt/") || path.contains("api/upload/")) {
            return chain.withConnectTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .withReadTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .withWriteTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
