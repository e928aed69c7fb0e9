/*
 * Builds one shared Retrofit client on first use, then hands out service proxies and subscribes
 * their Flowables. The constructor sets up an OkHttp client with a logging interceptor, fixed
 * timeouts and DynamicTimeoutInterceptor, then binds Retrofit to Urls.BASE_URL with RxJava2 call
 * adapting and Gson conversion. Callers go instance(), then createApi(service), then
 * toSubscribe(call, subscriber).
 */
package com.obrinia.sssb201909.http;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.obrinia.sssb201909.app.App;
import com.obrinia.sssb201909.http.interceptor.DynamicTimeoutInterceptor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Subscriber;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManger {
    private static RetrofitManger mInstance;
    private Retrofit mRetrofit;

    /**
     * The first call runs the constructor, which reads App.instance(), so the application object
     * must exist before any request is built.
     */
    public static RetrofitManger instance() {
        if (mInstance == null) {
            mInstance = new RetrofitManger();
        }
        return mInstance;
    }

    private RetrofitManger() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Long messages are split into 3000-character chunks, and "###" marks only the last
            // chunk or a short message. For example, 7000 characters log 0–3000 and 3000–6000
            // plainly, then "###" plus 6000–7000.
            if (message.length() > 3000) {//大于3000字符时，需要分堆打印输出
                for (int i = 0; i < message.length(); i += 3000) {//剩余未打印字符串大于3000字符时，继续分堆打印输出
                    if (i + 3000 < message.length()) {
                        Log.v("RetrofitLog", message.substring(i, i + 3000));
                    } else {//剩余字符串不超过3000字符，直接打印输出
                        Log.v("RetrofitLog", "###" + message.substring(i, message.length()));
                    }
                }
            } else {//不超过3000字符时，直接打印输出
                Log.v("RetrofitLog", "###" + message);
            }
        });
        // Bodies (passwords, payments) are logged by debuggable builds only; others log the request lines.
        boolean debuggable = (App.instance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);

        // Connect waits 12 s and read waits 10 s. Application interceptors run in the order added,
        // so the logger sees each call before DynamicTimeoutInterceptor does.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new DynamicTimeoutInterceptor())
                .build();

        // Retrofit requires the base URL to end with "/", and the relative paths in Urls resolve
        // against it.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Urls.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }


    /**
     * 创建api
     *
     * @param cls api类
     * @param <T> api类
     * @return 生成的api
     */
    public <T> T createApi(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    /**
     * 添加订阅
     *
     * @param flowable   订阅的观察者
     * @param subscriber 订阅者
     */
    public <T> void toSubscribe(Flowable<T> flowable, Subscriber<T> subscriber) {
        // The request runs and is cancelled on an IO thread, while the subscriber's callbacks
        // arrive on the Android main thread and may update views.
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
