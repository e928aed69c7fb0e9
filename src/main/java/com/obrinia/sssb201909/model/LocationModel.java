/*
 * Two jobs that do not depend on each other: startLocation asks AMap for a single fix and hands it
 * to the caller's listener, and uploadLocation sends coordinates that the caller already has to
 * LocationApi. Getting the fix from the listener into uploadLocation is left to the caller.
 */
package com.obrinia.sssb201909.model;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obrinia.sssb201909.api.LocationApi;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the device position from AMap location and uploads it.
 */
public class LocationModel {

    /**
     * 单次定位，结果交给 listener
     *
     * @param context
     * @param listener
     */
    public void startLocation(Context context, AMapLocationListener listener) {
        // The application context is used so that the client holds no reference to the calling
        // Activity.
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location mode makes AMap deliver a single result to the listener rather than
        // repeating updates.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
    }

    /**
     * 上传自己位置
     *
     * @param longitude
     * @param latitude
     * @param loginToken
     * @param subscriber
     * @return
     */
    public Disposable uploadLocation(double longitude, double latitude, String loginToken, BaseResourceSubscriber<String> subscriber) {
        // The argument order is longitude first, the reverse of CargoModel.recommendListWang, so
        // check call sites when passing a fix.
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("loginToken", loginToken);
        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(LocationApi.class)
                .uploadLocation(map);
        // Same threading as the other models: the request runs on io, the callbacks run on the
        // main thread, and the returned subscriber is the Disposable.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }
}
