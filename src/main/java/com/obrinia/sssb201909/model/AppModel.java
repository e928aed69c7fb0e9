/*
 * Requests a user's unread system message count from AppApi, sending only userId. The call runs on
 * the io scheduler and the result is delivered on the Android main thread. The caller's subscriber
 * is returned as the Disposable that cancels the request.
 */
package com.obrinia.sssb201909.model;

import com.obrinia.sssb201909.api.AppApi;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.SystemMsgInfo;
import com.obrinia.sssb201909.http.RetrofitManger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

public class AppModel {


    /**
     * 消息提示
     *
     * @param userId
     * @param subscriber
     * @return
     */
    public Disposable getUnreadSystemMsgNumber(String userId, ResourceSubscriber<BaseEntity<SystemMsgInfo>> subscriber) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);


        Flowable<BaseEntity<SystemMsgInfo>> flowable = RetrofitManger.instance()
                .createApi(AppApi.class)
                .getUnreadSystemMsgNumber(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }

}
