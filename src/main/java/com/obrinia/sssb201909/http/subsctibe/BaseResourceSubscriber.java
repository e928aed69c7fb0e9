/*
 * Turns the result of a request that returns BaseEntity into one of two callbacks. onNext checks
 * the body's code: 200 gives onHttpOk with the result and page info, and anything else gives
 * onHttpFail with the server's message and code. onError maps transport and parsing exceptions to
 * local codes and Chinese hints. When passed to RetrofitManger.toSubscribe, both callbacks run on
 * the main thread.
 */
package com.obrinia.sssb201909.http.subsctibe;

import com.obrinia.kit.utils.NetworkUtils;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 网络请求回调
 */
public abstract class BaseResourceSubscriber<T> extends ResourceSubscriber<BaseEntity<T>> {
    /**
     * This is compared with the code field that Gson parsed from the response body, not with the
     * HTTP status line.
     */
    private static final int HTTP_OK_CODE = 200;

    /**
     * These local codes go to onHttpFail in place of a server code. The ConnectException code 2452
     * is written inline in onError.
     */
    private static final int JSON_PARSE_EXCEPTION_CODE = 2455;
    private static final String JSON_PARSE_EXCEPTION_HINT = "数据错误!";

    private static final int NET_ERRO_CODE = 2457;
    private static final String NET_ERRO_HINT = "网络错误";

    private static final int CANT_FIND_SERVERS_CODE = 2454;
    private static final String CANT_FIND_SERVERS_HINT = "找不到服务器!";

    private static final int SOCKET_TIMEOUT_EXCEPTION_CODE = 2456;
    private static final String SOCKET_TIMEOUT_EXCEPTION_HINT = "网络连接超时!";

    private static final int IO_EXCEPTION_CODE = 2453;
    private static final String IO_EXCEPTION_HINT = "操作异常!";


    /**
     * 请求返回成功
     *
     * @param t 返回数据
     */
    public abstract void onHttpOk(T t, PageAction pageAction);

    /**
     * 请求失败
     *
     * @param msg  错误消息
     * @param code 错误码
     */
    public abstract void onHttpFail(String msg, int code);


    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        if (tBaseEntity == null) {
            onHttpFail("result==null", NET_ERRO_CODE);
        } else {
            // For example, code 200 calls onHttpOk(result, pageAction), and code 500 calls
            // onHttpFail(errorMessage, 500).
            if (tBaseEntity.getCode() == HTTP_OK_CODE) {
                onHttpOk(tBaseEntity.getResult(), tBaseEntity.getPageAction());
            } else {
                onHttpFail(tBaseEntity.getErrorMessage(), tBaseEntity.getCode());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        String msg;
        int code;
        // SocketTimeoutException, UnknownHostException and ConnectException are all IOException
        // subclasses. They must be tested before the IOException branch, or they would all report
        // 2453.
        if (t instanceof SocketTimeoutException) {//请求超时
            code = SOCKET_TIMEOUT_EXCEPTION_CODE;
            msg = SOCKET_TIMEOUT_EXCEPTION_HINT;
        } else if (t instanceof JsonParseException || t instanceof JSONException) {//Json解析错误
            code = JSON_PARSE_EXCEPTION_CODE;
            msg = JSON_PARSE_EXCEPTION_HINT;
        } else if (t instanceof UnknownHostException) {//未连接网络
            t.printStackTrace();
            // If the device has a connection, the host lookup failed on the server side (2454).
            // Otherwise the device is offline (2457).
            if (NetworkUtils.isConnected()) {
                code = CANT_FIND_SERVERS_CODE;
                msg = CANT_FIND_SERVERS_HINT;
            } else {
                code = NET_ERRO_CODE;
                msg = NET_ERRO_HINT;
            }
        } else if (t instanceof ConnectException) {
            code = 2452;
            msg = "无法连接到服务器";
        } else if (t instanceof IOException) {
            code = IO_EXCEPTION_CODE;
            msg = IO_EXCEPTION_HINT;
        } else {
            // Anything that is not an IOException lands here. An example is Retrofit's
            // HttpException for a 404 response, which reports 2457 with "数据错误".
            code = NET_ERRO_CODE;
            msg = "数据错误";
        }
        onHttpFail(msg, code);
    }

    /**
     * Completion triggers no callback, so subclasses hear only through onHttpOk or onHttpFail.
     */
    @Override
    public void onComplete() {
    }
}
