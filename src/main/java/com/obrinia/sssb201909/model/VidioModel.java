/*
 * Fetches video data from VidioApi through RetrofitManger. Each request runs on the io scheduler,
 * is cancelled on io, and delivers its result to the given subscriber on the Android main thread.
 * Each method returns that subscriber as the Disposable.
 */
package com.obrinia.sssb201909.model;

import com.obrinia.sssb201909.api.VidioApi;
import com.obrinia.sssb201909.entity.VidioEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VidioModel {
    public Disposable getLastVidioInfo(BaseResourceSubscriber<VidioEntity> subscriber) {
        // The latest-info request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        return RetrofitManger.instance().createApi(VidioApi.class)
                .getLastVidioInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    public Disposable getVidioList(int currentPage, int pageSize, BaseResourceSubscriber<ArrayList<VidioEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The paging values go in under the keys currentPage and pageSize and are passed through
        // without range checks.
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return RetrofitManger.instance().createApi(VidioApi.class)
                .getVidioList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }
}
